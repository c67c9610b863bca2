/*
 * Shows a centred popup on the HUD that offers to trade yuanbao for copper coins, and reports the
 * server's answer. init loads the fonts, button texture pack, title and icon from CommonDataObj
 * and assets, and it must run before Creatui, which reads those fields. Creatui builds the sprite
 * tree once per opening and registers its two buttons on the HUD. The shared click listener either
 * closes the popup or asks ConnService to run the use action. zhaocaiResult then turns that reply
 * into a toast and a new offer line, and close detaches everything again.
 */
package com.wl.game.zhaocai;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.wl.constants.TalkingGameUtil;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.ZhaoCaiInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class ZhaoCai {
	BaseGameActivity bga;
	TextureRegion background = null,tit=null,icon=null;
	XStrokeFont sFont_white,sFont_yellow;
	HUD hud;
	/**
	 * True only from a successful Creatui until close or reset; isshow reports it.
	 */
	boolean islive=false;
	Sprite bg;
	private final int SHENGJI_TAG = 1;
	private final int CLOSE_TAG = 2;
	private final int TEXT_SHOW_TAG = 3;
	private TexturePackTextureRegionLibrary mTexturePack_shiyong_btn;
	private Engine mEngine;
	private ZhaoCaiInfo currentInfo;

	private CommonDataObj cdo;
	public ZhaoCai(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
	}

	/**
	 * reset only drops the reference to bg and does not detach it from the old HUD, so the next
	 * Creatui builds a fresh popup on the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		reset();
	}

	public void reset() {
		this.islive = false;
		this.bg = null;
	}

	/**
	 * Only the title and icon textures are unloaded here; the background, close button and button
	 * pack come from CommonDataObj and are left alone.
	 */
	public void unload() {
		if (tit != null) {
			tit.getTexture().unload();
			tit = null;
		}
		if (icon != null) {
			icon.getTexture().unload();
			icon = null;
		}
	}
	
	/**
	 * On IOException the stack trace is printed and tit or icon may stay null, and Creatui would
	 * then get null regions.
	 */
	public void init() {
		try {
			Log.i("test", "bga:" + bga);
			sFont_yellow = cdo.getFont_16();
			sFont_white = cdo.getFont_16();
		
			mTexturePack_shiyong_btn = cdo.getTP_btn_93x34();

			tit = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga, "images/zhaocai/zhaocaishenfu.png");
			icon = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga, "images/zhaocai/fu.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds nothing while a popup is already open or data is null, so repeated calls are ignored.
	 * The panel is centred on an 800x480 area: a 400x300 background lands at (200, 90).
	 */
	public void Creatui(ZhaoCaiInfo data) {
		if (bg == null&&data!=null) {
			currentInfo = data;
			background = cdo.getTR_award_bg();
			TextureRegion close_trRegion = cdo.getTR_btn_close();
			bg = new Sprite((800 - background.getWidth()) / 2,
					(480 - background.getHeight()) / 2, background,
					bga.getVertexBufferObjectManager());
			Sprite bg_tit_sp = new Sprite(14, 17, tit, bga.getVertexBufferObjectManager());
			Sprite icon_sp = new Sprite(60, 23, icon, bga.getVertexBufferObjectManager());
			// Sits at the background's top-right corner with a 4-pixel inset. It shares its
			// listener with the use button and is told apart by CLOSE_TAG.
			ButtonSprite close_sp = new ButtonSprite(background.getWidth()-close_trRegion.getWidth()-4,4, close_trRegion ,bga.getVertexBufferObjectManager(),shiyong_btnlistner);
			close_sp.setTag(CLOSE_TAG);
			int need = data.getUseYuanbaoNum();
			int glod = data.getGiveGoldNum();
			Text white_text = new Text(20, 138, sFont_white,
					"使用招财神符将获得大量金钱",
					100,
					bga.getVertexBufferObjectManager());
			white_text.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 254, 245, 183)));
			// Tagged TEXT_SHOW_TAG so zhaocaiResult can find this line again under bg and rewrite
			// it.
			Text white_text3 = new Text(25, 163, sFont_yellow, "消耗"+need+"元宝，获得"+glod+"铜钱",
					100,
					bga.getVertexBufferObjectManager());
			white_text3.setTag(TEXT_SHOW_TAG);
			white_text3.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 255, 203, 24)));

			Text shiyong_text3 = new Text(30, 5, sFont_yellow, "使用",
					100,
					bga.getVertexBufferObjectManager());
			shiyong_text3.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 255, 203, 24)));
			// Pack entry 0 is the up image and entry 2 is used for both the pressed and the
			// disabled look.
			TextureRegion TR_btn_up = mTexturePack_shiyong_btn.get(0);
			TextureRegion TR_btn_down = mTexturePack_shiyong_btn.get(2);
			// Centres the label inside the button. For a 93-wide, 34-high button and a 31x16
			// label, the label sits at (31, 9).
			shiyong_text3.setPosition((TR_btn_up.getWidth()- shiyong_text3.getWidth())/2,( TR_btn_up.getHeight()- shiyong_text3.getHeight())/2);
			ButtonSprite shengjibtn = new ButtonSprite(
					(background.getWidth() - TR_btn_down.getWidth()) / 2, 191,
					TR_btn_up, TR_btn_down, TR_btn_down,
					bga.getVertexBufferObjectManager(), shiyong_btnlistner);
			shengjibtn.setTag(SHENGJI_TAG);
			shengjibtn.attachChild(shiyong_text3);
			bg.attachChild(bg_tit_sp);
			bg.attachChild(shengjibtn);
			bg.attachChild(icon_sp);
			bg.attachChild(white_text);
			bg.attachChild(close_sp);
			bg.attachChild(white_text3);
			// Only these two buttons become touch areas, and close unregisters exactly these two
			// by tag.
			hud.registerTouchArea(shengjibtn);
			hud.registerTouchArea(close_sp);
			hud.attachChild(bg);
			islive=true;
		}
	}

	/**
	 * Ignored unless the popup is open. A gold amount of -1 means not enough yuanbao and 0 means
	 * the 24-hour wait; both only toast. Success messages and analytics use currentInfo, the offer
	 * that was on screen. After that, currentInfo and the label switch to the next offer in data.
	 */
	public void zhaocaiResult(ZhaoCaiInfo data) {
		if (bg != null&&data!=null) {
			if (data.getGiveGoldNum() == -1) {
				((GameCityActivity)bga).showToast("元宝不足，请充值!", Toast.LENGTH_LONG);
				return;
			}else if (data.getGiveGoldNum() == 0) {
				((GameCityActivity)bga).showToast("距离上次领取不足24小时，请稍后!", Toast.LENGTH_LONG);
				return;
			}
			((GameCityActivity)bga).showToast("招财成功，获得" +
					currentInfo.getGiveGoldNum()
					+ "铜钱!", Toast.LENGTH_LONG);
			if(currentInfo.getGiveGoldNum() > 0){
				TalkingGameUtil.getAward(currentInfo.getGiveGoldNum(), "招财神符-铜币");
			}
			if(currentInfo.getUseYuanbaoNum()> 0){
				TalkingGameUtil.consume("招财神符-元宝", 1, currentInfo.getUseYuanbaoNum());
			}
			currentInfo = data;
			if (bg != null) {
				Text text = (Text) bg.getChildByTag(TEXT_SHOW_TAG);
				text.setText("消耗"+data.getUseYuanbaoNum()+"元宝，获得"+data.getGiveGoldNum()+"铜钱");
			}
		}
	}

	/**
	 * Must only be called while the popup is open, because it dereferences bg to find the tagged
	 * buttons before detaching it.
	 */
	public void close() {
		hud.unregisterTouchArea((ITouchArea) bg.getChildByTag(SHENGJI_TAG));
		hud.unregisterTouchArea((ITouchArea) bg.getChildByTag(CLOSE_TAG));
		Delect(mEngine, bg);
		islive = false;
		bg = null;
	}

	public boolean isshow() {
		return islive;
	}

	/**
	 * Holds the engine lock so detaching and disposing cannot overlap an update or draw pass.
	 * dispose is skipped if the entity is already disposed.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}

	/**
	 * Sound plays only when the sound setting is 0. The use branch just starts ConnService with
	 * the action name and leaves the popup open until a result or a close arrives.
	 */
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pButtonSprite.getTag()==CLOSE_TAG){
				if(SettingOptions.getInstance(bga).getSoundState()==0){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
				}
				close();
			}else{
				if(SettingOptions.getInstance(bga).getSoundState()==0){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
				Intent i = new Intent(bga,ConnService.class);
				i.putExtra("ServiceAction", "ZhaoCaiUseAction");
				bga.startService(i);
			}
		}
	};
}
