/*
 * Holds one skill row with its name, icon, id, kind and grade, its current level, attribute value
 * and yueli, and the level, value and yueli that follow. It also carries two purchase costs and an
 * error code with a message. No method derives one value from another, so level and next_level,
 * attr_value and next_value, and yueli and next_yueli are only as consistent as the code that sets
 * them.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Skill_listinfo implements Serializable {
	private String attr_name;
	private int attr_value;
	/**
	 * The two costs are separate ints. Neither is checked, and neither excludes the other.
	 */
	private int buy_yuanbao;
	private int buy_yuanqi;
	/**
	 * error and msg travel in the same object as the data. A caller must read error before
	 * trusting the other fields, since a setter never clears them.
	 */
	private int error;
	private int grade;
	private String icon;
	private int id;
	private int kind;
	private int level;
	private String msg;
	private String name;
	/**
	 * Each next_ field is stored apart from its current counterpart. Setting level to 3 does not
	 * change next_level to 4 or to anything else.
	 */
	private int next_level;
	private int next_value;
	private int next_yueli;
	private int yueli;

	public String getAttr_name() {
		return attr_name;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	public int getAttr_value() {
		return attr_value;
	}

	public void setAttr_value(int attr_value) {
		this.attr_value = attr_value;
	}

	public int getBuy_yuanbao() {
		return buy_yuanbao;
	}

	public void setBuy_yuanbao(int buy_yuanbao) {
		this.buy_yuanbao = buy_yuanbao;
	}

	public int getBuy_yuanqi() {
		return buy_yuanqi;
	}

	public void setBuy_yuanqi(int buy_yuanqi) {
		this.buy_yuanqi = buy_yuanqi;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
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

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNext_level() {
		return next_level;
	}

	public void setNext_level(int next_level) {
		this.next_level = next_level;
	}

	public int getNext_value() {
		return next_value;
	}

	public void setNext_value(int next_value) {
		this.next_value = next_value;
	}

	public int getNext_yueli() {
		return next_yueli;
	}

	public void setNext_yueli(int next_yueli) {
		this.next_yueli = next_yueli;
	}

	public int getYueli() {
		return yueli;
	}

	public void setYueli(int yueli) {
		this.yueli = yueli;
	}
}
