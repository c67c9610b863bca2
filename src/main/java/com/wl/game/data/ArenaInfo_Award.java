/*
 * Serializable record of an arena award with a rank, gold, shengwang, an item id and a time kept
 * as a String; all values arrive through setters.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ArenaInfo_Award implements Serializable {
	private int gold;
	private int item_id;
	private int rank;
	private int shengwang;
	/**
	 * Stays null until setTime is called, while the int fields start at 0.
	 */
	private String time;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setItem_id(int item_id) {
		this.item_id = item_id;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getShengwang() {
		return shengwang;
	}

	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
