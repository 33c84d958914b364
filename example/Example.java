/*
 * Enumerates every choice of 3 out of the numbers 1 to 5 and hands each one to a manager as a
 * task, with two workers. Each task yields an entry of the choice number and its sorted set. The
 * task generator shares the combination and a flag with the main method: it reads the current
 * choice, then advances the combination and records whether another exists. The collected entries
 * fill a cache keyed by choice number, which is written to a file and read back into a second
 * cache that is printed.
 */
import de.sl.cache.IntCacheKey;
import de.sl.cache.IntegerSetCacheValue;
import de.sl.cache.PersistentCache;
import de.sl.combinatorics.CombinationA;
import de.sl.log.ILogger;
import de.sl.log.MemLogger;
import de.sl.log.SystemOutLogger;
import de.sl.parallel.DefaultConfig;
import de.sl.parallel.ITask;
import de.sl.parallel.Manager;
import de.sl.parallel.ResultList;
import de.sl.storage.FileStorageReader;
import de.sl.storage.FileStorageWriter;

import java.io.File;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

/**
 * Takes 3 of 5 numbers, lets two workers turn each choice into a set, caches the sets, persists
 * the cache to a file and loads it back. Run after the build: java -cp target/classes example/Example.java
 */
public class Example {

	/**
	 * Pairs a choice with its number, so results can arrive in any order from the workers and
	 * still be keyed correctly.
	 */
	static class ChoiceTask implements ITask<Entry<Integer, Set<Integer>>> {
		private final int number;
		private final Integer[] choice;

		ChoiceTask(int number, Integer[] choice) {
			this.number = number;
			this.choice = choice;
		}

		@Override
		public void work(ResultList<Entry<Integer, Set<Integer>>> resultList) {
			// TreeSet sorts the choice, so a set built from {3,1,2} prints as 1, 2, 3.
			resultList.add(new SimpleEntry<>(number, new TreeSet<>(Arrays.asList(choice))));
		}

		@Override
		public void stop() {
		}
	}

	public static void main(String[] args) throws Exception {
		MemLogger memLogger = new MemLogger(100);
		ILogger log = new SystemOutLogger(Example.class, memLogger);
		// Without repetition, 3 of 5 gives 10 choices, numbered 1 to 10.
		CombinationA<Integer> combination = new CombinationA<>(3, new Integer[] {1, 2, 3, 4, 5});
		log.info("choices to work: " + combination.getCombinationCount());

		List<Entry<Integer, Set<Integer>>> results = new ArrayList<>();
		// An array, because a lambda can only capture an effectively final local but may change an
		// element.
		boolean[] more = {true};
		Manager<Entry<Integer, Set<Integer>>, ChoiceTask> manager = new Manager<>(new DefaultConfig(2, 1), () -> {
			// Set to false only after the last choice was handed out, so that final choice still
			// becomes a task and the next call ends the run with null.
			if(!more[0]) {
				return null;
			}
			Integer[] choice = new Integer[combination.getChoiceLength()];
			// The choice and its number are read before calcNext, because calcNext moves the
			// shared combination to the next choice.
			combination.getChoice(choice);
			ChoiceTask task = new ChoiceTask(combination.getNumber().intValue(), choice);
			more[0] = combination.calcNext();
			return task;
		}, new ResultList<>(results));
		manager.run();
		log.info("tasks done: " + results.size() + ", at most " + manager.getMaxParallel() + " in parallel");

		PersistentCache<IntCacheKey, IntegerSetCacheValue> cache = new PersistentCache<>();
		// Keys are the choice numbers, so they run from 1 up to the count without gaps.
		for(Entry<Integer, Set<Integer>> e : results) {
			cache.putToCache(new IntCacheKey(e.getKey()), new IntegerSetCacheValue(e.getValue()));
		}
		File file = new File("target/example-cache.txt");
		FileStorageWriter writer = new FileStorageWriter(file.getPath());
		cache.persist(writer);
		writer.close();
		log.info("persisted " + cache.getSize() + " entries to " + file);

		FileStorageReader reader = new FileStorageReader(file);
		// The whole file is read while the cache is built, which is why the reader can be closed
		// on the next line.
		PersistentCache<IntCacheKey, IntegerSetCacheValue> loaded = new PersistentCache<>(reader, new IntCacheKey(0), new IntegerSetCacheValue(null));
		reader.close();
		log.info("loaded " + loaded.getSize() + " entries");
		// Relies on the keys being 1 to size with no gaps, which holds because the choice numbers
		// start at 1.
		for(int i=1; i<=loaded.getSize(); i++) {
			System.out.println("choice " + i + ": " + loaded.getFromCache(new IntCacheKey(i)));
		}
		System.out.println("messages kept by the mem logger: " + memLogger.getMessages().size());
	}

}
