/*
 * Contract for a key-value cache that also reports whether entries were added or changed.
 */
package de.sl.cache;

public interface ICache<K extends ICacheKey<K>, V extends ICacheValue> {

	V getFromCache(K key);
	
	void putToCache(K key, V value);
	
	public boolean hasModifiedValues();
	
	public boolean hasNewValues();
	
	public int getSize();

}
