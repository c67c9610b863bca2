/*
 * Holds four ints: icon, npc, position and status. Here icon is an int code, unlike the String
 * icon fields in the other records.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Status_Button implements Serializable {
	private int icon;
	private int npc;
	private int position;
	private int status;

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getNpc() {
		return npc;
	}

	public void setNpc(int npc) {
		this.npc = npc;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
