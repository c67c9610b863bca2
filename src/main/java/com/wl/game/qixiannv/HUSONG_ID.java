/*
 * Three named int constants, valued 0 to 2, shared as interface fields.
 */
package com.wl.game.qixiannv;

public interface HUSONG_ID
{
	public static final int TIT_ID = 1;
	
	public static final int FUGAI_ID = 0;
	
	public static final int TIT2_ID = 2;
}
