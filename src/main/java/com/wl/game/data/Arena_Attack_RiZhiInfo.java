/*
 * Serializable entry holding two user strings, a win int, a rank, a time string and an int id,
 * each read and written through a getter and setter pair.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Arena_Attack_RiZhiInfo implements Serializable {
	private int id;
	private int rank;
	private String time;
	private String user1;
	private String user2;
	/**
	 * An int rather than a boolean, so it can carry more than two values; it is 0 until set.
	 */
	private int win;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUser1() {
		return user1;
	}

	public void setUser1(String user1) {
		this.user1 = user1;
	}

	public String getUser2() {
		return user2;
	}

	public void setUser2(String user2) {
		this.user2 = user2;
	}

	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}
}
