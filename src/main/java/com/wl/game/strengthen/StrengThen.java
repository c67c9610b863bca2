/*
 * Builds and drives an equipment-strengthening panel drawn on the HUD with AndEngine. init loads
 * the panel's own textures, CreatUi builds the static frame, and updata adds a FlipEntity with one
 * page per person, main role first. Page numbers start at 1 and key both idHashMap (person) and
 * zbarray (items by category string). A slot click (zbol) or a preselection (currentzb) sets
 * qianghuaZb and fills the detail texts; strengthen_btn sends it to ConnService, and
 * StrengthehZBresult writes a returned item back. Texts and buttons on bg are looked up by tag,
 * and close plus Delect take the whole panel down.
 */
package com.wl.game.strengthen;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.constants.TalkingGameUtil;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.PersonInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.personbtn.PartnerUsedUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XSparseArray;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class StrengThen {

	/**
	 * Root of the panel. CreatUi builds only when this is null, reset and every close path set it
	 * back to null, and updata and StrengthehZBresult do nothing while it is null.
	 */
	Layer mLayer;
	Sprite bg;
	TextureRegion background = null;
	TextureRegion line = null;
	TextureRegion intro_tr_bg;
	/**
	 * True from the end of CreatUi until a close path runs; isvisbel uses it to choose between
	 * closing and building.
	 */
	boolean islive = false;
	/**
	 * Icon regions for the person being processed. updata and renwuresult set all six back to null
	 * before scanning each person's items, so a null here means that person has no icon for the
	 * slot.
	 */
	TextureRegion wuqi1_tr = null;
	TextureRegion shangyi1_tr = null;
	TextureRegion jinnang1_tr = null;
	TextureRegion xianglian1_tr = null;
	TextureRegion maozi1_tr = null;
	TextureRegion xie1_tr = null;

	TextureRegion wuqi2_tr = null;
	TextureRegion shangyi2_tr = null;
	TextureRegion jinnang2_tr = null;
	TextureRegion xianglian2_tr = null;
	TextureRegion maozi2_tr = null;
	TextureRegion xie2_tr = null;

	TextureRegion wuqi3_tr = null;
	TextureRegion shangyi3_tr = null;
	TextureRegion jinnang3_tr = null;
	TextureRegion xianglian3_tr = null;
	TextureRegion maozi3_tr = null;
	TextureRegion xie3_tr = null;
	XStrokeFont sFont_zbname;
	XStrokeFont sFont_name;
	XStrokeFont sFont_role_name;
	XStrokeFont sFont;
	/**
	 * Tiled regions for partner images, taken from cdo in CreatUi and read by updata for images
	 * other than r1 to r6.
	 */
	HashMap<String, TiledTextureRegion> partnerTRMap;

	/**
	 * Last item seen for each category. updata overwrites them while scanning every person, and
	 * zbol, currentzb and StrengthehZBresult repoint them, so they only describe the most recently
	 * handled person or slot.
	 */
	ZhuangbeiInfo wuqiZb;
	ZhuangbeiInfo shangyiZb;
	ZhuangbeiInfo jinnangZb;
	ZhuangbeiInfo xianglianZb;
	ZhuangbeiInfo maoziZb;
	ZhuangbeiInfo xieZb;
	/**
	 * Base tags of the six slot buttons on page 1; page n uses base + (n - 1) * 6, so the page-2
	 * button for WUQI_TAG gets 12 + 6 = 18.
	 */
	final int WUQI_TAG = 12;
	final int SHANGYI_TAG = 13;
	final int JINNANG_TAG = 14;
	final int XIANGLIAN_TAG = 15;
	final int MAOZI_TAG = 16;
	final int XIE_TAG = 17;
	/**
	 * CURRENTZHUANGBEI_TAG marks the large slot that shows the selected item. It and the tags down
	 * to YUANQIANGHUABTN_TAG, plus YUANQIANGTEXT_TAG, mark children of bg that later methods fetch
	 * with getChildByTag, so their values must not clash among those children.
	 */
	final int CURRENTZHUANGBEI_TAG = 0;
	/**
	 * Offset used when preselecting: 11 plus a zhuangbei value from 1 to 6 gives the matching slot
	 * tag, for example 11 + 5 = 16 for MAOZI_TAG.
	 */
	final int PERSONINFO_TAG = 11;
	final int ROLE_TAG = 10;
	final int YUANQIANGTEXT_TAG = 18;
	final int SHUXINGTEXT_TAG = 9;
	final int QIANGHUATEXT_TAG = 8;
	final int SUBNAMETEXT_TAG = 7;
	final int CURRENTZHUANGBEIUI_TAG = 6;
	final int NICKNAME_TAG = 5;
	final int TITNICKNAME_TAG = 4;
	final int ZBNAME_TAG = 3;
	final int QIANGHUABTN_TAG = 2;
	final int YUANQIANGHUABTN_TAG = 1;
	/**
	 * Item the strengthen buttons act on. strengthen_btn sends nothing while it is null, and zbol
	 * clears it when it resets the display slot.
	 */
	ZhuangbeiInfo qianghuaZb;
	/**
	 * Horizontal pager built by updata; its pages hold each person's portrait and slot buttons.
	 */
	FlipEntity flpEntity = null;

	// 数据源
	XSparseArray<PersonInfo> sap;

	/**
	 * Page number to person: key 1 is the main role and keys 2 upward are partners in the order
	 * they appear in sap. strengthen_btn reads it to fill rid, and opc reads it for the title
	 * nickname.
	 */
	HashMap<Object, PersonInfo> idHashMap;
	/**
	 * Page number to that person's items, keyed by the strings wuqi, shangyi, jinnang, xianglian,
	 * maozi and xie. zbol reads it on a click and StrengthehZBresult writes the upgraded item
	 * back.
	 */
	SparseArray<HashMap<String, ZhuangbeiInfo>> zbarray;
	/**
	 * aITouchAreas collects the areas added during CreatUi and updata, so close can unregister
	 * them and zbol can re-enable every ButtonSprite among them. registerAreas holds areas added
	 * later through registerOnTouch.
	 */
	ArrayList<ITouchArea> aITouchAreas, registerAreas;
	/**
	 * Quality frames attached to slot icons in updata; zbol makes them all visible again before
	 * hiding the one for the newly selected slot.
	 */
	ArrayList<ITouchArea> zbkuanglist;
	private CommonDataObj cdo = null;
	private TexturePack mTexturePack_town;
	private TexturePackTextureRegionLibrary mTexturePack_town2;
	BaseGameActivity bga = null;
	Scene scene = null;
	Engine mEngine = null;
	/**
	 * Set true by a successful strengthen result and false when the panel is built or a slot is
	 * clicked; read through isstreng.
	 */
	boolean isstrengthen = false;
	HUD hud;

	/**
	 * Switches to another HUD and then clears the per-build state, so the next CreatUi builds on
	 * and registers with the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		reset();
	}

	/**
	 * Forgets the built panel without detaching or disposing it and without unregistering touch
	 * areas. The collections are emptied so a later updata starts its page keys from nothing.
	 */
	public void reset() {
		islive = false;
		mLayer = null;
		bg = null;
		idHashMap.clear();
		zbarray.clear();
		aITouchAreas.clear();
		registerAreas.clear();
	}

	/**
	 * Releases only the textures that init loaded itself; regions taken from cdo are left alone.
	 * init must run again before CreatUi, which reads mTexturePack_town and intro_tr_bg.
	 */
	public void unload() {
		if (line != null) {
			line.getTexture().unload();
			line = null;
		}
		if (intro_tr_bg != null) {
			intro_tr_bg.getTexture().unload();
			intro_tr_bg = null;
		}
		if (mTexturePack_town != null) {
			mTexturePack_town.unloadTexture();
			mTexturePack_town = null;
		}
	}

	/**
	 * Only stores references and creates the empty collections; textures come from init and the
	 * scene graph from CreatUi.
	 */
	public StrengThen(BaseGameActivity bga, HUD hud, Scene scene, Engine mEngine, CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.scene = scene;
		this.cdo = cdo;
		this.idHashMap = new HashMap<Object, PersonInfo>();
		this.zbarray = new SparseArray<HashMap<String, ZhuangbeiInfo>>();
		this.aITouchAreas = new ArrayList<ITouchArea>();
		this.registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}

	/**
	 * Loads what CreatUi needs. All four font fields get cdo.getFont_18(), and the line image, the
	 * strengthen texture pack and the info frame come from assets. On a parse or IO error the
	 * stack trace is printed and the loads after the failing one are skipped.
	 */
	public void init() {
		try {
			sFont_zbname = cdo.getFont_18();
			sFont_name = cdo.getFont_18();
			sFont_role_name = cdo.getFont_18();
			sFont = cdo.getFont_18();
			line = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/strengthen/line.png");
			mTexturePack_town = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/strengthen/strengthen.xml", "images/strengthen/");
			mTexturePack_town.loadTexture();
			intro_tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/zb_info_kuang.png");
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the panel. When live it unregisters touch areas, disposes the layer and clears the
	 * references; otherwise it builds the static part with CreatUi, and updata must follow to add
	 * the pages.
	 */
	public void isvisbel() {
		if (islive == true) {
			close();
			Delect(mEngine, mLayer);
			islive = false;
			mLayer = null;
			bg = null;
		} else {
			CreatUi();
		}
	}

	/**
	 * Same closing steps as the live branch of isvisbel, but does nothing when the panel is not
	 * live. Unlike the close button, it leaves SocketData's zhuangbei and current_renwu as they
	 * are.
	 */
	public void closedown() {
		if (islive == true) {
			close();
			Delect(mEngine, mLayer);
			islive = false;
			mLayer = null;
			bg = null;
		}
	}

	/**
	 * Tells whether a successful strengthen result has arrived since the panel was built or a slot
	 * was last clicked.
	 */
	public boolean isstreng() {
		return isstrengthen;
	}

	private SocketData gameData;
	private Text text_tongqian;

	/**
	 * Builds the static panel on mLayer: background, title, the two strengthen buttons, detail
	 * texts, the display slot, the help panel and the close button, then registers their touch
	 * areas on the HUD. init must have run first. Nothing happens when mLayer already exists, so
	 * repeated calls do not stack layers.
	 */
	public void CreatUi() {
		// 获取是否开启音效的状态,true为开启音效
		if (SettingOptions.getInstance(bga).getSoundState() == 1) {
			// A sound state of 1 means sound is off and any other value means on; the click
			// listeners in this class test for 0 directly instead.
			isOpenSound = false;
		} else {
			isOpenSound = true;
		}
		if (mLayer == null) {
			// Recreated on each build, so zbol never touches frames from a disposed panel.
			zbkuanglist = new ArrayList<ITouchArea>();
			// The layer covers the full 800 x 480 design screen that all the positions below
			// assume.
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			partnerTRMap = cdo.getPartnerTRMap();
			cdo.getTR_quan();
			background = cdo.getTR_large_bg_1();
			mTexturePack_town2 = cdo.getTP_zb_icon();
			// Regions are picked by index from the pack loaded in init: 0 and 1 are button up and
			// down, 5 help, 6 ornament, 7 title, 9 and 10 slot normal and current. updata later
			// uses 3, 4 and 8.
			TextureRegion TR_btn_up = mTexturePack_town.getTexturePackTextureRegionLibrary().get(0);
			TextureRegion TR_btn_down = mTexturePack_town.getTexturePackTextureRegionLibrary().get(1);
			mTexturePack_town.getTexturePackTextureRegionLibrary().get(2);
			TextureRegion TR_help_btn = mTexturePack_town.getTexturePackTextureRegionLibrary().get(5);
			TextureRegion TR_huabian = mTexturePack_town.getTexturePackTextureRegionLibrary().get(6);
			TextureRegion TR_qianghua = mTexturePack_town.getTexturePackTextureRegionLibrary().get(7);
			TextureRegion TR_zhuangbei = mTexturePack_town.getTexturePackTextureRegionLibrary().get(9);
			TextureRegion TR_zhuangbeicurent = mTexturePack_town.getTexturePackTextureRegionLibrary().get(10);
			// Both strengthen buttons share strengthen_btn; the tags set below tell it whether to
			// send yuanbao 0 or 1.
			ButtonSprite qianghuabtn = new ButtonSprite(389, 347, TR_btn_up, TR_btn_down, TR_btn_down, bga.getVertexBufferObjectManager(), strengthen_btn);
			ButtonSprite yuanbaoqianghuabtn = new ButtonSprite(280, 347, TR_btn_up, TR_btn_down, TR_btn_down, bga.getVertexBufferObjectManager(), strengthen_btn);
			Text qianghua_texText = new Text(0, 0, sFont, "铜钱强化", bga.getVertexBufferObjectManager());
			// Centers the label on the button: for example, a 93 px button and a 73 px label give
			// an x offset of (93 - 73) / 2 = 10.
			qianghua_texText.setPosition((TR_btn_down.getWidth() - qianghua_texText.getWidth()) / 2, (TR_btn_down.getHeight() - qianghua_texText.getHeight()) / 2);
			qianghuabtn.attachChild(qianghua_texText);
			Text yuanbaoqianghua_texText = new Text(0, 0, sFont, "元宝强化", bga.getVertexBufferObjectManager());
			yuanbaoqianghua_texText.setPosition((TR_btn_down.getWidth() - qianghua_texText.getWidth()) / 2, (TR_btn_down.getHeight() - qianghua_texText.getHeight()) / 2);
			yuanbaoqianghuabtn.attachChild(yuanbaoqianghua_texText);
			// Below VIP level 4 the yuanbao button is only hidden; it is still registered with the
			// HUD below.
			if (SocketData.getInstance().getMainRole().getVip_level() < 4) {
				yuanbaoqianghuabtn.setVisible(false);
			}
			Sprite qianghuatit_sp = new Sprite(39, 29, TR_qianghua, bga.getVertexBufferObjectManager());
			qianghuabtn.setTag(QIANGHUABTN_TAG);
			yuanbaoqianghuabtn.setTag(YUANQIANGHUABTN_TAG);
			Sprite huabian_sp = new Sprite(355, 136, TR_huabian, bga.getVertexBufferObjectManager());
			// Mirror copy of the ornament: rotated 180 degrees and placed past the right edge of a
			// slot-sized area, so the pair frames the display slot that starts at x 371.
			Sprite huabianfan_sp = new Sprite(374 + TR_zhuangbei.getWidth(), 136, TR_huabian, bga.getVertexBufferObjectManager());
			huabianfan_sp.setRotation(180);
			// The display slot. zbol, currentzb and StrengthehZBresult find it by
			// CURRENTZHUANGBEI_TAG and attach the selected item's icon or the effect to it.
			ButtonSprite zhuangbeibtn7_bsp = new ButtonSprite(371, 63, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager());
			zhuangbeibtn7_bsp.setTag(CURRENTZHUANGBEI_TAG);
			// 关闭按钮
			ButtonSprite closebtn = new ButtonSprite(460, 12, cdo.getTR_btn_close(), bga.getVertexBufferObjectManager(), strengthen_btn_olClickListener);

			// 创建文本
			Text qianghua_text = new Text(316, 278, sFont, "", 100, bga.getVertexBufferObjectManager());
			// Empty texts are created with a capacity of 100 characters, which bounds the length
			// of every later setText on them.
			qianghua_text.setTag(QIANGHUATEXT_TAG);
			// 元宝强化消耗
			Text yuanqianghua_text = new Text(316, 256, sFont, "", 100, bga.getVertexBufferObjectManager());
			yuanqianghua_text.setTag(YUANQIANGTEXT_TAG);
			// 装备等级名
			Text subname_text = new Text(316, 175, sFont_name, "", 100, bga.getVertexBufferObjectManager());
			subname_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 120, 0)));
			subname_text.setTag(SUBNAMETEXT_TAG);
			// 装备属性
			Text shuxing_text = new Text(316, 200, sFont, "", 100, bga.getVertexBufferObjectManager());
			shuxing_text.setTag(SHUXINGTEXT_TAG);
			// 装备名
			Text zbname_text = new Text(360, 134, sFont_zbname, "", 100, bga.getVertexBufferObjectManager());
			zbname_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 0, 255, 0)));
			zbname_text.setTag(ZBNAME_TAG);

			// Centers the background in 800 x 480: a 700 x 420 region lands at (50, 30). Every bg
			// child uses coordinates relative to this sprite.
			bg = new Sprite((800 - background.getWidth()) / 2, (480 - background.getHeight()) / 2, background, bga.getVertexBufferObjectManager());
			Sprite bg_line_sp = new Sprite(32, 55, line, bga.getVertexBufferObjectManager());
			TextureRegion intro_bgtr = intro_tr_bg;
			// The help panel is centered inside bg and starts hidden. Its close button unregisters
			// itself, and the help button registers it again each time the panel is shown.
			final Sprite intro_spSprite = new Sprite((bg.getWidth() - intro_bgtr.getWidth()) / 2, (bg.getHeight() - intro_bgtr.getHeight()) / 2, intro_bgtr, bga.getVertexBufferObjectManager());
			// 创建文本
			Text intro_text = new Text(10, 10, cdo.getFont_18(), "1." + "装备强化需消耗铜钱。" + "\n" + "2." + "装备强化可提高装备的属性。" + "\n" + "3." + "装备强化的等级不能超过主\n角等级。" + "\n", 3000, bga.getVertexBufferObjectManager());
			TextureRegion up = cdo.getTP_btn_93x34().get(0);
			TextureRegion down = cdo.getTP_btn_93x34().get(1);

			// Centered horizontally, 10 px above the bottom edge of the help panel.
			final ButtonSprite intro_close = new ButtonSprite((intro_spSprite.getWidth() - up.getWidth()) / 2, intro_spSprite.getHeight() - up.getHeight() - 10, up, down, down, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// 获取是否开启音效的状态,true为开启音效
					if (SettingOptions.getInstance(bga).getSoundState() == 0) {
						((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
					}
					intro_spSprite.setVisible(false);
					// Only this button is unregistered; it stays in registerAreas until close
					// clears that list.
					hud.unregisterTouchArea(pButtonSprite);
				}
			});
			// 创建文本
			Text clsoe_text = new Text(0, 0, cdo.getFont_18(), "关闭", bga.getVertexBufferObjectManager());
			clsoe_text.setPosition((intro_close.getWidth() - clsoe_text.getWidth()) / 2, (intro_close.getHeight() - clsoe_text.getHeight()) / 2);
			intro_close.attachChild(clsoe_text);
			intro_spSprite.attachChild(intro_text);
			intro_spSprite.attachChild(intro_close);
			// 介绍说明
			ButtonSprite helpbtn_bsp = new ButtonSprite(34, 351, TR_help_btn, TR_help_btn, TR_help_btn, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// 获取是否开启音效的状态,true为开启音效
					if (SettingOptions.getInstance(bga).getSoundState() == 0) {
						((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
					}
					// Sorting makes the help panel's z-index of 2 take effect, so it draws above
					// the bg children attached without a z-index.
					bg.sortChildren();
					intro_spSprite.setVisible(true);

					// Goes through registerOnTouch so close can unregister it even when the panel
					// is closed while the help is open.
					registerOnTouch(hud, intro_close);
				}
			});
			intro_spSprite.setVisible(false);
			intro_spSprite.setZIndex(2);

			mLayer.attachChild(bg);
			// The layer itself is a touch area too; it is kept in aITouchAreas so close
			// unregisters it.
			hud.registerTouchArea(mLayer);
			bg.attachChild(qianghua_text);// 强化消耗
			bg.attachChild(intro_spSprite);// 介绍说明
			bg.attachChild(subname_text);// 装备等级名

			bg.attachChild(shuxing_text);// 装备属性
			bg.attachChild(yuanqianghua_text);// 元宝强化消耗
			bg.attachChild(qianghuabtn);
			bg.attachChild(yuanbaoqianghuabtn);// 元宝强化
			bg.attachChild(huabian_sp);
			bg.attachChild(huabianfan_sp);
			bg.attachChild(qianghuatit_sp);
			bg.attachChild(zhuangbeibtn7_bsp);
			bg.attachChild(helpbtn_bsp);// 说明
			bg.attachChild(closebtn);
			bg.attachChild(bg_line_sp);
			bg.attachChild(zbname_text);

			// Attaching to the HUD makes the panel visible; the pages are added later by updata.
			hud.attachChild(mLayer);
			aITouchAreas.add(qianghuabtn);
			aITouchAreas.add(closebtn);
			aITouchAreas.add(helpbtn_bsp);
			aITouchAreas.add(mLayer);
			aITouchAreas.add(yuanbaoqianghuabtn);
			hud.registerTouchArea(qianghuabtn);
			hud.registerTouchArea(yuanbaoqianghuabtn);
			hud.registerTouchArea(closebtn);
			hud.registerTouchArea(helpbtn_bsp);
			// With binding on, a button that took ACTION_DOWN keeps receiving the rest of that
			// gesture even after the finger leaves it.
			hud.setTouchAreaBindingOnActionDownEnabled(true);
			// islive is set only after everything is attached and registered, and the strengthen
			// flag starts false for each build.
			islive = true;
			isstrengthen = false;
			// 铜币数显示
			long goldNum = gameData.getMainRole().getGold();
			// Gold shown when the panel opens; updata and StrengthehZBresult rewrite it from the
			// same getGold() value.
			text_tongqian = new Text(66, 352, cdo.getFont_19(), "铜钱：" + goldNum, bga.getVertexBufferObjectManager());
			bg.attachChild(text_tongqian);
		}
	}

	/**
	 * 注册TouchArea
	 * 
	 * @param scene
	 *            当前界面
	 * @param pTouchArea
	 *            touch区域对象
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		// Registers the area and records it so close can unregister it later; the HUD is passed in
		// as the Scene.
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Fills the panel with one page per person from sap, then preselects an item from SocketData's
	 * current_renwu and zhuangbei. Does nothing before CreatUi. The main role always gets key 1
	 * and each partner the next key in sap order. Each call adds a new title sprite and a new
	 * FlipEntity to bg.
	 */
	public void updata(XSparseArray<PersonInfo> sap) {
		if (mLayer != null) {
			long goldNum = gameData.getMainRole().getGold();
			if (text_tongqian != null) {
				text_tongqian.setText("铜钱：" + goldNum);
			}
			this.sap = sap;
			TextureRegion TR_tit = mTexturePack_town.getTexturePackTextureRegionLibrary().get(8);
			Sprite title_sp = new Sprite(34, 57, TR_tit, bga.getVertexBufferObjectManager());
			title_sp.setTag(TITNICKNAME_TAG);
			// sap must contain the main role's id. The title starts with that nickname, and the
			// current_renwu check below or opc may replace it.
			Text nickname_text = new Text(100, 10, sFont_role_name, sap.get(SocketData.getInstance().getMainRole().getId()).getNickname(), 100, bga.getVertexBufferObjectManager());
			nickname_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 120, 0)));
			nickname_text.setTag(NICKNAME_TAG);
			title_sp.attachChild(nickname_text);
			bg.attachChild(title_sp);

			TextureRegion TR_dian = mTexturePack_town.getTexturePackTextureRegionLibrary().get(3);// 转动点
			TextureRegion TR_diancurrent = mTexturePack_town.getTexturePackTextureRegionLibrary().get(4);
			TextureRegion TR_zhuangbei = mTexturePack_town.getTexturePackTextureRegionLibrary().get(9);
			TextureRegion TR_zhuangbeicurent = mTexturePack_town.getTexturePackTextureRegionLibrary().get(10);
			// 创建flipentity
			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
			// Each page is 260 px wide, the same value used as weight for partner x positions
			// below.
			flpEntity = new FlipEntity(40, 100, 260, 230, mCScreenSize, hud, bga.getVertexBufferObjectManager(), mEngine);
			flpEntity.setShowPointTextureRegion(TR_dian, TR_diancurrent);
			flpEntity.setPointOffsetX(0);
			flpEntity.setPointOffsetY(10);
			// opc keeps page_zb and the title nickname in step with the visible page.
			flpEntity.setOnPageChangeListener(opc);
			flpEntity.setEnableHorizontalScroll(true);
			int i;
			// This pass handles only the entry whose key is the main role's id, so the main role's
			// slots take the page-1 positions whatever its index in sap.
			for (i = 0; i < sap.size(); i++) {
				if (sap.keyAt(i) == SocketData.getInstance().getMainRole().getId()) {
					PersonInfo p = sap.get(SocketData.getInstance().getMainRole().getId());
					idHashMap.put(1, p);
					SparseArray<ZhuangbeiInfo> zBinfo = p.getSzb();
					wuqi1_tr = null;
					maozi1_tr = null;
					xianglian1_tr = null;
					xie1_tr = null;
					jinnang1_tr = null;
					shangyi1_tr = null;
					// A fresh map per person, stored in zbarray below, so later people cannot
					// overwrite earlier ones.
					szbHashMap = new HashMap<String, ZhuangbeiInfo>();

					if (zBinfo != null) {
						// Items go to slots by sub_cate: 3 wuqi, 1 shangyi, 6 jinnang, 4
						// xianglian, 2 maozi, 5 xie. Only the first item of a category sets the
						// icon, while the matching *Zb field ends on the last item of that
						// category.
						for (int j2 = 0; j2 < zBinfo.size(); j2++) {
							ZhuangbeiInfo zb = zBinfo.get(zBinfo.keyAt(j2));
							int id = checkZhuangbeiImgId(zb.getIcon());
							if (zb.getSub_cate() == 3) {
								wuqiZb = zb;
								// For this category the icon is taken and the map entry stored
								// only when checkZhuangbeiImgId found the icon name; without an id
								// the slot stays empty.
								if (wuqi1_tr == null && id != -1) {
									wuqi1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("wuqi", wuqiZb);
								}
							} else if (zb.getSub_cate() == 1) {
								shangyiZb = zb;
								if (shangyi1_tr == null) {
									shangyi1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("shangyi", shangyiZb);
								}
							} else if (zb.getSub_cate() == 6) {
								jinnangZb = zb;
								if (jinnang1_tr == null) {
									jinnang1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("jinnang", jinnangZb);
								}
							} else if (zb.getSub_cate() == 4) {
								xianglianZb = zb;
								if (xianglian1_tr == null) {
									xianglian1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("xianglian", xianglianZb);
								}
							} else if (zb.getSub_cate() == 2) {
								maoziZb = zb;
								if (maozi1_tr == null) {
									maozi1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("maozi", maoziZb);
								}
							} else if (zb.getSub_cate() == 5) {
								xieZb = zb;
								if (xie1_tr == null) {
									xie1_tr = cdo.getTP_zb_icon().get(id);
								}
								szbHashMap.put("xie", xieZb);
							}
						}
					}

					// append fits SparseArray here because keys arrive in increasing order: 1
					// first, partners after.
					zbarray.append(1, szbHashMap);

					// Page-1 layout: a left column at x 1 and a right column at x 198, with rows
					// at y 1, 68 and 135 (67 px apart). All six buttons share zbol, which tells
					// slots apart by tag.
					ButtonSprite zhuangbeibtn1_bsp = new ButtonSprite(1, 1, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					zhuangbeibtn1_bsp.setTag(MAOZI_TAG);
					ButtonSprite zhuangbeibtn2_bsp = new ButtonSprite(1, 68, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					zhuangbeibtn2_bsp.setTag(JINNANG_TAG);
					ButtonSprite zhuangbeibtn3_bsp = new ButtonSprite(1, 135, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					zhuangbeibtn3_bsp.setTag(XIANGLIAN_TAG);
					ButtonSprite zhuangbeibtn4_bsp = new ButtonSprite(198, 1, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					zhuangbeibtn4_bsp.setTag(WUQI_TAG);
					ButtonSprite zhuangbeibtn5_bsp = new ButtonSprite(198, 68, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					zhuangbeibtn5_bsp.setTag(SHANGYI_TAG);
					ButtonSprite zhuangbeibtn6_bsp = new ButtonSprite(198, 135, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					zhuangbeibtn6_bsp.setTag(XIE_TAG);

					// Each icon sits 7 px inside its slot button and gets a child tag per
					// category, 1 to 6, which the preselection and zbol use to find it again.
					if (wuqi1_tr != null) {// 武器
						Sprite wuqi = new Sprite(7, 7, wuqi1_tr, bga.getVertexBufferObjectManager());
						wuqi.setTag(1);
						zhuangbeibtn4_bsp.attachChild(wuqi);
						// Items of quality 2 or more get a frame 7 px outside the icon, aligned
						// with the slot button. The frame takes child tag 1 so hideKuang can find
						// it, and it goes into zbkuanglist.
						if (wuqiZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(wuqiZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							wuqi.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (shangyi1_tr != null) {// 上衣
						Sprite shangyi = new Sprite(7, 7, shangyi1_tr, bga.getVertexBufferObjectManager());
						shangyi.setTag(2);
						zhuangbeibtn5_bsp.attachChild(shangyi);
						if (shangyiZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(shangyiZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							shangyi.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (jinnang1_tr != null) {// 锦囊
						Sprite jinnang = new Sprite(7, 7, jinnang1_tr, bga.getVertexBufferObjectManager());
						jinnang.setTag(3);
						zhuangbeibtn2_bsp.attachChild(jinnang);
						if (jinnangZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(jinnangZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							jinnang.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (xianglian1_tr != null) {// 项链
						Sprite xianglian = new Sprite(7, 7, xianglian1_tr, bga.getVertexBufferObjectManager());
						xianglian.setTag(4);
						zhuangbeibtn3_bsp.attachChild(xianglian);
						if (xianglianZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(xianglianZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							xianglian.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (maozi1_tr != null) {// 帽子
						Sprite maozi = new Sprite(7, 7, maozi1_tr, bga.getVertexBufferObjectManager());
						maozi.setTag(5);
						zhuangbeibtn1_bsp.attachChild(maozi);
						if (maoziZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(maoziZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							maozi.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (xie1_tr != null) {// 鞋子
						Sprite xie = new Sprite(7, 7, xie1_tr, bga.getVertexBufferObjectManager());
						xie.setTag(6);
						zhuangbeibtn6_bsp.attachChild(xie);
						if (xieZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(xieZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							xie.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					// With no person and no item requested, the first filled main-role slot is
					// preselected in the order wuqi, maozi, shangyi, jinnang, xie, xianglian. Its
					// button is disabled and its frame hidden to mark the selection.
					if (SocketData.getInstance().getCurrent_renwu() == 0 && SocketData.getInstance().getZhuangbei() == 0) {
						if (wuqi1_tr != null) {
							currentzb(wuqiZb);
							zhuangbeibtn4_bsp.setEnabled(false);
							ButtonSprite butbtn = zhuangbeibtn4_bsp;
							// getChildByTag(1) returns the wuqi icon; hideKuang then hides that
							// icon's own child tagged 1, the frame.
							hideKuang(butbtn.getChildByTag(1));
						} else if (maozi1_tr != null) {
							currentzb(maoziZb);
							zhuangbeibtn1_bsp.setEnabled(false);
							ButtonSprite butbtn = zhuangbeibtn1_bsp;
							hideKuang(butbtn.getChildByTag(5));
						} else if (shangyi1_tr != null) {
							currentzb(shangyiZb);
							zhuangbeibtn5_bsp.setEnabled(false);
							ButtonSprite butbtn = zhuangbeibtn5_bsp;
							hideKuang(butbtn.getChildByTag(2));
						} else if (jinnang1_tr != null) {
							currentzb(jinnangZb);
							zhuangbeibtn2_bsp.setEnabled(false);
							ButtonSprite butbtn = zhuangbeibtn2_bsp;
							hideKuang(butbtn.getChildByTag(3));
						} else if (xie1_tr != null) {
							currentzb(xieZb);
							zhuangbeibtn6_bsp.setEnabled(false);
							ButtonSprite butbtn = zhuangbeibtn6_bsp;
							hideKuang(butbtn.getChildByTag(6));
						} else if (xianglian1_tr != null) {
							currentzb(xianglianZb);
							zhuangbeibtn3_bsp.setEnabled(false);
							ButtonSprite butbtn = zhuangbeibtn3_bsp;
							hideKuang(butbtn.getChildByTag(4));
						}
					}
					// The portrait is drawn only when the activity is a GameCityActivity, since
					// the role regions come from its city scene.
					if (p.getImg() != null) {
						if (bga instanceof GameCityActivity) {
							TiledTextureRegion TR_role = (TiledTextureRegion) ((GameCityActivity) bga).getCityScene().getRolesTRMap().get(p.getImg());
							int[] k = PartnerUsedUtil.getStandSpriteAnimLocForMainImg(p.getImg());
							final AnimatedSprite as = new AnimatedSprite(k[0] + 50, k[1] + 20, TR_role, bga.getVertexBufferObjectManager());// 主角的位置
							// Loops frames 6 to 9 at 200 ms each.
							as.animate(new long[] { 200, 200, 200, 200 }, 6, 9, true);// 向右边站立动画
							// The shadow is centered under the sprite, shifted 3 px right and 30
							// px up from its bottom, and drawn behind it with z-index -1.
							Sprite shadow = new Sprite((as.getWidth() - cdo.getTR_role_shadow().getWidth()) / 2 + 3, as.getHeight() - 30, cdo.getTR_role_shadow(), bga.getVertexBufferObjectManager());
							shadow.setZIndex(-1);
							as.attachChild(shadow);
							as.setTag(ROLE_TAG);
							flpEntity.attachScrollChild(as);
						}
					}
					flpEntity.attachScrollChild(zhuangbeibtn1_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn2_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn3_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn4_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn5_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn6_bsp);
					// Listed so zbol can re-enable them and close can unregister them.
					aITouchAreas.add(zhuangbeibtn1_bsp);
					aITouchAreas.add(zhuangbeibtn2_bsp);
					aITouchAreas.add(zhuangbeibtn3_bsp);
					aITouchAreas.add(zhuangbeibtn4_bsp);
					aITouchAreas.add(zhuangbeibtn5_bsp);
					aITouchAreas.add(zhuangbeibtn6_bsp);
				}
			}
			// huoban is incremented before use, so the first partner gets key 2, the page after
			// the main role.
			int huoban = 1;
			for (i = 0; i < sap.size(); i++) {
				// Second pass over sap for everyone except the main role.
				if (sap.keyAt(i) != SocketData.getInstance().getMainRole().getId()) {
					huoban++;
					szbHashMap = new HashMap<String, ZhuangbeiInfo>();
					PersonInfo p = sap.get(sap.keyAt(i));
					idHashMap.put(huoban, p);
					// Page width in px; x positions below are offset by i * weight, where i is the
					// index in sap.
					int weight = 260;
					SparseArray<ZhuangbeiInfo> zBinfo = p.getSzb();
					wuqi1_tr = null;
					maozi1_tr = null;
					xianglian1_tr = null;
					xie1_tr = null;
					jinnang1_tr = null;
					shangyi1_tr = null;
					if (zBinfo != null) {
						for (int j = 0; j < zBinfo.size(); j++) {
							ZhuangbeiInfo zb = zBinfo.get(zBinfo.keyAt(j));
							int id = checkZhuangbeiImgId(zb.getIcon());
							if (zb.getSub_cate() == 3) {
								wuqiZb = zb;
								if (wuqi1_tr == null && id != -1) {
									wuqi1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("wuqi", wuqiZb);
								}
							} else if (zb.getSub_cate() == 1) {
								shangyiZb = zb;
								if (shangyi1_tr == null) {
									shangyi1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("shangyi", shangyiZb);
								}
							} else if (zb.getSub_cate() == 6) {
								jinnangZb = zb;
								if (jinnang1_tr == null) {
									jinnang1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("jinnang", jinnangZb);
								}
							} else if (zb.getSub_cate() == 4) {
								xianglianZb = zb;
								if (xianglian1_tr == null) {
									xianglian1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("xianglian", xianglianZb);
								}
							} else if (zb.getSub_cate() == 2) {
								maoziZb = zb;
								if (maozi1_tr == null) {
									maozi1_tr = cdo.getTP_zb_icon().get(id);
									szbHashMap.put("maozi", maoziZb);
								}
							} else if (zb.getSub_cate() == 5) {
								xieZb = zb;
								if (xie1_tr == null) {
									xie1_tr = cdo.getTP_zb_icon().get(id);
								}
								szbHashMap.put("xie", xieZb);
							}
						}
					}
					zbarray.append(huoban, szbHashMap);

					// Partner slot x positions use i, the sap index: for i = 1 the left column is
					// at 1 * 260 + 3 = 263 and the right column at 260 + 198 - 3 = 455.
					ButtonSprite zhuangbeibtn1_bsp = new ButtonSprite(i * weight + 3, 1, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					// Tag for this page's slot: for huoban 2, (2 - 1) * 6 + 16 = 22, the same
					// value zbol computes from page_zb 2.
					int maozii = (huoban - 1) * 6 + MAOZI_TAG;
					zhuangbeibtn1_bsp.setTag(maozii);
					ButtonSprite zhuangbeibtn2_bsp = new ButtonSprite(i * weight + 3, 68, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					int jinnangi = (huoban - 1) * 6 + JINNANG_TAG;
					zhuangbeibtn2_bsp.setTag(jinnangi);
					ButtonSprite zhuangbeibtn3_bsp = new ButtonSprite(i * weight + 3, 135, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					int xiangliani = (huoban - 1) * 6 + XIANGLIAN_TAG;
					zhuangbeibtn3_bsp.setTag(xiangliani);
					ButtonSprite zhuangbeibtn4_bsp = new ButtonSprite(i * weight + 198 - i * 3, 1, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					int wuqii = (huoban - 1) * 6 + WUQI_TAG;
					zhuangbeibtn4_bsp.setTag(wuqii);
					ButtonSprite zhuangbeibtn5_bsp = new ButtonSprite(i * weight + 198 - i * 3, 68, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					int shangyii = (huoban - 1) * 6 + SHANGYI_TAG;
					zhuangbeibtn5_bsp.setTag(shangyii);
					ButtonSprite zhuangbeibtn6_bsp = new ButtonSprite(i * weight + 198 - i * 3, 135, TR_zhuangbei, TR_zhuangbeicurent, TR_zhuangbeicurent, bga.getVertexBufferObjectManager(), zbol);
					int xiei = (huoban - 1) * 6 + XIE_TAG;
					zhuangbeibtn6_bsp.setTag(xiei);
					if (wuqi1_tr != null) {
						Sprite wuqi = new Sprite(7, 7, wuqi1_tr, bga.getVertexBufferObjectManager());
						wuqi.setTag(1);
						zhuangbeibtn4_bsp.attachChild(wuqi);
						if (wuqiZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(wuqiZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							wuqi.attachChild(kuang);
							zbkuanglist.add(kuang);
						}

					}
					if (shangyi1_tr != null) {
						Sprite shangyi = new Sprite(7, 7, shangyi1_tr, bga.getVertexBufferObjectManager());
						shangyi.setTag(2);
						zhuangbeibtn5_bsp.attachChild(shangyi);
						if (shangyiZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(shangyiZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							shangyi.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (jinnang1_tr != null) {
						Sprite jinnang = new Sprite(7, 7, jinnang1_tr, bga.getVertexBufferObjectManager());
						jinnang.setTag(3);
						zhuangbeibtn2_bsp.attachChild(jinnang);
						Log.i("love", "zb=" + zhuangbeibtn2_bsp.getTag());
						Log.i("love", "zb=" + zhuangbeibtn2_bsp.getChildByIndex(0).getTag());
						if (jinnangZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(jinnangZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							jinnang.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (xianglian1_tr != null) {
						Sprite xianglian = new Sprite(7, 7, xianglian1_tr, bga.getVertexBufferObjectManager());
						xianglian.setTag(4);
						zhuangbeibtn3_bsp.attachChild(xianglian);
						if (xianglianZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(xianglianZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							xianglian.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (maozi1_tr != null) {// 帽子
						Sprite maozi = new Sprite(7, 7, maozi1_tr, bga.getVertexBufferObjectManager());
						maozi.setTag(5);
						zhuangbeibtn1_bsp.attachChild(maozi);
						if (maoziZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(maoziZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							maozi.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (xie1_tr != null) {
						Sprite xie = new Sprite(7, 7, xie1_tr, bga.getVertexBufferObjectManager());
						xie.setTag(6);
						zhuangbeibtn6_bsp.attachChild(xie);
						if (xieZb.getQuality() > 1) {
							Sprite kuang = new Sprite(-7, -7, ZB_kuang(xieZb.getQuality()), bga.getVertexBufferObjectManager());
							kuang.setTag(1);
							xie.attachChild(kuang);
							zbkuanglist.add(kuang);
						}
					}
					if (p.getImg() != null) {
						if (bga instanceof GameCityActivity) {

							// Images r1 to r6 use the main-role regions from the city scene and
							// the main-role animation frames; other images use partnerTRMap.
							if (p.getImg().equals("r1") || p.getImg().equals("r2") || p.getImg().equals("r3") || p.getImg().equals("r4") || p.getImg().equals("r5") || p.getImg().equals("r6")) {
								TiledTextureRegion TR_role = (TiledTextureRegion) ((GameCityActivity) bga).getCityScene().getRolesTRMap().get(p.getImg());
								int[] k = PartnerUsedUtil.getStandSpriteAnimLocForMainImg(p.getImg());
								Log.i("love", "===" + k[0]);
								// x offset example: with i = 1 and k[0] = 10 the portrait starts
								// at 260 + 40 + 10 = 310.
								AnimatedSprite as = new AnimatedSprite(i * weight + 40 + k[0], k[1] + 20, TR_role, bga.getVertexBufferObjectManager());
								as.animate(new long[] { 200, 200, 200, 200 }, 6, 9, true);
								// 设置结尾站立阴影
								Sprite shadow = new Sprite((as.getWidth() - cdo.getTR_role_shadow().getWidth()) / 2 + 3, as.getHeight() - 30, cdo.getTR_role_shadow(), bga.getVertexBufferObjectManager());
								shadow.setZIndex(-1);
								as.attachChild(shadow);
								as.setTag(ROLE_TAG);
								flpEntity.attachScrollChild(as);
							} else {
								// A partner image missing from partnerTRMap gets no portrait, but
								// its slot buttons are still added.
								TiledTextureRegion TR_role = partnerTRMap.get(p.getImg());
								int[] loc = PartnerUsedUtil.getStandSpriteAnimLocForImg(p.getImg());
								if (TR_role != null) {
									// Centers a frame against a 150 x 100 box: a 250 x 200 frame
									// with loc[1] = 10 gives wei = 50 and hei = 60, so x = i * 260
									// + 45 - 50 and y = 20 - 60 - loc[2].
									float wei = (TR_role.getWidth() - 150) / 2;
									float hei = (TR_role.getHeight() - 100) / 2 + loc[1];
									AnimatedSprite as = new AnimatedSprite(i * weight + 45 - wei, 20 - hei - loc[2], TR_role, bga.getVertexBufferObjectManager());
									// Partners loop frames 0 to 2 at 200 ms each.
									as.animate(new long[] { 200, 200, 200 }, 0, 2, true);
									// 设置结尾站立阴影
									Sprite shadow = new Sprite((as.getWidth() - cdo.getTR_role_shadow().getWidth()) / 2, as.getHeight() + loc[1] - 35, cdo.getTR_role_shadow(), bga.getVertexBufferObjectManager());
									shadow.setZIndex(-1);
									as.attachChild(shadow);
									as.setTag(ROLE_TAG);
									flpEntity.attachScrollChild(as);
								}
							}
						}
					}
					flpEntity.attachScrollChild(zhuangbeibtn1_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn2_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn3_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn4_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn5_bsp);
					flpEntity.attachScrollChild(zhuangbeibtn6_bsp);
					aITouchAreas.add(zhuangbeibtn1_bsp);
					aITouchAreas.add(zhuangbeibtn2_bsp);
					aITouchAreas.add(zhuangbeibtn3_bsp);
					aITouchAreas.add(zhuangbeibtn4_bsp);
					aITouchAreas.add(zhuangbeibtn5_bsp);
					aITouchAreas.add(zhuangbeibtn6_bsp);
				}
			}
			// One page per entry in sap, the main role included.
			flpEntity.setPageSize(sap.size());
			bg.attachChild(flpEntity);
			aITouchAreas.add(flpEntity);
			hud.registerTouchArea(flpEntity);
			// page stays 0 when nothing is requested; the code below treats 0 as page 1.
			int page = 0;
			// current_renwu holds a person id. If the person at sap index j matches, page j + 1 is
			// shown and the title takes the nickname stored under that page in idHashMap.
			if (SocketData.getInstance().getCurrent_renwu() != 0) {
				for (int j = 0; j < sap.size(); j++) {
					if (sap.get(sap.keyAt(j)).getId() == SocketData.getInstance().getCurrent_renwu()) {
						flpEntity.setCurrentPage(j + 1);
						page = j + 1;
						final Text name = (Text) bg.getChildByTag(TITNICKNAME_TAG).getChildByTag(NICKNAME_TAG);
						name.setText(idHashMap.get(page).getNickname());
					}
				}
			}
			// zhuangbei holds a slot number from 1 to 6. On the chosen page, the button whose tag
			// matches is disabled and its item is shown in the display slot.
			if (SocketData.getInstance().getZhuangbei() != 0) {
				if (page == 0) {
					page = 1;
				}
				HashMap<String, ZhuangbeiInfo> zbHashMap = zbarray.get(page);
				int zb = SocketData.getInstance().getZhuangbei();
				for (int k = 0; k < aITouchAreas.size(); k++) {
					if (aITouchAreas.get(k) instanceof ButtonSprite) {
						ButtonSprite bsButtonSprite = (ButtonSprite) aITouchAreas.get(k);
						// Example: page 2 with zhuangbei 3 gives (2 - 1) * 6 + 11 + 3 = 20, the
						// jinnang button of page 2 (6 + 14).
						int id = (page - 1) * 6 + PERSONINFO_TAG + zb;
						if (bsButtonSprite.getTag() == id) {
							Log.i("love", "id =" + id);
							bsButtonSprite.setEnabled(false);
							// Slot numbers map to keys as 1 wuqi, 2 shangyi, 3 jinnang, 4
							// xianglian, 5 maozi, 6 xie, and the icon child tags use the same
							// numbers.
							if (SocketData.getInstance().getZhuangbei() == 1) {
								currentzb(zbHashMap.get("wuqi"));
								hideKuang(bsButtonSprite.getChildByTag(1));
							}
							if (SocketData.getInstance().getZhuangbei() == 2) {
								currentzb(zbHashMap.get("shangyi"));
								hideKuang(bsButtonSprite.getChildByTag(2));
							}
							if (SocketData.getInstance().getZhuangbei() == 3) {
								currentzb(zbHashMap.get("jinnang"));
								hideKuang(bsButtonSprite.getChildByTag(3));
							}
							if (SocketData.getInstance().getZhuangbei() == 4) {
								currentzb(zbHashMap.get("xianglian"));
								hideKuang(bsButtonSprite.getChildByTag(4));
							}
							if (SocketData.getInstance().getZhuangbei() == 5) {
								currentzb(zbHashMap.get("maozi"));
								hideKuang(bsButtonSprite.getChildByTag(5));
							}
							if (SocketData.getInstance().getZhuangbei() == 6) {
								currentzb(zbHashMap.get("xie"));
								hideKuang(bsButtonSprite.getChildByTag(6));
							}
						}
					}
				}
			}
			// page_zb and currentpage both start at the page now shown, or 1 when none was chosen.
			if (page == 0) {
				page_zb = 1;
			} else {
				page_zb = page;
			}
			currentpage = page_zb;
		}
	}

	/**
	 * True only while the layer exists and is visible.
	 */
	public boolean isShow() {
		return (mLayer != null && mLayer.isVisible());
	}

	/**
	 * Removes an entity from the scene graph and disposes it; a null entity is ignored.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// Detach and dispose run under the engine lock, so the update thread does not walk the
			// entity tree while it changes.
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			// Dispose is skipped for an entity that was already disposed.
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}

	/**
	 * Only unregisters the HUD touch areas. Sprites stay attached until Delect, and aITouchAreas
	 * is not cleared here.
	 */
	public void close() {
		for (int i = 0; i < aITouchAreas.size(); i++) {
			if (aITouchAreas.get(i) instanceof ITouchArea) {
				hud.unregisterTouchArea(aITouchAreas.get(i));
			}
		}
		// Areas added through registerOnTouch, such as the help close button, are unregistered and
		// forgotten, so reopening the help registers the button only once.
		for (int i = 0; i < registerAreas.size(); i++) {
			hud.unregisterTouchArea(registerAreas.get(i));
		}
		registerAreas.clear();
	}

	/**
	 * Listener for FlipEntity page changes. pageIndex is used directly as an idHashMap key, so it
	 * is treated as 1-based like the page numbers above.
	 */
	public FlipEntity.OnPageChangeListener opc = new FlipEntity.OnPageChangeListener() {

		@Override
		public void OnPageChange(int pageIndex) {
			// Indexes past the last person are ignored, and page_zb keeps its previous value.
			if (pageIndex <= idHashMap.size()) {
				final Text name = (Text) bg.getChildByTag(TITNICKNAME_TAG).getChildByTag(NICKNAME_TAG);
				page_zb = pageIndex;
				name.setText(idHashMap.get(page_zb).getNickname());
			}
		}
	};

	/**
	 * Set by CreatUi from the sound setting and read by StrengthehZBresult before playing the
	 * success sound.
	 */
	private boolean isOpenSound = true; /* 是否开启音效 */

	/** 判断装备图片id */
	public int checkZhuangbeiImgId(String icon) {
		int id = -1;
		// Returns -1 for a null or empty icon, or one absent from the map. The id map is loaded
		// from GoodsImgUtil on first use.
		if (!TextUtils.isEmpty(icon)) {
			if (zhuangbeiImgIDMap != null) {
				// containsKey is checked first because unboxing the null that get returns for a
				// missing key into an int would throw.
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			} else {
				zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	/**
	 * Icon name to region index in cdo's zb icon texture pack; filled lazily by
	 * checkZhuangbeiImgId.
	 */
	private HashMap<String, Integer> zhuangbeiImgIDMap;

	/**
	 * Hides the quality frame (child tag 1) of a slot icon, which marks the slot as selected. A
	 * quality-1 item has no frame.
	 */
	private void hideKuang(IEntity icon) {
		// icon must not be null. Callers pass a slot's icon child, which exists only when that
		// slot shows an icon.
		IEntity kuang = icon.getChildByTag(1);
		if (kuang != null) {
			kuang.setVisible(false);
		}
	}

	/**
	 * Attaches new icon sprites for p's items to the buttons found by the base tags WUQI_TAG to
	 * XIE_TAG, which are the page-1 buttons, without removing icons already there. p.getSzb() must
	 * not be null. The frames made here have no tag and are not added to zbkuanglist, so hideKuang
	 * and zbol leave them alone.
	 */
	public void renwuresult(PersonInfo p) {
		SparseArray<ZhuangbeiInfo> zBinfo = p.getSzb();
		wuqi1_tr = null;
		maozi1_tr = null;
		xianglian1_tr = null;
		xie1_tr = null;
		jinnang1_tr = null;
		shangyi1_tr = null;
		// Same sub_cate sorting as updata; here sub_cate 5 takes the icon of the last such item
		// rather than the first.
		for (int j = 0; j < zBinfo.size(); j++) {
			ZhuangbeiInfo zb = zBinfo.get(zBinfo.keyAt(j));
			int id = checkZhuangbeiImgId(zb.getIcon());
			if (zb.getSub_cate() == 3) {
				wuqiZb = zb;
				if (wuqi1_tr == null && id != -1) {
					wuqi1_tr = cdo.getTP_zb_icon().get(id);
				}
			} else if (zb.getSub_cate() == 1) {
				shangyiZb = zb;
				if (shangyi1_tr == null) {
					shangyi1_tr = cdo.getTP_zb_icon().get(id);
				}
			} else if (zb.getSub_cate() == 6) {
				jinnangZb = zb;
				if (jinnang1_tr == null) {
					jinnang1_tr = cdo.getTP_zb_icon().get(id);
				}
			} else if (zb.getSub_cate() == 4) {
				xianglianZb = zb;
				if (xianglian1_tr == null) {
					xianglian1_tr = cdo.getTP_zb_icon().get(id);
				}
			} else if (zb.getSub_cate() == 2) {
				maoziZb = zb;
				if (maozi1_tr == null) {
					maozi1_tr = cdo.getTP_zb_icon().get(id);
				}
			} else if (zb.getSub_cate() == 5) {
				xieZb = zb;
				xie1_tr = cdo.getTP_zb_icon().get(id);
			}
		}
		if (wuqi1_tr != null) {// 武器
			Sprite wuqi = new Sprite(7, 7, wuqi1_tr, bga.getVertexBufferObjectManager());
			wuqi.setTag(1);
			flpEntity.getScrollEntity().getChildByTag(WUQI_TAG).attachChild(wuqi);
			if (wuqiZb.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7, ZB_kuang(wuqiZb.getQuality()), bga.getVertexBufferObjectManager());
				wuqi.attachChild(kuang);
			}
		}
		if (shangyi1_tr != null) {// 上衣
			Sprite shangyi = new Sprite(7, 7, shangyi1_tr, bga.getVertexBufferObjectManager());
			shangyi.setTag(2);
			flpEntity.getScrollEntity().getChildByTag(SHANGYI_TAG).attachChild(shangyi);
			if (shangyiZb.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7, ZB_kuang(shangyiZb.getQuality()), bga.getVertexBufferObjectManager());
				shangyi.attachChild(kuang);
			}
		}
		if (jinnang1_tr != null) {// 锦囊
			Sprite jinnang = new Sprite(7, 7, jinnang1_tr, bga.getVertexBufferObjectManager());
			jinnang.setTag(3);
			flpEntity.getScrollEntity().getChildByTag(JINNANG_TAG).attachChild(jinnang);
			if (jinnangZb.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7, ZB_kuang(jinnangZb.getQuality()), bga.getVertexBufferObjectManager());
				jinnang.attachChild(kuang);
			}
		}
		if (xianglian1_tr != null) {// 项链
			Sprite xianglian = new Sprite(7, 7, xianglian1_tr, bga.getVertexBufferObjectManager());
			xianglian.setTag(4);
			flpEntity.getScrollEntity().getChildByTag(XIANGLIAN_TAG).attachChild(xianglian);
			if (xianglianZb.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7, ZB_kuang(xianglianZb.getQuality()), bga.getVertexBufferObjectManager());
				xianglian.attachChild(kuang);
			}
		}
		if (maozi1_tr != null) {// 帽子
			Sprite maozi = new Sprite(7, 7, maozi1_tr, bga.getVertexBufferObjectManager());
			maozi.setTag(5);
			flpEntity.getScrollEntity().getChildByTag(MAOZI_TAG).attachChild(maozi);
			if (maoziZb.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7, ZB_kuang(maoziZb.getQuality()), bga.getVertexBufferObjectManager());
				maozi.attachChild(kuang);
			}
		}
		if (xie1_tr != null) {// 鞋子
			Sprite xie = new Sprite(7, 7, xie1_tr, bga.getVertexBufferObjectManager());
			xie.setTag(6);
			flpEntity.getScrollEntity().getChildByTag(XIE_TAG).attachChild(xie);
			if (xieZb.getQuality() > 1) {
				Sprite kuang = new Sprite(-7, -7, ZB_kuang(xieZb.getQuality()), bga.getVertexBufferObjectManager());
				xie.attachChild(kuang);
			}
		}
	}

	/**
	 * Slot click handler. It resets the selection state, then compares the clicked tag with the
	 * six slot tags of page_zb. When the slot holds an item, that item becomes qianghuaZb and
	 * fills the display slot and texts. A button from a page other than page_zb matches none of
	 * the six and only gets the reset.
	 */
	public ButtonSprite.OnClickListener zbol = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(final ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			int tag = pButtonSprite.getTag();
			final Text subnameText = (Text) bg.getChildByTag(SUBNAMETEXT_TAG);
			final Text shuxingText = (Text) bg.getChildByTag(SHUXINGTEXT_TAG);
			final Text qianghuaText = (Text) bg.getChildByTag(QIANGHUATEXT_TAG);
			final Text zbnameText = (Text) bg.getChildByTag(ZBNAME_TAG);
			Text yuanText = (Text) bg.getChildByTag(YUANQIANGTEXT_TAG);
			// Prices are first filled from wuqiZb, whatever slot was clicked; the branches below
			// overwrite them when the slot has an item.
			yuanText.setText("元宝强化价：" + wuqiZb.getYuanbao());
			qianghuaText.setText("金钱强化价：" + wuqiZb.getRefine_price());
			// Re-enables every ButtonSprite in aITouchAreas, including both strengthen buttons and
			// all slot buttons, so the previous selection is released before the clicked one is
			// disabled.
			for (int i = 0; i < aITouchAreas.size(); i++) {
				if (aITouchAreas.get(i) instanceof ButtonSprite) {
					ButtonSprite bs = (ButtonSprite) aITouchAreas.get(i);
					bs.setEnabled(true);
				}
			}
			// Shows every listed frame again; the matching branch below hides the frame of the
			// newly selected slot.
			for (int j = 0; j < zbkuanglist.size(); j++) {
				Sprite sp = (Sprite) zbkuanglist.get(j);
				sp.setVisible(true);
			}
			// currentpage keeps the page of this selection; strengthen_btn and StrengthehZBresult
			// use it even if the pager moves afterwards.
			zbtag = tag;
			currentpage = page_zb;
			// If something is already shown in the display slot, it is removed, the texts go back
			// to their empty values and qianghuaZb is cleared.
			if (bg.getChildByTag(CURRENTZHUANGBEI_TAG).getChildCount() > 0) {
				bg.getChildByTag(CURRENTZHUANGBEI_TAG).detachChildren();
				subnameText.setText("等级：无");
				shuxingText.setText("属性：无");
				zbnameText.setText("");
				qianghuaText.setText("金钱强化价：0");
				yuanText.setText("元宝强化价：0");
				qianghuaZb = null;
			}
			// Items of the page now shown; keys are absent for empty slots.
			HashMap<String, ZhuangbeiInfo> hszbHashMap = zbarray.get(page_zb);
			isstrengthen = false;
			// Example on page 3: wuqiid = 2 * 6 + 12 = 24 and xieid = 2 * 6 + 17 = 29.
			int wuqiid = (page_zb - 1) * 6 + WUQI_TAG;
			int shangyiid = (page_zb - 1) * 6 + SHANGYI_TAG;
			int jinnangid = (page_zb - 1) * 6 + JINNANG_TAG;
			int xianglianid = (page_zb - 1) * 6 + XIANGLIAN_TAG;
			int maoziid = (page_zb - 1) * 6 + MAOZI_TAG;
			int xieid = (page_zb - 1) * 6 + XIE_TAG;
			if (pButtonSprite.getTag() == wuqiid) {// 武器
				if (hszbHashMap.get("wuqi") != null) {
					StringBuffer sbBuffer = new StringBuffer();
					if (hszbHashMap.get("wuqi") != null) {
						qianghuaZb = hszbHashMap.get("wuqi");
						wuqiZb = hszbHashMap.get("wuqi");
						TextureRegion icon_trRegion = null;
						int id = checkZhuangbeiImgId(wuqiZb.getIcon());
						if (id != -1) {
							icon_trRegion = cdo.getTP_zb_icon().get(id);
						}
						// The clicked slot is disabled so it reads as the current choice until the
						// next click re-enables all buttons.
						pButtonSprite.setEnabled(false);
						// An item without refines data cannot be strengthened. Its icon, level and
						// name are shown, both prices read 0, the coin strengthen button is
						// disabled and a toast appears.
						if (qianghuaZb.getRefines() == null) {

							Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
							currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
							ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
							bs.setEnabled(false);
							subnameText.setText("等级：" + qianghuaZb.getSub_name());
							// Shifts the name 10 px per character away from a four-character name
							// at x 366: a 2-character name starts at x 386, a 6-character one at x
							// 346.
							zbnameText.setPosition((4 - qianghuaZb.getName().length()) * 10 + 366, 135);
							shuxingText.setText("属性：无法强化");
							zbnameText.setText(qianghuaZb.getName());
							qianghuaText.setText("金钱强化价：0");
							yuanText.setText("元宝强化价：0");
							// Toasts must be shown from the Android UI thread, so the call is
							// posted with runOnUiThread.
							bga.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									((GameCityActivity) bga).showToast("该装备无法强化!", Toast.LENGTH_SHORT);
								}
							});
						} else {
							ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
							bs.setEnabled(true);
							// Only non-zero stats become lines, each ending in a newline; the
							// order of the lines differs between the slot branches.
							if (wuqiZb.getJuejigongjili() != 0) {
								sbBuffer.append("绝技攻击力  +" + wuqiZb.getJuejigongjili() + "\n");
							}
							if (wuqiZb.getPutonggongjili() != 0) {
								sbBuffer.append("神体攻击力  +" + wuqiZb.getPutonggongjili() + "\n");
							}
							if (wuqiZb.getPutongfangyu() != 0) {
								sbBuffer.append("神体防御力  +" + wuqiZb.getPutongfangyu() + "\n");
							}
							if (wuqiZb.getShengming() != 0) {
								sbBuffer.append("生命值  +" + wuqiZb.getShengming() + "\n");
							}
							if (wuqiZb.getJueji() != 0) {
								sbBuffer.append("绝技  +" + wuqiZb.getJueji() + "\n");
							}
							if (wuqiZb.getXianfafangyu() != 0) {
								sbBuffer.append("法术防御力  +" + wuqiZb.getXianfafangyu() + "\n");
							}
							if (wuqiZb.getXianfagongji() != 0) {
								sbBuffer.append("法术攻击力  +" + wuqiZb.getXianfagongji() + "\n");
							}
							if (wuqiZb.getJuejifangyu() != 0) {
								sbBuffer.append("绝技防御力  +" + wuqiZb.getJuejifangyu() + "\n");
							}

							// The display slot is emptied before the new icon is attached, so only
							// one item shows there.
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).detachChildren();
							Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
							if (wuqiZb.getQuality() > 1) {
								Sprite zbkuang = new Sprite(-7, -7, ZB_kuang(wuqiZb.getQuality()), bga.getVertexBufferObjectManager());
								currentSprite.attachChild(zbkuang);
							}
							// Hides the frame of the clicked slot's icon (icon child tag 1 for
							// this slot) to mark it as selected.
							hideKuang(pButtonSprite.getChildByTag(1));
							currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
							subnameText.setText("等级：" + wuqiZb.getSub_name());
							shuxingText.setText("属性：\n" + sbBuffer.toString());
							zbnameText.setPosition((4 - wuqiZb.getName().length()) * 10 + 366, 135);
							zbnameText.setText(wuqiZb.getName());
							// Name color by quality: 1 white, 2 green, 3 blue, 4 rgb(255, 0, 210),
							// 5 yellow, 6 rgb(255, 113, 3); any other value keeps the previous
							// color.
							switch (qianghuaZb.getQuality()) {
							case 1:
								zbnameText.setColor(Color.WHITE);
								break;
							case 2:
								zbnameText.setColor(Color.GREEN);
								break;
							case 3:
								zbnameText.setColor(Color.BLUE);
								break;
							case 4:
								zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
								break;
							case 5:
								zbnameText.setColor(Color.YELLOW);
								break;
							case 6:
								zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
								break;

							default:
								break;
							}
							yuanText.setText("元宝强化价：" + wuqiZb.getYuanbao());
							qianghuaText.setText("金钱强化价：" + wuqiZb.getRefine_price());
						}
					}
				}
			} else if (pButtonSprite.getTag() == shangyiid) {// 上衣
				// Same steps as the wuqi branch, except that it returns early for an item without
				// refines.
				StringBuffer sbBuffer = new StringBuffer();
				if (hszbHashMap.get("shangyi") != null) {
					// shangyiZb here is whatever earlier scans or clicks left; it is replaced just
					// below with this page's item.
					if (shangyiZb != null) {
						pButtonSprite.setEnabled(false);
						qianghuaZb = hszbHashMap.get("shangyi");
						shangyiZb = hszbHashMap.get("shangyi");
						TextureRegion icon_trRegion = null;
						int id = checkZhuangbeiImgId(shangyiZb.getIcon());
						if (id != -1) {
							icon_trRegion = cdo.getTP_zb_icon().get(id);
						}
						if (qianghuaZb.getRefines() == null) {
							Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
							currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
							ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
							bs.setEnabled(false);
							subnameText.setText("等级：" + qianghuaZb.getSub_name());
							zbnameText.setPosition((4 - qianghuaZb.getName().length()) * 10 + 366, 135);
							shuxingText.setText("属性：无法强化");
							zbnameText.setText(qianghuaZb.getName());
							qianghuaText.setText("金钱强化价：0");
							yuanText.setText("元宝强化价：0");
							bga.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									((GameCityActivity) bga).showToast("该装备无法强化!", Toast.LENGTH_SHORT);
								}
							});
							// Returning skips the trailing setEnabled(false); the slot button was
							// already disabled above.
							return;
						}
						ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
						bs.setEnabled(true);
						if (shangyiZb.getJuejigongjili() != 0) {
							sbBuffer.append("绝技攻击力  +" + shangyiZb.getJuejigongjili() + "\n");
						}
						if (shangyiZb.getPutonggongjili() != 0) {
							sbBuffer.append("神体攻击力  +" + shangyiZb.getPutonggongjili() + "\n");
						}

						if (shangyiZb.getXianfafangyu() != 0) {
							sbBuffer.append("法术防御力  +" + shangyiZb.getXianfafangyu() + "\n");
						}
						if (shangyiZb.getXianfagongji() != 0) {
							sbBuffer.append("法术攻击力  +" + shangyiZb.getXianfagongji() + "\n");
						}
						if (shangyiZb.getShengming() != 0) {
							sbBuffer.append("生命值  +" + shangyiZb.getShengming() + "\n");
						}
						if (shangyiZb.getPutongfangyu() != 0) {
							sbBuffer.append("神体防御力  +" + shangyiZb.getPutongfangyu() + "\n");
						}
						if (shangyiZb.getJueji() != 0) {
							sbBuffer.append("绝技  +" + shangyiZb.getJueji() + "\n");
						}

						if (shangyiZb.getJuejifangyu() != 0) {
							sbBuffer.append("绝技防御力  +" + shangyiZb.getJuejifangyu() + "\n");
						}
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).detachChildren();
						Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
						if (shangyiZb.getQuality() > 1) {
							Sprite zbkuang = new Sprite(-7, -7, ZB_kuang(shangyiZb.getQuality()), bga.getVertexBufferObjectManager());
							currentSprite.attachChild(zbkuang);
						}
						hideKuang(pButtonSprite.getChildByTag(2));
						currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
						subnameText.setText("等级：" + shangyiZb.getSub_name());
						shuxingText.setText("属性：\n" + sbBuffer.toString());
						zbnameText.setPosition((4 - shangyiZb.getName().length()) * 10 + 366, 135);
						zbnameText.setText(shangyiZb.getName());

						switch (shangyiZb.getQuality()) {
						case 1:
							zbnameText.setColor(Color.WHITE);
							break;
						case 2:
							zbnameText.setColor(Color.GREEN);
							break;
						case 3:
							zbnameText.setColor(Color.BLUE);
							break;
						case 4:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
							break;
						case 5:
							zbnameText.setColor(Color.YELLOW);
							break;
						case 6:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
							break;

						default:
							break;
						}
						yuanText.setText("元宝强化价：" + shangyiZb.getYuanbao());
						qianghuaText.setText("金钱强化价：" + shangyiZb.getRefine_price());
					}
					// Keeps the clicked slot disabled, so clicking it again does nothing until
					// another slot is chosen.
					pButtonSprite.setEnabled(false);
				}
			} else if (pButtonSprite.getTag() == jinnangid) {// 锦囊
				// Same steps as the shangyi branch for the jinnang item, with its icon under child
				// tag 3.
				StringBuffer sbBuffer = new StringBuffer();
				if (hszbHashMap.get("jinnang") != null) {
					if (jinnangZb != null) {
						pButtonSprite.setEnabled(false);
						qianghuaZb = hszbHashMap.get("jinnang");
						jinnangZb = hszbHashMap.get("jinnang");
						TextureRegion icon_trRegion = null;
						int id = checkZhuangbeiImgId(jinnangZb.getIcon());
						if (id != -1) {
							icon_trRegion = cdo.getTP_zb_icon().get(id);
						}
						if (qianghuaZb.getRefines() == null) {
							Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
							currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
							ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
							bs.setEnabled(false);
							subnameText.setText("等级：" + qianghuaZb.getSub_name());
							zbnameText.setPosition((4 - qianghuaZb.getName().length()) * 10 + 366, 135);
							shuxingText.setText("属性：无法强化");
							zbnameText.setText(qianghuaZb.getName());
							qianghuaText.setText("金钱强化价：0");
							yuanText.setText("元宝强化价：0");
							bga.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									((GameCityActivity) bga).showToast("该装备无法强化!", Toast.LENGTH_SHORT);
								}
							});
							return;
						}

						ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
						bs.setEnabled(true);
						if (jinnangZb.getJuejigongjili() != 0) {
							sbBuffer.append("绝技攻击力  +" + jinnangZb.getJuejigongjili() + "\n");
						}
						if (jinnangZb.getPutonggongjili() != 0) {
							sbBuffer.append("神体攻击力  +" + jinnangZb.getPutonggongjili() + "\n");
						}
						if (jinnangZb.getPutongfangyu() != 0) {
							sbBuffer.append("神体防御力  +" + jinnangZb.getPutongfangyu() + "\n");
						}
						if (jinnangZb.getShengming() != 0) {
							sbBuffer.append("生命值  +" + jinnangZb.getShengming() + "\n");
						}
						if (jinnangZb.getJueji() != 0) {
							sbBuffer.append("绝技  +" + jinnangZb.getJueji() + "\n");
						}
						if (jinnangZb.getXianfafangyu() != 0) {
							sbBuffer.append("法术防御力  +" + jinnangZb.getXianfafangyu() + "\n");
						}

						if (jinnangZb.getXianfagongji() != 0) {
							sbBuffer.append("法术攻击力  +" + jinnangZb.getXianfagongji() + "\n");
						}
						if (jinnangZb.getJuejifangyu() != 0) {
							sbBuffer.append("绝技防御力  +" + jinnangZb.getJuejifangyu() + "\n");
						}
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).detachChildren();
						Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
						if (jinnangZb.getQuality() > 1) {
							Sprite zbkuang = new Sprite(-7, -7, ZB_kuang(jinnangZb.getQuality()), bga.getVertexBufferObjectManager());
							currentSprite.attachChild(zbkuang);
						}
						hideKuang(pButtonSprite.getChildByTag(3));
						currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
						subnameText.setText("等级：" + jinnangZb.getSub_name());
						shuxingText.setText("属性：\n" + sbBuffer.toString());
						zbnameText.setPosition((4 - jinnangZb.getName().length()) * 10 + 366, 135);
						zbnameText.setText(jinnangZb.getName());

						switch (jinnangZb.getQuality()) {
						case 1:
							zbnameText.setColor(Color.WHITE);
							break;
						case 2:
							zbnameText.setColor(Color.GREEN);
							break;
						case 3:
							zbnameText.setColor(Color.BLUE);
							break;
						case 4:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
							break;
						case 5:
							zbnameText.setColor(Color.YELLOW);
							break;
						case 6:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
							break;

						default:
							break;
						}
						yuanText.setText("元宝强化价：" + jinnangZb.getYuanbao());
						qianghuaText.setText("金钱强化价：" + jinnangZb.getRefine_price());
					}
					pButtonSprite.setEnabled(false);
				}

			} else if (pButtonSprite.getTag() == xianglianid) {// 项链
				// Same steps for the xianglian item; icon child tag 4.
				if (hszbHashMap.get("xianglian") != null) {
					StringBuffer sbBuffer = new StringBuffer();
					if (xianglianZb != null) {
						pButtonSprite.setEnabled(false);
						qianghuaZb = hszbHashMap.get("xianglian");
						xianglianZb = hszbHashMap.get("xianglian");
						TextureRegion icon_trRegion = null;
						int id = checkZhuangbeiImgId(xianglianZb.getIcon());
						if (id != -1) {
							icon_trRegion = cdo.getTP_zb_icon().get(id);
						}
						if (qianghuaZb.getRefines() == null) {
							Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
							currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
							ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
							bs.setEnabled(false);
							subnameText.setText("等级：" + qianghuaZb.getSub_name());
							zbnameText.setPosition((4 - qianghuaZb.getName().length()) * 10 + 366, 135);
							shuxingText.setText("属性：无法强化");
							zbnameText.setText(qianghuaZb.getName());
							yuanText.setText("元宝强化价：0");
							qianghuaText.setText("金钱强化价：0");
							bga.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									((GameCityActivity) bga).showToast("该装备无法强化!", Toast.LENGTH_SHORT);
								}
							});
							return;
						}
						ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
						bs.setEnabled(true);
						if (xianglianZb.getJuejigongjili() != 0) {
							sbBuffer.append("绝技攻击力  +" + xianglianZb.getJuejigongjili() + "\n");
						}
						if (xianglianZb.getPutonggongjili() != 0) {
							sbBuffer.append("神体攻击力  +" + xianglianZb.getPutonggongjili() + "\n");
						}
						if (xianglianZb.getPutongfangyu() != 0) {
							sbBuffer.append("神体防御力  +" + xianglianZb.getPutongfangyu() + "\n");
						}
						if (xianglianZb.getShengming() != 0) {
							sbBuffer.append("生命值  +" + xianglianZb.getShengming() + "\n");
						}

						if (xianglianZb.getJueji() != 0) {
							sbBuffer.append("绝技  +" + xianglianZb.getJueji() + "\n");
						}
						if (xianglianZb.getXianfafangyu() != 0) {
							sbBuffer.append("法术防御力  +" + xianglianZb.getXianfafangyu() + "\n");
						}
						if (xianglianZb.getXianfagongji() != 0) {
							sbBuffer.append("法术攻击力  +" + xianglianZb.getXianfagongji() + "\n");
						}
						if (xianglianZb.getJuejifangyu() != 0) {
							sbBuffer.append("绝技防御力  +" + xianglianZb.getJuejifangyu() + "\n");
						}
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).detachChildren();
						Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
						if (xianglianZb.getQuality() > 1) {
							Sprite zbkuang = new Sprite(-7, -7, ZB_kuang(xianglianZb.getQuality()), bga.getVertexBufferObjectManager());
							currentSprite.attachChild(zbkuang);
						}
						hideKuang(pButtonSprite.getChildByTag(4));
						currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
						subnameText.setText("等级：" + xianglianZb.getSub_name());
						shuxingText.setText("属性：\n" + sbBuffer.toString());
						zbnameText.setPosition((4 - xianglianZb.getName().length()) * 10 + 366, 135);
						zbnameText.setText(xianglianZb.getName());

						switch (xianglianZb.getQuality()) {
						case 1:
							zbnameText.setColor(Color.WHITE);
							break;
						case 2:
							zbnameText.setColor(Color.GREEN);
							break;
						case 3:
							zbnameText.setColor(Color.BLUE);
							break;
						case 4:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
							break;
						case 5:
							zbnameText.setColor(Color.YELLOW);
							break;
						case 6:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
							break;

						default:
							break;
						}
						yuanText.setText("元宝强化价：" + xianglianZb.getYuanbao());
						qianghuaText.setText("金钱强化价：" + xianglianZb.getRefine_price());
					}
					pButtonSprite.setEnabled(false);
				}

			} else if (pButtonSprite.getTag() == maoziid) {// 帽子
				// Same steps for the maozi item; icon child tag 5.
				if (hszbHashMap.get("maozi") != null) {
					StringBuffer sbBuffer;
					if (maoziZb != null) {
						pButtonSprite.setEnabled(false);
						qianghuaZb = hszbHashMap.get("maozi");
						maoziZb = hszbHashMap.get("maozi");
						TextureRegion icon_trRegion = null;
						int id = checkZhuangbeiImgId(maoziZb.getIcon());
						if (id != -1) {
							icon_trRegion = cdo.getTP_zb_icon().get(id);
						}
						if (qianghuaZb.getRefines() == null) {
							Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
							currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
							ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
							bs.setEnabled(false);
							subnameText.setText("等级：" + qianghuaZb.getSub_name());
							zbnameText.setPosition((4 - qianghuaZb.getName().length()) * 10 + 366, 135);
							shuxingText.setText("属性：无法强化");
							zbnameText.setText(qianghuaZb.getName());
							yuanText.setText("元宝强化价：0");
							qianghuaText.setText("金钱强化价：0");
							bga.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									((GameCityActivity) bga).showToast("该装备无法强化!", Toast.LENGTH_SHORT);
								}
							});
							return;
						}
						ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
						bs.setEnabled(true);

						sbBuffer = new StringBuffer();
						if (maoziZb.getJuejigongjili() != 0) {
							sbBuffer.append("绝技攻击力  +" + maoziZb.getJuejigongjili() + "\n");
						}
						if (maoziZb.getPutonggongjili() != 0) {
							sbBuffer.append("神体攻击力  +" + maoziZb.getPutonggongjili() + "\n");
						}
						if (maoziZb.getPutongfangyu() != 0) {
							sbBuffer.append("神体防御力  +" + maoziZb.getPutongfangyu() + "\n");
						}
						if (maoziZb.getJueji() != 0) {
							sbBuffer.append("绝技  +" + maoziZb.getJueji() + "\n");
						}
						if (maoziZb.getXianfafangyu() != 0) {
							sbBuffer.append("法术防御力  +" + maoziZb.getXianfafangyu() + "\n");
						}
						if (maoziZb.getXianfagongji() != 0) {
							sbBuffer.append("法术攻击力  +" + maoziZb.getXianfagongji() + "\n");
						}
						if (maoziZb.getShengming() != 0) {
							sbBuffer.append("生命值  +" + maoziZb.getShengming() + "\n");
						}
						if (maoziZb.getJuejifangyu() != 0) {
							sbBuffer.append("绝技防御力  +" + maoziZb.getJuejifangyu() + "\n");
						}
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).detachChildren();
						Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
						if (maoziZb.getQuality() > 1) {
							Sprite zbkuang = new Sprite(-7, -7, ZB_kuang(maoziZb.getQuality()), bga.getVertexBufferObjectManager());
							currentSprite.attachChild(zbkuang);
						}
						hideKuang(pButtonSprite.getChildByTag(5));
						currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
						subnameText.setText("等级：" + maoziZb.getSub_name());
						String aString = sbBuffer.toString();
						zbnameText.setPosition((4 - maoziZb.getName().length()) * 10 + 366, 135);
						shuxingText.setText("属性：\n" + aString);
						zbnameText.setText(maoziZb.getName());
						switch (maoziZb.getQuality()) {
						case 1:
							zbnameText.setColor(Color.WHITE);
							break;
						case 2:
							zbnameText.setColor(Color.GREEN);
							break;
						case 3:
							zbnameText.setColor(Color.BLUE);
							break;
						case 4:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
							break;
						case 5:
							zbnameText.setColor(Color.YELLOW);
							break;
						case 6:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
							break;

						default:
							break;
						}
						yuanText.setText("元宝强化价：" + maoziZb.getYuanbao());
						qianghuaText.setText("金钱强化价：" + maoziZb.getRefine_price());
					}
					pButtonSprite.setEnabled(false);
				}

			} else if (pButtonSprite.getTag() == xieid) {// 鞋子
				// Same steps for the xie item; icon child tag 6.
				if (hszbHashMap.get("xie") != null) {
					StringBuffer sbBuffer;
					if (xieZb != null) {
						pButtonSprite.setEnabled(false);
						qianghuaZb = xieZb;
						// qianghuaZb is replaced by the page's xie entry straight away.
						qianghuaZb = hszbHashMap.get("xie");
						xieZb = hszbHashMap.get("xie");
						TextureRegion icon_trRegion = null;
						int id = checkZhuangbeiImgId(xieZb.getIcon());
						if (id != -1) {
							icon_trRegion = cdo.getTP_zb_icon().get(id);
						}
						if (qianghuaZb.getRefines() == null) {
							Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
							currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
							bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
							ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
							bs.setEnabled(false);
							subnameText.setText("等级：" + qianghuaZb.getSub_name());
							zbnameText.setPosition((4 - qianghuaZb.getName().length()) * 10 + 366, 135);
							shuxingText.setText("属性：无法强化");
							zbnameText.setText(qianghuaZb.getName());
							yuanText.setText("元宝强化价：0");
							qianghuaText.setText("金钱强化价：0");
							bga.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									((GameCityActivity) bga).showToast("该装备无法强化!", Toast.LENGTH_SHORT);
								}
							});
							return;
						}
						ButtonSprite bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
						bs.setEnabled(true);
						sbBuffer = new StringBuffer();
						if (xieZb.getJuejigongjili() != 0) {
							sbBuffer.append("绝技攻击力  +" + xieZb.getJuejigongjili() + "\n");
						}
						if (xieZb.getPutonggongjili() != 0) {
							sbBuffer.append("神体攻击力  +" + xieZb.getPutonggongjili() + "\n");
						}
						if (xieZb.getXianfagongji() != 0) {
							sbBuffer.append("法术攻击力  +" + xieZb.getXianfagongji() + "\n");
						}
						if (xieZb.getXianfafangyu() != 0) {
							sbBuffer.append("法术防御力  +" + xieZb.getXianfafangyu() + "\n");
						}
						if (xieZb.getPutongfangyu() != 0) {
							sbBuffer.append("神体防御力  +" + xieZb.getPutongfangyu() + "\n");
						}
						if (xieZb.getShengming() != 0) {
							sbBuffer.append("生命值  +" + xieZb.getShengming() + "\n");
						}
						if (xieZb.getJueji() != 0) {
							sbBuffer.append("绝技  +" + xieZb.getJueji() + "\n");
						}
						if (xieZb.getJuejifangyu() != 0) {
							sbBuffer.append("绝技防御力  +" + xieZb.getJuejifangyu() + "\n");
						}
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).detachChildren();
						Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
						if (xieZb.getQuality() > 1) {
							Sprite zbkuang = new Sprite(-7, -7, ZB_kuang(xieZb.getQuality()), bga.getVertexBufferObjectManager());
							currentSprite.attachChild(zbkuang);
						}
						hideKuang(pButtonSprite.getChildByTag(6));
						currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
						bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
						subnameText.setText("等级：" + xieZb.getSub_name());
						String shuxingString = sbBuffer.toString();
						shuxingText.setText("属性：\n" + shuxingString);
						zbnameText.setPosition((4 - xieZb.getName().length()) * 10 + 366, 135);
						// The label text here comes from getRefines().getName(); refines is
						// non-null at this point because of the early return above.
						zbnameText.setText(xieZb.getRefines().getName());
						switch (xieZb.getQuality()) {
						case 1:
							zbnameText.setColor(Color.WHITE);
							break;
						case 2:
							zbnameText.setColor(Color.GREEN);
							break;
						case 3:
							zbnameText.setColor(Color.BLUE);
							break;
						case 4:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
							break;
						case 5:
							zbnameText.setColor(Color.YELLOW);
							break;
						case 6:
							zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
							break;

						default:
							break;
						}
						yuanText.setText("元宝强化价：" + xieZb.getYuanbao());
						qianghuaText.setText("金钱强化价：" + xieZb.getRefine_price());
					}
					pButtonSprite.setEnabled(false);
				}
			}
		}
	};

	/**
	 * Shows info in the display slot without detaching what is already there, and enables or
	 * disables the coin strengthen button. Callers disable the slot button and hide its frame.
	 * info must not be null. Both qianghuaZb and wuqiZb end up pointing at info, whatever its
	 * category.
	 */
	public void currentzb(ZhuangbeiInfo info) {
		StringBuffer sbBuffer = new StringBuffer();
		Text subnameText = (Text) bg.getChildByTag(SUBNAMETEXT_TAG);
		Text shuxingText = (Text) bg.getChildByTag(SHUXINGTEXT_TAG);
		Text qianghuaText = (Text) bg.getChildByTag(QIANGHUATEXT_TAG);
		Text yuanText = (Text) bg.getChildByTag(YUANQIANGTEXT_TAG);
		Text zbnameText = (Text) bg.getChildByTag(ZBNAME_TAG);
		qianghuaZb = info;
		wuqiZb = info;
		TextureRegion icon_trRegion = null;
		int id = checkZhuangbeiImgId(wuqiZb.getIcon());
		if (id != -1) {
			icon_trRegion = cdo.getTP_zb_icon().get(id);
		}
		// Without refines the item is shown as not strengthenable: the name is colored by quality,
		// prices read 0, and a toast is posted to the UI thread.
		if (qianghuaZb.getRefines() == null) {
			Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
			currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
			bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
			((ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG)).setEnabled(false);
			subnameText.setText("等级：" + qianghuaZb.getSub_name());
			zbnameText.setPosition((4 - qianghuaZb.getName().length()) * 10 + 366, 135);
			shuxingText.setText("属性：无法强化");
			yuanText.setText("元宝强化价：0");
			zbnameText.setText(qianghuaZb.getName());
			switch (qianghuaZb.getQuality()) {
			case 1:
				zbnameText.setColor(Color.WHITE);
				break;
			case 2:
				zbnameText.setColor(Color.GREEN);
				break;
			case 3:
				zbnameText.setColor(Color.BLUE);
				break;
			case 4:
				zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
				break;
			case 5:
				zbnameText.setColor(Color.YELLOW);
				break;
			case 6:
				zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
				break;

			default:
				break;
			}
			qianghuaText.setText("金钱强化价：0");
			bga.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((GameCityActivity) bga).showToast("该装备无法强化!", Toast.LENGTH_SHORT);
				}
			});
		} else {
			((ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG)).setEnabled(true);
			// Stat lines are built as in zbol, one line per non-zero value.
			if (wuqiZb.getJuejigongjili() != 0) {
				sbBuffer.append("绝技攻击力  +" + wuqiZb.getJuejigongjili() + "\n");
			}
			if (wuqiZb.getPutonggongjili() != 0) {
				sbBuffer.append("神体攻击力  +" + wuqiZb.getPutonggongjili() + "\n");
			}
			if (wuqiZb.getPutongfangyu() != 0) {
				sbBuffer.append("神体防御力  +" + wuqiZb.getPutongfangyu() + "\n");
			}
			if (wuqiZb.getShengming() != 0) {
				sbBuffer.append("生命值  +" + wuqiZb.getShengming() + "\n");
			}
			if (wuqiZb.getJueji() != 0) {
				sbBuffer.append("绝技  +" + wuqiZb.getJueji() + "\n");
			}
			if (wuqiZb.getXianfafangyu() != 0) {
				sbBuffer.append("法术防御力  +" + wuqiZb.getXianfafangyu() + "\n");
			}
			if (wuqiZb.getXianfagongji() != 0) {
				sbBuffer.append("法术攻击力  +" + wuqiZb.getXianfagongji() + "\n");
			}
			if (wuqiZb.getJuejifangyu() != 0) {
				sbBuffer.append("绝技防御力  +" + wuqiZb.getJuejifangyu() + "\n");
			}
			Sprite currentSprite = new Sprite(7, 7, icon_trRegion, bga.getVertexBufferObjectManager());
			if (qianghuaZb.getQuality() > 1) {
				Sprite zbkuang = new Sprite(-7, -7, ZB_kuang(qianghuaZb.getQuality()), bga.getVertexBufferObjectManager());
				currentSprite.attachChild(zbkuang);
			}
			currentSprite.setTag(CURRENTZHUANGBEIUI_TAG);
			bg.getChildByTag(CURRENTZHUANGBEI_TAG).attachChild(currentSprite);
			subnameText.setText("等级：" + wuqiZb.getSub_name());
			shuxingText.setText("属性：\n" + sbBuffer.toString());
			zbnameText.setPosition((4 - wuqiZb.getName().length()) * 10 + 366, 135);
			zbnameText.setText(wuqiZb.getName());
			switch (qianghuaZb.getQuality()) {
			case 1:
				zbnameText.setColor(Color.WHITE);
				break;
			case 2:
				zbnameText.setColor(Color.GREEN);
				break;
			case 3:
				zbnameText.setColor(Color.BLUE);
				break;
			case 4:
				zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 0, 210)));
				break;
			case 5:
				zbnameText.setColor(Color.YELLOW);
				break;
			case 6:
				zbnameText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(255, 113, 3)));
				break;

			default:
				break;
			}
			yuanText.setText("元宝强化价：" + wuqiZb.getYuanbao());
			qianghuaText.setText("金钱强化价：" + wuqiZb.getRefine_price());
		}
	}

	/**
	 * Maps an item quality to a frame region from cdo.gettp_zb_kuang(): 2 to index 3, 3 to 2, 4 to
	 * 4, 5 to 1 and 6 to 0. Any other quality, 1 included, returns null; the callers only ask for
	 * qualities above 1.
	 */
	public TextureRegion ZB_kuang(int code) {
		TextureRegion kuangRegion = null;
		switch (code) {

		case 2:
			kuangRegion = cdo.gettp_zb_kuang().get(3);
			break;
		case 3:
			kuangRegion = cdo.gettp_zb_kuang().get(2);
			break;
		case 4:
			kuangRegion = cdo.gettp_zb_kuang().get(4);
			break;
		case 5:
			kuangRegion = cdo.gettp_zb_kuang().get(1);
			break;
		case 6:
			kuangRegion = cdo.gettp_zb_kuang().get(0);
			break;
		}

		return kuangRegion;
	}

	/**
	 * Close button. Besides unregistering and disposing, it sets SocketData's zhuangbei and
	 * current_renwu to 0, so the next updata does not preselect the same person and slot.
	 */
	public ButtonSprite.OnClickListener strengthen_btn_olClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// 获取是否开启音效的状态,true为开启音效
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
			}
			close();
			SocketData.getInstance().setZhuangbei(0);
			SocketData.getInstance().setCurrent_renwu(0L);
			Delect(mEngine, mLayer);
			islive = false;
			mLayer = null;
			bg = null;
		}
	};
	/**
	 * Time of the last accepted strengthen click in ms; the initial 0 lets the first click
	 * through.
	 */
	private long iswait = 0;
	/**
	 * Shared by both strengthen buttons. It sends a StrengthenzbAction request to ConnService with
	 * qianghuaZb's eid, the rid of the person on currentpage and a yuanbao flag: 0 for the coin
	 * button, 1 for the yuanbao button.
	 */
	public ButtonSprite.OnClickListener strengthen_btn = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// 500ms内的重复点击不处理
			if (System.currentTimeMillis() - iswait >= 500) {
				// The timestamp is updated before the other checks, so any click within 500 ms of
				// an accepted one is dropped, even when no item was selected. Example: accepted at
				// 1000 ms, a click at 1400 ms is dropped and one at 1500 ms passes.
				iswait = System.currentTimeMillis();
				if (qianghuaZb != null && pButtonSprite.getTag() == QIANGHUABTN_TAG) {
					Intent i = new Intent(bga, ConnService.class);
					i.putExtra("ServiceAction", "StrengthenzbAction");
					i.putExtra("eid", qianghuaZb.getEid());
					// rid belongs to the person on the page the item was picked on
					// (currentpage), looked up in idHashMap: key 1 is the main role and 2 upward
					// are partners.
					long id = Long.valueOf(idHashMap.get(currentpage).getId());
					i.putExtra("rid", id);
					i.putExtra("yuanbao", 0);
					bga.startService(i);

				} else if (qianghuaZb != null && pButtonSprite.getTag() == YUANQIANGHUABTN_TAG) {
					// Same request with yuanbao 1 for the yuanbao button.
					Intent i = new Intent(bga, ConnService.class);
					i.putExtra("ServiceAction", "StrengthenzbAction");
					i.putExtra("eid", qianghuaZb.getEid());
					long id = Long.valueOf(idHashMap.get(currentpage).getId());
					i.putExtra("rid", id);
					i.putExtra("yuanbao", 1);
					bga.startService(i);
				}
			}
		}
	};
	/**
	 * Tag of the last clicked slot button, set by zbol.
	 */
	int zbtag = 0;
	/**
	 * Page on which qianghuaZb was selected; it is the idHashMap key for rid and the zbarray key
	 * when a result comes back.
	 */
	int currentpage = 0;
	/**
	 * Page the pager currently shows, kept by opc; zbol copies it into currentpage.
	 */
	int page_zb = 1;

	/**
	 * Applies a strengthen result while the panel exists. On every status the gold text is
	 * refreshed and both strengthen buttons are re-enabled. Status 1 plays the effect and writes
	 * the new item into the texts and zbarray; 0, -1, -2 and -3 each show a toast, and other
	 * values add nothing more.
	 */
	public void StrengthehZBresult(final ZhuangbeiInfo zb) {
		if (mLayer != null) {
			long goldNum = gameData.getMainRole().getGold();
			if (text_tongqian != null) {
				text_tongqian.setText("铜钱：" + goldNum);
			}
			ButtonSprite qianghua_bs = (ButtonSprite) bg.getChildByTag(QIANGHUABTN_TAG);
			qianghua_bs.setEnabled(true);
			ButtonSprite yuanbaoqianghua_bs = (ButtonSprite) bg.getChildByTag(YUANQIANGHUABTN_TAG);
			yuanbaoqianghua_bs.setEnabled(true);
			if (zb.getStatus() == 1) {
				GameCityActivity game = ((GameCityActivity) bga);
				CommonDataObj commonDataObj = game.getCommonDataObj();
				// The effect is attached to the display slot and centered on it.
				ButtonSprite bSprite = (ButtonSprite) bg.getChildByTag(CURRENTZHUANGBEI_TAG);
				if (bga instanceof GameCityActivity) {
					// The success sound plays only when sound is on.
					if (isOpenSound) {
						((GameCityActivity) bga).getSoundData().getSound_hecheng_qianghua().play();
					}
				}
				TiledTextureRegion texiao_tiled = commonDataObj.getTiled_strenghthen();
				AnimatedSprite texiaoAnimatedSprite = new AnimatedSprite(0f, 0f, texiao_tiled, bga.getVertexBufferObjectManager());
				texiaoAnimatedSprite.setPosition((bSprite.getWidth() - texiao_tiled.getWidth()) / 2, (bSprite.getHeight() - texiao_tiled.getHeight()) / 2);
				// Five frames of 100 ms each, played once; when it finishes the sprite is hidden,
				// not detached.
				texiaoAnimatedSprite.animate(new long[] { 100, 100, 100, 100, 100 }, 0, 4, false, new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						pAnimatedSprite.setVisible(false);
					}
				});
				bSprite.attachChild(texiaoAnimatedSprite);
				StringBuffer sbBuffer = new StringBuffer();
				if (zb == null || zb.equals("")) {
					final Text subnameText = (Text) bg.getChildByTag(SUBNAMETEXT_TAG);
					final Text shuxingText = (Text) bg.getChildByTag(SHUXINGTEXT_TAG);
					final Text qianghuaText = (Text) bg.getChildByTag(QIANGHUATEXT_TAG);
					final Text zbnameText = (Text) bg.getChildByTag(ZBNAME_TAG);
					Text yuanText = (Text) bg.getChildByTag(YUANQIANGTEXT_TAG);

					subnameText.setText("等级：无法强化");
					zbnameText.setPosition(366, 135);
					shuxingText.setText("属性：无法强化");
					zbnameText.setText("无法强化");
					yuanText.setText("元宝强化价：0");
					qianghuaText.setText("金钱强化价：0");
					return;
				}
				// The new stat lines follow the same non-zero rule as zbol.
				if (zb.getJuejigongjili() != 0) {
					sbBuffer.append("绝技攻击力  +" + zb.getJuejigongjili() + "\n");
				}
				if (zb.getPutonggongjili() != 0) {
					sbBuffer.append("神体攻击力  +" + zb.getPutonggongjili() + "\n");
				}
				if (zb.getXianfafangyu() != 0) {
					sbBuffer.append("法术防御力  +" + zb.getXianfafangyu() + "\n");
				}
				if (zb.getXianfagongji() != 0) {
					sbBuffer.append("法术攻击力  +" + zb.getXianfagongji() + "\n");
				}
				if (zb.getPutongfangyu() != 0) {
					sbBuffer.append("神体防御力  +" + zb.getPutongfangyu() + "\n");
				}
				if (zb.getShengming() != 0) {
					sbBuffer.append("生命值 +" + zb.getShengming() + "\n");
				}
				if (zb.getJueji() != 0) {
					sbBuffer.append("绝技  +" + zb.getJueji() + "\n");
				}
				if (zb.getJuejifangyu() != 0) {
					sbBuffer.append("绝技防御力  +" + zb.getJuejifangyu() + "\n");
				}
				isstrengthen = true;
				final Text subnameText = (Text) bg.getChildByTag(SUBNAMETEXT_TAG);
				final Text shuxingText = (Text) bg.getChildByTag(SHUXINGTEXT_TAG);
				final Text qianghuaText = (Text) bg.getChildByTag(QIANGHUATEXT_TAG);
				final Text zbnameText = (Text) bg.getChildByTag(ZBNAME_TAG);
				Text yuanText = (Text) bg.getChildByTag(YUANQIANGTEXT_TAG);
				subnameText.setText("等级：" + zb.getSub_name());
				String aString = sbBuffer.toString();
				// Same position rule as zbol: 10 px per character away from a four-character name
				// at x 366.
				zbnameText.setPosition((4 - zb.getName().length()) * 10 + 366, 135);
				shuxingText.setText("属性：\n" + aString);
				zbnameText.setText(zb.getName());
				yuanText.setText("元宝强化价：" + zb.getYuanbao());
				qianghuaText.setText("金钱强化价：" + zb.getRefine_price());
				// The returned item becomes the selection, so the next strengthen click acts on
				// the upgraded item.
				qianghuaZb = zb;
				// Replaces this page's entry with the upgraded item, under the key for its
				// sub_cate, so a later click on the slot shows the new values. delete and put use
				// the same key, currentpage.
				HashMap<String, ZhuangbeiInfo> hs = zbarray.get(currentpage);
				zbarray.delete(currentpage);

				if (zb.getSub_cate() == 3) {// 武器
					wuqiZb = zb;
					hs.put("wuqi", zb);
				} else if (zb.getSub_cate() == 1) {// 上衣
					shangyiZb = zb;
					hs.put("shangyi", zb);
				} else if (zb.getSub_cate() == 6) {// 锦囊
					jinnangZb = zb;
					hs.put("jinnang", zb);
				} else if (zb.getSub_cate() == 4) {// 项链
					xianglianZb = zb;
					hs.put("xianglian", zb);
				} else if (zb.getSub_cate() == 2) {// 帽子
					maoziZb = zb;
					hs.put("maozi", zb);
				} else if (zb.getSub_cate() == 5) {// 鞋子
					xieZb = zb;
					hs.put("xie", zb);
				}
				zbarray.put(currentpage, hs);
				// Positive buy_yuanbao and buy_gold amounts on the result are recorded through
				// TalkingGameUtil.consume, one call per currency.
				int yuanbao = qianghuaZb.getBuy_yuanbao();
				if (yuanbao > 0) {
					TalkingGameUtil.consume("强化-元宝", 1, yuanbao);
				}
				int gold = qianghuaZb.getBuy_gold();
				if (gold > 0) {
					TalkingGameUtil.consume("强化-铜币", 1, gold);
				}
			} else if (zb.getStatus() == 0) {
				// Failure statuses only post a toast on the UI thread; the selection and the texts
				// stay as they were.
				bga.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						((GameCityActivity) bga).showToast("强化失败!", Toast.LENGTH_SHORT);
					}
				});
			} else if (zb.getStatus() == -1) {
				bga.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						((GameCityActivity) bga).showToast("铜钱不足!", Toast.LENGTH_SHORT);
					}
				});
			} else if (zb.getStatus() == -2) {
				bga.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						((GameCityActivity) bga).showToast("元宝不足!请充值!", Toast.LENGTH_SHORT);
					}
				});
			} else if (zb.getStatus() == -3) {
				bga.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						((GameCityActivity) bga).showToast("装备或人物等级已达最高可强化等级!", Toast.LENGTH_SHORT);
					}
				});
			}
		}
	}

	/**
	 * Category map for the person updata is scanning; a new map is assigned per person and stored
	 * in zbarray.
	 */
	HashMap<String, ZhuangbeiInfo> szbHashMap;

}
