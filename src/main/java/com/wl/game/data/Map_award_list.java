/*
 * Serializable pair of an int status and a list of GoodsInfo; the list is stored and returned as
 * the same reference.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Map_award_list implements Serializable {
	private ArrayList<GoodsInfo> list;
	private int status;

	public ArrayList<GoodsInfo> getList() {
		return list;
	}

	public void setList(ArrayList<GoodsInfo> list) {
		this.list = list;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
