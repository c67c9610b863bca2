/*
 * Groups the main role, NPCs, other roles and city info as one value, each with a plain getter and
 * setter. SocketData holds fields of the same four types.
 */
package com.wl.game.data;

import android.util.SparseArray;

import com.wl.util.XSparseArray;

public class SwitchCityInfo {
	private RoleInfo mainRole;
	private SparseArray<NPCInfo> npcInfos;
	private XSparseArray<RoleInfo> otherRoles;
	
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
	public XSparseArray<RoleInfo> getOtherRoles() {
		return otherRoles;
	}
	public void setOtherRoles(XSparseArray<RoleInfo> otherRoles) {
		this.otherRoles = otherRoles;
	}
	public CityInfo getCityInfo() {
		return cityInfo;
	}
	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}
	/**
	 * Declared after its accessors, and null until setCityInfo runs.
	 */
	private CityInfo cityInfo;
}
