/*
 * Maps a role key, "r8" through "r16", to values for that role: a frame index in an icon texture
 * pack, the matching TextureRegion from a given pack, and a looping SpriteAnimSet. All three
 * methods check the same nine keys in the same order. A key added to one chain must be added to
 * the others to stay in step, and the first two methods must give each key the same index.
 */
package com.wl.game.partner;

import android.text.TextUtils;

import com.wl.xmainrols.SpriteAnimSet;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class PartnerUitl {

	/**
	 * Unknown keys fall through to 0, the same index "r10" gets, so an unmatched key looks like
	 * r10 to the caller. A null pImg throws NullPointerException because equals is called on it.
	 */
	public static int getImgIDForImg(String pImg) {
		int result = 0;
		if(pImg.equals("r8")){
			result = 7;
		}else if(pImg.equals("r9")){
			result = 8;
		}else if(pImg.equals("r10")){
			result = 0;
		}else if(pImg.equals("r11")){
			result = 1;
		}else if(pImg.equals("r12")){
			result = 2;
		}else if(pImg.equals("r13")){
			result = 3;
		}else if(pImg.equals("r14")){
			result = 4;
		}else if(pImg.equals("r15")){
			result = 5;
		}else if(pImg.equals("r16")){
			result = 6;
		}
		return result;
	}

	public static TextureRegion getImgTRForImg(TexturePackTextureRegionLibrary tp_icons, String pImg) {
		TextureRegion result = null;
		// A null pack or a null or empty key returns null instead of throwing, and any key not
		// listed below also yields null.
		if(tp_icons==null || TextUtils.isEmpty(pImg)){
			return result;
		}
		if(pImg.equals("r8")){
			result = tp_icons.get(7);
		}else if(pImg.equals("r9")){
			result = tp_icons.get(8);
		}else if(pImg.equals("r10")){
			result = tp_icons.get(0);
		}else if(pImg.equals("r11")){
			result = tp_icons.get(1);
		}else if(pImg.equals("r12")){
			result = tp_icons.get(2);
		}else if(pImg.equals("r13")){
			result = tp_icons.get(3);
		}else if(pImg.equals("r14")){
			result = tp_icons.get(4);
		}else if(pImg.equals("r15")){
			result = tp_icons.get(5);
		}else if(pImg.equals("r16")){
			result = tp_icons.get(6);
		}
		return result;
	}	
	
	/**
	 * Every listed key gets an identical, newly built SpriteAnimSet. Other keys give null, and a
	 * null img throws.
	 */
	public static SpriteAnimSet getSpriteAnimSetForImg(String img) {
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
}
