/*
 * Holds a result record that pairs an AttackInfo with an int id and state. Serializing it also
 * serializes the AttackInfo it holds, so a non-null AttackInfo must itself be Serializable or
 * writing fails with NotSerializableException.
 */
package com.wl.game.data;

import java.io.Serializable;

public class QmrResultInfo implements Serializable {
	private AttackInfo attackInfo;
	private int id;
	private int state;

	public AttackInfo getAttackInfo() {
		return attackInfo;
	}

	public void setAttackInfo(AttackInfo attackInfo) {
		this.attackInfo = attackInfo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
