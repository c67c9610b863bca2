/*
 * Declares eleven consecutive int constants, 0 through 10, as interface fields, so each is
 * implicitly public, static and final.
 */
package com.wl.game.createrole;

public interface CreateRole {
	public int CREATE_ROLE_BACK_DOWN_ID = 0;
	public int CREATE_ROLE_BACK_UP_ID = 1;
	public int CREATE_ROLE_EDTEXT_BG_ID = 2;
	public int CREATE_ROLE_ENTER_DOWN_ID = 3;
	public int CREATE_ROLE_ENTER_UP_ID = 4;
	public int CREATE_ROLE_HEAD_1_ID = 5;
	public int CREATE_ROLE_HEAD_BG_DOWN_ID = 6;
	public int CREATE_ROLE_HEAD_BG_UP_ID = 7;
	public int CREATE_ROLE_MAN_ID = 8;
	public int CREATE_ROLE_RANDOM_ID = 9;
	public int CREATE_ROLE_WOMAN_ID = 10;
}
