/*
 * Shows a modal gift-code popup on the HUD: a half-transparent black full-screen layer with a
 * centred background holding a title icon, two explanation texts, a text input bound to the
 * activity's MyEditText, and a confirm button. loadData must run before showUI, which reads the
 * font and regions it fills; unload frees only the two textures loaded from assets. showUI returns
 * early while layer is non-null, and touching the layer calls deleteSelf, which unregisters every
 * recorded touch area, disposes the layer and nulls it so the popup can open again. The confirm
 * button's handler only writes a log line.
 */
package com.wl.game.task;

import android.graphics.Color;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * 兑换礼品管理界面
 * 
 */
public class ExchangePresentUI {
	/**
	 * Touch areas this popup registered on the hud, removed together in unregisterOnTouch.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private Engine mEngine;
	private HUD hud;
	private BaseGameActivity bga;
	private TextureRegion tr_bg;
	private TextureRegion tr_icon; // 上面小标题背景图
	private TextureRegion xiaoline_tr;
	/**
	 * Entries 0 and 1 are used as the button's up and pressed images.
	 */
	private TexturePackTextureRegionLibrary tp_btn; // 按钮的资源图
	private Layer layer;

	// 字体
	private XStrokeFont font_18;

	private CommonDataObj cdo;

	// View
	private CustomEditText et_name;

	public ExchangePresentUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;

		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
	}

	/**
	 * An IOException is only printed, leaving that texture and those after it null.
	 */
	public void loadData() {
		try {
			font_18 = cdo.getFont_18();
			tr_bg = cdo.getTR_large_bg_3();
			tp_btn = cdo.getTP_btn_93x34();
			tr_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/task/liquan_icon.png");
			xiaoline_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/chuangjianbangpai/line.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the two textures loaded from assets are unloaded; the regions from cdo are left alone.
	 * Nulling makes a second call a no-op, and loadData must run again before showUI.
	 */
	public void unload() {
		if (tr_icon != null) {
			tr_icon.getTexture().unload();
			tr_icon = null;
		}
		if (xiaoline_tr != null) {
			xiaoline_tr.getTexture().unload();
			xiaoline_tr = null;
		}

	}

	/**
	 * 显示界面
	 */
	public void showUI() {
		// Guards against opening a second popup on top of the first.
		if (layer != null) {
			return;
		}

		layer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),
				hud, mEngine);
		layer.setColor(ColorUtils
				.convertARGBPackedIntToColor(Color.argb(255, 0, 0, 0)));
		layer.setAlpha(0.5f); // 设置半透显示
		layer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
			@Override
			public void onLayerTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				deleteSelf();
			}
		});
		hud.attachChild(layer);
		// Registered so taps on the dim area reach the listener above and close the popup.
		registerOnTouch(hud, layer);

		// 背景
		ButtonSprite bg_sp = new ButtonSprite(0, 0, tr_bg,
				bga.getVertexBufferObjectManager());

		// Centres the background and then offsets it 10 px right and down, e.g. a 600x400 texture
		// on the 800x480 layer lands at (110, 50).
		bg_sp.setPosition((layer.getWidth() - bg_sp.getWidth()) / 2 + 10,
				(layer.getHeight() - bg_sp.getHeight()) / 2 + 10);
		registerOnTouch(hud, bg_sp);
		layer.attachChild(bg_sp);

		TextureRegion btn_up_tr, btn_down_tr;
		// 资源
		btn_up_tr = tp_btn.get(0);
		btn_down_tr = tp_btn.get(1);

		// 手机端编辑框

		final MyEditText myEditText = ((GameCityActivity) bga)
				.getMyEditText();
		// Android views must be changed on the UI thread, so the shared edit box is cleared there.
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				myEditText.setText("");

			}
		});

		// Uses the same edit region for both states and holds up to 50 characters; reset runs
		// after binding it to the native edit box.
		et_name = new CustomEditText(50, 140, cdo.getEdit_tr(),
				cdo.getEdit_tr(), font_18, "", 50,
				bga.getVertexBufferObjectManager(), bga);
		et_name.setMyEditText(myEditText);
		et_name.reset();

		registerOnTouch(hud, et_name);
		bg_sp.attachChild(et_name);

		Log.i("test", "tr_icon：" + tr_icon);
		// 最上面小标题图
		Sprite bg_tit_sp = new Sprite(14, 12, tr_icon,
				bga.getVertexBufferObjectManager());
		bg_sp.attachChild(bg_tit_sp);

		// 线一条
		Sprite line_sp = new Sprite(22, 101, xiaoline_tr, bga.getVertexBufferObjectManager());
		bg_sp.attachChild(line_sp);

		// 说明1
		Text text_shuoming1 = new Text(33, 51, font_18, "激活码礼包", 10, bga.getVertexBufferObjectManager());
		text_shuoming1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
		bg_sp.attachChild(text_shuoming1);
		// 说明2
		Text text_shuoming2 = new Text(33, 51, font_18,
				"                       输入激活码可\n获得赠予的道具礼包。", 50, bga.getVertexBufferObjectManager());
		bg_sp.attachChild(text_shuoming2);

		// 第二个字
		Text yellow2_text = new Text(36, 110, font_18, "请输入激活码：", 10,
				bga.getVertexBufferObjectManager());
		yellow2_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color
				.argb(255, 255, 255, 0)));
		// Centred horizontally on the background once the text width is known.
		yellow2_text.setX((bg_sp.getWidth() - yellow2_text.getWidth()) / 2);
		bg_sp.attachChild(yellow2_text);

		// 按钮
		final ButtonSprite btn_sure_sp = new ButtonSprite(0, 190, btn_up_tr,
				btn_down_tr, btn_down_tr, bga.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						Log.i("test", "支付。。。");

					}
				});
		btn_sure_sp.setX((bg_sp.getWidth() - btn_sure_sp.getWidth()) / 2);
		registerOnTouch(hud, btn_sure_sp);

		Text chongzhi_text = new Text(0, 0, font_18, "确定",
				bga.getVertexBufferObjectManager());
		// The label is centred on the up-state texture size.
		chongzhi_text.setPosition(
				(btn_up_tr.getWidth() - chongzhi_text.getWidth()) / 2,
				(btn_up_tr.getHeight() - chongzhi_text.getHeight()) / 2);
		btn_sure_sp.attachChild(chongzhi_text);
		btn_sure_sp.setTag(1);
		bg_sp.attachChild(btn_sure_sp);
	}

	public boolean isShow() {
		return layer != null && layer.isVisible();
	}

	/**
	 * Stops et_name from reacting to its edit listener before the layer is torn down; textures
	 * stay loaded for a later showUI.
	 */
	public void deleteSelf() {
		if (layer != null) {
			if (et_name != null) {
				et_name.ignoreEditListener();
			}

			unregisterOnTouch(hud);
			Delect(mEngine, layer);
			layer = null;

		}
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Unregisters every recorded area and then empties the list so the next showUI starts fresh.
	 */
	private void unregisterOnTouch(Scene scene) {
		Iterator<ITouchArea> it = registerAreas.iterator();
		ITouchArea touch;
		while (it.hasNext()) {
			touch = it.next();
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	/**
	 * 删除实体
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock(); // 加锁
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose(); // 彻底删除对象
			engineLock.unlock(); // 开锁
		}
	}
}
