/*
 * Serializable data holder for one entry of SkillNoticeInfo's list, carrying curr_ desc, name,
 * icon, id, level and number through plain getters and setters with no validation.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Skilllist implements Serializable{

	/**
	 * The String fields read as null and the int fields as 0 until their setters are called.
	 */
	private String curr_desc;
	private String curr_name;
	private String curr_icon;
	private int curr_id;
	private int curr_level;
	private int curr_number;
	
	public String getCurr_desc() {
		return curr_desc;
	}
	public void setCurr_desc(String curr_desc) {
		this.curr_desc = curr_desc;
	}
	public String getCurr_name() {
		return curr_name;
	}
	public void setCurr_name(String curr_name) {
		this.curr_name = curr_name;
	}
	public String getCurr_icon() {
		return curr_icon;
	}
	public void setCurr_icon(String curr_icon) {
		this.curr_icon = curr_icon;
	}
	public int getCurr_id() {
		return curr_id;
	}
	public void setCurr_id(int curr_id) {
		this.curr_id = curr_id;
	}
	public int getCurr_level() {
		return curr_level;
	}
	public void setCurr_level(int curr_level) {
		this.curr_level = curr_level;
	}
	public int getCurr_number() {
		return curr_number;
	}
	public void setCurr_number(int curr_number) {
		this.curr_number = curr_number;
	}
	
}
