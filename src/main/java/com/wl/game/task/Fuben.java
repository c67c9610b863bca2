/*
 * Declares six int constants, 0 through 5, in alphabetical order of name; no methods.
 */
package com.wl.game.task;

public interface Fuben {
	public final static int CURRENT_ID=0;
	public final static int CURRENTBTN_ID=1;
	public final static int REN_ID=2;
	public final static int SUO_ID=3;
	public final static int TIT_ID=4;
	public final static int YUAN_ID=5;
}
