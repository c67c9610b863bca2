/*
 * Declares eleven implicitly static final int constants, numbered consecutively from 0 to 10.
 */
package com.wl.game.task;

public interface TaskIcon {
	int  BTN_ID = 0;
	int  BTNHOVER_ID = 1;
	int  CLOSE02_ID = 2;
	int  CONTENT_ID = 3;
	int  JIANTOU_ID = 4;
	int  LEFT_ID = 5;
	int  NAME_ID = 6;
	int  NEED_ID = 7;
	int  TIT_ID = 8;
	int  TOP_ID = 9;
	int  WORK_ID = 10;
}
