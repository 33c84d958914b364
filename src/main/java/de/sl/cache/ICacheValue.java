/*
 * Cache value that writes itself to storage and reads new instances from it.
 */
package de.sl.cache;

import de.sl.storage.IStorage;

public interface ICacheValue<V> {
	
	public void writeToStorage(IStorage storage);
	
	public V readFromStorage(IStorage storage);

}
