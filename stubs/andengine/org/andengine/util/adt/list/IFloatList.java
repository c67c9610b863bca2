// Stand-in for AndEngine's IFloatList: plain, no rendering; written from its callers.
package org.andengine.util.adt.list;

public interface IFloatList {
	public float get(int pIndex);

	public int size();
}
