/*
 * Builds and rebuilds an auction panel on the HUD with two views. pType 0 lists all auction goods
 * from SocketData.getPaimaiList, and pType 1 lists the player's own from getMypaimaiList. loadData
 * must run before the first showUI, because the title and inner background sprites use its
 * textures; deleteSelf tears the layer down and unload frees the textures. Tab buttons, row taps
 * and the reclaim button start ConnService with an action name only after the city scene's
 * startLoadAndLockUI returns true; results are handed back through paimaiBuyResult and
 * showZBinfoUI. Every touch area this class registers is also recorded in registerAreas so it can
 * be unregistered in one pass.
 */
package com.wl.game.paimai;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.RectButton;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.PaimaiGoodsInfo;
import com.wl.game.data.ResultInfo;
import com.wl.game.data.SocketData;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.goods.ZhuangBeiUI;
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
import java.util.List;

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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.ColorUtils;

public class PaimaiUI {
	/**
	 * Tags mark which children of bg survive a rebuild in showUI. TAG_BG and TAG_BTN_CLOSE share
	 * the value 1, so the close button matches wherever TAG_BG is tested.
	 */
	private final int TAG_BG = 1;
	private final int TAG_BTN_CLOSE = 1;
	private final int TAG_BTN_TITLE = 2;
	private final int TAG_BTN_SMALL_BG = 3;
	/**
	 * Every area passed to registerOnTouch, in order, so unRegisterOnTouch can remove them all
	 * from the HUD.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private HUD hud;
	private Engine mEngine;
	private BaseGameActivity bga;
	private CommonDataObj cdo;
	private Layer mLayer;
	private Sprite bg;
	private CScreenSize cScreenSize;
	private ScrollEntity goods_scroll;
	/**
	 * Keyed lists taken from SocketData; showZBinfoUI looks entries up by uuid, and the add
	 * methods walk them in ascending key order with valueAt.
	 */
	private SparseArray<PaimaiGoodsInfo> paimaiList;
	private SparseArray<PaimaiGoodsInfo> myPaimaiList;
	private TextureRegion tr_small_bg;
	private TextureRegion tr_title;
	private SocketData gameData;
	/**
	 * The open detail panel, at most one at a time; it is closed by a layer touch, by the next
	 * showZBinfoUI or by deleteSelf.
	 */
	private ZhuangBeiUI currentZB;
	private ButtonSprite currentSelect;
	/**
	 * Icon-name to index maps, each filled lazily on the first non-empty lookup by its check
	 * method.
	 */
	private HashMap<String, Integer> zhuangbeiImgIDMap;
	private HashMap<String, Integer> danyaoImgIDMap;
	private HashMap<String, Integer> danyaoCailiaoImgIDMap;
	private HashMap<String, Integer> daojvImgIDMap;
	/**
	 * View shown: 0 browse, 1 my auctions; deleteSelf resets it to 0.
	 */
	private int pType;
	
	/**
	 * Only stores references; no entities are built until showUI.
	 */
	public PaimaiUI(BaseGameActivity aba,HUD pHud,Engine pEngine,CommonDataObj pCdo) {
		bga = aba;
		hud = pHud;
		mEngine = pEngine;
		cdo = pCdo;
		registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}
	
	/**
	 * If the first load throws, the stack trace is printed, the title texture is not attempted,
	 * and both regions that failed stay null.
	 */
	public void loadData(){
		try {
			tr_small_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/paimai/small_bg.jpg");
			tr_title =CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/paimai/paimai_title.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unloads both textures and clears the fields; deleteSelf does not do this, and loadData must
	 * run again before the panel is built anew.
	 */
	public void unload(){
		if (tr_small_bg != null) {
			tr_small_bg.getTexture().unload();
			tr_small_bg = null;
		}
		if (tr_title != null) {
			tr_title.getTexture().unload();
			tr_title = null;
		}
	}
	
	/**
	 * Returns with nothing changed when pType is neither 0 nor 1, or when the matching list from
	 * SocketData is null. The first call builds the layer, background, title, inner background and
	 * close button; later calls while the layer exists keep those and remove everything else
	 * before adding fresh tab buttons and the list for the new view.
	 */
	public void showUI(int pType){
		if (pType == 0) {//浏览
			paimaiList = gameData.getPaimaiList();
			if (paimaiList == null) {
				return;
			}
		}else if(1 == pType){//我的拍卖
			myPaimaiList = gameData.getMypaimaiList();
			if (myPaimaiList == null) {
				return;
			}
		}else{
			return;
		}
		// Stored only after the list checks pass, so an early return keeps the previous view's
		// value.
		this.pType = pType;
		cScreenSize = ((GameCityActivity)bga).getmCScreenSize();
		VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
		Sprite sp_title;
		Sprite sp_small_bg;
		// Rebuild path: all HUD touch areas are dropped and the layer is re-registered first, so
		// only surviving and new entities end up registered.
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			registerOnTouch(hud, mLayer);
			Sprite sp = (Sprite)mLayer.getChildByTag(TAG_BG);
			// Children are copied first because Delect detaches each one from sp, which would
			// shift indices during a live walk; removing through the iterator only trims this
			// copy.
			List<IEntity> sp_childList = new ArrayList<IEntity>();
            for (int i = 0; i < sp.getChildCount(); i++) {
            	sp_childList.add(sp.getChildByIndex(i));
            }
            Iterator<IEntity> sListIterator = sp_childList.iterator();
            IEntity topIEntity;
            while (sListIterator.hasNext()) {
            	topIEntity = sListIterator.next();
            	// The tab buttons, header labels and scroll list are given none of these tags, so
            	// they are deleted. The title and inner background are kept but not registered;
            	// the close button has tag 1 like TAG_BG, so it takes the else branch and is
            	// registered again.
            	if (topIEntity.getTag()!=TAG_BG && topIEntity.getTag()!=TAG_BTN_TITLE && topIEntity.getTag()!= TAG_BTN_SMALL_BG) {
            		Delect(mEngine,topIEntity);
            		if (!topIEntity.isDisposed()) {
            			topIEntity.dispose();
            		}
            		sListIterator.remove();
				}else{
					if (topIEntity.getTag() == TAG_BG) {
						registerOnTouch(hud, (ITouchArea)topIEntity);
					}
				}
			}
		}else{
			// An 800x480 layer; its listener closes any open detail panel when the layer receives
			// a touch.
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			mLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
				@Override
				public void onLayerTouch(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (currentZB != null) {
						currentZB.delelteSelf();
						currentZB = null;
					}
				}
			});
			registerOnTouch(hud, mLayer);
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
			bg.setTag(TAG_BG);
			// Centers bg in the layer, then shifts it 10 right and 20 down; for a 600x400 region
			// this gives x = 110, y = 60.
			bg.setPosition((mLayer.getWidth()-bg.getWidth())/2+10, (mLayer.getHeight()-bg.getHeight())/2+20);
			mLayer.attachChild(bg);
			hud.attachChild(mLayer);
			//标题
			sp_title = new Sprite(0, -38, tr_title, pVertexBufferObjectManager);
			// The title starts 38 pixels above bg's top edge; this centers it horizontally.
			sp_title.setX((bg.getWidth()-sp_title.getWidth())/2);
			sp_title.setTag(TAG_BTN_TITLE);
			bg.attachChild(sp_title);
			//小背景
			sp_small_bg = new Sprite(30, 53, tr_small_bg, pVertexBufferObjectManager);
			sp_small_bg.setTag(TAG_BTN_SMALL_BG);
			bg.attachChild(sp_small_bg);
			//关闭按钮
			ButtonSprite btn_close = new ButtonSprite(460, 13, cdo.getTR_btn_close(), cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
			btn_close.setTag(TAG_BTN_CLOSE);
			// Plays a quick 1.0 to 1.3 to 1.0 scale pulse about the button's center, plays the
			// close sound only when getSoundState returns 0, then removes the whole panel.
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// 点击时候的缩放
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2), 
							new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
					
					if(SettingOptions.getInstance(bga).getSoundState() ==0){
						((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
        			}
					deleteSelf();
				}
			});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);
		}
		
		
		//浏览按钮
		ButtonSprite liulan_btn = new ButtonSprite(124, 45, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1), cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager);
		// User data 1 and 2 select the request sent by selectListen; they differ from pType, where
		// browse is 0 and my auctions is 1.
		liulan_btn.setOnClickListener(selectListen);
		liulan_btn.setUserData(1);
		Text liulan_btn_text = new Text(0, 10, cdo.getFont_18(), "浏览", 10, pVertexBufferObjectManager);
		liulan_btn_text.setX((liulan_btn.getWidth()-liulan_btn_text.getWidth())/2);
		liulan_btn.attachChild(liulan_btn_text);
		bg.attachChild(liulan_btn);
		registerOnTouch(hud, liulan_btn);
		//我的拍卖按钮
		ButtonSprite my_paimai_btn = new ButtonSprite(266, 45, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1), cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager);
		my_paimai_btn.setOnClickListener(selectListen);
		my_paimai_btn.setUserData(2);
		Text my_paimai_btn_text = new Text(0, 10, cdo.getFont_18(), "我的拍卖", 10, pVertexBufferObjectManager);
		my_paimai_btn_text.setX((my_paimai_btn.getWidth()-my_paimai_btn_text.getWidth())/2);
		my_paimai_btn.attachChild(my_paimai_btn_text);
		bg.attachChild(my_paimai_btn);
		registerOnTouch(hud, my_paimai_btn);
		
		// Disabling the active tab makes it show its disabled region (here the same region as
		// pressed) and ignore clicks, so only the other view can be requested.
		if (pType == 0) {
			liulan_btn.setEnabled(false);
			currentSelect = liulan_btn;
		}else if(1 == pType){
			my_paimai_btn.setEnabled(false);
			currentSelect = my_paimai_btn;
		}
		
		// Only the list for the chosen view is built; its header labels and scroll entity are
		// attached to bg and are removed by the next rebuild.
		if (pType == 0) {
			addAllGoods();
		}else if(1 == pType){
			addMyGoods();
		}
	}
	
	/**
	 * Tab clicks do not redraw directly: they ask ConnService for Auction.list or Auction.my, and
	 * the service is started only if startLoadAndLockUI returns true for that action. The Integer
	 * cast needs integer user data on every button sharing this listener.
	 */
	public ButtonSprite.OnClickListener selectListen = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			int select = (Integer)pButtonSprite.getUserData();
			switch (select) {
			case 1:
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Auction.list", 0.5f,null)){
					Intent severIntent = new Intent(bga, ConnService.class);
					severIntent.putExtra("ServiceAction", "Auction.list");
					bga.startService(severIntent);
				}
				break;
			case 2:
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Auction.my", 0.5f,null)){
					Intent severIntent = new Intent(bga, ConnService.class);
					severIntent.putExtra("ServiceAction", "Auction.my");
					bga.startService(severIntent);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Reclaim button on a my-auction row: it pulses like the close button and asks ConnService for
	 * Auction.off with the row's paimaiID. The key passed to startLoadAndLockUI is
	 * Auction.off.update, which is not the action name sent.
	 */
	private ButtonSprite.OnClickListener getGoodsListen =  new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			// 点击时候的缩放
			PaimaiGoodsInfo goodsInfo = (PaimaiGoodsInfo)pButtonSprite.getUserData();
			Log.i("test", "goodsInfo:"+goodsInfo.getName());
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2), 
					new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Auction.off.update", 0.5f,null)){
				Intent severIntent = new Intent(bga, ConnService.class);
				severIntent.putExtra("ServiceAction", "Auction.off");
				severIntent.putExtra("paimaiID", goodsInfo.getPaimaiID());
				bga.startService(severIntent);
			}
		}
	};
	
	/**
	 * Row tap in the browse view: requests Auction.info for the row's paimaiID; the user data must
	 * be the PaimaiGoodsInfo set in getLiuLanObj.
	 */
	private RectButton.OnRectClickListener itemListen = new RectButton.OnRectClickListener() {
		
		@Override
		public void onClick(RectButton pRectButton, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			PaimaiGoodsInfo goodsInfo = (PaimaiGoodsInfo)pRectButton.getUserData();
			Log.i("test", "goodsInfo:"+goodsInfo.getName()+",id:"+goodsInfo.getPaimaiID());
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Auction.info", 0.5f,null)){
				Intent severIntent = new Intent(bga, ConnService.class);
				severIntent.putExtra("ServiceAction", "Auction.info");
				severIntent.putExtra("paimaiID", goodsInfo.getPaimaiID());
				bga.startService(severIntent);
			}
		}
	};
	
	/**
	 * Row tap in the my-auction view; it sends the same Auction.info request as itemListen, using
	 * the row data set by getMyPaimaiObj.
	 */
	private RectButton.OnRectClickListener itemListen_my = new RectButton.OnRectClickListener() {
		
		@Override
		public void onClick(RectButton pRectButton, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			PaimaiGoodsInfo goodsInfo = (PaimaiGoodsInfo)pRectButton.getUserData();
			Log.i("test", "goodsInfo:"+goodsInfo.getName()+",id:"+goodsInfo.getPaimaiID());
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Auction.info", 0.5f,null)){
				Intent severIntent = new Intent(bga, ConnService.class);
				severIntent.putExtra("ServiceAction", "Auction.info");
				severIntent.putExtra("paimaiID", goodsInfo.getPaimaiID());
				bga.startService(severIntent);
			}
		}
	};
	
	/**
	 * Needs showUI to have built mLayer and bg and loaded paimaiList. Header x positions equal the
	 * scroll's x of 45 plus each row column's x, for example level 45 + 60 = 105 and price 45 +
	 * 332 = 377, so headers line up with row cells.
	 */
	public void addAllGoods(){
		if (mLayer == null || bg == null) {
			return;
		}
		VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
		//道具
		Text label_daoju = new Text(45,105, cdo.getFont_18(), "道具", 10, new TextOptions(AutoWrap.CJK
                , 60, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_daoju);
		//等级
		Text label_level = new Text(105,105, cdo.getFont_18(), "等级", 10, new TextOptions(AutoWrap.CJK
                , 65, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_level);
		//品质
		Text label_pinzhi = new Text(170,105, cdo.getFont_18(), "品质", 10, new TextOptions(AutoWrap.CJK
                , 76, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_pinzhi);
		//出售者
		Text label_selller = new Text(246,105, cdo.getFont_18(), "出售者", 10, new TextOptions(AutoWrap.CJK
                , 91, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_selller);
		//时间
		Text label_time = new Text(337,105, cdo.getFont_18(), "时间", 10, new TextOptions(AutoWrap.CJK
                , 40, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_time);
		//价格
		Text label_price = new Text(377,105, cdo.getFont_18(), "价格", 10, new TextOptions(AutoWrap.CJK
                , 103, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_price);
		
		goods_scroll = new ScrollEntity(45, 130, 463, 238, cScreenSize, hud);
		goods_scroll.setEnableVerticalScroll(true);
		registerOnTouch(hud, goods_scroll);
		bg.attachChild(goods_scroll);
		
		int y = 0;
		RectButton item;
		Log.i("test", "paimaiList.size:"+paimaiList.size());
		// Rows stack downward in 65-pixel steps (60 high plus a 5 gap): y = 0, 65, 130 for three
		// entries.
		for (int i = 0; i < paimaiList.size(); i++) {
			item = getLiuLanObj(0, y, paimaiList.valueAt(i));
			goods_scroll.attachScrollChild(item);
			y += item.getHeight()+5;
		}
	}
	
	/**
	 * Builds one tappable 435x60 browse row carrying goodsInfo as user data. The cells are an icon
	 * inside a frame at x 0, then level, quality, seller, time band and price text at 60, 125,
	 * 201, 292 and 332, each with a wrap width matching its header label.
	 */
	public RectButton  getLiuLanObj(float pX,float pY,PaimaiGoodsInfo goodsInfo){
		VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
		RectButton rect  = new RectButton(pX, pY, 435, 60, pVertexBufferObjectManager);
		rect.setOnRectClickListener(itemListen);
		rect.setUserData(goodsInfo);
		//物品ico
		Sprite spIcom_bg = new Sprite(0, 0, cdo.getTP_btn_3().get(0), pVertexBufferObjectManager);
		// The icon region comes from getImgTRForInfo and is centered inside the frame sprite.
		Sprite spIcon_img = new Sprite(0, 0, getImgTRForInfo(goodsInfo), pVertexBufferObjectManager);
		spIcon_img.setPosition((spIcom_bg.getWidth()-spIcon_img.getWidth())/2, (spIcom_bg.getHeight()-spIcon_img.getHeight())/2);
		spIcom_bg.attachChild(spIcon_img);
		rect.attachChild(spIcom_bg);
		//等级
		Text text_level = new Text(60, pY, cdo.getFont_18(), String.valueOf(goodsInfo.getLevel()), 10, new TextOptions(AutoWrap.CJK
                , 65, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_level.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
		// The Text is first placed at pY, then setY re-centers it vertically in a 60-pixel row, so
		// pY has no effect on its final position.
		text_level.setY((60-text_level.getHeight())/2);
		rect.attachChild(text_level);
		//品质
		Text text_pinzhi = new Text(125, pY, cdo.getFont_18(), getPinzhiString(goodsInfo.getQuality()), 10, new TextOptions(AutoWrap.CJK
                , 76, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_pinzhi.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
		text_pinzhi.setY((60-text_pinzhi.getHeight())/2);
		rect.attachChild(text_pinzhi);
		//出售者
		Text text_seller = new Text(201, pY, cdo.getFont_18(), goodsInfo.getSellerName(), 10, new TextOptions(AutoWrap.CJK
                , 91, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_seller.setY((60-text_seller.getHeight())/2);
		rect.attachChild(text_seller);
		//时间
		Text text_time = new Text(292, pY, cdo.getFont_18(), getTimeString(goodsInfo.getTime()), 10, new TextOptions(AutoWrap.CJK
                , 40, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_time.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
		text_time.setY((60-text_time.getHeight())/2);
		rect.attachChild(text_time);
		//价格
		Text text_price = new Text(332, pY, cdo.getFont_18(), goodsInfo.getYuanbao_price()+"元宝", 10, new TextOptions(AutoWrap.CJK
                , 103, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_price.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
		text_price.setY((60-text_price.getHeight())/2);
		rect.attachChild(text_price);
		
		return rect;
	}
	
	/**
	 * Uses the same layout scheme as addAllGoods for myPaimaiList, with the scroll at x 51:
	 * headers at 51, 139, 197 and 272 match row cells at 0, 88, 146 and 221, and the action header
	 * at 368 covers the reclaim button at 51 + 332 = 383.
	 */
	public void addMyGoods(){
		if (mLayer == null || bg == null) {
			return;
		}
		VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
		//道具
		Text label_daoju = new Text(51,105, cdo.getFont_18(), "道具", 10, new TextOptions(AutoWrap.CJK
                , 88, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_daoju);
		//等级
		Text label_level = new Text(139,105, cdo.getFont_18(), "等级", 10, new TextOptions(AutoWrap.CJK
                , 58, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_level);
		//品质
		Text label_pinzhi = new Text(197,105, cdo.getFont_18(), "品质", 10, new TextOptions(AutoWrap.CJK
                , 75, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_pinzhi);
		//状态
		Text label_state = new Text(272,105, cdo.getFont_18(), "状态", 10, new TextOptions(AutoWrap.CJK
                , 96, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_state);
		//操作
		Text label_action = new Text(368,105, cdo.getFont_18(), "操作", 10, new TextOptions(AutoWrap.CJK
                , 115, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		bg.attachChild(label_action);
		
		goods_scroll = new ScrollEntity(51, 130, 463, 238, cScreenSize, hud);
		goods_scroll.setEnableVerticalScroll(true);
		registerOnTouch(hud, goods_scroll);
		bg.attachChild(goods_scroll);
		int y = 0;
		
		RectButton item;
		
		// Rows are 55 high with a 6 gap, so y = 0, 61, 122.
		for (int i = 0; i < myPaimaiList.size(); i++) {
			item = getMyPaimaiObj(0, y, myPaimaiList.valueAt(i));
			goods_scroll.attachScrollChild(item);
			y += item.getHeight()+6;
		}
	}
	
	/**
	 * Builds a 435x55 row for one of the player's own auctions, with name, level, quality and
	 * state text plus a reclaim button, all tied to goodsInfo. The text is centered with (60 -
	 * height) / 2, as in browse rows, although this row is 55 high.
	 */
	public RectButton  getMyPaimaiObj(float pX,float pY,PaimaiGoodsInfo goodsInfo){
		VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
		RectButton rect  = new RectButton(pX, pY, 435, 55, pVertexBufferObjectManager);
		rect.setOnRectClickListener(itemListen_my);
		rect.setUserData(goodsInfo);
		//物品名
		Text text_name = new Text(0, pY, cdo.getFont_18(), String.valueOf(goodsInfo.getName()), 10, new TextOptions(AutoWrap.CJK
                , 88, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));
		text_name.setY((60-text_name.getHeight())/2);
		rect.attachChild(text_name);
		//等级
		Text text_level = new Text(88, pY, cdo.getFont_18(), String.valueOf(goodsInfo.getLevel()), 10, new TextOptions(AutoWrap.CJK
                , 58, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_level.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
		text_level.setY((60-text_level.getHeight())/2);
		rect.attachChild(text_level);
		//品质
		Text text_pinzhi = new Text(146, pY, cdo.getFont_18(), getPinzhiString(goodsInfo.getQuality()), 10, new TextOptions(AutoWrap.CJK
                , 75, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_pinzhi.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
		text_pinzhi.setY((60-text_pinzhi.getHeight())/2);
		rect.attachChild(text_pinzhi);
		//状态
		Text text_time = new Text(221, pY, cdo.getFont_18(), getStateString(goodsInfo.getState()), 10, new TextOptions(AutoWrap.CJK
                , 96, HorizontalAlign.CENTER), pVertexBufferObjectManager);
		text_time.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
		text_time.setY((60-text_time.getHeight())/2);
		rect.attachChild(text_time);
		//操作文字
		String str_text = "收回";
		//操作按钮
		ButtonSprite btn_getgoods = new ButtonSprite(332, 9, cdo.getTr_btn_orange_85x37(), pVertexBufferObjectManager);
		btn_getgoods.setUserData(goodsInfo);
		btn_getgoods.setOnClickListener(getGoodsListen);
		//操作按钮文字
		Text btn_getgoods_text = new Text(0, 0, cdo.getFont_18(), str_text, 10, pVertexBufferObjectManager);
		// Centers the label on both axes of the button.
		btn_getgoods_text.setPosition((btn_getgoods.getWidth()-btn_getgoods_text.getWidth())/2, (btn_getgoods.getHeight()-btn_getgoods_text.getHeight())/2);
		btn_getgoods.attachChild(btn_getgoods_text);
		rect.attachChild(btn_getgoods);
		
		return rect;
	}
	
	/**
	 * Maps a purchase status to feedback: 1 shows a purchase-succeeded toast, -1 item does not
	 * exist, -2 opens the UI from getMpay().Creatui(), -3 no free bag slot; null or any other
	 * status shows nothing.
	 */
	public void paimaiBuyResult(ResultInfo resultInfo){
		if (resultInfo != null) {
			if (resultInfo.getStatus() == 1) {
				((GameCityActivity)bga).showToast("购买成功!", 0);
			} else if (resultInfo.getStatus() == -1) {
				((GameCityActivity)bga).showToast("物品不存在!", 0);
			}else if (resultInfo.getStatus() == -2) {
				((GameCityActivity)bga).getCityScene().getMpay().Creatui();
			}else if (resultInfo.getStatus() == -3) {
				((GameCityActivity)bga).showToast("背包没空闲位置", 0);
			}
		}
	}
	
	/**
	 * Opens the detail panel for an item from an info reply. It first overwrites the reply's
	 * auction fields from the entry with the same uuid in the current view's list, then replaces
	 * any open panel. The show type is 2 by default, 3 when sellerUID equals the main role's id,
	 * and 4 for that same case in the my-auction view.
	 */
	public void showZBinfoUI(PaimaiGoodsInfo pPaimaiGoodsInfo){
		if (pPaimaiGoodsInfo !=null) {
			Log.i("test", "pdi："+pPaimaiGoodsInfo.getPaimaiID()+",:"+pPaimaiGoodsInfo.getUuid());
			// pType chooses which list to search; a missing uuid gives null, and updateInfo then
			// does nothing.
			if (pType == 0) {
				if (paimaiList.get(pPaimaiGoodsInfo.getUuid()) != null) Log.i("test", "aaaaaaaaaaaaapdi："+paimaiList.get(pPaimaiGoodsInfo.getUuid()).getPaimaiID());
				updateInfo(paimaiList.get(pPaimaiGoodsInfo.getUuid()),pPaimaiGoodsInfo);
			}else{
				if (myPaimaiList.get(pPaimaiGoodsInfo.getUuid()) != null) Log.i("test", "bbbbbbbbbbbbpdi："+myPaimaiList.get(pPaimaiGoodsInfo.getUuid()).getPaimaiID());
				updateInfo(myPaimaiList.get(pPaimaiGoodsInfo.getUuid()),pPaimaiGoodsInfo);
			}
			Log.i("test", "111111pdi："+pPaimaiGoodsInfo.getPaimaiID());
			if (currentZB != null) {
				currentZB.delelteSelf();
				currentZB = null;
			}
			int zbShowType = 2;
			if (pPaimaiGoodsInfo.getSellerUID() == gameData.getMainRole().getId()) {
				zbShowType = 3;
				if (1 == pType) {
					zbShowType = 4;
				}
			}
			ZhuangBeiUI zbUI = new ZhuangBeiUI(0, 0, cdo.getTR_kuang(),
					cdo.getTR_small_bg_2(), cdo.getTR_line_225x1(),
					cdo.getTP_btn_72x38().get(0),
					cdo.getTP_btn_72x38().get(2), getImgTRForInfo(pPaimaiGoodsInfo),
					cdo.getFont_22(), cdo.getFont_16(), cdo.getFont_16(),
					cdo.getFont_16(), null, 0, zbShowType, pPaimaiGoodsInfo, null, bga, mEngine,hud, cdo);
			// The panel is centered in bg; sortChildren reorders bg's children by z index after
			// the attach.
			zbUI.setPosition((bg.getWidth()-zbUI.getWidth())/2, (bg.getHeight()-zbUI.getHeight())/2);
			bg.attachChild(zbUI);
			bg.sortChildren();
			currentZB = zbUI;
		}
	}
	
	/**
	 * Copies eight auction fields (state, paimaiID, level, seller name, price, seller UID, quality
	 * and time) from the listed entry onto the reply object; the target's name, icon and uuid are
	 * left unchanged. If either argument is null, it returns with nothing changed.
	 */
	public void updateInfo(PaimaiGoodsInfo source,PaimaiGoodsInfo target){
		if (source == null || target == null) {
			return;
		}
		target.setState(source.getState());
		target.setPaimaiID(source.getPaimaiID());
		target.setLevel(source.getLevel());
		target.setSellerName(source.getSellerName());
		target.setYuanbao_price(source.getYuanbao_price());
		target.setSellerUID(source.getSellerUID());
		target.setQuality(source.getQuality());
		target.setTime(source.getTime());
	}
	
	/**
	 * Quality 1 to 6 maps to six grade names, from 凡品 up to 神品; any other value gives an empty
	 * string.
	 */
	public String getPinzhiString(int pPinzhi){
		String result = "";
		switch (pPinzhi) {
		case 1:
			result = "凡品";
			break;
		case 2:
			result = "良品";
			break;
		case 3:
			result = "上品";
			break;
		case 4:
			result = "精品";
			break;
		case 5:
			result = "极品";
			break;
		case 6:
			result = "神品";
			break;
		}
		return result;
	}
	
	/**
	 * Bands a time value: 9 to 24 gives 长, 2 to 8 gives 中, and everything else gives 短, including
	 * 1, 0, negatives and values above 24. For example, 8 gives 中 and 9 gives 长.
	 */
	public String getTimeString(int pTime){
		String result;
		if (pTime > 8 && pTime <=24) {
			result = "长";
		}else if(pTime > 1 && pTime <=8){
			result = "中";
		}else {
			result = "短";
		}
		return result;
	}
	
	/**
	 * State 0 is auction expired and 1 is in auction; any other value gives an empty string.
	 */
	public String getStateString(int pState){
		String result = "";
		switch (pState) {
		case 0:
			result = "拍卖到期";
			break;
		case 1:
			result = "拍卖中";
			break;
		}
		return result;
	}
	
	/**
	 * Only the equipment icon map is consulted; an empty icon name or one missing from that map
	 * leaves the result null.
	 */
	public TextureRegion getImgTRForInfo(GoodsInfo goodsInfo){
		TextureRegion result = null; 
		int id = checkZhuangbeiImgId(goodsInfo.getIcon());
		if(id != -1){
			result = cdo.getTP_zb_icon().get(id);
		}
		return result;
	}

	/**
	 * Returns the icon's index, or -1 for a null, empty or unknown name. The map is fetched from
	 * GoodsImgUtil on the first non-empty lookup and cached in the field for later calls.
	 */
	public int checkZhuangbeiImgId(String icon) {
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

	/**
	 * Same lazy lookup as checkZhuangbeiImgId, against the danyao map.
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

	/**
	 * Same lazy lookup, against the map from getDanyaoCiliaoImgIDMap.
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

	/**
	 * Same lazy lookup, against the daojv map.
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
	
	public int getpType() {
		return pType;
	}

	/**
	 * Closes the detail panel, unregisters every recorded touch area, then detaches and disposes
	 * the whole layer under the engine lock. Nulling mLayer makes the next showUI build from
	 * scratch; textures from loadData stay loaded, and the call does nothing when no layer exists.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			if (currentZB != null) {
				currentZB.delelteSelf();
				currentZB = null;
			}
			unRegisterOnTouch(hud);
			Delect(mEngine,mLayer);
			bg = null;
			mLayer = null;
			goods_scroll = null;
			pType = 0;
		}
	}
	
	/**
	 * HUD registration and recording in registerAreas go together here; an area registered on hud
	 * directly would not be reached by unRegisterOnTouch.
	 */
	private void registerOnTouch(Scene scene,ITouchArea pTouchArea){
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	
	/**
	 * Clears the list after unregistering so that a later call does not unregister stale areas
	 * again.
	 */
	private void unRegisterOnTouch(Scene scene){
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	
	
	
	/**
	 * False when no layer exists; otherwise the layer's visibility.
	 */
	public boolean isShow(){
		return mLayer!=null?mLayer.isVisible():false;
	}
	
	/**
	 * Detaches and disposes every child of the given entity while holding the engine lock, so the
	 * update thread does not walk the tree mid-change. Children are copied first because detaching
	 * shifts the indices, and the VBO manager's onReload runs before the lock is released.
	 */
	public void clearChild(IEntity pParaentEntity){
        Engine.EngineLock engineLock = mEngine.getEngineLock();
        engineLock.lock();
        
        /* Remove all children from the parent entity. */
        List<IEntity> sp_childList = new ArrayList<IEntity>();
        for (int i = 0; i < pParaentEntity.getChildCount(); i++) {
        	sp_childList.add(pParaentEntity.getChildByIndex(i));
        }
        Iterator<IEntity> sListIterator = sp_childList.iterator();
        IEntity topIEntity;
        while (sListIterator.hasNext()) {
        	topIEntity = sListIterator.next();
        	topIEntity.detachSelf();
        	if (!topIEntity.isDisposed()) {
        		topIEntity.dispose();
            }
        	sListIterator.remove();
		}
        
        mEngine.getVertexBufferObjectManager().onReload();
        engineLock.unlock();
    }
	
	/**
	 * Does nothing for null; otherwise it detaches and disposes one entity under the engine lock,
	 * skipping dispose if the entity is already disposed. A disposed entity is not reused, which
	 * is why showUI builds new tab buttons and lists each time.
	 */
	public void Delect(Engine mEngine,IEntity pEntity) {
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
