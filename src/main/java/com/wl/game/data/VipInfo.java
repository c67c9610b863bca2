/*
 * Holds a title, body text, the next level with its yuanbao figure, and a list of Viptequan
 * entries. The values are stored as given, and nothing checks that next_level or
 * next_level_yuanbao are positive.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

public class VipInfo implements Serializable {
	private String body;
	/**
	 * The getter returns the stored ArrayList itself, so adding or removing entries through it
	 * changes this object. It is null until setList is called.
	 */
	private ArrayList<Viptequan> list;
	private int next_level;
	private int next_level_yuanbao;
	private String title;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public ArrayList<Viptequan> getList() {
		return list;
	}

	public void setList(ArrayList<Viptequan> list) {
		this.list = list;
	}

	public int getNext_level() {
		return next_level;
	}

	public void setNext_level(int next_level) {
		this.next_level = next_level;
	}

	public int getNext_level_yuanbao() {
		return next_level_yuanbao;
	}

	public void setNext_level_yuanbao(int next_level_yuanbao) {
		this.next_level_yuanbao = next_level_yuanbao;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
