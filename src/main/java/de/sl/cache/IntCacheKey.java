/*
 * Wraps one int as a cache key, with equality, hashing and ordering all taken from that int.
 */
package de.sl.cache;

import de.sl.storage.IStorage;

public class IntCacheKey implements ICacheKey<IntCacheKey> {
	
	private final int key;
	
	public IntCacheKey(int key) {
		this.key = key;
	}

	@Override
	public void writeToStorage(IStorage storage) {
		storage.put("k", key);
	}

	/**
	 * Uses this instance only as a factory; the result holds the next int read from storage.
	 */
	@Override
	public IntCacheKey readFromStorage(IStorage storage) {
		return new IntCacheKey(storage.readNextInt());
	}
	
	@Override
	public int hashCode() {
		return key;
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof IntCacheKey && ((IntCacheKey) obj).key==key;
	}
	
	@Override
	public int compareTo(IntCacheKey o) {
		return Integer.compare(key, o.key);
	}
	
	@Override
	public String toString() {
		return Integer.toString(key);
	}

}
