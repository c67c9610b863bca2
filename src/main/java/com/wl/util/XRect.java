package com.wl.util;

/**
 * A rectangle in entity coordinates; it starts at (0, 0) with the given size.
 */
public class XRect {
	private float x;
	private float y;
	private float width;
	private float height;

	public XRect(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
