/*
 * Holds three Strings. exp is kept as text rather than a number, so any arithmetic on it requires
 * the caller to parse it first.
 */
package com.wl.game.data;

import java.io.Serializable;

public class SaoDangItem implements Serializable {
	private String exp;
	private String item;
	private String name;

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
