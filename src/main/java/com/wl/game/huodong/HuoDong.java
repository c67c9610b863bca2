/*
 * Builds and runs an event panel on the game HUD. The panel has a left scroll list with one button
 * per event, the selected event's remaining time and description, and a scroll list of its rewards
 * with item icons, counts and claim buttons. init must load the panel's own textures and fonts
 * before Creatui builds the layer and background. updata then fills the event list and, for the
 * selected index, calls updata2 to build the reward list. Claim presses hand the reward id to
 * ConnService, and close or isvisible tear the panel down, unregistering the touch areas that
 * regist recorded in aiAreas and clip1 separately.
 */
package com.wl.game.huodong;

import android.content.Intent;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.Activity_list;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.HuoDongInfo;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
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
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

import sdk.pay.PayUtil;

/**
 * One instance holds the panel; its fields keep the entities built by the last Creatui, updata and
 * updata2 calls, and later calls act on those.
 */
public class HuoDong {
	BaseGameActivity bga;
	/**
	 * Only stores the collaborators and creates the two touch-area lists; no textures or entities
	 * exist until init and Creatui run.
	 */
	public HuoDong(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {		
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		aiAreas = new ArrayList<ITouchArea>();
		leftbtn = new ArrayList<ITouchArea>();
	}

	/**
	 * Null whenever the panel is not built: Creatui builds only while it is null, updata does
	 * nothing while it is null, and close and isvisible set it back to null.
	 */
	Layer mlLayer;

	/**
	 * Parent of every panel element, centered in the 800x480 layer; the time and description texts
	 * are found on it by tag.
	 */
	Sprite bg;

	TextureRegion background_tr = null;
	TextureRegion bg_icon_tr = null;	
	TextureRegion tit_tr = null;
	TextureRegion line_tr = null;
	TextureRegion btn_tr = null;
	/**
	 * True from the end of a full Creatui build until close or isvisible tears the panel down.
	 */
	boolean islive = false;
	final int SURE_TAG = 51; // 确定按钮
	final int QUXIAO_TAG = 52; // 取消按钮
	final int TEXT1_TAG = 53;
	final int TEXT2_TAG = 54;
	final int TEXT3_TAG = 55;
	final int TEXT4_TAG = 56;
	/**
	 * Index into info of the selected event. Starting at 0 shows the first event when updata runs
	 * before any press, and because it survives updata calls a refreshed list keeps the same
	 * selection.
	 */
	int current_tag = 0;
	/**
	 * Reward list for the selected event, replaced by each updata2 call.
	 */
	ScrollEntity clip = null;
	/**
	 * Event button list, replaced by each updata call.
	 */
	ScrollEntity clip1 = null;
	public ButtonSprite.OnClickListener lingqulib = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			// Press feedback: scales from 1 to 1.3 about the button's center in 0.1 s, then back
			// to 1 in another 0.1 s.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f,
							1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite
									.getHeight() / 2)));

			// Sound plays only when the stored sound state is 0; the cast requires bga to be a
			// GameCityActivity.
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open()
						.play();
			}
			
			// The button's tag is the reward id set in updata2; it goes with the action name to
			// ConnService, which carries out the claim.
			Intent qixianintent = new Intent(bga, ConnService.class);		
			qixianintent.putExtra("id", pButtonSprite.getTag());
			qixianintent.putExtra("ServiceAction", "HuoDonglingqu");
			bga.startService(qixianintent);
		}
	};
	public ButtonSprite.OnClickListener closelistener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData()
				.getSound_tanchu_close().play();
			}
			close();
			
			// clip1 is registered straight on the HUD in updata, not through regist, so the
			// unregist inside close does not reach it and it is unregistered here.
			hud.unregisterTouchArea(clip1);
		}
	};
	public ButtonSprite.OnClickListener chakan_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open()
						.play();
			}
			// The tag is the event's index in info, set in updata; keeping it lets a later updata
			// reselect the same event.
			current_tag = pButtonSprite.getTag();
			// Every event button is re-enabled, then the pressed one is disabled below; a disabled
			// button shows its down region, which marks the selection.
			for(int i = 0;i<leftbtn.size();i++){
				((ButtonSprite) leftbtn.get(i)).setEnabled(true);
			}
			hud.unregisterTouchArea(clip);
			Delect(mEngine, clip);
			pButtonSprite.setEnabled(false);
			HuoDongInfo hInfo = info.get(pButtonSprite.getTag());
			// TEXT1_TAG is on the green value text after the remaining-time label; a day of 2 and
			// time of 5 show as 2天5小时.
			Text text1 = (Text)bg.getChildByTag(TEXT1_TAG);
			text1.setText(hInfo.getDay()+"天"+hInfo.getTime()+"小时");
			// TEXT2_TAG is on the yellow wrapped text at y 135, not on the blank text at y 93, so
			// the description lands there.
			Text text2 = (Text)bg.getChildByTag(TEXT2_TAG);
			text2.setText(hInfo.getDescrip());
			// The reward list rebuilt here belongs to the event at this button's index.
			updata2(hInfo.getList());
		}
	};

	private CommonDataObj cdo;	


	Engine mEngine;
	HUD hud;
	ArrayList<HuoDongInfo> info;

	ArrayList<ITouchArea> aiAreas;
	
	TexturePackTextureRegionLibrary btn_03libLibrary;

	TexturePackTextureRegionLibrary btn_85x37Library;

	TexturePackTextureRegionLibrary btn_trlibLibrary; // 列按钮
	
	/**
	 * Fonts come from cdo; the three textures are loaded from assets and belong to this class
	 * until unload. An IOException stops loading at that asset, leaving it and the later ones
	 * null, and Creatui reads these regions, so it needs this to have succeeded.
	 */
	public void init() {
		try {
			sFont_yellow = cdo.getFont_17();
			sFont_green = cdo.getFont_18();
			sFont_white = cdo.getFont_16();
			tit_tr = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/vipquan/huodong_tit.png");
			
			line_tr = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/vipquan/line.png");
			bg_icon_tr = CreateTextureRegionUtil.cITextureRegion565ForAsset(
					bga, "images/vipquan/bg_icon.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Frees only the textures init loaded; regions and fonts taken from cdo are left to it. Each
	 * field is nulled, so a second call skips it.
	 */
	public void unload() {
		if (tit_tr != null) {
			tit_tr.getTexture().unload();
			tit_tr = null;
		}

		if (bg_icon_tr != null) {
			bg_icon_tr.getTexture().unload();
			bg_icon_tr = null;
		}
		
		if(line_tr !=null){
			line_tr.getTexture().unload();
			line_tr = null;
		}
	}
	

	XStrokeFont sFont_yellow;
	XStrokeFont sFont_green;
	XStrokeFont sFont_white;
	public void Creatui() {
		if (mlLayer == null) {
			// The layer spans the 800x480 design size used for centering bg below.
			mlLayer = new Layer(0, 0, 800,
					480, bga.getVertexBufferObjectManager(), hud, mEngine);
			mlLayer.setColor(Color.BLACK);
			mlLayer.setAlpha(100);

			btn_trlibLibrary = cdo.getTP_btn_140x44();
			TextureRegion close_tr = cdo.getTR_btn_close();
			background_tr = cdo.getTR_large_bg_1();
			// Centered: a 500x400 background gives x = (800 - 500) / 2 = 150 and y = 40.
			bg = new Sprite((800 - background_tr
					.getWidth()) / 2,
					(480 - background_tr.getHeight())
							/ 2, background_tr, bga.getVertexBufferObjectManager());
			
			Sprite bg_icon_sp = new Sprite(30, 53, bg_icon_tr,
					bga.getVertexBufferObjectManager());
			Sprite bg_tit_sp = new Sprite(
					(background_tr.getWidth() - tit_tr.getWidth()) / 2, -26, tit_tr,
					bga.getVertexBufferObjectManager());
			Sprite culine_sp = new Sprite(181, 223, line_tr,
					bga.getVertexBufferObjectManager());
			

			ButtonSprite colse_sp = new ButtonSprite(463, 16, close_tr, bga
					.getVertexBufferObjectManager(), closelistener);

			Text text1 = new Text(180, 70, sFont_white,
					"活动剩余时间", bga.getVertexBufferObjectManager());
			// Sits right after the label's measured width. The 100 is the most characters the Text
			// can later hold, since AndEngine's setText cannot exceed the capacity a Text was
			// built with.
			Text text1_1 = new Text(180 + text1.getWidth(), 70,
					sFont_green, "", 100, bga.getVertexBufferObjectManager());

			
			
			text1_1
					.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
							.argb(255, 1, 243, 0)));
			
			text1_1.setTag(TEXT1_TAG);
			
			Text text2 = new Text(180, 93, sFont_white,
					" ", bga.getVertexBufferObjectManager());
			
			// Wraps CJK text at 300 wide and holds up to 100 characters; it receives the event
			// description.
			Text text3 = new Text(180, 135, sFont_yellow,
					" ",100, new TextOptions(AutoWrap.CJK, 300f),
					bga.getVertexBufferObjectManager());
			
			text3
					.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color
							.argb(255, 252, 242, 0)));
			text3.setTag(TEXT2_TAG);
	
			
			TextureRegion huangse_tr = cdo.getTr_btn_orange_85x37();
	

			ButtonSprite kuaisu_sp = new ButtonSprite(400, 76, huangse_tr,
					bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
						
						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
								pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
										new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f,
												1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite
														.getHeight() / 2)));

								if (SettingOptions.getInstance(bga).getSoundState() == 0) {
									((GameCityActivity) bga).getSoundData().getSound_tanchu_open()
											.play();
								}								
								// The recharge flow itself is left to PayUtil.
								PayUtil.startRecharge(bga);
							
						}
					});
			
			Text text_kuaisu = new Text(180, 70, sFont_white,
					"快速充值", bga.getVertexBufferObjectManager());
			// Centers the label inside the button.
			text_kuaisu.setPosition(
					(kuaisu_sp.getWidth() - text_kuaisu.getWidth()) / 2,
					(kuaisu_sp.getHeight() - text_kuaisu.getHeight()) / 2);
			kuaisu_sp.attachChild(text_kuaisu);

			mlLayer.attachChild(bg);
			// bg is a child of the layer, so detaching the layer takes bg and everything on it off
			// the HUD.
			hud.attachChild(mlLayer);

			bg.attachChild(bg_icon_sp);
			bg.attachChild(colse_sp);
			bg.attachChild(culine_sp);
			bg.attachChild(bg_tit_sp);
			bg.attachChild(text1);
			bg.attachChild(text1_1);
			bg.attachChild(text2);
			bg.attachChild(text3);			
			bg.attachChild(kuaisu_sp);
			// Registered through regist so unregist can undo them during teardown.
			regist(hud, mlLayer);
			regist(hud, colse_sp);
			regist(hud, kuaisu_sp);
			islive = true;
		}
	}

	public void updata(ArrayList<HuoDongInfo> info) {
		if (mlLayer != null) {
		// The stored list is later indexed by button tags, so it must stay the list those buttons
		// were built from.
		this.info = info;
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga,
				800, 480);
		

		// Any previous event list is unregistered, detached and disposed before the new one is
		// built.
		if (clip1 != null) {	
			hud.unregisterTouchArea(clip1);
			Delect(mEngine, clip1);
		}
		
		// Left column, 143 wide and 312 high, at (30, 60) inside bg, with vertical scrolling.
		clip1 = new ScrollEntity(30, 60, 143, 312, mCScreenSize, hud);
		clip1.setEnableVerticalScroll(true);
		bg.attachChild(clip1);
		clip1.setParent(bg);
		hud.registerTouchArea(clip1);

		// Region 0 is the normal look and region 1 serves both pressed and disabled, so the
		// disabled selected button looks pressed.
		TextureRegion btn_up = btn_trlibLibrary.get(0);
		TextureRegion btn_down = btn_trlibLibrary.get(1);
		for (int i = 0; i < info.size(); i++) {

			HuoDongInfo mInfo = info.get(i);
			// Buttons stack with a 4-pixel gap: with 44-high regions, the button at i = 2 sits at
			// y = 96.
			ButtonSprite chakan_btn = new ButtonSprite(0, i * (btn_up.getHeight() + 4), btn_up,
					btn_down, btn_down, bga.getVertexBufferObjectManager(), chakan_btnlistner);
			
			Text chakan_text = new Text(20, 138, sFont_white,
					mInfo.getName(), 100 ,bga.getVertexBufferObjectManager());
			chakan_text.setPosition((btn_up.getWidth() - chakan_text.getWidth()) / 2,
					(btn_up.getHeight() - chakan_text.getHeight()) / 2);
			chakan_btn.attachChild(chakan_text);
			chakan_btn.setTag(i);
			// leftbtn collects each button so a later press can re-enable all of them.
			leftbtn.add(chakan_btn);
			clip1.attachScrollChild(chakan_btn);
			
			// Only the button at current_tag is disabled and has its time, description and rewards
			// shown; if current_tag is past the end of the list, no event is shown.
			if(current_tag == i){
				chakan_btn.setEnabled(false);		
				
				Text text1 = (Text)bg.getChildByTag(TEXT1_TAG);
				text1.setText(mInfo.getDay()+"天"+mInfo.getTime()+"小时");
				Text text2 = (Text)bg.getChildByTag(TEXT2_TAG);
				text2.setText(mInfo.getDescrip());
				updata2(mInfo.getList());
			}
			
			
		}
		if (mlLayer != null) {			
			mlLayer.setAlpha(0);
		}
		
		}
	}

	ArrayList<ITouchArea> leftbtn;
	/**
	 * Rebuilds the reward list for one event: each Activity_list becomes a name line, a grid of
	 * item frames and a claim button, stacked by rowY.
	 */
	public void updata2(ArrayList<Activity_list> arrayList) {
		
		// The old reward list is unregistered and disposed first; the new one is added through
		// regist, so close's unregist covers it.
		if (clip != null) {
			hud.unregisterTouchArea(clip);
			Delect(mEngine, clip);
		}
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga,
				800, 480);
		// Region 0 of this library frames each item; in the 85x37 library region 1 is the green
		// look and region 0 the grey one.
		btn_03libLibrary = cdo.getTP_btn_3();
		TextureRegion btn_up_award = btn_03libLibrary.get(0);

		
		btn_85x37Library = cdo.getTP_btn_85x37();
		TextureRegion lvse_tr = btn_85x37Library.get(1);
		TextureRegion huise_tr = btn_85x37Library.get(0);
		// Reward area, 300 wide and 120 high at (180, 236), just below the line sprite at y 223.
		clip = new ScrollEntity(180, 236, 300, 120, mCScreenSize, hud);
		clip.setEnableVerticalScroll(true);
		
	
		// Each reward's row starts at rowY: its name, its items below it and its claim button.
		float rowY = 0;
		for (int j = 0; j < arrayList.size(); j++) {
			
			Activity_list mList = arrayList.get(j);
			ArrayList<GoodsInfo> goodslist = mList.getList();		
		for (int i = 0; i < goodslist.size(); i++) {
			
			GoodsInfo mGoodsInfo = goodslist.get(i);
			
			int count = mGoodsInfo.getNumber();
			// Three items per row: x = (i % 3) * (w + 10), y = rowY + 26 + (i / 3) * (36 + h). With
			// w = h = 60, item 4 lands at x = 70, y = rowY + 122.
			ButtonSprite wupin_sp = new ButtonSprite(
					i % 3 * (btn_up_award.getWidth() + 10), rowY + 26 + i / 3
							* (36 + btn_up_award.getHeight()), btn_up_award, bga
							.getVertexBufferObjectManager());
			
			
			if(count!=0){
			Text text = new Text(0, 0, sFont_white, "" + count, bga.getVertexBufferObjectManager());
			text.setPosition(wupin_sp.getWidth() - text.getWidth(), wupin_sp.getHeight() - text.getHeight());
			}
			
			// The category picks the icon atlas: 1 uses getTP_zb_icon, 6 getTP_danyao, 8
			// getTP_danyao_cailiao and 9 getTP_daojv_icons; any other category, or an icon not
			// found, leaves the frame empty.
			int cate = mGoodsInfo.getCate();
			if (1 == cate) {
				int id = checkZhuangbeiImgId(mGoodsInfo.getIcon());
				if (id != -1) {
					// The icon is inset 2 pixels inside its frame.
					Sprite wupin = new Sprite(2, 2, cdo.getTP_zb_icon().get(id), bga
							.getVertexBufferObjectManager());
					wupin_sp.attachChild(wupin);
				}
			} // 丹药
			else if (6 == cate) {
				int id = checkDanyaoImgId(mGoodsInfo.getIcon());
				if (id != -1) {
					Sprite wupin = new Sprite(2, 2, cdo.getTP_danyao().get(id), bga
							.getVertexBufferObjectManager());
					wupin_sp.attachChild(wupin);
				}
			} // 丹药材料
			else if (8 == cate) {
				int id = checkDanyaoCailiaoImgId(mGoodsInfo.getIcon());
				if (id != -1) {
					Sprite wupin = new Sprite(2, 2, cdo.getTP_danyao_cailiao()
							.get(id), bga.getVertexBufferObjectManager());
					wupin_sp.attachChild(wupin);
				}
			} // 道具
			else if (9 == cate) {
				int id = checkDaojvImgId(mGoodsInfo.getIcon());
				if (id != -1) {
					Sprite wupin = new Sprite(2, 2, cdo.getTP_daojv_icons().get(id),bga
							.getVertexBufferObjectManager());
					wupin_sp.attachChild(wupin);
				}
			}

			// The count sits at the frame's bottom-right corner; a count of 0 shows no number.
			if(count!=0){
			Text text = new Text(0, 0, sFont_white, "" + count, bga.getVertexBufferObjectManager());
			text.setPosition(wupin_sp.getWidth() - text.getWidth(), wupin_sp.getHeight() - text.getHeight());
			wupin_sp.attachChild(text);
			}
			
			clip.attachScrollChild(wupin_sp);
			
			
		}
			// The claim button sits 43 below the row's top. It uses the green region for normal and
			// pressed states and the grey region for disabled.
			ButtonSprite lingqu_sp = new ButtonSprite(220, 43 + rowY, lvse_tr, lvse_tr,
					huise_tr, bga.getVertexBufferObjectManager(), lingqulib);
			
			// The reward id becomes the tag, which lingqulib sends to ConnService.
			lingqu_sp.setTag(mList.getId());
			Text text_lingqu = new Text(180, 70, sFont_white, "领取", bga.getVertexBufferObjectManager());
			text_lingqu.setPosition(
					(lingqu_sp.getWidth() - text_lingqu.getWidth()) / 2,
					(lingqu_sp.getHeight() - text_lingqu.getHeight()) / 2);
			lingqu_sp.attachChild(text_lingqu);
			
			// Status 0 disables the button so it shows the grey region; any other status leaves it
			// claimable.
			if(mList.getStatus()==0){
				lingqu_sp.setEnabled(false);
			}	
			clip.attachScrollChild(lingqu_sp);
			
			Text text1 = new Text(0, rowY, sFont_white,
					mList.getName(), bga.getVertexBufferObjectManager());
			clip.attachScrollChild(text1);
			// The next row starts below this row's name line and item grid, whose row count (n +
			// 2) / 3 rounds n / 3 up. With 5 items and 60-high frames rowY grows by 26 + 2 * 96 =
			// 218; with no items it grows by only 26.
			rowY += 26 + (goodslist.size() + 2) / 3 * (36 + btn_up_award.getHeight());
			
		}
		bg.attachChild(clip);
		clip.setParent(bg);
		
		regist(hud, clip);
	}

	private HashMap<String, Integer> zhuangbeiImgIDMap;

	private HashMap<String, Integer> danyaoImgIDMap;

	private HashMap<String, Integer> danyaoCailiaoImgIDMap;

	private HashMap<String, Integer> daojvImgIDMap;

	/** 通过传入的图标名称 获取该图标对应的加载到内存中的id */
	public int checkZhuangbeiImgId(String icon) {

		// Returns -1 for a null or empty icon name or for a name absent from the map; the map is
		// fetched from GoodsImgUtil on first use and kept in the field.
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

	// 再取丹药
	public int checkDanyaoImgId(String icon) {
		// Same lookup as checkZhuangbeiImgId, with its own cached map.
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

	// 取丹药材料
	public int checkDanyaoCailiaoImgId(String icon) {
		// Same lookup as checkZhuangbeiImgId, with its own cached map.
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

	// 取道具
	public int checkDaojvImgId(String icon) {
		// Same lookup as checkZhuangbeiImgId, with its own cached map.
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

	public void regist(Scene mscene, ITouchArea mITouchArea) {

		// The HUD is passed in as the Scene, and each area is recorded so unregist can undo its
		// registration.
		mscene.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}

	public void close() {
		// The panel is marked dead first. The recorded areas and the layer are then unregistered,
		// the layer is detached and disposed under the engine lock, and nulling it lets Creatui
		// build again.
		islive = false;
		unregist();
		hud.unregisterTouchArea(mlLayer);
		Delect(mEngine, mlLayer);
		mlLayer = null;
	}

	public void unregist() {
		// Unregisters from the HUD each area that regist recorded.
		for (int i = 0; i < aiAreas.size(); i++) {
			if (aiAreas.get(i) instanceof ITouchArea
					|| aiAreas.get(i) != null) {
				hud.unregisterTouchArea(aiAreas.get(i));

			}
		}
	}
	public boolean isshow() {
		return islive;
	}
	/**
	 * Toggles the panel: when it is live, removes bg, the layer and the touch areas; otherwise builds
	 * the UI.
	 */
	public void isvisible() {
		if (islive) {
			// Unlike close, this deletes bg on its own and unregisters clip1 here as well.
			Delect(mEngine, bg);
			islive = false;
			unregist();
			hud.unregisterTouchArea(clip1);
			hud.unregisterTouchArea(mlLayer);
			Delect(mEngine, mlLayer);
			mlLayer = null;
		} else {
			Creatui();
		}
	}

	public void Delect(final Engine mEngine, final IEntity pEntity) {
		// Null entities are ignored. Detach and dispose run while the engine lock is held, so they
		// do not overlap the engine's update and draw pass, and an entity already disposed is only
		// detached.
		if (pEntity != null) {
			final Engine engine = mEngine;
			final IEntity dentity = pEntity;
			Engine.EngineLock engineLock = engine.getEngineLock();
			engineLock.lock();
			dentity.detachSelf();
			if (!dentity.isDisposed()) {
				dentity.dispose();
			}
			engineLock.unlock();
		}
	}
}
