/*
 * Serializable record of a long id, an image name and a name; all three have getters and setters
 * and start as 0 or null.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ElixirHuobanInfo implements Serializable {
	private long id;
	private String img;
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
