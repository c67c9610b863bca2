/*
 * Shows a message box on the HUD: a half-transparent black full-screen layer holding a background
 * panel with a wrapped message and one confirm button wired to the caller's click listener. The
 * box is built on the first showUI call; later calls only make it visible again and register its
 * touch areas again. Every touch area it registers is recorded in registerAreas, so deleteSelf can
 * unregister them all before detaching and disposing the layer under the engine lock. Assets come
 * from the CommonDataObj, so loadData and the fallbacks in showUI need the constructor that takes
 * one.
 */
package com.wl.game.dialog;

import android.graphics.Color;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.layer.Layer;
import com.wl.xfont.XStrokeFont;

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
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class ServerDialog {

	private BaseGameActivity bga;

	private HUD hud;

	private Engine mEngine;

	private Layer layer;

	private CommonDataObj cdo;

	private XStrokeFont msg_font;
	private XStrokeFont btn_font;
	private TextureRegion tr_bg;
	private TexturePackTextureRegionLibrary tp_btn;

	/**
	 * Holds the layer and the confirm button in the order they were registered; reset and
	 * deleteSelf clear it.
	 */
	private ArrayList<ITouchArea> registerAreas;

	public ServerDialog(BaseGameActivity bga, HUD pHUD, Engine mEngine) {
		this.bga = bga;
		this.hud = pHUD;
		this.mEngine = mEngine;
		registerAreas = new ArrayList<ITouchArea>();
	}

	public ServerDialog(BaseGameActivity bga, HUD pHUD, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = pHUD;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
	}

	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	/**
	 * Dropping the layer reference makes the next showUI build a fresh box; areas already
	 * registered on the HUD are only forgotten here, not unregistered.
	 */
	public void reset() {
		registerAreas.clear();
		layer = null;
	}

	public void unload() {
	}

	public void loadData() {
		msg_font = cdo.getFont_20();
		btn_font = cdo.getFont_18();
		tr_bg = cdo.getTR_award_bg();
		tp_btn = cdo.getTP_btn_93x34();
	}

	/**
	 * 显示UI
	 */
	public void showUI(String text, ButtonSprite.OnClickListener on) {
		// When the box already exists, text and on are not applied, so the first message and
		// listener stay until deleteSelf or reset.
		if (layer != null) {
			Log.i("load", "layer.isVisible:" + layer.isVisible());
			if (!layer.isVisible()) {
				layer.setVisible(true);
				hud.sortChildren();
				registerOnTouchAgain(hud);
			}
		} else {
			layer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			layer.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(
					255, 0, 0, 0)));
			layer.setAlpha(0.5f);
			layer.setZIndex(2);
			layer.sortChildren();

			registerOnTouch(hud, layer);
			// Each asset falls back to the CommonDataObj only when loadData has not set it; the
			// background fallback is a different region from the one loadData picks.
			if (tr_bg == null) {
				tr_bg = cdo.getTR_large_bg_3();
			}
			if (tp_btn == null) {
				tp_btn = cdo.getTP_btn_93x34();
			}
			if (msg_font == null) {
				msg_font = cdo.getFont_20();
			}
			if (btn_font == null) {
				btn_font = cdo.getFont_18();
			}

			Sprite bg_sp = new Sprite(0, 0, tr_bg,
					bga.getVertexBufferObjectManager());
			bg_sp.setPosition((layer.getWidth() - bg_sp.getWidth()) / 2 + 10,
					(layer.getHeight() - bg_sp.getHeight()) / 2 + 10);

			layer.attachChild(bg_sp);

			// The button uses the first and third regions of the 93x34 button pack and the caption
			// 确定; its x is replaced below to centre it in the panel, while y stays 191.
			XButtonSprite btn_ok = new XButtonSprite(26, 191,

			tp_btn.get(0), tp_btn.get(2), btn_font, "确定", 5,
					bga.getVertexBufferObjectManager(), on);
			registerOnTouch(hud, btn_ok);

			btn_ok.setX((bg_sp.getWidth() - btn_ok.getWidth()) / 2);

			bg_sp.attachChild(btn_ok);

			// Holds up to 50 characters, wrapped CJK-style at a width of 200 pixels.
			Text text_label_msg = new Text(0, 0, msg_font, text, 50,
					new TextOptions(AutoWrap.CJK, 200), bga
							.getVertexBufferObjectManager());

			// Centres the text across the panel and vertically within a 153-pixel band starting 33
			// below the panel top; a text 40 pixels high goes to y = 56 + 33 = 89.
			text_label_msg.setPosition(
					(bg_sp.getWidth() - text_label_msg.getWidth()) / 2,
					(153 - text_label_msg.getHeight()) / 2 + 33);

			bg_sp.attachChild(text_label_msg);

			hud.attachChild(layer);
		}
	}

	/**
	 * 判断页面是否显示
	 * 
	 * @return
	 */
	public boolean isShow() {
		return (layer != null && layer.isVisible());
	}

	/**
	 * 删除该对象
	 */
	public void deleteSelf() {
		unregisterOnTouch(hud);
		registerAreas.clear();
		// 删除ui
		Delect(mEngine, layer);
		layer = null;
	}

	/**
	 * 注册此节点触摸,并记录以便之后统一去掉
	 * 
	 * @param pTouchArea
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * 去掉此节点触摸
	 */
	private void unregisterOnTouch(Scene scene) {
		// Only unregisters; the list is kept so registerOnTouchAgain can restore the same areas.
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
	}

	/**
	 * 注册节点触摸
	 */
	private void registerOnTouchAgain(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.registerTouchArea(touch);
		}
	}

	public void Delect(Engine mEngine, IEntity pEntity) {
		// The lock keeps the update thread away from the entity while it is detached and disposed;
		// a null entity is skipped.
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

}
