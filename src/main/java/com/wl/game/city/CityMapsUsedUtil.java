/*
 * Loads a city map image as a texture region by looking up a map key in a fixed table of asset
 * paths and loading the matching image through CreateTextureRegionUtil. A null, unknown or
 * unreadable key yields null.
 */
package com.wl.game.city;

import android.text.TextUtils;

import com.wl.util.CreateTextureRegionUtil;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class CityMapsUsedUtil {
	public static TextureRegion loadMapTR(BaseGameActivity bga, String mapImg){
		if(mapImg!=null){
			// The table is rebuilt on every call, and only the keys m1 to m6 resolve.
			HashMap<String, String> mapsIMGPath = new HashMap<String, String>();
			mapsIMGPath.put("m1", "images/city/m1.jpg");
			mapsIMGPath.put("m2", "images/city/m2.jpg");
			mapsIMGPath.put("m3", "images/city/m3.jpg");
			mapsIMGPath.put("m4", "images/city/m4.jpg");
			mapsIMGPath.put("m5", "images/city/m5.jpg");
			mapsIMGPath.put("m6", "images/city/m6.jpg");
			
			String img_path = mapsIMGPath.get(mapImg);
			// An unknown key gives a null path, which TextUtils.isEmpty treats as empty, so no
			// load is attempted.
			if(!TextUtils.isEmpty(img_path)){
				try {
					return CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, img_path);
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
}
