/*
 * Mutable pair of float coordinates, read and written through getters and setters, with no other
 * logic.
 */
package com.wl.util;

/**
 * A point in entity coordinates.
 */
public class XPoint {
	private float x;
	private float y;

	public XPoint(float x, float y) {
		this.x = x;
		this.y = y;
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
}
