/*
 * Settings dialog built on the AndEngine HUD. init loads its textures from assets, and it must run
 * before Creatui, which reads them. Creatui builds a full-screen layer holding a centred panel
 * with music and sound toggles, three mutually exclusive display buttons, a version label and a
 * close button. It registers each touch area on the HUD and records it in a list. Clicks are
 * dispatched by tag: choices are stored through SettingOptions and, where needed, pushed to
 * GameCityActivity. close unregisters the touch areas and disposes the layer under the engine
 * lock, while unload separately releases the textures.
 */
package com.wl.game.set;

import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.layer.Layer;
import com.wl.util.AppUtil;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
import java.util.ArrayList;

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

public class Setting {

	/**
	 * Only stores references and creates the empty touch-area list; no textures are loaded until
	 * init.
	 */
	public Setting(BaseGameActivity bga, HUD hud,Engine mEngine,
			CommonDataObj cdo) {
		super();
		this.mEngine=mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
        aITouchAreas=new ArrayList<ITouchArea>();
	}

	Engine mEngine;
	HUD hud;
	Sprite bg;
	BaseGameActivity bga;
	CommonDataObj cdo;
	// 音乐为true
	private TextureRegion mu_true_tr;
	// 音乐为false
	private TextureRegion mu_false_tr;
	// 同屏显示全部
	private TextureRegion all_btn_tr;
	// 同屏显示部分人
	private TextureRegion ren_btn_tr;
	// 同屏隐藏其他人
	private TextureRegion yin_btn_tr;
	// 音效为true
	private TextureRegion xiao_true;
	// 音效为false
	private TextureRegion xiao_false;

	private TextureRegion set_bg;
	boolean islive=false;
	/**
	 * Tags identify children of bg that onclick looks up with getChildByTag, so each value must
	 * stay distinct among those children.
	 */
	private final int YINCANG_TAG=1;
	private final int REN_TAG=2;
	private final int QUANBU_TAG=3;
	private final int YINYUE_TAG=4;
	private final int YINYUET_TAG=5;
	private final int YINYUEF_TAG=6;
	private final int YINXIAO_TAG=7;
	private final int YINXIAOT_TAG=8;
	private final int YINXIAOF_TAG=9;
	private final int CLOSE_TAG=10;
	
	
	Layer mLayer;
    ArrayList<ITouchArea> aITouchAreas;
	/**
	 * All loads share one try block. If one IOException occurs, the loads after the failing asset
	 * are skipped and those fields stay null. The close button texture comes from cdo, not from
	 * here.
	 */
	public void init() {
		try {
			set_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/set_bg.png");
			mu_false_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/mu_false.png");
			all_btn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/all_btn.png");
			mu_true_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/mu_true.png");
			ren_btn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/ren_btn.png");
			xiao_false = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/xiao_false.png");
			xiao_true = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/xiao_true.png");
			yin_btn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/set/yin_btn.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unloads each texture and nulls the field, so a second call finds nothing to release.
	 */
	public void unload(){
		if(set_bg!=null){
			set_bg.getTexture().unload();
			set_bg=null;
		}
		if(mu_false_tr!=null){
			mu_false_tr.getTexture().unload();
			mu_false_tr=null;
		}
		if(all_btn_tr!=null){
			all_btn_tr.getTexture().unload();
			all_btn_tr=null;
		}
		if(mu_true_tr!=null){
			mu_true_tr.getTexture().unload();
			mu_true_tr=null;
		}
		if(ren_btn_tr!=null){
			ren_btn_tr.getTexture().unload();
			ren_btn_tr=null;
		}
		if(xiao_false!=null){
			xiao_false.getTexture().unload();
			xiao_false=null;
		}
		if(xiao_true!=null){
			xiao_true.getTexture().unload();
			xiao_true=null;
		}
		if(yin_btn_tr!=null){
			yin_btn_tr.getTexture().unload();
			yin_btn_tr=null;
		}
	}
	public void Creatui() {
		// With front-to-back traversal, touch areas registered later are checked first. The
		// buttons registered after mLayer therefore get a touch before the full-screen layer does.
		hud.setOnAreaTouchTraversalFrontToBack();
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud,mEngine);

		// Centres the panel on an 800x480 screen. For example, a 400-pixel-wide background lands
		// at x=(800-400)/2=200.
		bg = new Sprite((800 - set_bg.getWidth()) / 2,
				(480 - set_bg.getHeight()) / 2, set_bg,
				bga.getVertexBufferObjectManager());
		// The alpha-0 button sits at the same spot as the two state sprites below it. It receives
		// the touch, while the visible sprite shows whether music is on.
		ButtonSprite yinyue_btn = new ButtonSprite(80, 202, mu_true_tr,
				bga.getVertexBufferObjectManager(), onclick);
		yinyue_btn.setAlpha(0);
		yinyue_btn.setTag(YINYUE_TAG);
		Sprite yinyue_sp_true = new Sprite(80, 202, mu_true_tr,
				bga.getVertexBufferObjectManager());
		yinyue_sp_true.setTag(YINYUET_TAG);

		Sprite yinyue_sp_false = new Sprite(80, 202, mu_false_tr,
				bga.getVertexBufferObjectManager());

		yinyue_sp_false.setTag(YINYUEF_TAG);
		// Music state 0 shows the "true" sprite; any other value shows the "false" one.
		if (SettingOptions.getInstance(bga).getMusciState() == 0) {
			yinyue_sp_true.setVisible(true);
			yinyue_sp_false.setVisible(false);
		} else {
			yinyue_sp_true.setVisible(false);
			yinyue_sp_false.setVisible(true);
		}
		ButtonSprite yinxiao_btn = new ButtonSprite(199, 202, xiao_true,
				bga.getVertexBufferObjectManager(), onclick);
		yinxiao_btn.setTag(YINXIAO_TAG);
		yinxiao_btn.setAlpha(0);
		Sprite yinxiao_sp_true = new Sprite(199, 202, xiao_true,
				bga.getVertexBufferObjectManager());
		yinxiao_sp_true.setTag(YINXIAOT_TAG);
		Sprite yinxiao_sp_false = new Sprite(199, 202, xiao_false,
				bga.getVertexBufferObjectManager());
		yinxiao_sp_false.setTag(YINXIAOF_TAG);
		yinxiao_sp_false.setVisible(false);
		if (SettingOptions.getInstance(bga).getSoundState() == 0) {
			yinxiao_sp_true.setVisible(true);
			yinxiao_sp_false.setVisible(false);
		} else {
			yinxiao_sp_true.setVisible(false);
			yinxiao_sp_false.setVisible(true);
		}
		ButtonSprite yin_btn = new ButtonSprite(33, 98, yin_btn_tr,
				bga.getVertexBufferObjectManager(), onclick);

		yin_btn.setTag(YINCANG_TAG);
		ButtonSprite ren_btn = new ButtonSprite(138, 98, ren_btn_tr,
				bga.getVertexBufferObjectManager(), onclick);

		ren_btn.setTag(REN_TAG);
		ButtonSprite all_btn = new ButtonSprite(244, 98, all_btn_tr,
				bga.getVertexBufferObjectManager(), onclick);

		all_btn.setTag(QUANBU_TAG);
		// The button for the current display mode is dimmed to 0.6: state 0 dims ren, 1 dims all,
		// 2 dims yin. Any other value leaves all three at full alpha. onclick treats alpha 1 as
		// "not selected".
		switch (SettingOptions.getInstance(bga).getOtherPeopleState()) {
		case 0:
			ren_btn.setAlpha(0.6f);
			break;
		case 1:
			all_btn.setAlpha(0.6f);
			break;
		case 2:
			yin_btn.setAlpha(0.6f);
			break;
		}
		// A y of -15 places the close button partly above the top edge of the panel.
		ButtonSprite close_btn = new ButtonSprite(343, -15,
				cdo.getTR_close_50x49(),
				bga.getVertexBufferObjectManager(), onclick);
		close_btn.setTag(CLOSE_TAG);
		Text text1 = new Text(32, 55, cdo.getFont_18(), "同屏显示人数:",
				bga.getVertexBufferObjectManager());
		// Color.argb(255,255,255,200) packs an opaque light yellow, which is then converted to an
		// AndEngine color.
		text1.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 200)));

		Text text2 = new Text(230, 55, cdo.getFont_18(), "版本号:"+AppUtil.getVersionName(bga),
				bga.getVertexBufferObjectManager());
		text2.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 200)));
		Text text3 = new Text(32, 166, cdo.getFont_18(), "声音设置:",
				bga.getVertexBufferObjectManager());
		text3.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 200)));
		// Children draw in attach order, so the state sprites go in before the transparent buttons
		// that cover them.
		bg.attachChild(yinyue_sp_true);
		bg.attachChild(yinyue_sp_false);

		bg.attachChild(yinxiao_sp_true);
		bg.attachChild(yinxiao_sp_false);

		bg.attachChild(yinyue_btn);
		bg.attachChild(yinxiao_btn);

		bg.attachChild(yin_btn);
		bg.attachChild(ren_btn);
		bg.attachChild(all_btn);
		bg.attachChild(close_btn);

		bg.attachChild(text1);
		bg.attachChild(text2);
		bg.attachChild(text3);
		// Text labels are not registered. Only the layer and the buttons receive touches, and each
		// one is added to aITouchAreas for unregist.
		regist(hud,mLayer);
		regist(hud,yinyue_btn);
		regist(hud,yinxiao_btn);

		regist(hud,yin_btn);
		regist(hud,ren_btn);
		regist(hud,all_btn);
		regist(hud,close_btn);
		hud.attachChild(mLayer);
		mLayer.attachChild(bg);
	}
	/**
	 * Unregisters the touch areas before disposing the layer, so the HUD stops routing touches to
	 * entities being removed. Textures stay loaded until unload is called.
	 */
	public void close(){
		unregist();
		Delect(mEngine, mLayer);
	} 
	public void regist(Scene mScene,ITouchArea mit){
		mScene.registerTouchArea(mit);	
		aITouchAreas.add(mit);
	}
	
	public void unregist(){
		for(int i=0;i<aITouchAreas.size();i++){
			hud.unregisterTouchArea(aITouchAreas.get(i));
		}
	}
	
	/**
	 * Detaches and disposes under the engine lock so the update thread does not see a half-removed
	 * entity. A null entity does nothing, and an entity that is already disposed is not disposed
	 * again.
	 */
	public void Delect(Engine mEngine,IEntity pEntity){
		if(pEntity!=null){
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
	 * Looks up the sprites and buttons on bg by tag on every click instead of keeping fields for
	 * them.
	 */
	public ButtonSprite.OnClickListener onclick = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			Sprite yinyuetrue = (Sprite) bg.getChildByTag(YINYUET_TAG);
			Sprite yinyuefalse = (Sprite) bg.getChildByTag(YINYUEF_TAG);
			Sprite yinxiaotrue = (Sprite) bg.getChildByTag(YINXIAOT_TAG);
			Sprite yinxiaofalse = (Sprite) bg.getChildByTag(YINXIAOF_TAG);
			ButtonSprite btn_yincang=(ButtonSprite) bg.getChildByTag(YINCANG_TAG);
			ButtonSprite btn_xianshi=(ButtonSprite) bg.getChildByTag(QUANBU_TAG);
			ButtonSprite btn_xianshi_15=(ButtonSprite) bg.getChildByTag(REN_TAG);
			
			switch (pButtonSprite.getTag()) {
			case YINCANG_TAG:
				//同屏隐藏其他人  2
				if(pButtonSprite.getAlpha()==1){
					pButtonSprite.setAlpha(0.6f);
					btn_xianshi.setAlpha(1);
					btn_xianshi_15.setAlpha(1);
					SettingOptions.getInstance(bga).setOtherPeopleState(2);
					((GameCityActivity)bga).getCityScene().setShowPeope(2);
					}
				break;
			case REN_TAG:
				//同屏显示部分人 0 
				if(pButtonSprite.getAlpha()==1){
					pButtonSprite.setAlpha(0.6f);
					btn_xianshi.setAlpha(1);
					btn_yincang.setAlpha(1);
				SettingOptions.getInstance(bga).setOtherPeopleState(0);
				((GameCityActivity)bga).getCityScene().setShowPeope(0);
				}
				break;
			case QUANBU_TAG:
				//同屏显示全部 1
				if(pButtonSprite.getAlpha()==1){
					pButtonSprite.setAlpha(0.6f);
					btn_xianshi_15.setAlpha(1);
					btn_yincang.setAlpha(1);
					SettingOptions.getInstance(bga).setOtherPeopleState(1);
					((GameCityActivity)bga).getCityScene().setShowPeope(1);
					}
				break;
			case YINYUE_TAG:
				// 隐藏 1 ;显示 0
				if (yinyuetrue.isVisible()) {
					yinyuetrue.setVisible(false);
					SettingOptions.getInstance(bga).setMusicState(1);
					((GameCityActivity) bga).setMusicState(1);
				} else {
					yinyuetrue.setVisible(true);
					SettingOptions.getInstance(bga).setMusicState(0);
					((GameCityActivity) bga).setMusicState(0);
				}
				if (yinyuefalse.isVisible()) {
					yinyuefalse.setVisible(false);
				} else {
					yinyuefalse.setVisible(true);
				}
				break;
			case YINXIAO_TAG:
				// Sound state is only stored, not pushed to the activity. The close button reads
				// it back to decide whether to play its sound.
				if (yinxiaotrue.isVisible()) {
					yinxiaotrue.setVisible(false);
					SettingOptions.getInstance(bga).setSoundState(1);
					
				} else {
					yinxiaotrue.setVisible(true);
					SettingOptions.getInstance(bga).setSoundState(0);
				}
				if (yinxiaofalse.isVisible()) {
					yinxiaofalse.setVisible(false);
				} else {
					yinxiaofalse.setVisible(true);
				}
				break;
			case CLOSE_TAG:
				// The close sound plays only when sound state is 0, and it plays before close()
				// tears the dialog down.
				if(SettingOptions.getInstance(bga).getSoundState()==0){
			
					((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
				}
				close();
				break;
			}

		}
	};
}
