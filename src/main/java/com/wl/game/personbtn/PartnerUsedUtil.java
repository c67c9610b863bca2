/*
 * Loads the partner body sprite sheets into textures and supplies per-key animation and
 * stand-position data. loadRoleTiledTR builds a key-to-asset-path table for "r8" to "r16", then
 * gives each key its own atlas sized for that sheet, slices it into frames, loads it and returns
 * the regions by key. The offset lookups return three-int arrays for partner keys "r8" to "r16"
 * and for main-role keys "r1" to "r6". Like the animation lookup, they return null for keys they
 * don't list and throw on a null key.
 */
package com.wl.game.personbtn;

import android.text.TextUtils;

import com.wl.xmainrols.SpriteAnimSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class PartnerUsedUtil {

	/**
	 * Each call creates and loads nine new atlases, so calling it again allocates fresh textures
	 * rather than reusing earlier ones.
	 */
	public static HashMap<String, TiledTextureRegion> loadRoleTiledTR(BaseGameActivity bga) {
		
		HashMap<String, TiledTextureRegion> rolesTRMap = new HashMap<String, TiledTextureRegion>();
		//角色列表
		HashMap<String, String> rolesIMGPath = new HashMap<String, String>();
		// Keys here must match the branch names below. A key added here without a branch is
		// skipped and gets no texture.
		rolesIMGPath.put("r8", "images/partner/r8.png");
		rolesIMGPath.put("r9", "images/partner/r9.png");
		rolesIMGPath.put("r10", "images/partner/r10.png");
		rolesIMGPath.put("r11", "images/partner/r11.png");
		rolesIMGPath.put("r12", "images/partner/r12.png");
		rolesIMGPath.put("r13", "images/partner/r13.png");
		rolesIMGPath.put("r14", "images/partner/r14.png");
		rolesIMGPath.put("r15", "images/partner/r15.png");
		rolesIMGPath.put("r16", "images/partner/r16.png");
		
		
		// HashMap iteration order is unspecified, but each key is handled on its own, so the load
		// order doesn't affect the returned map.
		Iterator<Map.Entry<String, String>> iter = rolesIMGPath.entrySet().iterator();
		TiledTextureRegion tiled_TR;
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String img = entry.getKey();
			String img_path = entry.getValue();
			// Skips blank entries; with the fixed table above this never triggers.
			if(TextUtils.isEmpty(img)|| TextUtils.isEmpty(img_path)){
				continue;
			}
			// Each branch sizes the atlas for that sheet and cuts it from (0,0) into columns ×
			// rows tiles. Most roles use 2×2, and r10 and r13 use 1×4, so every sheet gives four
			// frames, matching the four durations in the stand animation.
			if(img.equals("r8")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 780, 400, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 2); 
				// load() hands the atlas to the texture manager; without it the region is defined
				// but the image is not uploaded for drawing.
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r9")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 800, 420, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 2); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r10")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 290, 720, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 1, 4); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r11")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 740, 400, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 2); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r12")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 760, 430, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 2); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r13")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 330, 560, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 1, 4); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r14")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 800, 380, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 2); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r15")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 740, 600, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 2); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}else if(img.equals("r16")){
				BitmapTextureAtlas mTextureAtlas_role_1_0 = new BitmapTextureAtlas(bga.getTextureManager(), 800, 400, TextureOptions.BILINEAR);
				tiled_TR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_role_1_0, bga, img_path, 0, 0, 2, 2); 
				mTextureAtlas_role_1_0.load();
				rolesTRMap.put(img, tiled_TR);
				
			}
			
		}
		// A key with no branch is absent from the result, so get() on it returns null.
		return rolesTRMap;
	}
	/**
	 * Uses the same table as PartnerUitl.getSpriteAnimSetForImg: every listed key shares one
	 * animation setup, and a fresh object is built on each call.
	 */
	public static SpriteAnimSet getStandSpriteAnimSetForImg(String img) {
		SpriteAnimSet spriteAnimSet = null;
		if(img.equals("r8")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r9")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r10")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r11")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r12")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r13")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r14")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r15")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}else if(img.equals("r16")){
			spriteAnimSet = new SpriteAnimSet(new long[]{200,200,200,200},0,3, true);
		}
		return spriteAnimSet;
	}
	
	/**
	 * 获取伙伴站立的位置偏移
	 * @param img
	 * @return
	 */
	public static int[] getStandSpriteAnimLocForImg(String img) {
		// Each array has three ints, and only r15 sets the third to a nonzero value (50). Unlisted
		// keys, main-role keys among them, return null.
		int[] loc = null;
		if(img.equals("r8")){
			loc = new int[]{100,-11,0};
		}else if(img.equals("r9")){
			loc = new int[]{90,-21,0};
		}else if(img.equals("r10")){
			loc = new int[]{14,-4,0};
		}else if(img.equals("r11")){
			loc = new int[]{85,-39,0};
		}else if(img.equals("r12")){
			loc = new int[]{110,-19,0};
		}else if(img.equals("r13")){
			loc = new int[]{65,-1,0};
		}else if(img.equals("r14")){
			loc = new int[]{65,1,0};
		}else if(img.equals("r15")){
			loc = new int[]{70,-84,50};
		}else if(img.equals("r16")){
			loc = new int[]{106,-20,0};
		}
		return loc;
	}
	/**
	 * 获取站立的位置偏移
	 * @param img
	 * @return
	 */
	public static int[] getStandSpriteAnimLocForMainImg(String img) {
		// Covers main-role keys r1 to r6 only. Partner keys r8 to r16 return null here, so the
		// lookup must match the key's family.
		int[] loc = null;
		if(img.equals("r1")){
			loc = new int[]{10,-10,0};
		}else if(img.equals("r2")){
			loc = new int[]{-38,-24,0};
		}else if(img.equals("r3")){
			loc = new int[]{38,5,0};
		}else if(img.equals("r4")){
			loc = new int[]{38,0,0};
		}else if(img.equals("r5")){
			loc = new int[]{15,-19,0};
		}else if(img.equals("r6")){
			loc = new int[]{14,-48,0};
		}
		return loc;
	}
}
