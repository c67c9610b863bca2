/*
 * Groups four pieces of game state in one mutable holder: the map's button list, the main role, an
 * NPC lookup keyed by int through SparseArray, and the city info; each starts null until its
 * setter runs.
 */
package com.wl.game.data;

import android.util.SparseArray;

import java.util.ArrayList;

public class InitGameInfo {

	private ArrayList<Status_Button> map;
	private RoleInfo mainRole;
	private SparseArray<NPCInfo> npcInfos;
	private CityInfo cityInfo;

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this holder.
	 */
	public ArrayList<Status_Button> getMap() {
		return map;
	}
	public void setMap(ArrayList<Status_Button> map) {
		this.map = map;
	}

	public RoleInfo getMainRole() {
		return mainRole;
	}
	public void setMainRole(RoleInfo mainRole) {
		this.mainRole = mainRole;
	}

	public SparseArray<NPCInfo> getNpcInfos() {
		return npcInfos;
	}
	public void setNpcInfos(SparseArray<NPCInfo> npcInfos) {
		this.npcInfos = npcInfos;
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}
	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

}
