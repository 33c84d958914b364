/*
 * Static helpers for joining values into one string and for null-tolerant equality.
 */
package de.sl.tools;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Common helpers.
 */
public class Utils
{
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private Utils() {
	}

	/**
	 * Joins the values with commas, an empty collection gives "".
	 * 
	 * @param values
	 *           the values
	 * @return the comma separated list
	 */
	public static String buildCommaSeparatedList( final Collection<?> values ) {
		// String.valueOf turns a null element into the text null instead of failing; the separator
		// is Texts.COMMA.
		return values.stream().map( String::valueOf ).collect( Collectors.joining( Texts.COMMA ) );
	}

	/**
	 * @return true if both are null or equal
	 */
	public static boolean isEqual( final Object a,
	                               final Object b ) {
		return Objects.equals( a, b );
	}
}
