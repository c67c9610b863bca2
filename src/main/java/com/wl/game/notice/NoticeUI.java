/*
 * Shows a timed banner of colored text segments on a HUD. loadData must run before showUI, which
 * creates the background at (100, 80) on first use and removes every text kept in textObjList from
 * the previous call. It then lays the new segments side by side. showAndHideUI gives each segment
 * and the background the same 5.2 s fade-in, hold and fade-out.
 */
package com.wl.game.notice;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.ColorTextInfo;
import com.wl.xfont.XStrokeFont;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class NoticeUI {
	private Sprite bg;
	private TextureRegion tr_bg;
	private HUD hud;
	private BaseGameActivity bga;
	private XStrokeFont font_msg;
	private CommonDataObj cdo;
	private Engine mEngine;
	private ArrayList<Text> textObjList;

	public NoticeUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.cdo = cdo;
		this.mEngine = mEngine;
		textObjList = new ArrayList<Text>();
	}

	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	/**
	 * Dropping the sprite reference makes the next showUI build a fresh background on the current
	 * HUD, which setHUD relies on.
	 */
	public void reset() {
		bg = null;
	}

	public void unload() {
	}

	public void loadData() {
		font_msg = cdo.getFont_18();
		tr_bg = cdo.getTr_notice_bg();

	}

	public void showUI(ArrayList<ColorTextInfo> textList) {
		if (bg == null) {
			bg = new Sprite(100, 80, tr_bg, bga.getVertexBufferObjectManager());
			bg.setAlpha(0);
			bg.setZIndex(10);
			hud.attachChild(bg);
		}
		// Old segments are removed even when textList is null, so a null call clears the text but
		// leaves the background as it is.
		int chileCount = textObjList.size();
		for (int i = 0; i < chileCount; i++) {
			textObjList.get(i).clearEntityModifiers();
			Delect(mEngine, textObjList.get(i));
		}
		textObjList.clear();
		if (textList != null) {
			if (bg.getAlpha() != 0) {
				bg.clearEntityModifiers();
				bg.setAlpha(1);
			}
			Text text;
			Text beforText = null;
			// The first segment starts at (65, 21), and each later one starts at its predecessor's
			// x plus its width. For example, widths of 120 and 80 put the segments at x = 65, 185
			// and 265.
			float x = 65;
			float y = 21;
			for (int i = 0; i < textList.size(); i++) {

				if (beforText != null) {
					x = beforText.getX() + beforText.getWidth();
				}
				text = new Text(x, y, font_msg, textList.get(i).getContent(),
						100, bga.getVertexBufferObjectManager());
				// Each segment's color is the packed ARGB int that TextColorUtil.getColor returns
				// for its color field, converted to an engine Color.
				text.setColor(ColorUtils
						.convertARGBPackedIntToColor(TextColorUtil
								.getColor(textList.get(i).getColor())));
				text.setAlpha(0);
				bg.attachChild(text);
				beforText = text;
				textObjList.add(text);
			}
			showAndHideUI();
			hud.sortChildren();
		}

	}

	public void showAndHideUI() {

		for (int i = 0; i < textObjList.size(); i++) {
			textObjList.get(i).registerEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(0.1f,
							0f, 1f), new DelayModifier(5f), new AlphaModifier( 0.1f,1f, 0f)));
		}
		if (bg.getAlpha() != 0) {
			bg.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(5.1f), new AlphaModifier(0.1f, 1f, 0f)));
		} else {
			bg.registerEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.1f, 0f, 1f), new DelayModifier(5f),
					new AlphaModifier(0.1f, 1f, 0f)));
		}
	}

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
}
