/*
 * Tests that the distribution's minimum check names the first element below the minimum, clears
 * its message once all pass, and refuses counts for unregistered elements.
 */
package de.sl.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DistributionTest {

	@Test
	public void reportsTheFirstElementBelowTheMinimum() {
		Distribution d = new Distribution();
		d.addElement("c");
		d.addElement("a");
		d.addElement("b");
		d.incCounter("a");
		d.incCounter("a");
		// b and c are both at 0, yet b is reported although c was added first, so the check does
		// not follow insertion order.
		assertFalse(d.checkMinValue(1));
		assertEquals(Distribution.MIN_VALUE_CONFLICT + " (counter for element b is 0 < 1)", d.getCheckMessage());
		d.incCounter("b");
		d.incCounter("c");
		assertTrue(d.checkMinValue(1));
		assertNull(d.getCheckMessage());
	}

	@Test
	public void unregisteredElementIsRefused() {
		// An element must be added before it can be counted.
		assertThrows(IllegalStateException.class, () -> new Distribution().incCounter("x"));
	}

}
