/*
 * Builds and manages a VIP-privilege popup drawn on a HUD in an AndEngine game. init loads the
 * title and icon textures, and Creatui then builds the layer, background, texts, close button,
 * recharge button and a spinning ring. updata later fills in the player's level, the yuan needed
 * for the next level and one privilege description. It also adds a scrollable column of per-level
 * buttons whose clicks swap the description shown. Every touch area goes through regist so that
 * unregist, close or isvisible can drop them later. Those calls also detach the UI under the
 * engine lock.
 */
package com.wl.game.viptequan;

import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.VipInfo;
import com.wl.game.data.Viptequan;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

import sdk.pay.PayUtil;

public class VipTeQuan {
	Layer mlLayer;// 主层

	Sprite bg,quan;// 背景精灵

	XStrokeFont sFont_yellow, sFont_green, sFont_white;

	/**
	 * Only btn_trlibLibrary is assigned here; its first two regions are the normal and pressed
	 * images of the per-level buttons.
	 */
	TexturePackTextureRegionLibrary btn_03libLibrary, btn_trlibLibrary;

	TextureRegion background_tr = null;
	TextureRegion bg_icon_tr = null;
	TextureRegion tit_tr = null;
	TextureRegion btn_tr = null;

	/**
	 * True from the end of Creatui until close or isvisible tears the popup down; isshow reports
	 * it.
	 */
	boolean islive = false;
	/**
	 * Tags let updata and the level-button listener find the text entities again through
	 * bg.getChildByTag.
	 */
	final int SURE_TAG = 11, QUXIAO_TAG = 12,

	TEXT1_TAG = 13, TEXT2_TAG = 14, TEXT3_TAG = 15, TEXT4_TAG = 16,
			TEXT5_TAG = 17,TEXT2_2TAG=18;

	Engine mEngine;

	HUD hud;

	BaseGameActivity bga;
	private CommonDataObj cdo;
	/**
	 * Holds every area passed to regist, so unregist can walk it and unregister each one from the
	 * HUD.
	 */
	ArrayList<ITouchArea> aiAreas;
	/**
	 * Replaced by the list given to updata; the level-button listener indexes into it.
	 */
	ArrayList<Viptequan> list;
	/**
	 * Per-level buttons, kept so a click can re-enable all of them before disabling the clicked
	 * one.
	 */
	ArrayList<ITouchArea> btnAreas;
	public VipTeQuan(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		aiAreas = new ArrayList<ITouchArea>();
		list = new ArrayList<Viptequan>();
		btnAreas = new ArrayList<ITouchArea>();
	}

	/**
	 * Must run before Creatui, which builds sprites from tit_tr and bg_icon_tr. If asset loading
	 * throws IOException, the trace is printed and any region not yet loaded stays null.
	 */
	public void init() {
		try {
			sFont_yellow = cdo.getFont_18();
			sFont_green = cdo.getFont_18();
			sFont_white = cdo.getFont_18();
			tit_tr = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/vipquan/vip_tit.png");
			bg_icon_tr = CreateTextureRegionUtil
					.cITextureRegion565ForAsset(bga,
							"images/vipquan/bg_icon.jpg");
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Unloads the two textures init created and nulls them, so a second call does nothing.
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
	}

	public void Creatui() {

		
		// Builds only once. It rebuilds only after close() or isvisible() has reset mlLayer to null.
		if (mlLayer == null) {

			mlLayer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			mlLayer.setColor(Color.BLACK);
			mlLayer.setAlpha(100);
			TextureRegion quanRegion=cdo.getTR_quan();
			// Centres the ring on the 800x480 layout; the loop count of -1 makes the rotation
			// repeat until the ring is hidden.
			quan = new Sprite((800 - quanRegion.getWidth()) / 2,
					(480 - quanRegion.getHeight())/2, quanRegion, bga.getVertexBufferObjectManager());
			quan.registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, -360), -1)));
			btn_trlibLibrary = cdo.getTP_btn_140x44();
			TextureRegion close_tr = cdo.getTR_btn_close();
			background_tr = cdo.getTR_large_bg_1();
			bg = new Sprite((800 - background_tr.getWidth()) / 2,
					(480 - background_tr.getHeight()) / 2, background_tr, bga
							.getVertexBufferObjectManager());

			Sprite bg_icon_sp = new Sprite(30, 53, bg_icon_tr, bga
					.getVertexBufferObjectManager());
			// Centres the title horizontally on the background and lifts it 26 px above the
			// background's top edge.
			Sprite bg_tit_sp = new Sprite((background_tr.getWidth() - tit_tr
					.getWidth()) / 2, -26, tit_tr, bga
					.getVertexBufferObjectManager());
			
			ButtonSprite colse_sp = new ButtonSprite(463, 16, close_tr, bga
					.getVertexBufferObjectManager(), shiyong_btnlistner);

			Text text1 = new Text(180, 70, sFont_white, "当前等级：",bga.getVertexBufferObjectManager());
			// The 100 passed here is the text's character capacity, and updata's later setText
			// calls must fit within it.
			Text text1_1 = new Text(180 + text1.getWidth(), 70, sFont_green, "VIP1", 100,bga.getVertexBufferObjectManager());
			text1_1.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color
							.argb(255, 1, 243, 0)));
			text1_1.setTag(TEXT1_TAG);

			Text text2 = new Text(180, 93, sFont_white, "再充值",bga.getVertexBufferObjectManager());
			Text text2_1 = new Text(180 + text2.getWidth(), 93, sFont_green,
					"100", 100, bga.getVertexBufferObjectManager());
			text2_1.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color
							.argb(255, 1, 243, 0)));
			text2_1.setTag(TEXT2_TAG);
			// Chains each segment after the previous one's width, so the sentence reads as one
			// line; updata repeats this chaining after changing the texts.
			Text text3 = new Text(180 + text2.getWidth() + text2_1.getWidth(), 93, sFont_white, "元宝可成为",bga.getVertexBufferObjectManager());
					text3.setTag(TEXT2_2TAG);
			Text text3_1 = new Text(180 + text2.getWidth() + text2_1.getWidth()
					+ text3.getWidth(), 93, sFont_green, "VIP2",
					100,bga.getVertexBufferObjectManager());
			text3_1.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color
							.argb(255, 1, 243, 0)));
			text3_1.setTag(TEXT3_TAG);
			// Capacity 3000 leaves room for the multi-line privilege bodies that updata and the
			// level buttons write into this text.
			Text text4 = new Text(
					180,
					157,
					sFont_white,
					"活动期间,亲们每日充值只要累计达到以\n下任意条件即可获得相对应的丰富好礼哦\n！且累计充值金额只对当天有效！(每天0\n点刷新累计充值金额)", 3000,bga.getVertexBufferObjectManager());
			Text text5 = new Text(180, 135, sFont_yellow, "VIP特权介绍:", 100,bga.getVertexBufferObjectManager());
			text5.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color
							.argb(255, 252, 242, 0)));
			text4.setTag(TEXT4_TAG);
			text5.setTag(TEXT5_TAG);
			TextureRegion huangse_tr=cdo.getTr_btn_orange_85x37();
			ButtonSprite kuaisu_sp=new ButtonSprite(400, 76, huangse_tr, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					// Pulses the button from scale 1.0 to 1.2 and back, 0.1 s each way, around its
					// centre.
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.2f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
			        		  new ScaleAtModifier(0.1f, 1.2f, 1.0f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					// Sound plays only when the sound setting is 0, then the recharge flow starts.
					if(SettingOptions.getInstance(bga).getSoundState() == 0){
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					PayUtil.startRecharge(bga);
				}
			});
			Text text_kuaisu=new Text(180, 70, sFont_white, "充值",bga.getVertexBufferObjectManager());
			// Centres the label inside the button; the 180,70 passed to the constructor is
			// overwritten here.
			text_kuaisu.setPosition((kuaisu_sp.getWidth()-text_kuaisu.getWidth())/2, (kuaisu_sp.getHeight()-text_kuaisu.getHeight())/2);
			kuaisu_sp.attachChild(text_kuaisu);
			mlLayer.attachChild(bg);
			hud.attachChild(mlLayer);
			mlLayer.attachChild(quan);
			// 精灵绑定
			bg.attachChild(bg_icon_sp);
			bg.attachChild(colse_sp);
			bg.attachChild(bg_tit_sp);
			
			bg.attachChild(text1);
			bg.attachChild(text1_1);
			bg.attachChild(text2_1);
			bg.attachChild(text3_1);
			bg.attachChild(text4);
			bg.attachChild(text2);
			bg.attachChild(text3);
			bg.attachChild(text5);
			bg.attachChild(kuaisu_sp);

			// 接触触摸事件
			regist(hud, mlLayer);
			regist(hud, colse_sp);
			regist(hud, kuaisu_sp);
			
			islive = true;
		}
	}
	/**
	 * Does nothing unless Creatui has built the UI. The yuan text takes the next level's price,
	 * and the current level is shown as next level minus one, so a next level of 5 shows VIP4.
	 */
	public void updata(VipInfo frilist){
		if(mlLayer!=null){
		Text text1 = (Text) bg.getChildByTag(TEXT1_TAG);
		Text text2 = (Text) bg.getChildByTag(TEXT2_TAG);
		Text text2_2= (Text) bg.getChildByTag(TEXT2_2TAG);
		Text text3 = (Text) bg.getChildByTag(TEXT3_TAG);
		// TEXT5_TAG holds the heading text and TEXT4_TAG the long body text, so the local names
		// are swapped against the tags.
		Text text4 = (Text) bg.getChildByTag(TEXT5_TAG);
		Text text5 = (Text) bg.getChildByTag(TEXT4_TAG);
		int vip=frilist.getNext_level()-1;
		text1.setText("VIP"+vip);
		text2.setText(frilist.getNext_level_yuanbao()+"");
		// Moves the trailing segments after the new price width, so a longer amount pushes them
		// right.
		text2_2.setX(text2.getWidth()+text2.getX());
		text3.setText("VIP"+frilist.getNext_level());
		text3.setX(text2_2.getX()+text2_2.getWidth());
		text4.setText(frilist.getTitle());
		String info=frilist.getBody();
		// The body uses '|' as a line separator; for example "a|b" becomes "a\nb\n".
		String []info1=info.split("\\|");
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < info1.length; i++) {
			sb.append(info1[i]+"\n");
		}
		
		text5.setText(sb);
		ArrayList<Viptequan> list=frilist.getList();
		this.list=list;
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		ScrollEntity clip = new ScrollEntity(30, 60, 143, 312, mCScreenSize,
				hud);
		clip.setEnableVerticalScroll(true);
		TextureRegion btn_up = btn_trlibLibrary.get(0);
		TextureRegion btn_down = btn_trlibLibrary.get(1);
		for (int i = 0; i < list.size(); i++) {
			Viptequan mvip=list.get(i);
			String vipString="VIP"+mvip.getId();
			
			// Stacks buttons with a 4 px gap: with 44 px tall buttons, button 0 sits at y 0 and
			// button 1 at y 48.
			ButtonSprite chakan_btn = new ButtonSprite(0, i
					* (btn_up.getHeight() + 4), btn_up, btn_down,
					btn_down, bga.getVertexBufferObjectManager(),
					chakan_btnlistner);

			Text chakan_text = new Text(20, 138, sFont_white, vipString, 100,bga.getVertexBufferObjectManager());
			chakan_text.setPosition(
					(btn_up.getWidth() - chakan_text.getWidth()) / 2,
					(btn_up.getHeight() - chakan_text.getHeight()) / 2);

			chakan_btn.attachChild(chakan_text);
			
			clip.attachScrollChild(chakan_btn);
			// The tag is the item's id, and the listener later reads list index id-1, so ids are
			// expected to run 1, 2, 3 in list order.
			chakan_btn.setTag(mvip.getId());
			btnAreas.add(chakan_btn);
		}
		bg.attachChild(clip);
		
		// 接触触摸事件
		regist(hud, clip);
		// Clears the layer's dim and hides the spinning ring once data has arrived.
		mlLayer.setAlpha(0);
		quan.setVisible(false);
		}
	}
	public void regist(Scene mscene, ITouchArea mITouchArea) {
		mscene.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}

	/**
	 * Unregisters all recorded areas and then the layer, deletes the layer under the engine lock
	 * and resets state, so Creatui can rebuild.
	 */
	public void close() {
		unregist();

		hud.unregisterTouchArea(mlLayer);
		Delect(mEngine, mlLayer);
		// 移除场景中添加的精灵
		islive = false;
		mlLayer = null;
	}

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
	 * Toggles the popup. When live, it removes bg and the layer and unregisters touch areas. Otherwise it builds
	 * the UI.
	 */
	public void isvisible() {
		if (islive) {
			Delect(mEngine, bg);
			Delect(mEngine, mlLayer);
			mlLayer = null;
			islive = false;
			unregist();
		} else {
			Creatui();
		}
	}

	/**
	 * Detaching and disposing while holding the engine lock keeps the update thread from touching
	 * the entity halfway through removal.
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
	
	/**
	 * Acts like a radio group. Every level button is re-enabled, the clicked one is disabled, and
	 * its Viptequan at index tag-1 supplies the heading and body. For example, tag 3 reads list
	 * item 2.
	 */
	public ButtonSprite.OnClickListener chakan_btnlistner = new ButtonSprite.OnClickListener() {
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			for(int i=0;i<btnAreas.size();i++){
				((ButtonSprite) btnAreas.get(i)).setEnabled(true);
			}
			pButtonSprite.setEnabled(false);
			Viptequan mvipViptequan=VipTeQuan.this.list.get(pButtonSprite.getTag()-1);
			Text text4 = (Text) bg.getChildByTag(TEXT5_TAG);
			Text text5 = (Text) bg.getChildByTag(TEXT4_TAG);
			text4.setText(mvipViptequan.getTitle());
			String info=mvipViptequan.getBody();
			// The '|'-separated body is turned into one line per part, as in updata.
			String []info1=info.split("\\|");
			StringBuffer sb=new StringBuffer();
			for (int i = 0; i < info1.length; i++) {
				sb.append(info1[i]+"\n");
			}
			Log.i("love", "sb="+sb.length());
			text5.setText(sb);
		}
	};
	/**
	 * Attached to the close button; any click tears the popup down through close.
	 */
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			close();
		}
	};
}
