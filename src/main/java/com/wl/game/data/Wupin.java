/*
 * Holds an item record with category, icon, id, name, note and count. cate and num are ints with
 * no range check, so a zero or negative num is stored as given, and the Strings remain null until
 * set.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Wupin implements Serializable {
	private int cate;
	private String icon;
	private int id;
	private String name;
	private String note;
	private int num;

	public int getCate() {
		return cate;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
