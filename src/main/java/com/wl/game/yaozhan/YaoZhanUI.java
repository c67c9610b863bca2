/*
 * Builds and runs an AndEngine HUD panel that requests an opponent, plays a cycling image
 * animation and then starts an attack. loadData must run before showUI, which builds the panel
 * once on a Layer attached to the HUD; showAward and updataUI need that panel to exist already.
 * Button taps start ConnService with a "ServiceAction" extra to ask for a target, the award list
 * or the history, and the replies come back through updataUI and showAward. Each touch area
 * registered here is recorded in registerAreas, so deleteSelf can unregister them, cancel the
 * timer and dispose the layer under the engine lock.
 */
package com.wl.game.yaozhan;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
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

public class YaoZhanUI {

	private CommonDataObj cdo;
	private BaseGameActivity bga;
	private HUD hud;

	private Layer mLayer;
	private Engine mEngine;

	private Sprite bg;

	private TextureRegion tr_bg, tr_yaozhan_award, tr_yaozhan_top,
			tr_yaozhan_icon, tr_yaozhan_bottom, tr_touxiang_bg_icon;

	private ButtonSprite btn_top, btn_bottom, btn_touxiang_bg;

	private Sprite award_bg;

	private TexturePackTextureRegionLibrary mTexturePack_touxiang;

	/**
	 * Every touch area this class registers on the HUD, so unRegisterOnTouch can remove exactly
	 * those and no others.
	 */
	private ArrayList<ITouchArea> registerAreas;

	/**
	 * Counts timer ticks in updataUI. It is reset to 0 only when showUI builds a new layer.
	 */
	private int index = 0;

	/**
	 * Written by deleteSelf and read on the Timer thread; volatile makes a cleared value visible
	 * to a pending tick.
	 */
	private volatile Timer mTimer;

	public YaoZhanUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;

		this.registerAreas = new ArrayList<ITouchArea>();
	}

	/**
	 * The background and the touxiang pack come from cdo; the five asset regions are created here.
	 * On IOException the trace is printed and the regions not yet created stay null.
	 */
	public void loadData() {
		tr_bg = cdo.getTR_large_bg_5();

		mTexturePack_touxiang = cdo.getTP_role_touxiang();

		try {
			tr_yaozhan_award = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/yaozhan/yaozhan_award.png");
			tr_yaozhan_top = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga, "images/yaozhan/yaozhan_top.png");
			tr_yaozhan_icon = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga, "images/yaozhan/yaozhan_icon.png");
			tr_yaozhan_bottom = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga, "images/yaozhan/yaozhan_bottom.png");

			tr_touxiang_bg_icon = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/yaozhan/touxiang_bg.png");

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unloads only the five textures that loadData created and nulls them, so a second call does
	 * nothing. tr_bg and the touxiang pack belong to cdo and are left alone.
	 */
	public void unload() {
		if (tr_yaozhan_award != null) {
			tr_yaozhan_award.getTexture().unload();
			tr_yaozhan_award = null;
		}
		if (tr_yaozhan_top != null) {
			tr_yaozhan_top.getTexture().unload();
			tr_yaozhan_top = null;
		}
		if (tr_yaozhan_icon != null) {
			tr_yaozhan_icon.getTexture().unload();
			tr_yaozhan_icon = null;
		}
		if (tr_yaozhan_bottom != null) {
			tr_yaozhan_bottom.getTexture().unload();
			tr_yaozhan_bottom = null;
		}
		if (tr_touxiang_bg_icon != null) {
			tr_touxiang_bg_icon.getTexture().unload();
			tr_touxiang_bg_icon = null;
		}

	}

	/**
	 * Does nothing while mLayer exists, so repeated calls never build a second panel; count is
	 * shown only when the panel is first built.
	 */
	public void showUI(int count) {
		if (mLayer == null) {
			index = 0;
			mLayer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			// The layer itself is registered as a touch area, in addition to the buttons
			// registered below.
			registerOnTouch(hud, mLayer);
			hud.attachChild(mLayer);

			// bg
			bg = new Sprite(0, 0, tr_bg, bga.getVertexBufferObjectManager());
			bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2,
					(mLayer.getHeight() - bg.getHeight()) / 2);
			mLayer.attachChild(bg);

			Sprite sp_title = new Sprite(24, 16, tr_yaozhan_icon,
					bga.getVertexBufferObjectManager());
			bg.attachChild(sp_title);

			ButtonSprite btn_close = new ButtonSprite(343, -15,
					cdo.getTR_close_50x49(), bga.getVertexBufferObjectManager());
			btn_close.setTag(100);
			btn_close.setOnClickListener(btn_listener);
			bg.attachChild(btn_close);
			registerOnTouch(hud, btn_close);

			ButtonSprite sp_award = new ButtonSprite(238, 16, tr_yaozhan_award,
					bga.getVertexBufferObjectManager());
			sp_award.setOnClickListener(new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					Intent intent = new Intent(bga, ConnService.class);
					intent.putExtra("ServiceAction", "Lbs.get_award_list");
					bga.startService(intent);
				}
			});
			bg.attachChild(sp_award);
			registerOnTouch(hud, sp_award);

			btn_top = new ButtonSprite(129, 98, tr_yaozhan_top,
					bga.getVertexBufferObjectManager());

			btn_bottom = new ButtonSprite(139, 150, tr_yaozhan_bottom,
					bga.getVertexBufferObjectManager());

			// Both halves share tag 101, so btn_listener sends either one to getTarget.
			btn_top.setTag(101);
			btn_bottom.setTag(101);

			btn_top.setOnClickListener(btn_listener);
			btn_bottom.setOnClickListener(btn_listener);

			// Z-index 10 keeps the halves above btn_touxiang_bg (z 1), which updataUI later adds
			// between them; this only takes effect after sortChildren.
			btn_top.setZIndex(10);
			btn_bottom.setZIndex(10);

			bg.attachChild(btn_top);
			bg.attachChild(btn_bottom);

			registerOnTouch(hud, btn_top);
			registerOnTouch(hud, btn_bottom);

			btn_top.setEnabled(true);
			btn_bottom.setEnabled(true);

			Text text_shuoming = new Text(62, 225, cdo.getFont_20(),
					"摇一摇,即可进入对战", bga.getVertexBufferObjectManager());
			text_shuoming.setZIndex(11);
			bg.attachChild(text_shuoming);

			ButtonSprite btn_zhanji = new ButtonSprite(252, 218,
					cdo.getTr_btn_green_85x37(),
					bga.getVertexBufferObjectManager());
			Text text_zhanji = new Text(0, 0, cdo.getFont_18(), "战绩",
					bga.getVertexBufferObjectManager());
			text_zhanji.setPosition(
					(btn_zhanji.getWidth() - text_zhanji.getWidth()) / 2,
					(btn_zhanji.getHeight() - text_zhanji.getHeight()) / 2);
			btn_zhanji.attachChild(text_zhanji);
			btn_zhanji.setTag(102);
			btn_zhanji.setOnClickListener(btn_listener);
			bg.attachChild(btn_zhanji);
			registerOnTouch(hud, btn_zhanji);

			Text text_changci = new Text(40, 57, cdo.getFont_22(), "今日胜利 ",
					bga.getVertexBufferObjectManager());
			text_changci.setZIndex(11);
			bg.attachChild(text_changci);

			// The count text starts where the label ends, and the closing text starts where the
			// count ends, so the three pieces read as one line; for example count 3 gives "今日胜利 3
			// 场" with the 3 in green.
			Text text_cishu = new Text(text_changci.getX()
					+ text_changci.getWidth(), 57, cdo.getFont_22(), count
					+ "", bga.getVertexBufferObjectManager());
			text_cishu.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));
			text_cishu.setZIndex(11);
			bg.attachChild(text_cishu);

			Text text_chang = new Text(text_cishu.getX()
					+ text_cishu.getWidth(), 57, cdo.getFont_22(), " 场",
					bga.getVertexBufferObjectManager());
			text_chang.setZIndex(11);
			bg.attachChild(text_chang);

			// Sorting applies the z-indexes set above; children attached after this point need
			// another sort.
			bg.sortChildren();
		}
	}

	/**
	 * Builds the award panel on the first call only; later calls ignore info and just show the
	 * existing panel again, until deleteSelf clears award_bg.
	 */
	public void showAward(ArrayList<String> info) {
		if (award_bg == null) {
			award_bg = new Sprite(0, 0, cdo.getTR_large_bg_5(),
					bga.getVertexBufferObjectManager());
			award_bg.setPosition(
					(mLayer.getWidth() - award_bg.getWidth()) / 2,
					(mLayer.getHeight() - award_bg.getHeight()) / 2);
			mLayer.attachChild(award_bg);

			int height = 40;

			// Lines stack downward from y 40, each placed below the previous by its own height.
			// Wrapping is CJK style at the panel width minus 60, which leaves a 30 px margin on
			// each side, and each Text has room for 100 characters.
			for (int i = 0; i < info.size(); i++) {
				Text name = new Text(30, height, cdo.getFont_18(),
						info.get(i), 100, new TextOptions(AutoWrap.CJK,
								award_bg.getWidth() - 60),
						bga.getVertexBufferObjectManager());
				award_bg.attachChild(name);

				height += name.getHeight();
			}

			TextureRegion Tr_btn_green_85x37 = cdo.getTr_btn_green_85x37();
			ButtonSprite btn_zhidao = new ButtonSprite(
					(award_bg.getWidth() - Tr_btn_green_85x37.getWidth()) / 2,
					award_bg.getHeight() - 60, Tr_btn_green_85x37,
					bga.getVertexBufferObjectManager());
			Text text_zhidao = new Text(0, 0, cdo.getFont_20(), "知道了",
					bga.getVertexBufferObjectManager());
			text_zhidao.setPosition(
					(btn_zhidao.getWidth() - text_zhidao.getWidth()) / 2,
					(btn_zhidao.getHeight() - text_zhidao.getHeight()) / 2);
			btn_zhidao.attachChild(text_zhidao);

			// Hides the panel without detaching it, so the next showAward only has to make it
			// visible.
			btn_zhidao.setOnClickListener(new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					award_bg.setVisible(false);
				}
			});
			award_bg.attachChild(btn_zhidao);
			registerOnTouch(hud, btn_zhidao);
		} else {
			award_bg.setVisible(true);
		}
	}

	/**
	 * Shared by the close, target and history buttons, and dispatched by tag: 101 goes to
	 * getTarget, 100 closes the panel, and 102 requests the history. Any tag other than 101 first
	 * gets a pulse that scales from 1 to 1.5 and back, 0.1 s each way, about the button's centre.
	 */
	private ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite.getTag() == 101) {
				getTarget();
			} else {
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.5f, pButtonSprite
								.getWidth() / 2, pButtonSprite.getHeight() / 2),
						new ScaleAtModifier(0.1f, 1.5f, 1f, pButtonSprite
								.getWidth() / 2, pButtonSprite.getHeight() / 2)));
				if (pButtonSprite.getTag() == 100) {
					deleteSelf();
				} else if (pButtonSprite.getTag() == 102) {
					Intent intent_history = new Intent(bga, ConnService.class);
					intent_history.putExtra("ServiceAction", "Lbs.get_history");
					bga.startService(intent_history);
				}
			}
		}
	};

	/**
	 * Disabling both halves makes further taps do nothing until updataUI re-enables them on
	 * failure, so only one target request is pending at a time. The null check covers calls made
	 * before showUI.
	 */
	public void getTarget() {
		if (btn_top != null && btn_top.isEnabled()) {
			btn_top.setEnabled(false);
			btn_bottom.setEnabled(false);

			Intent get_targetIntent = new Intent(bga, ConnService.class);
			get_targetIntent.putExtra("ServiceAction", "Lbs.get_target");
			bga.startService(get_targetIntent);
		}
	}

	/**
	 * An id of 0 or an empty img is treated as no match. Otherwise the halves slide 40 px apart
	 * over 0.2 s and uncover btn_touxiang_bg, which is centred 5 px right of the middle at y 114.
	 */
	public void updataUI(final long id, final String img) {
		if (id != 0 && !TextUtils.isEmpty(img)) {
			btn_top.registerEntityModifier(new MoveYModifier(0.2f, btn_top
					.getY(), btn_top.getY() - 40));
			btn_bottom.registerEntityModifier(new MoveYModifier(0.2f,
					btn_bottom.getY(), btn_bottom.getY() + 40));

			btn_touxiang_bg = new ButtonSprite(0, 0, tr_touxiang_bg_icon,
					bga.getVertexBufferObjectManager());
			btn_touxiang_bg.setPosition(
					(bg.getWidth() - btn_touxiang_bg.getWidth()) / 2 + 5, 114);
			btn_touxiang_bg.setZIndex(1);
			bg.attachChild(btn_touxiang_bg);

			// Cycle through the portraits, then show the opponent's on the 13th tick
			final Timer timer = new Timer();
			mTimer = timer;
			// The first tick comes after 200 ms and the rest follow every 120 ms. Ticks 1 to 12
			// show pack images in two passes of six, and tick 13 shows the opponent's image about
			// 1.64 s after the start.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// Holds the engine lock so the scene is not changed during an update pass.
					final Engine.EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					try {
						// deleteSelf clears mTimer, so a tick that waited for the lock stops here.
						if (mTimer != timer)
							return;
						index++;
						// Each tick replaces the previous image instead of stacking another one on
						// top.
						btn_touxiang_bg.detachChildren();
						// Reached only once per timer, because the timer is cancelled in this same
						// branch.
						if (index == 13) {
							Sprite sp_touxiang = new Sprite(0, 0,
									touxiang_tr(img), bga
											.getVertexBufferObjectManager());
							sp_touxiang.setPosition((btn_touxiang_bg.getWidth() - sp_touxiang
									.getWidth()) / 2,
									(btn_touxiang_bg.getHeight() - sp_touxiang
											.getHeight()) / 2);
							sp_touxiang.setScale(0.8f);
							sp_touxiang.setZIndex(1);
							btn_touxiang_bg.attachChild(sp_touxiang);

							StartAttack(id);
							timer.cancel();
						} else {
							Sprite sp_touxiang;
							// Maps ticks 7 to 12 back onto 1 to 6; for example tick 9 gives 9 - 6
							// = 3, which touxiang_trInt turns into pack region 0.
							if (index > 6) {
								sp_touxiang = new Sprite(0, 0,
										touxiang_trInt(index - 6), bga
												.getVertexBufferObjectManager());
							} else {
								sp_touxiang = new Sprite(0, 0,
										touxiang_trInt(index), bga
												.getVertexBufferObjectManager());
							}
							sp_touxiang.setPosition((btn_touxiang_bg.getWidth() - sp_touxiang
									.getWidth()) / 2,
									(btn_touxiang_bg.getHeight() - sp_touxiang
											.getHeight()) / 2);
							sp_touxiang.setScale(0.8f);
							sp_touxiang.setZIndex(1);
							btn_touxiang_bg.attachChild(sp_touxiang);
						}
						// Needed because children were attached after the sort in showUI.
						bg.sortChildren();
					} finally {
						engineLock.unlock();
					}
				}
			}, 200, 120);
		} else {
			((GameCityActivity) bga).showToast("无法匹配到对手,请重试!", Toast.LENGTH_SHORT);
			btn_top.setEnabled(true);
			btn_bottom.setEnabled(true);
		}
	}

	/**
	 * The request is sent only if startLoadAndLockUI returns true. uid1 is the main role's id and
	 * uid2 is the opponent id passed in from updataUI.
	 */
	public void StartAttack(long user2) {
		if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
				"Attack.yaozhan", 0.5f, null)) {
			Intent attackIntent_pve = new Intent(bga, ConnService.class);
			attackIntent_pve.putExtra("ServiceAction", "Attack");
			attackIntent_pve.putExtra("map_id", 1);
			attackIntent_pve.putExtra("uid1", SocketData.getInstance()
					.getMainRole().getId());

			attackIntent_pve.putExtra("uid2", user2);
			attackIntent_pve.putExtra("type", "1");
			attackIntent_pve.putExtra("yaozhan", 1);
			bga.startService(attackIntent_pve);
		}
	}

	/**
	 * Maps "r1" to "r6" onto pack regions 2, 3, 0, 1, 4, 5 in that order; any other string returns
	 * null.
	 */
	public TextureRegion touxiang_tr(String img) {

		TextureRegion tr_zhanshi_nan = null;

		if (img.equals("r1")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(2);
		} else if (img.equals("r2")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(3);
		} else if (img.equals("r3")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(0);
		} else if (img.equals("r4")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(1);
		} else if (img.equals("r5")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(4);
		} else if (img.equals("r6")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(5);
		}

		return tr_zhanshi_nan;
	}

	/**
	 * Uses the same ordering as touxiang_tr, so n here picks the same region as "r" followed by n;
	 * values outside 1 to 6 return null.
	 */
	public TextureRegion touxiang_trInt(int img) {

		TextureRegion tr_zhanshi_nan = null;

		if (img == 1) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(2);
		} else if (img == 2) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(3);
		} else if (img == 3) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(0);
		} else if (img == 4) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(1);
		} else if (img == 5) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(4);
		} else if (img == 6) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(5);
		}

		return tr_zhanshi_nan;
	}

	/**
	 * Cancels and clears the timer first, so a tick already waiting on the engine lock sees the
	 * change and returns. It also drops the award panel reference, so the next showAward builds a
	 * new panel on the next layer.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			if (mTimer != null) {
				mTimer.cancel();
				mTimer = null;
			}
			unRegisterOnTouch(hud);

			Delect(mEngine, mLayer);

			mLayer = null;
			award_bg = null;
		}
	}

	/**
	 * Every registration must go through here, or deleteSelf will leave the area registered on the
	 * HUD.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Clearing the list after the loop lets the next showUI start recording a fresh set.
	 */
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	/**
	 * Returns false when the panel has not been built or has already been deleted.
	 */
	public boolean isShow() {
		if (mLayer != null) {
			return mLayer.isVisible();
		}
		return false;
	}

	/**
	 * Takes the engine lock so the update thread does not walk the entity tree while it is being
	 * detached and disposed. The dispose check keeps an entity from being disposed twice.
	 */
	public void Delect(Engine mEngine, final IEntity pEntity) {
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}

}
