/*
 * Serializable record of one monster: an id, a name, an image, x and y, a height, a move_scope and
 * three shadow values.
 */
package com.wl.game.data;

import java.io.Serializable;

public class MonsterInfo implements Serializable {
	/**
	 * height is kept as an int with no width beside it.
	 */
	private int height;
	private int id;
	private String img;
	/**
	 * move_scope is a plain int set from outside; no limit is applied here.
	 */
	private int move_scope;
	private String name;
	/**
	 * These three shadow fields match those of Attack_Troops_Info by name and type.
	 */
	private int shadowBottomPading;
	private int shadowLeftPading;
	private int shadowType;
	/**
	 * x and y are ints, unlike the String position of Attack_Troops_Info.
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getMove_scope() {
		return move_scope;
	}

	public void setMove_scope(int move_scope) {
		this.move_scope = move_scope;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getShadowBottomPading() {
		return shadowBottomPading;
	}

	public void setShadowBottomPading(int shadowBottomPading) {
		this.shadowBottomPading = shadowBottomPading;
	}

	public int getShadowLeftPading() {
		return shadowLeftPading;
	}

	public void setShadowLeftPading(int shadowLeftPading) {
		this.shadowLeftPading = shadowLeftPading;
	}

	public int getShadowType() {
		return shadowType;
	}

	public void setShadowType(int shadowType) {
		this.shadowType = shadowType;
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
