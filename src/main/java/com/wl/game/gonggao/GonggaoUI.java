/*
 * Shows a notice panel on the HUD that lists each entry's title and content in a vertically
 * scrolling area, with a close button. loadData must run before showUI, which builds a full-screen
 * Layer, a centered background, the title sprite, the close button and a ScrollEntity, recording
 * every touch area it registers in registerAreas. deleteSelf unregisters all recorded areas at
 * once and disposes the layer under the engine lock, after which showUI can build the panel again.
 */
package com.wl.game.gonggao;

import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.GonggaoInfo;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.ChangeColorText;
import com.wl.xfont.StringAndColor;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * 公告
 * 
 */
public class GonggaoUI {
	private Layer mLayer;
	private TextureRegion tr_bg;
	private TextureRegion tr_title;
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private CommonDataObj cdo;
	/**
	 * Every area registered through registerOnTouch, kept so unRegisterOnTouch can remove them
	 * together.
	 */
	private ArrayList<ITouchArea> registerAreas ;
	
	public GonggaoUI(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
	}
	
	public void loadData(){
		try {
			tr_bg = cdo.getTR_large_bg_5();
			// If the asset cannot be read the exception is only printed and tr_title stays null.
			tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/gonggao/gonggao_title.png");
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unloads only the title texture, since the background region belongs to the shared
	 * CommonDataObj.
	 */
	public void unload() {
		if (tr_title != null) {
			tr_title.getTexture().unload();
			tr_title = null;
		}
	}

	
	/**显示公告ui
	 * 
	 */
	public void showUI(ArrayList<GonggaoInfo> info){
		// Builds nothing when a panel already exists or the list is null or empty, so repeated
		// calls do not stack panels.
		if(mLayer == null && info != null && info.size() >= 1){
			// The layer spans the full 800x480 layout and is registered as a touch area along with
			// the controls.
			mLayer = new Layer( 0, 0, 800, 480, this.bga.getVertexBufferObjectManager(),hud, mEngine);
			registerOnTouch(hud, mLayer);
			hud.attachChild(mLayer);
			
			Sprite bg = new Sprite(0, 0, tr_bg, this.bga.getVertexBufferObjectManager());
			bg.setPosition((mLayer.getWidth() - bg.getWidth()) * 0.5f, (mLayer.getHeight() - bg.getHeight()) * 0.5f);
			mLayer.attachChild(bg);
			
			Sprite sp_title = new Sprite(24,16,tr_title,this.bga.getVertexBufferObjectManager());
			bg.attachChild(sp_title);
			
			// The negative y places the close button partly above the background's top edge.
			ButtonSprite btn_close = new ButtonSprite(343,-15,cdo.getTR_close_50x49(),
					this.bga.getVertexBufferObjectManager());
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					deleteSelf();
				}
			});
			bg.attachChild(btn_close);
			registerOnTouch(hud, btn_close);
			
			
			CScreenSize cScreenSize = ((GameCityActivity) bga).getmCScreenSize();
			// Entries are attached inside this 335x203 region of the background, and vertical
			// scrolling reaches entries that do not fit.
			ScrollEntity scrollEntity = new ScrollEntity(19, 46, 335, 203,cScreenSize, hud);
			scrollEntity.setEnableVerticalScroll(true);	
			registerOnTouch(hud, scrollEntity);
			bg.attachChild(scrollEntity);
			
			float x = 6,y = 0;
			for(int i = 0;i < info.size(); i++){
				ArrayList<StringAndColor> colorList = new ArrayList<StringAndColor>();
				// The title goes first in green inside brackets, then the content in white, both
				// passed together to one ChangeColorText.
				StringAndColor ct1 = new StringAndColor(Color.argb(255, 0, 255, 0),"【" + info.get(i).getTitle() + "】");
				colorList.add(ct1);
				
				StringAndColor ct2 = new StringAndColor(Color.argb(255, 255, 255, 255),info.get(i).getContent());
				colorList.add(ct2);
				ChangeColorText changeText = new ChangeColorText(x,y, cdo.getFont_20(), colorList, 1000,18,321,bga.getVertexBufferObjectManager());
				scrollEntity.attachScrollChild(changeText);
				
				// Each entry starts where the previous one ended: with heights 40 and 60, the
				// entries sit at y 0, 40 and 100.
				y = y + changeText.getHeight();
			}
			
		}
	}
	
	public void deleteSelf(){
		if(mLayer != null){
			unRegisterOnTouch(hud);
			Delect(mEngine,mLayer);
			// Clearing the reference lets showUI build the panel again and makes isShow return
			// false.
			mLayer = null;
		}
	}
	
	
	/**
	 * 注册监听范围<br>
	 * 需要销毁的时候再调用（unRegisterOnTouch）该类会统一将当前注册的监听销毁
	 * 
	 * @param scene
	 * @param pTouchArea
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * 销毁监听
	 * 
	 * @param scene
	 */
	private void unRegisterOnTouch(Scene scene) {
		for(ITouchArea pTouchArea : registerAreas){
			scene.unregisterTouchArea(pTouchArea);
		}
		registerAreas.clear();
	}

	/**
	 * 销毁某一个监听
	 * 
	 * @param scene
	 * @param pTouchArea
	 */
	private void unRegisterOnTouchForOne(Scene scene, ITouchArea pTouchArea) {
		scene.unregisterTouchArea(pTouchArea);
		registerAreas.remove(pTouchArea);
	}
	
	/**公告ui是否显示
	 * @return
	 */
	public boolean isShow(){
		// Returns false when no panel exists, including after deleteSelf.
		if(mLayer != null){
			return mLayer.isVisible();
		}
		return false;
	}
	
	public void Delect(Engine mEngine, IEntity pEntity)
	{
		if(pEntity != null){
			// The engine lock keeps update and draw from touching the layer while it is detached
			// and disposed; the isDisposed check avoids disposing twice.
			final Engine.EngineLock engineLock=mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if(!pEntity.isDisposed())pEntity.dispose();
			engineLock.unlock();
		}
	}
}
