/*
 * Declares three int constants, KUANG_ID, NAME_ID and SHUXING_ID, valued 0 to 2.
 */
package com.wl.game.task;

public interface RW_shuxing {
	public final static int KUANG_ID=0;
	public final static int NAME_ID=1;
	public final static int SHUXING_ID=2;
}
