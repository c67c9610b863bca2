/*
 * Groups a list of FuBen.FuBenListInfo entries, a list of GoodsInfo and an int mijing, each behind
 * a plain getter and setter. The getter and setter for mijing appear above the field declarations.
 */
package com.wl.game.data;

import com.wl.game.data.FuBen.FuBenListInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Fubenlist implements Serializable {
	public int getMijing() {
		return mijing;
	}

	public void setMijing(int mijing) {
		this.mijing = mijing;
	}

	private ArrayList<FuBenListInfo> fuBenListInfos;
	private ArrayList<GoodsInfo> list;
	private int mijing ;
	public ArrayList<FuBenListInfo> getFuBenListInfos() {
		return fuBenListInfos;
	}

	public void setFuBenListInfos(ArrayList<FuBenListInfo> fuBenListInfos) {
		this.fuBenListInfos = fuBenListInfos;
	}

	public ArrayList<GoodsInfo> getList() {
		return list;
	}

	/**
	 * The parameter is named fbsList, but the value is stored in list and comes back from getList.
	 * Both lists read null until their setters run.
	 */
	public void setList(ArrayList<GoodsInfo> fbsList) {
		this.list = fbsList;
	}
	
	
}
