/*
 * Tests the persistent cache in three ways: a round trip of integer sets through a file, how the
 * new and modified flags react to puts and to persist, and when persist rewrites its storage.
 * Values come back equal to the ones that were put, and a freshly loaded cache has neither flag
 * set.
 */
package de.sl.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import de.sl.storage.FileStorageReader;
import de.sl.storage.FileStorageWriter;
import de.sl.storage.MemoryStorage;

public class PersistentCacheTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void persistedSetsAreReloadedFromFile() throws Exception {
		PersistentCache<IntCacheKey, IntegerSetCacheValue> cache = new PersistentCache<>();
		// Given as 3, 1, 2 and checked as "1,2,3", so the value keeps its elements sorted.
		cache.putToCache(new IntCacheKey(1), new IntegerSetCacheValue(new HashSet<>(Arrays.asList(3, 1, 2))));
		// An empty set must also survive the round trip.
		cache.putToCache(new IntCacheKey(2), new IntegerSetCacheValue(Collections.<Integer>emptySet()));
		File file = folder.newFile();
		FileStorageWriter writer = new FileStorageWriter(file.getPath());
		cache.persist(writer);
		writer.close();

		FileStorageReader reader = new FileStorageReader(file);
		PersistentCache<IntCacheKey, IntegerSetCacheValue> loaded = new PersistentCache<>(reader, new IntCacheKey(0), new IntegerSetCacheValue(null));
		reader.close();
		assertEquals(2, loaded.getSize());
		assertEquals(cache.getFromCache(new IntCacheKey(1)), loaded.getFromCache(new IntCacheKey(1)));
		assertEquals("1,2,3", loaded.getFromCache(new IntCacheKey(1)).toString());
		assertEquals(cache.getFromCache(new IntCacheKey(2)), loaded.getFromCache(new IntCacheKey(2)));
		assertFalse(loaded.hasNewValues() || loaded.hasModifiedValues());
	}

	@Test
	public void changedNewKeyStaysNewAndChangedOlderKeyMarksModified() {
		PersistentCache<IntCacheKey, IntCacheValue> cache = new PersistentCache<>();
		cache.putToCache(new IntCacheKey(1), new IntCacheValue(10));
		cache.putToCache(new IntCacheKey(1), new IntCacheValue(11));
		assertTrue(cache.hasNewValues());
		assertFalse(cache.hasModifiedValues());
		assertEquals(new IntCacheValue(11), cache.getFromCache(new IntCacheKey(1)));

		// Persist clears the new flag; the in-memory storage is enough here.
		cache.persist(new MemoryStorage());
		assertFalse(cache.hasNewValues());
		cache.putToCache(new IntCacheKey(1), new IntCacheValue(11));
		assertFalse(cache.hasModifiedValues());
		cache.putToCache(new IntCacheKey(1), new IntCacheValue(12));
		assertTrue(cache.hasModifiedValues());
		assertFalse(cache.hasNewValues());
	}

	@Test
	public void persistRewritesTheStorageOnlyWhenSomethingChanged() {
		MemoryStorage storage = new MemoryStorage();
		storage.put("untouched");
		PersistentCache<IntCacheKey, IntCacheValue> cache = new PersistentCache<>();
		cache.persist(storage);
		assertEquals("untouched", storage.readNextStringWithoutName());

		cache.putToCache(new IntCacheKey(7), new IntCacheValue(70));
		cache.persist(storage);
		PersistentCache<IntCacheKey, IntCacheValue> loaded = new PersistentCache<>(storage, new IntCacheKey(0), new IntCacheValue(0));
		assertEquals(1, loaded.getSize());
		assertEquals(new IntCacheValue(70), loaded.getFromCache(new IntCacheKey(7)));

		cache.putToCache(new IntCacheKey(7), new IntCacheValue(71));
		// A line added behind the cache's back, to show the next persist drops it.
		storage.put("k=8");
		cache.persist(storage);
		loaded = new PersistentCache<>(storage, new IntCacheKey(0), new IntCacheValue(0));
		assertEquals(1, loaded.getSize());
		assertEquals(new IntCacheValue(71), loaded.getFromCache(new IntCacheKey(7)));
	}

}
