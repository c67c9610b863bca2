/*
 * Holds a ranking row with a long id, level, name and num. Each field starts at its Java default
 * (0 or null) and keeps whatever a setter last stored, with no range or order check.
 */
package com.wl.game.data;

import java.io.Serializable;

public class RankList implements Serializable {
	private long id;
	private int level;
	private String name;
	private int num;

	public void setId(long id) {
		this.id = id;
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

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
