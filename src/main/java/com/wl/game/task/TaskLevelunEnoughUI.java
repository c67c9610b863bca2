/*
 * Shows a popup on a HUD saying which level is needed to continue main-line tasks, with three
 * shortcut buttons and a close button. loadData must run before showUI, because showUI builds its
 * sprites from the textures and fonts that loadData sets. Every touch area is recorded so
 * deleteSelf can unregister exactly those before detaching and disposing the layer under the
 * engine lock. Each button first closes the popup, then asks the city scene to start loading. Only
 * if the scene agrees is ConnService started with the matching action name.
 */
package com.wl.game.task;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.ChangeColorText;
import com.wl.xfont.StringAndColor;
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
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class TaskLevelunEnoughUI {

	private HUD hud;
	private BaseGameActivity bga;
	private Engine mEngine;
	private Layer mLayer;

	private TextureRegion tr_bg;
	private TextureRegion tr_close;
	/**
	 * All three shortcut buttons use region 2 of this library.
	 */
	private TexturePackTextureRegionLibrary tp_select_btn;

	/**
	 * These tags are the only way the shared listener tells the four buttons apart.
	 */
	private final int TAG_BTN_ZHIXIAN = 1;
	private final int TAG_BTN_TARGET = 2;
	private final int TAG_BTN_YUANQIGU = 3;
	private final int TAG_BTN_CLOSE = 4;
	private XStrokeFont font_18;
	private XStrokeFont font_22;

	/**
	 * This lists every area registered on the HUD by this popup, so they can all be removed
	 * together.
	 */
	private ArrayList<ITouchArea> registerAreas;

	private CommonDataObj cdo;

	public TaskLevelunEnoughUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
	}

	public void loadData() {
		try {
			tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/task/task_bg.png");
			// These resources are borrowed from cdo, and unload frees only tr_bg, the one texture
			// this class loads itself.
			tr_close = cdo.getTR_close_50x49();
			tp_select_btn = cdo.getTP_btn_135x55();
			font_18 = cdo.getFont_18();
			font_22 = cdo.getFont_20();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulling the field makes a repeated call a no-op, and a later loadData can load it again.
	 */
	public void unload() {
		if (tr_bg != null) {
			tr_bg.getTexture().unload();
			tr_bg = null;
		}
	}

	/**
	 * 显示任务等级不够时的ui
	 * 
	 * @param level
	 *            所必须达到的等级
	 */
	public void showUI(String level) {
		// A null or empty level shows nothing. While a layer exists, further calls are ignored, so
		// the popup is never built twice.
		if (mLayer == null && !TextUtils.isEmpty(level)) {

			// The layer is registered as a touch area as well, so it is unregistered together with
			// the buttons.
			mLayer = new Layer(0, 0,
					800, 480, bga
							.getVertexBufferObjectManager(), hud, mEngine);
			hud.attachChild(mLayer);
			registerOnTouch(hud, mLayer);

			Sprite sp_bg = new Sprite(0, 0, tr_bg, bga
					.getVertexBufferObjectManager());
			// This centers the background in the layer. A 520x260 image would sit at ((800-520)/2,
			// (480-260)/2) = (140, 110).
			sp_bg.setPosition((mLayer.getWidth() - sp_bg.getWidth()) / 2, (mLayer
					.getHeight() - sp_bg.getHeight()) / 2);
			mLayer.attachChild(sp_bg);

			// The message is built from three colored segments: white text, the level in green,
			// then white text.
			ArrayList<StringAndColor> colorList = new ArrayList<StringAndColor>();
			StringAndColor s1 = new StringAndColor(Color.argb(255, 255, 255,
					255), "级别达到");
			colorList.add(s1);

			StringAndColor s2 = new StringAndColor(Color.argb(255, 0, 255, 0),
					level);
			colorList.add(s2);

			StringAndColor s3 = new StringAndColor(Color.argb(255, 255, 255,
					255), "级才能继续接受主线任务，通过以下方式也可每日轻松获得大量经验哦，快去试试吧！");
			colorList.add(s3);

			ChangeColorText text_show = new ChangeColorText(42, 68, font_22,
					colorList, 200, 22,(float)438, bga.getVertexBufferObjectManager());
			sp_bg.attachChild(text_show);

			// The close button's coordinates are relative to sp_bg. The negative y makes it stick
			// out above the background's top edge.
			ButtonSprite sp_close = new ButtonSprite(475, -18, tr_close, bga
					.getVertexBufferObjectManager());
			sp_close.setTag(TAG_BTN_CLOSE);
			sp_close.setOnClickListener(onclickLis);
			registerOnTouch(hud, sp_close);
			sp_bg.attachChild(sp_close);

			ButtonSprite btn_zhixian = new ButtonSprite(35, 149,
					tp_select_btn.get(2), bga
							.getVertexBufferObjectManager());
			btn_zhixian.setOnClickListener(onclickLis);
			btn_zhixian.setTag(TAG_BTN_ZHIXIAN);

			Text btn_text_zixian = new Text(0, 0, font_18, "支线任务", 8, bga
					.getVertexBufferObjectManager());
			// The label is centered in its button and then raised 5 units. On a 55-high button
			// with 20-high text, y = (55-20)/2 - 5 = 12.5.
			btn_text_zixian.setPosition((btn_zhixian.getWidth() - btn_text_zixian
					.getWidth()) / 2,
					(btn_zhixian.getHeight() - btn_text_zixian.getHeight()) / 2 - 5);
			btn_zhixian.attachChild(btn_text_zixian);
			registerOnTouch(hud, btn_zhixian);
			sp_bg.attachChild(btn_zhixian);

			ButtonSprite btn_target = new ButtonSprite(189, 149,
					tp_select_btn.get(2), bga
							.getVertexBufferObjectManager());
			btn_target.setOnClickListener(onclickLis);
			btn_target.setTag(TAG_BTN_TARGET);

			Text btn_text_target = new Text(0, 0, font_18, "每日目标", 8, bga
					.getVertexBufferObjectManager());
			btn_text_target.setPosition(
					(btn_target.getWidth() - btn_text_target.getWidth()) / 2,
					(btn_target.getHeight() - btn_text_target.getHeight()) / 2 - 5);
			btn_target.attachChild(btn_text_target);
			registerOnTouch(hud, btn_target);
			sp_bg.attachChild(btn_target);

			ButtonSprite btn_yuanqigu = new ButtonSprite(336, 149,
					tp_select_btn.get(2), bga
							.getVertexBufferObjectManager());
			btn_yuanqigu.setOnClickListener(onclickLis);
			btn_yuanqigu.setTag(TAG_BTN_YUANQIGU);

			Text btn_text_yuanqigu = new Text(0, 0, font_18, "元气谷", 8, bga
					.getVertexBufferObjectManager());
			btn_text_yuanqigu.setPosition((btn_yuanqigu.getWidth() - btn_text_yuanqigu
					.getWidth()) / 2,
					(btn_yuanqigu.getHeight() - btn_text_yuanqigu.getHeight()) / 2 - 5);
			btn_yuanqigu.attachChild(btn_text_yuanqigu);
			registerOnTouch(hud, btn_yuanqigu);
			sp_bg.attachChild(btn_yuanqigu);
		}
	}

	/**
	 * Touch areas are unregistered before the layer is destroyed, so no touch reaches detached
	 * entities. Resetting mLayer allows showUI to build a new popup.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			mLayer = null;
		}
	}

	/**
	 * Each case calls deleteSelf before starting a load. bga must actually be a GameCityActivity,
	 * or the cast throws ClassCastException.
	 */
	private ButtonSprite.OnClickListener onclickLis = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			switch (pButtonSprite.getTag()) {
			case TAG_BTN_CLOSE:
				deleteSelf();
				break;
			case TAG_BTN_ZHIXIAN:
				deleteSelf();
				// The service is started only when the city scene accepts the lock for this action
				// name.
				boolean canShow =((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Task.list", 0.5f, null);
				if (canShow) {
					Intent in = new Intent(bga,ConnService.class);
					in.putExtra("ServiceAction", "Task.list");
					// The "Task.list" request carries an extra status value of "1". The other two
					// requests send only the action.
					in.putExtra("status", "1");
					bga.startService(in);
				}
				break;
			case TAG_BTN_TARGET:
				deleteSelf();
				canShow =((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Func.get_list", 0.5f, null);
				if (canShow) {
					Intent everydayTarget_intent = new Intent(bga,ConnService.class);
					everydayTarget_intent.putExtra("ServiceAction", "Func.get_list");
					bga.startService(everydayTarget_intent);
				}
				break;
			case TAG_BTN_YUANQIGU:
				deleteSelf();
				canShow =((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Yuanqigu.get_info", 0.5f, null);
				if (canShow) {
					Intent yuanqiguInfo_intent = new Intent(bga,ConnService.class);
					yuanqiguInfo_intent.putExtra("ServiceAction", "Yuanqigu.get_info");
					bga.startService(yuanqiguInfo_intent);
				}
				break;

			default:
				break;
			}
		}
	};

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Clearing the list means the next showUI starts with an empty record.
	 */
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	/** 任务等级不够界面是否显示 */
	public boolean isShow() {
		// Returns false when no popup has been built; otherwise it reports the layer's visibility.
		return mLayer != null ? mLayer.isVisible() : false;
	}
	/**
	 * Holding the engine lock keeps the update thread from touching the entity while it is
	 * detached and disposed. Disposal is skipped if it was already disposed.
	 */
	public void Delect(Engine mEngine,IEntity pEntity){
		if(pEntity!=null){
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
