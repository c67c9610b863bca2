/*
 * Holds five int settings: type, two paddings and two padding moves. Getters and setters read and
 * write them with no checks on their values.
 */
package com.wl.util;

public class XShadowSetInfo {
	
	
	private int type;
	private int leftPadding;
	private int bottomPadding;
	private int leftPaddingMove;
	private int bottomPaddingMove;
	
	/**
	 * Leaves all five values at zero.
	 */
	public XShadowSetInfo() {
	}
	
	/**
	 * Sets all five values in parameter order, with type first.
	 */
	public XShadowSetInfo( int type,int leftPadding, int bottomPadding, int leftPaddingMove,
			int bottomPaddingMove) {
		this.type = type;
		this.leftPadding = leftPadding;
		this.bottomPadding = bottomPadding;
		this.leftPaddingMove = leftPaddingMove;
		this.bottomPaddingMove = bottomPaddingMove;
	}

	/**
	 * Sets only the four padding values, so type keeps the int default of 0 until setType is
	 * called.
	 */
	public XShadowSetInfo(int leftPadding, int bottomPadding, int leftPaddingMove,
			int bottomPaddingMove) {
		this.leftPadding = leftPadding;
		this.bottomPadding = bottomPadding;
		this.leftPaddingMove = leftPaddingMove;
		this.bottomPaddingMove = bottomPaddingMove;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLeftPadding() {
		return leftPadding;
	}

	public void setLeftPadding(int leftPadding) {
		this.leftPadding = leftPadding;
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	public int getLeftPaddingMove() {
		return leftPaddingMove;
	}

	public void setLeftPaddingMove(int leftPaddingMove) {
		this.leftPaddingMove = leftPaddingMove;
	}

	public int getBottomPaddingMove() {
		return bottomPaddingMove;
	}

	public void setBottomPaddingMove(int bottomPaddingMove) {
		this.bottomPaddingMove = bottomPaddingMove;
	}
	
	
}
