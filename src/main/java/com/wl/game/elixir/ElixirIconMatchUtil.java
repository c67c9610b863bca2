/*
 * Maps an icon string to an elixir icon ID; as written it returns -1 for every input.
 */
package com.wl.game.elixir;

public class ElixirIconMatchUtil {

	public static int getElixirIconID(String icon){
		
		if(!icon.equals("") && !icon.equals("") && !icon.equals("")){
			icon.equals("");
		}

		return -1;		
	}

}
