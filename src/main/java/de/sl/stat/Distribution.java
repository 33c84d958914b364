package de.sl.stat;

import java.util.Map;
import java.util.TreeMap;

/**
 * simple class for checking a distribution
 */
public class Distribution {
	public final static String MIN_VALUE_CONFLICT = "not all counters reached min value";
	public final static String MISSING_COUNTER = "missing counter";
	private final Map<String, Integer> counters = new TreeMap<String, Integer>();
	private String checkMessage;

	/**
	 * add element to distribution
	 * 
	 * @param element
	 *            which counter should be added
	 */
	public void addElement(final String element) {
		// Adding an element that already exists resets its counter to 0.
		counters.put(element, 0);
	}

	/**
	 * increase counter by one
	 * 
	 * @param element
	 *            which counter should be incremented
	 * @throws IllegalStateException
	 *             if an missing element was used
	 */
	public void incCounter(final String element) {
		Integer counter = counters.get(element);
		if (counter == null) {
			// Only elements registered with addElement can be counted.
			throw new IllegalStateException("missing counter for element " + element);
		}
		counters.put(element, counter + 1);
	}

	/**
	 * check that minValue was reached
	 * 
	 * @param minValue
	 *            required min value
	 * @return check State, if false use getCheckMessage to get (first)
	 *         information about check result
	 */
	public boolean checkMinValue(final int minValue) {
		// Cleared first so a passing check leaves no stale message.
		checkMessage = null;
		for (Map.Entry<String, Integer> e : counters.entrySet()) {
			// Keys are checked in TreeMap order, so the message names the first failing key; a=3,
			// b=0, c=0 with minValue 1 reports b. With no elements the check passes.
			if (e.getValue() < minValue) {
				checkMessage = MIN_VALUE_CONFLICT + " (counter for element " + e.getKey()
						+ " is " + e.getValue() + " < " + minValue + ")";
				return false;
			}
		}
		return true;
	}

	/**
	 * @see #checkMinValue(int)
	 * @return check message or null if check was positive
	 */
	public String getCheckMessage() {
		return checkMessage;
	}
}
