/*
 * Four named integer constants, 0 to 3, in declaration order.
 */
package com.wl.game.task;

public interface ZB_INFO {
	public final static int BTN_ID=0;
	public final static int BTNHOVER_ID=1;
	public final static int ZB__INFO_KUANGSMALL_ID=2;
	public final static int ZB_INFO_LINE_ID=3;
}
