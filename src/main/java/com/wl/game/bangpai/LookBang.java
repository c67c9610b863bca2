/*
 * Shows a HUD panel with one gang's details and a scrollable member list. isvisible toggles it:
 * when the panel is not live, Creatui builds a dimmed layer, a spinning ring, the background,
 * header texts and a close button, and updata then adds the GangsInfo fields plus one row per
 * Gangteam inside a ScrollEntity. Creatui builds only when mLayer is null, and updata runs only
 * when mLayer is set, so init must load the textures first and Creatui must come before updata.
 * close detaches and disposes the layer under the engine lock, unregisters the layer and the
 * collected touch areas, and nulls mLayer so the next Creatui rebuilds the panel.
 */
package com.wl.game.bangpai;

import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.GangsInfo;
import com.wl.game.data.Gangteam;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;

public class LookBang {
	Sprite bg;
	Sprite quan;
	TextureRegion tit_tr = null;
	TextureRegion line_tr = null;
	TextureRegion cu_line_tr = null;
	XStrokeFont sFont_yellow;
	XStrokeFont sFont_green;
	XStrokeFont sFont_white;
	Layer mLayer;
	boolean islive = false;
	final int SURE_TAG = 1;
	final int QUXIAO_TAG = 1;
	/**
	 * Wired to the close button built in Creatui.
	 */
	public ButtonSprite.OnClickListener close_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			close();
		}
	};
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			Log.i("love", "qqqqqqqqqqqqqq");
		}
	};
	Engine mEngine;
	HUD hud;
	BaseGameActivity bga;
	private CommonDataObj cdo;
	ArrayList<ITouchArea> aiAreas;

	public LookBang(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		aiAreas = new ArrayList<ITouchArea>();
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
		reset();
	}

	/**
	 * Clears the flag and the list without detaching anything or unregistering anything from the
	 * HUD.
	 */
	public void reset() {
		islive = false;
		aiAreas.clear();
	}

	/**
	 * Frees only tit_tr and line_tr; cu_line_tr comes from cdo and is left alone.
	 */
	public void unload() {
		if (tit_tr != null) {
			tit_tr.getTexture().unload();
			tit_tr = null;
		}
		if (line_tr != null) {
			line_tr.getTexture().unload();
			line_tr = null;
		}

	}

	/**
	 * The fonts are only fetched from cdo; none of them is loaded here.
	 */
	public void init() {
		try {
			sFont_yellow = cdo.getFont_18();
			sFont_green = cdo.getFont_18();
			sFont_white = cdo.getFont_18();

			tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/bangpai/chakan_tit.png");
			line_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/bangpai/line.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void Creatui() {
		// Guard: calling Creatui while a layer already exists does nothing.
		if (mLayer == null) {
			cu_line_tr = cdo.getTR_line_461x9();
			mLayer = new Layer(0, 0, 800,
					480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			mLayer.setColor(Color.BLACK);
			// Gives the layer a black tint at 100/255, about 0.39 alpha, over the whole 800x480
			// screen.
			mLayer.setAlpha(100 / 255f);
			TextureRegion quanRegion = cdo.getTR_quan();
			quan = new Sprite((800 - quanRegion
					.getWidth()) / 2, (480 - quanRegion
					.getHeight()) / 2, quanRegion,
					bga.getVertexBufferObjectManager());
			// The ring turns -360 degrees each second, and the loop count of -1 repeats it
			// endlessly until updata hides it.
			quan.registerEntityModifier(new SequenceEntityModifier(
					new LoopEntityModifier(new RotationModifier(1, 0, -360),
							-1)));
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(),
					bga.getVertexBufferObjectManager());
			// The position is set after construction because the sprite's size is known only once
			// it is built.
			bg.setPosition((800 - bg.getWidth()) / 2,
					(480 - bg.getHeight()) / 2);
			Sprite bg_tit_sp = new Sprite(39, 29, tit_tr,
					bga.getVertexBufferObjectManager());
			Sprite cu_sp = new Sprite(32, 220, cu_line_tr,
					bga.getVertexBufferObjectManager());
			ButtonSprite close_sp = new ButtonSprite(463, 16,
					cdo.getTR_btn_close(),
					bga.getVertexBufferObjectManager(), close_btnlistner);
			Text bang_chengyuan = new Text(59, 195, sFont_white, "成员列表",
					bga.getVertexBufferObjectManager());

			Text bang_dengji = new Text(190, 195, sFont_white, "等级",
					bga.getVertexBufferObjectManager());
			Text bang_zhiwu = new Text(290, 195, sFont_white, "职务",
					bga.getVertexBufferObjectManager());
			Text bang_paiming = new Text(390, 195, sFont_white, "竞技排名",
					bga.getVertexBufferObjectManager());

			mLayer.attachChild(bg);
			mLayer.attachChild(quan);
			hud.attachChild(mLayer);
			hud.registerTouchArea(mLayer);
			bg.attachChild(bg_tit_sp);
			bg.attachChild(bang_chengyuan);
			bg.attachChild(bang_dengji);
			bg.attachChild(bang_zhiwu);
			bg.attachChild(bang_paiming);
			bg.attachChild(cu_sp);
			bg.attachChild(close_sp);
			// Registered with the HUD and added to aiAreas, so unregist removes it again.
			hud.registerTouchArea(close_sp);
			aiAreas.add(close_sp);
			islive = true;
		}
	}

	public void updata(GangsInfo gangs) {
		// Does nothing if Creatui has not built the layer or if close has nulled it.
		if (mLayer != null) {
			Text bang_name = new Text(40, 60, sFont_yellow, "帮会名称："
					+ gangs.getGang_name(),
					bga.getVertexBufferObjectManager());
			bang_name.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
					.argb(255, 240, 231, 0)));

			Text bang_own = new Text(40, 86, sFont_yellow, "帮会等级："
					+ gangs.getLevel(), bga.getVertexBufferObjectManager());
			bang_own.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
					.argb(255, 240, 231, 0)));
			Text bang_level = new Text(40, 112, sFont_yellow, "成员数："
					+ gangs.getPeople(), bga.getVertexBufferObjectManager());
			bang_level.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
					.argb(255, 240, 231, 0)));
			Text bang_exp = new Text(40, 138, sFont_yellow, "帮会介绍：欢迎加入",
					bga.getVertexBufferObjectManager());
			bang_exp.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
					.argb(255, 240, 231, 0)));
			Text bang_count = new Text(270, 60, sFont_yellow, "帮主："
					+ gangs.getFounder(), bga.getVertexBufferObjectManager());
			bang_count.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
					.argb(255, 240, 231, 0)));
			Text bang_rank = new Text(270, 86, sFont_yellow, "帮会经验：2099999",
					bga.getVertexBufferObjectManager());
			bang_rank.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
					.argb(255, 240, 231, 0)));
			Text bang_info = new Text(270, 112, sFont_yellow, "帮会排名："
					+ gangs.getRank(), bga.getVertexBufferObjectManager());
			bang_info.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
					.argb(255, 240, 231, 0)));

			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga,
					800, 480);
			// The viewport is 465x100 at (32,230) on the background, just below the column divider
			// at y 220, and it scrolls vertically.
			ScrollEntity clip = new ScrollEntity(32, 230, 465, 100,
					mCScreenSize, hud);
			clip.setEnableVerticalScroll(true);
			// A null list would throw at size() on the next line.
			ArrayList<Gangteam> list = gangs.getGa();
			Log.i("love", "list=" + list.size());
			for (int i = 0; i < list.size(); i++) {
				Gangteam gangteam = list.get(i);
				Log.i("love", "gangteam=" + gangteam);
				Text text1 = new Text(0, 0, sFont_green, gangteam.getNickname(),
						bga.getVertexBufferObjectManager());
				text1.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
						.argb(255, 9, 255, 1)));
				// Columns are centred in fixed bands: nickname 0–124, level 124–224, position
				// 224–330 and rank 330–450. Row i sits at y = 5+36i, so for i=2, y = 77, and a
				// 60-wide nickname gets x = (124-60)/2 = 32.
				text1.setPosition((124 - text1.getWidth()) / 2, 5 + i * 36);
				Text text2 = new Text(0, 0, sFont_white, gangteam.getLevel()
						+ "", bga
						.getVertexBufferObjectManager());
				text2.setPosition(
						124 + (100 - text2.getWidth()) / 2, 5 + i * 36);
				Text text3 = new Text(0, 0, sFont_yellow,
						gangteam.getPosition(),
						bga.getVertexBufferObjectManager());
				text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
						.argb(255, 240, 231, 0)));
				text3.setPosition(224 + (106 - text3.getWidth()) / 2,
						5 + i * 36);
				Text text4 = new Text(0, 0, sFont_yellow, gangteam.getRank()
						+ "", bga.getVertexBufferObjectManager());
				text4.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
						.argb(255, 240, 231, 0)));
				text4.setPosition(
						330 + (120 - text4.getWidth()) / 2, 5 + i * 36);
				// A separator sprite sits under each row at y = 32+36i.
				Sprite culine_sp = new Sprite(32, 32 + i * 36, line_tr,
						bga.getVertexBufferObjectManager());
				clip.attachScrollChild(text1);
				clip.attachScrollChild(text2);
				clip.attachScrollChild(text3);
				clip.attachScrollChild(text4);
				clip.attachScrollChild(culine_sp);
			}
			// The clip is registered so it can take scroll touches, and it is kept in aiAreas for
			// unregist.
			hud.registerTouchArea(clip);
			aiAreas.add(clip);
			bg.attachChild(clip);
			bg.attachChild(bang_name);
			bg.attachChild(bang_own);
			bg.attachChild(bang_level);
			bg.attachChild(bang_exp);
			bg.attachChild(bang_count);
			bg.attachChild(bang_rank);
			bg.attachChild(bang_info);
			// Once the data is shown, the layer's own tint is dropped to alpha 0 and the spinner
			// is hidden.
			mLayer.setAlpha(0);
			quan.setVisible(false);

		}
	}

	public void close() {
		Delect(mEngine, mLayer);
		islive = false;
		// Must run before mLayer is nulled, because unregist first unregisters mLayer itself.
		unregist();
		mLayer = null;
	}

	public void unregist() {
		hud.unregisterTouchArea(mLayer);
		for (int i = 0; i < aiAreas.size(); i++) {
			// Every entry in this list is an ITouchArea, so each one is unregistered.
			if (aiAreas.get(i) instanceof ITouchArea) {
				hud.unregisterTouchArea(aiAreas.get(i));
			}
		}
	}

	public boolean isshow() {
		return islive;
	}

	/**
	 * Toggle: a live panel is closed, otherwise it is built and filled with the gang.
	 */
	public void isvisible(GangsInfo gangs) {
		if (islive) {
			close();
		} else {
			Creatui();
			updata(gangs);
		}
	}

	// 移除精灵
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// Holding the engine lock keeps the detach and dispose from overlapping the engine's
			// update and draw pass.
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			// dispose is skipped for an entity that has already been disposed.
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
