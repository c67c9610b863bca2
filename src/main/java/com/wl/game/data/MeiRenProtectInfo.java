/*
 * Serializable pair of ints, an hour count and a yuanbao payment, with a fixed serialVersionUID so
 * the stream form stays loadable when fields change.
 */
package com.wl.game.data;

import java.io.Serializable;

public class MeiRenProtectInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private int hasHours;
	private int payYuanbao;

	public int getPayYuanbao() {
		return payYuanbao;
	}
	public void setPayYuanbao(int payYuanbao) {
		this.payYuanbao = payYuanbao;
	}
	public int getHasHours() {
		return hasHours;
	}
	public void setHasHours(int hasHours) {
		this.hasHours = hasHours;
	}

}
