/*
 * Holds four ints: count, max, giveGoldNum and useYuanbaoNum. No check keeps count within max, so
 * count 5 with max 3 is stored unchanged.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ZhaoCaiInfo implements Serializable {
	private int count;
	private int giveGoldNum;
	private int max;
	private int useYuanbaoNum;

	public void setCount(int count) {
		this.count = count;
	}

	public int getGiveGoldNum() {
		return giveGoldNum;
	}

	public void setGiveGoldNum(int giveGoldNum) {
		this.giveGoldNum = giveGoldNum;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getUseYuanbaoNum() {
		return useYuanbaoNum;
	}

	public void setUseYuanbaoNum(int useYuanbaoNum) {
		this.useYuanbaoNum = useYuanbaoNum;
	}
}
