/*
 * Six named integer constants, 0 to 5, in declaration order; interface fields are implicitly
 * static final.
 */
package com.wl.game.tasklist;

public interface TaskList {

	public final static int TASKLIST_BG2_ID=0;
	public final static int TASKLIST_BTN1_ID=1;
	public final static int TASKLIST_BTN2_ID=2;
	public final static int TASKLIST_RENWU_ID=3;
	public final static int TASKLIST_ZHI_ID=4;
	public final static int TASKLIST_ZHU_ID=5;
	
}
