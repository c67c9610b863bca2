/*
 * Holds a resume action string given at construction, plus an int recipe ID that is stored
 * separately.
 */
package com.wl.game.city;

public class CityResumeActionInfo {
	private String resumeActionStr;//恢复体力T;真气Z;ShengSi
	private int elixir_make_id;//item_maker_recipe 的id
	
	public CityResumeActionInfo(String resumeActionStr){
		this.resumeActionStr = resumeActionStr;
	}
	
	public String getResumeActionStr() {
		return resumeActionStr;
	}

	public void setResumeActionStr(String resumeActionStr) {
		this.resumeActionStr = resumeActionStr;
	}

	/**
	 * elixir_make_id stays 0 until this is called, and each call overwrites the previous ID rather
	 * than adding to it.
	 */
	public void addElixirMakeInfo(int pPeifangID){
		elixir_make_id = pPeifangID;
	}
	
	public int getElixirMakeInfo(){
		return elixir_make_id;
	}
}
