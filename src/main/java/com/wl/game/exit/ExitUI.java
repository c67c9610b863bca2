/*
 * Builds and manages an exit confirmation overlay on an AndEngine HUD. loadData must run before
 * showUI to set the fonts. It either loads its own textures from assets or leaves them null for
 * showUI to take from the shared CommonDataObj. showUI builds the dimmed layer once, and later
 * calls only make it visible again; hideUI hides it without destroying it. Each touch area
 * registered is recorded in registerAreas, so hiding, re-showing and deleteSelf all act on the
 * same set. Confirming stops ConnService and finishes the activity, while cancelling hides the
 * overlay.
 */
package com.wl.game.exit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.customButtonSprite.XButtonSprite;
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
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import wxd.view.R;

public class ExitUI {
	private Engine mEngine;
	private BaseGameActivity bga;
	private HUD hud;
	private XStrokeFont name_font;
	private XStrokeFont btn_font;
	private XStrokeFont msg_font;
	private TextureRegion tr_bg;
	private TextureRegion tr_icon;
	private TexturePackTextureRegionLibrary tp_btn;
	private Layer layer;
	/**
	 * Touch areas registered by this class, kept across hide and show so the same set can be
	 * unregistered and registered again.
	 */
	private ArrayList<ITouchArea> registerAreas;

	/**
	 * Shared resources; null when built with the three-argument constructor, which makes loadData
	 * create its own fonts and textures.
	 */
	private CommonDataObj cdo;

	public ExitUI(BaseGameActivity bga, HUD hud, Engine mEngine) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		registerAreas = new ArrayList<ITouchArea>();
	}
	
	public ExitUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
	}

	public void setHUD(HUD pHUD){
		// Runs before the swap so the touch areas are removed from the old HUD, not the new one.
		reset();
		this.hud = pHUD;
	}

	/**
	 * Forgets the layer, so the next showUI builds a new one. The old layer is unregistered,
	 * detached and disposed here.
	 */
	public void reset() {
		deleteSelf();
	}

	public void unload() {

	}

	public void loadData() {
		// With shared data only the fonts are taken here; the textures stay null and showUI fills
		// them from cdo.
		if (cdo != null) {
			name_font = cdo.getFont_30();
			msg_font = cdo.getFont_20();
			btn_font = cdo.getFont_18();
		} else {
			// Each font gets its own 256x256 atlas, at sizes 30, 20 and 18, with white and then
			// black colors passed.
			ITexture texture_font_name = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256,
					TextureOptions.BILINEAR);
			name_font = new XStrokeFont(bga.getFontManager(), texture_font_name, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
					30, true, Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
			name_font.load();

			ITexture texture_font_msg = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256,
					TextureOptions.BILINEAR);
			msg_font = new XStrokeFont(bga.getFontManager(), texture_font_msg, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
					20, true, Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
			msg_font.load();

			ITexture texture_font_btn = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256,
					TextureOptions.BILINEAR);
			btn_font = new XStrokeFont(bga.getFontManager(), texture_font_btn, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
					18, true, Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
			btn_font.load();

			try {
				tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
						"images/attack/award_notwin_bg.png");
				tr_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
						"images/common/icon.png");
				TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(),
						bga.getTextureManager());
				TexturePack texturePack_btn_93x34 = texturePackLoader.loadFromAsset(
						"images/common/btn_93x34.xml", "images/common/");
				texturePack_btn_93x34.loadTexture();
				tp_btn = texturePack_btn_93x34.getTexturePackTextureRegionLibrary();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TexturePackParseException e) {
				e.printStackTrace();
			}
		}
	}

	public void showUI() {
		// The layer is built once and reused; a layer that is already visible is left unchanged.
		if (layer != null) {
			Log.i("load", "layer.isVisible:" + layer.isVisible());
			if (!layer.isVisible()) {
				layer.setVisible(true);
				hud.sortChildren();
				// hideUI only unregistered the areas and kept the list, so it is still complete
				// here.
				registerOnTouchAgain(hud);
			}
		} else {
			// Full-screen 800x480 layer tinted black at half alpha, with z-index 5 for ordering
			// among the HUD children.
			layer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			layer.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 0, 0)));
			layer.setAlpha(0.5f);
			layer.setZIndex(5);
			layer.sortChildren();
			// The layer itself is recorded too, so it is unregistered and registered again
			// together with the buttons.
			registerOnTouch(hud, layer);

			// Fall back to shared resources when none were loaded locally
			if (tr_bg == null) {
				tr_bg = cdo.getTR_large_bg_3();
			}
			if (tr_icon == null) {
				tr_icon = cdo.getTR_icon_72x72();
			}
			if (tp_btn == null) {
				tp_btn = cdo.getTP_btn_93x34();
			}

			Sprite bg_sp = new Sprite(0, 0, tr_bg, bga.getVertexBufferObjectManager());
			// Centers the background and then shifts it 10 right and 10 down; a 400-wide region
			// gives x = (800 - 400) / 2 + 10 = 210.
			bg_sp.setPosition((layer.getWidth() - bg_sp.getWidth()) / 2 + 10,
					(layer.getHeight() - bg_sp.getHeight()) / 2 + 10);
			layer.attachChild(bg_sp);

			Sprite icon_sp = new Sprite(42, 53, tr_icon, bga.getVertexBufferObjectManager());
			bg_sp.attachChild(icon_sp);

			// Coordinates are relative to bg_sp because the buttons are attached as its children.
			XButtonSprite btn_ok = new XButtonSprite(26, 191, tp_btn.get(0),
					tp_btn.get(2), btn_font, "暂时离开", 5,
					bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {

						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							Log.i("test", "btn_ok");
							Intent stopSeviceIntent = new Intent(bga, ConnService.class);
							bga.stopService(stopSeviceIntent);
							// The service is stopped before finishing, so it ends along with the
							// activity.
							bga.finish();
						}
					});
			registerOnTouch(hud, btn_ok);
			bg_sp.attachChild(btn_ok);

			XButtonSprite btn_cancel = new XButtonSprite(139, 191, tp_btn.get(0),
					tp_btn.get(2), btn_font, "点错了", 5,
					bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {

						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							Log.i("test", "btn_cancel");
							hideUI();
						}
					});
			registerOnTouch(hud, btn_cancel);
			bg_sp.attachChild(btn_cancel);

			// The count argument is the Text's character capacity, 10 here; later text set on it
			// cannot be longer.
			Text text_label_name = new Text(126, 73, name_font,
					bga.getString(R.string.app_name), 10, bga.getVertexBufferObjectManager());
			text_label_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
					0, 255, 0)));
			bg_sp.attachChild(text_label_name);

			Text text_label_msg = new Text(0, 143, msg_font, "您真的舍得退出吗？", 15,
					bga.getVertexBufferObjectManager());
			// Positioned after creation because centering needs the text's measured width.
			text_label_msg.setPosition((bg_sp.getWidth() - text_label_msg.getWidth()) / 2,
					143);
			bg_sp.attachChild(text_label_msg);

			// Attached to the HUD last, once all children are in place.
			hud.attachChild(layer);
		}
	}

	public void hideUI() {
		// The areas stay in registerAreas so showUI can register them again.
		if ((layer != null) && (layer.isVisible())) {
			layer.setVisible(false);
			unregisterOnTouch(hud);
		}
	}

	public boolean isShow() {
		return (layer != null) && (layer.isVisible());
	}

	/**
	 * Unregisters the layer and every recorded touch area. It then detaches and disposes it, and
	 * clears the field so the next showUI rebuilds.
	 */
	public void deleteSelf() {
		// The layer is also in registerAreas, so the loop below unregisters it a second time.
		hud.unregisterTouchArea(layer);
		unregisterOnTouch(hud);
		registerAreas.clear();
		Delect(mEngine, layer);
		layer = null;
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	private void unregisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
	}

	private void registerOnTouchAgain(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.registerTouchArea(touch);
		}
	}

	/**
	 * Detach and dispose run under the engine lock so they do not overlap the engine's update and
	 * draw pass; a null entity is ignored.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			pEntity.detachSelf();
			// Skips dispose when the entity was already disposed.
			if (pEntity.isDisposed() == false) {
				pEntity.dispose();
			}

			engineLock.unlock();
		}
	}
}
