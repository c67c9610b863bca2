/*
 * Serializable record of an id, a name, an icon, a note text and three ints: active, area and
 * target.
 */
package com.wl.game.data;

import java.io.Serializable;

public class JueZhaoItemInfo implements Serializable {
	/**
	 * active is an int, not a boolean, so values other than 0 and 1 are kept as given.
	 */
	private int active;
	private int area;
	private String icon;
	private int id;
	private String name;
	private String note;
	private int target;

	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getId() {
		return id;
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

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}
}
