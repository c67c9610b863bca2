/*
 * Declares ten int constants, 0 through 9, in alphabetical name order; interface fields are
 * implicitly public, static and final.
 */
package com.wl.game.task;

public interface Task {
	final static int TASK_BTN_ID = 0;
	final static int TASK_CLOSE_ID = 1;
	final static int TASK_LINE_ID = 2;
	final static int TASK_NPC01_ID = 3;
	final static int TASK_NPC02_ID = 4;
	final static int TASK_NPC03_ID = 5;
	final static int TASK_NPC04_ID = 6;
	final static int TASK_NPC05_ID = 7;
	final static int TASK_NPC06_ID = 8;
	final static int TASK_POINT_ID = 9;
}
