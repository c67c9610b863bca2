/*
 * Serializable pair of a long id and a name, both with getters and setters.
 */
package com.wl.game.data;

import java.io.Serializable;

public class MjjingIten implements Serializable {
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
