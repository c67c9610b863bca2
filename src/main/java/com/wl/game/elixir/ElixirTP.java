/*
 * Names the frame indices in the elixir texture pack; each constant is the previous one plus 1,
 * from 0 up to 8.
 */
package com.wl.game.elixir;

public interface ElixirTP {

	/**
	 * Because each ID is derived from the one before it, inserting a constant shifts every ID
	 * after it by one.
	 */
	public static final int ELIXIR_ADD_ID = 0;
	
	public static final int ELIXIR_LABEL_1_ID = ELIXIR_ADD_ID + 1;
	public static final int ELIXIR_LABEL_2_ID = ELIXIR_LABEL_1_ID + 1;		
	public static final int ELIXIR_LABEL_3_ID = ELIXIR_LABEL_2_ID + 1;
	public static final int ELIXIR_LABEL_4_ID = ELIXIR_LABEL_3_ID + 1;
	
	//显示跳出来文字的bg
	public static final int ELIXIR_SHOW_NAME_BG_ID = ELIXIR_LABEL_4_ID + 1;		
	//炼丹后显示信息的bg
	public static final int ELIXIR_SHWOINFO_BG_ID = ELIXIR_SHOW_NAME_BG_ID + 1;
	/**
	 * Works out to 7; ELIXIR_TITLE_ID is 8.
	 */
	public static final int ELIXIR_SMALL_BG_ID = ELIXIR_SHWOINFO_BG_ID + 1;
	public static final int ELIXIR_TITLE_ID = ELIXIR_SMALL_BG_ID + 1;
}
