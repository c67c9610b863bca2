/*
 * Shows a modal feature-notice popup on the HUD and removes it again when its close button is
 * pressed. Creatui picks a feature icon from a numeric tag. If the SkillNoticeInfo list has
 * entries, it shows the first one's name and description; otherwise it shows the next feature and
 * how many more levels unlock it. The islive flag allows only one popup at a time. The close
 * listener tears the popup down; for the list layout it drops the first entry and rebuilds the
 * popup for the next, and once nothing is left it may show a pending equipment award from the city
 * scene.
 */
package com.wl.game.city;

import android.util.Log;

import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.data.SkillNoticeInfo;
import com.wl.game.data.Skilllist;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.task.ZBAwardUI;
import com.wl.layer.Layer;
import com.wl.xfont.XStrokeFont;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class Gongneng_notice {
	Sprite bg;
	/**
	 * True while a popup is on the HUD; Creatui returns early when it is set, and the close
	 * listener clears it.
	 */
	boolean islive = false;

	HUD hud;
	Engine mEngine;

	// 相关资源
	XStrokeFont sFont_yellow;
	TextureRegion btn_up_trRegion;

	ArrayList<Skilllist> list;
	CustomEditText et_name;

	/**
	 * Holds the layer and close button registered as HUD touch areas, so they can be removed from
	 * this list again on close.
	 */
	ArrayList<ITouchArea> aiAreas;

	SkillNoticeInfo skillNotice;
	BaseGameActivity bga;

	public Gongneng_notice(BaseGameActivity _bga, HUD _hud, Engine _mEngline) {
		this.mEngine = _mEngline;
		this.hud = _hud;
		this.bga = _bga;
		aiAreas = new ArrayList<ITouchArea>();
	}

	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
	}

	/**
	 * The activity passed to the constructor must be a GameCityActivity because of the cast below,
	 * and _skillNotice.getList() must not be null.
	 */
	public void Creatui(SkillNoticeInfo _skillNotice) {
		if (this.islive) {
			return;
		}
		else{
			islive= true;
		}
		this.skillNotice = _skillNotice;
		Layer mlLayer = new Layer(0, 0, 800, 480,
				bga.getVertexBufferObjectManager(), hud, mEngine);
		GameCityActivity gca = (GameCityActivity) bga;
		CommonDataObj commonDataObj = gca.getCommonDataObj();
		TextureRegion bg__trRegion = null;
		sFont_yellow = commonDataObj.getFont_18();
		commonDataObj.getTP_down_bar();
		commonDataObj.getTP_left_up_bar();
		TextureRegion gonneng_icon_tr = null;
		String tag = new String();
		ArrayList<Skilllist> list = _skillNotice.getList();
		this.list = list;
		// The icon tag comes from the first unlocked entry if there is one, otherwise from the
		// next feature to unlock.
		if (list.size() > 0) {
			tag = list.get(0).getCurr_icon();
		} else {
			tag = _skillNotice.getNext_icon();
		}
		// With a null tag nothing is built, and islive is reset at the end so a later call is not
		// blocked.
		if (tag != null) {
			// 按功能编号选图标
			if (tag.equals("1")) {
				gonneng_icon_tr = commonDataObj.getTR_qianghua_icon();
			} else if (tag.equals("2")) {
				gonneng_icon_tr = commonDataObj.getTR_qmr_icon();
			} else if (tag.equals("3")) {
				gonneng_icon_tr = commonDataObj.getTR_kezhan_icon();
			} else if (tag.equals("4")) {
				gonneng_icon_tr = commonDataObj.getTR_zhenfa_icon();
			} else if (tag.equals("5")) {
				gonneng_icon_tr = commonDataObj.getTR_juese_icon();
			} else if (tag.equals("6")) {
				gonneng_icon_tr = commonDataObj.getTR_peishu_icon();
			} else if (tag.equals("7")) {
				gonneng_icon_tr = commonDataObj.getTR_liangong_icon();
			} else if (tag.equals("8")) {
				gonneng_icon_tr = commonDataObj.getTR_kezhan_icon();
			} else if (tag.equals("9")) {
				gonneng_icon_tr = commonDataObj.getTR_jiatili_icon();
			} else if (tag.equals("10")) {
				gonneng_icon_tr = commonDataObj.getTR_zhaocai_icon();
			} else if (tag.equals("11")) {
				gonneng_icon_tr = commonDataObj.getTR_haoyou_icon();
			} else if (tag.equals("12")) {
				gonneng_icon_tr = commonDataObj.getTR_meiri_icon();
			} else if (tag.equals("13")) {
				gonneng_icon_tr = commonDataObj.getTR_bangpai_icon();
			} else if (tag.equals("14")) {
				// Tag 14 takes the first region of the danyao list.
				gonneng_icon_tr = commonDataObj.getTP_danyao().get(0);
			} else if (tag.equals("15")) {
				gonneng_icon_tr = commonDataObj.getTR_jjc_icon();
			} else if (tag.equals("16")) {
				gonneng_icon_tr = commonDataObj.getTR_tianguan_icon();
			} else if (tag.equals("17")) {
				gonneng_icon_tr = commonDataObj.getTR_shujieboss_icon();
			} else if (tag.equals("18")) {
				gonneng_icon_tr = commonDataObj.getTR_daluandou_icon();
			} else if (tag.equals("19")) {
				gonneng_icon_tr = commonDataObj.getTR_kezhan_icon();
			} else if (tag.equals("20")) {
				gonneng_icon_tr = commonDataObj.getTR_fabao_icon();
			} else if (tag.equals("21")) {
				gonneng_icon_tr = commonDataObj.getTR_husong_icon();
			} else if (tag.equals("22")) {
				gonneng_icon_tr = commonDataObj.getTR_kezhan_icon();
			} else if (tag.equals("23")) {
				gonneng_icon_tr = commonDataObj.getTR_fuhun_icon();
			} else if (tag.equals("24")) {
				gonneng_icon_tr = commonDataObj.getTR_bailian_icon();
			} else if (tag.equals("31")) {
				gonneng_icon_tr = commonDataObj.getTr_icon_juezhan();
			}
			// A non-empty list gives the large two-text layout; an empty one gives the small "next
			// feature" message box.
			if (list.size()>0) {
				XStrokeFont font = commonDataObj.getFont_18();
				Text text1 = new Text(300, 104, font, "",
						100, new TextOptions(AutoWrap.CJK, 225),
						bga.getVertexBufferObjectManager());
				Text text2 = new Text(223, 153, font, "",
						100, new TextOptions(AutoWrap.CJK, 225),
						bga.getVertexBufferObjectManager());

				text1.setText(list.get(0).getCurr_name());
				text1.setColor(Color.GREEN);
				text2.setText(list.get(0).getCurr_desc());
				text2.setColor(Color.YELLOW);
				TextureRegion close_tRegion = commonDataObj.getTR_close_50x49();
				bg__trRegion = commonDataObj.getTR_large_bg_2();
				TextureRegion tr_titleRegion = commonDataObj.getTR_gongneng_notice();
				TextureRegion tr_iconRegion = commonDataObj.getTR_gongneng_icon();
				// Centres the background on the 800x480 screen; for example, a 600-wide region
				// gives x = (800 - 600) / 2 = 100.
				bg = new Sprite((800 - bg__trRegion.getWidth()) / 2,
						(480 - bg__trRegion.getHeight()) / 2,
						bg__trRegion, bga.getVertexBufferObjectManager());
 				ButtonSprite bs_close = new ButtonSprite(468, -16,
 						close_tRegion, bga.getVertexBufferObjectManager(),
 						shiyong_btnlistner);

 				// Tag 11 sends a close through the listener's list-advancing branch.
 				bs_close.setTag(11);
				Sprite per_sp = new Sprite(217, 30, tr_titleRegion,
						bga.getVertexBufferObjectManager());
				Log.i("love", "gonneng_icon_tr="+gonneng_icon_tr);
				Sprite gongnengicon_sp = gonneng_icon_tr == null ? null : new Sprite(223, 85, gonneng_icon_tr,
						bga.getVertexBufferObjectManager());
 				Sprite icon_sp = new Sprite(37, 40, tr_iconRegion,
 						bga.getVertexBufferObjectManager());
				mlLayer.attachChild(bg);
				bg.attachChild(per_sp);
				bg.attachChild(icon_sp);
				if (gongnengicon_sp != null) {
					bg.attachChild(gongnengicon_sp);
				}

				bg.attachChild(bs_close);
				bg.attachChild(text1);
				bg.attachChild(text2);
				// Both the layer and the button are registered here; the listener unregisters them
				// by going up two parents from the button (button to bg, bg to layer).
				hud.registerTouchArea(mlLayer);
				hud.registerTouchArea(bs_close);
				hud.attachChild(mlLayer);
				this.aiAreas.add(mlLayer);
				this.aiAreas.add(bs_close);
			} else {
				TextureRegion close_tRegion = commonDataObj.getTR_close_50x49();
				bg__trRegion = commonDataObj.getTR_msg();
 				bg = new Sprite(
 						(800 - bg__trRegion.getWidth()) / 2,
 						(480 - bg__trRegion.getHeight()) / 2,
 						bg__trRegion, bga.getVertexBufferObjectManager());
 				// Centres the icon vertically in the box; for example, a 120-high box and a
 				// 50-high icon give y = (120 - 50) / 2 = 35.
 				Sprite icon_sp = gonneng_icon_tr == null ? null : new Sprite(
 						18,
 						(bg__trRegion.getHeight() - gonneng_icon_tr
 								.getHeight()) / 2, gonneng_icon_tr,
 						bga.getVertexBufferObjectManager());
 				ButtonSprite bs_close = new ButtonSprite(230, -20,
 						close_tRegion, bga.getVertexBufferObjectManager(),
 						shiyong_btnlistner);

 				// Tag 10 closes the box without touching the skill list.
 				bs_close.setTag(10);
 				Text text1 = new Text(82, 18, sFont_yellow, "", 100,
 						bga.getVertexBufferObjectManager());;
				text1.setColor(Color.GREEN);
 				Text text2 = new Text(82, 69, sFont_yellow, "", 100,
 						new TextOptions(AutoWrap.CJK, 165),
 						bga.getVertexBufferObjectManager());

				// The first line names the next feature, and the second states the level count
				// still needed to open it.
				text1.setText(_skillNotice.getNext_name() + "\n(再升"
						+ _skillNotice.getNext_number() + "级可开启)");
				text2.setText(_skillNotice.getNext_desc());
				mlLayer.attachChild(bg);
				if (icon_sp != null) {
					bg.attachChild(icon_sp);
				}
				bg.attachChild(bs_close);
				bg.attachChild(text1);
				bg.attachChild(text2);
				hud.registerTouchArea(mlLayer);
 				hud.registerTouchArea(bs_close);
 				hud.attachChild(mlLayer);
				this.aiAreas.add(mlLayer);
				this.aiAreas.add(bs_close);
			}
		} else {
			islive = false;
		}

	}

	final int SURE_TAG = 1;
	final int QUXIAO_TAG = 2;

	/**
	 * The button's parent is bg and bg's parent is the layer, so getParent().getParent() always
	 * refers to the popup's root layer.
	 */
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pButtonSprite.getTag() == 10) {
				Delect(mEngine, pButtonSprite
						.getParent().getParent());
 				islive = false;
 				hud.unregisterTouchArea((ITouchArea) pButtonSprite
 						.getParent().getParent());
 				hud.unregisterTouchArea(pButtonSprite);
				aiAreas.remove(pButtonSprite.getParent().getParent());
				aiAreas.remove(pButtonSprite);
				// A pending equipment award is shown at most once: it shows the first item, then
				// clears the scene's list and upgrade flag.
				if (((GameCityActivity) bga).getCityScene().isIsshengji()) {
					ArrayList<ZhuangbeiInfo> list = ((GameCityActivity) bga).getCityScene().getZbList();
					if (list != null && list.size() > 0) {
						ZBAwardUI mZBAwardUI = ((GameCityActivity) bga).getCityScene().getmZBAwardUI();
						mZBAwardUI.showUI(list.get(0), hud);
						((GameCityActivity) bga).getCityScene().setZbList(null);
						((GameCityActivity) bga).getCityScene().setIsshengji(false);
					}
				}
			} else {
				Delect(mEngine, pButtonSprite
						.getParent().getParent());
 				// islive must be cleared before Creatui is called further down, or the rebuild
 				// would return early.
 				islive = false;
 				hud.unregisterTouchArea((ITouchArea) pButtonSprite
 						.getParent().getParent());
 				hud.unregisterTouchArea(pButtonSprite);
				aiAreas.remove(pButtonSprite.getParent().getParent());
				aiAreas.remove(pButtonSprite);
				ArrayList<Skilllist> list = skillNotice.getList();
				// This removes from the same list object that skillNotice holds; with three
				// entries, each close shows the next one, and after the third the award check
				// runs.
				list.remove(0);
				if (list.size() > 0) {
					skillNotice.setList(list);
 					Creatui(skillNotice);
				} else {
					if (((GameCityActivity) bga).getCityScene()
							.isIsshengji()) {
						ArrayList<ZhuangbeiInfo> listt = ((GameCityActivity) bga)
								.getCityScene().getZbList();
						if (listt != null && listt.size() > 0) {
							ZBAwardUI mZBAwardUI = ((GameCityActivity) bga)
									.getCityScene().getmZBAwardUI();
							mZBAwardUI.showUI(listt.get(0), hud);
							((GameCityActivity) bga).getCityScene().setZbList(null);
							((GameCityActivity) bga).getCityScene().setIsshengji(false);
						}
					}
				}
			}
		}
	};

	/**
	 * Detaching happens under the engine lock so the update thread never sees a half-removed
	 * entity; dispose is skipped if the entity was already disposed.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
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
