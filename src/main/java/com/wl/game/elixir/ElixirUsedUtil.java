/*
 * Turns a material image key such as "c3" into a frame index for a material texture.
 */
package com.wl.game.elixir;

/**
 *  类描述：获取材料的ID
*/
public class ElixirUsedUtil {

	/**
	 * The numbers do not follow the key order; for example, "c2" gives 11 and "c10" gives 1.
	 */
	public static int getCailiaoID(String img){
		
		// Any key not listed keeps this default of 1, the same result as "c10", so an unknown key
		// is indistinguishable from "c10".
		int itemID = 1;
		
		// img must not be null, because equals is called on it.
		if(img.equals("c1")){
			itemID = 0;
		}else if(img.equals("c2")){
			itemID = 11;
		}else if(img.equals("c3")){
			itemID = 13;
		}else if(img.equals("c4")){
			itemID = 14;
		}else if(img.equals("c5")){
			itemID = 15;
		}else if(img.equals("c6")){
			itemID = 16;
		}else if(img.equals("c7")){
			itemID = 17;
		}else if(img.equals("c8")){
			itemID = 18;
		}else if(img.equals("c9")){
			itemID = 19;
		}else if(img.equals("c10")){
			itemID = 1;
		}else if(img.equals("c11")){
			itemID = 2;
		}else if(img.equals("c12")){
			itemID = 3;
		}else if(img.equals("c13")){
			itemID = 4;
		}else if(img.equals("c14")){
			itemID = 5;
		}else if(img.equals("c15")){
			itemID = 6;
		}else if(img.equals("c16")){
			itemID = 7;
		}else if(img.equals("c17")){
			itemID = 8;
		}else if(img.equals("c18")){
			itemID = 9;
		}else if(img.equals("c19")){
			itemID = 10;
		}else if(img.equals("c20")){
			itemID = 12;
		}		
		
		return itemID;
	}
	
}
