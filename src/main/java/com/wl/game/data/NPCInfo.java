/*
 * Serializable record of one NPC: id, name, image, description, btn_name, a map int, type, status,
 * and a box given by x, y, width and height.
 */
package com.wl.game.data;

import java.io.Serializable;

public class NPCInfo implements Serializable {
	/**
	 * btn_name and description are free Strings stored as given.
	 */
	private String btn_name;
	private String description;
	private int height;
	private int id;
	private String img;
	/**
	 * map is an int held beside x and y; this class does not check it against any list of maps.
	 */
	private int map;
	private String name;
	private int status;
	/**
	 * type and status are ints with no range check, 0 until set.
	 */
	private int type;
	/**
	 * width and height go with x and y, matching the layout of MapCityInfo.
	 */
	private int width;
	private int x;
	private int y;

	public String getBtn_name() {
		return btn_name;
	}

	public void setBtn_name(String btn_name) {
		this.btn_name = btn_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setMap(int map) {
		this.map = map;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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
