/*
 * Converts 0 to 255 channel values to an AndEngine Color by float division, so 255 becomes 1 and
 * 128 about 0.502.
 */
package com.wl.util;

import org.andengine.util.color.Color;

public class Util {
	public static Color coverARGB255ToFloat(int red,int greed,int blue,int alpha) {
		return new Color(red/255f,greed/255f,blue/255f,alpha/255f);
	}
	
	public static Color coverRGB255ToFloat(int red,int greed,int blue) {
		return new Color(red/255f,greed/255f,blue/255f);
	}
}
