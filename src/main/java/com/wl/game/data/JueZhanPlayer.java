/*
 * Serializable triple of an int code, a name and a long role_id, each with a getter and setter.
 */
package com.wl.game.data;

import java.io.Serializable;

public class JueZhanPlayer implements Serializable {
	private int code;
	private String name;
	/**
	 * role_id is a long, matching the long ids elsewhere in this package.
	 */
	private long role_id;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getRole_id() {
		return role_id;
	}

	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}
}
