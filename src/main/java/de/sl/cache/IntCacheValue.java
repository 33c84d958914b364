/*
 * Wraps one int as a cache value whose equality and hash come from that int, so a cache can tell
 * an unchanged put from a real change.
 */
package de.sl.cache;

import de.sl.storage.IStorage;

public class IntCacheValue implements ICacheValue<IntCacheValue> {
	
	private final int value;
	
	public IntCacheValue(int value) {
		this.value = value;
	}

	@Override
	public void writeToStorage(IStorage storage) {
		storage.put("v", value);
	}

	/**
	 * Acts as a factory: ignores this instance and builds a value from the next stored int.
	 */
	@Override
	public IntCacheValue readFromStorage(IStorage storage) {
		return new IntCacheValue(storage.readNextInt());
	}
	
	@Override
	public int hashCode() {
		return value;
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof IntCacheValue && ((IntCacheValue) obj).value==value;
	}
	
	@Override
	public String toString() {
		return Integer.toString(value);
	}

}
