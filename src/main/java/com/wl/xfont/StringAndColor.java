/*
 * Pairs a piece of text with the packed ARGB color that ChangeColorText applies to the Text it
 * builds for that piece.
 */
package com.wl.xfont;

public class StringAndColor {

	private String content;
	private int argbColor;

	public StringAndColor(int argbColor, String content) {
		this.content = content;
		this.argbColor = argbColor;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getArgbColor() {
		return argbColor;
	}

	public void setArgbColor(int argbColor) {
		this.argbColor = argbColor;
	}

}
