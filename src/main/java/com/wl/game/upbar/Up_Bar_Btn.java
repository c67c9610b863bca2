/*
 * Holds the activity, HUD and engine for a top function bar. init loads a texture pack described
 * by an XML asset and keeps its region library for the bar's buttons. creatui has an empty body,
 * and none of the button fields are assigned in this class.
 */
package com.wl.game.upbar;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class Up_Bar_Btn {

	/** 屏幕*/
	HUD hud;
	Engine mEngine;
	
	/**界面相关 context  scene ui*/
	BaseGameActivity bga;
	/**
	 * Stays null until init parses and loads the pack.
	 */
	private TexturePackTextureRegionLibrary mTexturePack_town;
	
	private  ButtonSprite qmr_btn,wold_boss,erverdayTarget_btn,zhaocai_btn,worldMap_btn,jjc_btn,yuanqigu_btn;
	
	public ButtonSprite.OnClickListener onClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.getTag();

		}
	};
	
	
	public Up_Bar_Btn(BaseGameActivity bga, HUD hud,Engine mEngine) {
		this.hud = hud;
		this.bga = bga;
		this.mEngine = mEngine;
	}
	
	public void init(){
		
		try {
			
			TexturePack texturePack_views;
		
			// The XML lists the regions, and the second path is the folder where its images are
			// read from.
			texturePack_views = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/up_bar_btn/up_bar_btn.xml", "images/up_bar_btn/");

			// Sends the pack's texture to the texture manager so its regions can be drawn.
			texturePack_views.loadTexture();

			mTexturePack_town = texturePack_views.getTexturePackTextureRegionLibrary();

		} catch (TexturePackParseException e) {
			// On a parse error the region library stays null.
			e.printStackTrace();
		}
		
	}
	
	public void creatui(){
		
	}
	
}
