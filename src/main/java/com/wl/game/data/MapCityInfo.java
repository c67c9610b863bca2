/*
 * Serializable box of one map city: an id and a name plus x, y, width and height as ints.
 */
package com.wl.game.data;

import java.io.Serializable;

public class MapCityInfo implements Serializable {
	private int height;
	private int id;
	private String name;
	private int width;
	/**
	 * x and y are stored apart from width and height with no check, so a zero or negative size is
	 * kept as given.
	 */
	private int x;
	private int y;

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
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

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
