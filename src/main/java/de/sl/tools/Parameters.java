package de.sl.tools;

/**
 * Manages program parameters.
 */
public class Parameters
{
	/** The diamond marker. */
	public static final String DIAMOND = "#";

	private Parameters() {
	}

	/**
	 * Replaces it's parameters in the original string by their values
	 * 
	 * @param origin
	 *           the origin string
	 * @param cmdParameters
	 *           the command parameters
	 * @param marker
	 *           the marker, e.g. signals the start and beginning of parameter i.e. %
	 * @return the new String with replaced parameters.
	 */
	public static String replaceWithParameters( final String origin,
	                                            final String[] cmdParameters,
	                                            final String marker ) {
		// Entries are applied in array order, so a later entry also sees values inserted by
		// earlier ones.
		String result = origin;
		for( final String cmd : cmdParameters ) {
			final int idx = cmd.indexOf( '=' );
			// Entries without '=' or with an empty name are skipped. Only the first '=' splits, so
			// the value may contain '='.
			if( idx > 0 ) {
				final String name = cmd.substring( 0, idx );
				final String value = cmd.substring( idx + 1 );
				// With marker "%" and "a=1", every "%a%" becomes "1".
				result = result.replace( marker + name + marker, value );
			}
		}
		return result;
	}
}
