/*
 * Builds and runs a modal gang-list panel on the game HUD. init loads fonts and four texture
 * regions, Creatui lays out a dimmed 800x480 layer with a spinning indicator, column headers, two
 * action buttons and a hidden message box, and updata then fills a scrollable clip with one row
 * per GangsInfo and hides the spinner. init must run before Creatui and updata, and updata does
 * nothing until Creatui has set mLayer. Row buttons send ConnService requests tagged with the gang
 * id. close cancels the message timer, detaches and disposes the layer under the engine lock and
 * unregisters every touch area recorded by regist.
 */
package com.wl.game.bangpai;

import android.content.Intent;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.GangsInfo;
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
import java.util.Timer;
import java.util.TimerTask;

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

public class BangPai {
	/**
	 * Tags for the two bottom buttons, which share shiyong_btnlistner; that listener branches on
	 * these values to tell them apart.
	 */
	final int CHUANGJIAN_TAG = 1;
	final int KUAISU_TAG = 2;
	Layer mLayer;
	Sprite bg;
	Sprite quan;
	XStrokeFont sFont_yellow;
	XStrokeFont sFont_gold;
	XStrokeFont sFont_white;
	private TexturePackTextureRegionLibrary mTexturePack_shiyong_btn;
	TextureRegion tit_tr = null;
	TextureRegion line_tr = null;
	TextureRegion culine_tr = null;
	TextureRegion btn_tr = null;
	/**
	 * Set true only at the end of Creatui and false by reset and close; isvisible uses it to
	 * decide between closing and building.
	 */
	boolean islive = false;
	BaseGameActivity bga;
	/**
	 * Every touch area registered through regist, kept so unregist can remove them from the HUD;
	 * only reset clears the list itself.
	 */
	ArrayList<ITouchArea> aiAreas;
	Engine mEngine;
	HUD hud;
	Sprite msg_sp;
	Text msg_text;
	TextureRegion msg_tr = null;
	/**
	 * Hides msg_sp three seconds after a message is shown; replaced on each message and cancelled
	 * by close.
	 */
	Timer timer;
	private CommonDataObj cdo;

	public BangPai(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		aiAreas = new ArrayList<ITouchArea>();
	}

	/**
	 * Swaps the HUD and calls reset, which drops the panel references without detaching them from,
	 * or unregistering them on, the previous HUD.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	/**
	 * Forgets the current panel so the next Creatui builds a fresh one; textures are kept, and
	 * unload releases them separately.
	 */
	public void reset() {
		islive = false;
		mLayer = null;
		bg = null;
		this.aiAreas.clear();
	}

	/**
	 * Unloads the textures that init created and nulls each region, so a later Creatui or updata
	 * needs init to run again first.
	 */
	public void unload() {
		if (tit_tr != null) {
			this.tit_tr.getTexture().unload();
			this.tit_tr = null;
		}

		if (line_tr != null) {
			this.line_tr.getTexture().unload();
			this.line_tr = null;
		}

		if (culine_tr != null) {
			this.culine_tr.getTexture().unload();
			this.culine_tr = null;
		}

		if (btn_tr != null) {
			this.btn_tr.getTexture().unload();
			this.btn_tr = null;
		}

	}

	/**
	 * All three font fields get the same shared 18-size font from cdo; colours are set per Text
	 * instead. On an IOException the trace is printed and any regions not yet loaded stay null.
	 */
	public void init() {
		try {
			sFont_yellow = cdo.getFont_18();
			sFont_gold = cdo.getFont_18();
			sFont_white = cdo.getFont_18();
			tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpai/bangpai.png");
			line_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpai/line.png");
			culine_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/line.jpg");
			btn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpai/btn.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing while mLayer exists, so a second call cannot stack a duplicate panel. Relies on
	 * tit_tr and culine_tr from init, and on bga being a GameCityActivity.
	 */
	public void Creatui() {
		if (mLayer == null) {
			// Front-to-back traversal gives the topmost touch area the first chance at a touch, so
			// the buttons above the layer receive taps before the layer does.
			this.hud.setOnAreaTouchTraversalFrontToBack();
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			mLayer.setColor(Color.BLACK);
			// Dims the screen to about 39% black (100 of 255) while the list is loading; updata
			// later drops this to fully transparent.
			mLayer.setAlpha(100 / 255f);
			GameCityActivity gameCityActivity = (GameCityActivity) bga;
			CommonDataObj commonDataObj = gameCityActivity.getCommonDataObj();
			TextureRegion quanRegion = commonDataObj.getTR_quan();
			msg_tr = commonDataObj.getTR_dazuo_bg();
			// Centres the spinner in the 800x480 frame; for a 64-pixel region it lands at (368,
			// 208).
			quan = new Sprite((800 - quanRegion.getWidth()) / 2, (480 - quanRegion.getHeight()) / 2, quanRegion,
					bga.getVertexBufferObjectManager());
			// A loop count of -1 repeats forever: one full counter-clockwise turn per second until
			// updata hides the sprite.
			quan.registerEntityModifier(new SequenceEntityModifier(
					new LoopEntityModifier(new RotationModifier(1f, 0f, -360f), -1)));
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), bga.getVertexBufferObjectManager());
			// Position is computed after construction because the width and height come from the
			// large background region; this centres bg on the 800x480 frame.
			bg.setPosition((800 - bg.getWidth()) / 2, (480 - bg.getHeight()) / 2);
			Sprite bg_tit_sp = new Sprite(39, 29, tit_tr, bga.getVertexBufferObjectManager());

			ButtonSprite icon_sp = new ButtonSprite(463, 16, cdo.getTR_btn_close(), bga.getVertexBufferObjectManager(),
					close_btnlistner);
			Sprite culine_sp = new Sprite(32, 100, culine_tr, bga.getVertexBufferObjectManager());
			Text paimingText = new Text(0, 0, sFont_white, "排名", bga.getVertexBufferObjectManager());
			// Each header is centred on a fixed column x (55, 126, 207, 266, 317); updata centres
			// its row cells on the same x values so columns line up.
			paimingText.setPosition(55 - paimingText.getWidth() / 2, 75);
			paimingText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
			Text bangpaiText = new Text(0, 0, sFont_white, "帮派", bga.getVertexBufferObjectManager());
			bangpaiText.setPosition(126 - bangpaiText.getWidth() / 2, 75);
			bangpaiText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
			Text bangzhuText = new Text(0, 0, sFont_white, "帮主", bga.getVertexBufferObjectManager());
			bangzhuText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
			bangzhuText.setPosition(207 - bangzhuText.getWidth() / 2, 75);
			Text dengjiText = new Text(0, 0, sFont_white, "等级", bga.getVertexBufferObjectManager());
			dengjiText.setPosition(266 - dengjiText.getWidth() / 2, 75);
			dengjiText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
			Text renshuText = new Text(0, 0, sFont_white, "人数", bga.getVertexBufferObjectManager());
			renshuText.setPosition(317 - renshuText.getWidth() / 2, 75);
			renshuText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
			// Centred inside bg rather than the screen, because it is attached to bg in updata.
			msg_sp = new Sprite((bg.getWidth() - msg_tr.getWidth()) / 2, (bg.getHeight() - msg_tr.getHeight()) / 2,
					msg_tr, bga.getVertexBufferObjectManager());
			msg_text = new Text(0, 0, sFont_gold, "系统已帮您随机申请一个帮派", bga.getVertexBufferObjectManager());
			msg_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 244, 250, 4)));
			msg_text.setPosition((msg_tr.getWidth() - msg_text.getWidth()) / 2, 47);
			msg_sp.attachChild(msg_text);
			// Hidden until a button handler shows a message; the text is rewritten on each use.
			msg_sp.setVisible(false);

			// Region 0 is the normal state and region 2 serves as both pressed and disabled.
			ButtonSprite chuangjianbtn = new ButtonSprite(146, 347, cdo.getTP_btn_93x34().get(0), cdo
					.getTP_btn_93x34().get(2), cdo.getTP_btn_93x34().get(2), bga.getVertexBufferObjectManager(),
					shiyong_btnlistner);
			chuangjianbtn.setTag(CHUANGJIAN_TAG);
			Text chuangjian_text = new Text(30, 5, sFont_yellow, "创建帮派", 100, bga.getVertexBufferObjectManager());
			chuangjian_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 236, 143)));
			chuangjian_text.setPosition((chuangjianbtn.getWidth() - chuangjian_text.getWidth()) / 2,
					(chuangjianbtn.getHeight() - chuangjian_text.getHeight()) / 2);
			chuangjianbtn.attachChild(chuangjian_text);
			ButtonSprite kuaisubtn = new ButtonSprite(295, 347, cdo.getTP_btn_93x34().get(0), cdo
					.getTP_btn_93x34().get(2), cdo.getTP_btn_93x34().get(2), bga.getVertexBufferObjectManager(),
					shiyong_btnlistner);
			kuaisubtn.setTag(KUAISU_TAG);
			Text kuaisu_text = new Text(30, 5, sFont_yellow, "快速加入", 100, bga.getVertexBufferObjectManager());
			kuaisu_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 236, 143)));
			kuaisu_text.setPosition((kuaisubtn.getWidth() - chuangjian_text.getWidth()) / 2,
					(kuaisubtn.getHeight() - chuangjian_text.getHeight()) / 2);
			kuaisubtn.attachChild(kuaisu_text);

			// Attach order sets draw order: the layer first, then bg and the spinner on top of it,
			// with headers, buttons, the divider and the title all drawn as children of bg.
			hud.attachChild(mLayer);
			mLayer.attachChild(bg);
			mLayer.attachChild(quan);
			bg.attachChild(paimingText);
			bg.attachChild(bangpaiText);
			bg.attachChild(bangzhuText);
			bg.attachChild(dengjiText);
			bg.attachChild(renshuText);

			bg.attachChild(kuaisubtn);
			bg.attachChild(chuangjianbtn);

			bg.attachChild(culine_sp);

			bg.attachChild(icon_sp);
			bg.attachChild(bg_tit_sp);
			// The layer is recorded along with the three buttons so that unregist removes all four
			// from the HUD together.
			regist(hud, mLayer);
			regist(hud, chuangjianbtn);
			regist(hud, kuaisubtn);
			regist(hud, icon_sp);

			islive = true;
		}
	}

	/**
	 * Does nothing when Creatui has not run or close has cleared mLayer. Needs line_tr, culine_tr
	 * and btn_tr from init, and a non-null info list; an empty list leaves the clip empty.
	 */
	public void updata(ArrayList<GangsInfo> info) {
		if (mLayer != null) {
			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);

			// The clip starts at y 108, just below the divider at y 100, and shows 211 pixels of
			// rows; its width is the divider width plus its 32-pixel left offset.
			ScrollEntity clip = new ScrollEntity(0, 108, (int) culine_tr.getWidth()+32, 211, mCScreenSize, hud);
			clip.setEnableVerticalScroll(true);

			for (int i = 0; i < info.size(); i++) {
				GangsInfo gangsInfo = info.get(i);
				Text paimingText = new Text(0, 0, sFont_white, gangsInfo.getRank() + "", bga.getVertexBufferObjectManager());
				paimingText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
				// Rows are 43 pixels apart inside the clip: 115 + i*43 - 105 gives y 10 + 43i, so
				// row 2 sits at 96.
				paimingText.setPosition(55 - paimingText.getWidth() / 2, 115 + i * 43 - 105);

				Text bangpaiText = new Text(0, 0, sFont_white, gangsInfo.getGang_name(),
						bga.getVertexBufferObjectManager());
				bangpaiText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
				bangpaiText.setPosition(126 - bangpaiText.getWidth() / 2, 115 + i * 43 - 105);
				Text bangzhuText = new Text(0, 0, sFont_white, gangsInfo.getFounder(),
						bga.getVertexBufferObjectManager());
				bangzhuText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
				bangzhuText.setPosition(207 - bangzhuText.getWidth() / 2, 115 + i * 43 - 105);
				Text dengjiText = new Text(0, 0, sFont_white, gangsInfo.getLevel() + "",
						bga.getVertexBufferObjectManager());
				dengjiText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
				dengjiText.setPosition(266 - dengjiText.getWidth() / 2, 115 + i * 43 - 105);
				Text renshuText = new Text(0, 0, sFont_white,
						gangsInfo.getPeople() + "/" + gangsInfo.getMax_people(), bga.getVertexBufferObjectManager());
				renshuText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
				renshuText.setPosition(317 - renshuText.getWidth() / 2, 115 + i * 43 - 105);

				// Separator under each row at 44 + 43i, 34 pixels below that row's text.
				Sprite line_sp = new Sprite(32, 149 + i * 43 - 105, line_tr, bga.getVertexBufferObjectManager());

				ButtonSprite shenqing_btn = new ButtonSprite(350, 110 + i * 43 - 105, btn_tr,
						bga.getVertexBufferObjectManager(), shenqing_btnlistner);
				// The gang id goes in the tag so the shared listeners can send it to ConnService
				// without looking up the row.
				shenqing_btn.setTag(gangsInfo.getId());
				Text shenqing_text = new Text(20, 138, sFont_white, "申请", 100, bga.getVertexBufferObjectManager());
				shenqing_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
				shenqing_text.setPosition((btn_tr.getWidth() - shenqing_text.getWidth()) / 2,
						(btn_tr.getHeight() - shenqing_text.getHeight()) / 2);
				shenqing_btn.attachChild(shenqing_text);

				ButtonSprite chakan_btn = new ButtonSprite(420, 110 + i * 43 - 105, btn_tr,
						bga.getVertexBufferObjectManager(), chakan_btnlistner);
				chakan_btn.setTag(gangsInfo.getId());
				Text chakan_text = new Text(20, 138, sFont_white, "查看", 100, bga.getVertexBufferObjectManager());
				chakan_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 254, 245, 183)));
				chakan_text.setPosition((btn_tr.getWidth() - shenqing_text.getWidth()) / 2,
						(btn_tr.getHeight() - shenqing_text.getHeight()) / 2);
				chakan_btn.attachChild(chakan_text);

				clip.attachScrollChild(line_sp);

				clip.attachScrollChild(shenqing_btn);
				clip.attachScrollChild(chakan_btn);
				clip.attachScrollChild(paimingText);
				clip.attachScrollChild(bangpaiText);
				clip.attachScrollChild(bangzhuText);
				clip.attachScrollChild(dengjiText);
				clip.attachScrollChild(renshuText);
			}

			// msg_sp is attached after the clip so the message box draws above the rows.
			bg.attachChild(clip);
			bg.attachChild(msg_sp);
			regist(hud, clip);
			// Once data has arrived the dimming is removed and the spinner hidden, which marks the
			// end of loading.
			mLayer.setAlpha(0);
			quan.setVisible(false);

		}
	}

	/**
	 * Handles both bottom buttons by tag. Create toggles the separate creation panel. Quick join
	 * shows a message for three seconds, and any other tag just plays a scale pulse.
	 */
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pButtonSprite.getTag() == CHUANGJIAN_TAG) {
				GameCityActivity gac = (GameCityActivity) bga;
				CreatBangPai mCreatBangPai = gac.getCityScene().getmCreatBangPai();
				mCreatBangPai.isvisible();
			} else if (pButtonSprite.getTag() == KUAISU_TAG) {
				// Cancelling the previous timer keeps an earlier three-second hide from cutting
				// the new message short.
				if (timer != null)
					timer.cancel();
				msg_text.setText("系统已帮您随机申请一个帮派");
				msg_sp.setVisible(true);
				timer = new Timer();
				// TimerTask runs on the Timer's own background thread, not on the engine update
				// thread.
				timer.schedule(new TimerTask() {
					public void run() {
						msg_sp.setVisible(false);
					}
				}, 3000);
				if (!msg_sp.isVisible())
					timer.cancel();
			} else {
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.10f, 1.0f, 1.2f,
						pButtonSprite.getWidth() / 2f, pButtonSprite.getHeight() / 2f), new ScaleAtModifier(0.10f,
						1.2f, 1.0f, pButtonSprite.getWidth() / 2f, pButtonSprite.getHeight() / 2f)));
			}
		}
	};
	/**
	 * Pulses the button, asks ConnService for details of the gang whose id is in the tag, and
	 * opens the LookBang panel at once while the request is still pending.
	 */
	public ButtonSprite.OnClickListener chakan_btnlistner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.10f, 1.0f, 1.2f,
					pButtonSprite.getWidth() / 2f, pButtonSprite.getHeight() / 2f), new ScaleAtModifier(0.10f, 1.2f,
					1.0f, pButtonSprite.getWidth() / 2f, pButtonSprite.getHeight() / 2f)));

			Intent i = new Intent(bga, ConnService.class);
			i.putExtra("ServiceAction", "LookGangAction");
			i.putExtra("id", pButtonSprite.getTag());
			bga.startService(i);

			GameCityActivity ga = (GameCityActivity) bga;
			LookBang lb = ga.getCityScene().getmLookBang();
			lb.Creatui();
		}
	};
	/**
	 * Plays the close sound only when the sound setting reads 0, then closes the panel.
	 */
	public ButtonSprite.OnClickListener close_btnlistner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			SettingOptions instance = SettingOptions.getInstance(bga);
			if(instance.getSoundState()==0){
				((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
			}
			
			close();
		}
	};
	/**
	 * Pulses the button, sends a join request for the tagged gang id through ConnService, and
	 * shows a waiting message that hides itself after three seconds.
	 */
	public ButtonSprite.OnClickListener shenqing_btnlistner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.10f, 1.0f, 1.2f,
					pButtonSprite.getWidth() / 2f, pButtonSprite.getHeight() / 2f), new ScaleAtModifier(0.10f, 1.2f,
					1.0f, pButtonSprite.getWidth() / 2f, pButtonSprite.getHeight() / 2f)));

			Intent i = new Intent(bga, ConnService.class);
			i.putExtra("ServiceAction", "JoinGangAction");
			i.putExtra("id", pButtonSprite.getTag());
			bga.startService(i);

			if (timer != null)
				timer.cancel();
			msg_text.setText(" 正在申请帮派,请等待审核！");
			msg_sp.setVisible(true);
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					msg_sp.setVisible(false);
				}
			}, 3000);
			if (!msg_sp.isVisible())
				timer.cancel();
		}
	};

	/**
	 * Timer first, so no pending task touches msg_sp after the panel is disposed. Fields are
	 * nulled last so the next Creatui rebuilds the panel from scratch.
	 */
	public void close() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		Delect(mEngine, mLayer);
		islive = false;
		unregist();
		mLayer = null;
		bg = null;
	}

	/**
	 * Registers on the given scene and records the area, so every registration can be undone by
	 * unregist.
	 */
	public void regist(Scene mscene, ITouchArea mITouchArea) {
		mscene.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}

	/**
	 * Removes the recorded areas from the current hud field, so it should be the same HUD they
	 * were registered on.
	 */
	public void unregist() {
		for (ITouchArea mITouchArea : aiAreas) {
			hud.unregisterTouchArea(mITouchArea);
		}
	}

	/**
	 * Reports islive, which is true only between a completed Creatui and the next close or reset.
	 */
	public boolean isshow() {
		return islive;
	}

	/**
	 * Toggle: a live panel is closed, otherwise it is built and the gang rows are filled in.
	 * islive becomes true only in Creatui.
	 */
	public void isvisible(ArrayList<GangsInfo> info) {
		if (islive)
			close();
		else {
			Creatui();
			updata(info);
		}
	}

	/**
	 * The engine lock keeps the update thread from stepping the entity while it is detached and
	 * disposed. A null entity is ignored, and the dispose check avoids disposing twice.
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
