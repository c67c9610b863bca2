/*
 * Serializable holder of a remaining purchase count, an int named allow, and a list of MjjingIten
 * entries, each stored and returned as given.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class MIjingInfo  implements Serializable{
	private int cishu;//购买剩余次数
	private int allow;
	private ArrayList<MjjingIten> list;

	public int getCishu() {
		return cishu;
	}

	public void setCishu(int cishu) {
		this.cishu = cishu;
	}

	public int getAllow() {
		return allow;
	}

	public void setAllow(int allow) {
		this.allow = allow;
	}

	public ArrayList<MjjingIten> getList() {
		return list;
	}

	public void setList(ArrayList<MjjingIten> list) {
		this.list = list;
	}

}
