/*
 * Builds a task window on the given scene and returns that same scene. Each call creates and loads
 * eight fonts, then loads a background image and a texture pack from assets and keeps the pack's
 * region library in a field. The background sprite at (x, y) becomes the root of a small tree:
 * header, title, content, arrow, two side pieces, a close piece and one button, each placed
 * relative to its parent. Only the button is registered as a touch area. The library must be
 * loaded before any region is looked up.
 */
package com.wl.util;

import java.io.IOException;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class Task {
	/**
	 * Holds the scene from the most recent taskUI call and is overwritten each time.
	 */
	Scene scene;
	private Font jineng_font;
	private Font btnhover_font;
	private Font btn_font;
	private Font shengming_font;
	private Font shengwang_font;
	private Font mingheng_font;
	private Font zhanli_font;
	private Font jingyan_font;
	
	private TextureRegion background;

	public Scene taskUI(BaseGameActivity bga,Scene scene,int x,int y){
		this.scene=scene;
		// Fonts from an earlier call are unloaded before new ones are created.
		if (mingheng_font != null) {
			mingheng_font.unload();
			shengwang_font.unload();
			btn_font.unload();
			btnhover_font.unload();
			shengming_font.unload();
			zhanli_font.unload();
			jineng_font.unload();
			jingyan_font.unload();
		}
		// Each font gets its own 512 by 512 atlas, bilinear filtering and antialiasing; only the
		// size (14, 16 or 17) and the colour differ, given as RGBA floats from 0 to 1 and packed
		// as ABGR.
		mingheng_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 16,true,
			       ColorUtils.convertRGBAToABGRPackedInt(0f, 0f, 0f, 1f));
		shengwang_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 16,true,
			       ColorUtils.convertRGBAToABGRPackedInt(0f, 0f, 1f, 1f));
		shengming_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 14,true,
			       ColorUtils.convertRGBAToABGRPackedInt(0f, .95f, .98f, 1f));
		zhanli_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 14,true,
			       ColorUtils.convertRGBAToABGRPackedInt(1f, .76f, 0f, 1f));
		jineng_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 14,true,
			       ColorUtils.convertRGBAToABGRPackedInt(.98f, 0f, 1f, 1f));
		jingyan_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 14,true,
			       ColorUtils.convertRGBAToABGRPackedInt(1f, 0f, 0f, 1f));
		btn_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 17,true,
			       ColorUtils.convertRGBAToABGRPackedInt(1f, 1f, 1f, 1f));
		btnhover_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
			       TextureOptions.BILINEAR, 17,true,
			       ColorUtils.convertRGBAToABGRPackedInt(0f, 1f, .99f, 1f));
		// Text drawn with these fonts can only render once they are loaded into the texture
		// manager.
		mingheng_font.load();
		shengwang_font.load();
		btn_font.load();
		btnhover_font.load();
		shengming_font.load();
		zhanli_font.load();
		jineng_font.load();
		jingyan_font.load();
		// The image and the pack are read again on every call; an IOException or parse error is
		// only printed, so execution carries on past this block.
		try {
			background = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/task/workbg.jpg");
			TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(),bga.getTextureManager());
	    	TexturePack texturePack_views;
			// The XML gives where each region sits in the pack image, and the second argument is
			// the asset folder that the image path inside it is resolved against.
			texturePack_views = texturePackLoader.loadFromAsset("images/task/task.xml","images/task/");
			texturePack_views.loadTexture();
			// The regions below are fetched from this library by numeric id, 0 through 10, so each
			// id used must exist in the pack description.
			mTexturePack_town = texturePack_views.getTexturePackTextureRegionLibrary();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		// Every other sprite's coordinates are relative to this root, so changing (x, y) moves the
		// whole window.
		Sprite sp_bg = new Sprite(x, y, background,
				bga.getVertexBufferObjectManager());
		sp_bg.setZIndex(0);
		//top
		TextureRegion TR_top = mTexturePack_town.get(9);
        Sprite top = new Sprite(164, -20, TR_top, bga.getVertexBufferObjectManager());
        top.setZIndex(5);
        TextureRegion TR_work = mTexturePack_town.get(10);
        // Coordinates nest: work sits at (92, 11) inside top, which sits at (164, -20) inside the
        // background, so on screen it lands at (x + 256, y - 9).
        Sprite work = new Sprite(92,11, TR_work, bga.getVertexBufferObjectManager());
        work.setZIndex(5);
        top.attachChild(work);
        //title
        TextureRegion TR_tit = mTexturePack_town.get(8);
        Sprite tit = new Sprite(56, 49, TR_tit, bga.getVertexBufferObjectManager());
        tit.setZIndex(5);
        TextureRegion TR_name = mTexturePack_town.get(6);
        Sprite name = new Sprite(12,11, TR_name, bga.getVertexBufferObjectManager());
        name.setZIndex(5);
        tit.attachChild(name);
        //content
        TextureRegion TR_content = mTexturePack_town.get(3);
        Sprite content = new Sprite(56, 99, TR_content, bga.getVertexBufferObjectManager());
        content.setZIndex(5);
        
        TextureRegion TR_need = mTexturePack_town.get(7);
        Sprite need = new Sprite(12,8, TR_need, bga.getVertexBufferObjectManager());
        need.setZIndex(5);
        content.attachChild(need);
         
        //xunlu
        TextureRegion TR_btn = mTexturePack_town.get(0);
        TextureRegion TR_btnover = mTexturePack_town.get(1);
        // The pressed and disabled states share the same highlighted region, so only the normal
        // state looks different.
        ButtonSprite xunlu = new ButtonSprite(112, 242, TR_btn, TR_btnover, TR_btnover, bga.getVertexBufferObjectManager());  
		xunlu.setZIndex(5);
		
		//jiantou
        TextureRegion TR_jiantou = mTexturePack_town.get(4);
        Sprite jiantou = new Sprite(67, 242, TR_jiantou, bga.getVertexBufferObjectManager());
        jiantou.setZIndex(5);
        
        //left_right
        TextureRegion TR_left = mTexturePack_town.get(5);
        Sprite left = new Sprite(-35, -15, TR_left, bga.getVertexBufferObjectManager());
        need.setZIndex(5);
        
        // The right piece reuses the left region, turned 180 degrees, and sits 572 pixels to the
        // right of the left one (537 minus -35).
        Sprite right = new Sprite(537, -15, TR_left, bga.getVertexBufferObjectManager());
        right.setRotation(180);
        //close
        TextureRegion TR_close = mTexturePack_town.get(2);
        Sprite close = new Sprite(553, -17, TR_close, bga.getVertexBufferObjectManager());
        close.setZIndex(5);
        
        sp_bg.attachChild(top);
 		sp_bg.attachChild(tit);
 		sp_bg.attachChild(content);
 		sp_bg.attachChild(left);
 		sp_bg.attachChild(right);
 		sp_bg.attachChild(xunlu);
        sp_bg.attachChild(jiantou);
        // Without this registration the scene would not pass touches to the button.
        scene.registerTouchArea(xunlu);
        
        sp_bg.attachChild(close);
		scene.attachChild(sp_bg);
		// With binding on ACTION_DOWN, later move and up events of the same touch go to the area
		// first pressed, even after the finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	/**
	 * Set by each taskUI call and read later in that same call.
	 */
	private TexturePackTextureRegionLibrary mTexturePack_town;

}
