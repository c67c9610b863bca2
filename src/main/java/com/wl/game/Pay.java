/*
 * Builds and manages a modal recharge prompt drawn on an AndEngine HUD. The prompt is a centred
 * panel with a title, an icon, a yuanbao-shortage message, a close button and a recharge button
 * that calls PayUtil.startRecharge. init must run first to get the textures, the button texture
 * pack and the font, either from the shared CommonDataObj or by loading assets. Creatui attaches
 * the layer and registers its touch areas, recording them in aiAreas. close and isvisible undo
 * this by unregistering those areas and then detaching and disposing the layer under the engine
 * lock; islive and mLayer together track whether the prompt is showing.
 */
package com.wl.game;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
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

import sdk.pay.PayUtil;

public class Pay {
	TextureRegion tit_tr = null;
	TextureRegion icon_tr = null;
	TextureRegion btn_tr = null;
	TextureRegion bg_tr = null;
	TextureRegion close_tr = null;
	Layer mLayer;
	boolean islive = false;
	final int SURE_TAG = 1;
	final int QUXIAO_TAG = 1;
	Sprite bg;
	Engine mEngine;
	HUD hud;
	BaseGameActivity bga;
	XStrokeFont sFont_white;
	/**
	 * Each touch area that Creatui registers on the HUD is kept here so that unregist can remove
	 * exactly those.
	 */
	ArrayList<ITouchArea> aiAreas;
	private CommonDataObj cdo;
	TexturePackTextureRegionLibrary btnLibrary;

	public Pay(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		aiAreas = new ArrayList<ITouchArea>();
	}

	/**
	 * After the HUD is switched, reset forgets the current layer and areas so the next Creatui
	 * builds a fresh panel on the new HUD; nothing is detached from the previous HUD.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		reset();
	}

	public void reset() {
		aiAreas.clear();
		islive = false;
		mLayer = null;
	}

	public void init() {
		try {
			// With a CommonDataObj the prompt reuses its already loaded resources; otherwise it
			// creates its own copies from assets.
			if (cdo != null) {
				bg_tr = cdo.getTR_award_bg();
				btnLibrary = cdo.getTP_btn_93x34();
				tit_tr = cdo.getPaytit_tr();
				icon_tr = cdo.getPayicon_tr();
				close_tr = cdo.getTR_btn_close();
				sFont_white = cdo.getFont_18();
			} else {
				ITexture strokeFontTexture = new BitmapTextureAtlas(
						bga.getTextureManager(), 512, 512,
						TextureOptions.BILINEAR);
				// Builds a bold white 18f font, with black as its second colour, on its own
				// 512x512 bilinear atlas, and loads it so Text objects can use it.
				sFont_white = new XStrokeFont(bga.getFontManager(),
						strokeFontTexture, Typeface.create(Typeface.DEFAULT,
								Typeface.BOLD), 18f, true,
						Color.argb(0xFF, 0xFF, 0xFF, 0xFF), 2, Color.argb(0xFF,
								0x00, 0x00, 0x00));
				sFont_white.load();
				tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
						"images/pay/notice.png");
				icon_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
						"images/pay/icon.png");
				bg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
						"images/attack/award_notwin_bg.png");
				close_tr = CreateTextureRegionUtil
						.cITextureRegionForAsset(bga,
								"images/common/btn_close.png");

				TexturePackLoader loader = new TexturePackLoader(bga.getAssets(),bga.getTextureManager());
				try {
					// Regions 0 and 1 of this pack become the button's normal and pressed images
					// in Creatui; a parse error is only printed and leaves btnLibrary unset.
					TexturePack texturePack_btn_93x34 = loader.loadFromAsset("images/common/btn_93x34.xml", "images/common/");
					texturePack_btn_93x34.loadTexture();
					btnLibrary = texturePack_btn_93x34.getTexturePackTextureRegionLibrary();
				} catch (final TexturePackParseException e) {e.printStackTrace();}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void Creatui() {
		// This guard stops a second call from stacking another panel while one is shown; close and
		// isvisible set mLayer back to null so the panel can be rebuilt.
		if (mLayer == null) {
			TextureRegion btn_up_tr = btnLibrary.get(0);
			TextureRegion btn_down_tr = btnLibrary.get(1);
			mLayer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			bg = new Sprite(0, 0, bg_tr, bga.getVertexBufferObjectManager());
			// Centres the panel on the 800x480 camera: a 400x300 background lands at ((800-400)/2,
			// (480-300)/2) = (200, 90).
			bg.setPosition((800 - bg.getWidth()) / 2, (480 - bg.getHeight()) / 2);
			// title
			Sprite bg_tit_sp = new Sprite(14, 12, tit_tr,
					bga.getVertexBufferObjectManager());
			Sprite bg_icon_sp = new Sprite(60, 43, icon_tr,
					bga.getVertexBufferObjectManager());
			// The close button goes 43 px left of the panel's right edge and 3 px from its top, in
			// panel-local coordinates, because it becomes a child of bg.
			ButtonSprite close_sp = new ButtonSprite(bg_tr.getWidth() - 43,
					3, close_tr, bga.getVertexBufferObjectManager(),
					close_btnlistner);
			// text
			Text yellow_text = new Text(20, 138, sFont_white,
					"亲,您的元宝不足,请充值！", 100, bga.getVertexBufferObjectManager());
			yellow_text.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(0xFF, 0xF6, 0xF2,
							0x5A)));
			// Re-centres the message horizontally once its rendered width is known; the 100 passed
			// above is the most characters this Text can hold.
			yellow_text.setPosition(
					(bg_tr.getWidth() - yellow_text.getWidth()) / 2f, 138);

			// button
			ButtonSprite btn_sp= new ButtonSprite((bg_tr.getWidth() - btn_up_tr.getWidth()) / 2f, 191, btn_up_tr,
					btn_down_tr,btn_down_tr, bga.getVertexBufferObjectManager(), chongzhi_btnlistner);
			// btn text
			Text chongzhi_text = new Text(0, 0, sFont_white, "充值",bga.getVertexBufferObjectManager());
			// The label is a child of the button, so it is centred with the button's own size:
			// (buttonWidth - textWidth)/2 on each axis.
			chongzhi_text.setPosition((btn_up_tr.getWidth() - chongzhi_text.getWidth()) / 2f,(btn_up_tr.getHeight() - chongzhi_text.getHeight()) / 2f);
			btn_sp.attachChild(chongzhi_text);

			// ///////////////////////////////////////////attchChild
			hud.attachChild(mLayer);
			// Each area registered on the HUD is also added to aiAreas below, which is the list
			// unregist walks.
			hud.registerTouchArea(mLayer);
			mLayer.attachChild(bg);
			bg.attachChild(bg_tit_sp);
			bg.attachChild(yellow_text);
			bg.attachChild(btn_sp);
			bg.attachChild(bg_icon_sp);
			bg.attachChild(close_sp);
			hud.registerTouchArea(close_sp);
			hud.registerTouchArea(btn_sp);

			aiAreas.add(close_sp);
			aiAreas.add(btn_sp);
			aiAreas.add(mLayer);

			islive = true;
		}
	}

	/** 关闭提示 */
	public void close() {
		unregist();
		// Unregistering comes first so the HUD stops sending touches to areas that are about to be
		// disposed.
		Delect(mEngine, mLayer);
		islive = false;
		mLayer = null;
	}

	public void unregist() {
		for (int i = 0; i < aiAreas.size(); i++) {
			if (aiAreas.get(i) instanceof ITouchArea)
				hud.unregisterTouchArea(aiAreas.get(i));
		}
		aiAreas.clear();
	}

	public boolean isshow() {
		return islive;
	}

	public void isvisible() {
		if (islive) {
			Delect(mEngine, mLayer);
			mLayer = null;
			islive = false;
			unregist();
		} else
			Creatui();
	}

	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// Holds the engine lock so the update thread cannot touch the entity while it is
			// detached and disposed; a null entity does nothing.
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			pEntity.detachSelf();

			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();

		}

	}

	/** 关闭提示 */
	public ButtonSprite.OnClickListener close_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(final ButtonSprite pButtonSprite,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			close();
		}
	};

	/** 去充值 */
	public ButtonSprite.OnClickListener chongzhi_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(final ButtonSprite pButtonSprite,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			// Hands the activity to PayUtil to start recharging; the prompt itself stays open.
			PayUtil.startRecharge(bga);
			Log.i("love", "qqqqqqqqqqqqqq");
		}
	};
}
