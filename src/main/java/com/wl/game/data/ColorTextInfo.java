/*
 * Serializable pair of a content string and an int color kept with it; both have a getter and
 * setter.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ColorTextInfo implements Serializable {
	private int color;
	private String content;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
