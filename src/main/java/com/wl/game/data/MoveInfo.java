/*
 * Serializable move record: a long id, an sid, a code, and start and stop x and y.
 */
package com.wl.game.data;

import java.io.Serializable;

public class MoveInfo implements Serializable {
	private int code;
	private long id;
	private int sid;
	/**
	 * Start and stop points are stored as four separate ints; no distance or direction is computed
	 * here.
	 */
	private int startX;
	private int startY;
	private int stopX;
	private int stopY;

	public void setCode(int code) {
		this.code = code;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public void setStartX(int startX) {
		this.startX = startX;
	}

	public void setStartY(int startY) {
		this.startY = startY;
	}

	public int getStopX() {
		return stopX;
	}

	public void setStopX(int stopX) {
		this.stopX = stopX;
	}

	public int getStopY() {
		return stopY;
	}

	public void setStopY(int stopY) {
		this.stopY = stopY;
	}
}
