package de.sl.storage;

/**
 * interface to represent a simple key-value structure
 */
public interface IStorage {

	/**
	 * put a comment to storeable set of elements
	 * 
	 * @param comment
	 *            used for debugging or comments (not matching with other puts
	 *            or readNexts)
	 */
	void putComment(final String comment);

	/**
	 * put a simple element with name and value
	 * 
	 * @param name
	 *            of element (used for readNexts)
	 * @param value
	 *            of element
	 */
	void put(final String name, final int value);

	/**
	 * put a simple element with name and value
	 * 
	 * @param name
	 *            of element (used for readNexts)
	 * @param value
	 *            of element
	 */
	void put(final String name, final long value);

	/**
	 * put a simple element with name and value
	 * 
	 * @param name
	 *            of element (used for readNexts)
	 * @param value
	 *            of element
	 */
	void put(final String name, final double value);

	/**
	 * put a simple element with name and value
	 * 
	 * @param name
	 *            of element (used for readNexts)
	 * @param value
	 *            of element
	 */
	void put(final String name, final boolean value);

	/**
	 * put a simple element with name and value
	 * 
	 * @param name
	 *            of element (used for readNexts)
	 * @param value
	 *            of element
	 */
	void put(final String name, final String value);

	/**
	 * put a single string
	 * 
	 * @param value
	 *            of element
	 */
	void put(final String value);

	/**
	 * flush changes to persistent storage
	 */
	void flush();

	/**
	 * get next element (name and value) from storage as integer
	 * 
	 * @return integer value from next element
	 */
	int readNextInt();

	/**
	 * get next element (name and value) from storage as long
	 * 
	 * @return long value from next element
	 */
	long readNextLong();

	/**
	 * get next element (name and value) from storage as double
	 * 
	 * @return double value from next element
	 */
	double readNextDouble();

	/**
	 * get next element (name and value) from storage as boolean
	 * 
	 * @return boolean value from next element
	 */
	boolean readNextBoolean();

	/**
	 * get next element (name and value) from storage as string
	 * 
	 * @return string value from next element
	 */
	String readNextString();

	/**
	 * @return element as string (without name)
	 */
	String readNextStringWithoutName();

	/**
	 * close storage, with persistent storage flush changes to storage
	 */
	void close();

	/**
	 * clear all elements if storage is is writeable, for storages not support this a
	 * IllegalStateException is generated
	 * 
	 * @throws IllegalStateException
	 *             if storage is readonly
	 */
	void clear();

	/**
	 * @return true if there are more lines in the storage to read
	 */
	boolean hasMoreLines();
}
