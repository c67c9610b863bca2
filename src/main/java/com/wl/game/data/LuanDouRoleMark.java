package com.wl.game.data;

import java.io.Serializable;

/**
 * Key of a brawl player: role_id and sid together. Lookups build new instances, so equality
 * and hash code are taken over both values.
 */
public class LuanDouRoleMark implements Serializable {
	private long role_id;
	private int sid;

	public LuanDouRoleMark() {
	}

	public LuanDouRoleMark(long role_id, int sid) {
		this.role_id = role_id;
		this.sid = sid;
	}

	public long getRole_id() {
		return role_id;
	}

	public void setRole_id(long role_id) {
		this.role_id = role_id;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LuanDouRoleMark)) {
			return false;
		}
		LuanDouRoleMark other = (LuanDouRoleMark) o;
		return role_id == other.role_id && sid == other.sid;
	}

	@Override
	public int hashCode() {
		return (int) (role_id ^ (role_id >>> 32)) * 31 + sid;
	}
}
