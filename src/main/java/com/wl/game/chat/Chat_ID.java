/*
 * Declares four int ID constants, numbered 0 to 3 in declaration order.
 */
package com.wl.game.chat;

public interface Chat_ID {
	public static final int BTN01_ID = 0;
	public static final int BTN02_ID = 1;
	public static final int BTN_03_ID = 2;
	public static final int BTN_04_ID = 3;
}
