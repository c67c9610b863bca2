/*
 * Bundles the reward side of one fight: a set of int amounts, two resurrection values and a list
 * of Attack_AwardGoods_Info items, all exposed through plain getters and setters. It implements
 * Serializable, so the whole bundle, including the equips list, can be written out with Java
 * serialization.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Attack_Award_Info implements Serializable{
	/**
	 * 用于对象保存和对象交互
	 */
	private static final long serialVersionUID = 1L;
	private int win;//胜负
	private int gold;//银币
	private int experience;//经验
	private int tianyuandan;//天元丹
	private int zhanhun;//战魂
	private int fahun;//法魂
	private int lingli;//灵力
	private int shengwang;//声望
	private int resurrection_price;//复活消耗金币
	private int resurrection_count;//复活还剩次数
	/**
	 * ArrayList itself is serializable, but writing this object throws NotSerializableException if
	 * any element in the list is not serializable.
	 */
	private ArrayList<Attack_AwardGoods_Info> equips;
	public int getResurrection_count() {
		return resurrection_count;
	}
	public void setResurrection_count(int resurrection_count) {
		this.resurrection_count = resurrection_count;
	}
	public int getResurrection_price() {
		return resurrection_price;
	}
	public void setResurrection_price(int resurrection_price) {
		this.resurrection_price = resurrection_price;
	}
	public int getTianyuandan() {
		return tianyuandan;
	}
	public void setTianyuandan(int tianyuandan) {
		this.tianyuandan = tianyuandan;
	}
	public int getZhanhun() {
		return zhanhun;
	}
	public void setZhanhun(int zhanhun) {
		this.zhanhun = zhanhun;
	}
	public int getFahun() {
		return fahun;
	}
	public void setFahun(int fahun) {
		this.fahun = fahun;
	}
	public int getLingli() {
		return lingli;
	}
	public void setLingli(int lingli) {
		this.lingli = lingli;
	}
	public int getShengwang() {
		return shengwang;
	}
	public void setShengwang(int shengwang) {
		this.shengwang = shengwang;
	}
	public int getWin() {
		return win;
	}
	public void setWin(int win) {
		this.win = win;
	}
	public int getExperience() {
		return experience;
	}
	public void setExperience(int experience) {
		this.experience = experience;
	}
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public ArrayList<Attack_AwardGoods_Info> getEquips() {
		return equips;
	}
	public void setEquips(ArrayList<Attack_AwardGoods_Info> equips) {
		this.equips = equips;
	}
}
