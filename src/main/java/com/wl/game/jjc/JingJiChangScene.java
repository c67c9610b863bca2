/*
 * Builds and runs the arena screen of an AndEngine city game. showScene makes a fresh Scene and
 * HUD and shows a loading page. An AsyncTask then reads the arena snapshot from SocketData, loads
 * fonts, textures and dialogs, and lays out opponents, the reward line, battle logs and a cooldown
 * button. Taps lock the UI through startLoadAndLockUI and send a ServiceAction intent to
 * ConnService. Replies come back through doActionBroadcastReceiver, which acts only when the
 * reply's action matches the pending load_action. CloseScene stops the timers, disposes the
 * scene's children and unloads textures on the update thread.
 */
package com.wl.game.jjc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.wl.game.Pay;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.ArenaInfo;
import com.wl.game.data.ArenaInfo_Award;
import com.wl.game.data.ArenaInfo_Player;
import com.wl.game.data.Arena_Attack_RiZhiInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.game.dialog.Dialog;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.exit.ExitUI;
import com.wl.game.loadpage.Load;
import com.wl.game.socketConn.ConnService;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.landing.FirstActivity;

/**
 * One instance per activity; showScene can be called again after CloseScene because initData and
 * showScene rebuild the scene, fonts and dialogs each time.
 */
public class JingJiChangScene {
	private Scene scene;
	private HUD hud;
	private Load mload;

	private Engine mEngine;
	private CommonDataObj cdo;
	private BaseGameActivity bga;
	private BoundCamera mCamera;

	private Sprite bg;// 背景

	private ExitUI exitUI;
	private Dialog mdialog;
	private Pay payDialog;
	private ServerDialog serverNoitfyDialog;// 服务器通知
	private LoadDataUI loadAndLockUI;// 加载界面UI
	/**
	 * AsyncTask that runs LoadData and then createScene off the UI thread.
	 */
	private isload misload;

	/**
	 * Map id from the main role, sent back as map_id when the close button asks to switch city.
	 */
	private int cityID;// 城市地点

	/**
	 * Position in notices shown next by the marquee timer; wraps to 0 when it reaches the list
	 * size.
	 */
	private int index = 0;// 跑马灯索引

	/**
	 * Watchdog started in the constructor that unlocks the UI when a request waits too long.
	 */
	private Timer load_timer;
	/**
	 * Action name of the request now waiting for a reply; empty or null means nothing is pending,
	 * and startLoadAndLockUI refuses a second request while it is set.
	 */
	private String load_action;
	private String load_action2;
	/**
	 * Time the pending request started, in milliseconds; -1 means no request is being timed.
	 */
	private long load_startTime = -1L;

	private Text zuishangText;// 跑马灯
	private Text timeText, cishu;// 冷却时间重置

	private TextureRegion jingjichang_close, jingjichang_bg, btn_up, btn_down;

	private ArenaInfo arenaInfo;
	private ArenaInfo_Award arenaInfo_Award;
	private ArrayList<Arena_Attack_RiZhiInfo> logs;
	private ArrayList<String> notices;
	private ArrayList<ArenaInfo_Player> player;
	/**
	 * Cooldown in seconds before the next fight, decremented once per second by timer.
	 */
	private int time;
	/**
	 * time_notice rotates marquee notices; timer counts the cooldown down.
	 */
	private Timer time_notice, timer;

	private TexturePackTextureRegionLibrary mTexturePack_jjc, mTexturePack_touxiang, mTexturePack_jjc_herolist, mTexturePack_jjc_foundbtn;
	private TexturePack textureleft_views_jjc, textureleft_views_75x27;

	private XStrokeFont sFont_shengwang, sFont_lvse, sFont_22, sFont_name, sFont_name_16, sFont;

	private HeriList mHeriList;// 英雄榜

	private Sprite[] sp_touxiang_bg, sp_title_bg;// 对手头像背景与排名背景
	private Text[] text_rank, text_nick;// 对手排名与昵称
	private ButtonSprite[] btn_touxiang;// 按钮图片
	private ButtonSprite btn_lingqu;// 领取奖励
	private ButtonSprite sp_time_btn;

	/**
	 * Gate for doActionBroadcastReceiver: set only at the end of createScene and cleared first
	 * thing in CloseScene, so replies arriving while building or tearing down are ignored.
	 */
	private boolean isLoadOver = false;
	private SocketData socketData;
	/**
	 * Toast text for a timed-out request; stopLoadAndunLockUI resets it to this default after each
	 * unlock.
	 */
	private String load_error_msg = "获取数据失败!";
	public Sound sound_tanchu_open, sound_tanchu_close;
	private boolean isSound = true;

	public ExitUI getExitUI() {
		return exitUI;
	}

	/**
	 * Stores the engine objects and starts the watchdog before any scene exists.
	 */
	public JingJiChangScene(BaseGameActivity activity, Engine engine, CommonDataObj cddata, BoundCamera camera) {
		super();
		this.bga = activity;
		this.mEngine = engine;
		this.cdo = cddata;
		this.mCamera = camera;

		load_timer = new Timer();
		// First run after 1 ms, then every 1000 ms, on the Timer's own thread. It cancels itself
		// when load_startTime is 0 or GameCityActivity.activityState is 0.
		load_timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (load_startTime != 0 && GameCityActivity.activityState != 0) {
					if (load_startTime != -1) {
						long time = (System.currentTimeMillis() - load_startTime);
						// Five-second timeout: a request started at t is unlocked with isError
						// true at the first tick at or after t+5000 ms, which shows load_error_msg
						// as a toast.
						if (time >= 5000) {
							stopLoadAndunLockUI(true);
						}
					}
				} else {
					load_timer.cancel();
					load_timer = null;
				}
			}
		}, 1, 1000);

	}

	/**
	 * Resets per-showing state. btn_lingqu must start null because createScene uses its nullness
	 * to decide whether the reward row reserves room for the claim button.
	 */
	public void initData() {
		cityID = 0;
		time = 0;
		timer = null;
		time_notice = null;
		index = 0;
		btn_lingqu = null;
	}

	/**
	 * The Load page must exist before the AsyncTask starts, since LoadData and createScene report
	 * progress through mload.loadstatus.
	 */
	public void showScene() {
		initData();
		scene = new Scene();
		hud = new HUD();
		scene.setOnAreaTouchTraversalFrontToBack();
		hud.setOnAreaTouchTraversalFrontToBack();
		mload = new Load(bga, scene, hud, mEngine, cdo, false);
		mload.CreateUI(false);
		// Setting the scene is posted to the update thread so it does not swap scenes in the
		// middle of a frame.
		bga.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mEngine.setScene(scene);
			}
		});
		mCamera.setHUD(hud);
		mCamera.setBounds(0, 0, 800, 480);

		// The AsyncTask is created and started from the UI thread, as Android requires.
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				misload = new isload();
				misload.execute("");
			}
		});
	}

	/**
	 * doInBackground builds everything. onPostExecute runs on the UI thread afterwards to close
	 * the loading page and drop its child scene.
	 */
	class isload extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			LoadData();
			createScene();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mload.Close();
			mload = null;
			scene.clearChildScene();
		}
	}

	/**
	 * Reads the arena snapshot into fields and loads every resource createScene needs, reporting
	 * 10 to 70 percent on the loading page.
	 */
	public void LoadData() {

		socketData = SocketData.getInstance();
		arenaInfo = socketData.getArenaInfo();
		arenaInfo_Award = arenaInfo.getAward();
		player = arenaInfo.getPlayer();
		time = arenaInfo.getFreezed();
		cityID = socketData.getMainRole().getMap();
		// /////////////////////////////////////////////////////////////////加载声音///////////////////////////////////////
		if (SettingOptions.getInstance(bga).getSoundState() == 0) {
			isSound = true;
			sound_tanchu_open = ((GameCityActivity) bga).getSoundData().getSound_tanchu_open();
			sound_tanchu_close = ((GameCityActivity) bga).getSoundData().getSound_tanchu_close();
		} else {
			isSound = false;
		}
		jingjichang_close = cdo.getTR_close_50x49();
		mTexturePack_touxiang = cdo.getTP_role_icons();
		mTexturePack_jjc_herolist = cdo.getTP_btn_93x34();
		mload.loadstatus(10);
		// 初始化字体
		ITexture texture2 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);// 字体XStrokeFont
		ITexture texture3 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);// 字体XStrokeFont
		ITexture texture4 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);// 字体XStrokeFont
		ITexture texture5 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);// 字体XStrokeFont
		ITexture texture6 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);// 字体XStrokeFont
		ITexture texture = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);// 字体XStrokeFont

		sFont_shengwang = new XStrokeFont(bga.getFontManager(), texture4, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.argb(255, 255, 120, 0), 2,
				Color.argb(255, 0, 0, 0));// 橙色
		sFont_shengwang.load();
		sFont_lvse = new XStrokeFont(bga.getFontManager(), texture5, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.argb(255, 0, 255, 0), 2, Color.argb(
				255, 0, 0, 0));// 绿色
		sFont_lvse.load();
		sFont_22 = new XStrokeFont(bga.getFontManager(), texture3, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 22, true, Color.argb(255, 243, 211, 147), 2,
				Color.argb(255, 0, 0, 0));
		sFont_22.load();
		sFont_name = new XStrokeFont(bga.getFontManager(), texture2, Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 18, true, Color.argb(255, 212, 186, 0), 2,
				Color.argb(255, 0, 0, 0));// 黄色
		sFont_name.load();
		mload.loadstatus(20);

		sFont_name_16 = new XStrokeFont(bga.getFontManager(), texture6, Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), 16, true, Color.argb(255, 212, 186, 0), 2,
				Color.argb(255, 0, 0, 0));// 黄色
		sFont_name_16.load();
		sFont = new XStrokeFont(bga.getFontManager(), texture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.argb(255, 243, 211, 147), 2, Color.argb(
				255, 0, 0, 0));// 黄色
		sFont.load();
		mload.loadstatus(30);

		// Texture packs are read from XML descriptions under assets. createScene picks regions
		// from them by index, so the index order inside the XML matters.
		TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
		try {
			jingjichang_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/jjc/jjc_bg.jpg");
			// 加载按钮纹理
			textureleft_views_75x27 = texturePackLoader.loadFromAsset("images/common/btn_75x27.xml", "images/common/");
			textureleft_views_75x27.loadTexture();
			mTexturePack_jjc_foundbtn = textureleft_views_75x27.getTexturePackTextureRegionLibrary();

			textureleft_views_jjc = texturePackLoader.loadFromAsset("images/jjc/jjc.xml", "images/jjc/");
			textureleft_views_jjc.loadTexture();
			mTexturePack_jjc = textureleft_views_jjc.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mload.loadstatus(40);
		// Dialogs are attached to the HUD and built here so the broadcast and click handlers can
		// show them later without loading.
		loadAndLockUI = new LoadDataUI(bga, hud, mEngine, cdo);
		loadAndLockUI.loadData();

		mHeriList = new HeriList(bga, scene, mEngine, cdo);
		mHeriList.init();
		payDialog = new Pay(bga, hud, mEngine, cdo);
		payDialog.init();
		mload.loadstatus(50);

		mdialog = new Dialog(bga, hud, mEngine, cdo);
		mdialog.loadData();
		mload.loadstatus(60);

		exitUI = new ExitUI(bga, hud, mEngine, cdo);
		exitUI.loadData();

		serverNoitfyDialog = new ServerDialog(bga, hud, mEngine, cdo);
		serverNoitfyDialog.loadData();
		mload.loadstatus(70);

	}

	/**
	 * Lays out the whole screen on bg and registers the touch areas, then starts the cooldown or
	 * shows the buy label. Reports 80 to 100 percent and finally opens the broadcast gate.
	 */
	public Scene createScene() {
		VertexBufferObjectManager vbo = bga.getVertexBufferObjectManager();

		// The marquee's first tick is delayed 1000 ms; zuishangText is only assigned further down
		// in this method.
		updataNotice();
		TextureRegion tit_tr = mTexturePack_jjc.get(0);
		TextureRegion renwu_bg = mTexturePack_jjc.get(1);

		TextureRegion herobtn_up = mTexturePack_jjc_herolist.get(0);
		TextureRegion herobtn_down = mTexturePack_jjc_herolist.get(2);

		btn_up = mTexturePack_jjc_foundbtn.get(0);
		btn_down = mTexturePack_jjc_foundbtn.get(1);

		bg = new Sprite(0, 0, jingjichang_bg, vbo);
		ButtonSprite close = new ButtonSprite(740, 10, jingjichang_close, vbo, close_listner);
		bg.attachChild(close);
		scene.registerTouchArea(close);

		// 排列人物
		mload.loadstatus(80);

		// One card per opponent, placed left to right at x = 192 + (cardWidth + 9) * i. For a card
		// 100 wide, i = 2 gives 192 + 218 = 410.
		int length = player.size();
		btn_touxiang = new ButtonSprite[length];
		sp_touxiang_bg = new Sprite[length];
		sp_title_bg = new Sprite[length];
		text_nick = new Text[length];
		text_rank = new Text[length];
		for (int i = 0; i < length; i++) {
			ArenaInfo_Player role = player.get(i);
			sp_touxiang_bg[i] = new Sprite(192 + (renwu_bg.getWidth() + 9) * i, 210, renwu_bg, vbo);

			TextureRegion touxiang_pic = touxiang_tr(role.getImg());

			// Centres the portrait in its card. The tag is the opponent's index in player, which
			// btn_listner uses to pick the id to fight.
			btn_touxiang[i] = new ButtonSprite((renwu_bg.getWidth() - touxiang_pic.getWidth()) / 2, (renwu_bg.getHeight() - touxiang_pic.getHeight()) / 2, touxiang_pic, touxiang_pic, vbo);
			btn_touxiang[i].setTag(i);
			btn_touxiang[i].setScale(0.75f);
			btn_touxiang[i].setOnClickListener(btn_listner);
			sp_title_bg[i] = new Sprite(10, -2, tit_tr, vbo);
			text_rank[i] = new Text(0, 0, sFont, new StringBuilder().append(role.getRank()).toString(), vbo);
			// Centres the rank number inside the title badge, using the text's measured size.
			text_rank[i].setPosition((tit_tr.getWidth() - text_rank[i].getWidth()) / 2, (tit_tr.getHeight() - text_rank[i].getHeight()) / 2);
			sp_title_bg[i].attachChild(text_rank[i]);

			sp_touxiang_bg[i].attachChild(btn_touxiang[i]);
			sp_touxiang_bg[i].attachChild(sp_title_bg[i]);
			bg.attachChild(sp_touxiang_bg[i]);

			// Name and level sit under the card, 3 px below its bottom edge, in two lines.
			text_nick[i] = new Text(205 + (renwu_bg.getWidth() + 9) * i, 210 + renwu_bg.getHeight() + 3, sFont, " " + role.getNickname() + '\n' + "等级"
					+ role.getLevel(), vbo);
			bg.attachChild(text_nick[i]);
			scene.registerTouchArea(btn_touxiang[i]);
		}

		mload.loadstatus(90);
		// 最上面的跑马灯
		zuishangText = new Text(0, 38, sFont_name, "", 200, vbo);
		// 我的奖励
		Text paiming = new Text(0, 0, sFont, "排名 " + arenaInfo_Award.getRank() + " 的奖励： ", vbo);
		Text tongqian = new Text(0, 0, sFont_lvse, " " + arenaInfo_Award.getGold() + "铜钱", vbo);
		Text douhao = new Text(0, 0, sFont, " ,", vbo);
		Text shengwang = new Text(0, 0, sFont_shengwang, " " + arenaInfo_Award.getShengwang() + "声望", vbo);
		Text shijian = new Text(0, 0, sFont, " , 领取时间" + arenaInfo_Award.getTime(), vbo);
		// A claim time of "0" means the reward can be claimed now: the time text is hidden and a
		// claim button tagged 100 is added instead.
		if (arenaInfo_Award.getTime().equals("0")) {
			shijian.setVisible(false);
			btn_lingqu = new ButtonSprite(0, 0, btn_up, btn_down, btn_down, vbo);

			Text lingquText = new Text((btn_up.getWidth() - 32) / 2, (btn_up.getHeight() - 21) / 2, sFont, "领取", vbo);
			btn_lingqu.setTag(100);
			btn_lingqu.setOnClickListener(btn_listner);
			btn_lingqu.attachChild(lingquText);
			bg.attachChild(btn_lingqu);
			scene.registerTouchArea(btn_lingqu);
		}

		float btn_X_is = 0;
		if (btn_lingqu != null) {
			btn_X_is = btn_lingqu.getWidth();
		}

		// Centres the reward row horizontally. Example: bg 800 wide, pieces totalling 500, button
		// 75 gives (800 - 500 - 75) / 2 = 112.5. The hidden time text's width is still subtracted.
		float text_X = ((bg.getWidth() - paiming.getWidth() - tongqian.getWidth() - douhao.getWidth() - shengwang.getWidth() - shijian.getWidth()) - btn_X_is) / 2;

		paiming.setPosition(text_X, 78);
		tongqian.setPosition(paiming.getWidth() + text_X, 78);
		douhao.setPosition(paiming.getWidth() + text_X + tongqian.getWidth(), 78);
		shengwang.setPosition(paiming.getWidth() + text_X + tongqian.getWidth() + douhao.getWidth(), 78);
		shijian.setPosition(paiming.getWidth() + text_X + tongqian.getWidth() + douhao.getWidth() + shengwang.getWidth(), 78);
		if (btn_X_is != 0) {
			// The button goes 12 px after the prestige text, in the slot the hidden time text
			// would take, and 4 px higher than the row.
			btn_lingqu.setPosition(paiming.getWidth() + text_X + tongqian.getWidth() + douhao.getWidth() + shengwang.getWidth() + 12, 74);
		}

		// 我的排名
		Text mypaiming = new Text(274, 340, sFont_name, new StringBuilder().append(arenaInfo.getRank()).toString(), vbo);
		// Remaining challenges are max_counter minus counter; the buy_number reply updates this
		// text.
		cishu = new Text(558, 340, sFont_name, " " + (arenaInfo.getMax_counter() - arenaInfo.getCounter()), vbo);

		// Tag 102 button: shows the cooldown countdown, or the buy label when no challenges
		// remain; hidden until one of those applies.
		sp_time_btn = new ButtonSprite(325, 337, btn_up, btn_down, btn_down, vbo);
		sp_time_btn.setTag(102);
		sp_time_btn.setOnClickListener(btn_listner);
		// Capacity of 10 characters fits both "mm:ss" and the buy label set later.
		timeText = new Text(0, 0, sFont_lvse, "00:00", 10, vbo);
		timeText.setPosition((btn_up.getWidth() - timeText.getWidth()) / 2, (btn_up.getHeight() - timeText.getHeight()) / 2);
		sp_time_btn.attachChild(timeText);
		sp_time_btn.setVisible(false);

		// 右边角色信息
		Text nameText = new Text(655, 38, sFont_22, arenaInfo.getNickname(), vbo);
		// 英雄榜
		Text heroText = new Text(0, 0, sFont, "英雄榜", vbo);
		heroText.setPosition((herobtn_up.getWidth() - heroText.getWidth()) / 2, (herobtn_up.getHeight() - heroText.getHeight()) / 2);
		Text wanjiashengwang = new Text(660, nameText.getHeight() + 38 + 3, sFont, "声望", vbo);
		Text shengwangzhi = new Text(692, nameText.getHeight() + 38 + 3, sFont_lvse, "  " + arenaInfo.getShengwang(), vbo);
		// Rows for prestige, rank and win streak stack under the name at about 20 px steps from y
		// = 38 plus the name's height.
		Text wanjiapaiming = new Text(660, nameText.getHeight() + 38 + 2 + 16 + 6, sFont, "排名", vbo);
		Text paimingzhi = new Text(692, nameText.getHeight() + 38 + 2 + 16 + 6, sFont_lvse, "  " + arenaInfo.getRank(), vbo);
		Text wanjialiansheng = new Text(660, nameText.getHeight() + 38 + 1 + 35 + 9, sFont, "连胜", vbo);
		Text lianshengzhi = new Text(692, nameText.getHeight() + 38 + 1 + 35 + 9, sFont_lvse, "  " + arenaInfo.getWin_success(), vbo);

		ButtonSprite herobtn = new ButtonSprite(655, 134, herobtn_up, herobtn_down, herobtn_down, vbo);
		herobtn.setTag(101);
		herobtn.setOnClickListener(btn_listner);
		herobtn.attachChild(heroText);
		scene.registerTouchArea(herobtn);

		addUpdateCheckAttackView();

		bg.attachChild(zuishangText);
		bg.attachChild(mypaiming);
		bg.attachChild(cishu);
		bg.attachChild(sp_time_btn);
		// 奖励
		bg.attachChild(paiming);
		bg.attachChild(tongqian);
		bg.attachChild(douhao);
		bg.attachChild(shengwang);
		bg.attachChild(shijian);
		// 信息
		bg.attachChild(wanjiashengwang);
		bg.attachChild(shengwangzhi);
		bg.attachChild(wanjiapaiming);
		bg.attachChild(paimingzhi);
		bg.attachChild(wanjialiansheng);
		bg.attachChild(lianshengzhi);

		bg.attachChild(nameText);
		bg.attachChild(herobtn);

		scene.registerTouchArea(sp_time_btn);
		scene.attachChild(bg);
		// With no challenges left, the button stays visible with the buy label and no countdown
		// starts. Otherwise updateTime shows the cooldown if time is positive.
		if ((arenaInfo.getMax_counter() - arenaInfo.getCounter()) <= 0) {
			sp_time_btn.setVisible(true);
			timeText.setText("购买次数");
			timeText.setPosition((btn_up.getWidth() - timeText.getWidth()) / 2, (btn_up.getHeight() - timeText.getHeight()) / 2);
		} else {
			updateTime();
		}

		// The gate opens last, so broadcasts that arrive before the layout is complete are
		// dropped.
		mload.loadstatus(100);
		isLoadOver = true;
		return scene;
	}

	/**
	 * Restarts the cooldown display. Any running countdown is cancelled first, so calling it twice
	 * never runs two timers.
	 */
	public void updateTime() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timeText != null) {

			if (time <= 0) {
				sp_time_btn.setVisible(false);
			} else {
				sp_time_btn.setVisible(true);
				timer = new Timer();
				// Ticks every second, starting one second from now, on the Timer thread. Example:
				// time = 125 shows "02:04" after the first tick. When time reaches 0 the button
				// hides and the timer cancels itself.
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						time--;
						if (time <= 0) {
							sp_time_btn.setVisible(false);
							timer.cancel();
							timer = null;
						} else {
							timeText.setText(paserTime(time));
						}

					}
				}, 1000, 1000);
			}
		}
	}

	/**
	 * Adds one text row per battle log, 28 px apart from y = 392, with a view button tagged by the
	 * log's index.
	 */
	public void addUpdateCheckAttackView() {
		if (arenaInfo.getLogs() != null) {
			logs = arenaInfo.getLogs();
			VertexBufferObjectManager vbo = this.bga.getVertexBufferObjectManager();

			for (int i = 0; i < logs.size(); i++) {
				Arena_Attack_RiZhiInfo log = logs.get(i);
				// Example: the third log, i = 2, sits at y = 392 + 56 = 448.
				int pos_Y = 392 + i * 28;
				Text sp_time = new Text(192, pos_Y, sFont, log.getTime(), vbo);
				// Each piece starts where the previous one ends, using measured widths, so names
				// of any length stay joined.
				Text sp_nick1 = new Text(192 + sp_time.getWidth(), pos_Y, sFont_name_16, log.getUser1(), vbo);
				Text sp_tiaozhan = new Text(192 + sp_time.getWidth() + sp_nick1.getWidth(), pos_Y, sFont, "挑战", vbo);
				Text sp_nick2 = new Text(192 + sp_time.getWidth() + sp_nick1.getWidth() + sp_tiaozhan.getWidth(), pos_Y, sFont_name_16, log.getUser2() + ",", vbo);

				String paire;
				// win == 1 picks the "won" wording here and the "rank rose to" wording below; any
				// other value picks the lost and "rank stays" wording.
				if (log.getWin() == 1) {
					paire = " 获胜了";
				} else {
					paire = " 失败了";
				}
				Text sp_win_fail = new Text(sp_nick2.getX() + sp_nick2.getWidth(), pos_Y, sFont_lvse, paire, vbo);

				Text sp_kaungrong = new Text(sp_win_fail.getX() + sp_win_fail.getWidth(), pos_Y, sFont_shengwang, ",", vbo);

				if (log.getWin() == 1) {
					paire = " 排名升至第";
				} else {
					paire = " 排名保持第";
				}
				Text sp_lianjie = new Text(sp_kaungrong.getX() + sp_kaungrong.getWidth(), pos_Y, sFont, paire, vbo);
				Text sp_ming = new Text(sp_lianjie.getX() + sp_lianjie.getWidth(), pos_Y, sFont_lvse, " " + log.getRank(), vbo);
				Text sp_sw = new Text(sp_ming.getX() + sp_ming.getWidth(), pos_Y, sFont, " 名。", vbo);

				// Centres a label taken as 32x21 on the button texture, the same offsets used for
				// the claim label.
				Text chakan = new Text((btn_up.getWidth() - 32) / 2, (btn_up.getHeight() - 21) / 2, sFont, "查看", vbo);
				ButtonSprite chakanBtn = new ButtonSprite(557, pos_Y - 2, btn_up, btn_down, btn_down, vbo);
				chakanBtn.setOnClickListener(check_listner);
				// The tag is the index into logs, which check_listner uses to find the log id to
				// view.
				chakanBtn.setTag(i);
				chakanBtn.attachChild(chakan);

				scene.registerTouchArea(chakanBtn);

				bg.attachChild(sp_time);
				bg.attachChild(sp_nick1);
				bg.attachChild(sp_tiaozhan);
				bg.attachChild(sp_nick2);
				bg.attachChild(sp_win_fail);
				bg.attachChild(sp_kaungrong);
				bg.attachChild(sp_lianjie);
				bg.attachChild(sp_ming);
				bg.attachChild(sp_sw);
				bg.attachChild(chakanBtn);
			}

		}

	}

	/**
	 * Replaces the marquee timer with one that shows the next non-empty notice 1 s from now and
	 * then every 20 s. It does nothing before LoadData has set socketData or when the list is
	 * empty.
	 */
	public void updataNotice() {
		if (socketData != null) {
			if (socketData.getArenaNotices() != null) {
				notices = socketData.getArenaNotices();
				if (notices.size() > 0) {
					if (time_notice != null) {
						time_notice.cancel();
					}
					index = 0;
					time_notice = new Timer();
					time_notice.schedule(new TimerTask() {

						@Override
						public void run() {

							// Wraps the index: with 3 notices it shows 0, 1, 2, then resets to 0
							// before reading. Empty entries are skipped but still advance the
							// index.
							if (index == notices.size()) {
								index = 0;
							}
							if (!TextUtils.isEmpty(notices.get(index))) {
								zuishangText.setText(notices.get(index));
								zuishangText.setPosition((bg.getWidth() - zuishangText.getWidth()) / 2, 38);
							}
							index++;
						}
					}, 1000, 20000);
				}
			}

		}
	}

	/**
	 * Dispatches on the connServiceAction extra. Most replies only act when
	 * checkLoadLockActionAndUnlock confirms the same action is pending, which also unlocks the UI;
	 * unmatched replies are dropped.
	 */
	public void doActionBroadcastReceiver(Context context, Intent intent) {
		if (isLoadOver) {
			String connServiceAction = intent.getStringExtra("connServiceAction");
			if (!TextUtils.isEmpty(connServiceAction)) {
				if (connServiceAction.equals("arena.notice")) {
					updataNotice();
				} else if (connServiceAction.equals("Arena.rank.OK")) {
					if (checkLoadLockActionAndUnlock("Arena.rank")) {
						mHeriList.CreatUi();
					}
				} else if (connServiceAction.equals("Arena.fight.OK")) {
					if (checkLoadLockActionAndUnlock("Arena.fight")) {
						startAttackActivity();
					}

				} else if (connServiceAction.equals("Arena.fight.NOT")) {
					if (checkLoadLockActionAndUnlock("Arena.fight")) {
						Bundle bundle = intent.getBundleExtra("data");
						String error = bundle.getString("error");
						showToast(error, Toast.LENGTH_SHORT);
					}
				} else if (connServiceAction.equals("Arena.view.OK")) {
					if (checkLoadLockActionAndUnlock("Arena.view")) {
						startAttackActivity();
					}

				} else if (connServiceAction.equals("Arena.award.OK")) {
					if (checkLoadLockActionAndUnlock("Arena.award")) {
						// Status 1 means the claim succeeded, so the claim button is hidden; other
						// values only show a failure toast.
						if (socketData.getArena_status() == 1) {
							showToast("奖励领取成功!", Toast.LENGTH_SHORT);
							btn_lingqu.setVisible(false);
						} else {
							showToast("奖励领取失败!", Toast.LENGTH_SHORT);
						}
					}

				} else if (connServiceAction.equals("Arena.unfreeze.OK")) {
					if (checkLoadLockActionAndUnlock("Arena.unfreeze")) {
						Bundle bundle = intent.getBundleExtra("data");
						int status = bundle.getInt("status");
						// Unfreeze status: -1 opens the pay dialog, 0 reports bad data, and 1
						// zeroes time. The running countdown then sees time at or below 0 on its
						// next tick and hides the button.
						if (status == -1) {
							payDialog.Creatui();
						} else if (status == 0) {
							showToast("数据异常.请重试!", Toast.LENGTH_SHORT);
						} else if (status == 1) {
							showToast("时间重置成功,您可以挑战其他玩家了!", Toast.LENGTH_SHORT);
							time = 0;
						}
					}
				} else if (connServiceAction.equals("Arena.buy_number.OK")) {
					if (checkLoadLockActionAndUnlock("Arena.buy_number")) {
						Bundle bundle = intent.getBundleExtra("data");
						int status = bundle.getInt("status");

						// Buy status: -1 means a VIP-only feature, 0 opens the pay dialog, and 1
						// adds one to max_counter locally and refreshes the remaining-count text.
						if (status == -1) {
							showToast("VIP玩家可使用此功能!", Toast.LENGTH_SHORT);
						} else if (status == 0) {
							payDialog.Creatui();
						} else if (status == 1) {
							showToast("购买成功,可挑战其他玩家!", Toast.LENGTH_SHORT);
							arenaInfo.setMax_counter(arenaInfo.getMax_counter() + 1);
							cishu.setText(new StringBuilder().append(arenaInfo.getMax_counter() - arenaInfo.getCounter()).toString());
						}
					}
				} else if (connServiceAction.equals("swichCityOK")) {
					// The reply name differs from the pending action name, so this compares
					// against "switchCity", the value close_listner stores.
					if (checkLoadLockActionAndUnlock("switchCity")) {
						CloseScene();
						((GameCityActivity) bga).changeInCiytScene("");
					}
				} else if (connServiceAction.equals("ServerClose")) {
					// Type 1 notice: a dialog whose confirm stops ConnService, finishes the
					// activity and opens the login screen. The notice is cleared first.
					ServerNotifyInfo info = socketData.getServerNotifyInfo();
					if (info != null) {
						if (info.getServiceNotifyType() == 1) {
							serverNoitfyDialog.showUI(info.getMsg(), new ButtonSprite.OnClickListener() {

								@Override
								public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

									if (isSound) {
										if (sound_tanchu_close != null) {
											sound_tanchu_close.play();
										}
									}
									socketData.setServerNotifyInfo(null);
									Intent stopSeviceIntent = new Intent(bga, ConnService.class);
									bga.stopService(stopSeviceIntent);
									bga.finish();
									FirstActivity.startLogin(bga);
									serverNoitfyDialog.deleteSelf();
								}
							});
						}
					}
				} else if (connServiceAction.equals("ServerNotify")) {
					// Type 2 notice: only shown, and dismissed on confirm.
					ServerNotifyInfo info = socketData.getServerNotifyInfo();
					if (info != null) {
						if (info.getServiceNotifyType() == 2) {
							serverNoitfyDialog.showUI(info.getMsg(), new ButtonSprite.OnClickListener() {

								@Override
								public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

									socketData.setServerNotifyInfo(null);
									serverNoitfyDialog.deleteSelf();
								}
							});
						}
					}
				}
			}
		}
	}

	/**
	 * Tears this screen down and hands control to the attack scene, passing the camera's negated
	 * left bound as its first value.
	 */
	public void startAttackActivity() {
		CloseScene();
		((GameCityActivity) bga).setSceneState(5);
		((GameCityActivity) bga).getAttackSence().showScene(-mCamera.getXMin(), 0, 1, "", "");

	}

	/**
	 * isLoadOver is cleared first so late replies are ignored. Timers are cancelled before the
	 * entities they update are disposed. Texture unloads are posted to the update thread so they
	 * happen between frames.
	 */
	public void CloseScene() {
		isLoadOver = false;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (time_notice != null) {
			time_notice.cancel();
			time_notice = null;
		}
		// Touch areas are cleared before disposing children so no touch reaches a disposed sprite.
		scene.clearTouchAreas();
		clearChild(scene);
		hud.clearTouchAreas();
		clearChild(hud);
		mCamera.setHUD(null);
		this.bga.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mHeriList.CloseScene();
				if (loadAndLockUI != null) {

					loadAndLockUI.unload();
					loadAndLockUI = null;
				}
				if (sFont_shengwang != null) {
					sFont_shengwang.getTexture().unload();
					sFont_shengwang = null;
				}
				if (sFont_lvse != null) {
					sFont_lvse.getTexture().unload();
					sFont_lvse = null;
				}
				if (sFont_22 != null) {
					sFont_22.getTexture().unload();
					sFont_22 = null;
				}
				if (sFont_name != null) {
					sFont_name.getTexture().unload();
					sFont_name = null;
				}
				if (sFont_name_16 != null) {
					sFont_name_16.getTexture().unload();
					sFont_name_16 = null;
				}
				if (sFont != null) {
					sFont.getTexture().unload();
					sFont = null;
				}
				if (jingjichang_bg != null) {
					jingjichang_bg.getTexture().unload();
					jingjichang_bg = null;
				}
				if (textureleft_views_75x27 != null) {
					textureleft_views_75x27.getTexture().unload();
					textureleft_views_75x27 = null;
				}
				if (textureleft_views_jjc != null) {
					textureleft_views_jjc.getTexture().unload();
					textureleft_views_jjc = null;
				}
			}
		});

	}

	/**
	 * Shows the matching dialog and returns true for notice type 1 or 2; returns false when there
	 * is no notice or it has another type.
	 */
	public boolean checkServerDisconnect() {
		ServerNotifyInfo info = socketData.getServerNotifyInfo();
		if (info != null) {
			if (info.getServiceNotifyType() == 1) {
				serverNoitfyDialog.showUI(info.getMsg(), new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						Intent stopSeviceIntent = new Intent(bga, ConnService.class);
						bga.stopService(stopSeviceIntent);
						bga.finish();
						FirstActivity.startLogin(bga);
						socketData.setServerNotifyInfo(null);
						serverNoitfyDialog.deleteSelf();

					}
				});
				return true;
			} else if (info.getServiceNotifyType() == 2) {

				serverNoitfyDialog.showUI(info.getMsg(), new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

						socketData.setServerNotifyInfo(null);
						serverNoitfyDialog.deleteSelf();
					}
				});
				return true;
			}
		}
		return false;
	}

	/**
	 * Forwards with an empty second action and a null error message, so load_error_msg keeps its
	 * default.
	 */
	public boolean startLoadAndLockUI(String pAction, float pAlpha, String pErrorMsg) {
		return this.startLoadAndLockUI(pAction, "", pAlpha, null);
	}

	/**
	 * Allows one request at a time. It succeeds only when no action is pending and the lock UI
	 * exists and is hidden. Callers send their intent only on true, so repeated taps during a
	 * request are dropped.
	 */
	public boolean startLoadAndLockUI(String pAction, String pAction2, float pAlpha, String pErrorMsg) {
		boolean returnValue = false;
		if (!TextUtils.isEmpty(pAction)) {
			if (TextUtils.isEmpty(load_action) && loadAndLockUI != null && !loadAndLockUI.isShow()) {
				returnValue = true;
				load_startTime = System.currentTimeMillis();
				load_action = pAction;
				if (!TextUtils.isEmpty(pAction2)) {
					load_action2 = pAction2;
				}
				if (!TextUtils.isEmpty(pErrorMsg)) {
					load_error_msg = pErrorMsg;
				}
				loadAndLockUI.showUI(pAlpha);
			}
		}
		return returnValue;
	}

	/**
	 * True only when pAction equals the pending action; then it unlocks without an error toast.
	 */
	public boolean checkLoadLockActionAndUnlock(String pAction) {
		boolean returnValue = false;
		if (!TextUtils.isEmpty(pAction)) {
			if (!TextUtils.isEmpty(load_action)) {
				if (load_action.equals(pAction)) {
					returnValue = true;
					stopLoadAndunLockUI(false);
				}

			}
		}
		return returnValue;
	}

	/**
	 * With two actions pending, the first reply only clears its own slot and leaves the UI locked.
	 * With one pending, a matching reply unlocks. pAction and pAction2 are only checked for being
	 * non-empty.
	 */
	public boolean checkLoadLockActionAndUnlock(String currentpAction, String pAction, String pAction2) {
		boolean returnValue = false;
		if (!TextUtils.isEmpty(currentpAction) && !TextUtils.isEmpty(pAction) && !TextUtils.isEmpty(pAction2)) {

			if (!TextUtils.isEmpty(load_action) && !TextUtils.isEmpty(load_action2)) {
				if (currentpAction.equals(load_action)) {
					returnValue = true;
					load_action = "";
				} else if (currentpAction.equals(load_action2)) {
					returnValue = true;
					load_action2 = "";
				}
			} else if (!TextUtils.isEmpty(load_action)) {
				if (load_action.equals(currentpAction)) {
					returnValue = true;
					stopLoadAndunLockUI(false);
				}
			} else if (!TextUtils.isEmpty(load_action2)) {
				if (load_action2.equals(currentpAction)) {
					returnValue = true;
					stopLoadAndunLockUI(false);
				}
			}
		}
		return returnValue;
	}

	/**
	 * Behaviour depends on GameCityActivity.activityState. In state 1 it only clears the pending
	 * state. In state 2 it hides the lock UI, adds the error toast only when isError is set and a
	 * request was pending, then clears the state. Other states change nothing.
	 */
	public void stopLoadAndunLockUI(boolean isError) {
		if (GameCityActivity.activityState == 1) {
			load_startTime = -1;
			load_action = "";
			load_action2 = "";
			if (!load_error_msg.equals("获取数据失败!")) {
				load_error_msg = "获取数据失败!";
			}
		} else if (GameCityActivity.activityState == 2) {
			// Nothing is pending here, so the UI is only hidden and no toast is shown, even when
			// isError is set.
			if (-1 == load_startTime && TextUtils.isEmpty(load_action)) {
				if (loadAndLockUI != null) {

					if (loadAndLockUI.isShow()) {
						loadAndLockUI.hideUI();

						if (!load_error_msg.equals("获取数据失败!")) {
							load_error_msg = "获取数据失败!";
						}
					}
				}
			} else {
				if (loadAndLockUI != null) {

					if (loadAndLockUI.isShow()) {
						loadAndLockUI.hideUI();
						if (isError) {
							showToast(load_error_msg, Toast.LENGTH_SHORT);
						}

						if (!load_error_msg.equals("获取数据失败!")) {
							load_error_msg = "获取数据失败!";
						}
					}
				}

				load_startTime = -1;
				load_action = "";
				load_action2 = "";
			}
		}
	}

	/**
	 * Takes the engine lock so the update thread cannot walk the tree while it changes. Children
	 * are copied to a list first because detachSelf shifts the indices of the remaining children.
	 */
	public void clearChild(IEntity pParaentEntity) {
		Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
		for (int i = 0; i < pParaentEntity.getChildCount(); i++) {
			sp_childList.add(pParaentEntity.getChildByIndex(i));
		}
		Iterator<IEntity> sListIterator = sp_childList.iterator();
		while (sListIterator.hasNext()) {
			IEntity removed = sListIterator.next();
			removed.detachSelf();
			// Disposes each detached child once; entities already disposed are skipped.
			if (!removed.isDisposed()) {
				removed.dispose();
			}
			sListIterator.remove();
		}

		engineLock.unlock();
	}

	// 点击事件
	public ButtonSprite.OnClickListener btn_listner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			if (isSound) {
				if (sound_tanchu_open != null) {
					sound_tanchu_open.play();
				}
			}
			if (pButtonSprite.getTag() == 100) {
				// 领取奖励

				if (startLoadAndLockUI("Arena.award", 0.5f, null)) {
					Intent award_intent = new Intent(bga, ConnService.class);
					award_intent.putExtra("ServiceAction", "Arena.award");
					bga.startService(award_intent);
				}

			} else if (pButtonSprite.getTag() == 101) {
				// 查看排行榜
				if (startLoadAndLockUI("Arena.rank", 0.5f, null)) {
					Intent Arena_rank_intent = new Intent(bga, ConnService.class);
					Arena_rank_intent.putExtra("ServiceAction", "Arena.rank");
					bga.startService(Arena_rank_intent);
				}

			} else if (pButtonSprite.getTag() == 102) {
				// 点击时间
				if (timeText.getText().equals("购买次数")) {

					mdialog.showUI("提示：花费" + arenaInfo.getBuy_number_price() + "元宝，增加1次挑战机会,是否继续？", new ButtonSprite.OnClickListener() {

						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

							if (isSound) {
								if (sound_tanchu_close != null) {
									sound_tanchu_close.play();
								}
							}
							if (startLoadAndLockUI("Arena.buy_number", 0.5f, null)) {
								Intent buy_number_intent = new Intent(bga, ConnService.class);
								buy_number_intent.putExtra("ServiceAction", "Arena.buy_number");
								bga.startService(buy_number_intent);
								mdialog.deleteSelf();
							}
						}
					});
				} else {
					// Price is whole minutes plus one, and the request sends whole minutes: time =
					// 125 shows 3 and sends 2.
					mdialog.showUI("提示：花费" + (time / 60 + 1) + "元宝，消除等待时间,是否继续？", new ButtonSprite.OnClickListener() {

						@Override
						public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

							if (isSound) {
								if (sound_tanchu_close != null) {
									sound_tanchu_close.play();
								}
							}
							if (startLoadAndLockUI("Arena.unfreeze", 0.5f, null)) {
								Intent Arena_unfreeze_intent = new Intent(bga, ConnService.class);
								Arena_unfreeze_intent.putExtra("ServiceAction", "Arena.unfreeze");
								Arena_unfreeze_intent.putExtra("time", time / 60);
								bga.startService(Arena_unfreeze_intent);
								mdialog.deleteSelf();
							}
						}
					});
				}
			} else {
				// 战斗
				if (arenaInfo.getMax_counter() - arenaInfo.getCounter() > 0) {

					if (time <= 0) {
						if (startLoadAndLockUI("Arena.fight", 0.5f, null)) {
							Intent Arena_fight_Intent = new Intent(bga, ConnService.class);
							Arena_fight_Intent.putExtra("ServiceAction", "Arena.fight");
							Arena_fight_Intent.putExtra("id", player.get(pButtonSprite.getTag()).getId());
							bga.startService(Arena_fight_Intent);
						}

					} else {
						showToast("未到挑战时间,您可以点击时间按钮重置!", Toast.LENGTH_SHORT);
					}

				} else {
					showToast("您今天的挑战次数已为0,请明天再发起挑战", Toast.LENGTH_SHORT);
				}

			}

		}
	};

	/**
	 * The tag set in addUpdateCheckAttackView picks the log whose id is sent with the view
	 * request.
	 */
	public ButtonSprite.OnClickListener check_listner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			if (isSound) {
				if (sound_tanchu_open != null) {
					sound_tanchu_open.play();
				}
			}
			if (startLoadAndLockUI("Arena.view", 0.5f, null)) {
				Intent Arena_view_Intent = new Intent(bga, ConnService.class);
				Arena_view_Intent.putExtra("ServiceAction", "Arena.view");
				Arena_view_Intent.putExtra("id", logs.get(pButtonSprite.getTag()).getId());
				bga.startService(Arena_view_Intent);
			}

		}
	};

	public ButtonSprite.OnClickListener close_listner = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// Pulses the button to 1.5x and back around its centre, 0.1 s each way.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.5f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.5f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (isSound) {
				if (sound_tanchu_open != null) {
					sound_tanchu_open.play();
				}
			}
			// Asks the service to switch back to the city in cityID; the reply arrives as
			// "swichCityOK".
			if (startLoadAndLockUI("switchCity", 0.5f, null)) {
				Intent switchCity = new Intent(bga, ConnService.class);
				switchCity.putExtra("ServiceAction", "switchCity");
				switchCity.putExtra("map_id", String.valueOf(cityID));
				bga.startService(switchCity);
			}

		}
	};

	/**
	 * Maps the role image code r1 to r6 to a region index in the role icon pack. Any other code
	 * returns null.
	 */
	public TextureRegion touxiang_tr(String icon) {
		TextureRegion tr_zhanshi_nan = null;

		if (icon.equals("r1")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(2);
		} else if (icon.equals("r2")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(3);
		} else if (icon.equals("r3")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(0);
		} else if (icon.equals("r4")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(1);
		} else if (icon.equals("r5")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(4);
		} else if (icon.equals("r6")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(5);
		}
		return tr_zhanshi_nan;
	}

	/**
	 * Posts to the UI thread because callers include Timer threads and the update thread, and
	 * Toast must be shown from the UI thread.
	 */
	public void showToast(final String theMsg, final int timer) {
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(bga, theMsg, timer).show();
			}
		});
	}

	/**
	 * Formats seconds as zero-padded mm:ss. Example: 125 gives "02:05". Minutes are not capped, so
	 * 3600 gives "60:00".
	 */
	public String paserTime(int time) {

		int xm = time / 60;
		int ym = time % 60;

		String fen;
		String end;
		if (xm < 10) {
			fen = "0" + xm;
		} else {
			fen = new StringBuilder().append(xm).toString();
		}
		if (ym < 10) {
			end = "0" + ym;
		} else {
			end = new StringBuilder().append(ym).toString();
		}
		return new StringBuilder().append(fen).append(":").append(end).toString();
	}

}
