/*
 * Builds and removes a popup on the game HUD for the boss feature. loadData loads the dialog
 * texture pack and three stroke fonts, and then showBossUI or showDialogUI builds an 800x480 layer
 * holding a background, a close button and an action button. Each registered touch area is
 * recorded, so deleteSelf can unregister them before it detaches and disposes the layer under the
 * engine lock. mLayer doubles as the open flag, so showing again while a popup is open does
 * nothing. A shared click listener pulses the button, acts on its tag and then closes the popup;
 * onLoad unloads what loadData loaded.
 */
package com.wl.game.wordboss;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.data.WoldBoss_DialogInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Boss界面提示窗口
 */

public class WordBossDialogUI {

	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private TexturePack texturePack_views;
	private TexturePackTextureRegionLibrary mTexturePack_views;
	private WoldBoss_DialogInfo info;

	/**
	 * Touch areas this popup registered on the HUD; deleteSelf walks this list to unregister them.
	 */
	private ArrayList<ITouchArea> registerAreas;

	private XStrokeFont green_font;
	private XStrokeFont white_font;
	private XStrokeFont font_18;

	private Sprite bg;
	private CScreenSize cScreenSize;

	private Layer mLayer;

	/**
	 * Shared SocketData instance; showBossUI reads the boss info from it each time it builds a
	 * popup.
	 */
	private SocketData gameData ;
	public WordBossDialogUI(BaseGameActivity bga, HUD hud, Engine mEngine) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}

	/**
	 * Later show calls attach to pHUD; reset drops the old layer reference so the next show builds
	 * a fresh one there.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		reset();
	}

	/**
	 * Forgets the layer and the tracked areas without unregistering or detaching anything;
	 * afterwards isShow returns false and deleteSelf does nothing.
	 */
	public void reset() {
		registerAreas.clear();
		mLayer = null ;
	}

	/**
	 * Must run before either show method, because both read regions from mTexturePack_views; if
	 * the XML fails to parse, the trace is printed and the library stays unset.
	 */
	public void loadData() {
		try {

			texturePack_views = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset(
					"images/wordboss/WoldBoss_Dialog.xml", "images/wordboss/");
			texturePack_views.loadTexture();
			mTexturePack_views = texturePack_views.getTexturePackTextureRegionLibrary();

		} catch (TexturePackParseException e) {

			e.printStackTrace();
		}

		// Each font gets its own 256x256 bilinear atlas, so onLoad can unload them one by one.
		ITexture strokeFont_green = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_white = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_white_1 = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

		// 20 px green text with a 2 px black stroke, used for the popup message and the boss
		// heading.
		green_font = new XStrokeFont(bga.getFontManager(), strokeFont_green,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				20, true, Color.argb(255, 0x9a, 0xcc, 0x00), 2, Color.argb(
						255, 0, 0, 0));

		
		green_font.load();

		// 15 px pale yellow text with a black stroke, used for the boss description.
		white_font = new XStrokeFont(bga.getFontManager(), strokeFont_white,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				15, true, Color.argb(255, 0xfe, 0xf5, 0xb7), 2, Color.argb(
						255, 0, 0, 0));
		white_font.load();

		// 20 * 9 / 10 is integer math giving 18 px; this font draws the button labels.
		font_18 = new XStrokeFont(bga.getFontManager(), strokeFont_white_1,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
				20 * 9 / 10, true, Color.argb(255, 0xff, 0xff, 0xff), 2, Color.argb(
						255, 0, 0, 0));

		font_18.load();
	}
	
	/*
	 * 显示游跟营地显示的对话框
	 */
	
	public void showDialogUI(int tag,String msg){    //103   104  105
		
		// While a popup is open mLayer is set, so this call returns without changes.
		if(mLayer==null){
		     cScreenSize = ((GameCityActivity) bga).getmCScreenSize();
			 // The layer is registered as a touch area and tracked like the buttons, so deleteSelf
			 // removes it too.
			 mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		     registerOnTouch(hud, mLayer);

			
			TextureRegion tr_bg = mTexturePack_views.get(WoldBoss_Dialo.BG_ID);

			Sprite bg1 = new Sprite(0, 0, tr_bg, bga.getVertexBufferObjectManager());
			bg = bg1;
		    // Centers the background in the layer and shifts it 15 px down; a 400x300 background
		    // lands at (200, 105).
		    bg.setPosition((mLayer.getWidth() - bg1.getWidth()) / 2, (mLayer.getHeight() - bg1.getHeight()) / 2+15);

		

		    //关闭按钮
		     
		    TextureRegion tr_close = mTexturePack_views
						.get(WoldBoss_Dialo.CLOSE_ID);
			// Makes the close button straddle the background's top-right corner: with a 400 px
			// background and a 40x40 icon, x = 400 - 20 - 5 = 375 and y = -20 + 5 = -15.
			ButtonSprite sp_close_pic = new ButtonSprite(tr_bg.getWidth()-tr_close.getWidth()/2-5, -tr_close
						.getHeight() / 2+5, tr_close, tr_close, bga.getVertexBufferObjectManager());
		    // Tag 100 has no branch of its own in the listener, so a click on it only plays the
		    // pulse and closes the popup.
		    sp_close_pic.setTag(100);
		    sp_close_pic.setOnClickListener(clickListener);
		    
		    
		    
		    TextureRegion tr_btn_up = mTexturePack_views.get(WoldBoss_Dialo.BTN_UP_ID);
		    TextureRegion tr_btn_down = mTexturePack_views.get(WoldBoss_Dialo.BTN_DOWN_ID);
			// Centered horizontally, with the button's vertical midpoint 4 px above the
			// background's bottom edge.
			ButtonSprite sp_into_pic = new ButtonSprite((tr_bg.getWidth()-tr_btn_up.getWidth())/2,tr_bg.getHeight()-tr_btn_up.getHeight()/2-4,tr_btn_up,tr_btn_down,bga.getVertexBufferObjectManager());
			// The caller's tag picks the listener branch: 102 requests juezhan.list, 103 requests
			// Battle.info, 104 exits the LuanDou battle and 105 closes the juezhan view.
			sp_into_pic.setTag(tag);
		    sp_into_pic.setOnClickListener(clickListener);
		    
		  
		    String btn_str="点击进入";
		    
		    // Tags 104 and 105 close something, so the label switches from the enter text to the
		    // exit text.
		    if(tag==104||tag==105){
		    	btn_str="点击退出";
		    }
		    
		    Text btn_text = new Text(0, 0, font_18, btn_str, bga.getVertexBufferObjectManager());
		    // Centers the label on the button and raises it 3 px.
		    btn_text.setPosition((tr_btn_up.getWidth() - btn_text.getWidth())/2, (tr_btn_up .getHeight() - btn_text.getHeight())/2-3);
		    sp_into_pic.attachChild(btn_text);
		     
		    // The message holds up to 100 characters and wraps CJK-style at 220 px, and is then
		    // centered on the background 8 px above the middle.
		    Text description =new Text(0, 0, green_font, msg,100,new TextOptions(
					AutoWrap.CJK, 220f), bga.getVertexBufferObjectManager());

			description.setPosition((bg.getWidth() - description.getWidth())
					/ 2, (bg.getHeight() - description.getHeight())
					/ 2-8);
		   
		    
		    
			// Buttons are registered on the HUD itself and recorded, so deleteSelf can remove
			// them.
			registerOnTouch(hud, sp_close_pic);
			registerOnTouch(hud, sp_into_pic);
			bg.attachChild(sp_close_pic);
			bg.attachChild(sp_into_pic);
			bg.attachChild(description);
			
		    mLayer.attachChild(bg);
			hud.attachChild(mLayer);
		}
		
		
		
		
	}
	
	/*
	 * cishi  为boss的UI 
	 */
	public void showBossUI(){

		if(mLayer==null){
			
			// Kept in a field because the tag 101 click handler reads map_id from it after this
			// method returns.
			info = gameData.getWoldBoss_DialogInfo();
			
			
		    cScreenSize = ((GameCityActivity) bga).getmCScreenSize();
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		    registerOnTouch(hud, mLayer);

			
			TextureRegion tr_bg = mTexturePack_views.get(WoldBoss_Dialo.BG_ID);

			Sprite bg1 = new Sprite(0, 0, tr_bg, bga.getVertexBufferObjectManager());
			bg = bg1;
		    bg.setPosition((mLayer.getWidth() - bg1.getWidth()) / 2, (mLayer.getHeight() - bg1.getHeight()) / 2+15);

		    
		    
		    // 头像 
		    TextureRegion TouXiangPic = null;
			try {
				// The portrait path comes from the boss image key, and an unknown key gives an
				// empty path; if loading throws IOException, the trace is printed and the popup is
				// built without a portrait.
				TouXiangPic = CreateTextureRegionUtil.cITextureRegionForAsset(bga, WoldBossUtil.getBossPic(info.getImg()));
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		    Sprite sp_touxiang = TouXiangPic == null ? null : new Sprite(0,-7,TouXiangPic,bga.getVertexBufferObjectManager());
		     
		    //关闭按钮
		     
		    TextureRegion tr_close = mTexturePack_views
						.get(WoldBoss_Dialo.CLOSE_ID);
			ButtonSprite sp_close_pic = new ButtonSprite(tr_bg.getWidth()-tr_close.getWidth()/2-5, -tr_close
						.getHeight() / 2+5, tr_close, tr_close, bga.getVertexBufferObjectManager());
		    sp_close_pic.setTag(100);
		    sp_close_pic.setOnClickListener(clickListener);
		    
		    
		    
		    TextureRegion tr_btn_up = mTexturePack_views.get(WoldBoss_Dialo.BTN_UP_ID);
		    TextureRegion tr_btn_down = mTexturePack_views.get(WoldBoss_Dialo.BTN_DOWN_ID);
			ButtonSprite sp_into_pic = new ButtonSprite((tr_bg.getWidth()-tr_btn_up.getWidth())/2,tr_bg.getHeight()-tr_btn_up.getHeight()/2-4,tr_btn_up,tr_btn_down,bga.getVertexBufferObjectManager());
			// Tag 101 makes the click handler start the Transcript service action with this boss's
			// map_id.
			sp_into_pic.setTag(101);
		    sp_into_pic.setOnClickListener(clickListener);
		    
		    Text btn_text = new Text(0, 0, font_18, "点击进入", bga.getVertexBufferObjectManager());
		    btn_text.setPosition((tr_btn_up.getWidth() - btn_text.getWidth())/2, (tr_btn_up .getHeight() - btn_text.getHeight())/2-3);
		    sp_into_pic.attachChild(btn_text);
		     
		    
		    // The heading and the description start 100 px from the left, beside the portrait at
		    // (0, -7); the heading holds up to 50 characters.
		    Text Boss_name =new Text(100, 14, green_font,"Boss战已开始", 50, bga.getVertexBufferObjectManager());
		    
		    // The description starts 2 px below the heading (14 + heading height + 2) and wraps
		    // CJK-style at 150 px, up to 100 characters.
		    Text description =new Text(100, 16+Boss_name.getHeight(), white_font,info.getDescription(), 100,new TextOptions(
					AutoWrap.CJK, 150f), bga.getVertexBufferObjectManager());

			description.setWidth(20);
		   
		    
		    
			registerOnTouch(hud, sp_close_pic);
			registerOnTouch(hud, sp_into_pic);
			// The portrait is attached before the buttons and text, so they draw over it.
			if (sp_touxiang != null) {
				bg.attachChild(sp_touxiang);
			}
			bg.attachChild(sp_close_pic);
			bg.attachChild(sp_into_pic);
			bg.attachChild(Boss_name);
			bg.attachChild(description);
			
		    mLayer.attachChild(bg);
			hud.attachChild(mLayer);
		}
		
		
		
	}
	
public void deleteSelf() {
		
		// Does nothing when no popup is open, so repeated calls have no effect.
		if(mLayer != null){
		    
			// Areas are unregistered before disposal, so the HUD stops dispatching touches to
			// entities that are about to be disposed.
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			// Clearing mLayer reopens the guard in both show methods and makes isShow return
			// false.
			mLayer = null;
		}
	}



	/**
	 * Unloads the texture pack and the three font textures and nulls them; a later show needs
	 * loadData again, and the null checks make repeat calls do nothing.
	 */
	public void onLoad() {
		if (texturePack_views != null) {
			texturePack_views.getTexture().unload();
			texturePack_views = null;
		}

		if (green_font != null) {
			green_font.getTexture().unload();
			green_font = null;
		}

		if (white_font != null) {
			white_font.getTexture().unload();
			white_font = null;
		}

		if (font_18 != null) {
			font_18.getTexture().unload();
			font_18 = null;
		}
	}

	/**
	 * Every registration goes through here, so unRegisterOnTouch can undo exactly these areas.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Unregisters each recorded area from scene, then empties the list so the next popup starts
	 * with none.
	 */
	private void unRegisterOnTouch(Scene scene) {
		Iterator<ITouchArea> i = registerAreas.iterator();
		while (i.hasNext()) {
			scene.unregisterTouchArea(i.next());
		}
		registerAreas.clear();
	}

	public boolean isShow() {
		// False when no popup exists; otherwise it reflects the layer's visibility flag.
		return mLayer != null? mLayer.isVisible(): false;
	}

/**
 * Holds the engine lock around detach and dispose, so the update thread does not walk the entity
 * tree mid-change; an already disposed entity is not disposed again, and null does nothing.
 */
public void Delect(Engine mEngine,IEntity pEntity)
{
if(pEntity!= null){
	Engine.EngineLock engineLock = mEngine.getEngineLock();
	engineLock.lock();
	
	pEntity.detachSelf();
	if(!pEntity.isDisposed()){
		pEntity.dispose();
	}
	
	engineLock.unlock();
}

}
	/**
	 * One listener instance is shared by every button, which it tells apart by tag.
	 */
	private ClickListener clickListener = new ClickListener();

	private class ClickListener implements
			ButtonSprite.OnClickListener {

		/**
		 * Plays a 0.1 s grow to 1.5x and a 0.1 s shrink back around the button's center, runs the
		 * action for the tag, and then calls deleteSelf whatever the tag, so each click closes the
		 * popup.
		 */
		@Override
		public void onClick(
				final ButtonSprite pButtonSprite, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY) {

			// 点击播放特效


			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(

					new ScaleAtModifier(0.1f, 1, 1.5f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),

					new ScaleAtModifier(0.1f, 1.5f, 1, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)

			));
			
           // For each server request, startLoadAndLockUI must return true before ConnService is
           // started with a ServiceAction extra; when it returns false, nothing is sent.
           if (pButtonSprite.getTag() == 101) {

				   	GameCityActivity gameCityActivity = (GameCityActivity) bga;

					if (gameCityActivity.getCityScene().startLoadAndLockUI(
							"Transcript.boos", 0.5f, null)) {
						Intent intentService = new Intent(bga,
								ConnService.class);
						intentService.putExtra("ServiceAction", "Transcript");
					    
						// map_id is sent as a string, taken from the info that showBossUI stored.
						intentService.putExtra("map_id", info.getMap_id()+"");
					
						// 开启service
						bga.startService(intentService);
					}
		   }
			
          if (pButtonSprite.getTag() == 102) {

				   	GameCityActivity gameCityActivity = (GameCityActivity) bga;

					if (gameCityActivity.getCityScene().startLoadAndLockUI(
							"juezhan.list", 0.5f, null)) {
						Intent intent_juezhan = new Intent(bga,
								ConnService.class);
						intent_juezhan.putExtra("ServiceAction", "juezhan.list");
						// 开启service
						bga.startService(intent_juezhan);
					}
		   }
          
          if (pButtonSprite.getTag() == 103) {

              	GameCityActivity gameCityActivity = (GameCityActivity) bga;

				if (gameCityActivity.getCityScene().startLoadAndLockUI(
						"Battle.info", 0.5f, null)) {
					Intent duandouInfo_intent = new Intent(bga,
							ConnService.class);
					duandouInfo_intent.putExtra("ServiceAction", "Battle.info");
					// 开启service
					bga.startService(duandouInfo_intent);
				}
          }
           if (pButtonSprite.getTag() == 104) {

              	GameCityActivity gameCityActivity = (GameCityActivity) bga;

				// Exits the LuanDou battle only when that scene exists.
				if (gameCityActivity.getLuanDouScene()!=null) {
					gameCityActivity.getLuanDouScene().BattleExit();
				}
          }
           
           if (pButtonSprite.getTag() == 105) {
			// Closes the juezhan view only when the city scene holds one.
			if (((GameCityActivity)bga).getCityScene().getMjuezhan()!=null) {
				((GameCityActivity)bga).getCityScene().getMjuezhan().close();
			}
            }
			// Runs after every branch, including the close button's tag 100.
			deleteSelf();
		}
	}
}
