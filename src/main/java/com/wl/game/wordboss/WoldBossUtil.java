/*
 * Maps a boss image key (r1001 to r1003) to its PNG asset path; any other key yields an empty
 * string.
 */
package com.wl.game.wordboss;

public class WoldBossUtil {

	public static String getBossPic(String img){
		String str = "";
		if(img.equals("r1001")){
			str = "images/wordboss/boss_1001.png";
		}else if(img.equals("r1002")){
			str = "images/wordboss/boss_1002.png";
		}else if(img.equals("r1003")){
			str = "images/wordboss/boss_1003.png";
		}
		
		return str;
	}
	
}
