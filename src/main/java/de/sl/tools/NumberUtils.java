package de.sl.tools;

import java.math.BigInteger;

/**
 * Util Library with operations of numbers.
 */
public class NumberUtils
{
	/** Error message, indicates numbers are not sorted.  */
	public static final String NOT_SORTED = "numbers not sorted";

	/**
	 * Only static helpers, so instances are never created.
	 */
	private NumberUtils() {
	}

	/**
	 * Determines if the given number is included in the given int values.
	 * 
	 * @param n
	 *           the number
	 * @param numbers
	 *           the numbers
	 * @return true, if number is included.
	 */
	public static boolean containsNumber( final int n,
	                                      final int[] numbers ) {
		// An empty array always yields false.
		for( final int x : numbers ) {
			if( x == n ) {
				return true;
			}
		}
		return false;
	}

	private static String getErrorMessage( final String number ) {
		return "factorial(" + number + ") not defined";
	}

	/**
	 * Calculates factorial of given number.
	 */
	public static int factorial( final int x ) {
		// Starting at one makes zero give one, since the loop then never runs.
		int res = 1;
		if( x < 0 ) {
			throw new IllegalStateException( getErrorMessage( Integer.toString( x ) ) );
		}
		for( int i = 1; i <= x; i++ ) {
			res = Math.multiplyExact( res, i );
		}
		return res;
	}

	public static long factorial( final long x ) {
		long res = 1;
		if( x < 0 ) {
			throw new IllegalStateException( getErrorMessage( Long.toString( x ) ) );
		}
		for( int i = 1; i <= x; i++ ) {
			res = Math.multiplyExact( res, i );
		}
		return res;
	}

	/**
	 * Calculate factorial of big integer values.
	 * 
	 * @param x
	 *           the BigInteger
	 * @return the big integer
	 */
	public static BigInteger factorial( final BigInteger x ) {
		BigInteger res = BigInteger.ONE;
		if( x.compareTo( BigInteger.ZERO ) < 0 ) {
			throw new IllegalStateException( getErrorMessage( x.toString() ) );
		}
		for( int i = 1; i <= x.intValue(); i++ ) {
			res = res.multiply( new BigInteger( Integer.toString( i ) ) );
		}
		return res;
	}

	/**
	 * Counts how many of the numbers of n1 are included in n2.
	 */
	public static int countEquals( final int[] n1, final int[] n2 ) {
		int equals = 0;
		// Each duplicate in n1 is counted again, so {2, 2} against {2} gives 2.
		for( final int n : n1 ) {
			if( containsNumber( n, n2 ) ) {
				equals++;
			}
		}
		return equals;
	}

	/**
	 * Determines a series of given length.
	 * 
	 * @param numbers
	 *           the numbers, all unique and sorted.
	 * @param length
	 *           the length of series.
	 * @return true if there is at least one series.
	 */
	public static boolean hasSeries( final int[] numbers, final int length ) {
		// A series here means consecutive integers, distance one.
		return getMaxContinuous( numbers, 1 ) >= length;
	}

	/**
	 * Determines the maximum series.
	 * 
	 * @param numbers
	 *           the numbers
	 * @param distance
	 *           the distance between values
	 * @return the max length of value series.
	 */
	public static int getMaxContinuous( final int[] numbers, final int distance ) {
		int maxContinuous = numbers.length > 0 ? 1 : -1;
		// Each j starts a run at numbers[j - 1]; for example {1, 2, 3, 5} with distance 1 gives 3.
		for( int j = 1; j < numbers.length; j++ ) {
			int actContinuous = 1;
			// Over all j, every adjacent pair is checked, so any descending step throws
			// NOT_SORTED.
			if( numbers[j - 1] > numbers[j] ) {
				throw new IllegalStateException( NOT_SORTED );
			}
			for( int i = j; i < numbers.length; i++ ) {
				if( numbers[i] != numbers[i - 1] + distance ) {
					break;
				} else {
					actContinuous++;
				}
			}
			if( actContinuous > maxContinuous ) {
				maxContinuous = actContinuous;
			}
		}
		return maxContinuous;
	}

}
