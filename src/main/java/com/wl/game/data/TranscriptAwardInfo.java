/*
 * Holds a text str and an int time. Neither is validated, and no unit is fixed for time.
 */
package com.wl.game.data;

import java.io.Serializable;

public class TranscriptAwardInfo implements Serializable {
	private String str;
	private int time;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
