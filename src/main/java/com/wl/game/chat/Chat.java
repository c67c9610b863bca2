/*
 * Builds and runs an in-game chat panel on an AndEngine HUD: a full-screen Layer holding six
 * ScrollEntity channel views, plus a compact strip along the bottom of the screen that echoes
 * recent lines. Callers run init() to load textures, then createSmall() or openSmallTalk() for the
 * strip, and openTalk() for the panel, which builds the panel through CreatUi on first use and
 * afterwards only re-registers touch areas and makes it visible. update() routes each incoming
 * MessageBean by its getMsg_from() key into a channel scroll, the combined scroll mscrolly and
 * smallScroll, and builds a hidden panel first if layer is still null. Outgoing text goes out as
 * an Intent to ConnService, carrying the channel key held in pindaoString, which changeTab sets as
 * tabs switch. The methods share currentButtonSprite and currentScroll (the selected tab and its
 * scroll), btn_tabList (tag-to-shape map used for touch registration) and roleInfo (the
 * private-chat target).
 */
package com.wl.game.chat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.data.MessageBean;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.goods.ZBinfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.MsgDatabaseUtil;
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
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class Chat {

	/**
	 * Per-instance textures loaded from assets by init(); unload() releases them whether or not a
	 * CommonDataObj was supplied.
	 */
	TextureRegion background = null;
	TextureRegion chat_bg = null;
	TextureRegion chat_touming_bg = null;
	TextureRegion tr_wupin;
	TextureRegion tr_btn_106x42;
	TextureRegion talk_btn;

	/**
	 * Engine, HUD and activity are handed in by the constructor; setHUD can replace the HUD later,
	 * and every touch registration goes to whichever HUD is current at that moment.
	 */
	Engine mEngine = null;
	HUD hud = null;
	BaseGameActivity bga = null;
	// 显示出来的层
	Sprite bg = null;
	/**
	 * 数据库操作类
	 */
	MsgDatabaseUtil dbutil = null;
	/**
	 * 整个弹出面板
	 */
	Layer layer = null;
	/**
	 * 快速发送框
	 */
	Layer quickmLayer = null;

	/**
	 * Scroll inside the bottom strip, created only by createSmall(); every branch of update()
	 * writes into it without a null check, so createSmall must have run before any message is
	 * routed.
	 */
	ScrollEntity smallScroll;

	/**
	 * Combined view that receives a copy of every routed message; it is the only scroll enabled
	 * and visible when CreatUi finishes building the panel.
	 */
	ScrollEntity mscrolly;
	ScrollEntity shijieScroll;
	ScrollEntity bangpaiScroll;
	ScrollEntity siliaoScroll;
	ScrollEntity xitongScroll;
	ScrollEntity labaScroll;
	/**
	 * The selected tab, kept disabled so it cannot be pressed again; changeTab compares tags
	 * against it and re-enables it when another tab takes over.
	 */
	ButtonSprite currentButtonSprite;
	/**
	 * Scroll that is currently enabled and visible; changeTab hides it before showing the scroll
	 * of the new tab, so at most one channel scroll is visible at a time.
	 */
	ScrollEntity currentScroll;
	/**
	 * Android edit widget fetched from the activity in CreatUi, and only when the activity is a
	 * GameCityActivity; setedittext and the clear step in CreatUi write to it on the UI thread.
	 */
	private MyEditText myEditText;
	/**
	 * In-scene input field; its user data holds the ZhuangbeiInfo inserted by setedittext until
	 * the next send clears it.
	 */
	private CustomEditText et_name;
	/**
	 * Equipment info panel, created once on the first CreatUi call and reused afterwards; closed
	 * whenever the layer is touched or the panel is closed.
	 */
	private ZBinfo zBinfo;
	private int zhuangbeiID;
	/**
	 * Cache of icon name to texture index, fetched from GoodsImgUtil on the first lookup and
	 * reused after that.
	 */
	private HashMap<String, Integer> zhuangbeiImgIDMap;
	/**
	 * 聊天框
	 */
	Rectangle smallTalk;

	/**
	 * Tags serve both as entity tags and as keys in btn_tabList, so each must be unique;
	 * SparseArray.put replaces any earlier shape stored under the same key.
	 */
	public static final int SEND_TAG = 1;
	public static final int ZONGHE_TAG = 2;
	public static final int SHIJIE_TAG = 3;
	public static final int SILIAO_TAG = 4;
	public static final int BANGPAI_TAG = 5;
	public static final int XITONG_TAG = 6;
	public static final int PINDAO_TAG = 7;
	public static final int CURRENT_TAG = 8;
	public static final int CLOSE_TAG = 9;
	public static final int EDIT_TAG = 10;
	public static final int LABA_TAG = 11;
	public static final int SHOW_CHANKAN_TAG = 12;
	public static final int SHOW_TALK_TAG = 13;
	public static final int SHOW_ADD_TAG = 14;
	public static final int SHOW_PK_TAG = 15;
	/**
	 * 公共纹理类
	 */
	private CommonDataObj cdo;
	XStrokeFont font_18;
	TexturePackTextureRegionLibrary tp_btn_93x34;
	TexturePackTextureRegionLibrary tp_btn_72x38;
	TexturePackTextureRegionLibrary tp_btn_72x38_2;
	TexturePackTextureRegionLibrary tp_btn_120x56;
	TexturePackTextureRegionLibrary tp_btn_85x37;
	TextureRegion tr_bg;
	TextureRegion tr_btn_close;
	TextureRegion tr_dazuo_bg;
	TexturePackTextureRegionLibrary TP_btn_tixing;
	SparseArray<RectangularShape> btn_tabList;
	XStrokeFont font_20;
	/**
	 * Channel key sent as the "method" extra, e.g. "Chat.world" or "Chat.personal"; reset()
	 * empties it, and the ZONGHE and XITONG tabs leave it unchanged.
	 */
	String pindaoString;
	/**
	 * Pop-up of four player actions, built lazily by showAndHideRoleShow and then reused by moving
	 * it and swapping its user data.
	 */
	private Sprite role_show;
	/**
	 * Current private-chat target; changeTab, openTalk and update() set it, and sendlis reads its
	 * id as "toID".
	 */
	private RoleInfo roleInfo;
	/**
	 * Gates the item button in the panel and the tap handling of chat rows, both of which cast the
	 * activity to GameCityActivity.
	 */
	private boolean isCity;// 是否是城镇

	/**
	 * Only stores references and creates empty state; no texture is loaded until init() runs.
	 */
	public Chat(BaseGameActivity bga, HUD hud, Engine mEngine,
			MsgDatabaseUtil dbutil,CommonDataObj cdo,boolean isCity) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.dbutil = dbutil;
		this.cdo=cdo;
		btn_tabList = new SparseArray<RectangularShape>();
		pindaoString = new String();
		this.isCity=isCity;
		
	}

	/**
	 * Changing the HUD also clears btn_tabList through reset(), so buttons registered on the
	 * previous HUD are no longer tracked and closeTalk will not unregister them.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	/**
	 * Forgets every registered button and the selected channel; the entities themselves stay
	 * attached wherever they are.
	 */
	public void reset() {
		btn_tabList.clear();
		// 清空
		pindaoString = "";
	}

	/**
	 * Releases the textures this instance owns, then the shared packs and fonts only when no
	 * CommonDataObj supplied them, and finally removes the bottom strip.
	 */
	public void unload() {

		if (background != null) {
			background.getTexture().unload();
			background = null;
		}
		if (chat_bg != null) {
			chat_bg.getTexture().unload();
			chat_bg = null;
		}
		if (chat_touming_bg != null) {
			chat_touming_bg.getTexture().unload();
			chat_touming_bg = null;
		}
		if (talk_btn != null) {
			talk_btn.getTexture().unload();
			talk_btn = null;
		}
		if (tr_btn_106x42 != null) {
			tr_btn_106x42.getTexture().unload();
			tr_btn_106x42 = null;
		}
		if (tr_wupin != null) {
			tr_wupin.getTexture().unload();
			tr_wupin = null;
		}
		if (cdo == null) {
			// Each pack library is unloaded through the texture of its region 0; packs that were
			// never loaded are null and skipped.
			for (TexturePackTextureRegionLibrary tp : new TexturePackTextureRegionLibrary[] {
					tp_btn_120x56, tp_btn_93x34, tp_btn_72x38, TP_btn_tixing,
					tp_btn_72x38_2, tp_btn_85x37 }) {
				if (tp != null) {
					tp.get(0).getTexture().unload();
				}
			}
			if (font_18 != null) {
				font_18.unload();
			}
			if (font_20 != null) {
				font_20.unload();
			}
		}
		// Delect detaches and disposes under the engine lock; nulling the field lets a later
		// openSmallTalk build a fresh strip.
		if (smallTalk != null) {
			Delect(mEngine, smallTalk);
			smallTalk = null;
		}

	}

	/**
	 * Must run before CreatUi, createSmall and CreatQuick, which dereference these regions and
	 * fonts; an IOException or parse error is only printed, so a failed asset leaves its field and
	 * the fields after it null.
	 */
	public void init() {
		try {
			background = CreateTextureRegionUtil.cITextureRegionForAsset(
					bga, "images/chat/bg.png");
			chat_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/chat/chat_bg.png");
			chat_touming_bg = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga, "images/chat/touming_bg.png");
			tr_wupin = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/chat/wupin.png");
			talk_btn = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/chat/talk_btn.png");
			tr_btn_106x42 = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga, "images/common/btn_106x42.png");
			// Shared path: in this branch tr_bg and tr_dazuo_bg are the same region taken from the
			// CommonDataObj.
			if(cdo!=null){
				tr_btn_close=cdo.getTR_btn_close();
				tr_dazuo_bg=cdo.getTR_dazuo_bg();
				tp_btn_93x34=cdo.getTP_btn_93x34();
				tp_btn_72x38=cdo.getTP_btn_72x38();
				tp_btn_72x38_2=cdo.getTP_btn_72x38_2();
				tp_btn_120x56=cdo.getTP_btn_120x56();
				tp_btn_85x37=cdo.getTP_btn_85x37();
				font_18=cdo.getFont_18();
				tr_bg=cdo.getTR_dazuo_bg();
				font_20=cdo.getFont_20();
				TP_btn_tixing=cdo.getTP_btn_tixing();
			}else{
				// Standalone path: each region and pack is loaded here and therefore unloaded
				// again by unload().
				tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
						"images/common/dazuo_bg.png");
				tr_btn_close = CreateTextureRegionUtil
						.cITextureRegionForAsset(bga,
								"images/common/btn_close.png");
				tr_dazuo_bg = CreateTextureRegionUtil
						.cITextureRegionForAsset(bga,
								"images/common/dazuo_bg.png");
				// One loader serves every pack; each loadFromAsset reads an XML descriptor whose
				// image paths resolve against "images/common/", and loadTexture must run before
				// the library's regions can be drawn.
				TexturePackLoader tpl_dazuo_bg = new TexturePackLoader(
						bga.getAssets(), bga.getTextureManager());
				TexturePack tp_dazuo_bg = tpl_dazuo_bg.loadFromAsset(
						"images/common/tp_btn_120x56.xml", "images/common/");
				tp_dazuo_bg.loadTexture();
				tp_btn_120x56 = tp_dazuo_bg
						.getTexturePackTextureRegionLibrary();
				TexturePack btn_1 = tpl_dazuo_bg.loadFromAsset(
						"images/common/btn_93x34.xml", "images/common/");
				btn_1.loadTexture();
				tp_btn_93x34 = btn_1.getTexturePackTextureRegionLibrary();
				TexturePack btn_2 = tpl_dazuo_bg.loadFromAsset(
						"images/common/btn_72x38.xml", "images/common/");
				// 装载纹理
				btn_2.loadTexture();
				// 获取纹理库
				tp_btn_72x38 = btn_2.getTexturePackTextureRegionLibrary();
				TexturePack tp_btn_tixing = tpl_dazuo_bg.loadFromAsset(
						"images/common/btn_tixing.xml", "images/common/");
				tp_btn_tixing.loadTexture();
				// 获取纹理库
				TP_btn_tixing = tp_btn_tixing
						.getTexturePackTextureRegionLibrary();
				TexturePack btn_3 = tpl_dazuo_bg.loadFromAsset(
						"images/common/btn_72x38_2.xml", "images/common/");
				btn_3.loadTexture();
				tp_btn_72x38_2 = btn_3.getTexturePackTextureRegionLibrary();
				TexturePack btn_4 = tpl_dazuo_bg.loadFromAsset(
						"images/common/btn_85x37.xml", "images/common/");
				btn_4.loadTexture();
				tp_btn_85x37 = btn_4.getTexturePackTextureRegionLibrary();
				
				// 字体
				BitmapTextureAtlas font_18Texture = new BitmapTextureAtlas(
						bga.getTextureManager(), 512, 512,
						TextureOptions.BILINEAR);
				font_18 = new XStrokeFont(bga.getFontManager(), font_18Texture,
						Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
						18, true, Color.rgb(255, 255, 255), 2, Color.rgb(0, 0,
								0));
				font_18.load();
				// 字体
				BitmapTextureAtlas font_20Texture = new BitmapTextureAtlas(
						bga.getTextureManager(), 512, 512,
						TextureOptions.BILINEAR);
				font_20 = new XStrokeFont(bga.getFontManager(), font_20Texture,
						Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
						20, true, Color.rgb(255, 255, 255), 2, Color.rgb(0, 0,
								0));
				font_20.load();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 创建聊天面板
	 * 
	 * @param indexTag
	 *            类型
	 * @param isVisiable
	 *            是否可见
	 */
	public void CreatUi(int indexTag, RoleInfo roleInfo, boolean isVisiable) {
		// Layout uses an 800x480 design resolution; the CScreenSize is passed to each ScrollEntity
		// with the HUD.
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		if(zBinfo==null){
			zBinfo = new ZBinfo(bga,cdo);
			zBinfo.init();
		}

		// All six scrolls share the rectangle at (30, 80), 600x230, and are stacked on top of each
		// other; only the combined one starts enabled and visible, and changeTab swaps which one
		// is shown.
		mscrolly = new ScrollEntity(30f, 80f, 600, 230, mCScreenSize, hud);
		mscrolly.setColor(org.andengine.util.color.Color.BLUE);
		mscrolly.setEnableVerticalScroll(true);
		mscrolly.setEnable(true);
		currentScroll = mscrolly;

		shijieScroll = new ScrollEntity(30f, 80f, 600, 230, mCScreenSize, hud);
		shijieScroll.setColor(org.andengine.util.color.Color.BLUE);
		shijieScroll.setEnableVerticalScroll(true);
		shijieScroll.setEnable(false);
		shijieScroll.setVisible(false);

		bangpaiScroll = new ScrollEntity(30f, 80f, 600, 230, mCScreenSize, hud);
		bangpaiScroll.setColor(org.andengine.util.color.Color.BLUE);
		bangpaiScroll.setEnableVerticalScroll(true);
		bangpaiScroll.setEnable(false);
		bangpaiScroll.setVisible(false);

		labaScroll = new ScrollEntity(30f, 80f, 600, 230, mCScreenSize, hud);
		labaScroll.setColor(org.andengine.util.color.Color.BLUE);
		labaScroll.setEnableVerticalScroll(true);
		labaScroll.setEnable(false);
		labaScroll.setVisible(false);

		siliaoScroll = new ScrollEntity(30f, 80f, 600, 230, mCScreenSize, hud);
		siliaoScroll.setColor(org.andengine.util.color.Color.BLUE);
		siliaoScroll.setEnableVerticalScroll(true);
		siliaoScroll.setEnable(false);
		siliaoScroll.setVisible(false);

		xitongScroll = new ScrollEntity(30f, 80f, 600, 230, mCScreenSize, hud);
		xitongScroll.setColor(org.andengine.util.color.Color.BLUE);
		xitongScroll.setEnableVerticalScroll(true);
		xitongScroll.setEnable(false);
		xitongScroll.setVisible(false);

		if (bga instanceof GameCityActivity) {
			myEditText = ((GameCityActivity) bga).getMyEditText();
		}
		// Android views may only be touched on the UI thread, so the edit widget is cleared
		// through runOnUiThread rather than directly from the engine thread.
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 清空
				myEditText.setText("");

			}
		});
		// The field sits 55 px into chat_sp, to the right of the channel label; changeTab moves it
		// to the label's right edge whenever the label text changes.
		et_name = new CustomEditText(55f, 0, chat_touming_bg,
				chat_touming_bg, font_18, "", 200,
				bga.getVertexBufferObjectManager(), bga);
		et_name.setMyEditText(myEditText);
		et_name.setTag(EDIT_TAG);
		et_name.reset();

		// Centres the panel on the 800x480 screen; a 700x400 background, for example, lands at
		// (50, 40).
		bg = new Sprite((800 - background.getWidth()) / 2,
				(480 - background.getHeight()) / 2, background,
				bga.getVertexBufferObjectManager());
		// Full-screen layer with z-index 1; the hud.sortChildren() call further down is what lifts
		// it above children with the default z-index of 0.
		layer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),
				hud, mEngine);
		layer.setZIndex(1);
		// A touch anywhere on the layer that no button consumes hides the player pop-up and the
		// equipment panel.
		layer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {

			@Override
			public void onLayerTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				showAndHideRoleShow(false, 0, 0, null);
				if (zBinfo != null)
					zBinfo.close();
			}
		});
		// 关闭
		ButtonSprite close_bs = new ButtonSprite(0, 0, tr_btn_close,
				bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						// Pulse feedback: scale from 1 to 1.5 and back over 0.1 s each, pivoting
						// on the button centre.
						pButtonSprite
								.registerEntityModifier(new SequenceEntityModifier(
										new ScaleAtModifier(0.1f, 1f, 1.5f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2),
										new ScaleAtModifier(0.1f, 1.5f, 1f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2)));
						if (bga instanceof GameCityActivity) {
							((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
						}
						closeTalk();
						
					}
				});
		// Top-right corner with a 12 px inset, e.g. a 700 px background and a 40 px button give x
		// = 648.
		close_bs.setPosition(background.getWidth() - close_bs.getWidth() - 12,
				12);

		close_bs.setTag(CLOSE_TAG);
		Sprite chat_sp = new Sprite(20, 325, chat_bg,
				bga.getVertexBufferObjectManager());
		chat_sp.attachChild(et_name);
		chat_sp.setTag(CURRENT_TAG);
		ButtonSprite wupinbtn = null;
		// The item button exists only in a city scene; its handler sends "getBagInfo" through
		// ConnService and does so only when startLoadAndLockUI returns true.
		if(isCity){
			wupinbtn = new ButtonSprite(485, 325,
					tr_wupin, bga.getVertexBufferObjectManager());
			wupinbtn.setOnClickListener(new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("getBagInfo", 0.5f, null)){
						Intent getBagInfoIntent = new Intent(bga, ConnService.class);
						getBagInfoIntent.putExtra("ServiceAction", "getBagInfo");
						bga.startService(getBagInfoIntent);
					}
				
					
				}
			});
		}

		// Region 0 is the normal image and region 1 serves as both the pressed and the disabled
		// image.
		ButtonSprite sendbtn = new ButtonSprite(540, 333, tp_btn_93x34.get(0),
				tp_btn_93x34.get(1), tp_btn_93x34.get(1),
				bga.getVertexBufferObjectManager(), sendlis);
		sendbtn.setTag(SEND_TAG);
		Text fasongText = new Text(0, 0, font_18, "发送",
				bga.getVertexBufferObjectManager());
		fasongText.setColor(ColorUtils
				.convertARGBPackedIntToColor(android.graphics.Color.argb(255,
						255, 209, 117)));
		fasongText.setPosition((sendbtn.getWidth() - fasongText.getWidth()) / 2,
				(sendbtn.getHeight() - fasongText.getHeight()) / 2);
		sendbtn.attachChild(fasongText);

		// Starts disabled, which marks it as the selected tab; it becomes currentButtonSprite so
		// the first changeTab call has something to re-enable.
		ButtonSprite zonghebtn = new ButtonSprite(20, 17, tp_btn_72x38.get(0),
				tp_btn_72x38.get(1), tp_btn_72x38.get(1),
				bga.getVertexBufferObjectManager(), selectOnClickListener);
		zonghebtn.setTag(ZONGHE_TAG);
		zonghebtn.setEnabled(false);
		currentButtonSprite = zonghebtn;
		Text zongheText = new Text(0, 0, font_18, "综合",
				bga.getVertexBufferObjectManager());
		zongheText.setColor(ColorUtils
				.convertARGBPackedIntToColor(android.graphics.Color.argb(255,
						255, 209, 117)));
		zongheText.setPosition((zonghebtn.getWidth() - zongheText.getWidth()) / 2,
				(zonghebtn.getHeight() - zongheText.getHeight()) / 2);
		zonghebtn.attachChild(zongheText);
		
		// Tab k sits at 20 + (w + 10) * k, so with a 72 px wide button the tabs fall at x = 20,
		// 102, 184, 266, 348 and 430; this one is k = 5.
		ButtonSprite lababtn = new ButtonSprite(20+(zonghebtn.getWidth()+10)*5, 17, tp_btn_72x38_2.get(0),
				tp_btn_72x38_2.get(1), tp_btn_72x38_2.get(1),
				bga.getVertexBufferObjectManager(), selectOnClickListener);
		lababtn.setTag(LABA_TAG);
		Text labaText = new Text(0, 0, font_18, "喇叭",
				bga.getVertexBufferObjectManager());
		labaText.setColor(ColorUtils
				.convertARGBPackedIntToColor(android.graphics.Color.argb(255,
						255, 209, 117)));
		labaText.setPosition((zonghebtn.getWidth() - zongheText.getWidth()) / 2,
				(zonghebtn.getHeight() - zongheText.getHeight()) / 2);
		lababtn.attachChild(labaText);
		

		// w + 30 equals 20 + (w + 10) * 1, giving slot 1 in the same row.
		ButtonSprite wordbtn = new ButtonSprite(zonghebtn.getWidth() + 30, 17,
				tp_btn_72x38.get(0), tp_btn_72x38.get(1),
				tp_btn_72x38.get(1), bga.getVertexBufferObjectManager(),
				selectOnClickListener);
		wordbtn.setTag(SHIJIE_TAG);
		wordbtn.setEnabled(true);
		Text wordText = new Text(0, 0, font_18, "世界",
				bga.getVertexBufferObjectManager());
		wordText.setColor(ColorUtils
				.convertARGBPackedIntToColor(android.graphics.Color.argb(255,
						255, 209, 117)));
		wordText.setPosition((wordbtn.getWidth() - wordText.getWidth()) / 2,
				(wordbtn.getHeight() - wordText.getHeight()) / 2);
		wordbtn.attachChild(wordText);

		ButtonSprite bangpaibtn = new ButtonSprite(20+(zonghebtn.getWidth()+10)*2, 17,
				tp_btn_72x38.get(0), tp_btn_72x38.get(1),
				tp_btn_72x38.get(1), bga.getVertexBufferObjectManager(),
				selectOnClickListener);
		bangpaibtn.setTag(BANGPAI_TAG);
		bangpaibtn.setEnabled(true);
		Text bangpaiText = new Text(0, 0, font_18, "帮派",
				bga.getVertexBufferObjectManager());
		bangpaiText.setColor(ColorUtils
				.convertARGBPackedIntToColor(android.graphics.Color.argb(255,
						255, 209, 117)));
		bangpaiText.setPosition(
				(zonghebtn.getWidth() - bangpaiText.getWidth()) / 2,
				(zonghebtn.getHeight() - bangpaiText.getHeight()) / 2);
		bangpaibtn.attachChild(bangpaiText);

		ButtonSprite siliaobtn = new ButtonSprite(20+(zonghebtn.getWidth()+10)*3, 17,
				tp_btn_72x38.get(0), tp_btn_72x38.get(1),
				tp_btn_72x38.get(1), bga.getVertexBufferObjectManager(),
				selectOnClickListener);
		siliaobtn.setTag(SILIAO_TAG);
		siliaobtn.setEnabled(true);
		Text siliaoText = new Text(0, 0, font_18, "私聊",
				bga.getVertexBufferObjectManager());
		siliaoText.setColor(ColorUtils
				.convertARGBPackedIntToColor(android.graphics.Color.argb(255,
						255, 209, 117)));
		siliaoText.setPosition(
				(zonghebtn.getWidth() - siliaoText.getWidth()) / 2,
				(zonghebtn.getHeight() - siliaoText.getHeight()) / 2);
		siliaobtn.attachChild(siliaoText);

		ButtonSprite sysbtn = new ButtonSprite(20+(zonghebtn.getWidth()+10)*4, 17,
				tp_btn_72x38.get(0), tp_btn_72x38.get(1),
				tp_btn_72x38.get(1), bga.getVertexBufferObjectManager(),
				selectOnClickListener);
		sysbtn.setTag(XITONG_TAG);
		sysbtn.setEnabled(true);
		Text sysText = new Text(0, 0, font_18, "系统",
				bga.getVertexBufferObjectManager());
		sysText.setColor(ColorUtils
				.convertARGBPackedIntToColor(android.graphics.Color.argb(255,
						255, 209, 117)));
		sysText.setPosition((zonghebtn.getWidth() - sysText.getWidth()) / 2,
				(zonghebtn.getHeight() - sysText.getHeight()) / 2);
		sysbtn.attachChild(sysText);

		// The label text is created with room for 10 characters and starts on the world channel,
		// matching the "Chat.world" default set below when no tab is requested.
		Text pindaoText = new Text(3, 0, font_18, "世界：", 10,
				bga.getVertexBufferObjectManager());
		pindaoText.setColor(org.andengine.util.color.Color.GREEN);
		chat_sp.attachChild(pindaoText);
		pindaoText.setTag(PINDAO_TAG);
		pindaoText.setPosition(10,
				(chat_bg.getHeight() - pindaoText.getHeight()) / 2);

		bg.attachChild(close_bs);
		bg.attachChild(sysbtn);
		bg.attachChild(siliaobtn);
		bg.attachChild(bangpaibtn);
		bg.attachChild(wordbtn);
		bg.attachChild(lababtn);
		bg.attachChild(zonghebtn);
		bg.attachChild(sendbtn);
		bg.attachChild(chat_sp);
		bg.attachChild(mscrolly);
		bg.attachChild(shijieScroll);
		bg.attachChild(bangpaiScroll);
		bg.attachChild(siliaoScroll);
		bg.attachChild(xitongScroll);
		bg.attachChild(labaScroll);
		if(isCity){
			bg.attachChild(wupinbtn);
		}

		layer.attachChild(bg);
		hud.attachChild(layer);
		hud.sortChildren();
		// Layer and scroll touch areas are registered only for a visible panel, while
		// registerBTNOnTouch below registers the buttons in every case; for a hidden panel
		// closeTalk then unregisters all of them again.
		if (isVisiable) {
			hud.registerTouchArea(layer);
			hud.registerTouchArea(mscrolly);
			hud.registerTouchArea(shijieScroll);
			hud.registerTouchArea(bangpaiScroll);
			hud.registerTouchArea(siliaoScroll);
			hud.registerTouchArea(xitongScroll);
			hud.registerTouchArea(labaScroll);
		}
		registerBTNOnTouch(hud, sysbtn);
		registerBTNOnTouch(hud, siliaobtn);
		registerBTNOnTouch(hud, bangpaibtn);
		registerBTNOnTouch(hud, wordbtn);
		registerBTNOnTouch(hud, zonghebtn);
		registerBTNOnTouch(hud, lababtn);
		registerBTNOnTouch(hud, sendbtn);
		registerBTNOnTouch(hud, et_name);
		registerBTNOnTouch(hud, close_bs);
		if(isCity){
			registerBTNOnTouch(hud, wupinbtn);
		}
		// A private-chat target already on record takes priority over indexTag; the parameter
		// passed on may be null, in which case changeTab keeps this.roleInfo.
		if (this.roleInfo != null) {
			changeTab(SILIAO_TAG, roleInfo);
		} else {
			if (indexTag > 0) {
				// 哪一个按钮点击显示不同频道的消息
				changeTab(indexTag, roleInfo);
			} else {
				pindaoString = "Chat.world";
			}
		}
		// closeTalk hides the layer and drops its touch areas, so update() can build the panel in
		// the background without it catching input.
		if(!isVisiable){
			closeTalk();
		}else{
			layer.setVisible(true);
		}
		// The equipment info panel is built hidden, as a child of the chat background.
		zBinfo.Creatui(false, bg, hud);
	}
	
	/**
	 * 更新装备信息面板信息
	 * @param zb
	 */
	public void updatazbinfo(ZhuangbeiInfo zb){
		if(zb!=null){
			if(bg!=null){
				String careerString = new String();
				// Career codes 0 to 3 map to fixed labels; any other code leaves the text empty.
				if (zb.getCareer() == 0) {
					careerString = "通用";
				} else if (zb.getCareer() == 1) {
					careerString = "游侠";
				} else if (zb.getCareer() == 2) {
					careerString = "术士";
				} else if (zb.getCareer() == 3) {
					careerString = "猛将";
				}
				StringBuffer sbBuffer = new StringBuffer();
				sbBuffer = ZBInfo(zb);
				StringBuffer sbBuffert = ZBInfo2(zb);
				// The extra-attribute section is appended only when ZBInfo2 produced at least one
				// line.
				if (sbBuffert.length() > 0) {
					sbBuffer
							.append("\n" + "附加属性：" + "\n" + sbBuffert);
				}
				int id =checkZhuangbeiImgId(zb.getIcon());
				// Centres the kuang frame horizontally on bg and places it 100 px below vertical
				// centre; a 700x400 bg and a 300x200 frame give (200, 200).
				zBinfo.updata(zb, 0, (int) (bg.getWidth() - cdo.getTR_kuang().getWidth()) / 2,
						(int) (bg.getHeight() - cdo.getTR_kuang().getHeight()) / 2+100, cdo.getTP_zb_icon().get(id), zb.getName(),
						"装备信息" + "\n" + sbBuffer, "等级要求" + "  "
								+ zb.getLevel() + "\n" + "职业要求" + "  "
								+ careerString, "售价：" + zb.getPrice()
								+ "铜钱", 0, -1);
			}
		}
		
	}
	
	
	/**
	 * Returns the texture index for an icon name, or -1 for a null or empty name or a name missing
	 * from the map; the map is fetched on the first non-empty lookup and cached.
	 */
	public int checkZhuangbeiImgId(String icon){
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
	 * One "label  +value" line per non-zero base stat, each ending in a newline; the sub-name line
	 * is added when the level is non-zero, and an item with every field zero yields an empty
	 * buffer.
	 */
	public StringBuffer ZBInfo(ZhuangbeiInfo zb) {
		StringBuffer sbBuffer = new StringBuffer();
		if (zb.getJuejigongjili() != 0) {
			sbBuffer.append("绝技攻击力" + "  +" + zb.getJuejigongjili() + "\n");
		}
		if (zb.getPutonggongjili() != 0) {
			sbBuffer.append("神体攻击力" + "  +" + zb.getPutonggongjili() + "\n");
		}
		if (zb.getPutongfangyu() != 0) {
			sbBuffer.append("神体防御力" + "  +" + zb.getPutongfangyu() + "\n");
		}
		if (zb.getJueji() != 0) {
			sbBuffer.append("绝技" + "  +" + zb.getJueji() + "\n");
		}
		if (zb.getXianfafangyu() != 0) {
			sbBuffer.append("法术防御力" + "  +" + zb.getXianfafangyu() + "\n");
		}
		if (zb.getXianfagongji() != 0) {
			sbBuffer.append("法术攻击力" + "  +" + zb.getXianfagongji() + "\n");
		}
		if (zb.getShengming() != 0) {
			sbBuffer.append("生命值" + "  +" + zb.getShengming() + "\n");
		}
		if (zb.getJuejifangyu() != 0) {
			sbBuffer.append("绝技防御力" + "  +" + zb.getJuejifangyu() + "\n");
		}
		if (zb.getLevel() != 0) {
			sbBuffer.append(zb.getSub_name() + "\n");
		}
		return sbBuffer;

	}

	/**
	 * Same format for the extra attributes, with the same skip-on-zero rule; an empty result tells
	 * updatazbinfo to leave out the whole section.
	 */
	public StringBuffer ZBInfo2(ZhuangbeiInfo zb) {
		StringBuffer sbBuffer = new StringBuffer();
		if (zb.getEx_baojilv() != 0) {
			sbBuffer.append("暴击率" + "  +" + zb.getEx_baojilv() + "\n");
		}
		if (zb.getEx_bishalv() != 0) {
			sbBuffer.append("必杀率" + "  +" + zb.getEx_bishalv() + "\n");
		}
		if (zb.getEx_gedanglv() != 0) {
			sbBuffer.append("格挡率" + "  +" + zb.getEx_gedanglv() + "\n");
		}
		if (zb.getEx_hp() != 0) {
			sbBuffer.append("生命" + "  +" + zb.getEx_hp() + "\n");
		}
		if (zb.getEx_juejifangyuli() != 0) {
			sbBuffer
					.append("绝技防御力" + "  +" + zb.getEx_juejifangyuli() + "\n");
		}
		if (zb.getEx_juejigongjili() != 0) {
			sbBuffer
					.append("绝技攻击力" + "  +" + zb.getEx_juejigongjili() + "\n");
		}
		if (zb.getEx_mingzhonglv() != 0) {
			sbBuffer.append("命中率" + "  +" + zb.getEx_mingzhonglv() + "\n");
		}
		if (zb.getEx_shanbilv() != 0) {
			sbBuffer.append("闪避率" + "  +" + zb.getEx_shanbilv() + "\n");
		}
		if (zb.getEx_shenlingfangyuli() != 0) {
			sbBuffer
					.append("法术防御力" + "  +" + zb.getEx_shenlingfangyuli() + "\n");
		}
		if (zb.getEx_shenlinggongjili() != 0) {
			sbBuffer.append("法术攻击力" + " +" + zb.getEx_shenlinggongjili()
					+ "\n");
		}
		if (zb.getEx_shentifangyuli() != 0) {
			sbBuffer
					.append("神体防御力" + "  +" + zb.getEx_shentifangyuli() + "\n");
		}
		if (zb.getEx_shentigongjili() != 0) {
			sbBuffer
					.append("神体攻击力" + "  +" + zb.getEx_shentigongjili() + "\n");
		}
		return sbBuffer;

	}

	/**
	 * False until CreatUi has run; after that it follows the layer visibility set by openTalk and
	 * closeTalk.
	 */
	public boolean isShow() {
		if (layer != null)
			return layer.isVisible();
		return false;
	}

	/**
	 * 把装备名称加入输入框
	 */
	public void setedittext(final ZhuangbeiInfo zb) {
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String info = et_name.getText();
				myEditText.setText(info + "[" + zb.getName() + "]");
				et_name.setUserData(zb);
			}
		});

	}

	/**
	 * 发送消息
	 */
	public ButtonSprite.OnClickListener sendlis = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			// Empty input only shows a toast, and nothing is sent.
			if (et_name.getText().length() == 0) {
				bga.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						Toast.makeText(bga, "不能发送空内容!", Toast.LENGTH_SHORT)
								.show();

					}
				});

			} else {
				long mainRoleID=SocketData.getInstance().getMainRole().getId();
				
				// Speaker channel: more than 40 characters is refused with a toast; while the
				// reminder flag is set a cost confirmation dialog (CreatQuick with 10) replaces
				// the send, otherwise the text is sent directly.
				if (pindaoString.equals("Chat.speaker")) {
					if(et_name.getText().length()>40){
						bga.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								Toast.makeText(bga, "小喇叭最多可输入40个字！请检查。", Toast.LENGTH_SHORT)
										.show();
								
							}
						});
						
					}else{
						if (SocketData.getInstance().isIstixing()) {
							CreatQuick(10);
						} else {
							Intent intoServer = new Intent(bga,ConnService.class);
							intoServer.putExtra("ServiceAction", "SendMsg");
							intoServer.putExtra("method", pindaoString);
							intoServer.putExtra("msg", et_name.getText());
							bga.startService(intoServer);
							bga.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									et_name.setText("");
								}
							});

						}
					}
					
				}else{
					// Every other channel sends the text with the channel key currently held in
					// pindaoString.
					Intent intoServer = new Intent(bga,
							ConnService.class);
					intoServer.putExtra("ServiceAction", "SendMsg");
					intoServer.putExtra("method", pindaoString);
					intoServer.putExtra("msg", et_name.getText());
					// The item uuid is attached only if the item's name still appears in the text;
					// the stored item is cleared either way so it cannot ride along on a later
					// message.
					if (et_name.getUserData() != null) {
                        String zb =et_name.getText();
						ZhuangbeiInfo info = (ZhuangbeiInfo) et_name.getUserData();
						if(zb.contains(info.getName())){
							intoServer.putExtra("uuid", info.getUuid());
						}
						et_name.setUserData(null);
					}
					// A private message to a known target adds "toID"; a message to one's own id
					// is not sent, but the field is still cleared.
					if (pindaoString.equals("Chat.personal")
							&& roleInfo != null) {
						intoServer.putExtra("toID", roleInfo.getId());
						Log.i("test", "testID:"+roleInfo.getId()+",mainID:"+mainRoleID);
						if(roleInfo.getId()!=mainRoleID)
						bga.startService(intoServer);
						bga.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								et_name.setText("");
							}
						});
					} else {
						bga.startService(intoServer);
						bga.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								et_name.setText("");
							}
						});

					}
				}
				
			}

		}
	};

	/**
	 * 快速发送
	 */
	public ButtonSprite.OnClickListener quickhusonglistener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.1f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));

			// Confirm sends the current text on the current channel without repeating the length
			// check, clears the field and closes the dialog.
			if (pButtonSprite.getTag() == 1) {//确认
				Intent intoServer = new Intent(bga, ConnService.class);
				intoServer.putExtra("ServiceAction", "SendMsg");
				intoServer.putExtra("method", pindaoString);
				intoServer.putExtra("msg", et_name.getText());
				bga.startService(intoServer);
				bga.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						et_name.setText("");
					}
				});
				closetishi();
			} else if (pButtonSprite.getTag() == 3) {
				//不再提醒
				if (SocketData.getInstance().isIstixing()) {
					// Tag 1 is the dialog background, whose children 10 and 11 are the two
					// checkbox images; exactly one is left visible, and the SocketData flag is
					// flipped to match.
					quickmLayer.getChildByTag(1).getChildByTag(10)
							.setVisible(false);
					quickmLayer.getChildByTag(1).getChildByTag(11)
							.setVisible(true);
					SocketData.getInstance().setIstixing(false);
				} else {
					quickmLayer.getChildByTag(1).getChildByTag(10)
							.setVisible(true);
					quickmLayer.getChildByTag(1).getChildByTag(11)
							.setVisible(false);
					SocketData.getInstance().setIstixing(true);
				}

			} else if (pButtonSprite.getTag() == 2) {//取消
				closetishi();
			}

		}
	};

	/**
	 * Tapping a chat row in a city scene: a row carrying an equipment uuid requests "Equip.view";
	 * otherwise the player pop-up opens under the row.
	 */
	private ChatSiliaoRect.OnChatClickListener chatLis = new ChatSiliaoRect.OnChatClickListener() {

		@Override
		public void onClick(ChatSiliaoRect chatSiliaoRect,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(isCity){
				// A row's Integer user data is its equipment uuid; a row without one counts as 0.
				int uuid = chatSiliaoRect.getUserData() instanceof Integer ? (Integer) chatSiliaoRect.getUserData() : 0;
				Log.i("love", "aaaaaaaaaaaaaaaaaa="+uuid);
				// Rows built without an item get user data 0, so this branch means the message
				// carried an item.
				if(uuid!=0){
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("zbchakan", 0.5f, null)){
						Intent severIntent = new Intent(bga, ConnService.class);
						severIntent.putExtra("ServiceAction", "Equip.view");
						severIntent.putExtra("uuid", uuid);
						bga.startService(severIntent);
					}
				}else {
				    if (chatSiliaoRect.getRoleInfo() != null) {
					long mainRoleID = SocketData.getInstance().getMainRole()
							.getId();
					// The pop-up goes at a fixed x of 264, and y converts the row position to
					// panel coordinates: row y 40, scroll offset -20, scroll y 80 and row height
					// 24 give y = 124, just below the row.
					float x = 264;
					float y = chatSiliaoRect.getY()
							+ chatSiliaoRect.getParent_scroll().getOffsetY()
							+ chatSiliaoRect.getParent_scroll().getY()
							+ chatSiliaoRect.getHeight();
					long toID=chatSiliaoRect.getRoleInfo().getId();
					Log.i("test", "aaaaaaaa:"+toID+",mainID:"+mainRoleID);
					if(toID!=mainRoleID)
					showAndHideRoleShow(true, x, y,
							chatSiliaoRect.getRoleInfo());
					}
				    }
				
			}
			
		}
	};

	/**
	 * 判断是否发送
	 */
	public void CreatQuick(int yuanbao) {
		// 选择界面的背景
		TextureRegion kuaisubg_tr = tr_dazuo_bg;
		quickAreas = new ArrayList<ITouchArea>();
		quickmLayer = new Layer(0, 0, 800, 480,
				bga.getVertexBufferObjectManager(), hud, mEngine);
		Sprite quickbg = new Sprite((800 - kuaisubg_tr.getWidth()) / 2,
				(480 - kuaisubg_tr.getHeight()) / 2, kuaisubg_tr,
				bga.getVertexBufferObjectManager());

		// Tag 1 lets the listener reach the checkbox sprites through quickmLayer.getChildByTag(1).
		quickbg.setTag(1);
		// 纹理对象
		TextureRegion btn_upRegion = tp_btn_120x56.get(0);
		// 确定
		ButtonSprite btn1 = new ButtonSprite(13, 86, btn_upRegion,
				bga.getVertexBufferObjectManager(), quickhusonglistener);

		// 取消
		ButtonSprite btn2 = new ButtonSprite(135, 86, btn_upRegion,
				bga.getVertexBufferObjectManager(), quickhusonglistener);
		// 不提醒图片
		ButtonSprite btn3 = new ButtonSprite(
				(kuaisubg_tr.getWidth() - TP_btn_tixing.get(0).getWidth()) / 2,
				46, TP_btn_tixing.get(0), TP_btn_tixing.get(1),
				TP_btn_tixing.get(1), bga.getVertexBufferObjectManager(),
				quickhusonglistener);

		// The third button is fully transparent and covers the checkbox images as a hit area; what
		// the user sees is sprite 10 or 11, switched by the listener.
		btn3.setAlpha(0.0f);
		btn1.setTag(1);
		btn2.setTag(2);
		btn3.setTag(3);

		Sprite tixing_sp = new Sprite(
				(kuaisubg_tr.getWidth() - TP_btn_tixing.get(0).getWidth()) / 2,
				46, TP_btn_tixing.get(0), bga.getVertexBufferObjectManager());
		// Tag 10 shows the reminder-on image, tag 11 the reminder-off image; 11 starts hidden
		// because the dialog only opens while the reminder flag is set.
		tixing_sp.setTag(10);// 提醒标签的id

		Sprite notixing_sp = new Sprite(
				(kuaisubg_tr.getWidth() - TP_btn_tixing.get(0).getWidth()) / 2,
				46, TP_btn_tixing.get(1), bga.getVertexBufferObjectManager());
		notixing_sp.setTag(11);
		notixing_sp.setVisible(false);

		Text text1 = new Text(0, 0, font_18, "确定",
				bga.getVertexBufferObjectManager());
		text1.setPosition((btn1.getWidth() - text1.getWidth()) / 2,
				(btn1.getHeight() - text1.getHeight()) / 2);

		Text text2 = new Text(0, 0, font_18, "取消",
				bga.getVertexBufferObjectManager());
		text2.setPosition((btn1.getWidth() - text1.getWidth()) / 2,
				(btn1.getHeight() - text1.getHeight()) / 2);

		// 提示信息
		Text text3 = new Text(35, 25, font_18, "您确定花费",
				bga.getVertexBufferObjectManager());

		// The prompt is laid out left to right at y 25 from x 35, each part starting at the right
		// edge of the previous one, with the amount drawn in yellow.
		Text text4 = new Text(35 + text3.getWidth(), 25, font_18, yuanbao + "",
				bga.getVertexBufferObjectManager());
		text4.setColor(org.andengine.util.color.Color.YELLOW);

		Text text5 = new Text(35 + text3.getWidth() + text4.getWidth(), 25,
				font_18, "元宝发送吗？", bga.getVertexBufferObjectManager());

		btn1.attachChild(text1);
		btn2.attachChild(text2);

		quickbg.attachChild(btn1);
		quickbg.attachChild(btn2);
		quickbg.attachChild(btn3);

		quickbg.attachChild(text3);
		quickbg.attachChild(text4);
		quickbg.attachChild(text5);

		quickbg.attachChild(notixing_sp);
		quickbg.attachChild(tixing_sp);

		quickmLayer.attachChild(quickbg);
		this.hud.attachChild(quickmLayer);

		// 注册
		hud.registerTouchArea(quickmLayer);
		hud.registerTouchArea(btn1);
		hud.registerTouchArea(btn2);
		hud.registerTouchArea(btn3);
		this.quickAreas.add(quickmLayer);
		this.quickAreas.add(btn1);
		this.quickAreas.add(btn2);
		this.quickAreas.add(btn3);

	}

	/**
	 * Touch areas of the latest confirmation dialog; CreatQuick replaces the list on each call.
	 */
	ArrayList<ITouchArea> quickAreas;

	/**
	 * 关闭
	 */
	public void closetishi() {
		for (int i = 0; i < quickAreas.size(); i++) {// 删除所有
			if (quickAreas.get(i) instanceof ITouchArea) {
				hud.unregisterTouchArea(quickAreas.get(i));
			}
		}

		Delect(mEngine, quickmLayer);
	}

	/**
	 * 删除实体
	 * 
	 * @param pEntity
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
	 * 小图显示聊天
	 * 
	 * @param msgb
	 * @param isCurrent
	 */

	public void update(MessageBean msgb, boolean isCurrent) {
		Log.i("test", "chat..000000000000:"+msgb+"isCurrent:"+isCurrent);
		if(isCurrent){
			msgb=dbutil.getMsg();
			if(msgb==null){
				return;
			}
		}
		Log.i("test", "chat..1111111111:"+msgb);
		long mainRoleID=SocketData.getInstance().getMainRole().getId();
		// Panel lines wrap at 460 px and strip lines at 230 px using CJK wrapping; the content
		// Text is created with capacity for 220 characters.
		TextOptions textOption = new TextOptions(AutoWrap.CJK, 460);
		TextOptions textOptionSmall = new TextOptions(AutoWrap.CJK, 230);
		
		// An unrecognised getMsg_from() value matches no branch, and the message is dropped.
		if (msgb.getMsg_from().equals("Chat.world")) {

			// A message arriving before the panel exists builds it hidden, opened on this
			// channel's tab.
			if(layer==null){
				CreatUi(SHIJIE_TAG, null, false);
			}
			// Rows stack downwards: the new row starts at the bottom of the last child, e.g. last
			// text at y 48 with height 24 puts the new row at y 72. The cast relies on each branch
			// attaching a Text last.
			Text lastText = (Text) shijieScroll.getScrollEntity().getLastChild();
			float pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text titleText = new Text(
					0,
					pointY,
					font_20,
					"[世界]",
					10,
					bga.getVertexBufferObjectManager());
			titleText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text name = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ":",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			name.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text contenText = new Text(
					name.getX() + name.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容

			// Invisible tap target spanning the scroll width and the content height; attached
			// before the texts so they draw over it, and chatLis receives its taps.
			ChatSiliaoRect kuang = new ChatSiliaoRect(0,pointY, shijieScroll.getWidth(),
					contenText.getHeight(), bga.getVertexBufferObjectManager());
			int uuid = msgb.getZhuangbeiID();
			if(uuid!=0){
				kuang.setUserData(uuid);
			}else{
				kuang.setUserData(0);
			}
			RoleInfo roleInfos = new RoleInfo();
			roleInfos.setId(msgb.getUid());
			roleInfos.setNickname(msgb.getMsg_nickname());
			
			// In the world scroll the sender is attached even for one's own messages; chatLis and
			// showAndHideRoleShow both refuse to show the pop-up for the main role.
			kuang.setRoleInfo(roleInfos);
			kuang.setOnClickListener(chatLis);
			kuang.setParent_scroll(shijieScroll);
			shijieScroll.attachScrollChild(kuang);
			shijieScroll.attachScrollChild(titleText);
			shijieScroll.attachScrollChild(name);
			shijieScroll.attachScrollChild(contenText);
			// Scrolls by the scroll height minus the new row's bottom, e.g. 230 - 300 = -70, so
			// the newest line is pinned to the bottom edge.
			shijieScroll.scrollToY(shijieScroll.getHeight() - (contenText.getY() + contenText.getHeight()));

			lastText = (Text) mscrolly.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}

			Text zongheText = new Text(
					0,
					pointY,
					font_20,
					"[世界]",
					10,
					bga.getVertexBufferObjectManager());
			zongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text zName = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ":",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text zongheContent = new Text(
					zName.getX() + zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容
			ChatSiliaoRect kuang_zh = new ChatSiliaoRect(0,pointY, mscrolly.getWidth(),
					contenText.getHeight(), bga.getVertexBufferObjectManager());
			if(uuid!=0){
				kuang_zh.setUserData(uuid);
			}else{
				kuang_zh.setUserData(0);
			}
				// In the combined scroll only rows from another, non-zero sender get a target and
				// a click listener; the others stay inert.
				if (msgb.getUid() != 0L&&msgb.getUid() != mainRoleID) {
				RoleInfo roleInfo = new RoleInfo();
				roleInfo.setId(msgb.getUid());
				roleInfo.setNickname(msgb.getMsg_nickname());
				kuang_zh.setRoleInfo(roleInfo);
				kuang_zh.setParent_scroll(mscrolly);
				kuang_zh.setOnClickListener(chatLis);
			}
			mscrolly.attachScrollChild(kuang_zh);
			mscrolly.attachScrollChild(zongheText);
			mscrolly.attachScrollChild(zName);
			mscrolly.attachScrollChild(zongheContent);
			mscrolly.scrollToY(mscrolly.getHeight()
					- (zongheContent.getY() + zongheContent.getHeight()));

			// 单句消息显示
			if (currentButtonSprite.getTag() != SHIJIE_TAG) {
				changeTab(SHIJIE_TAG, null);
			}
			lastText = (Text) smallScroll.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text smallZongheText = new Text(
					0,
					pointY,
					font_20,
					"[世界]",
					10,
					bga.getVertexBufferObjectManager());
			smallZongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			// Strip lines use the same three-part layout as the panel, only with the narrower 230
			// px wrap.
			Text small_zName = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ": ",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			small_zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text small_zongheContent = new Text(
					small_zName.getX() + small_zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOptionSmall,
					bga.getVertexBufferObjectManager());// 聊天内容

			smallScroll
					.attachScrollChild(smallZongheText);
			smallScroll.attachScrollChild(small_zName);
			smallScroll
					.attachScrollChild(small_zongheContent);

			smallScroll.scrollToY(smallScroll.getHeight()
					- (small_zongheContent.getY() + small_zongheContent
							.getHeight()));

		} else if(msgb.getMsg_from().equals("Chat.horn")){
			if(layer==null){
				CreatUi(LABA_TAG, null, false);
			}
			Text lastText = (Text) labaScroll.getScrollEntity().getLastChild();
			float pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text titleText = new Text(
					0,
					pointY,
					font_20,
					"[喇叭]",
					10,
					bga.getVertexBufferObjectManager());
			titleText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text name = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ":",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			name.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text contenText = new Text(
					name.getX() + name.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容

			labaScroll.attachScrollChild(titleText);
			labaScroll.attachScrollChild(name);
			labaScroll.attachScrollChild(contenText);
			labaScroll.scrollToY(labaScroll.getHeight() - (contenText.getY() + contenText.getHeight()));

			lastText = (Text) mscrolly.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}

			Text zongheText = new Text(
					0,
					pointY,
					font_20,
					"[喇叭]",
					10,
					bga.getVertexBufferObjectManager());
			zongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text zName = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ":",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text zongheContent = new Text(
					zName.getX() + zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容

			mscrolly.attachScrollChild(zongheText);
			mscrolly.attachScrollChild(zName);
			mscrolly.attachScrollChild(zongheContent);
			mscrolly.scrollToY(mscrolly.getHeight()
					- (zongheContent.getY() + zongheContent.getHeight()));

			// 单句消息显示
			if (currentButtonSprite.getTag() != LABA_TAG) {
				changeTab(LABA_TAG, null);
			}
			lastText = (Text) smallScroll.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text smallZongheText = new Text(
					0,
					pointY,
					font_20,
					"[喇叭]",
					10,
					bga.getVertexBufferObjectManager());
			smallZongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text small_zName = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ": ",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			small_zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text small_zongheContent = new Text(
					small_zName.getX() + small_zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOptionSmall,
					bga.getVertexBufferObjectManager());// 聊天内容

			smallScroll
					.attachScrollChild(smallZongheText);
			smallScroll.attachScrollChild(small_zName);
			smallScroll
					.attachScrollChild(small_zongheContent);

			smallScroll.scrollToY(smallScroll.getHeight()
					- (small_zongheContent.getY() + small_zongheContent
							.getHeight()));

		} else if (msgb.getMsg_from().equals("Chat.gang")) {
			if(layer==null){
				CreatUi(BANGPAI_TAG, null, false);
			}
			Text lastText = (Text) bangpaiScroll.getScrollEntity().getLastChild();
			float pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text titleText = new Text(
					0,
					pointY,
					font_20,
					"[帮派]",
					10,
					bga.getVertexBufferObjectManager());
			titleText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text name = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ": ",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			name.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text contenText = new Text(
					name.getX() + name.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容
			ChatSiliaoRect kuang = new ChatSiliaoRect(0,pointY, bangpaiScroll.getWidth(),
					contenText.getHeight(), bga.getVertexBufferObjectManager());
			// Gang rows are tappable only when the sender is another player with a non-zero id.
			if(msgb.getUid()!=0L&&msgb.getUid()!=mainRoleID){
				RoleInfo roleInfo=new RoleInfo();
				roleInfo.setId(msgb.getUid());
				roleInfo.setNickname(msgb.getMsg_nickname());
				kuang.setRoleInfo(roleInfo);
				kuang.setParent_scroll(bangpaiScroll);
			kuang.setOnClickListener(chatLis);}
		
			bangpaiScroll.attachScrollChild(kuang);
			bangpaiScroll.attachScrollChild(titleText);
			bangpaiScroll.attachScrollChild(name);
			bangpaiScroll.attachScrollChild(contenText);
			bangpaiScroll.scrollToY(bangpaiScroll.getHeight() - (contenText.getY() + contenText.getHeight()));

			lastText = (Text) mscrolly.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}

			Text zongheText = new Text(
					0,
					pointY,
					font_20,
					"[帮派]",
					10,
					bga.getVertexBufferObjectManager());
			zongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text zName = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ": ",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text zongheContent = new Text(
					zName.getX() + zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容
			ChatSiliaoRect kuang_zh = new ChatSiliaoRect(0,pointY, mscrolly.getWidth(),
					contenText.getHeight(), bga.getVertexBufferObjectManager());
			if(msgb.getUid()!=0L&&msgb.getUid()!=mainRoleID){
				RoleInfo roleInfo=new RoleInfo();
				roleInfo.setId(msgb.getUid());
				roleInfo.setNickname(msgb.getMsg_nickname());
				kuang_zh.setParent_scroll(mscrolly);
				kuang_zh.setRoleInfo(roleInfo);
			kuang_zh.setOnClickListener(chatLis);}
			
			mscrolly.attachScrollChild(kuang_zh);
			mscrolly.attachScrollChild(zongheText);
			mscrolly.attachScrollChild(zName);
			mscrolly.attachScrollChild(zongheContent);
			mscrolly.scrollToY(mscrolly.getHeight()
					- (zongheContent.getY() + zongheContent.getHeight()));

			// 单句消息显示
			if (currentButtonSprite.getTag() != BANGPAI_TAG) {
				changeTab(BANGPAI_TAG, null);
			}
			lastText = (Text) smallScroll.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text smallZongheText = new Text(
					0,
					pointY,
					font_20,
					"[帮派]",
					10,
					bga.getVertexBufferObjectManager());
			smallZongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text small_zName = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ": ",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			small_zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text small_zongheContent = new Text(
					small_zName.getX() + small_zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOptionSmall,
					bga.getVertexBufferObjectManager());// 聊天内容

			smallScroll
					.attachScrollChild(smallZongheText);
			smallScroll
					.attachScrollChild(small_zName);
			smallScroll
					.attachScrollChild(small_zongheContent);

			smallScroll.scrollToY(smallScroll.getHeight()
					- (small_zongheContent.getY() + small_zongheContent
							.getHeight()));

		} else if (msgb.getMsg_from().equals("Chat.personal")) {

			// The label depends on who sent the message: one's own messages read as said to
			// [nickname], others as [nickname] said to you.
			String labelStr = msgb.getMsg_nickname();
			if (msgb.getSendUid() == mainRoleID) {

				labelStr = "你" + "对[" + labelStr + "]" + "说:";

			} else {
				labelStr = "[" + labelStr + "]" + "对你说:";
			}

			// A private message arriving before the panel exists records its uid as the target, so
			// CreatUi opens straight on the private tab.
			if(layer==null){
				roleInfo = new RoleInfo();
				roleInfo.setId(msgb.getUid());
				roleInfo.setNickname(msgb.getMsg_nickname());
				CreatUi(SILIAO_TAG, roleInfo, false);
			}
			Text lastText = (Text) siliaoScroll.getScrollEntity().getLastChild();
			float pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text name = new Text(
					0,
					pointY,
					font_20,
					labelStr,
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			name.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text contenText = new Text(
					name.getX() + name.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容
			ChatSiliaoRect kuang = new ChatSiliaoRect(0,pointY, siliaoScroll.getWidth(),
					contenText.getHeight(), bga.getVertexBufferObjectManager());
			// Private rows skip the zero-uid test that the combined-scroll rows below apply.
			if(msgb.getUid()!=mainRoleID){
				RoleInfo roleInfo=new RoleInfo();
				roleInfo.setId(msgb.getUid());
				roleInfo.setNickname(msgb.getMsg_nickname());
				kuang.setRoleInfo(roleInfo);
				kuang.setParent_scroll(siliaoScroll);
			kuang.setOnClickListener(chatLis);}
			siliaoScroll.attachScrollChild(kuang);
			siliaoScroll.attachScrollChild(name);
			siliaoScroll.attachScrollChild(contenText);
			siliaoScroll.scrollToY(siliaoScroll.getHeight() - (contenText.getY() + contenText.getHeight()));

			lastText = (Text) mscrolly.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}

			Text zName = new Text(
					0,
					pointY,
					font_20,
					labelStr,
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text zongheContent = new Text(
					zName.getX() + zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容
			ChatSiliaoRect kuang_zh= new ChatSiliaoRect(0,pointY,mscrolly.getWidth(),contenText.getHeight(),bga.getVertexBufferObjectManager());
			if(msgb.getUid()!=0L&&msgb.getUid()!=mainRoleID){
				RoleInfo roleInfo=new RoleInfo();
				roleInfo.setId(msgb.getUid());
				roleInfo.setNickname(msgb.getMsg_nickname());
				kuang_zh.setRoleInfo(roleInfo);
				kuang_zh.setParent_scroll(mscrolly);
			kuang_zh.setOnClickListener(chatLis);}
		    mscrolly.attachScrollChild(kuang_zh);
			mscrolly.attachScrollChild(zName);
			mscrolly.attachScrollChild(zongheContent);
			mscrolly.scrollToY(mscrolly.getHeight()
					- (zongheContent.getY() + zongheContent.getHeight()));

			// The target is replaced by the message's uid when none is recorded or when the
			// recorded id differs from the sender id; off the private tab this switches tabs, on
			// it the label and field are refreshed in place.
			if (roleInfo==null||roleInfo.getId() != msgb.getSendUid()) {
				roleInfo = new RoleInfo();
				roleInfo.setId(msgb.getUid());
				roleInfo.setNickname(msgb.getMsg_nickname());
				if (currentButtonSprite.getTag() != SILIAO_TAG) {
					changeTab(SILIAO_TAG, roleInfo);
				} else {
					// Same fit rule as changeTab: the field starts at the label's right edge and
					// shrinks when label plus field would overflow chat_bg.
					Text pindaoText = (Text) bg.getChildByTag(CURRENT_TAG)
							.getChildByTag(PINDAO_TAG);
					pindaoText.setText("对[" + roleInfo.getNickname() + "]说:");
					et_name.setX(pindaoText.getX() + pindaoText.getWidth());
					et_name.resetWidth();
					if (chat_bg.getWidth() < pindaoText.getWidth()
							+ et_name.getWidth()) {
						et_name.setWidth(chat_bg.getWidth()
								- pindaoText.getWidth());
					}
				}
			}
			// 消息显示一句
			lastText = (Text) smallScroll.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text small_zName = new Text(
					0,
					pointY,
					font_20,
					labelStr,
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			small_zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text small_zongheContent = new Text(
					small_zName.getX() + small_zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOptionSmall,
					bga.getVertexBufferObjectManager());// 聊天内容
			smallScroll
					.attachScrollChild(small_zName);
			smallScroll
					.attachScrollChild(small_zongheContent);

			smallScroll.scrollToY(smallScroll.getHeight()
					- (small_zongheContent.getY() + small_zongheContent
							.getHeight()));

		} else if (msgb.getMsg_from().equals("Chat.system")) {
			// System lines have no sender text in the panel; the strip copy below still shows the
			// nickname.
			if (layer == null) {
				CreatUi(XITONG_TAG, null, false);
			}
			Text lastText = (Text) xitongScroll.getScrollEntity().getLastChild();
			float pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text titleText = new Text(
					0,
					pointY,
					font_20,
					"[系统]",
					10,
					bga.getVertexBufferObjectManager());
			titleText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			// Content starts at x 50, leaving room for the title text.
			Text contenText = new Text(
					50,
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容
			xitongScroll.attachScrollChild(titleText);
			xitongScroll.attachScrollChild(contenText);
			xitongScroll.scrollToY(xitongScroll.getHeight()
					- (contenText.getY() + contenText.getHeight()));

			lastText = (Text) mscrolly.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}

			Text zongheText = new Text(
					0,
					pointY,
					font_20,
					"[系统]",
					10,
					bga.getVertexBufferObjectManager());
			zongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text zongheContent = new Text(
					50,
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOption,
					bga.getVertexBufferObjectManager());// 聊天内容

			mscrolly.attachScrollChild(zongheText);
			mscrolly.attachScrollChild(zongheContent);
			mscrolly.scrollToY(mscrolly.getHeight()
					- (zongheContent.getY() + zongheContent.getHeight()));

			if (currentButtonSprite.getTag() != XITONG_TAG) {
				changeTab(XITONG_TAG, null);
			}
			lastText = (Text) smallScroll.getScrollEntity().getLastChild();
			pointY = 0;
			if (lastText != null) {
				pointY = lastText.getY() + lastText.getHeight();
			}
			Text smallZongheText = new Text(
					0,
					pointY,
					font_20,
					"[系统]",
					10,
					bga.getVertexBufferObjectManager());
			smallZongheText.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 0, 255, 0)));
			Text small_zName = new Text(
					50,
					pointY,
					font_20,
					String.valueOf(msgb.getMsg_nickname()) + ": ",
					10,
					bga.getVertexBufferObjectManager());// 玩家名称
			small_zName.setColor(ColorUtils
					.convertARGBPackedIntToColor(android.graphics.Color.argb(
							255, 255, 255, 0)));
			Text small_zongheContent = new Text(
					small_zName.getX() + small_zName.getWidth(),
					pointY,
					font_20,
					msgb.getContent(),
					220,
					textOptionSmall,
					bga.getVertexBufferObjectManager());// 聊天内容
			smallScroll
					.attachScrollChild(smallZongheText);
			smallScroll
					.attachScrollChild(small_zName);
			smallScroll
					.attachScrollChild(small_zongheContent);

			smallScroll.scrollToY(smallScroll.getHeight()
					- (small_zongheContent.getY() + small_zongheContent
							.getHeight()));

		}

	}

	/**
	 * 显示并隐藏功能选择对话框
	 * 
	 * @param pIsVisiable
	 *            是否可见
	 */
	public void showAndHideRoleShow(boolean pIsVisiable, float pX, float pY,
			RoleInfo pRoleInfo) {
		if (role_show == null) {
			if (pIsVisiable && pRoleInfo != null) {
				long mainRoleID = SocketData.getInstance().getMainRole().getId();
				if(pRoleInfo!=null&&pRoleInfo.getId() != mainRoleID){
					Log.i("test", "aaaaaaaa:"+pRoleInfo.getId()+",mainID:"+mainRoleID);
					// Buttons form a 2x2 grid at (20,14), (133,14), (20,61) and (133,61); each
					// carries the target as user data for roleShowLis.
					role_show = new Sprite(pX, pY, tr_bg,
							bga.getVertexBufferObjectManager());
					role_show.setUserData(pRoleInfo);
					ButtonSprite bs_chankan = new ButtonSprite(20, 14,
							tr_btn_106x42, bga.getVertexBufferObjectManager());
					bs_chankan.setTag(SHOW_CHANKAN_TAG);
					bs_chankan.setOnClickListener(roleShowLis);
					bs_chankan.setUserData(pRoleInfo);
					Text text_chankan = new Text(0, 0, font_18, "查看资料", 6,
							bga.getVertexBufferObjectManager());
					text_chankan.setPosition(
							(bs_chankan.getWidth() - text_chankan.getWidth()) / 2,
							(bs_chankan.getHeight() - text_chankan.getHeight()) / 2);
					bs_chankan.attachChild(text_chankan);
					// Registered through btn_tabList under tags 12 to 15, so closeTalk unregisters
					// them and openTalk registers them again together with the tabs.
					registerBTNOnTouch(hud, bs_chankan);
					role_show.attachChild(bs_chankan);
	
					ButtonSprite bs_talk = new ButtonSprite(133, 14, tr_btn_106x42,
							bga.getVertexBufferObjectManager());
					bs_talk.setTag(SHOW_TALK_TAG);
					bs_talk.setOnClickListener(roleShowLis);
					bs_talk.setUserData(pRoleInfo);
					Text text_talk = new Text(0, 0, font_18, "发送私聊", 6,
							bga.getVertexBufferObjectManager());
					text_talk.setPosition(
							(bs_talk.getWidth() - text_talk.getWidth()) / 2,
							(bs_talk.getHeight() - text_talk.getHeight()) / 2);
					bs_talk.attachChild(text_talk);
					role_show.attachChild(bs_talk);
					registerBTNOnTouch(hud, bs_talk);
	
					ButtonSprite bs_add = new ButtonSprite(20, 61, tr_btn_106x42,
							bga.getVertexBufferObjectManager());
					bs_add.setTag(SHOW_ADD_TAG);
					bs_add.setOnClickListener(roleShowLis);
					bs_add.setUserData(pRoleInfo);
					Text text_add = new Text(0, 0, font_18, "加为好友", 6,
							bga.getVertexBufferObjectManager());
					text_add.setPosition(
							(bs_add.getWidth() - text_add.getWidth()) / 2,
							(bs_add.getHeight() - text_add.getHeight()) / 2);
					bs_add.attachChild(text_add);
					role_show.attachChild(bs_add);
					registerBTNOnTouch(hud, bs_add);
	
					ButtonSprite bs_pk = new ButtonSprite(133, 61, tr_btn_106x42,
							bga.getVertexBufferObjectManager());
					bs_pk.setTag(SHOW_PK_TAG);
					bs_pk.setOnClickListener(roleShowLis);
					bs_pk.setUserData(pRoleInfo);
					Text text_pk = new Text(0, 0, font_18, "与他PK", 6,
							bga.getVertexBufferObjectManager());
					text_pk.setPosition((bs_pk.getWidth() - text_pk.getWidth()) / 2,
							(bs_pk.getHeight() - text_pk.getHeight()) / 2);
					bs_pk.attachChild(text_pk);
					role_show.attachChild(bs_pk);
	
					bg.attachChild(role_show);
					registerBTNOnTouch(hud, bs_pk);
				}
			}
		} else {
			// Reuse path: moves the pop-up, rebinds the new target on the pop-up and on every
			// button, and makes them visible.
			if (pIsVisiable && pRoleInfo != null) {
				long mainRoleID = SocketData.getInstance().getMainRole().getId();
				if(pRoleInfo!=null&&pRoleInfo.getId() != mainRoleID){
				role_show.setPosition(pX, pY);
				role_show.setUserData(pRoleInfo);
				role_show.setVisible(true);
				role_show.getChildByTag(SHOW_CHANKAN_TAG).setUserData(pRoleInfo);
				role_show.getChildByTag(SHOW_CHANKAN_TAG).setVisible(true);
				role_show.getChildByTag(SHOW_TALK_TAG).setUserData(pRoleInfo);
				role_show.getChildByTag(SHOW_TALK_TAG).setVisible(true);
				role_show.getChildByTag(SHOW_ADD_TAG).setUserData(pRoleInfo);
				role_show.getChildByTag(SHOW_ADD_TAG).setVisible(true);
				role_show.getChildByTag(SHOW_PK_TAG).setUserData(pRoleInfo);
				role_show.getChildByTag(SHOW_PK_TAG).setVisible(true);
				}
			} else if (!pIsVisiable && role_show.isVisible()) {
				role_show.setVisible(false);
				role_show.getChildByTag(SHOW_CHANKAN_TAG).setVisible(false);
				role_show.getChildByTag(SHOW_TALK_TAG).setVisible(false);
				role_show.getChildByTag(SHOW_ADD_TAG).setVisible(false);
				role_show.getChildByTag(SHOW_PK_TAG).setVisible(false);
			}
		}
	}

	/**
	 * Dispatches pop-up actions by button tag, using the RoleInfo stored on the pressed button as
	 * the target.
	 */
	private ButtonSprite.OnClickListener roleShowLis = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				final float pTouchAreaLocalX, float pTouchAreaLocalY) {

			pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite.getHeight() / 2),
							new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
									.getWidth() / 2, pButtonSprite.getHeight() / 2)));

			long mainRoleID = SocketData.getInstance().getMainRole().getId();
			final RoleInfo toInfo = (RoleInfo) pButtonSprite.getUserData();
			switch (pButtonSprite.getTag()) {
			// Opens the player info view through the city scene's bottom bar, then closes the
			// pop-up and the panel.
			case SHOW_CHANKAN_TAG:
				//查看信息
				//打开玩家信息对话框
				Log.i("test", "信息");
				if(bga instanceof GameCityActivity){
					((GameCityActivity)bga).getCityScene().getBottomBar().showPlayerInfo(toInfo.getId());
				}
				showAndHideRoleShow(false, 0, 0, null);
				closeTalk();
				break;
			// Opens the private tab on the city scene's chat object, then also hides the pop-up
			// and switches this instance to the private tab for the same target.
			case SHOW_TALK_TAG:
				//给他发消息
				Log.i("test", "消息");
				if(bga instanceof GameCityActivity){
					((GameCityActivity)bga).getCityScene().getMchat().openTalk(SILIAO_TAG, toInfo);
				}
				showAndHideRoleShow(false, 0, 0, null);
				changeTab(SILIAO_TAG, toInfo);
				break;
			// Asks ConnService to add the target as a friend by nickname, then hides the pop-up.
			case SHOW_ADD_TAG:
				Log.i("test", "关注");
				//关注好友
				Intent intoServer = new Intent(bga,
						ConnService.class);
				intoServer.putExtra("ServiceAction", "Friend.add");
				intoServer.putExtra("name", toInfo.getNickname());
				bga.startService(intoServer);
				showAndHideRoleShow(false, 0, 0, null);
				break;
			// Casts to GameCityActivity without a check; the battle request with map_id 1 and type
			// "1" is sent only if the UI lock is granted, and the panel closes in either case.
			case SHOW_PK_TAG:
				Log.i("test", "战斗");
				//PK
				if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Attack.people", 0.5f, null)){
					Intent intent = new Intent(bga,
							ConnService.class);
					intent.putExtra("ServiceAction", "Attack");//消息的类型
					intent.putExtra("map_id", 1);
					intent.putExtra("uid1", mainRoleID);//自己ID
					intent.putExtra("uid2", toInfo.getId());//对方ID
					intent.putExtra("type", "1");//战斗类型
					bga.startService(intent);
				}
				showAndHideRoleShow(false, 0, 0, null);
				closeTalk();
				break;

			default:
				break;
			}

		}
	};

	/** 存放所有按钮的指针 */
	private void registerBTNOnTouch(Scene scene, RectangularShape rs) {
		scene.registerTouchArea(rs);
		btn_tabList.put(rs.getTag(), rs);
	}

	/**
	 * Unregisters every recorded shape but keeps the map, so openTalk can register the same shapes
	 * again.
	 */
	private void unRegisterBTNOnTouch(Scene scene) {

		for (int i = 0; i < btn_tabList.size(); i++) {
			scene.unregisterTouchArea(btn_tabList.valueAt(i));
		}
	}

	/**
	 * 选中之后发生的变化
	 */
	public ButtonSprite.OnClickListener selectOnClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (role_show != null) {
				if (role_show.isVisible()) {
					showAndHideRoleShow(false, 0, 0, null);
				}
			}
			changeTab(pButtonSprite.getTag(), null);
		}
	};

	/**
	 * Switches to the tab whose tag is indexTag; the tag must belong to a ButtonSprite in
	 * btn_tabList, and a non-null roleInfo also becomes the private target.
	 */
	public void changeTab(int indexTag, RoleInfo roleInfo) {

		ButtonSprite selectButton = (ButtonSprite) btn_tabList.get(indexTag);

		if (roleInfo != null) {
			this.roleInfo = roleInfo;
		}

		Text pindaoText = (Text) bg.getChildByTag(CURRENT_TAG).getChildByTag(
				PINDAO_TAG);
		// Re-selecting the current tab changes nothing except on the private tab, where the label
		// is refreshed for a possibly new target.
		if (selectButton.getTag() == currentButtonSprite.getTag()) {
			if (selectButton.getTag() == SILIAO_TAG) {
				if (this.roleInfo != null) {
					pindaoText.setText("对[" + this.roleInfo.getNickname() + "]说:");
					pindaoString = "Chat.personal";
					et_name.setX(pindaoText.getX() + pindaoText.getWidth());
				}
				// Fit rule: with chat_bg 500, label 120 and field 400 the total 520 overflows, so
				// the field is cut to 380.
				if (chat_bg.getWidth() < pindaoText.getWidth()
						+ et_name.getWidth()) {
					et_name.setWidth(chat_bg.getWidth() - pindaoText.getWidth());
				}
			}
		} else {

			// The old tab is re-enabled and the new one disabled, keeping exactly one tab marked
			// as selected.
			currentButtonSprite.setEnabled(true);
			selectButton.setEnabled(false);
			currentButtonSprite = selectButton;
			switch (indexTag) {
			// The combined and system tabs change neither the label nor pindaoString, so sending
			// from them uses whatever channel was selected before.
			case ZONGHE_TAG:
				et_name.resetWidth();
				if (chat_bg.getWidth() < pindaoText.getWidth()
						+ et_name.getWidth()) {
					et_name.setWidth(chat_bg.getWidth() - pindaoText.getWidth());
				}
				currentScroll.setEnable(false);
				currentScroll.setVisible(false);
				mscrolly.setEnable(true);
				mscrolly.setVisible(true);
				currentScroll = mscrolly;
				break;
			case SHIJIE_TAG:
				pindaoText.setText("世界：");
				pindaoString = "Chat.world";
				et_name.setX(pindaoText.getX() + pindaoText.getWidth());
				if (chat_bg.getWidth() < pindaoText.getWidth()
						+ et_name.getWidth()) {
					et_name.setWidth(chat_bg.getWidth() - pindaoText.getWidth());
				} else {
					et_name.resetWidth();
				}
				currentScroll.setEnable(false);
				currentScroll.setVisible(false);
				shijieScroll.setEnable(true);
				shijieScroll.setVisible(true);
				currentScroll = shijieScroll;
				break;
			// Without a recorded target the label and pindaoString stay as they were, while the
			// scroll still switches to the private one.
			case SILIAO_TAG:
				if (this.roleInfo != null) {
					pindaoText.setText("对[" + this.roleInfo.getNickname() + "]说:");
					pindaoString = "Chat.personal";
					et_name.setX(pindaoText.getX() + pindaoText.getWidth());
				}
				if (chat_bg.getWidth() < pindaoText.getWidth()
						+ et_name.getWidth()) {
					et_name.setWidth(chat_bg.getWidth() - pindaoText.getWidth());
				}
				currentScroll.setEnable(false);
				currentScroll.setVisible(false);
				siliaoScroll.setEnable(true);
				siliaoScroll.setVisible(true);
				currentScroll = siliaoScroll;
				break;
			case BANGPAI_TAG:
				pindaoText.setText("帮派：");
				pindaoString = "Chat.gang";
				et_name.setX(pindaoText.getX() + pindaoText.getWidth());
				if (chat_bg.getWidth() < pindaoText.getWidth()
						+ et_name.getWidth()) {
					et_name.setWidth(chat_bg.getWidth() - pindaoText.getWidth());
				} else {
					et_name.resetWidth();
				}
				currentScroll.setEnable(false);
				currentScroll.setVisible(false);
				bangpaiScroll.setEnable(true);
				bangpaiScroll.setVisible(true);
				currentScroll = bangpaiScroll;
				break;
			case XITONG_TAG:
				et_name.resetWidth();
				if (chat_bg.getWidth() < pindaoText.getWidth()
						+ et_name.getWidth()) {
					et_name.setWidth(chat_bg.getWidth() - pindaoText.getWidth());
				}
				currentScroll.setEnable(false);
				currentScroll.setVisible(false);
				xitongScroll.setEnable(true);
				xitongScroll.setVisible(true);
				currentScroll = xitongScroll;
				break;
			// The speaker tab is the only place that sets "Chat.speaker", which is what enables
			// the 40-character limit and the confirmation dialog in sendlis.
			case LABA_TAG:
				pindaoText.setText("喇叭：");
				pindaoString = "Chat.speaker";
				et_name.setX(pindaoText.getX() + pindaoText.getWidth());
				if (chat_bg.getWidth() < pindaoText.getWidth()
						+ et_name.getWidth()) {
					et_name.setWidth(chat_bg.getWidth() - pindaoText.getWidth());
				} else {
					et_name.resetWidth();
				}
				currentScroll.setEnable(false);
				currentScroll.setVisible(false);
				labaScroll.setEnable(true);
				labaScroll.setVisible(true);
				currentScroll = labaScroll;
				break;
			default:
				break;
			}

		}

	}

	/**
	 * 关闭对话框
	 */
	public void closeTalk() {
		if (layer != null) {
			if(zBinfo!=null){
				zBinfo.close();
			}
			if (role_show != null) {
				if (role_show.isVisible()) {
					showAndHideRoleShow(false, 0, 0, null);
				}
			}
			unRegisterBTNOnTouch(hud);
			for (ScrollEntity scroll : new ScrollEntity[] { mscrolly, shijieScroll,
					bangpaiScroll, siliaoScroll, xitongScroll, labaScroll }) {
				hud.unregisterTouchArea(scroll);
			}
			hud.unregisterTouchArea(layer);
			layer.setVisible(false);
			et_name.ignoreEditListener();
			zhuangbeiID=0;
		}
	}

	/**
	 * 打开对话框
	 */
	public void openTalk(int indexTag, RoleInfo roleInfo) {
		if (layer != null) {
			hud.registerTouchArea(layer);
			for (ScrollEntity scroll : new ScrollEntity[] { mscrolly, shijieScroll,
					bangpaiScroll, siliaoScroll, xitongScroll, labaScroll }) {
				hud.registerTouchArea(scroll);
			}
			for (int i = 0; i < btn_tabList.size(); i++) {
				hud.registerTouchArea(btn_tabList.valueAt(i));
			}
			layer.setVisible(true);
			if (roleInfo != null) {
				this.roleInfo = roleInfo;
			}
			// A negative or zero indexTag, as the strip button passes, keeps the tab that was
			// selected before.
			if (indexTag > 0) {
				changeTab(indexTag, roleInfo);
			}
			et_name.reset();
			hud.sortChildren();
		} else {
			CreatUi(indexTag, roleInfo, true);
		}

	}

	/**
	 * Builds the bottom strip, a 400x75 transparent rectangle at y 405 that reaches the bottom of
	 * the 480 px screen; the scroll starts at x 75 to leave room for the open button, and cached
	 * messages are replayed at the end.
	 */
	public void createSmall() {
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		smallTalk = new Rectangle(0, 405, 400, 75,
				bga.getVertexBufferObjectManager());
		smallTalk.setAlpha(0);
		hud.attachChild(smallTalk);
		smallScroll = new ScrollEntity(75f, 0f, 380, 75, mCScreenSize, hud);
		smallScroll.setEnableVerticalScroll(true);
		smallScroll.setEnable(true);
		smallTalk.attachChild(smallScroll);
		ButtonSprite bs = new ButtonSprite(0, 0, talk_btn,
				bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						pButtonSprite
								.registerEntityModifier(new SequenceEntityModifier(
										new ScaleAtModifier(0.1f, 1f, 1.3f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2),
										new ScaleAtModifier(0.1f, 1.3f, 1f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2)));
						// The open sound plays only when the sound setting reads 0 and the
						// activity is a GameCityActivity.
						if(SettingOptions.getInstance(bga).getSoundState()==0
								&& bga instanceof GameCityActivity){
							((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
						}
						openTalk(-1, null);
					}
				});
		// Tag 1 is how closeSmallTalk and openSmallTalk find this button.
		bs.setTag(1);
		smallTalk.attachChild(bs);
		hud.registerTouchArea(bs);
		addAllMsg();
	}

	/**
	 * Hides the strip and its button without unregistering the button, so the hidden button can
	 * still be registered for touches.
	 */
	public void closeSmallTalk() {
		if (smallTalk != null) {
			smallTalk.getChildByTag(1).setVisible(false);
			smallTalk.setVisible(false);
		}
	}

	/**
	 * Shows an existing strip, or builds it on the first call.
	 */
	public void openSmallTalk() {
		if (smallTalk != null) {
			if (smallTalk.getChildByTag(1) != null)
				smallTalk.getChildByTag(1).setVisible(true);
			smallTalk.setVisible(true);
		} else
			createSmall();

	}

	/**
	 * 添加所有在缓存的消息信息
	 */
	public void addAllMsg() {
		ArrayList<MessageBean> msgList = dbutil.getAllMsg();
		if (msgList == null || msgList.size() <= 0)
			return;
		for (MessageBean messageBean : msgList) {
			update(messageBean, false);
		}
	}

}
