/*
 * Holds a gold amount and a status code that can be serialized. Both are plain ints that start at
 * 0 and are stored without any check.
 */
package com.wl.game.data;

import java.io.Serializable;

public class QMRChanmianResultInfo implements Serializable {
	private int gold;
	private int status;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
