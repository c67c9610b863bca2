/*
 * Serializable triple of an int group with a pos and a status, both kept as Strings; any parsing
 * of them is left to callers.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Attack_Course_Status_Info implements Serializable {
	private int group;
	private String pos;
	private String status;

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
