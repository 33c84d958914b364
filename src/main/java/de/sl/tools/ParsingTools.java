package de.sl.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Provide parsing tools.
 */
public class ParsingTools
{
	private ParsingTools() {
	}

	/**
	 * Parses the boolean values.
	 * 
	 * @param line
	 *           the line
	 * @param separator
	 *           the separator
	 * @return the boolean[]
	 */
	public static boolean[] parseBooleanValues( final String line,
	                                            final String separator ) {
		// Each character of separator is a delimiter, and runs of delimiters give no empty tokens,
		// so an empty line yields an empty array.
		final StringTokenizer st = new StringTokenizer( line, separator );
		final boolean[] result = new boolean[st.countTokens()];
		int idx = 0;
		while( st.hasMoreTokens() ) {
			// Any token other than "true", ignoring case, becomes false.
			result[idx++] = Boolean.parseBoolean( st.nextToken() );
		}
		return result;
	}

	/**
	 * Parses the double values as list.
	 * 
	 * @param line
	 *           the line
	 * @param separator
	 *           the separator
	 * @return the list
	 */
	public static List<Double> parseDoubleValuesAsList( final String line,
	                                                    final String separator ) {
		final StringTokenizer st = new StringTokenizer( line, separator );
		final List<Double> result = new ArrayList<>( st.countTokens() );
		while( st.hasMoreTokens() ) {
			// A token that is not a number throws NumberFormatException.
			result.add( Double.valueOf( st.nextToken() ) );
		}
		return result;
	}

	/**
	 * Parses the integer values as set.
	 * 
	 * @param line
	 *           the line
	 * @param separator
	 *           the separator
	 * @return the set of parsed values
	 */
	public static Set<Integer> parseIntegerValuesAsSet( final String line,
	                                                    final String separator ) {
		final StringTokenizer st = new StringTokenizer( line, separator );
		// The tree set drops duplicates and keeps values in ascending order.
		final Set<Integer> result = new TreeSet<>();
		while( st.hasMoreTokens() ) {
			result.add( Integer.valueOf( st.nextToken() ) );
		}
		return result;
	}
}
