/*
 * Shows a timed message banner on a HUD. loadData must run before the first showUI, which lazily
 * creates the banner sprite at (200, 125) with alpha 0. Each non-null message replaces the
 * previous texts with a sender label and a clipped content line. showAndHideUI then fades them in,
 * holds them for 5 s, fades them out, and scrolls any content wider than the clip.
 */
package com.wl.game.notice;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.MessageBean;
import com.wl.scrollEntity.ClippingEntity;
import com.wl.util.CScreenSize;
import com.wl.util.MyUtil;
import com.wl.xfont.XStrokeFont;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class NoticeLaBaUI {
	private Sprite bg;
	private TextureRegion tr_bg;
	private HUD hud;
	private BaseGameActivity bga;
	private XStrokeFont font_msg;
	private CommonDataObj cdo;
	private Engine mEngine;

	public NoticeLaBaUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.cdo = cdo;
		this.mEngine = mEngine;
	}

	public void loadData() {
		font_msg = cdo.getFont_18();
		tr_bg = cdo.getTR_laba_icon();

	}

	public void showUI(MessageBean msgb) {

		if (bg == null) {
			bg = new Sprite(200, 125, tr_bg, bga.getVertexBufferObjectManager());
			bg.setZIndex(10);
			bg.setAlpha(0);
			hud.attachChild(bg);
		}


		if (msgb != null) {
			// old texts must go even after they faded out, or the tag lookups find them first
			for (int i = 0; i < bg.getChildCount(); i++) {
				IEntity old = bg.getChildByIndex(i);
				for (int j = 0; j < old.getChildCount(); j++) {
					old.getChildByIndex(j).dispose();
				}
				old.dispose();
			}
			bg.detachChildren();
			// A banner that is still showing, or only partly faded, has its pending fade removed
			// and is pinned at full alpha. This sends showAndHideUI into the already-visible
			// branch instead of fading in from 0 again.
			if (bg.getAlpha() != 0) {
				bg.clearEntityModifiers();
				bg.setAlpha(1);
			}
			// Both texts carry tag 1 without clashing, because the label is a child of bg while
			// the content is a child of the clip. The 30 and 50 cap each text's length.
			Text text1 = new Text(45, 8, font_msg, "[小喇叭]"
					+ msgb.getMsg_nickname() + ":", 30,
					bga.getVertexBufferObjectManager());
			text1.setColor(0, 1, 0.95f);
			text1.setAlpha(0);
			text1.setTag(1);
			bg.attachChild(text1);
			Text text2 = new Text(0, 0, font_msg, msgb.getContent(), 50,
					bga.getVertexBufferObjectManager());
			text2.setColor(Color.WHITE);
			text2.setTag(1);

			CScreenSize mCScreenSize = MyUtil.getCScreenSize(bga, 800, 480);
			// The clip starts just right of the sender label, at label width + 45, and shows a 250
			// × 22 window of the content.
			ClippingEntity kuang = new ClippingEntity(text1.getWidth() + 45, 8,
					250, 22, mCScreenSize);
			kuang.attachChild(text2);
			kuang.setTag(2);
			bg.attachChild(kuang);
			showAndHideUI();
			// Re-sorting applies the banner's z-index of 10 among the HUD's children.
			hud.sortChildren();
		}
	}

	public void showAndHideUI() {

		// The label, the clip and the content share one 5.2 s timeline: a 0.1 s fade-in, a 5 s
		// hold and a 0.1 s fade-out.
		bg.getChildByTag(1).registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.1f, 0f, 1f),
						new DelayModifier(5f), new AlphaModifier(0.1f, 1f, 0f)));
		bg.getChildByTag(2).registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.1f, 0f, 1f),
						new DelayModifier(5f), new AlphaModifier(0.1f, 1f, 0f)));
		bg.getChildByTag(2).getChildByTag(1).registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.1f, 0f, 1f),
						new DelayModifier(5f), new AlphaModifier(0.1f, 1f, 0f)));

		Text text2 = (Text) bg.getChildByTag(2).getChildByTag(1);
		// Content wider than the 250 clip scrolls left after the 1.1 s fade-in, until its right end meets
		// the clip's right edge at 250. A width of 360 takes 360/180 + 1.2 = 3.2 s and moves x
		// from 0 to -110.
		if (text2.getWidth() > 250) {
			text2.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(1.1f), new MoveXModifier(text2.getWidth()
							/ 180 + 1.2f, text2.getX(), text2.getX()
							- text2.getWidth() + 250)));
		}

		// Both branches end at 5.2 s, matching the texts. A visible banner waits 5.1 s and then
		// fades, while a hidden one runs the full fade-in, hold and fade-out.
		if (bg.getAlpha() != 0) {
			bg.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(5.1f), new AlphaModifier(0.1f, 1f, 0f)));
		} else {
			bg.registerEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.1f, 0f, 1f), new DelayModifier(5f),
					new AlphaModifier(0.1f, 1f, 0f)));
		}

	}

	/**
	 * Detaches and disposes the entity while holding the engine lock, so the update thread never
	 * sees it half-removed. Null is ignored, and an entity that is already disposed is only
	 * detached.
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
}
