/*
 * Holds a display record for one list entry. The icon, name, description and time text are Strings
 * stored exactly as given, while level and status are ints with no enforced range.
 */
package com.wl.game.data;

import java.io.Serializable;

public class RiChangHuoDong implements Serializable {
	private String icon;
	private int level;
	private String name;
	private String richang_des;
	private int status;
	/**
	 * The time is kept as preformatted text; nothing here parses it into a time value, so sorting
	 * or comparing by time needs the caller to parse it.
	 */
	private String time_str;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getLevel() {
		return level;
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

	public String getRichang_des() {
		return richang_des;
	}

	public void setRichang_des(String richang_des) {
		this.richang_des = richang_des;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTime_str() {
		return time_str;
	}

	public void setTime_str(String time_str) {
		this.time_str = time_str;
	}
}
