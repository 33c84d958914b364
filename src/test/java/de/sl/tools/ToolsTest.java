/*
 * Tests the numeric and parsing helpers: factorials and counting, run detection in sorted arrays,
 * parameter replacement, parsing of separated values, seeded random ranges, and id generators that
 * stay distinct across threads.
 */
package de.sl.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ToolsTest {

	@Test
	public void factorialsAndNegativesRefused() {
		// 0! is 1 by definition.
		assertEquals(1, NumberUtils.factorial(0));
		assertEquals(120, NumberUtils.factorial(5));
		// 20! is the largest factorial that fits in a long; 25! needs BigInteger.
		assertEquals(2432902008176640000L, NumberUtils.factorial(20L));
		assertEquals(new BigInteger("15511210043330985984000000"), NumberUtils.factorial(BigInteger.valueOf(25)));
		// All three overloads refuse a negative number with IllegalStateException.
		assertThrows(IllegalStateException.class, () -> NumberUtils.factorial(-1));
		assertThrows(IllegalStateException.class, () -> NumberUtils.factorial(-1L));
		assertThrows(IllegalStateException.class, () -> NumberUtils.factorial(BigInteger.valueOf(-1)));
	}

	@Test
	public void numbersSeriesAndSortOrder() {
		assertTrue(NumberUtils.containsNumber(3, new int[] {1, 3}));
		assertFalse(NumberUtils.containsNumber(2, new int[] {1, 3}));
		// Gives 2, so both 2s of the first array count, and the 3 of the second is ignored.
		assertEquals(2, NumberUtils.countEquals(new int[] {2, 2, 5}, new int[] {2, 3}));
		// 4, 5, 6 is a run of 3 consecutive numbers, but no run of 4 exists.
		assertTrue(NumberUtils.hasSeries(new int[] {1, 4, 5, 6, 8}, 3));
		assertFalse(NumberUtils.hasSeries(new int[] {1, 4, 5, 6, 8}, 4));
		// 3 matches the run 1, 3, 5, where each step is 2.
		assertEquals(3, NumberUtils.getMaxContinuous(new int[] {1, 3, 5, 6, 8}, 2));
		// 9 followed by 4 breaks the ascending order, which the method requires.
		assertEquals(NumberUtils.NOT_SORTED, assertThrows(IllegalStateException.class,
				() -> NumberUtils.getMaxContinuous(new int[] {1, 2, 3, 9, 4}, 1)).getMessage());
	}

	@Test
	public void parametersReplaceMarkedNames() {
		// "b=x=y" splits at the first '=', so the value is x=y. The entries "c" and "=2" change
		// nothing here, so %c% stays.
		assertEquals("1 and x=y, %c%", Parameters.replaceWithParameters("%a% and %b%, %c%", new String[] {"a=1", "b=x=y", "c", "=2"}, "%"));
	}

	@Test
	public void parsingSeparatedLines() {
		// "TRUE" is true and "no" is false, so case does not matter for true.
		assertArrayEquals(new boolean[] {true, false, true}, ParsingTools.parseBooleanValues("true;no;TRUE", ";"));
		assertEquals(Arrays.asList(1.5, -2.0), ParsingTools.parseDoubleValuesAsList("1.5,-2", ","));
		// The set drops the duplicate 3 and iterates in ascending order.
		assertEquals(Arrays.asList(1, 3, 10), new ArrayList<>(ParsingTools.parseIntegerValuesAsSet("10,3,1,3", ",")));
	}

	@Test
	public void randomValuesStayInRangeAndFollowTheSeed() {
		Randomizer r = new Randomizer(7);
		Set<Integer> seen = new HashSet<>();
		for(int i=0; i<200; i++) {
			// Both bounds are inclusive: 200 draws hit all 5 values from -2 to 2.
			int x = r.nextInt(-2, 2);
			assertTrue(x>=-2 && x<=2);
			seen.add(x);
			double d = r.nextDouble(1.5, 2.5);
			// The upper bound of nextDouble is exclusive.
			assertTrue(d>=1.5 && d<2.5);
		}
		assertEquals(5, seen.size());
		Randomizer a = new Randomizer(42);
		Randomizer b = new Randomizer(42);
		// The same seed gives the same sequence.
		assertEquals(a.nextInt(0, 1000000), b.nextInt(0, 1000000));
		assertEquals(a.nextDouble(), b.nextDouble(), 0);
		assertThrows(IllegalArgumentException.class, () -> r.nextInt(3, 2));
	}

	@Test
	public void idsRiseAndStayDistinctAcrossThreads() throws InterruptedException {
		IntIdGenerator ints = new IntIdGenerator(5);
		LongIdGenerator longs = new LongIdGenerator(Integer.MAX_VALUE);
		assertEquals(5, ints.nextId());
		assertEquals(6, ints.nextId());
		longs.nextId();
		// Starting at Integer.MAX_VALUE, the second long id is one past it, with no overflow.
		assertEquals(Integer.MAX_VALUE + 1L, longs.nextId());
		Set<Long> ids = Collections.synchronizedSet(new HashSet<>());
		List<Thread> threads = new ArrayList<>();
		for(int t=0; t<4; t++) {
			threads.add(new Thread(() -> {
				for(int i=0; i<5000; i++) {
					ids.add((long) ints.nextId());
					ids.add(longs.nextId());
				}
			}));
		}
		for(Thread thread : threads) {
			thread.start();
		}
		for(Thread thread : threads) {
			thread.join();
		}
		// 4 threads, 5000 rounds and 2 generators make 40000 ids. The long ids lie above the int
		// range, so the total holds only if neither generator handed out the same id twice.
		assertEquals(40000, ids.size());
	}

}
