/*
 * Comparable cache key that writes itself to storage and reads new instances back.
 */
package de.sl.cache;

import de.sl.storage.IStorage;

public interface ICacheKey<T> extends Comparable<T> {
	
	public void writeToStorage(IStorage storage);
	
	public T readFromStorage(IStorage storage);

}
