/*
 * Builds and tears down a HUD dialog for creating a gang: the player types a name into an edit
 * field, and confirming starts ConnService with the action "CreatGangAction" and that name. init
 * loads the fonts and textures, and it must run before Creatui, which reads tit_tr, line_tr and
 * edit_tr and casts the activity to GameCityActivity. Creatui attaches a full-screen Layer holding
 * the background and its children, registers touch areas and sets islive. close and isvisible
 * detach and dispose that layer under the engine lock and unregister touch areas. Both buttons
 * share one listener, which branches on the tag, then closes the dialog and clears the edit text.
 */
package com.wl.game.bangpai;

import android.content.Intent;
import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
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

public class CreatBangPai {
	Sprite bg;
	TextureRegion background_tr = null;
	TextureRegion tit_tr = null;
	TextureRegion line_tr = null;
	TextureRegion edit_tr = null;
	TextureRegion btn_tr = null;
	XStrokeFont sFont_yellow;
	XStrokeFont sFont_red;
	XStrokeFont sFont_white;
	Layer mlLayer;
	CustomEditText et_name;
	boolean islive = false;
	/**
	 * Tags tell apart the two buttons that share shiyong_btnlistner.
	 */
	final int SURE_TAG = 1;
	final int QUXIAO_TAG = 2;
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (pButtonSprite.getTag() == SURE_TAG) {

				Intent i = new Intent(bga, ConnService.class);
				i.putExtra("ServiceAction", "CreatGangAction");
				// The name is whatever et_name holds at the moment of the click.
				i.putExtra("name", et_name.getText());

				bga.startService(i);

			} else if (pButtonSprite.getTag() == QUXIAO_TAG) {

			}
			// close runs for every click, whichever tag the button has, so cancel needs no code of
			// its own.
			close();
			// The field is cleared later, on the Android UI thread via runOnUiThread, after the
			// layer has already been disposed.
			bga.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					et_name.setText("");
				}
			});

		}
	};
	Engine mEngine;
	HUD hud;
	BaseGameActivity bga;
	private CommonDataObj cdo;
	/**
	 * Holds the touch areas registered by Creatui so that unregist can walk them.
	 */
	ArrayList<ITouchArea> aiAreas;

	public CreatBangPai(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		aiAreas = new ArrayList<ITouchArea>();
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
		// reset only clears the flag; it detaches nothing.
		reset();
	}

	public void reset() {
		islive = false;
	}

	/**
	 * Frees only the three textures that init loaded, and nulls each one so a repeated unload
	 * skips it; background_tr comes from cdo and is left alone.
	 */
	public void unload() {
		if (tit_tr != null) {
			tit_tr.getTexture().unload();
			tit_tr = null;
		}
		if (line_tr != null) {
			line_tr.getTexture().unload();
			line_tr = null;
		}
		if (edit_tr != null) {
			edit_tr.getTexture().unload();
			edit_tr = null;
		}

	}

	public void init() {
		try {
			// All three font fields are filled from cdo.getFont_18(), and each Text gets its
			// colour from setColor; only sFont_white is loaded here.
			sFont_yellow = cdo.getFont_18();
			sFont_red = cdo.getFont_18();
			sFont_white = cdo.getFont_18();
			sFont_white.load();
			tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/chuangjianbangpai/chuanjian_tit.png");
			line_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/chuangjianbangpai/line.jpg");
			edit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/chuangjianbangpai/edit.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void Creatui() {
		mlLayer = new Layer(0, 0,
				800, 480,
				bga.getVertexBufferObjectManager(), hud, mEngine);
		
		// The activity must be a GameCityActivity, or this cast throws ClassCastException.
		GameCityActivity gca = (GameCityActivity)bga;
		
		MyEditText myEditText = gca.getMyEditText();
		et_name = new CustomEditText(67, 58, edit_tr, edit_tr, sFont_white, "",
				7, bga.getVertexBufferObjectManager(),bga);
		et_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
						242, 232, 171)));		
		
		et_name.setMyEditText(myEditText);
		background_tr = cdo.getTR_award_bg();
		// Centres the background on the 800x480 screen; a 400-wide image, for example, gets x =
		// (800-400)/2 = 200.
		bg = new Sprite(
				(800 - background_tr.getWidth()) / 2,
				(480 - background_tr.getHeight()) / 2,
				background_tr, bga.getVertexBufferObjectManager());

		Sprite bg_tit_sp = new Sprite(14, 17, tit_tr, bga
				.getVertexBufferObjectManager());

		Sprite culine_sp = new Sprite(22, 111, line_tr, bga
				.getVertexBufferObjectManager());

		ButtonSprite chuangjianbtn = new ButtonSprite(0, 0, cdo
				.getTP_btn_93x34().get(0),
				cdo.getTP_btn_93x34().get(2),
				cdo.getTP_btn_93x34().get(2),
				bga.getVertexBufferObjectManager(), shiyong_btnlistner);

		// The two buttons form a pair 2w+10 wide, centred on background width W: confirm sits at
		// (W-10-2w)/2 and cancel 10+w to its right. For W=500 and w=93, confirm lands at 152 and
		// cancel at 255.
		chuangjianbtn.setPosition((background_tr.getWidth() - 10 - chuangjianbtn.getWidth() * 2)/2+10+chuangjianbtn.getWidth(), 191);
		
		chuangjianbtn.setTag(QUXIAO_TAG);
		Text chuangjian_text = new Text(30, 5, sFont_yellow, "取消", 100,
				bga.getVertexBufferObjectManager());
		chuangjian_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color
				.argb(255, 255, 236, 143)));
		// Centres the label inside its button.
		chuangjian_text.setPosition(
				(chuangjianbtn.getWidth() - chuangjian_text.getWidth()) / 2,
				(chuangjianbtn.getHeight() - chuangjian_text.getHeight()) / 2);
		chuangjianbtn.attachChild(chuangjian_text);

		ButtonSprite kuaisubtn = new ButtonSprite(0, 0, cdo.getTP_btn_93x34()
				.get(0), cdo
				.getTP_btn_93x34().get(2), cdo
				.getTP_btn_93x34().get(2),
				bga.getVertexBufferObjectManager(), shiyong_btnlistner);
		kuaisubtn.setPosition((background_tr.getWidth() - 10 - kuaisubtn.getWidth() * 2)/2, 191);
		kuaisubtn.setTag(SURE_TAG);
		Text kuaisu_text = new Text(30, 5, sFont_yellow, "确定", 100,
				bga.getVertexBufferObjectManager());
		kuaisu_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color
				.argb(255, 255, 236, 143)));
		kuaisu_text.setPosition(
				(kuaisubtn.getWidth() - chuangjian_text.getWidth()) / 2,
				(kuaisubtn.getHeight() - chuangjian_text.getHeight()) / 2);
		kuaisubtn.attachChild(kuaisu_text);

		Text text1 = new Text(0, 0, sFont_white, "创建帮派需要十万铜钱",
				bga.getVertexBufferObjectManager());
		text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
				242, 232, 171)));
		text1.setPosition((background_tr.getWidth() - text1.getWidth()) / 2, 129);

		Text text2 = new Text(0, 0, sFont_red, "成员获得帮贡可增加帮派经验",
				bga.getVertexBufferObjectManager());
		text2.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
				255, 79, 0)));
		text2.setPosition((background_tr.getWidth() - text2.getWidth()) / 2, 155);

		Text text3 = new Text(30, 65, sFont_white, "帮派", bga
				.getVertexBufferObjectManager());
		text3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,
				242, 232, 171)));

		// Children are drawn in the order they are attached, so the line and the title, attached
		// last, are drawn over the others.
		mlLayer.attachChild(bg);
		hud.registerTouchArea(mlLayer);
		hud.attachChild(mlLayer);
		bg.attachChild(text1);
		bg.attachChild(text2);
		bg.attachChild(text3);
		bg.attachChild(et_name);
		bg.attachChild(kuaisubtn);
		bg.attachChild(chuangjianbtn);
		bg.attachChild(culine_sp);
		bg.attachChild(bg_tit_sp);
		// The buttons and the edit field must be registered with the HUD to receive touches.
		hud.registerTouchArea(chuangjianbtn);
		hud.registerTouchArea(kuaisubtn);
		hud.registerTouchArea(et_name);

		aiAreas.add(et_name);
		aiAreas.add(chuangjianbtn);
		aiAreas.add(mlLayer);
		aiAreas.add(kuaisubtn);
		// islive is set only after the build is finished, so isshow reports true only when a full
		// dialog exists.
		islive = true;
	}

	public void close() {
		Delect(mEngine, mlLayer);
		islive = false;
		unregist();
		// The layer is unregistered separately because unregist removes only ButtonSprite entries.
		hud.unregisterTouchArea(mlLayer);
	}

	public void unregist() {
		for (int i = 0; i < aiAreas.size(); i++) {
			// Only ButtonSprite entries pass this check, so the et_name and mlLayer entries are
			// skipped.
			if (aiAreas.get(i) instanceof ButtonSprite) {
				hud.unregisterTouchArea(aiAreas.get(i));
			}
		}
	}

	public boolean isshow() {
		return islive;
	}

	/**
	 * Toggles the dialog: it builds it when hidden and tears down the layer when shown.
	 */
	public void isvisible() {
		// Repeats the teardown steps of close inline.
		if (islive) {
			Delect(mEngine, mlLayer);
			islive = false;
			unregist();
			hud.unregisterTouchArea(mlLayer);
		} else {
			Creatui();
		}
	}

	// 移除精灵
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// Holding the engine lock keeps the detach and dispose from overlapping the engine's
			// update and draw pass.
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			// dispose is skipped for an entity that has already been disposed.
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
