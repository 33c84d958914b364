/*
 * Enumerates k-subsets without repetition as strictly increasing indices in lexicographic order,
 * starting from 0..k-1.
 */
package de.sl.combinatorics;

import de.sl.tools.NumberUtils;

import java.math.BigInteger;

public class CombinationA<O> extends Combination<O> {

	public CombinationA(int k, O[] objects) {
		super(k, objects);
	}
	
	@Override
	public final void init() {
		for(int i=0; i<idx.length; i++) {
			idx[i] = i;
		}
	}
	
	@Override
	public final boolean calcNext() {
		int m = objects.length-1;
		int pos = idx.length-1;
		// Finds the rightmost index below its maximum m (n-1 at the end, one less per step left),
		// increments it, and refills the tail consecutively; with n=4, k=2, [0,3] becomes [1,2].
		while(pos>=0) {
			if(idx[pos]<m) {
				idx[pos]++;
				m = idx[pos];
				while(pos<idx.length-1) {
					m++;
					pos++;
					idx[pos] = m;
				}
				number = number.add(BigInteger.ONE);
				return true;
			}
			pos--;
			m--;
		}
		return false;
	}
	
	@Override
	public BigInteger getCombinationCount() {
		BigInteger a = BigInteger.ONE;
		for(int x=objects.length-getChoiceLength()+1; x<=objects.length; x++) {
			a = a.multiply(new BigInteger(Integer.toString(x)));
		}
		BigInteger b = NumberUtils.factorial(new BigInteger(Integer.toString(getChoiceLength())));
		return a.divide(b);
	}
	
}
