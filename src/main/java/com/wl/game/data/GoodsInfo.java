/*
 * Serializable base record of a goods item: id, name, icon, number, a cate and sub_cate pair and
 * two overlay values; BagGoodsDaojvInfo extends it.
 */
package com.wl.game.data;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
	/**
	 * Fields are protected rather than private so subclasses such as BagGoodsDaojvInfo can read
	 * them directly.
	 */
	protected int allow_overlay;
	protected int cate;
	protected String icon;
	protected int id;
	protected String name;
	/**
	 * number and overlayCount are separate ints, and neither setter limits one by the other.
	 */
	protected int number;
	protected int overlayCount;
	protected int sub_cate;

	public void setAllow_overlay(int allow_overlay) {
		this.allow_overlay = allow_overlay;
	}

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

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getOverlayCount() {
		return overlayCount;
	}

	public void setOverlayCount(int overlayCount) {
		this.overlayCount = overlayCount;
	}

	public int getSub_cate() {
		return sub_cate;
	}

	public void setSub_cate(int sub_cate) {
		this.sub_cate = sub_cate;
	}
}
