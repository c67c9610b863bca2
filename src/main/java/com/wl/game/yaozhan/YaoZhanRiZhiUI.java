/*
 * Shows a scrolling log of challenge results on the HUD as an 800x480 layer, and offers a
 * strike-back button on rows where another player challenged the player and the player lost.
 * loadData must run before showUI, which reads the fonts and textures it caches. showUI builds the
 * layer only when data is non-null and no layer exists, recording every touch area it registers in
 * registerAreas. deleteSelf unregisters those areas, then detaches and disposes the layer under
 * the engine lock and clears mLayer, so showUI can build it again. Every strike-back button shares
 * btn_listener, which reads the opponent uid from the button's user data and asks ConnService to
 * start an attack.
 */
package com.wl.game.yaozhan;

import android.content.Intent;
import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.data.YaoZhanRiZhiInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.ScreenSizeUtil;
import com.wl.xfont.XStrokeFont;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class YaoZhanRiZhiUI {
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private XStrokeFont sFont_20;
	private ITextureRegion tr_large_bg_4;
	private TexturePackTextureRegionLibrary tr_btn_72x38;
	private CommonDataObj cdo;
	private Layer mLayer;
	/**
	 * Touch areas this panel registered on the HUD, kept so unRegisterOnTouch can remove exactly
	 * these and no others.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private CScreenSize mCScreenSize;
	private Sprite bg;
	/**
	 * Running y offset inside the scroll area where the next row is placed; reset to 0 each time
	 * showUI builds the list.
	 */
	private int height;
	public YaoZhanRiZhiUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo){
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
	}
	public void loadData(){
		sFont_20 = cdo.getFont_20();
		tr_large_bg_4 = cdo.getTR_large_bg_4();
		tr_btn_72x38 = cdo.getTP_btn_72x38();
	}
	public void showUI(ArrayList<YaoZhanRiZhiInfo> data, final long my_uid){
		// Skips a second build while a layer is already open, so the panel is never stacked or its
		// touch areas registered twice.
		if(data == null || mLayer != null) return;
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		// The layer is recorded like every other touch area so closing the panel unregisters it
		// too.
		registerOnTouch(hud, mLayer);
		hud.attachChild(mLayer);
		// Centres the background in the layer: a 600-wide texture gives x = (800 - 600) / 2 = 100.
		bg = new Sprite((mLayer.getWidth() - tr_large_bg_4.getWidth()) / 2, (mLayer.getHeight() - tr_large_bg_4.getHeight()) / 2,
				tr_large_bg_4, bga.getVertexBufferObjectManager());
		mLayer.attachChild(bg);
		// Places the close button so half of it overhangs the background's right edge, 15 pixels
		// above its top.
		ButtonSprite btn_close = new ButtonSprite(bg.getWidth() - cdo.getTR_close_50x49().getWidth()/2, -15, cdo.getTR_close_50x49(),
				bga.getVertexBufferObjectManager());
		btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.5f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2), 
						new ScaleAtModifier(0.1f, 1.5f, 1f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
				deleteSelf();
			}
		});
		bg.attachChild(btn_close);
		registerOnTouch(hud, btn_close);
		
		mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		// The scroll area starts 15 pixels down and is 20 narrower and 30 shorter than the
		// background texture.
		ScrollEntity clip = new ScrollEntity(0, 15, (int)tr_large_bg_4.getWidth() - 20, (int)tr_large_bg_4.getHeight() - 30, mCScreenSize, hud);
		clip.setEnableVerticalScroll(true);
		int count = data.size();
		YaoZhanRiZhiInfo info;
		height = 0;
		for(int i = 0 ; i < count ; i++){
			info = data.get(i);
			String str;
			// A record whose uid matches my_uid is a challenge the player made: the result text
			// comes first, then the target name in yellow.
			if(info.getUid() == my_uid){
				if(info.getWin() == 1){
					str = "你赢了";
				}else{
					str = "你输给了";
				}
				Text shuoming = new Text(15, height, sFont_20, str, 10, bga.getVertexBufferObjectManager());
				Text name = new Text(shuoming.getX() + shuoming.getWidth() + 5, height, sFont_20, info.getTarget_name(), 10, bga.getVertexBufferObjectManager());
				name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
				clip.attachScrollChild(shuoming);
				clip.attachScrollChild(name);
				// Each row advances by one text height, so rows stack without overlap.
				height += shuoming.getHeight();
			}else{
				if(info.getWin() == 1){
					str = "挑战你,你输了";
				}else{
					str = "挑战你,你赢了";
				}
				Text name = new Text(15, height, sFont_20, info.getTarget_name(), 10, bga.getVertexBufferObjectManager());
				name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
				Text shuoming = new Text(name.getX() + name.getWidth() + 5, height, sFont_20, str, 10, bga.getVertexBufferObjectManager());

				clip.attachScrollChild(name);
				clip.attachScrollChild(shuoming);
				height += name.getHeight();
				
				// Here a win value of 1 means the player lost, so a strike-back button is added
				// beneath the row and height grows by the button's height.
				if(info.getWin() == 1){
					ButtonSprite bs = new ButtonSprite(15, height, tr_btn_72x38.get(0), tr_btn_72x38.get(2), bga.getVertexBufferObjectManager());
					Text bs_text = new Text(0,0,cdo.getFont_18(),"回击", 5,bga.getVertexBufferObjectManager());
					bs_text.setPosition((bs.getWidth() - bs_text.getWidth())/2, (bs.getHeight() - bs_text.getHeight())/2);
					bs.attachChild(bs_text);
					// The record's uid rides on the button and is read back in btn_listener as a
					// Long.
					bs.setUserData(info.getUid());
					bs.setOnClickListener(btn_listener);
					clip.attachScrollChild(bs);
					registerOnTouch(hud, bs);
					height += bs.getHeight();
				}
				
			}
		}
		bg.attachChild(clip);
		registerOnTouch(hud, clip);
	}
	
	private ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.5f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2), 
					new ScaleAtModifier(0.1f, 1.5f, 1f,pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
			// The attack request is sent only when the city scene agrees to show its loading lock,
			// so the request does not go out while that lock is refused.
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Attack.yaozhan", 0.5f, null)){
				Intent intent = new Intent(bga, ConnService.class);
				intent.putExtra("ServiceAction", "Attack");
				intent.putExtra("map_id", 1);
				// uid1 is the main role's id and uid2 the opponent's uid taken from the pressed
				// button.
				intent.putExtra("uid1", SocketData.getInstance().getMainRole().getId());
				intent.putExtra("uid2", (Long)pButtonSprite.getUserData());
				intent.putExtra("type", "1");
				intent.putExtra("yaozhan",1);
				bga.startService(intent);
			}
		}
	};
	public void deleteSelf(){
		// Does nothing when no layer is open; otherwise touch areas are removed before the layer
		// is disposed.
		if(mLayer != null){
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			mLayer = null;
		}
	}
	private void registerOnTouch(Scene mIn, ITouchArea pTouchArea){
		mIn.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	private void unRegisterOnTouch(Scene mIn){
		for(ITouchArea touch : registerAreas)
			mIn.unregisterTouchArea(touch);
		// Clearing the list lets the next showUI start with an empty record.
		registerAreas.clear();
	}
	
	public boolean isShow(){
		// Reports false while no layer exists.
		return mLayer!=null?mLayer.isVisible():false;
	}

	public void Delect(Engine mEn, IEntity pEntity){
		if(pEntity == null) return;
		Engine.EngineLock engineLock = mEn.getEngineLock();
		// Holding the engine lock keeps detach and dispose from interleaving with the engine's
		// update and draw thread.
		engineLock.lock();
		pEntity.detachSelf();
		// Disposal is skipped for an entity already disposed.
		if(!pEntity.isDisposed())
			pEntity.dispose();
		engineLock.unlock();
	}
}
