/*
 * Shows a full-screen overlay on the HUD with a paid-reward panel, a pay button, a claim button, a
 * close button and a row of item slots that open a detail popup when tapped. Call init before
 * Creatui, because Creatui sizes the panel from the loaded background; updata then fills the slots
 * and needs the UI built. Every HUD touch area it registers is also kept in list, so close can
 * unregister them all before it detaches and disposes the layer. The four lazy icon maps turn an
 * item's icon key into an index in one of the shared texture packs.
 */
package com.wl.game.first_pay;

import android.content.Intent;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.First_Payinfo;
import com.wl.game.data.Wupin;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.layer.Layer.OnLayerTouchListener;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

import sdk.pay.PayUtil;

public class First_Pay {
	/**
	 * Root layer that holds everything; it is null before Creatui and after close, and updata
	 * checks it to skip work when the panel is not shown.
	 */
	Layer mLayer;
	BaseGameActivity bga;
	Engine mEngine;
	HUD hud;
	TextureRegion background = null;
	Sprite quan, bg;
	private CommonDataObj cdo;
	/**
	 * Tags 11 to 15 stay clear of item slots, which use their row index 0 to 4 as tag, so
	 * getChildByTag on bg can find either kind.
	 */
	private final int LINGQU_TAG = 12;
	/**
	 * Set true at the end of Creatui and false in close; isshow reports it.
	 */
	boolean islive = false;
	final int MSG_TAG = 13;
	final int TEXT1_TAG = 14;
	final int TEXT2_TAG = 15;
	final int SHENGJI_TAG = 11;
	private HashMap<String, Integer> zhuangbeiImgIDMap;
	private HashMap<String, Integer> danyaoImgIDMap;
	private HashMap<String, Integer> daojvImgIDMap;
	private HashMap<String, Integer> danyaoCailiaoImgIDMap;

	public First_Pay(BaseGameActivity bga, HUD hud, Engine mEngine) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		// Created here rather than in Creatui so close and updata always have a list to work on.
		list = new ArrayList<ITouchArea>();
	}

	public void init() {
		// If loading fails, background stays null and Creatui will fail when it reads the width.
		try {
			background = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/shouchong/chongzhi_bg.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the texture loaded by init; init must run again before the next Creatui.
	 */
	public void unload() {
		if (background != null) {
			background.getTexture().unload();
			background = null;
		}

	}

	public void Creatui() {
		// The 800x480 layer covers the whole screen, so taps that miss the buttons land on it and
		// hide the detail popup.
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		mLayer.setColor(Color.BLACK);
		mLayer.setAlpha(100f);
		mLayer.setOnLayerTouchListener(new OnLayerTouchListener() {

			@Override
			public void onLayerTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (bg.getChildByTag(MSG_TAG) != null) {
					bg.getChildByTag(MSG_TAG).setVisible(false);
				}
			}
		});
		cdo = ((GameCityActivity) bga).getCommonDataObj();
		TextureRegion quanRegion = cdo.getTR_quan();
		// Centred on screen: x = (800 - width) / 2, so a 100-pixel-wide region starts at 350.
		quan = new Sprite((800 - quanRegion.getWidth()) / 2, (480 - quanRegion.getHeight()) / 2, quanRegion,
				bga.getVertexBufferObjectManager());

		// Turns one full circle (0 to -360 degrees) per second without end, until updata hides the
		// sprite.
		quan.registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, -360),
				-1)));
		bg = new Sprite((800 - background.getWidth()) / 2, (480 - background.getHeight()) / 2, background,
				bga.getVertexBufferObjectManager());

		TexturePackTextureRegionLibrary btn_85x37libLibrary = cdo.getTP_btn_85x37();
		TexturePackTextureRegionLibrary btn_120x56libLibrary = cdo.getTP_btn_120x56();
		TextureRegion close_tr = cdo.getTR_btn_close();
		XStrokeFont font = cdo.getFont_18();
		ButtonSprite pay_btn = new ButtonSprite(409, 189, btn_120x56libLibrary.get(0),
				bga.getVertexBufferObjectManager(), chongzhi_btnlistner);
		Text white_text = new Text(0, 0, font, "立即充值", 100, bga.getVertexBufferObjectManager());
		white_text.setPosition((pay_btn.getWidth() - white_text.getWidth()) / 2,
				(pay_btn.getHeight() - white_text.getHeight()) / 2);
		pay_btn.attachChild(white_text);

		ButtonSprite award_btn = new ButtonSprite(553, 269, btn_85x37libLibrary.get(2),
				btn_85x37libLibrary.get(2), btn_85x37libLibrary.get(0),
				bga.getVertexBufferObjectManager(), lingqu_btnlistner);
		Text award_text = new Text(0, 0, font, "领取奖励", 100, bga.getVertexBufferObjectManager());
		award_text.setPosition((award_btn.getWidth() - award_text.getWidth()) / 2,
				(award_btn.getHeight() - award_text.getHeight()) / 2);
		// Tagged so updata can find this button again among bg's children.
		award_btn.setTag(LINGQU_TAG);
		award_btn.attachChild(award_text);
		ButtonSprite close_btn = new ButtonSprite(630, 58, close_tr, bga.getVertexBufferObjectManager(),
				shiyong_btnlistner);
		Text text1 = new Text(340, 265, font, "充值后您可以免费领取", 100, bga.getVertexBufferObjectManager());
		Text text2 = new Text(377, 291, font, "价值100元宝的大礼包", 100, bga.getVertexBufferObjectManager());
		text2.setColor(Color.GREEN);
		mLayer.attachChild(bg);
		// The layer is registered as a touch area so its listener can hide the popup; it is added
		// to list below for close to unregister.
		hud.registerTouchArea(mLayer);
		mLayer.attachChild(quan);
		bg.attachChild(award_btn);
		bg.attachChild(close_btn);
		bg.attachChild(pay_btn);
		bg.attachChild(text1);
		bg.attachChild(text2);

		hud.attachChild(mLayer);
		hud.registerTouchArea(pay_btn);
		hud.registerTouchArea(award_btn);
		hud.registerTouchArea(close_btn);
		Sprite msg_bgSprite = new Sprite(0, 0, cdo.getTR_dazuo_bg(), bga.getVertexBufferObjectManager());
		// A z-index of 3 draws the popup above the item slots, whose z-index stays at its default,
		// once bg.sortChildren runs in onclick.
		msg_bgSprite.setZIndex(3);
		msg_bgSprite.setTag(MSG_TAG);
		Text textmsg1 = new Text(10, 10, cdo.getFont_18(), "", 100, bga.getVertexBufferObjectManager());
		textmsg1.setTag(TEXT1_TAG);
		text1.setColor(Color.GREEN);
		Text textmsg2 = new Text(10, 32, cdo.getFont_18(), "", 100, new TextOptions(AutoWrap.CJK, cdo
				.getTR_dazuo_bg().getWidth() - 20), bga.getVertexBufferObjectManager());
		textmsg2.setTag(TEXT2_TAG);
		msg_bgSprite.setVisible(false);
		msg_bgSprite.attachChild(textmsg1);
		msg_bgSprite.attachChild(textmsg2);
		bg.attachChild(msg_bgSprite);

		list.add(mLayer);
		list.add(pay_btn);
		list.add(award_btn);
		list.add(close_btn);
		islive = true;
	}

	/**
	 * Listener for item slots; it reads the Wupin that updata stored as user data and fills the
	 * popup with its name and note.
	 */
	public OnClickListener onclick = new OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Sound plays only when the sound state is 0; every listener here uses the same check.
			if (SettingOptions.getInstance(bga).getSoundState() == 0)
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
			// Sorting applies the z-index of 3 so the popup covers any slot attached after it.
			bg.sortChildren();
			Sprite sp = (Sprite) bg.getChildByTag(MSG_TAG);
			sp.setVisible(true);
			Text text1 = (Text) sp.getChildByTag(TEXT1_TAG);
			Text text2 = (Text) sp.getChildByTag(TEXT2_TAG);
			Wupin mWupin = (Wupin) pButtonSprite.getUserData();
			text1.setText(mWupin.getName());
			text2.setText(mWupin.getNote());
			// Slots 3 and 4 sit at x = 298 + 70*3 = 508 and beyond, so the popup opens to the left
			// of the slot centre to stay on the panel; slots 0 to 2 open it to the right. In both
			// cases its bottom edge sits at the slot's vertical centre.
			if (pButtonSprite.getTag() >= 3) {
				sp.setPosition(pButtonSprite.getX() + pButtonSprite.getWidth() / 2 - sp.getWidth(),
						pButtonSprite.getY() + pButtonSprite.getHeight() / 2 - sp.getHeight());
			} else {
				sp.setPosition(pButtonSprite.getX() + pButtonSprite.getWidth() / 2,
						pButtonSprite.getY() + pButtonSprite.getHeight() / 2 - sp.getHeight());
			}
		}
	};
	public OnClickListener chongzhi_btnlistner = new OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Scales the button up to 1.3 around its centre in 0.1 s and back to 1 in another 0.1
			// s.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1F, 1f, 1.3f,
					pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f, 1.3f, 1f,
					pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (SettingOptions.getInstance(bga).getSoundState() == 0)
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
			PayUtil.startRecharge(bga);
		}
	};
	public OnClickListener lingqu_btnlistner = new OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1F, 1f, 1.3f,
					pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f, 1.3f, 1f,
					pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (SettingOptions.getInstance(bga).getSoundState() == 0)
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
			// The claim is handed to ConnService through the ServiceAction extra; this method does
			// not update the panel.
			Intent in = new Intent(bga, ConnService.class);
			in.putExtra("ServiceAction", "First_pay.lingqu");
			bga.startService(in);
		}
	};
	public OnClickListener shiyong_btnlistner = new OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(bga).getSoundState() == 0)
				((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
			// The close button simply runs close.
			close();
		}
	};
	/**
	 * Every touch area registered on the HUD, so close can unregister them all.
	 */
	ArrayList<ITouchArea> list;

	/**
	 * Rebuilds the item slots from the server status; it does nothing until Creatui has built the
	 * layer.
	 */
	public void updata(First_Payinfo status) {
		if (mLayer != null) {
			ButtonSprite lingqubtn = (ButtonSprite) bg.getChildByTag(LINGQU_TAG);
			// A value of 1 disables the claim button; other values leave its state unchanged.
			if (status.getAwarded() == 1) {
				lingqubtn.setEnabled(false);
			}
			// item slots are tagged with their index; drop the old ones
			for (int i = 0; i < 5; i++) {
				// Each old slot is unregistered, dropped from list and disposed before new ones
				// are made, so repeated updates do not leave dead touch areas.
				if (bg.getChildByTag(i) != null) {
					hud.unregisterTouchArea((ITouchArea) bg.getChildByTag(i));
					this.list.remove(bg.getChildByTag(i));
					Delect(mEngine, bg.getChildByTag(i));
				}
			}
			ArrayList<Wupin> list = status.getList();
			TextureRegion award_trRegion = cdo.getTP_btn_3().get(0);
			for (int j = 0; j < list.size(); j++) {
				Wupin mWupin = list.get(j);
				int count = mWupin.getNum();
				// Slots are spaced 70 pixels apart from x = 298, so slot 2 sits at 438.
				ButtonSprite wupin_sp = new ButtonSprite(298 + 70 * j, 344, award_trRegion,
						bga.getVertexBufferObjectManager(), onclick);
				wupin_sp.setUserData(mWupin);
				wupin_sp.setTag(j);
				if (count != 0) {
					Text text = new Text(0, 0, cdo.getFont_18(), count + "", bga.getVertexBufferObjectManager());
					text.setPosition(wupin_sp.getWidth() - text.getWidth(), wupin_sp.getHeight() - text.getHeight());
				}
				wupin_sp.setTag(j);
				int cate = mWupin.getCate();

				// item category: 1 equipment, 6 pill, 8 pill material, 9 prop
				if (1 == cate) {
					int id = checkZhuangbeiImgId(mWupin.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(2, 2, cdo.getTP_zb_icon().get(id), bga
								.getVertexBufferObjectManager());
						wupin_sp.attachChild(wupin);
					}
				} else if (6 == cate) {
					int id = checkDanyaoImgId(mWupin.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(2, 2, cdo.getTP_danyao().get(id), bga
								.getVertexBufferObjectManager());
						wupin_sp.attachChild(wupin);
					}
				} else if (8 == cate) {
					int id = checkDanyaoCailiaoImgId(mWupin.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(2, 2, cdo.getTP_danyao_cailiao().get(id), bga
								.getVertexBufferObjectManager());
						wupin_sp.attachChild(wupin);
					}
				} else if (9 == cate) {
					int id = checkDaojvImgId(mWupin.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(2, 2, cdo.getTP_daojv_icons().get(id), bga
								.getVertexBufferObjectManager());
						wupin_sp.attachChild(wupin);
					}
				}
				// The count sits in the slot's bottom-right corner; a count of 0 shows no number.
				if (count != 0) {
					Text text = new Text(0, 0, cdo.getFont_18(), count + "", bga.getVertexBufferObjectManager());
					text.setPosition(wupin_sp.getWidth() - text.getWidth(), wupin_sp.getHeight() - text.getHeight());
					wupin_sp.attachChild(text);
				}
				bg.attachChild(wupin_sp);
				hud.registerTouchArea(wupin_sp);
				this.list.add(wupin_sp);
			}
			// The rotating sprite is hidden once the item data has arrived.
			quan.setVisible(false);
		}
	}

	/**
	 * Needs a layer that is shown, since it reads mLayer without a null check; calling it twice
	 * would fail.
	 */
	public void close() {
		mLayer.setAlpha(0);
		// Touch areas are unregistered first so no tap reaches entities that are about to be
		// disposed.
		for (int i = 0; i < list.size(); i++) {
			hud.unregisterTouchArea(list.get(i));
		}
		Delect(mEngine, mLayer);
		mLayer = null;
		islive = false;
	}

	public boolean isshow() {
		return islive;
	}

	/**
	 * Holds the engine lock so the detach and dispose do not run while the update thread walks the
	 * scene; a null entity is ignored.
	 */
	public void Delect(final Engine mEngine, final IEntity pEntity) {
		if (pEntity != null) {
			EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}

	/**
	 * Loads the equipment map from GoodsImgUtil on first use and keeps it; a null or empty icon,
	 * or a key not in the map, gives -1. The three methods below work the same way with their own
	 * maps.
	 */
	public int checkZhuangbeiImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (zhuangbeiImgIDMap != null) {
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			} else {
				zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	public int checkDanyaoImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (danyaoImgIDMap != null) {
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			} else {
				danyaoImgIDMap = GoodsImgUtil.getDanyaoImgIDMap();
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	public int checkDanyaoCailiaoImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (danyaoCailiaoImgIDMap != null) {
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			} else {
				danyaoCailiaoImgIDMap = GoodsImgUtil.getDanyaoCiliaoImgIDMap();
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	public int checkDaojvImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (daojvImgIDMap != null) {
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			} else {
				daojvImgIDMap = GoodsImgUtil.getDaojvImgIDMap();
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}
}
