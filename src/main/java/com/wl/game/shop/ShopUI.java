/*
 * Builds and runs an in-game shop dialog on the HUD, with three tabs keyed by price type 1, 2 and
 * 3, a scrolling list of goods rows, a balance line and a recharge button. loadData must run
 * before showUI, because showUI reads the label texture and the screen size that loadData sets.
 * The first showUI call builds the layer, background and close button. Later calls remove every
 * background child except the close button and rebuild the tabs, list and balance. Every touch
 * area goes through registerOnTouch, so unRegisterOnTouch and deleteSelf can drop them all
 * together, and buyResult refreshes the balance and shows a toast for a purchase status.
 */
package com.wl.game.shop;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.ResultInfo;
import com.wl.game.data.ShopGoodsInfo;
import com.wl.game.data.SocketData;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

import sdk.pay.PayUtil;

// 商店
public class ShopUI {
	/**
	 * Tag of the background sprite inside the layer; showUI finds the sprite with getChildByTag
	 * when it rebuilds the dialog.
	 */
	private final int TAG_BG = 1;
	/**
	 * Tag that marks the close button, so the rebuild loop in showUI keeps it while it removes the
	 * other children of the background.
	 */
	private final int TAG_BTN_CLOSE = 1;
	/**
	 * Tag of the balance text, which buyResult looks up to refresh the amount.
	 */
	private final int TAG_TEXT_MONEY = 2;
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	// layer
	private Layer mLayer;
	// bg背景按钮
	private Sprite bg;
	
	/**
	 * The goods list. Each showUI call replaces it with a new ScrollEntity, and row clicks read
	 * its position to place the note popup.
	 */
	private ScrollEntity liquan_scroll;
	private TextureRegion tr_rexiao_label;
	private CScreenSize cScreenSize;
	/**
	 * Holds every touch area registered on the HUD, so unRegisterOnTouch can remove them all in
	 * one pass.
	 */
	private ArrayList<ITouchArea> registerAreas;
	/**
	 * The tab button that is currently disabled; selectListen enables it again when another tab is
	 * chosen.
	 */
	private ButtonSprite currentSelect;
	/**
	 * Description popup shared by all rows. It is created on the first row click, reused after
	 * that, and hidden by any touch on the layer.
	 */
	private Sprite sp_note;
	/**
	 * Active price type. The values 1, 2 and 3 choose which balance is read, which currency word
	 * is shown and which byType is sent when buying.
	 */
	private int currentPriceType=1;
	// 所有道具信息
	private SparseArray<ShopGoodsInfo> goodsInfoList_liquan;
	private CommonDataObj cdo;
	/**
	 * Time in milliseconds of the last accepted buy click; buy clicks less than 1000 ms after it
	 * are ignored.
	 */
	private long iswait=0;
	private SocketData gameData;
	/**
	 * Only stores references. No entities or textures are created until loadData and showUI run.
	 */
	public ShopUI(BaseGameActivity theBga, HUD theHud, org.andengine.engine.Engine theEngine, CommonDataObj cdo2) {
		this.bga = theBga;
		this.hud = theHud;
		this.mEngine = theEngine;
		this.cdo = cdo2;
		this.registerAreas = new ArrayList<ITouchArea>();
		this.gameData = SocketData.getInstance();
	}
	/**
	 * Must be called before showUI: it loads the label texture that every row uses and caches the
	 * screen size the scroll list needs. An IOException is only printed, and the label region
	 * stays null.
	 */
	public void loadData(){
		try {
			tr_rexiao_label = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/shop/rexiao_label.png");
			cScreenSize = ((GameCityActivity)bga).getmCScreenSize();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the label texture and clears the field, so loadData has to run again before any
	 * rows are built.
	 */
	public void unload(){
		if (tr_rexiao_label != null) {
			tr_rexiao_label.getTexture().unload();
			tr_rexiao_label=null;
		}
	}
	// 显示ui
	public void showUI(int thePriceType) {
		// The list is read from the shared SocketData on every call, so showUI shows whatever
		// goods were last stored there.
		goodsInfoList_liquan = gameData.getShopGoodsInfo();


		// The early return happens only when the list is null and the price type is 0.
		if (goodsInfoList_liquan == null && thePriceType ==0) {
			return ;
		}
		currentPriceType = thePriceType;
		
		VertexBufferObjectManager pVertexBufferObjectManager = bga
				.getVertexBufferObjectManager();
		// On a repeat call the layer already exists. All touch areas are dropped and the layer is
		// registered again. Each child of the background except the close button is then detached
		// and disposed under the engine lock.
		if (mLayer != null) {//除关闭按钮外全部删除
			unRegisterOnTouch(hud);
			registerOnTouch(hud, mLayer);
			Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);

			// The children are copied into a separate list first, because Delect detaches them
			// from the background and would shift the indexes of a direct index loop.
			ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
			for (int i = 0; i < sp.getChildCount(); i++) {
				sp_childList.add(sp.getChildByIndex(i));
				
			}
			
			Iterator<IEntity> sListIterator = sp_childList.iterator();
			while (sListIterator.hasNext()) {
				IEntity removed = sListIterator.next();
				if(removed.getTag() !=TAG_BTN_CLOSE){
					Delect(mEngine, removed);
					if (!removed.isDisposed()) {
						removed.dispose();
					}
					sListIterator.remove();
				}else if(removed.getTag() ==TAG_BTN_CLOSE){
					// The close button survives the rebuild, but its touch area was just
					// unregistered, so it is registered again here.
					registerOnTouch(hud, (ITouchArea)removed);
				}
			}
			// The note popup was a child of the background and has just been disposed. The
			// reference is cleared so the next row click creates a new popup.
			sp_note = null;
		} else {

			/** layer,范围800*480 */
			mLayer = new Layer(0, 0, 800, 480,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			// Any touch on the layer hides the note popup, if one exists.
			mLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
				
				@Override
				public void onLayerTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (sp_note != null) {
						sp_note.setVisible(false);
					}
				}
			});
			
			/** 注册监听 */
			registerOnTouch(hud, mLayer);

			/** layer子节点entity */
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
			bg.setTag(TAG_BG);
			// Centres the background in the 800x480 layer, then moves it 10 units right and 10
			// units down.
			bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2+10,
					(mLayer.getHeight() - bg.getHeight()) / 2+10);
			mLayer.attachChild(bg);
			hud.attachChild(mLayer);

			/** btn按钮,关闭,注册 */
			final ButtonSprite btn_close = new ButtonSprite(460, 13,
					cdo.getTR_btn_close(), cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
			btn_close.setTag(TAG_BTN_CLOSE);
			btn_close
					.setOnClickListener(new ButtonSprite.OnClickListener() {

						@Override
						public void onClick(ButtonSprite pButtonSprite,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							// Plays a short pulse (scale 1 to 1.3 and back, 0.1 s each way) and
							// plays the close sound when the sound state is 0. It then removes the
							// whole dialog through deleteSelf.
							pButtonSprite
									.registerEntityModifier(new SequenceEntityModifier(
											new ScaleAtModifier(0.1f, 1, 1.3f,
													pButtonSprite.getWidth() / 2,
													pButtonSprite.getHeight() / 2),
											new ScaleAtModifier(0.1f, 1.3f, 1,
													pButtonSprite.getWidth() / 2,
													pButtonSprite.getHeight() / 2)));
							
							if (SettingOptions.getInstance(bga).getSoundState() == 0) {
								((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
							}
							
							deleteSelf();
						}
					});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);
		}

		// 中间商品scroll
		liquan_scroll = new ScrollEntity(31, 55, 463, 279, cScreenSize, hud);
		liquan_scroll.setEnableVerticalScroll(true);
		// 注册加入scene
		registerOnTouch(hud, liquan_scroll);
		bg.attachChild(liquan_scroll);
		
		// Rows are 75 units high and placed 80 apart starting at 5, so three goods sit at y 5, 85
		// and 165. Each row receives the current price type for its price labels.
		int y = 5;
		for (int i = 0; i < goodsInfoList_liquan.size(); i++) {
			liquan_scroll.attachScrollChild(getEverydayObj(0, y, goodsInfoList_liquan.valueAt(i),currentPriceType));
			y +=76+4;
		}
		
		// Any price type other than 1, 2 or 3 leaves the string empty.
		String strMoney="";
		if(1 == currentPriceType){
			strMoney ="您当前拥有："+gameData.getMainRole().getLiquanNum()+"礼券";
		}else if(2 == currentPriceType){
			strMoney ="您当前拥有："+gameData.getMainRole().getYuanbao() +"元宝";
		}else if(3 == currentPriceType){
			strMoney ="您当前拥有："+gameData.getMainRole().getGold()+"铜钱";
		}
		// The text is created with room for 20 characters, which also limits the string that
		// buyResult writes into it later.
		Text moneyCount = new Text(47, 352, cdo.getFont_18(),strMoney,20, pVertexBufferObjectManager);
		moneyCount.setTag(TAG_TEXT_MONEY);
		bg.attachChild(moneyCount);
		
		// 礼券商城按钮
		ButtonSprite liquan_btn = new ButtonSprite(57, 25, cdo.getTP_btn_135x55().get(2),
				cdo.getTP_btn_135x55().get(1), cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager);
		liquan_btn.setOnClickListener(selectListen);
		liquan_btn.setUserData(1);
		Text liquan_btn_text = new Text(0, 10, cdo.getFont_18(),"礼券商城", 10,
				pVertexBufferObjectManager);
		liquan_btn_text.setX((liquan_btn.getWidth() - liquan_btn_text
				.getWidth()) / 2);
		liquan_btn.attachChild(liquan_btn_text);
		bg.attachChild(liquan_btn);
		registerOnTouch(hud, liquan_btn);
		
		// 元宝商城按钮
		ButtonSprite yuanbao_btn = new ButtonSprite(192, 25, cdo.getTP_btn_135x55().get(2),
				cdo.getTP_btn_135x55().get(1), cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager);
		yuanbao_btn.setOnClickListener(selectListen);
		yuanbao_btn.setUserData(2);
		Text yaunbao_btn_text = new Text(0, 10, cdo.getFont_18(),"元宝商城",
				10, pVertexBufferObjectManager);
		yaunbao_btn_text.setX((yuanbao_btn.getWidth() - yaunbao_btn_text
				.getWidth()) / 2);
		yuanbao_btn.attachChild(yaunbao_btn_text);
		bg.attachChild(yuanbao_btn);
		registerOnTouch(hud, yuanbao_btn);

		// 装备商城按钮
		ButtonSprite zhuangbei_btn = new ButtonSprite(323, 25, cdo.getTP_btn_135x55().get(2),
				cdo.getTP_btn_135x55().get(1), cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager);
		zhuangbei_btn.setOnClickListener(selectListen);
		zhuangbei_btn.setUserData(3);
		Text zhuangbei_btn_text = new Text(0, 10, cdo.getFont_18(),
				"装备店", 10, pVertexBufferObjectManager);
		zhuangbei_btn_text.setX((zhuangbei_btn.getWidth() - zhuangbei_btn_text
				.getWidth()) / 2);
		zhuangbei_btn.attachChild(zhuangbei_btn_text);
		bg.attachChild(zhuangbei_btn);
		registerOnTouch(hud, zhuangbei_btn);

		
		// The tab for the current price type is disabled to mark it as selected, and it is stored
		// for selectListen.
		if (1 == currentPriceType) {
			liquan_btn.setEnabled(false);
			currentSelect = liquan_btn;
		} else if (2 == currentPriceType) {
			yuanbao_btn.setEnabled(false);
			currentSelect = yuanbao_btn;
		} else if (3 == currentPriceType ) {
			zhuangbei_btn.setEnabled(false);
			currentSelect = zhuangbei_btn;
		}

		// 充值按钮
		ButtonSprite btn_chongzhi = new ButtonSprite(391, 348, cdo.getTr_btn_orange_85x37(), pVertexBufferObjectManager);
		// Pulses the button and plays the open sound when the sound state is 0, then passes the
		// activity to PayUtil.startRecharge.
		btn_chongzhi.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// 按钮动画效果
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1, 1.3f,pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
								new ScaleAtModifier(0.1f, 1.3f, 1,pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
				// 打开音效
					if (SettingOptions.getInstance(bga).getSoundState() == 0) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					PayUtil.startRecharge(bga);
			}
		});
		registerOnTouch(hud, btn_chongzhi);
		Text text_btn_chongzhi = new Text(0, 0, cdo.getFont_18(),"充值",8, bga.getVertexBufferObjectManager());
		text_btn_chongzhi.setPosition((btn_chongzhi.getWidth()-text_btn_chongzhi.getWidth())/2, (btn_chongzhi.getHeight()-text_btn_chongzhi.getHeight())/2);
		btn_chongzhi.attachChild(text_btn_chongzhi);
		bg.attachChild(btn_chongzhi);
		
	}

	public void updateUI(int index) {

	}

	/**
	 * Buy handler shared by all rows. Each buy button carries its ShopGoodsInfo as user data.
	 */
	private ButtonSprite.OnClickListener btnClickLis = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			ShopGoodsInfo info = (ShopGoodsInfo) pButtonSprite.getUserData();
			if (info != null) {
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1, 1.3f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2),
								new ScaleAtModifier(0.1f, 1.3f, 1,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));

				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}

				
				// The pulse and sound above run on every click. A click within 1000 ms of the last
				// accepted one stops here, before any balance check or request.
				if(System.currentTimeMillis()-iswait <1000){
					return;
				}
				iswait = System.currentTimeMillis();
				android.util.Log.i("test","info:"+info.getId()+",nmae:"+info.getName());
				int currentPrice=0;
				long myPrice=0;
				// All three branches take the list price; they differ only in which balance is
				// compared.
				if (currentPriceType == 1) {//礼券
					
					currentPrice = info.getPrice();
					myPrice = gameData.getMainRole().getLiquanNum();

				} else if (currentPriceType == 2) {//元宝
					
					currentPrice =info.getPrice();
					myPrice = gameData.getMainRole().getYuanbao();

				} else if (currentPriceType == 3) {//铜钱
					
					currentPrice =info.getPrice();
					myPrice = gameData.getMainRole().getGold();

				} 
				// A discount that scales to anything other than 10 replaces the list price with
				// the discounted price. For example, a discount of 0.8 gives 8, so an item with
				// list price 100 and discounted price 80 is checked against 80.
				if ((int) (info.getDiscount()*10) != 10) {
					currentPrice = (int) info.getDiscount_price();
				}
				// When the balance is lower than the price, a toast names the currency of the
				// current type and no request is sent.
				if(myPrice < currentPrice ){
					if (currentPriceType == 1) {
						((GameCityActivity)bga).showToast("礼券不足!",Toast.LENGTH_SHORT);
					} else if (currentPriceType == 2) {
						((GameCityActivity)bga).showToast("元宝不足!",Toast.LENGTH_SHORT);
					} else if (currentPriceType == 3) {
						((GameCityActivity)bga).showToast("铜钱不足!",Toast.LENGTH_SHORT);
					} 
					return;
				}
				// The purchase request is sent only if startLoadAndLockUI returns true. It asks
				// ConnService for one unit of the item and passes the current price type as
				// byType.
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Shop.buyGoods", 0.5f, null)){//连接服务器
					Intent intent_buy = new Intent(bga, ConnService.class);
					intent_buy.putExtra("ServiceAction", "Shop.buyGoods");
					intent_buy.putExtra("id", info.getId());
					intent_buy.putExtra("num", 1);
					intent_buy.putExtra("byType", currentPriceType);
					bga.startService(intent_buy);
				} 
				
			}
		}

	};

	/**
	 * Tab handler. It swaps which tab is disabled, then asks ConnService for that tab's list. It
	 * does not rebuild the dialog or change currentPriceType itself.
	 */
	private ButtonSprite.OnClickListener selectListen = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite.getHeight() / 2),
							new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite
									.getWidth() / 2, pButtonSprite.getHeight() / 2)));

			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}

			// The user data set in showUI holds 1, 2 or 3. Any other value only swaps the tab
			// states and sends nothing.
			int indexType= (Integer) pButtonSprite.getUserData();
			android.util.Log.i("test","打开商店:"+indexType);
			currentSelect.setEnabled(true);
			pButtonSprite.setEnabled(false);
			currentSelect = pButtonSprite;
			if (1 == indexType ) {//礼券商城
				// Each list request is sent only when startLoadAndLockUI returns true for its
				// action name.
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Shop.list", 0.5f, null)){//连接服务器
					Intent intent_shop = new Intent(bga, ConnService.class);
					intent_shop.putExtra("ServiceAction", "Shop.list");
					bga.startService(intent_shop);
				} 
				
			} else if (2 == indexType) {//元宝商城
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Shop.yuanbao", 0.5f, null)){//连接服务器
					Intent intent_shop = new Intent(bga, ConnService.class);
					intent_shop.putExtra("ServiceAction", "Shop.yuanbao");
					bga.startService(intent_shop);
				} 
				
			} else if (3 == indexType ) {//装备商城
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Shop.equip", 0.5f, null)){//连接服务器
					Intent intent_shop = new Intent(bga, ConnService.class);
					intent_shop.putExtra("ServiceAction", "Shop.equip");
					bga.startService(intent_shop);
				} 
			} 
			
		}

	};

	/**
	 * Builds one list row: a transparent 463x75 rectangle that holds the clickable item background
	 * and the buy button. The background shows the icon, the label image, the name and the price,
	 * plus VIP and discount lines when the item is discounted.
	 */
	public Entity getEverydayObj(final float pX, final float pY, final ShopGoodsInfo goodsInfo,int priceType) {
		VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
		Rectangle rect = new Rectangle(pX, pY, 463, 75, pVertexBufferObjectManager);
		rect.setAlpha(0);
		
		// button item 背景
		final ButtonSprite sp_bg = new ButtonSprite(29, 0, cdo.getTR_small_bg_4(),
				pVertexBufferObjectManager);
		rect.attachChild(sp_bg);
		sp_bg.setOnClickListener(new ButtonSprite.OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
				// 显示物品描述
				float x = pX+liquan_scroll.getX()+90;
				float y = pY+liquan_scroll.getOffsetY()+liquan_scroll.getY()+pButtonSprite.getHeight()/2;
				// The first click creates the popup with a name text tagged 1 and a note text
				// tagged 2, each holding up to 100 characters. Later clicks reuse the popup by
				// rewriting the two texts and moving it.
				if(sp_note == null){
					sp_note = new Sprite(x,y, cdo.getTR_dazuo_bg(), bga.getVertexBufferObjectManager());
					// Z index 2 keeps the popup drawn above the other background children once
					// sortChildren runs on reuse.
					sp_note.setZIndex(2);
					
					Text textmsg1 = new Text(10, 10, cdo.getFont_18(),goodsInfo.getName(), 100, bga.getVertexBufferObjectManager());
					textmsg1.setTag(1);
					textmsg1.setColor(ColorUtils.convertARGBPackedIntToColor(0xFF00FF00));
					sp_note.attachChild(textmsg1);
					
					// The note text wraps by CJK rules within the popup width minus 20, which
					// matches the 10-unit left margin.
					Text textmsg2 = new Text(10, 32, cdo.getFont_18(),goodsInfo.getNote(), 100, new TextOptions(AutoWrap.CJK,cdo.getTR_dazuo_bg().getWidth()-20), bga.getVertexBufferObjectManager());
					textmsg2.setTag(2);
					sp_note.attachChild(textmsg2);
					
					bg.attachChild(sp_note);
				}else{
					Text textmsg1 = (Text)sp_note.getChildByTag(1);
					Text textmsg2 = (Text)sp_note.getChildByTag(2);
					
					textmsg1.setText(goodsInfo.getName());
					textmsg2.setText(goodsInfo.getNote());
					sp_note.setPosition(x, y);
					bg.sortChildren();
					if(!sp_note.isVisible()){
						sp_note.setVisible(true);
					}
				}
			}
			
		});

		ButtonSprite btn = new ButtonSprite(340, 9, cdo.getTP_btn_120x56().get(0),
				pVertexBufferObjectManager);

	
		// The goods object is stored on the button, so the one shared btnClickLis can tell the
		// rows apart.
		btn.setUserData(goodsInfo);
		btn.setOnClickListener(btnClickLis);
		Text btn_text = new Text(0, 0, cdo.getFont_18(),"抢购", 18, pVertexBufferObjectManager);
		btn_text.setPosition((btn.getWidth()-btn_text.getWidth())/2, (btn.getHeight()-btn_text.getHeight())/2);
		btn.attachChild(btn_text);
		rect.attachChild(btn);

		Sprite sp_label_rexiao = new Sprite(-20, 0, tr_rexiao_label,
				pVertexBufferObjectManager);
		sp_bg.attachChild(sp_label_rexiao);

		// 显示道具图标
		Sprite icon_bg = new Sprite(37, 3, cdo.getTp_btn2_69x69().get(1), pVertexBufferObjectManager);
		// Returns null when the category or the image name has no match.
		TextureRegion tr_img = getImgTRForInfo(goodsInfo);
		
		
		Sprite icon_img = new Sprite(0, 0, tr_img, pVertexBufferObjectManager);
		icon_img.setPosition((icon_bg.getWidth()-icon_img.getWidth())/2, (icon_bg.getHeight()-icon_img.getHeight())/2);
		icon_bg.attachChild(icon_img);
		sp_bg.attachChild(icon_bg);
		
		//物品名称
		Text text_name = new Text(108, 14, cdo.getFont_18(),goodsInfo.getName(), 10, pVertexBufferObjectManager);
		text_name.setColor(0f,1f, 0f);
		sp_bg.attachChild(text_name);

		// 价格,判断类型
		String text_price = null;
		String dis_price = null;
		// The discounted price is cut to an int for display.
		int dis_pri = (int) goodsInfo.getDiscount_price();
		if (1==priceType) {
			text_price = new StringBuilder(String.valueOf(goodsInfo.getPrice())).append("礼券").toString();
			dis_price = new StringBuilder(String.valueOf(dis_pri)).append("礼券").toString();
		} else if (2==priceType) {
			text_price = new StringBuilder(String.valueOf(goodsInfo.getPrice())).append("元宝").toString();
			dis_price = new StringBuilder(String.valueOf(dis_pri)).append("元宝").toString();
		} else if (3==priceType) {
			text_price = new StringBuilder(String.valueOf(goodsInfo.getPrice())).append("铜钱").toString();
			dis_price = new StringBuilder(String.valueOf(dis_pri)).append("铜钱").toString();
		}
		Text price_text = new Text(108, 39, cdo.getFont_18(), text_price, 20,
				pVertexBufferObjectManager);
		sp_bg.attachChild(price_text);

		// 只用于对齐vip与折扣文字,不加入界面
		Text lable_type = new Text(225, 14, cdo.getFont_18(), "物品类型", 5,
				pVertexBufferObjectManager);
		lable_type.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
		
		// vip,打折信息
		int dis = (int) (goodsInfo.getDiscount()*10);
		if(dis != 10){
			text_name.setY(7);
			price_text.setText("原："+text_price);
			price_text.setY(30);
			Text price2_text = new Text(108, 50, cdo.getFont_18(), "现："+dis_price,
					pVertexBufferObjectManager);
			sp_bg.attachChild(price2_text);
			price2_text.setColor(1f,0f, 0f);
			
			Text vip_text = new Text(108, 16, cdo.getFont_18(),"VIP"+gameData.getMainRole().getVip_level(), pVertexBufferObjectManager);
			vip_text.setColor(1f,0f, 0f);
			// The VIP and discount lines are centred over the width of the unattached lable_type,
			// which starts at x 225.
			vip_text.setX(lable_type.getX()+(lable_type.getWidth()-vip_text.getWidth())/2);
			sp_bg.attachChild(vip_text);
			
			Text content_type = new Text(0, 36, cdo.getFont_18(),"打"+dis+"折", pVertexBufferObjectManager);
			content_type.setX(lable_type.getX()+(lable_type.getWidth()-content_type.getWidth())/2);
			sp_bg.attachChild(content_type);
		
		}
		return rect;
	}
	/**
	 * 购买结果
	 * @param resultState
	 */
	public void buyResult(ResultInfo resultState){
		// Runs only while the dialog exists. The balance is read again from the shared role data,
		// then a toast is chosen from the status code.
		if (bg != null) {
			Text text = (Text)bg.getChildByTag(TAG_TEXT_MONEY);
			String strMoney="";
			if (1 == currentPriceType) {
				strMoney = "您当前拥有：" + gameData.getMainRole().getLiquanNum()+ "礼券";
			} else if (2 == currentPriceType) {
				strMoney = "您当前拥有：" + gameData.getMainRole().getYuanbao() + "元宝";
			} else if (3 == currentPriceType) {
				strMoney = "您当前拥有：" + gameData.getMainRole().getGold() + "铜钱";
			}
			text.setText(strMoney);
			if (resultState.getStatus() == 1) {
				((GameCityActivity)bga).showToast("成功购买，已放入背包!",Toast.LENGTH_SHORT);
				
			} else if (resultState.getStatus() == -1) {
				((GameCityActivity)bga).showToast("商品不存在  !",Toast.LENGTH_SHORT);
				
			} else if (resultState.getStatus() == -2) {
				((GameCityActivity)bga).showToast("礼券不足!",Toast.LENGTH_SHORT);
				
			} else if (resultState.getStatus() == -3) {
				((GameCityActivity)bga).showToast("元宝不足!",Toast.LENGTH_SHORT);
				
			} else if (resultState.getStatus() == -4) {
				((GameCityActivity)bga).showToast("铜钱不足!",Toast.LENGTH_SHORT);
				
			} else if (resultState.getStatus() == -5) {
				// For status -5 and -6, a non-empty server message is shown instead of the
				// built-in text.
				if (!TextUtils.isEmpty(resultState.getMsg())) {
					((GameCityActivity)bga).showToast(resultState.getMsg(),Toast.LENGTH_SHORT);
					
				} else {
					((GameCityActivity)bga).showToast("等级不够!",Toast.LENGTH_SHORT);
					
				}

			} else if (resultState.getStatus() == -6) {
				if (!TextUtils.isEmpty(resultState.getMsg())) {
					((GameCityActivity)bga).showToast(resultState.getMsg(),Toast.LENGTH_SHORT);
					
				} else {
					((GameCityActivity)bga).showToast("当日购买次数已满!",Toast.LENGTH_SHORT);
					
				}

			} else if (resultState.getStatus()==-9) {
				((GameCityActivity)bga).showToast("背包位置不足,请整理或扩展背包!",Toast.LENGTH_SHORT);
				
			} else {
				((GameCityActivity)bga).showToast("购买失败!",Toast.LENGTH_SHORT);
				
			}
		}
	}
	/**
	 * 根据类型获取道具的图标
	 * 
	 * @param goodsInfo
	 * @return
	 */
	public TextureRegion getImgTRForInfo(ShopGoodsInfo goodsInfo) {
		// Categories 1, 8, 6 and 9 each turn the image name into an index through their own cached
		// lookup, then take the icon at that index. Any other category, or an index of -1, leaves
		// the result null.
		int cate = goodsInfo.getCate();
		TextureRegion result = null;
		if (1 == cate) {
			int id = checkZhuangbeiImgId(goodsInfo.getGoodsImg());
			if (id != -1) {
				result = cdo.getTP_zb_icon().get(id);
			}
		} else if (8 == cate) {
			int id = checkDanyaoCailiaoImgId(goodsInfo.getGoodsImg());
			if (id != -1) {
				result = cdo.getTP_danyao_cailiao().get(id);
			}
		} else if (6 == cate) {
			int id = checkDanyaoImgId(goodsInfo.getGoodsImg());
			if (id != -1) {
				result = cdo.getTP_danyao().get(id);
			}
		} else if (9 == cate) {
			int id = checkDaojvImgId(goodsInfo.getGoodsImg());
			if (id != -1) {
				result = cdo.getTP_daojv_icons().get(id);
			}
		}
		return result;
	}

	// 检测装备道具id
	private HashMap<String, Integer> zhuangbeiImgIDMap;

	public int checkZhuangbeiImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (zhuangbeiImgIDMap != null) {
				// Each map is fetched from GoodsImgUtil once and cached. -1 is returned for an
				// empty name or one absent from the map.
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			} else {
				zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	// 检测丹药id
	private HashMap<String, Integer> danyaoImgIDMap;

	/**
	 * Same lazy lookup as checkZhuangbeiImgId, over the map from GoodsImgUtil.getDanyaoImgIDMap.
	 */
	public int checkDanyaoImgId(String icon) {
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
	// 检测丹药材料id
	private HashMap<String, Integer> danyaoCailiaoImgIDMap;

	/**
	 * Same lazy lookup as checkZhuangbeiImgId, over the map from
	 * GoodsImgUtil.getDanyaoCiliaoImgIDMap.
	 */
	public int checkDanyaoCailiaoImgId(String icon) {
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
	// 检测道具id
	private HashMap<String, Integer> daojvImgIDMap;

	/**
	 * Same lazy lookup as checkZhuangbeiImgId, over the map from GoodsImgUtil.getDaojvImgIDMap.
	 */
	public int checkDaojvImgId(String icon) {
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


	/**
	 * Unregisters every touch area, detaches and disposes the layer, then clears the references so
	 * the next showUI call builds everything from scratch. It does nothing when no layer exists.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);

			bg = null;
			mLayer = null;
			liquan_scroll = null;
			sp_note=null;
		}
	}

	/**
	 * 注册scene监听
	 * 
	 * @param scene
	 * @param pTouchArea
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		// Registering and recording happen together, so every area registered on the HUD is also
		// tracked.
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * The list is cleared afterwards, so a second call unregisters nothing until new areas are
	 * registered.
	 */
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	/**
	 * Returns false before the first showUI call and after deleteSelf has run.
	 */
	public boolean isShow() {
		return mLayer != null ? mLayer.isVisible() : false;
	}

	/**
	 * A null entity is ignored. An entity that is already disposed is only detached.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// 锁定engine的updateThread，防止remove的时候update还在进行。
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
