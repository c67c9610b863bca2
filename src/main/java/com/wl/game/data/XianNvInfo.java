/*
 * Carries a list of HusongInfo entries together with a yuanbao count as one serializable pair; the
 * list getter hands back the stored list itself.
 */
package com.wl.game.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 侠女
 * 
 * 
 */
public class XianNvInfo implements Serializable {

	ArrayList<HusongInfo> list;// 按鈕數量
	int yuanbao;// 当前拥有元宝

	public ArrayList<HusongInfo> getList() {
		return list;
	}

	public void setList(ArrayList<HusongInfo> list) {
		this.list = list;
	}

	public int getYuanbao() {
		return yuanbao;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

}
