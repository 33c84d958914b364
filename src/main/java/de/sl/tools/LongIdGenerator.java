package de.sl.tools;

/**
 * Simple long generator for ids.
 */
public class LongIdGenerator
{
	/**
	 * Holds the value the next call to nextId returns.
	 */
	private long id = 0;

	public LongIdGenerator() {
	}


	public LongIdGenerator(final long startValue) {
		id = startValue;
	}

	/**
	 * @return the next id
	 */
	public long nextId() {
		long result;
		// The lock makes concurrent callers always get distinct ids.
		synchronized( this )
		{
			result = id++;
		}

		return result;
	}

}
