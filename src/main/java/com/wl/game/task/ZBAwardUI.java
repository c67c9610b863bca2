/*
 * Shows a one-item equipment popup on the HUD. It centres a background on an 800x480 layer,
 * colours the item name by quality, and shows the icon in a frame with a quality border. It then
 * adds a button that sends an equip request and a cancel button. loadData must run before showUI,
 * since showUI reads the textures it sets. mLayer being non-null means the popup is open. Every
 * touch area is recorded in registerAreas so that deleteSelf can unregister them all before
 * disposing the layer.
 */
package com.wl.game.task;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class ZBAwardUI{

	private BaseGameActivity bga;
	private Engine mEngine;
	private CommonDataObj cdo;
	/**
	 * Each touch area this popup registers on the HUD; emptied in unRegisterOnTouch.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private HUD hud;
	
	private SocketData gameData;
	
	private TextureRegion tr_bg;
	private TexturePackTextureRegionLibrary tp_btn;
	private TexturePackTextureRegionLibrary tp_zbimg;
    private TexturePackTextureRegionLibrary tp_zb_bg;

	/**
	 * Null whenever no popup is open; showUI, deleteSelf and isShow all test it.
	 */
	private Layer mLayer;

	/**
	 * Filled from GoodsImgUtil on the first non-empty icon lookup, then reused.
	 */
	private HashMap<String,Integer> zhuangbeiImgIDMap;

	public ZBAwardUI(BaseGameActivity bga, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}

	public void unload() {
	}

	public void loadData() {
		tr_bg = cdo.getTR_award_bg();
		tp_btn = cdo.getTP_btn_93x34();
		tp_zbimg = cdo.getTP_zb_icon();
		tp_zb_bg = cdo.getTP_btn_3();
	}

	public void showUI(final ZhuangbeiInfo zbInfo,HUD hud){
		// Only one popup at a time: a call while one is open changes nothing, even for a different
		// item.
		if (mLayer != null) {
			return;
		}
		if(zbInfo == null){
			return;
		}
		this.hud=hud;
		mLayer=new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		hud.attachChild(mLayer);
		
		// The layer is tracked with the buttons so deleteSelf unregisters it too.
		registerOnTouch(hud, mLayer);
		
		Sprite sp_bg = new Sprite(0,0,tr_bg,bga.getVertexBufferObjectManager());
		// Centres the background: for example, a 400x300 background in an 800x480 layer lands at
		// (200, 90).
		sp_bg.setPosition((mLayer.getWidth() - sp_bg.getWidth())/2f, (mLayer.getHeight() - sp_bg.getHeight())/2f);
		mLayer.attachChild(sp_bg);
		Text mingchengText = new Text(40, 70, cdo.getFont_22(), zbInfo.getName(), bga.getVertexBufferObjectManager());
		// Cyan is the colour kept when the quality is outside 1 to 6.
		mingchengText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 255)));
		switch(zbInfo.getQuality()){
		case 1:
			mingchengText.setColor(org.andengine.util.color.Color.WHITE);
			break;
		case 2:
			mingchengText.setColor(org.andengine.util.color.Color.GREEN);
			break;
		case 3:
			mingchengText.setColor(org.andengine.util.color.Color.BLUE);
			break;
		case 4:
			mingchengText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.rgb(255, 0, 210)));
			break;
		case 5:
			mingchengText.setColor(org.andengine.util.color.Color.YELLOW);
			break;
		case 6:
			mingchengText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.rgb(255, 113, 3)));
			break;
		}
		sp_bg.attachChild(mingchengText);
		// The frame sits at (143, 53) on the background; the icon and border hang off it.
		Sprite zb_kuang=new Sprite(143,53,tp_zb_bg.get(0),bga.getVertexBufferObjectManager());
		sp_bg.attachChild(zb_kuang);
		// With -1 the frame stays empty and no quality border is drawn.
		int id=checkZhuangbeiImgId(zbInfo.getIcon());
		if(id != -1){
			// The icon is inset 5 px inside the frame.
			Sprite goodsSprite=new Sprite(5,5,tp_zbimg.get(id),bga.getVertexBufferObjectManager());
			zb_kuang.attachChild(goodsSprite);
			// Quality outside 2 to 6 gets no frame; ZB_kuang has a region only for 2 to 6.
			if(zbInfo.getQuality()>1 && zbInfo.getQuality()<=6){
				// The -7 offset lets the border surround the icon.
				Sprite kuang=new Sprite(-7, -7,ZB_kuang(zbInfo.getQuality()), bga.getVertexBufferObjectManager());
				goodsSprite.attachChild(kuang);
			}
		}
		XButtonSprite btn_ok = new XButtonSprite(26, 191, tp_btn.get(0), tp_btn.get(2), cdo.getFont_18(), "穿戴", 5, bga.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// When the scene refuses the lock, no request is sent, but the popup still
						// closes below.
						if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Equip.use_equip.update", 0.5f, null)) {			
							Intent toServerIntent= new Intent(bga,ConnService.class);
							toServerIntent.putExtra("ServiceAction","Equip.use_equip");
							toServerIntent.putExtra("item_id", zbInfo.getId());
							bga.startService(toServerIntent);
						}
								// Runs on both paths, so this button always closes the popup.
								deleteSelf();
					}
				});
		// Registered on the HUD so it receives touches, and tracked so deleteSelf removes it.
		registerOnTouch(hud, btn_ok);
		sp_bg.attachChild(btn_ok);

		XButtonSprite btn_cancel = new XButtonSprite(139, 191, tp_btn.get(0), tp_btn.get(2), cdo.getFont_18(), "取消", 5, bga.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Cancel only closes the popup; nothing is sent.
						deleteSelf();
					}
				});
		registerOnTouch(hud, btn_cancel);
		sp_bg.attachChild(btn_cancel);
	}
	
	/**
	 * Returns -1 for a null or empty icon, or one absent from the map.
	 */
	public int checkZhuangbeiImgId(String icon){
			int id=-1;
			if(!TextUtils.isEmpty(icon)){
				// The map is fetched once on the first non-empty icon and reused after that; an
				// empty icon never triggers the fetch.
				if(zhuangbeiImgIDMap != null){
					 id=zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
				}else{
					 zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
					 id=zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;		
				}
			}
			return id;
		}
	
	/**
	 * Quality 2, 3, 4, 5 and 6 pick frame regions 3, 2, 4, 1 and 0. Any other code returns null,
	 * which is why showUI calls this only for 2 to 6.
	 */
	public TextureRegion ZB_kuang(int code){
		TextureRegion kuangRegion=null;
		switch(code){
		case 2:
			kuangRegion=cdo.gettp_zb_kuang().get(3);
          break;
		case 3:
			kuangRegion=cdo.gettp_zb_kuang().get(2);
			break;
		case 4:
			kuangRegion=cdo.gettp_zb_kuang().get(4);
			break;
		case 5:
			kuangRegion=cdo.gettp_zb_kuang().get(1);
			break;
		case 6:
			kuangRegion=cdo.gettp_zb_kuang().get(0);
			break;
		}
		return kuangRegion;
		
	}
	

	/**
	 * 删除自己
	 */
	public void deleteSelf() {
		// A second call does nothing, so pressing both buttons or pressing one twice closes the
		// popup once.
		if (mLayer == null){
			return;
		}
		// Touch areas are dropped before the entities are disposed.
		unRegisterOnTouch(hud);
		Delect(mEngine, mLayer);
		// Clearing the field lets showUI open again and makes isShow return false.
		mLayer = null;
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		// Recorded so unRegisterOnTouch can undo every registration.
		registerAreas.add(pTouchArea);
	}

	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	public boolean isShow() {
		// False while closed; otherwise the layer's own visibility.
		return mLayer != null ? mLayer.isVisible() : false;
	}

	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			// Detach and dispose run under the engine lock so the update thread does not see a
			// half-removed entity.
			engineLock.lock();
			pEntity.detachSelf();
			// An entity already disposed is only detached.
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
