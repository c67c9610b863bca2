/*
 * Holds a level, a use value, a yueli amount and a list of Skill_listinfo entries, each returned
 * exactly as last set.
 */
package com.wl.game.data;

import java.util.ArrayList;

public class SkillInfo {
	private int level;

	public int getUse() {
		return use;
	}

	public void setUse(int use) {
		this.use = use;
	}

	private int use;

	public ArrayList<Skill_listinfo> getSkill_listinfos() {
		return skill_listinfos;
	}

	/**
	 * Keeps the list reference it is given, so changes to that list show through the getter. The
	 * list is null until this is called.
	 */
	public void setSkill_listinfos(ArrayList<Skill_listinfo> skill_listinfos) {
		this.skill_listinfos = skill_listinfos;
	}

	public int getYueli() {
		return yueli;
	}

	public void setYueli(int yueli) {
		this.yueli = yueli;
	}

	private ArrayList<Skill_listinfo> skill_listinfos;
	private int yueli;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
