/*
 * Integer IDs 0 and 1 naming two icon entries.
 */
package com.wl.game.jjc;

public interface JingJiChang_ICON {
	public static final int TIT_ID=0;
	public static final int TOUXIANG_BG_ID=1; 
}
