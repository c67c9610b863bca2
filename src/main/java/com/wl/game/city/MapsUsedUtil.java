/*
 * Loads the player-role sprite sheets and returns them keyed r1 to r6. Each sheet gets its own
 * 1024x1024 bilinear atlas, is cut into a tiled region and is loaded before being added to the
 * map.
 */
package com.wl.game.city;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MapsUsedUtil {

	/**
	 * 加载角色TR
	 */
	public static HashMap <String, TiledTextureRegion> loadRoleTiledTR (BaseGameActivity bga) {
		
		HashMap <String, TiledTextureRegion> rolesTRMap = new HashMap <String, TiledTextureRegion> ();
		// Key-to-asset-path table; HashMap iteration order is unspecified, but each entry is
		// loaded on its own, so order does not matter.
		HashMap <String, String> rolesIMGPath = new HashMap <String, String> ();
		rolesIMGPath.put ("r1", "images/roles/role_1_0.png");
		rolesIMGPath.put ("r2", "images/roles/role_1_1.png");
		rolesIMGPath.put ("r3", "images/roles/role_2_0.png");
		rolesIMGPath.put ("r4", "images/roles/role_2_1.png");
		rolesIMGPath.put ("r5", "images/roles/role_3_0.png");
		rolesIMGPath.put ("r6", "images/roles/role_3_1.png");
		
		Iterator<Map.Entry<String, String>> iter = rolesIMGPath.entrySet ().iterator ();
		while (iter.hasNext ()) {
			Map.Entry<String, String> entry = iter.next ();
			String img = entry.getKey ();
			String img_path = entry.getValue ();
			// Entries with an empty key or path are skipped and are absent from the result.
			if (!TextUtils.isEmpty (img) && !TextUtils.isEmpty (img_path)) {
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		        // The sheet is placed at x=458, y=0 inside the atlas and split into 3 columns by 4
		        // rows, giving 12 frames.
		        TiledTextureRegion tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 458, 0, 3, 4);
		        // load() hands the atlas to the texture manager so the region can be drawn.
		        mTextureAtlas_role_1_0.load();
		        
		        rolesTRMap.put (img, tiled_TR);
			}
		}
		
		return rolesTRMap;
	}
}
