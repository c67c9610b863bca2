/*
 * Declares eleven consecutive int constants, 0 through 10, as interface fields, which makes each
 * implicitly public, static and final.
 */
package com.wl.game.createrole;

public interface TPCreateRole {
	public int BTN_CREATEROLE_ID = 0;
	public int BTN_RANDOM_ID = 1;
	public int ICON_FASHI_ID = 2;
	public int ICON_SEX_FEMALE_ID = 3;
	public int ICON_SEX_MALE_ID = 4;
	public int ICON_WUSHI_ID = 5;
	public int ICON_YOUXIA_ID = 6;
	public int LABEL_JUEJI_FASHI_ID = 7;
	public int LABEL_JUEJI_WUSHI_ID = 8;
	public int LABEL_JUEJI_YOUXIA_ID = 9;
	public int TOUMING_215X46_ID = 10;	
}
