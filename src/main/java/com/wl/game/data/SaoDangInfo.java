/*
 * Holds an error code, a list of SaoDangItem entries and reward values. tili and item are kept as
 * strings, while fahun and gold are ints.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SaoDangInfo implements Serializable {
	private int error;
	private ArrayList<SaoDangItem> list;

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public ArrayList<SaoDangItem> getList() {
		return list;
	}

	/**
	 * Stores the list reference as given, so later changes to that list show through getList. The
	 * list is null until this is called.
	 */
	public void setList(ArrayList<SaoDangItem> list) {
		this.list = list;
	}

	public int getFahun() {
		return fahun;
	}

	public void setFahun(int fahun) {
		this.fahun = fahun;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getTili() {
		return tili;
	}

	public void setTili(String tili) {
		this.tili = tili;
	}

	private int fahun;
	private int gold;
	private String item;
	private String tili;

}
