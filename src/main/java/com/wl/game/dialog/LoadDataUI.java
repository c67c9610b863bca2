/*
 * Shows a full-screen dimming overlay on the HUD with a spinning loading ring. The overlay is
 * built on the first showUI call and afterwards is only made visible or hidden. loadData loads the
 * ring texture from assets only when no CommonDataObj was given; otherwise showUI takes the ring
 * from the CommonDataObj. The layer field is the shared state: null means nothing is built, so
 * after reset or deleteSelf the next showUI builds a new overlay.
 */
package com.wl.game.dialog;

import android.graphics.Color;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class LoadDataUI {

	private BaseGameActivity bga;

	private HUD hud;

	private Engine mEngine;

	private Layer layer;

	private CommonDataObj cdo;

	private TextureRegion tr_loading;

	public LoadDataUI(BaseGameActivity bga, HUD pHUD, Engine mEngine) {
		this.bga = bga;
		this.hud = pHUD;
		this.mEngine = mEngine;
	}

	public LoadDataUI(BaseGameActivity bga, HUD pHUD, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = pHUD;
		this.mEngine = mEngine;
		this.cdo = cdo;
	}

	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	public void reset() {
		layer = null;
	}

	public void loadData() {
		if (cdo == null) {
			try {
				// If loading fails, the stack trace is printed and tr_loading stays null.
				tr_loading = CreateTextureRegionUtil.cITextureRegionForAsset(
						bga, "images/common/load_quan.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
	}

	public void unload() {
	}

	/**
	 * 显示UI
	 */
	public void showUI() {
		showUI(0.5f);
	}

	/**
	 * 显示UI
	 */
	public void showUI(float pAlpha) {
		if (layer != null) {
			Log.i("load", "layer.isVisible:" + layer.isVisible());
			if (!layer.isVisible()) {
				// An alpha outside 0 to 1 falls back to 0.5, so showUI(2f) shows the overlay at
				// half opacity.
				if ((pAlpha >= 0) && (pAlpha <= 1)) {
					layer.setAlpha(pAlpha);
				} else {
					layer.setAlpha(0.5f);
				}
				layer.setVisible(true);
				hud.sortChildren();
				// Registering the layer as a touch area again lets it take touches after hideUI
				// unregistered it.
				hud.registerTouchArea(layer);
			}
		} else {
			layer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			layer.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(
					255, 0, 0, 0)));
			if ((pAlpha >= 0) && (pAlpha <= 1)) {
				layer.setAlpha(pAlpha);
			} else {
				layer.setAlpha(0.5f);
			}
			// Z-index 3 followed by sortChildren puts the overlay above HUD children with lower
			// z-indexes.
			layer.setZIndex(3);
			hud.sortChildren();
			if(tr_loading == null){
				tr_loading = cdo.getTR_quan();
			}

			Sprite loadAnim = new Sprite(0, 0, tr_loading,
					bga.getVertexBufferObjectManager());
			// Centres the ring in the layer, then shifts it 10 right and 10 down; on the 800x480
			// layer a 60x60 ring lands at 380, 220.
			loadAnim.setPosition(
					(layer.getWidth() - loadAnim.getWidth()) / 2 + 10,
					(layer.getHeight() - loadAnim.getHeight()) / 2 + 10);
			// Turns one full turn counterclockwise each second, repeated without end because the
			// loop count is -1.
			loadAnim.registerEntityModifier(new LoopEntityModifier(
					new RotationModifier(1, 0, -360), -1));
			layer.attachChild(loadAnim);

			hud.registerTouchArea(layer);
			hud.attachChild(layer);

		}
	}

	/**
	 * 隐藏UI
	 */
	public void hideUI() {
		if (layer != null && layer.isVisible()) {
			layer.setVisible(false);
			layer.setAlpha(0.5f);
			hud.unregisterTouchArea(layer);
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
		hud.unregisterTouchArea(layer);
		// 删除ui
		Delect(mEngine, layer);
		layer = null;
	}

	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// Detaching and disposing while holding the engine lock keeps the update thread from
			// reaching the entity halfway through removal; a null entity is skipped.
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
