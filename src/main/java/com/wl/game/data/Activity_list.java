/*
 * Serializable record of one activity entry: a name, an int id and status, three int amounts
 * (gold, lingli, yueli) and a list of GoodsInfo, each filled through setters after no-arg
 * construction.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Activity_list implements Serializable {
	private int gold;
	private int id;
	private int lingli;
	/**
	 * Holds whatever ArrayList was passed to setList, not a copy, so changes made through getList
	 * show up here; it stays null until set.
	 */
	private ArrayList<GoodsInfo> list;
	private String name;
	private int status;
	private int yueli;

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLingli(int lingli) {
		this.lingli = lingli;
	}

	public ArrayList<GoodsInfo> getList() {
		return list;
	}

	public void setList(ArrayList<GoodsInfo> list) {
		this.list = list;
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

	public void setYueli(int yueli) {
		this.yueli = yueli;
	}
}
