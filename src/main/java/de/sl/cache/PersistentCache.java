/*
 * Keeps key-value pairs in memory and tracks changes since the last persist, so storage is
 * rewritten only when needed. putToCache records unknown keys in newValues and sets the
 * modifiedValues flag when an existing key gets a different value. persist clears storage, writes
 * each entry as a key followed by its value, and resets both trackers. The storage constructor
 * reads pairs back in that same order.
 */
package de.sl.cache;

import de.sl.storage.IStorage;

import java.util.HashMap;
import java.util.Map;

public class PersistentCache<K extends ICacheKey<K>, V extends ICacheValue<V>> implements ICache<K, V> {

	private final HashMap<K, V> cache;
	private final HashMap<K, V> newValues = new HashMap<>();
	private boolean modifiedValues = false;

	public PersistentCache() {
		cache = new HashMap<>();
	}
	
	/**
	 * Uses the given map directly, so its entries count as neither new nor modified.
	 */
	public PersistentCache(HashMap<K, V> cache) {
		this.cache = cache;
	}
	
	public PersistentCache(IStorage initialValues, K keyFactory, V valueFactory) {
		cache = new HashMap<>();
		while(initialValues.hasMoreLines()) {
			K key = keyFactory.readFromStorage(initialValues);
			V value = valueFactory.readFromStorage(initialValues);
			cache.put(key, value);
		}
	}
	
	private void storeEntries(IStorage storage, HashMap<K, V> entries) {
		for(Map.Entry<K, V> e : entries.entrySet()) {
			e.getKey().writeToStorage(storage);
			e.getValue().writeToStorage(storage);
		}
	}
	
	public void persist(IStorage storage) {
		if(modifiedValues || !newValues.isEmpty()) {
			storage.clear();
			storeEntries(storage, cache);
			modifiedValues = false;
			newValues.clear();
		}
	}
	
	@Override
	public V getFromCache(K key) {
		return cache.get(key);
	}
	
	@Override
	public void putToCache(K key, V value) {
		V cachedValue = cache.get(key);
		if(cachedValue==null) {
			newValues.put(key, value);
			cache.put(key, value);
		}
		else if(!cachedValue.equals(value)) {
			// A key still pending as new stays new when its value changes, so modifiedValues is
			// not set for it.
			if(newValues.containsKey(key)) {
				newValues.put(key, value);
				cache.put(key, value);
			}
			else {
				cache.put(key, value);
				modifiedValues = true;
			}
		}
	}

	@Override
	public boolean hasModifiedValues() {
		return modifiedValues;
	}

	@Override
	public boolean hasNewValues() {
		return !newValues.isEmpty();
	}
	
	@Override
	public int getSize() {
		return cache.size();
	}

}
