/*
 * Declares seven int constants, Q1_ID through Q7_ID, valued 0 to 6 in order; no methods.
 */
package com.wl.game.skill;

public interface JiNengIcon {
	public final static int Q1_ID = 0;
	public final static int Q2_ID = 1;
	
	public final static int Q3_ID = 2;
	public final static int Q4_ID = 3;
	
	public final static int Q5_ID = 4;
	public final static int Q6_ID = 5;
	public final static int Q7_ID = 6;
}
