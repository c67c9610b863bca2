/*
 * Serializable record of an id, a name, an intro text, an icon name and an int grid.
 */
package com.wl.game.data;

import java.io.Serializable;

public class FaBaoJiNengInfo implements Serializable {
	/**
	 * grid is an int stored as given, with no bounds check in this class.
	 */
	private int grid;
	private String icon;
	private int id;
	private String intro;
	private String name;

	public int getGrid() {
		return grid;
	}

	public void setGrid(int grid) {
		this.grid = grid;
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

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
