/*
 * Builds a detail panel for a consumable item held in a bag cell. It always shows a sell button
 * and shows a use button only outside chat. The constructor stores the activity, cell, scene,
 * engine and chat flag, then addContent reads the item and lays out its name, an empty attribute
 * line, its description and the centred icon before attaching and registering the buttons. Both
 * buttons lead to btn_listener, which sends Items.use or deleteGoods intents to ConnService and
 * empties the cell. delelteSelf unregisters the recorded touch areas, and Delect detaches and
 * disposes the panel under the engine lock.
 */
package com.wl.game.goods;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.wl.game.bag.BagGezi;
import com.wl.game.bag.BagUI;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.BagGoodsDaojvInfo;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.scrollEntity.FlipEntity;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.SettingOptions;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

/**
 * 游戏内物品显示界面-用来做消耗物品
 * 
 * @Description: 游戏内物品显示界面-用来做消耗物品
 */
public class DaojvUI extends GoodsShowUI {
	/**
	 * The Context for intents and, by cast, the GameCityActivity that supplies the sound data, the
	 * city scene and its dialog.
	 */
	private BaseGameActivity bga;
	private SocketData gameData;
	private BagGoodsDaojvInfo goodsInfo;
	/**
	 * Records every touch area this panel registered on scene, so none is registered twice and
	 * delelteSelf can unregister each one.
	 */
	private ArrayList<ITouchArea> registerTouchs;// 注册过的list
	private BagGezi bagGezi;
	@SuppressWarnings("unused")
	private BagUI bagUI;
	private Scene scene;
	private Engine mEngine;
	/**
	 * True when the panel opens from chat. The use button is then neither attached nor registered,
	 * and the sell button keeps its shifted starting x.
	 */
	private boolean ischat = false;

	@SuppressWarnings({ "null", "unused" })
	public DaojvUI(float pX, float pY, TextureRegion mTR_BG,
			TextureRegion mTR_kuang, TextureRegion mTR_line,
			TextureRegion mTR_btn, TextureRegion mTR_btn_press,
			TextureRegion mTR_goods,

			Font Font_lanseda, Font Font_lansexiaon, Font Font_chengse,
			Font btn_font, BagGezi bagGezi, BagUI bagUI, long id,
			BaseGameActivity bga, Engine mEngine, Scene scene,
			boolean ischat) {
		super(pX, pY, mTR_BG, bga.getVertexBufferObjectManager());
		this.bga = bga;
		this.bagGezi = bagGezi;
		this.ischat = ischat;
		this.scene = scene;
		this.mEngine = mEngine;
		this.bagUI = bagUI;
		gameData = SocketData.getInstance();
		registerTouchs = new ArrayList<ITouchArea>();
		// Runs after ischat, scene and registerTouchs are set, since the button layout and
		// registration depend on all three.
		addContent(mTR_kuang, mTR_line, mTR_btn, mTR_btn_press, mTR_goods,
				Font_lanseda, Font_lansexiaon, Font_chengse, btn_font, bagGezi,
				bga.getVertexBufferObjectManager());
	}

	private void addContent(TextureRegion mTR_kuang, TextureRegion mTR_line,
			TextureRegion mTR_btn, TextureRegion mTR_btn_press,
			TextureRegion mTR_goods,

			Font Font_lanseda, Font Font_lansexiaon, Font Font_chengse,
			Font btn_font, BagGezi bagGezi,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		GoodsInfo goodsInfoTmp = bagGezi.getBagGoodsInfo();

		// An empty cell or an item of another type leaves only the background; goodsInfo stays
		// null and no buttons exist to click or unregister.
		if (goodsInfoTmp == null) {
			return;
		}
		if (goodsInfoTmp instanceof BagGoodsDaojvInfo) {
			goodsInfoTmp = (BagGoodsDaojvInfo) goodsInfoTmp;
		} else {
			return;
		}

		goodsInfo = (BagGoodsDaojvInfo) goodsInfoTmp;

		// Consumables carry no bonus here, so the attribute text is created empty and the slot
		// between name and description stays blank.
		String attr = "";

		String name = ((BagGoodsDaojvInfo) goodsInfo).getName();

		String note = ((BagGoodsDaojvInfo) goodsInfo).getNote();

		Text textName = new Text(12, 12, Font_lanseda, name,
				pVertexBufferObjectManager);
		textName.setColor(ColorUtils.convertARGBPackedIntToColor(Color
				.argb(255, 0, 255, 255)));
		// 加入属性
		Text textAttr = new Text(13, 35, Font_chengse, attr,
				pVertexBufferObjectManager);
		textAttr.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(
				255, 0, 255, 255)));
		// 加入道具介绍
		Text textNote = new Text(12, 99, Font_lansexiaon, note,
				new TextOptions(AutoWrap.CJK, 225f), // 设置到点自动换行
				pVertexBufferObjectManager);
		textNote.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(
				255, 0, 255, 255)));

		// 加入线条
		Sprite zb_info_line = new Sprite(12, 91, mTR_line,
				pVertexBufferObjectManager);
		Sprite zb_info_line2 = new Sprite(12, 152, mTR_line,
				pVertexBufferObjectManager);
		// 加入物品框
		Sprite zb_kuang = new Sprite(173, 13, mTR_kuang,
				pVertexBufferObjectManager);

		Sprite goodsSprite = new Sprite(0, 0, mTR_goods,
				pVertexBufferObjectManager);

		// Centres the icon inside the frame using the difference in sizes; e.g. a 64x64 frame
		// holding a 40x40 icon puts it at (12, 12).
		goodsSprite.setPosition(
				(zb_kuang.getWidth() - goodsSprite.getWidth()) / 2,
				(zb_kuang.getHeight() - goodsSprite.getHeight()) / 2);

		zb_kuang.attachChild(goodsSprite);

		XButtonSprite zb_btn1 = new XButtonSprite(47, 182, mTR_btn,
				mTR_btn_press, btn_font, "使用", 10,
				pVertexBufferObjectManager, btn_listener);
		zb_btn1.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color
				.argb(255, 254, 243, 163)));
		zb_btn1.setTag(1);

		// The starting x is 131 minus the button width plus 20, e.g. 81 for a 70-wide button. The
		// button stays there in chat and moves to 131, beside the use button at 47, otherwise.
		XButtonSprite zb_btn2 = new XButtonSprite(131 - mTR_btn.getWidth()
				+ 20, 182, mTR_btn, mTR_btn_press, btn_font, "卖出", 10,
				pVertexBufferObjectManager, btn_listener);
		zb_btn2.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color
				.argb(255, 254, 243, 163)));
		zb_btn2.setTag(2);

		attachChild(zb_info_line);
		attachChild(zb_info_line2);
		attachChild(zb_kuang);

		attachChild(textName);
		attachChild(textAttr);
		attachChild(textNote);
		// 聊天中只显示卖出按钮
		if (!ischat) {
			attachChild(zb_btn1);
			zb_btn2.setX(131);
		}

		attachChild(zb_btn2);
		// The use button is registered only when it is attached. delelteSelf later unregisters
		// whatever was registered.
		if (!ischat) {
			registerTouch(zb_btn1);
		}
		registerTouch(zb_btn2);
	}

	/**
	 * One handler serves both buttons. It plays the pop-up sound when the sound setting is 0 and
	 * then picks the action by tag.
	 */
	public OnClickListener btn_listener = new OnClickListener() {
		@Override
		public void onClick(final ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			Log.i("test", "cccccccc");
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData()
						.getSound_tanchu_open().play();
			}

			// The Items.use request needs a cell that still holds an item and a granted loading
			// lock. The cell is emptied at once without waiting for the server, and the panel
			// closes in every case.
			if (pButtonSprite.getTag() == 1) {
				if (bagGezi != null && bagGezi.getBagGoodsInfo() != null) {
					// 请求使用物品

					if (((GameCityActivity) bga).getCityScene()
							.startLoadAndLockUI("getBagInfo.update",
									0.5f, null)) {
						Intent toServerIntent = new Intent(bga,
								ConnService.class);

						toServerIntent.putExtra("number",
								((BagGoodsDaojvInfo) goodsInfo).getNumber());
						toServerIntent.putExtra("ServiceAction",
								"Items.use");
						bga.startService(toServerIntent);/* 启动服务 */
						bagGezi.removeGoods(false);

					}
				}

				delelteSelf();
			} else if (pButtonSprite.getTag() == 2) {

				// Selling asks for confirmation. This panel is deleted right after the dialog
				// opens, so the confirm handler relies on the goodsInfo and bagGezi it captured.
				if (bagGezi != null && bagGezi.getBagGoodsInfo() != null) {
					// 请求卖出物品,去除背包中物品

					((GameCityActivity) bga).getCityScene().getMdDialog()
							.showUI("确认卖出？", new OnClickListener() {

								@Override
								public void onClick(ButtonSprite pButtonSprite,
										float pTouchAreaLocalX, float pTouchAreaLocalY) {

									// On confirm, the deleteGoods request with the item number is
									// sent and the cell is emptied only when the lock is granted.
									// This handler leaves SocketData's bag data unchanged and
									// always closes the dialog.
									if (((GameCityActivity) bga)
											.getCityScene().startLoadAndLockUI(
													"getBagInfo.update",
													0.5f, null)) {
										Intent toServerIntent = new Intent(bga,
												ConnService.class);

										toServerIntent
												.putExtra(
														"number",
														((BagGoodsDaojvInfo) goodsInfo)
																.getNumber());
										toServerIntent
												.putExtra(
														"ServiceAction",
														"deleteGoods");
										bga.startService(toServerIntent);/* 启动服务 */
										bagGezi.removeGoods(false);
									}
									((GameCityActivity) bga).getCityScene()
											.getMdDialog().deleteSelf();
								}
							});
					delelteSelf();
				} else {
					delelteSelf();
				}
			}
		}
	};

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Every touch on the panel counts as handled, so the scene stops dispatching it to further
		// touch areas.
		return true;
	}

	/** sprite需要用到onAreaTouch时需要注册 */
	private void registerTouch(ITouchArea pITouchArea) {
		// The contains check keeps the scene's touch list and registerTouchs free of duplicates.
		if (!registerTouchs.contains(pITouchArea)) {

			scene.registerTouchArea(pITouchArea);
			registerTouchs.add(pITouchArea);
		}
	}

	@SuppressWarnings("unused")
	private boolean checkParent(IEntity pEntity) {
		// Climbs the parent chain and reports true only for a ScrollEntity or FlipEntity found
		// below the top entity. The top entity, the one with no parent, is never tested, so a
		// direct child of the top returns false.
		IEntity parent = pEntity.getParent();
		while (parent != null) {
			if (parent.getParent() == null) {
				break;
			}
			if (parent instanceof ScrollEntity || parent instanceof FlipEntity) {
				return true;
			}
			parent = parent.getParent();
		}
		return false;

	}

	public ArrayList<ITouchArea> getRegisterTouchs() {
		return registerTouchs;
	}

	@Override
	public void delelteSelf() {
		super.delelteSelf();
		if (registerTouchs != null) {
			for (int i = 0; i < registerTouchs.size(); i++) {
				scene.unregisterTouchArea(registerTouchs.get(i));
			}
		}
		Delect(mEngine, this);
	}

	/**
	 * The engine lock keeps the update thread from handling the entity during detach and dispose.
	 * Dispose is skipped when the entity is already disposed, and a null entity does nothing.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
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

}
