/*
 * Carries two lists of JueZhaoItemInfo and an int use behind plain getters and setters, which
 * store and return the list references without copying them.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class FaBaoSkill implements Serializable {
	private ArrayList<JueZhaoItemInfo> list;
	/**
	 * order is a separate field from list. Nothing here keeps their contents in step, so replacing
	 * or editing one leaves the other as it was.
	 */
	private ArrayList<JueZhaoItemInfo> order;
	private int use;

	public int getUse() {
		return use;
	}

	public void setUse(int use) {
		this.use = use;
	}

	public ArrayList<JueZhaoItemInfo> getList() {
		return list;
	}

	public void setList(ArrayList<JueZhaoItemInfo> list) {
		this.list = list;
	}

	public ArrayList<JueZhaoItemInfo> getOrder() {
		return order;
	}

	public void setOrder(ArrayList<JueZhaoItemInfo> order) {
		this.order = order;
	}

}
