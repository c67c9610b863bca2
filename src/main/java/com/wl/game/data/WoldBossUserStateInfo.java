/*
 * Holds a per-player record tied to a boss by boss_id, with a long id and uid, a nickname, and an
 * hp value. Here hp is an int, while WoldBossInfo holds its hp values as longs.
 */
package com.wl.game.data;

import java.io.Serializable;

public class WoldBossUserStateInfo implements Serializable {
	private int boss_id;
	private int hp;
	private long id;
	private String nickname;
	private long uid;

	public void setBoss_id(int boss_id) {
		this.boss_id = boss_id;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
