/*
 * Holds a set of integers as a cache value, stored as one comma-separated string and parsed back
 * from it.
 */
package de.sl.cache;

import de.sl.storage.IStorage;
import de.sl.tools.ParsingTools;
import de.sl.tools.Utils;

import java.util.Set;

public class IntegerSetCacheValue implements ICacheValue<IntegerSetCacheValue> {

	/**
	 * Kept by reference, not copied, so changing the set afterwards changes this value's hash and
	 * equality.
	 */
	private final Set<Integer> values;
	
	public IntegerSetCacheValue(Set<Integer> values) {
		this.values = values;
	}
	
	@Override
	public void writeToStorage(IStorage storage) {
		storage.put("v", Utils.buildCommaSeparatedList(values));
	}
	
	@Override
	public IntegerSetCacheValue readFromStorage(IStorage storage) {
		// Reads the next string from storage and splits it on commas, mirroring writeToStorage.
		return new IntegerSetCacheValue(ParsingTools.parseIntegerValuesAsSet(storage.readNextString(), ","));
	}
	
	@Override
	public int hashCode() {
		return values.hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof IntegerSetCacheValue && Utils.isEqual(((IntegerSetCacheValue) obj).values, values);
	}
	
	@Override
	public String toString() {
		return Utils.buildCommaSeparatedList(values);
	}

}
