/*
 * Severities in rising order; getId is the ordinal, so DEBUG is 0 and ERROR is 3.
 */
package de.sl.log;

/**
 * Log levels, the id rises with the severity.
 */
public enum Level {

	DEBUG, INFO, WARN, ERROR;

	public int getId() {
		return ordinal();
	}

	public String getName() {
		return name();
	}

}
