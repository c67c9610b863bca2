/*
 * Serializable description of one goods item: id, name, icon, num, level, career, and a cate with
 * a sub_cate and its sub_name.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Attack_AwardGoods_Info implements Serializable {
	private int career;
	/**
	 * cate and sub_cate repeat the int pair of GoodsInfo, but this class does not extend
	 * GoodsInfo, so values move between the two only by copying field by field.
	 */
	private int cate;
	private String icon;
	private int id;
	private int level;
	private String name;
	private int num;
	private int sub_cate;
	private String sub_name;

	public void setCareer(int career) {
		this.career = career;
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

	public void setId(int id) {
		this.id = id;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSub_cate(int sub_cate) {
		this.sub_cate = sub_cate;
	}

	public void setSub_name(String sub_name) {
		this.sub_name = sub_name;
	}
}
