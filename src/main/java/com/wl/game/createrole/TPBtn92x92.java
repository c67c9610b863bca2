/*
 * Declares two int constants, 0 and 1, implicitly public static final.
 */
package com.wl.game.createrole;

public interface TPBtn92x92 {
	public int BTN_92X92_ID = 0;
	public int BTN_92X92_PRESS_ID = 1;
}
