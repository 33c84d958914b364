package de.sl.tools;

/**
 * Several texts constants.
 */
public class Texts
{

	/** The comma. */
	public static final String COMMA = ",";

	/** The diamond. */
	public static final String DIAMOND = "#";

	/** The semicolon. */
	public static final String SEMICOLON = ";";

	/** Not supported operation message. */
	public static final String NOT_SUPPORTED = "not supported";

	/**
	 * Only constants, so instances are never created.
	 */
	private Texts() {
	}

}
