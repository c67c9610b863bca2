/*
 * Serializable result holder with a msg, a name and a buy_fahun int, each exposed through a getter
 * and setter.
 */
package com.wl.game.data;

import java.io.Serializable;

public class FormationGuanzhuResultInfo implements Serializable {
	private int buy_fahun;
	private String msg;
	private String name;

	public int getBuy_fahun() {
		return buy_fahun;
	}

	public void setBuy_fahun(int buy_fahun) {
		this.buy_fahun = buy_fahun;
	}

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
}
