/*
 * Four int constants numbered 0 to 3, one per entry, shared as interface fields.
 */
package com.wl.game.qixiannv;

public interface XIANNV_ID
{
	/**
	 * 七仙女1ID
	 */
	public static final int XIANNV1_ID = 0;
	/**
	 * 七仙女2ID
	 */
	public static final int XIANNV2_ID = 1;
	/**
	 * 七仙女3ID
	 */
	public static final int XIANNV3_ID = 2;
	/**
	 * 七仙女4ID
	 */
	public static final int XIANNV4_ID = 3;
}
