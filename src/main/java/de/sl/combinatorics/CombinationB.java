/*
 * Enumerates k-choices with repetition as non-decreasing indices, starting at all zeros.
 */
package de.sl.combinatorics;

import de.sl.tools.NumberUtils;

import java.math.BigInteger;
import java.util.Arrays;

public class CombinationB<O> extends Combination<O> {

	public CombinationB(int k, O[] objects) {
		super(k, objects);
	}
	
	@Override
	public final void init() {
		Arrays.fill(idx, 0);
	}
	
	@Override
	public final boolean calcNext() {
		int m = objects.length-1;
		// Increments the rightmost index below n-1 and copies its new value into all later
		// positions; with n=3, k=2, [0,2] becomes [1,1].
		for(int pos=idx.length-1; pos>=0; pos--) {
			if(idx[pos]<m) {
				idx[pos]++;
				m = idx[pos];
				while(pos<idx.length-1) {
					pos++;
					idx[pos] = m;
				}
				number = number.add(BigInteger.ONE);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public BigInteger getCombinationCount() {
		BigInteger n = BigInteger.valueOf(objects.length);
		BigInteger k = BigInteger.valueOf(this.k);
		// Counts (n+k-1)!/(k!(n-1)!); n=3, k=2 gives 4!/(2!*2!)=6, matching 00,01,02,11,12,22.
		BigInteger b1 = NumberUtils.factorial(n.add(k).subtract(BigInteger.ONE));
		BigInteger b2 = NumberUtils.factorial(k).multiply(NumberUtils.factorial(n.subtract(BigInteger.ONE)));
		return b1.divide(b2);
	}
	
}
