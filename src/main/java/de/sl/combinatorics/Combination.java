/*
 * Steps through k-element choices from an object array: idx holds the current choice as indices,
 * subclasses advance it in calcNext, and number counts choices from 1. getChoice copies the chosen
 * objects into a caller array of at least k slots.
 */
package de.sl.combinatorics;

import java.math.BigInteger;

public abstract class Combination<O> {

	protected final int k;
	protected final O objects[];
	protected int idx[];
	protected BigInteger number;
	
	public Combination(int k, O objects[]) {
		if(k>objects.length) {
			throw new IllegalArgumentException("we expect k<=n but k="+k+" and n="+objects.length);
		}
		this.k = k;
		this.objects = objects;
		idx = new int[k];
		// init runs from this constructor, before any subclass fields are initialised.
		reset();
	}
	
	public final void reset() {
		number = BigInteger.ONE;
		init();
	}
	
	public final BigInteger getNumber() {
		return number;
	}
	
	public final int getChoiceLength() {
		return k;
	}
	
	public final void getChoice(O choice[]) {
		for(int i=0; i<k; i++) {
			choice[i] = objects[idx[i]];
		}
	}
	
	@Override
	public String toString() {
		StringBuilder res = new StringBuilder();
		for(int i=0; i<k; i++) {
			if(i>0) {
				res.append("; ");
			}
			res.append("[").append(objects[idx[i]]).append("]");
		}
		return res.toString();
	}
	
	public abstract void init();
	
	public abstract boolean calcNext();
	
	public abstract BigInteger getCombinationCount();
	
}
