/*
 * The same 0-to-3 numbering as XIANNV_ID, kept as a separate set of four interface constants.
 */
package com.wl.game.qixiannv;

public interface XIANNV_UP_ID
{
	/**
	 * 七仙女1ID
	 */
	public static final int XIANNV1_UP_ID = 0;
	/**
	 * 七仙女2ID
	 */
	public static final int XIANNV2_UP_ID = 1;
	/**
	 * 七仙女3ID
	 */
	public static final int XIANNV3_UP_ID = 2;
	/**
	 * 七仙女4ID
	 */
	public static final int XIANNV4_UP_ID = 3;
}
