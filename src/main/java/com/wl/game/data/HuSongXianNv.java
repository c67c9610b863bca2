/*
 * Keeps two count-and-limit pairs and a list of XianNv entries behind plain getters and setters.
 * The list is stored by reference.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class HuSongXianNv implements Serializable {
	/**
	 * The setters enforce nothing. Keeping rob within max_rob and guard within max_guard is up to
	 * the code that fills the object.
	 */
	private int rob;
	private int max_rob;
	private int guard;
	private int max_guard;
	private ArrayList<XianNv> list;

	public int getRob() {
		return rob;
	}

	public void setRob(int rob) {
		this.rob = rob;
	}

	public int getMax_rob() {
		return max_rob;
	}

	public void setMax_rob(int max_rob) {
		this.max_rob = max_rob;
	}

	public int getGuard() {
		return guard;
	}

	public void setGuard(int guard) {
		this.guard = guard;
	}

	public int getMax_guard() {
		return max_guard;
	}

	public void setMax_guard(int max_guard) {
		this.max_guard = max_guard;
	}

	public ArrayList<XianNv> getList() {
		return list;
	}

	public void setList(ArrayList<XianNv> list) {
		this.list = list;
	}

}
