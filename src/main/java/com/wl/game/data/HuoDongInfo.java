/*
 * Serializable record of one entry holding a name, descrip, day, time, an end time string and a
 * list of Activity_list rows.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class HuoDongInfo implements Serializable {
	private int day;
	private String descrip;
	private String end_time_str;
	/**
	 * The stored list is the caller's own ArrayList; serializing this object writes each
	 * Activity_list and, through it, each GoodsInfo.
	 */
	private ArrayList<Activity_list> list;
	private String name;
	private int time;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public void setEnd_time_str(String end_time_str) {
		this.end_time_str = end_time_str;
	}

	public ArrayList<Activity_list> getList() {
		return list;
	}

	public void setList(ArrayList<Activity_list> list) {
		this.list = list;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
