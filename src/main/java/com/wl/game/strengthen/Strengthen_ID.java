/*
 * Declares eleven int constants valued 0 through 10, numbered in alphabetical order of their names
 * from BTN02_ID to ZHUANGBEICURRENT_ID; no methods.
 */
package com.wl.game.strengthen;

public interface Strengthen_ID {
	public final static int BTN02_ID = 0;
	public final static int BTN02HOVER_ID = 1;
	public final static int CLOSE_ID = 2;
	public final static int DIAN_ID = 3;
	public final static int DIANCURRENT_ID = 4;
	public final static int HELP_ID = 5;
	public final static int HUABIAN_ID = 6;
	public final static int QIANGHUA_ID = 7;
	public final static int TIT_ID = 8;
	public final static int ZHUANGBEI_ID = 9;
	public final static int ZHUANGBEICURRENT_ID = 10;
}
