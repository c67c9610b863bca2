/*
 * Serializable result holder with a msg, a name and an int status, each exposed through a getter
 * and setter; status is 0 until set.
 */
package com.wl.game.data;

import java.io.Serializable;

public class FormationLearnResultInfo implements Serializable {
	private String msg;
	private String name;
	private int status;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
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
}
