/*
 * Builds an item info panel and returns it unattached, and offers ways to hide it or toggle it.
 * zbinfo creates three fonts once per instance and reloads the frame image and texture pack on
 * every call. It then lays out four texts from the passed strings, two separator lines, the passed
 * ui region inside a frame, and three buttons tagged 1 to 3 that it registers on the HUD. The btn
 * listener hides the panel and unregisters the buttons, while cp toggles visibility and
 * registration. Both act on the latest sp_bg and hud, so zbinfo must run first.
 */
package com.wl.util;

import java.io.IOException;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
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

public class ZBinfo {
	private TextureRegion zbinfo_bg;
	private Font Font_lanseda;
	private Font Font_lansexiaon;
	private Font Font_chengse;
	/**
	 * Replaced by each zbinfo call, so the listener and cp only ever act on the newest panel.
	 */
	Sprite sp_bg;
	private TexturePackTextureRegionLibrary mTexturePack_left_person;
	/**
	 * Kept so that touch areas are registered and unregistered on the same HUD the buttons were
	 * added to.
	 */
	HUD hud;

	public ButtonSprite.OnClickListener btn = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Hiding happens only when the panel is visible, so a click that arrives while it is
			// hidden changes nothing.
			if (sp_bg.isVisible()) {
				// Tags 1, 2 and 3 are the three buttons set in zbinfo, and getChildByTag finds
				// them among the panel's direct children.
				hud.unregisterTouchArea((ITouchArea)sp_bg.getChildByTag(1));
				hud.unregisterTouchArea((ITouchArea)sp_bg.getChildByTag(2));
				hud.unregisterTouchArea((ITouchArea)sp_bg.getChildByTag(3));
				sp_bg.setVisible(false);
			}
		}
	};
	public Sprite zbinfo(BaseGameActivity bga,int x,int y,TextureRegion ui,String name,String xinxi,String xuqiu,String shoujia,HUD hud) {
		this.hud=hud;
		// The fonts are made once per ZBinfo and reused by later calls, even calls that pass a
		// different activity.
		if (Font_lanseda == null) {
			Font_lanseda = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
				       TextureOptions.BILINEAR, 20,true,
				       ColorUtils.convertRGBAToABGRPackedInt(1f, 1f, 0f, 1f));
			Font_lansexiaon = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
				       TextureOptions.BILINEAR, 14,true,
				       ColorUtils.convertRGBAToABGRPackedInt(1f, 1f, 0f, 1f));
			Font_chengse = FontFactory.create(bga.getFontManager(),bga.getTextureManager(),512,512,
				       TextureOptions.BILINEAR, 14,true,
				       ColorUtils.convertRGBAToABGRPackedInt(0f, 0.6f, 1f, 1f));
			Font_lanseda.load();
			Font_lansexiaon.load();
			Font_chengse.load();
		}
		// Unlike the fonts, the frame image and the pack are reloaded on each call; load errors
		// are printed and not rethrown.
		try {
			zbinfo_bg = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/zb_info/zb_info_kuang.png");
			TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(),bga.getTextureManager());
	    	TexturePack textureleft_views = texturePackLoader.loadFromAsset("images/zb_info/zb_info.xml","images/zb_info/");
	    	textureleft_views.loadTexture();
			mTexturePack_left_person = textureleft_views.getTexturePackTextureRegionLibrary();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		sp_bg = new Sprite(x, y, zbinfo_bg,
				bga.getVertexBufferObjectManager());
		TextureRegion TR_zb_info_line = mTexturePack_left_person.get(3);
		
		TextureRegion TR_zb_btn_up = mTexturePack_left_person.get(0);
		TextureRegion TR_zb_btn_down = mTexturePack_left_person.get(1);
		TextureRegion TR_zb_kuang = mTexturePack_left_person.get(2); 
		
		
		
		// The text rows start at y 12, 35, 99 and 160, and the separators at 91 and 152 fall
		// between the xinxi, xuqiu and shoujia texts.
		Text mingchengText = new Text(12, 12, Font_lanseda, name,bga.getVertexBufferObjectManager());
		Text xinxiText = new Text(13, 35, Font_chengse, xinxi,bga.getVertexBufferObjectManager());
		Text xuqiuText = new Text(12, 99, Font_lansexiaon, xuqiu,bga.getVertexBufferObjectManager());
		Text shoujiaText = new Text(12, 160, Font_chengse, shoujia,bga.getVertexBufferObjectManager());
		
		Sprite zb_info_line = new Sprite(12, 91, TR_zb_info_line, bga.getVertexBufferObjectManager());
		Sprite zb_info_line2 = new Sprite(12, 152, TR_zb_info_line, bga.getVertexBufferObjectManager());
		Sprite zb_kuang = new Sprite(173, 13, TR_zb_kuang, bga.getVertexBufferObjectManager());
		// The passed region is drawn at (5, 5) inside the frame, so relative to the panel it
		// starts at (178, 18).
		Sprite uiSprite = new Sprite(5, 5, ui, bga.getVertexBufferObjectManager());
		zb_kuang.attachChild(uiSprite);
		// All three buttons share the btn listener and the same images; they differ only in tag
		// and in x (11, 89, 167, so 78 pixels apart).
		ButtonSprite zb_btn = new ButtonSprite(11,182, TR_zb_btn_up, TR_zb_btn_down,TR_zb_btn_down, bga.getVertexBufferObjectManager(),btn);  
		zb_btn.setTag(1);
		ButtonSprite zb_btn1 = new ButtonSprite(89,182, TR_zb_btn_up, TR_zb_btn_down,TR_zb_btn_down, bga.getVertexBufferObjectManager(),btn);  
		zb_btn1.setTag(2);
		ButtonSprite zb_btn2 = new ButtonSprite(167,182, TR_zb_btn_up, TR_zb_btn_down,TR_zb_btn_down, bga.getVertexBufferObjectManager(),btn);  
		zb_btn2.setTag(3);
		
		sp_bg.attachChild(zb_info_line);
		sp_bg.attachChild(zb_info_line2);
		sp_bg.attachChild(zb_btn);
		sp_bg.attachChild(zb_btn1);
		sp_bg.attachChild(zb_btn2);
		sp_bg.attachChild(zb_kuang);
		sp_bg.attachChild(mingchengText);
		sp_bg.attachChild(xinxiText);
		sp_bg.attachChild(xuqiuText);
		sp_bg.attachChild(shoujiaText);
		
		// The buttons respond only once they are registered here, and the listener removes these
		// same registrations.
		hud.registerTouchArea(zb_btn);
		hud.registerTouchArea(zb_btn2);
		hud.registerTouchArea(zb_btn1);
		return sp_bg;
	}
	// Toggles the panel; when shown again, its touchable children are re-registered on the HUD
	public void cp() {
		if (sp_bg.isVisible()) {
			sp_bg.setVisible(false);
			// Only direct children are visited, so the sprite nested inside the frame is never
			// registered or unregistered here.
			for (int i = 0; i < sp_bg.getChildCount(); i++) {
				IEntity entity = sp_bg.getChildByIndex(i);
				if (entity instanceof ITouchArea) {
					hud.unregisterTouchArea((ITouchArea)entity);
				}
			}
		}else {
			sp_bg.setVisible(true);
			for (int i = 0; i < sp_bg.getChildCount(); i++) {
				IEntity entity = sp_bg.getChildByIndex(i);
				if (entity instanceof ITouchArea) {
					// Removing first keeps an area that is still registered from being added to
					// the HUD twice.
					hud.unregisterTouchArea((ITouchArea)entity);
					hud.registerTouchArea((ITouchArea)entity);
				}
			}
		}
	}
}
