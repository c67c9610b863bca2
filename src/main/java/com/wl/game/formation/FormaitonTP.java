/*
 * Declares six sequential int ID constants, numbered zero through five.
 */
package com.wl.game.formation;

public interface FormaitonTP {
	public int GEZI_LOCK_ID = 0;
	public int GEZI_UNLOCK_ID = 1;
	public int SELECT_BTN_ID = 2;
	public int SELECT_BTN_PRESS_ID = 3;
	public int TILTE_ID = 4;
	public int TOP_ICON_ID = 5;
}
