/*
 * Tests both combination kinds by walking every choice and checking order, numbering and counts.
 * CombinationA never repeats an element and gives C(n,k) choices; CombinationB allows repeats and
 * gives C(n+k-1,k). Both refuse k greater than n.
 */
package de.sl.combinatorics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CombinationTest {

	/**
	 * A do-while, because the combination starts on its first choice and calcNext returns false
	 * once there is no next. Each entry is "number:toString".
	 */
	private static List<String> walk(Combination<String> c) {
		List<String> res = new ArrayList<>();
		do {
			res.add(c.getNumber() + ":" + c);
		} while(c.calcNext());
		return res;
	}

	@Test
	public void withoutRepetitionStepsThroughEveryChoiceInOrder() {
		CombinationA<String> c = new CombinationA<>(2, new String[] {"a", "b", "c", "d"});
		// Choices come in lexicographic order of their positions and are numbered from 1.
		assertEquals(Arrays.asList("1:[a]; [b]", "2:[a]; [c]", "3:[a]; [d]", "4:[b]; [c]", "5:[b]; [d]", "6:[c]; [d]"), walk(c));
		assertEquals(BigInteger.valueOf(6), c.getCombinationCount());
		// After reset, the first choice and number 1 come back.
		c.reset();
		String[] choice = new String[2];
		c.getChoice(choice);
		assertArrayEquals(new String[] {"a", "b"}, choice);
		assertEquals(BigInteger.ONE, c.getNumber());
	}

	@Test
	public void countsMatchTheChoicesStepped() {
		String[] seven = {"1", "2", "3", "4", "5", "6", "7"};
		assertEquals(35, walk(new CombinationA<>(3, seven)).size());
		assertEquals(BigInteger.valueOf(35), new CombinationA<>(3, seven).getCombinationCount());
		// When k equals n there is exactly one choice, and calcNext returns false at once.
		assertEquals(Arrays.asList("1:[a]; [b]"), walk(new CombinationA<>(2, new String[] {"a", "b"})));
		assertEquals(BigInteger.ONE, new CombinationA<>(2, new String[] {"a", "b"}).getCombinationCount());
		// With repeats, C(9,3) = 84.
		assertEquals(84, walk(new CombinationB<>(3, seven)).size());
		assertEquals(BigInteger.valueOf(84), new CombinationB<>(3, seven).getCombinationCount());
	}

	@Test
	public void withRepetitionHasNonDecreasingIndices() {
		CombinationB<String> c = new CombinationB<>(2, new String[] {"a", "b", "c"});
		// The positions never decrease, so a pair like [b]; [a] never appears.
		assertEquals(Arrays.asList("1:[a]; [a]", "2:[a]; [b]", "3:[a]; [c]", "4:[b]; [b]", "5:[b]; [c]", "6:[c]; [c]"), walk(c));
		assertEquals(BigInteger.valueOf(6), c.getCombinationCount());
	}

	@Test
	public void kGreaterThanNIsRefused() {
		assertThrows(IllegalArgumentException.class, () -> new CombinationA<>(3, new String[] {"a", "b"}));
		assertThrows(IllegalArgumentException.class, () -> new CombinationB<>(3, new String[] {"a", "b"}));
	}

}
