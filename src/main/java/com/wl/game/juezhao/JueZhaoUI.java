/*
 * Builds and runs a modal HUD panel in which skill icons from a FaBaoSkill are dragged between
 * home cells and three target slots, then saved or activated through ConnService intents. init
 * must load the textures before Creatui draws the panel on an 800x480 Layer, and unload frees them
 * afterwards. Each Juezhaomove draggable and its slot point at each other through userData;
 * partnerMoveLis keeps that pairing consistent on each drop, and the Save handler reads it back as
 * skill ids. Clicks dispatch on button tags. close unregisters every area recorded in aiAreas and
 * disposes the layer under the engine lock, while updata refreshes the labels after an activation.
 */
package com.wl.game.juezhao;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.FaBaoInfo;
import com.wl.game.data.FaBaoJiNengInfo;
import com.wl.game.data.FaBaoSkill;
import com.wl.game.data.JueZhaoItemInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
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
import org.andengine.util.color.Color;

public class JueZhaoUI {
	private CommonDataObj cdo;
	/**
	 * Cleared in the constructor when the stored sound state is 1; the click handler re-reads
	 * SettingOptions on each click instead of using this field.
	 */
	private boolean isOpenSound = true;
	FaBaoInfo info;
	/**
	 * Set on each successful drop to the dragged item's gezi ID; stays -1 until the first drop.
	 */
	private int gezi_id = -1;
	/**
	 * The texture regions below are filled by init and nulled by unload; Creatui dereferences
	 * several of them, so init must run before it.
	 */
	TextureRegion xiaobg_tr = null;
	TextureRegion jihuo_tr = null;
	TextureRegion tit_tr = null;
	TextureRegion geshan_tr = null;
	TextureRegion icon_bg_tr = null;
	TextureRegion icon_fg_tr = null;
	TextureRegion qianggong_tr = null;
	TextureRegion shifang_tr = null;
	TextureRegion wanjian_tr = null;
	TextureRegion wushuang_tr = null;
	TextureRegion yitianjian_tr = null;

	/**
	 * Every touch area that Creatui or regist registers, kept so unregist can remove them all from
	 * the HUD when the panel closes.
	 */
	ArrayList<ITouchArea> aiAreas;
	Layer mLayer;
	Sprite bg;
	Sprite jinenginfo;
	ButtonSprite fabaobtn;
	/**
	 * Animated hint that Creatui creates only when getUse() is 0; the first drop hides it and sets
	 * it to null, so the hint appears at most once per build.
	 */
	Sprite finger;
	/**
	 * True from the end of a successful Creatui until close or reset; isshow reports it.
	 */
	boolean islive = false;
	BaseGameActivity bga;
	Text msg_text;
	Sprite msg_sp;
	/**
	 * Maps each item's list index to its home cell, so an item pushed out of a slot can be moved
	 * back to where it started.
	 */
	private SparseArray<ButtonSprite> geziList;
	/**
	 * Holds exactly the three target slots in order 1, 2, 3; the Save handler reads indices 0 to 2
	 * by position.
	 */
	private ArrayList<ButtonSprite> xuanzeList;
	private ArrayList<Juezhaomove> juezhaolist;
	/**
	 * The name and description labels are tagged with the literals 1 and 2, which equal
	 * SKILL_NAME_TAG and SKILL_DES_TAG; bg.getChildByTag relies on these values.
	 */
	private final int SKILL_NAME_TAG = 1, SKILL_DES_TAG = 2, CLOSE_TAG = 3,
			SAVE_TAG = 4, JIHUO_TAG = 5, HUOQU_TAG = 6;
	ArrayList<FaBaoJiNengInfo> list;
	HUD hud;
	Engine mEngine;

	/**
	 * Only stores the collaborators; no entity is built until init and Creatui are called.
	 */
	public JueZhaoUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		if (SettingOptions.getInstance(bga).getSoundState() == 1) {
			isOpenSound = false;
		}
	}

	/**
	 * Swaps the HUD and then drops the panel references without detaching or unregistering
	 * anything from the old HUD.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		this.reset();
	}

	/**
	 * aiAreas is created only in Creatui, so this must follow a Creatui call.
	 */
	public void reset() {
		aiAreas.clear();
		mLayer = null;
		bg = null;
		this.islive = false;
	}

	/**
	 * Loads eleven regions from assets. An IOException stops at the failing asset and is only
	 * printed, which leaves that region and every later one null.
	 */
	public void init() {
		try {
			xiaobg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/bg.jpg");
			geshan_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/geshan.png");
			icon_bg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/icon_bg.png");
			icon_fg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/icon_fg.png");
			// The finger image backs the looping hint sprite in Creatui.
			jihuo_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/finger.png");
			qianggong_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/qianggong.png");
			shifang_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/shifang.png");
			tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/tit.png");
			wanjian_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/wanjian.png");
			wushuang_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/juezhao/wushuang.png");
			yitianjian_tr = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga, "images/juezhao/yitianjian.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unloads each loaded texture and nulls its field, so a second call does nothing; init must
	 * run again before the next Creatui.
	 */
	public void unload() {
		if (xiaobg_tr != null) {
			xiaobg_tr.getTexture().unload();
			xiaobg_tr = null;
		}
		if (geshan_tr != null) {
			geshan_tr.getTexture().unload();
			geshan_tr = null;
		}
		if (icon_bg_tr != null) {
			icon_bg_tr.getTexture().unload();
			icon_bg_tr = null;
		}
		if (icon_fg_tr != null) {
			icon_fg_tr.getTexture().unload();
			icon_fg_tr = null;
		}
		if (jihuo_tr != null) {
			jihuo_tr.getTexture().unload();
			jihuo_tr = null;
		}
		if (qianggong_tr != null) {
			qianggong_tr.getTexture().unload();
			qianggong_tr = null;
		}
		if (shifang_tr != null) {
			shifang_tr.getTexture().unload();
			shifang_tr = null;
		}
		if (tit_tr != null) {
			tit_tr.getTexture().unload();
			tit_tr = null;
		}
		if (wanjian_tr != null) {
			wanjian_tr.getTexture().unload();
			wanjian_tr = null;
		}
		if (wushuang_tr != null) {
			wushuang_tr.getTexture().unload();
			wushuang_tr = null;
		}
		if (yitianjian_tr != null) {
			yitianjian_tr.getTexture().unload();
			yitianjian_tr = null;
		}
	}

	/**
	 * The four collections are replaced on every call; the panel itself is built only when no
	 * layer exists yet and the skill list is non-null.
	 */
	public void Creatui(FaBaoSkill list) {
		geziList = new SparseArray<ButtonSprite>();
		xuanzeList = new ArrayList<ButtonSprite>();
		aiAreas = new ArrayList<ITouchArea>();
		juezhaolist = new ArrayList<Juezhaomove>();
		if (mLayer == null && list.getList() != null) {
			ArrayList<JueZhaoItemInfo> list2 = list.getList();
			ArrayList<JueZhaoItemInfo> list3 = list.getOrder();
			// The HUD now tests touch areas from the last registered to the first, so buttons and
			// draggables registered after mLayer are hit before the full-screen layer.
			hud.setOnAreaTouchTraversalFrontToBack();
			mLayer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			hud.registerTouchArea(mLayer);
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), bga.getVertexBufferObjectManager());
			// Centres the background and shifts it 10 px right and down; a 600x400 background
			// lands at (110, 50).
			bg.setPosition((800 - bg.getWidth()) / 2 + 10,
					(480 - bg.getHeight()) / 2 + 10);
			Sprite lineSprite = new Sprite(30, 53, xiaobg_tr,
					bga.getVertexBufferObjectManager());
			bg.attachChild(lineSprite);
			Sprite tit = new Sprite(
					(cdo.getTR_large_bg_1().getWidth() - tit_tr.getWidth()) / 2, -33, tit_tr,
					bga.getVertexBufferObjectManager());
			ButtonSprite jinenginfo_close_bsp = new ButtonSprite(464, 17,
					cdo.getTR_btn_close(), bga.getVertexBufferObjectManager(),
					onClick);
			jinenginfo_close_bsp.setTag(CLOSE_TAG);

			// The y value puts the button's bottom edge at 103, leaving a 10 px gap above the
			// activate button at y 113.
			ButtonSprite huoqu_btn = new ButtonSprite(376, 103-cdo.getTP_btn_85x37().get(1).getHeight(),
					cdo.getTP_btn_85x37().get(1), bga.getVertexBufferObjectManager(),
					onClick);
			huoqu_btn.setTag(HUOQU_TAG);
			Text texthuo = new Text(0, 0, cdo.getFont_18(),
					"获取秘籍", bga.getVertexBufferObjectManager());
			texthuo.setPosition(
					(huoqu_btn.getWidth() - texthuo.getWidth()) / 2,
					(huoqu_btn.getHeight() - texthuo.getHeight()) / 2);
			huoqu_btn.attachChild(texthuo);
			
			ButtonSprite jihuo_btn = new ButtonSprite(376, 113,
					cdo.getTP_btn_85x37().get(2), bga.getVertexBufferObjectManager(),
					onClick);
			Text textjihuo = new Text(0, 0, cdo.getFont_18(),
					"激活", bga.getVertexBufferObjectManager());
			textjihuo.setPosition(
					(huoqu_btn.getWidth() - textjihuo.getWidth()) / 2,
					(huoqu_btn.getHeight() - textjihuo.getHeight()) / 2);
			jihuo_btn.attachChild(textjihuo);
			jihuo_btn.setTag(JIHUO_TAG);

			// The three target slots have no click listener; each one's userData holds the
			// Juezhaomove placed on it, or null when it is empty.
			ButtonSprite jineng1_btn = new ButtonSprite(48, 297, icon_bg_tr,
					bga.getVertexBufferObjectManager());
			ButtonSprite jineng2_btn = new ButtonSprite(170, 297, icon_bg_tr,
					bga.getVertexBufferObjectManager());
			ButtonSprite jineng3_btn = new ButtonSprite(290, 297, icon_bg_tr,
					bga.getVertexBufferObjectManager());
			xuanzeList.add(jineng1_btn);
			xuanzeList.add(jineng2_btn);
			xuanzeList.add(jineng3_btn);
			bg.attachChild(jineng1_btn);
			bg.attachChild(jineng2_btn);
			bg.attachChild(jineng3_btn);
			aiAreas.add(jineng1_btn);
			aiAreas.add(jineng2_btn);
			aiAreas.add(jineng3_btn);
			jineng1_btn.setUserData(null);
			jineng2_btn.setUserData(null);
			jineng3_btn.setUserData(null);
			// Adds one home cell and one draggable per entry, with cells 90 px apart from x 39.
			// For i = 2 the cell sits at (219, 163) and the draggable at (222, 168), 3 px right
			// and 5 px down.
			for (int i = 0; i < list2.size(); i++) {
				JueZhaoItemInfo info = list2.get(i);
				ButtonSprite icon_bg = new ButtonSprite(i * 90 + 39, 163,
						icon_bg_tr, bga.getVertexBufferObjectManager());

				TextureRegion tRegion = null;
				String name_icon = new String();
				name_icon = info.getName();
				// The icon is picked by list position, not by the entry's data; an index of 6 or
				// more leaves tRegion null.
				if (i == 0) {
					tRegion = yitianjian_tr;
				} else if (i == 1) {
					tRegion = shifang_tr;
				} else if (i == 2) {
					tRegion = geshan_tr;
				} else if (i == 3) {
					tRegion = wanjian_tr;
				}
				else if (i == 4) {
					tRegion = wushuang_tr;
				}
				else if (i == 5) {
					tRegion = qianggong_tr;
				}
				final Juezhaomove mJuezhaomove = new Juezhaomove(bga, i * 90 + 42,
						168, tRegion, info, i,
						bga.getVertexBufferObjectManager(), bg);
				juezhaolist.add(mJuezhaomove);

				// A fixed copy of the icon stays inside the cell, so the cell still shows the
				// skill after the draggable leaves it.
				ButtonSprite jineng_btn = new ButtonSprite(3, 3, tRegion,
						bga.getVertexBufferObjectManager());
				geziList.put(i, icon_bg);
				Sprite icon_fg = new Sprite(-3, -3, icon_fg_tr,
						bga.getVertexBufferObjectManager());// 锁
				// Lock overlay tagged 1 on the draggable; updata finds it by this tag and hides it
				// after activation, and it is hidden here already when getActive() is above 0.
				icon_fg.setTag(1);
				mJuezhaomove.attachChild(icon_fg);

				Text name5 = new Text(0, 70, cdo.getFont_18(),
						name_icon, bga.getVertexBufferObjectManager());
				name5.setX((icon_bg.getWidth() - name5.getWidth()) / 2f);
				icon_bg.attachChild(name5);
				// The listener fires when the user releases the draggable.
				mJuezhaomove.setOnPartnerMoveListener(partnerMoveLis);
				hud.registerTouchArea(mJuezhaomove);
				aiAreas.add(mJuezhaomove);
				icon_bg.attachChild(jineng_btn);

				if (info.getActive() > 0) {
					icon_fg.setVisible(false);
				}
				bg.attachChild(icon_bg);
				bg.attachChild(mJuezhaomove);

				// Restores saved placement: an order entry with the same id and target 1, 2 or 3
				// moves the item onto that slot, 4 px in from the slot origin (48 to 52, 297 to
				// 301), and links slot and item both ways. Any other target leaves the item in its
				// cell.
				for (int j = 0; j < list3.size(); j++) {
					final JueZhaoItemInfo infos = list3.get(j);
					if (info.getId() == infos.getId()) {
						if (infos.getTarget() == 1) {
							mJuezhaomove.setPosition(52, 301);
							mJuezhaomove.setUserData(jineng1_btn);
							jineng1_btn.setUserData(mJuezhaomove);
						} else if (infos.getTarget() == 2) {
							mJuezhaomove.setUserData(jineng2_btn);
							mJuezhaomove.setPosition(174, 301);
							jineng2_btn.setUserData(mJuezhaomove);
						} else if (infos.getTarget() == 3) {
							mJuezhaomove.setUserData(jineng3_btn);
							mJuezhaomove.setPosition(294, 301);
							jineng3_btn.setUserData(mJuezhaomove);
						}
					}
				}
			}

			ButtonSprite baocun_btn = new ButtonSprite(386, 312,
					cdo.getTP_btn_85x37().get(2), bga.getVertexBufferObjectManager(),
					onClick);
			Text textbaocun = new Text(0, 0, cdo.getFont_18(),
					"保存", bga.getVertexBufferObjectManager());
			textbaocun.setPosition(
					(baocun_btn.getWidth() - textbaocun.getWidth()) / 2,
					(baocun_btn.getHeight() - textbaocun.getHeight()) / 2);
			baocun_btn.setTag(SAVE_TAG);
			baocun_btn.attachChild(textbaocun);

			// The name label is sized for 30 characters and the description for 200, wrapped at
			// 318 px; AndEngine's setText throws for longer text, and updata relies on these
			// capacities.
			Text textjuezhainame = new Text(43, 60, cdo.getFont_20(),
					"绝招名称:", 30, bga.getVertexBufferObjectManager());
			textjuezhainame.setTag(1);
			textjuezhainame.setColor(Color.YELLOW);
			Text textjuezhaiinfo = new Text(43, 82, cdo.getFont_20(),
					"绝招描述:", 200, new TextOptions(AutoWrap.CJK, 318),
					bga.getVertexBufferObjectManager());
			textjuezhaiinfo.setTag(2);
			// Requires list2 to be non-empty. The panel first shows entry 0, and that entry is
			// stored on the name label only when it is already active; updata and the activate
			// click read it there.
			if (list2.get(0).getActive() > 0) {
				textjuezhainame.setText("绝招名称:" + list2.get(0).getName() + "(已激活)");
				textjuezhainame.setUserData(list2.get(0));
			} else {
				textjuezhainame.setText("绝招名称:" + list2.get(0).getName() + "(未激活)");
			}
			textjuezhaiinfo.setText("绝招描述:" + list2.get(0).getNote());
			bg.attachChild(textjuezhainame);
			bg.attachChild(textjuezhaiinfo);
			bg.attachChild(baocun_btn);
			bg.attachChild(tit);
			bg.attachChild(jinenginfo_close_bsp);
			bg.attachChild(jihuo_btn);
			bg.attachChild(huoqu_btn);
			mLayer.attachChild(bg);
			// The buttons are registered after the layer, so with front-to-back traversal they win
			// over the layer's full-screen area.
			hud.attachChild(mLayer);
			hud.registerTouchArea(jihuo_btn);
			hud.registerTouchArea(baocun_btn);
			hud.registerTouchArea(huoqu_btn);
			hud.registerTouchArea(jinenginfo_close_bsp);
			aiAreas.add(jihuo_btn);
			aiAreas.add(baocun_btn);
			aiAreas.add(huoqu_btn);
			aiAreas.add(jinenginfo_close_bsp);
			aiAreas.add(mLayer);
			islive = true;
			// When getUse() is 0, a finger loops forever, moving over 1 s from (22+w/2, 143+h/2)
			// to (28+w/2, 277+h/2), from the cell row towards the slot row; w and h are the cell
			// size.
			if (list.getUse() == 0) {
				finger = new Sprite(129 + icon_bg_tr.getWidth() / 2, 163
						- icon_bg_tr.getHeight() / 2, jihuo_tr,
						bga.getVertexBufferObjectManager());
				finger.registerEntityModifier(new LoopEntityModifier(
						new MoveModifier(1, 22 + icon_bg_tr.getWidth() / 2,
								28 + icon_bg_tr.getWidth() / 2, 143
										+ icon_bg_tr.getHeight() / 2, 277
										+ icon_bg_tr.getHeight() / 2), -1));
				bg.attachChild(finger);
			}
		}

	}

	/**
	 * Places the arrow with its right edge on the target's left edge, centred vertically, and puts
	 * the label 10 px left of the arrow's centre. The arrow bounces 10 px left and back every 0.4
	 * s forever and is tagged 100.
	 */
	public void addJianTou(ButtonSprite it, TextureRegion ter, XStrokeFont font) {
		final Sprite jiantou = new Sprite(0, 0, ter, bga.getVertexBufferObjectManager());
		jiantou.setPosition(-jiantou.getWidth(),
				(it.getHeight() - jiantou.getHeight()) / 2);
		final Text text1 = new Text(0, 0, font, "点击这里", bga.getVertexBufferObjectManager());
		text1.setPosition(
				(jiantou.getWidth() - text1.getWidth()) / 2 - 10,
				(jiantou.getHeight() - text1.getHeight()) / 2);
		jiantou.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(0.2f,
						jiantou.getX(), jiantou.getX() - 10), new MoveXModifier(
						0.2f, jiantou.getX() - 10, jiantou.getX())), -1));
		jiantou.setTag(100);
		jiantou.attachChild(text1);
		it.attachChild(jiantou);
	}

	/**
	 * Does nothing when no panel is open; textures stay loaded, so unload must be called
	 * separately.
	 */
	public void close() {
		if (mLayer != null) {
			this.unregist();
			Log.i("love", "aaaaaaaaaa");
			Delect(mEngine, mLayer);
			mLayer = null;
			bg = null;
			islive = false;
		}
	}

	/**
	 * Records the area so that close also unregisters it from the HUD.
	 */
	public void regist(Scene mscene, ITouchArea mITouchArea) {
		mscene.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}

	/**
	 * The list is not cleared here, so a repeated call unregisters the same areas again.
	 */
	public void unregist() {
		for (int i = 0; i < aiAreas.size(); i++) {
			if (aiAreas.get(i) instanceof ITouchArea) {
				hud.unregisterTouchArea(aiAreas.get(i));
			}
		}
	}

	public boolean isshow() {
		return islive;
	}

	/**
	 * Detaching and disposing under the engine lock keeps the update and draw threads from
	 * touching the entity meanwhile; dispose runs at most once.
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

	/**
	 * Called after an activation response. It takes the entry stored on the name label, sets the
	 * matching draggable's info to active value 2 and hides its lock, then rewrites both labels.
	 * It returns early when the label carries no entry.
	 */
	public void updata() {
		if (mLayer != null) {
			Text text = (Text) bg.getChildByTag(1);
			JueZhaoItemInfo info = (JueZhaoItemInfo) text.getUserData();
			if (info == null) {
				return;
			}
			for (int i = 0; i < juezhaolist.size(); i++) {
				Juezhaomove item = juezhaolist.get(i);
				JueZhaoItemInfo itemInfo = item.getHuobanInfo();
				if (itemInfo.getId() == info.getId()) {
					info.setActive(2);
					item.setHuobanInfo(info);
					item.getChildByTag(1).setVisible(false);
				}
			}
			Text name = (Text) bg.getChildByTag(1);
			if (info.getActive() > 0) {
				name.setText("绝招名称:" + info.getName() + "(已激活)");
			} else {
				name.setText("绝招名称:" + info.getName() + "(未激活)");
			}
			Text des = (Text) bg.getChildByTag(2);
			des.setText("绝招描述:" + info.getNote());

		}
	}

	/**
	 * On the first drop the finger hint is hidden and the arrow moves to the Save button. The
	 * placement work runs on the update thread because it moves entities.
	 */
	private Juezhaomove.OnPartnerMoveListener partnerMoveLis = new Juezhaomove.OnPartnerMoveListener() {

		@Override
		public void onMove(final Juezhaomove fp, int geziID) {
			if (finger != null) {
				finger.setVisible(false);
				ButtonSprite bs = (ButtonSprite) bg.getChildByTag(SAVE_TAG);
				addJianTou(bs, cdo.getTR_right_jiantou(), cdo.getFont_18());
				finger = null;
			}
			// Only items whose getActive() is 0 or above are placed; for other items the drop
			// changes nothing.
			if ((fp.getHuobanInfo()).getActive() >= 0) {
				bga.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// The draggable's centre is in bg's local space, so it is converted to
						// scene coordinates before being tested against each slot.
						float[] point = bg.convertLocalToSceneCoordinates(fp
								.getCenterPoint().getX(), fp.getCenterPoint()
								.getY());
						for (int i = 0; i < xuanzeList.size(); i++) {
							ButtonSprite bs = xuanzeList.get(i);
							if (bs.contains(point[0], point[1])) {
								Juezhaomove jm = null;
								ButtonSprite bbs = null;
								// jm is the item already on the hit slot, and bbs is the slot the
								// dragged item came from, if any.
								if (bs.getUserData() != null) {
									jm = (Juezhaomove) bs.getUserData();
								}
								if (fp.getUserData() != null) {
									bbs = (ButtonSprite) fp.getUserData();
								}
								Log.i("love", "jm=" + jm + "\nbbs=" + bbs);
								// Swap case: the occupant moves to the dragged item's old slot,
								// centred on it. For a slot at x 170 that is 80 wide and an item
								// 72 wide, the item goes to x 174. The local position is updated
								// too, so a later MoveToLocal returns it there.
								if (jm != null && bbs != null) {
									bbs.setUserData(jm);
									jm.setUserData(bbs);
									jm.setPosition(bbs.getX()
											+ (bbs.getWidth() - jm.getWidth())
											/ 2,
											bbs.getY()
													+ (bbs.getHeight() - jm
															.getHeight()) / 2);
									jm.setLocalX(bbs.getX()
											+ (bbs.getWidth() - jm.getWidth())
											/ 2);
									jm.setLocalY(bbs.getY()
											+ (bbs.getHeight() - jm.getHeight())
											/ 2);
								} else if (jm != null && bbs == null) {
									jm.getGeziID();
									jm.setUserData(null);
									ButtonSprite buttonSprite = geziList.get(jm
											.getGeziID());
									jm.setPosition(
											buttonSprite.getX()
													+ (buttonSprite.getWidth() - jm
															.getWidth()) / 2,
											buttonSprite.getY()
													+ (buttonSprite
															.getHeight() - jm
															.getHeight()) / 2);
									jm.setLocalX(buttonSprite.getX()
											+ (buttonSprite.getWidth() - jm
													.getWidth()) / 2);
									jm.setLocalY(buttonSprite.getY()
											+ (buttonSprite.getHeight() - jm
													.getHeight()) / 2);
								} else if (jm == null && bbs != null) {
									Log.i("love", "aaaaaaaaaaa");
									bbs.setUserData(null);
								}
								// In every hit case the dragged item and the hit slot are linked
								// and the item animates to the slot's centre; only the first slot
								// hit is used.
								fp.setUserData(bs);
								gezi_id = fp.getGeziID();

								bs.setUserData(fp);
								fp.MoveToTarget(bs.getX()+(bs.getWidth()-fp.getWidth())/2, bs.getY()+(bs.getHeight()-fp.getHeight())/2);
								return;
							}
						}
						// No slot under the item, so it returns to its stored local position.
						fp.MoveToLocal();
					}
				});
			}
		}
	};

	/**
	 * Each click first plays a 0.1 s grow to 1.2x and back around the button's centre, then
	 * dispatches on the tag; the sounds play only when the sound state is 0.
	 */
	private ButtonSprite.OnClickListener onClick = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1.0f, 1.2f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.2f, 1.0f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (pButtonSprite.getTag() == CLOSE_TAG) {
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity) bga).getSoundData()
							.getSound_tanchu_close().play();
				}
				close();
			}
			if (pButtonSprite.getTag() == JIHUO_TAG) {
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity) bga).getSoundData()
							.getSound_tanchu_open().play();
				}
				// Sends the id of the entry shown on the name label under extra "1", or 1 when the
				// label carries no entry; nothing is sent unless startLoadAndLockUI returns true.
				Text text = (Text) bg.getChildByTag(1);
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
						"juezhaojihuo", 0.5f, null)) {
					Intent in = new Intent(bga, ConnService.class);
					in.putExtra("ServiceAction", "juezhaojihuo");
					if (text.getUserData() == null) {
						in.putExtra("1", 1);
					} else {
						in.putExtra("1", ((JueZhaoItemInfo) text.getUserData())
								.getId());
					}
					bga.startService(in);
				}
			}
			if (pButtonSprite.getTag() == SAVE_TAG) {
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity) bga).getSoundData()
							.getSound_tanchu_open().play();
				}
				// Collects the skill id in each slot, or 0 for an empty slot, and sends them as
				// extras "1", "2" and "3" in slot order.
				ButtonSprite bs1 = xuanzeList.get(0);
				ButtonSprite bs2 = xuanzeList.get(1);
				ButtonSprite bs3 = xuanzeList.get(2);
				int canshu1 = 0, canshu2 = 0, canshu3 = 0;
				if (bs1.getUserData() != null) {
					Juezhaomove juezhaomove = (Juezhaomove) bs1.getUserData();
					canshu1 = juezhaomove.getHuobanInfo().getId();
				}
				if (bs2.getUserData() != null) {
					Juezhaomove juezhaomove = (Juezhaomove) bs2.getUserData();
					canshu2 = juezhaomove.getHuobanInfo().getId();
				}
				if (bs3.getUserData() != null) {
					Juezhaomove juezhaomove = (Juezhaomove) bs3.getUserData();
					canshu3 = juezhaomove.getHuobanInfo().getId();
				}
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
						"juezhaosave", 0.5f, null)) {
					Intent in = new Intent(bga, ConnService.class);
					in.putExtra("ServiceAction", "juezhaosave");
					in.putExtra("1", canshu1);
					in.putExtra("2", canshu2);
					in.putExtra("3", canshu3);
					bga.startService(in);
				}
			}
			
			// Plays no sound, and the panel closes whether or not the request could be started.
			if (pButtonSprite.getTag() == HUOQU_TAG) {
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
						"Bailian", 0.5f, null)) {
					Intent bailianintent = new Intent(bga, ConnService.class);
					bailianintent.putExtra("ServiceAction", "Bailian");
					bga.startService(bailianintent);
				}
				close();
			}
		}
	};

}
