/*
 * Reads the display's pixel size, orients it as landscape, and wraps it with the requested scene
 * size in a CScreenSize. Returns null when either dimension is not positive.
 */
package com.wl.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 用以取得屏幕的尺寸
 * */
public class ScreenSizeUtil {
	public static CScreenSize getCScreenSize(Activity theActivity, int sceneWidth, int sceneHeight){
		CScreenSize mCScreenSize = null;
		DisplayMetrics metrics = new DisplayMetrics();
		theActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float width = metrics.widthPixels;
		float height = metrics.heightPixels;
		if(width > 0 && height > 0){
			// Swapping makes width the larger side, e.g. a portrait reading of 480 x 800 is stored
			// as width 800, height 480.
			if(height > width){//如果高度大于宽度，就进行纠正
				float tmpWid = height;
				height = width;
				width = tmpWid;
			}
			mCScreenSize = new CScreenSize(sceneWidth, sceneHeight);
			mCScreenSize.setcHeight(height);
			mCScreenSize.setcWidth(width);
		}
		return mCScreenSize;
	}
}
