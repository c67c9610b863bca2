/*
 * Serializable data holder that pairs a list of Skilllist entries with one set of next_ fields
 * (desc, name, icon, id, level, number) mirroring each entry's curr_ fields; it has no logic
 * beyond getters and setters.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SkillNoticeInfo implements Serializable{
	/**
	 * Stored and returned by reference with no copying, so changes made through the list from
	 * getList show up in this object; it stays null until setList is called.
	 */
	private ArrayList<Skilllist> list;

	private String next_desc;
	private String next_name;
	private String next_icon;
	private int next_id;
	private int next_level;
	private int next_number;

	public ArrayList<Skilllist> getList() {
		return list;
	}

	public void setList(ArrayList<Skilllist> list) {
		this.list = list;
	}

	public String getNext_desc() {
		return next_desc;
	}

	public void setNext_desc(String next_desc) {
		this.next_desc = next_desc;
	}

	public String getNext_name() {
		return next_name;
	}

	public void setNext_name(String next_name) {
		this.next_name = next_name;
	}

	public String getNext_icon() {
		return next_icon;
	}

	public void setNext_icon(String next_icon) {
		this.next_icon = next_icon;
	}

	public int getNext_id() {
		return next_id;
	}

	public void setNext_id(int next_id) {
		this.next_id = next_id;
	}

	public int getNext_level() {
		return next_level;
	}

	public void setNext_level(int next_level) {
		this.next_level = next_level;
	}

	public int getNext_number() {
		return next_number;
	}

	public void setNext_number(int next_number) {
		this.next_number = next_number;
	}
}
