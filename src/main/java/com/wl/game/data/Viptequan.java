/*
 * Holds an entry with an id, a title, a body and a yuanbao amount. Instances sit in the list of
 * VipInfo and are serialized along with it.
 */
package com.wl.game.data;

import java.io.Serializable;

public class Viptequan implements Serializable {
	private String body;
	private int id;
	private String title;
	private int yuanbao;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}
}
