package com.wl.game.notice;

import android.graphics.Color;

/**
 * Turns the colour code of a server text run ([text, code]) into a packed ARGB colour. The codes
 * follow the quality scale the item screens use (ZhuangBeiUI): 1 white, 2 green, 3 blue,
 * 4 purple, 5 yellow, 6 orange; any other code is white.
 */
public class TextColorUtil {
	public static int getColor(int code) {
		switch (code) {
		case 2:
			return Color.GREEN;
		case 3:
			return Color.BLUE;
		case 4:
			return Color.rgb(255, 0, 210);
		case 5:
			return Color.YELLOW;
		case 6:
			return Color.rgb(255, 113, 3);
		default:
			return Color.WHITE;
		}
	}
}
