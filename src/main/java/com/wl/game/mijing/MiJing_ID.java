/*
 * Defines 36 int constants numbered 0 through 35 in six groups of six. The constant for group g,
 * item n equals (g − 1) × 6 + (n − 1), so each group fills a block of consecutive values.
 */
package com.wl.game.mijing;

/**
 * Classes that implement this interface see these constants without qualification. The values are
 * dense and unique, so they can index a 36-slot array directly.
 */
public interface MiJing_ID {
	public static final int A1_1_ID = 0;
	public static final int A1_2_ID = 1;
	public static final int A1_3_ID = 2;
	public static final int A1_4_ID = 3;
	public static final int A1_5_ID = 4;
	public static final int A1_6_ID = 5;

	public static final int A2_1_ID = 6;
	public static final int A2_2_ID = 7;
	public static final int A2_3_ID = 8;
	public static final int A2_4_ID = 9;
	public static final int A2_5_ID = 10;
	public static final int A2_6_ID = 11;

	public static final int A3_1_ID = 12;
	public static final int A3_2_ID = 13;
	public static final int A3_3_ID = 14;
	public static final int A3_4_ID = 15;
	public static final int A3_5_ID = 16;
	public static final int A3_6_ID = 17;

	public static final int A4_1_ID = 18;
	public static final int A4_2_ID = 19;
	public static final int A4_3_ID = 20;
	public static final int A4_4_ID = 21;
	public static final int A4_5_ID = 22;
	public static final int A4_6_ID = 23;

	public static final int A5_1_ID = 24;
	public static final int A5_2_ID = 25;
	public static final int A5_3_ID = 26;
	public static final int A5_4_ID = 27;
	public static final int A5_5_ID = 28;
	public static final int A5_6_ID = 29;

	/**
	 * Worked example: A6_4_ID is (6 − 1) × 6 + (4 − 1) = 33, and A6_6_ID = 35 is the largest
	 * value.
	 */
	public static final int A6_1_ID = 30;
	public static final int A6_2_ID = 31;
	public static final int A6_3_ID = 32;
	public static final int A6_4_ID = 33;
	public static final int A6_5_ID = 34;
	public static final int A6_6_ID = 35;
}
