package de.sl.tools;

/**
 * Simple int generator for ids.
 */
public class IntIdGenerator
{
	/**
	 * Holds the value the next call to nextId returns.
	 */
	private int id = 0;

	public IntIdGenerator() {
	}


	public IntIdGenerator(final int startValue) {
		id = startValue;
	}

	/**
	 * @return the next id
	 */
	public int nextId() {
		int result;
		// The lock makes concurrent callers always get distinct ids.
		synchronized( this )
		{
			result = id++;
		}

		return result;
	}

}
