/*
 * Shows a popup on the HUD with a message and a close button, plus three action buttons of which
 * two appear only from main-role level 40 up. Each button closes the popup, and three of them then
 * start ConnService with their own ServiceAction. loadData must run before showUI, because showUI
 * reads the background, close texture, button pack and fonts that loadData fills in. showUI builds
 * a full-screen Layer and records every touch area it registers in registerAreas; deleteSelf
 * unregisters that same list and detaches the layer under the engine lock.
 */
package com.wl.game.transcript;

import android.content.Intent;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/***
 * 体力不足 
 */
public class TiliunEnoughUI {
	
	/**
	 * Tags put on each ButtonSprite so the one shared onclickLis can tell the buttons apart in its
	 * switch.
	 */
	private final int TAG_BTN_ZHIXIAN = 1;
	private final int TAG_BTN_TARGET = 2;
	private final int TAG_BTN_YUANQIGU = 3;
	private final int TAG_BTN_CLOSE = 4;
	
	
	private BaseGameActivity bga;
	private TextureRegion tr_bg; 
	private TextureRegion tr_close;
	private HUD hud;
	private Engine mEngine;
	private Layer mLayer;
	private XStrokeFont font_18;
	private XStrokeFont font_22;
	private CommonDataObj cdo;
	private TexturePackTextureRegionLibrary tp_select_btn;
	/**
	 * Every touch area registered on the HUD by showUI, kept so unRegisterOnTouch can remove
	 * exactly those and then empty the list.
	 */
	private ArrayList<ITouchArea> registerAreas;

	public TiliunEnoughUI(BaseGameActivity bga, HUD hud, Engine mEngine,CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.registerAreas = new ArrayList<ITouchArea>();
	}

	/**
	 * Only the background is loaded from an asset; the close region, button pack and fonts are
	 * borrowed from CommonDataObj. If the asset load throws IOException, the trace is printed and
	 * the later assignments in the try are skipped, so those fields stay as they were.
	 */
	public void loadData() {
		try {
			this.tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/task/task_bg.png");
			this.tr_close = cdo.getTR_close_50x49();
			this.tp_select_btn = cdo.getTP_btn_135x55();
			this.font_18 = cdo.getFont_18();
			this.font_22 = cdo.getFont_20();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unloads only the background texture, since it is the one this class loaded itself; the
	 * regions and fonts taken from CommonDataObj are left loaded. Nulling tr_bg makes a second
	 * call a no-op.
	 */
	public void unload() {
		if (tr_bg != null) {
			tr_bg.getTexture().unload();
			tr_bg = null;
		}
	}
	
	/**
	 * Every branch calls deleteSelf first, so the popup and its touch areas are gone before any
	 * service request is sent.
	 */
	private ButtonSprite.OnClickListener onclickLis = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			switch (pButtonSprite.getTag()) {
			case TAG_BTN_ZHIXIAN:
			{
				deleteSelf();
				Intent in = new Intent(bga, ConnService.class);
				in.putExtra("ServiceAction","Thew.info");
				in.putExtra("status","1");
				bga.startService(in);
			}
			break;
			case TAG_BTN_TARGET:
			{
				deleteSelf();
				// The monster-list request is sent only when startLoadAndLockUI returns true.
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("map.get_monster_list", 0.5f, null)){
					Intent intoServer = new Intent(bga, ConnService.class);
					intoServer.putExtra("ServiceAction", "map.get_monster_list");
					intoServer.putExtra("mijing", 1);
					bga.startService(intoServer);
				}
			}
			break;
			case TAG_BTN_YUANQIGU:
			{
				deleteSelf();
				Intent yuanqiguInfo_intent = new Intent(bga, com.wl.game.socketConn.ConnService.class);
				yuanqiguInfo_intent.putExtra("ServiceAction", "Lbs.get_info");
				bga.startService(yuanqiguInfo_intent);
			}
			break;
			case TAG_BTN_CLOSE:
			{
				deleteSelf();
			}
			break;
			}
		}
	};
	
	public void showUI(String msg){
		// Does nothing while a popup is already shown or when msg is null or empty, so repeated
		// calls never stack layers.
		if(mLayer == null && !TextUtils.isEmpty(msg)){
			// The layer spans the whole 800x480 HUD and is itself registered as a touch area, so
			// it is unregistered with the buttons in deleteSelf.
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),
					hud, mEngine);
			hud.attachChild(mLayer);
			registerOnTouch(hud, mLayer);
			
			Sprite sp_bg = new Sprite(0, 0, tr_bg, bga.getVertexBufferObjectManager());
			// Centres the background in the layer; for example, a 540x300 background gets position
			// ((800-540)/2, (480-300)/2) = (130, 90).
			sp_bg.setPosition((mLayer.getWidth() - sp_bg.getWidth()) / 2, (mLayer.getHeight() - sp_bg.getHeight()) / 2);
			mLayer.attachChild(sp_bg);
			
			// Starting at x=30 with a wrap width of the background width minus 60 leaves a
			// 30-pixel margin on both sides; AutoWrap.CJK lets the line break between any
			// characters.
			Text text = new Text(30, 68, font_22, msg, new TextOptions(AutoWrap.CJK, sp_bg.getWidth()-60), bga.getVertexBufferObjectManager());
			sp_bg.attachChild(text);
			
			// Coordinates are relative to the background, and the negative y puts the close button
			// partly above its top edge.
			ButtonSprite sp_close = new ButtonSprite(475, -18, tr_close,bga.getVertexBufferObjectManager());
			sp_close.setTag(TAG_BTN_CLOSE);
			sp_close.setOnClickListener(onclickLis);
			registerOnTouch(hud, sp_close);
			sp_bg.attachChild(sp_close);
			
			ButtonSprite btn_zhixian = new ButtonSprite(35, 149, tp_select_btn.get(2),bga.getVertexBufferObjectManager());
			btn_zhixian.setOnClickListener(onclickLis);
			btn_zhixian.setTag(TAG_BTN_ZHIXIAN);
			// The 8 is the label's maximum character count.
			Text btn_text_zixian = new Text(0, 0, font_18, "购买体力", 8,bga.getVertexBufferObjectManager());
			// Centres the label on the button and lifts it 5 pixels; for example, a 135x55 button
			// with a 72x24 label gives (31.5, 10.5).
			btn_text_zixian.setPosition((btn_zhixian.getWidth()-btn_text_zixian.getWidth())/2, (btn_zhixian.getHeight()-btn_text_zixian.getHeight())/2-5);
			btn_zhixian.attachChild(btn_text_zixian);
			registerOnTouch(hud, btn_zhixian);
			sp_bg.attachChild(btn_zhixian);
			
			ButtonSprite btn_target = new ButtonSprite(189, 149, tp_select_btn.get(2),bga.getVertexBufferObjectManager());
			btn_target.setOnClickListener(onclickLis);
			btn_target.setTag(TAG_BTN_TARGET);
			Text btn_text_target = new Text(0, 0, font_18, "秘境", 8,bga.getVertexBufferObjectManager());
			btn_text_target.setPosition((btn_target.getWidth()-btn_text_target.getWidth())/2, (btn_target.getHeight()-btn_text_target.getHeight())/2-5);
			btn_target.attachChild(btn_text_target);
			
			ButtonSprite btn_yuanqigu = new ButtonSprite(336, 149, tp_select_btn.get(2),bga.getVertexBufferObjectManager());
			btn_yuanqigu.setOnClickListener(onclickLis);
			btn_yuanqigu.setTag(TAG_BTN_YUANQIGU);
			Text btn_text_yuanqigu = new Text(0, 0, font_18, "摇战", 8,bga.getVertexBufferObjectManager());
			btn_text_yuanqigu.setPosition((btn_yuanqigu.getWidth()-btn_text_yuanqigu.getWidth())/2, (btn_yuanqigu.getHeight()-btn_text_yuanqigu.getHeight())/2-5);
			btn_yuanqigu.attachChild(btn_text_yuanqigu);
			// These two buttons are only attached and touchable for main roles of level 40 or above.
			if(SocketData.getInstance().getMainRole().getLevel() >= 40){
				registerOnTouch(hud, btn_target);
				registerOnTouch(hud, btn_yuanqigu);
				sp_bg.attachChild(btn_target);
				sp_bg.attachChild(btn_yuanqigu);
			}
		}
	}
	
	/**
	 * Does nothing when no popup is shown. Touch areas are unregistered before the layer is
	 * detached, and mLayer is reset so showUI can build a new popup.
	 */
	public void deleteSelf(){
		if(mLayer!=null){
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			mLayer=null;
		}
	}
	
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea){
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	
	private void unRegisterOnTouch(Scene scene){
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	public boolean isShow(){
		// False when no popup exists; otherwise the layer's own visibility.
		return mLayer!= null ? mLayer.isVisible() : false;
	}

	/**
	 * Detach and dispose run while the engine lock is held, so the update thread cannot work on
	 * the entity at the same time. Dispose is skipped for an entity that is already disposed.
	 */
	public void Delect(Engine mEngine, final IEntity pEntity) {
		if(pEntity != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
