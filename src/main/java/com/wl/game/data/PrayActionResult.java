/*
 * Holds three int values, status, yuanbo and timer, which start at 0 and change only through their
 * setters.
 */
package com.wl.game.data;

import java.io.Serializable;

public class PrayActionResult implements Serializable {
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getYuanbo() {
		return yuanbo;
	}

	public void setYuanbo(int yuanbo) {
		this.yuanbo = yuanbo;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	/**
	 * Fixed at 1L, so saved copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private int status;
	private int yuanbo;
	private int timer;
}
