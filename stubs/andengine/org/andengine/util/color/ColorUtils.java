// Stand-in for AndEngine's ColorUtils: plain, no rendering; written from its callers.
package org.andengine.util.color;

public class ColorUtils {
	public static Color convertARGBPackedIntToColor(final int pARGB) {
		return new Color(((pARGB >> 16) & 0xFF) / 255f, ((pARGB >> 8) & 0xFF) / 255f, (pARGB & 0xFF) / 255f, ((pARGB >>> 24) & 0xFF) / 255f);
	}

	public static int convertRGBAToABGRPackedInt(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		return (Math.round(pAlpha * 255) << 24) | (Math.round(pBlue * 255) << 16) | (Math.round(pGreen * 255) << 8) | Math.round(pRed * 255);
	}
}
