/*
 * Builds a three-page welcome guide on the HUD and tears it down again. Creatui takes texture
 * regions from the activity's CommonDataObj, lays out sprites and texts on an 800x480 Layer, and
 * registers that layer and a next button as touch areas. Each click of the button moves the page
 * counter `first` from 1 to 2 to 3, swapping which icons and texts are visible, and the click on
 * page 3 calls close. close and the teardown branch of isvisible detach the layer under the engine
 * lock through Delect, clear islive and unregister the touch areas. init must run before Creatui,
 * and the activity passed in must be a GameCityActivity.
 */
package com.wl.game.city;

import android.graphics.Color;

import com.wl.game.customEditSprite.CustomEditText;
import com.wl.layer.Layer;
import com.wl.xfont.XStrokeFont;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class Welcome {
	Sprite award_sp;
	TextureRegion btn_up_trRegion;
	final int SURE_TAG = 1;
	final int QUXIAO_TAG = 2;
	Engine mEngine;
	HUD hud;
	BaseGameActivity bga;
	Layer mlLayer;
	Sprite bg;
	Text text1;
	Text text2;
	Sprite zb1_bg_sp;
	Sprite zb2_bg_sp;
	Sprite zb3_bg_sp;
	Sprite tanhao_sp;
	Sprite wenhao_sp;
	Sprite btn_sp;
	Text text3;
	Text text4;
	private CommonDataObj cdo;
	XStrokeFont sFont_yellow;
	XStrokeFont sFont_green;
	XStrokeFont sFont_white;
	/**
	 * Touch areas registered by Creatui; unregist walks this list but unregisters only the
	 * ButtonSprite entries, so the layer is unregistered separately.
	 */
	ArrayList<ITouchArea> aiAreas;
	CustomEditText et_name;
	/**
	 * Current guide page, 1 to 3; Creatui sets it back to 1 and the button listener advances it.
	 */
	int first = 1;
	/**
	 * True from the end of Creatui until close or the teardown branch of isvisible; isshow reports
	 * it and isvisible toggles on it.
	 */
	boolean islive = false;
	/**
	 * Clearing the list here means areas recorded against the previous HUD are no longer reached
	 * by unregist.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		this.reset();
	}

	/**
	 * Only empties the list; nothing is unregistered from the HUD.
	 */
	public void reset() {
		aiAreas.clear();
	}

	public void unload() {
	}

	public Welcome(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		aiAreas = new ArrayList<ITouchArea>();

	}

	/**
	 * All three fields get the same font object, so the yellow, green and white looks come only
	 * from setColor on each Text; Creatui reads these fields, so this must run first.
	 */
	public void init() {
		sFont_yellow = cdo.getFont_20();
		sFont_green = cdo.getFont_20();
		sFont_white = cdo.getFont_20();
	}

	public void Creatui() {
		mlLayer = new Layer(0, 0, 800, 480,
				bga.getVertexBufferObjectManager(), hud, mEngine);
		GameCityActivity gca = (GameCityActivity) bga;
		CommonDataObj commonDataObj = gca.getCommonDataObj();
		TexturePackTextureRegionLibrary anniuLibrary = commonDataObj
				.getTP_btn_72x38();
		TexturePackTextureRegionLibrary perLibrary = commonDataObj
				.getTP_task_person();
		TexturePackTextureRegionLibrary zhaungbeiLibrary = commonDataObj
				.getTP_zb_icon();
		TexturePackTextureRegionLibrary zhaungbeibgLibrary = commonDataObj
				.getTP_btn_3();
		TexturePackTextureRegionLibrary bottom_bar_Library = commonDataObj
				.getTP_down_bar();
		TextureRegion zb_bg_tRegion = zhaungbeibgLibrary.get(0);
		TextureRegion per_tRegion = perLibrary.get(7);
		btn_up_trRegion = anniuLibrary.get(0);
		TextureRegion btn_down__trRegion = anniuLibrary.get(2);
		TextureRegion tr_bg = commonDataObj.getTR_large_bg_2();
		TextureRegion tr_award = commonDataObj.getTR_award_icon();
		TextureRegion zb1_trRegion = zhaungbeiLibrary.get(0);
		TextureRegion zb2_trRegion = zhaungbeiLibrary.get(55);
		TextureRegion zb3_trRegion = zhaungbeiLibrary.get(44);
		TextureRegion tanhao_trRegion = commonDataObj.getTR_tanhao();
		TextureRegion wenhao_trRegion = commonDataObj.getTR_wenhao();
		TextureRegion anniu_trRegion = bottom_bar_Library.get(3);
		// Centers the background on the 800x480 layer, e.g. a 600x400 region is placed at (100,
		// 40).
		bg = new Sprite((800 - tr_bg.getWidth()) / 2,
				(480 - tr_bg.getHeight()) / 2, tr_bg,
				bga.getVertexBufferObjectManager());
		Sprite per_sp = new Sprite(-24, -31, per_tRegion,
				bga.getVertexBufferObjectManager());
		tanhao_sp = new Sprite(290, 136, tanhao_trRegion,
				bga.getVertexBufferObjectManager());
		tanhao_sp.setVisible(false);
		wenhao_sp = new Sprite(197, 136, wenhao_trRegion,
				bga.getVertexBufferObjectManager());
		wenhao_sp.setVisible(false);
		btn_sp = new Sprite(195, 143, anniu_trRegion,
				bga.getVertexBufferObjectManager());
		btn_sp.setVisible(false);
		award_sp = new Sprite(192, 131, tr_award,
				bga.getVertexBufferObjectManager());
		zb1_bg_sp = new Sprite(197, 175, zb_bg_tRegion,
				bga.getVertexBufferObjectManager());
		// Child coordinates are relative to the slot background, so the icon sits centered inside
		// its slot; all three slots center by the first icon region's size.
		Sprite zb1__sp = new Sprite(
				(zb_bg_tRegion.getWidth() - zb1_trRegion.getWidth()) / 2,
				(zb_bg_tRegion.getHeight() - zb1_trRegion.getHeight()) / 2,
				zb1_trRegion, bga.getVertexBufferObjectManager());
		zb1_bg_sp.attachChild(zb1__sp);
		zb2_bg_sp = new Sprite(267, 175, zb_bg_tRegion,
				bga.getVertexBufferObjectManager());
		Sprite zb2__sp = new Sprite(
				(zb_bg_tRegion.getWidth() - zb1_trRegion.getWidth()) / 2,
				(zb_bg_tRegion.getHeight() - zb1_trRegion.getHeight()) / 2,
				zb2_trRegion, bga.getVertexBufferObjectManager());
		zb2_bg_sp.attachChild(zb2__sp);
		zb3_bg_sp = new Sprite(337, 175, zb_bg_tRegion,
				bga.getVertexBufferObjectManager());
		Sprite zb3__sp = new Sprite(
				(zb_bg_tRegion.getWidth() - zb1_trRegion.getWidth()) / 2,
				(zb_bg_tRegion.getHeight() - zb1_trRegion.getHeight()) / 2,
				zb3_trRegion, bga.getVertexBufferObjectManager());
		zb3_bg_sp.attachChild(zb3__sp);
		// The 100 passed to each Text is its character capacity, so any later setText string must
		// fit within 100 characters.
		text1 = new Text(198, 20, sFont_yellow, "欢迎您穿越来到封神路,小烧\n"
				+ "愿成为您的贴身小秘书,以下\n" + "几段引导,看完就会有丰富奖\n"
				+ "励哦！", 100, bga.getVertexBufferObjectManager());
		text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
				255, 236, 143)));
		text2 = new Text(198, 20, sFont_green, "奖励元宝：", 100,
				bga.getVertexBufferObjectManager());
		text2.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
				2, 222, 22)));
		// The amount text is placed right after the label by adding text2's width, so icon, label
		// and amount read as one row at y 138.
		text2.setPosition(193 + tr_award.getWidth(), 138);
		text3 = new Text(198, 20, sFont_white, "10", 100,
				bga.getVertexBufferObjectManager());
		text3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
				242, 232, 171)));
		text3.setPosition(193 + tr_award.getWidth() + text2.getWidth(), 138);
		text4 = new Text(198, 20, sFont_white, "下一页", 100,
				bga.getVertexBufferObjectManager());
		text4.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
				242, 232, 171)));
		// Pressed and disabled states share the same region; clicks go to shiyong_btnlistner.
		ButtonSprite btm = new ButtonSprite(411, 187, btn_up_trRegion,
				btn_down__trRegion, btn_down__trRegion,
				bga.getVertexBufferObjectManager(), shiyong_btnlistner);
		// Centers the label in the button, e.g. a 72-wide button and a 40-wide label give x = 16.
		text4.setPosition(
				(btn_up_trRegion.getWidth() - text4.getWidth()) / 2,
				(btn_up_trRegion.getHeight() - text4.getHeight()) / 2);
		btm.attachChild(text4);
		mlLayer.attachChild(bg);
		bg.attachChild(per_sp);
		bg.attachChild(text1);
		bg.attachChild(text2);
		bg.attachChild(text3);
		bg.attachChild(tanhao_sp);
		bg.attachChild(wenhao_sp);
		bg.attachChild(btn_sp);
		bg.attachChild(award_sp);
		bg.attachChild(zb1_bg_sp);
		bg.attachChild(zb2_bg_sp);
		bg.attachChild(zb3_bg_sp);
		bg.attachChild(btm);
		hud.registerTouchArea(mlLayer);
		hud.registerTouchArea(btm);
		hud.attachChild(mlLayer);
		// Recorded so unregist can find the button later.
		aiAreas.add(mlLayer);
		aiAreas.add(btm);
		first = 1;
		islive=true;
	}

	// Steps through the guide pages; the last page closes the dialog.
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Page 1 to 2: hides the reward icon, the three item slots and the reward texts, and
			// shows the exclamation and question icons.
			if (first == 1) {
				text1.setText("直接点击屏幕右上角的问号或感\n"
						+ "叹号,它将指引你接受任务和完\n"
						+ "成任务.很简单吧~快来认识认识\n" + "这俩个图标吧！");
				award_sp.setVisible(false);
				zb1_bg_sp.setVisible(false);
				zb2_bg_sp.setVisible(false);
				zb3_bg_sp.setVisible(false);
				text2.setVisible(false);
				text3.setVisible(false);
				tanhao_sp.setVisible(true);
				wenhao_sp.setVisible(true);
				first = 2;
			} else if (first == 2) {
				tanhao_sp.setVisible(false);
				wenhao_sp.setVisible(false);
				btn_sp.setVisible(true);
				text1.setText("屏幕右下角的加号图标将为您展\n"
						+ "开更多功能,随着您等级不断提\n"
						+ "升,功能会越来越多哦~快来一起\n" + "体验美妙的仙侠世界吧！");
				text4.setText("关闭");
				text4.setPosition(
						(btn_up_trRegion.getWidth() - text4.getWidth()) / 2,
						(btn_up_trRegion.getHeight() - text4.getHeight()) / 2);
				first = 3;
			}

			else if (first == 3) {

				// first stays 3 here; only the next Creatui resets it to 1.
				close();
			}

		}

	};

	/**
	 * Teardown order: detach and dispose the layer, mark it hidden, unregister the button areas,
	 * then the layer, and drop the reference.
	 */
	public void close() {
		Delect(mEngine, mlLayer);
		islive = false;
		unregist();
		hud.unregisterTouchArea(mlLayer);
		mlLayer = null;

	}

	public void unregist() {
		for (int i = 0; i < aiAreas.size(); i++) {
			if (aiAreas.get(i) instanceof ButtonSprite) {
				hud.unregisterTouchArea(aiAreas.get(i));
			}
		}
	}

	public boolean isshow() {

		return islive;

	}

	/**
	 * Toggles the dialog: when shown it runs the same teardown as close, otherwise it rebuilds it
	 * with Creatui without calling init again.
	 */
	public void isvisible() {

		if (islive) {

			Delect(mEngine, mlLayer);

			islive = false;

			unregist();
			hud.unregisterTouchArea(mlLayer);
			mlLayer = null;

		} else {

			Creatui();

		}
	}

	/**
	 * Does nothing for a null entity; the engine lock is held so that detaching and disposing
	 * happen while the engine is not updating the scene, and dispose is skipped for an entity that
	 * is already disposed.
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
