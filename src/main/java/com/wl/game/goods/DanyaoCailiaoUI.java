/*
 * Displays an info panel for a bag item whose data is a CailiaoInfo: its name, note, icon and two
 * tagged buttons. The constructor stores its collaborators and creates the touch list, and only
 * then calls addContent, which lays out the children and registers the buttons with the scene. The
 * shared btn_listener dispatches on button tag: tag 1 offers travel to the item's map through a
 * confirm dialog, and tag 2 offers to sell the item. delelteSelf unregisters the buttons and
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
import com.wl.game.data.CailiaoInfo;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.scrollEntity.FlipEntity;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.SettingOptions;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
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
 * 丹药材料显示
 * 
 * 
 */
public class DanyaoCailiaoUI extends GoodsShowUI {
	// 全局
	private BagUI bagUI;
	private Engine mEngine;
	private Scene scene;
	private BagGezi bagGezi;
	private long id;
	private BaseGameActivity bga;
	private ArrayList<ITouchArea> registerTouchs;
	private SocketData gameData;
	private CailiaoInfo goodsInfo;

	/**
	 * One listener serves both buttons and tells them apart by the tag set in addContent.
	 */
	public ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			Log.i("test", "cccccccc");
			// A sound state of 0 plays the popup-open sound before the click is handled.
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
			}
			if (pButtonSprite.getTag() == 1) {
				// Only a map id above 1 offers travel; an id of 1 or 0 shows the toast instead.
				if (goodsInfo.getMap_id() > 1) {
					((GameCityActivity) bga).getCityScene().getMdDialog().showUI("传送到对应掉落副本，确定?", new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							//请求传送
							if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Transcript.attack", 0.5f,null)) {
								Intent intent = new Intent(bga, ConnService.class);
								intent.putExtra("ServiceAction", "Transcript");
								intent.putExtra("type", 1);//请求进入副本
								intent.putExtra("map_id",String.valueOf(goodsInfo.getMap_id()));
								bga.startService(intent);
							}
							((GameCityActivity) bga).getCityScene().getMdDialog().deleteSelf();
						}
					});
				} else {
					((GameCityActivity) bga).showToast("该副本未通关，不能进入!", 0);
				}
			} else if (pButtonSprite.getTag() == 2) {
				// With no goods in the slot, the sell button just closes the panel.
				if (bagGezi != null && bagGezi.getBagGoodsInfo() != null) {

					((GameCityActivity) bga).getCityScene().getMdDialog().showUI("确认卖出？", new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
							//请求卖出
							if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("getBagInfo.update", 0.5f,null)) {
								Intent toServerIntent = new Intent(bga, ConnService.class);
								// The sell request identifies the item by its number, and the slot
								// is emptied locally right after the service is started.
								toServerIntent.putExtra("number", goodsInfo.getNumber());
								toServerIntent.putExtra("ServiceAction", "deleteGoods");
								bga.startService(toServerIntent);
								bagGezi.removeGoods(false);
							}
							((GameCityActivity) bga).getCityScene().getMdDialog().deleteSelf();
						}
					});
					
					// The panel closes as soon as the dialog is shown, before the player answers;
					// the dialog's listener still reads goodsInfo and bagGezi through this
					// object's fields.
					delelteSelf();
				} else {
					
					delelteSelf();
				}
			}
		}
	};

	public DanyaoCailiaoUI(float pX, float pY, TextureRegion mTR_BG,
			TextureRegion mTR_kuang, TextureRegion mTR_line,
			TextureRegion mTR_btn, TextureRegion mTR_btn_press,
			TextureRegion mTR_goods, Font Font_lanseda, Font Font_lansexiaon,
			Font Font_chengse, Font btn_font, BagGezi bagGezi, BagUI bagUI,
			long id, BaseGameActivity bga, Engine mEngine, Scene scene) {
		super(pX, pY, mTR_BG, bga.getVertexBufferObjectManager());
		this.id = id;
		this.bga = bga;
		this.bagGezi = bagGezi;
		this.scene = scene;
		this.mEngine = mEngine;
		this.bagUI = bagUI;
		gameData = SocketData.getInstance();
		// registerTouchs and scene must be set before addContent, because addContent registers the
		// buttons through them.
		registerTouchs = new ArrayList<ITouchArea>();
		addContent(mTR_kuang, mTR_line, mTR_btn, mTR_btn_press, mTR_goods,
				Font_lanseda, Font_lansexiaon, Font_chengse, btn_font, bagGezi,
				bga.getVertexBufferObjectManager());
	}
	
	private void addContent(TextureRegion mTR_kuang, TextureRegion mTR_line,
			TextureRegion mTR_btn, TextureRegion mTR_btn_press,
			TextureRegion mTR_goods, Font Font_lanseda, Font Font_lansexiaon,
			Font Font_chengse, Font btn_font, BagGezi bagGezi,
			VertexBufferObjectManager pVertexBufferObjectManager) {

		GoodsInfo goodsInfoTmp = bagGezi.getBagGoodsInfo();
		// For any other item type nothing is added here: no text, no buttons and no touch areas.
		if (goodsInfoTmp != null && goodsInfoTmp instanceof CailiaoInfo) {
			goodsInfoTmp = (CailiaoInfo) goodsInfoTmp;
			this.goodsInfo = (CailiaoInfo) goodsInfoTmp;

			// The attribute line is always empty for this item type.
			String attr = "";
			String name = goodsInfo.getName();
			String note = goodsInfo.getNote();

			// 名称
			Text textName = new Text(12, 12, Font_lanseda, name,
					pVertexBufferObjectManager);
			textName.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 255)));
			// 属性
			Text textAttr = new Text(13, 35, Font_chengse, attr,
					pVertexBufferObjectManager);
			textAttr.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 255)));
			// 说明
			Text textNote = new Text(12, 99, Font_lansexiaon, note,
					new TextOptions(AutoWrap.CJK, 225),
					pVertexBufferObjectManager);
			// The note wraps CJK text at width 225, so a long note grows downward from y 99.
			textNote.setColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 255)));
			// 横线
			Sprite zb_info_line = new Sprite(12, 91, mTR_line,
					pVertexBufferObjectManager);
			Sprite zb_info_line2 = new Sprite(12, 152, mTR_line,
					pVertexBufferObjectManager);

			// 物品框
			Sprite zb_kuang = new Sprite(173, 13, mTR_kuang,
					pVertexBufferObjectManager);
			// 物品
			Sprite goodsSprite = new Sprite(0, 0, mTR_goods,
					pVertexBufferObjectManager);
			// Centers the icon in the frame: a 64-wide frame with a 48-wide icon gives an x offset
			// of 8.
			goodsSprite.setPosition((zb_kuang.getWidth() - goodsSprite
					.getWidth()) * 0.5f, (zb_kuang.getHeight() - goodsSprite
					.getHeight()) * 0.5f);
			zb_kuang.attachChild(goodsSprite);

			// 寻路按钮
			XButtonSprite zb_btn1 = new XButtonSprite(47, 182, mTR_btn,
					mTR_btn_press, btn_font, "寻路", 10,
					pVertexBufferObjectManager, btn_listener);
			zb_btn1.setTextColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
			// Tags 1 and 2 are what btn_listener switches on; changing them breaks the dispatch.
			zb_btn1.setTag(1);
			// 卖出按钮
			XButtonSprite zb_btn2 = new XButtonSprite(131, 182, mTR_btn,
					mTR_btn_press, btn_font, "卖出", 10,
					pVertexBufferObjectManager, btn_listener);
			zb_btn2.setTextColor(ColorUtils
					.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
			zb_btn2.setTag(2);

			attachChild(zb_info_line);
			attachChild(zb_info_line2);
			attachChild(zb_kuang);

			attachChild(textName);
			attachChild(textAttr);
			attachChild(textNote);

			attachChild(zb_btn1);
			attachChild(zb_btn2);

			// Only the two buttons are registered here, and delelteSelf unregisters this same
			// list.
			registerTouch(zb_btn1);
			registerTouch(zb_btn2);

		}
	}

	/**
	 * Always consuming the touch keeps taps on the panel from reaching touch areas beneath it.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}

	private void registerTouch(ITouchArea pITouchArea) {
		// The contains check stops an area from being registered with the scene twice.
		if (!registerTouchs.contains(pITouchArea)) {
			scene.registerTouchArea(pITouchArea);
			registerTouchs.add(pITouchArea);

		}
	}

	/**
	 * Walks up the ancestors and returns true when an ancestor that has a parent of its own is a
	 * ScrollEntity or FlipEntity. The topmost ancestor is never tested, and an entity with no
	 * parent gives false.
	 */
	private boolean checkParent(IEntity pEntity) {
		IEntity parent = pEntity.getParent();
		while (parent != null) {
			if (parent.getParent() != null) {
				if (parent instanceof ScrollEntity
						|| parent instanceof FlipEntity) {
					return true;
				}
			}
			parent = parent.getParent();
		}

		return false;
	}

	/**
	 * Returns the live list, so callers see and can change the panel's registrations.
	 */
	public ArrayList<ITouchArea> getRegisterTouchs() {
		return registerTouchs;
	}

	@Override
	public void delelteSelf() {
		// The superclass cleanup runs first, then the buttons are unregistered before this entity
		// is detached and disposed.
		super.delelteSelf();
		if (registerTouchs != null) {
			for (int i = 0; i < registerTouchs.size(); i++) {
				scene.unregisterTouchArea(registerTouchs.get(i));
			}
		}
		Delect(mEngine, this);
	}

	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// The engine lock keeps update and draw from running against the entity while it is
			// detached and disposed; the isDisposed check avoids a second dispose.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}
}
