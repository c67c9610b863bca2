/*
 * Serializable record of an id, a name, an icon and a use int.
 */
package com.wl.game.data;

import java.io.Serializable;

public class NpcDanYaoInfo implements Serializable {
	private String icon;
	private int id;
	private String name;
	/**
	 * use is a plain int that reads 0 until setUse runs.
	 */
	private int use;

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUse() {
		return use;
	}

	public void setUse(int use) {
		this.use = use;
	}
}
