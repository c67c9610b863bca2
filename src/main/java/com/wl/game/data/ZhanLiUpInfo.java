/*
 * Holds three Strings: an icon, a name and up_des text. All are stored exactly as given and stay
 * null until set.
 */
package com.wl.game.data;

import java.io.Serializable;

public class ZhanLiUpInfo implements Serializable {
	private String icon;
	private String name;
	private String up_des;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUp_des() {
		return up_des;
	}

	public void setUp_des(String up_des) {
		this.up_des = up_des;
	}
}
