package de.sl.tools;

import java.util.Random;

/**
 * Randomizes calls.
 */
public class Randomizer
{
	private final Random rnd;

	/**
	 * Default public constructor.
	 */
	public Randomizer() {
		rnd = new Random();
	}

	/**
	 * Randomizer with seed.
	 * 
	 * @param seed
	 *           the seed.
	 */
	public Randomizer( final long seed ) {
		// The same seed always reproduces the same sequence.
		rnd = new Random( seed );
	}

	/**
	 * Next value.
	 * 
	 * @return the double
	 */
	public double nextDouble() {
		return rnd.nextDouble();
	}

	/**
	 * Next value, scale between min and max.
	 * 
	 * @param min
	 *           the min
	 * @param max
	 *           the max
	 * @return the double
	 */
	public double nextDouble( final double min,
	                          final double max ) {
		// nextDouble is in [0, 1), so the result runs from min up to max.
		return rnd.nextDouble() * ( max - min ) + min;
	}

	/**
	 * Gives 50 % Truth.
	 * 
	 * @return true, if successful
	 */
	public boolean yes() {
		return rnd.nextDouble() < 0.5;
	}

	/**
	 * Next randomized value, scale between min and max.
	 * 
	 * @param min
	 *           the min
	 * @param max
	 *           the max
	 * @return the randomized value
	 */
	public int nextInt( final int min,
	                    final int max ) {
		if( min > max ) {
			throw new IllegalArgumentException();
		}
		// Both bounds are inclusive. For min Integer.MIN_VALUE and max 0 the sum overflows to a
		// negative number.
		final int boundary = max - min + 1;
		if( boundary > 0 ) {
			return rnd.nextInt( boundary ) + min;
		} else {
			// range exceeds int, draw from the full int range until the value lies within it
			int value;
			do {
				value = rnd.nextInt();
			} while( value < min || value > max );
			return value;
		}
	}
}
