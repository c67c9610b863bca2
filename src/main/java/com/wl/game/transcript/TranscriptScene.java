/*
 * Runs one visit to a side-scrolling map. There are two modes: a plain map where the player walks
 * right and fights monsters in order, and a boss map (transcript kind 2) shared with other
 * players, with a boss HP bar, a damage ranking and automatic fight and fuhuo toggles. showScene
 * resets state and starts the isload task, which runs LoadData and then createScene under the
 * engine lock. After that, server results arrive through doActionBroadcastReceiver. The Attack,
 * Award_End, switchCity, Boss.guwu and Boss.fuhuo requests pass through the single-slot lock of
 * startLoadAndLockUI, which is released by checkLoadLockActionAndUnlock or, after five seconds, by
 * load_timer. CloseScene cancels the timers, empties scene and HUD and unloads textures on the UI
 * thread.
 */
package com.wl.game.transcript;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.game.Pay;
import com.wl.game.chat.Chat;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.RolesUsedUtil;
import com.wl.game.data.ColorTextInfo;
import com.wl.game.data.MessageBean;
import com.wl.game.data.MonsterInfo;
import com.wl.game.data.MoveInfo;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TranscriptInfo;
import com.wl.game.data.WoldBossInfo;
import com.wl.game.data.WoldBossUserStateInfo;
import com.wl.game.dialog.Dialog;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.exit.ExitUI;
import com.wl.game.loadpage.Load;
import com.wl.game.notice.NoticeLaBaUI;
import com.wl.game.notice.NoticeUI;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.socketConn.ConnService;
import com.wl.game.transcript.attack.AwardScene;
import com.wl.game.wordboss.WoldBossUtil;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.MsgDatabaseUtil;
import com.wl.util.MyUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XShadowSetInfo;
import com.wl.util.XSparseArray;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.SpriteAnimSet;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.landing.FirstActivity;

/**
 * Not a Scene itself: it owns a Scene and a HUD that it builds fresh on every showScene and hands
 * to the shared Engine and BoundCamera.
 */
public class TranscriptScene {

	private BaseGameActivity bga;
	private Engine mEngine;
	private CommonDataObj cdo;
	private BoundCamera mCamera;

	private Scene scene;
	private HUD hud;
	private Load mload;

	private String backgroundPicPath = "";
	/**
	 * Number of monsters already engaged. OnMoving increments it before each Attack request, so
	 * monster_keys[Attack_index - 1] is the monster being fought, and Attack_index ==
	 * monster_keys.length means the last one was reached.
	 */
	private int Attack_index = 0;
	/**
	 * x the main role must reach to start the next fight. AddMonster sets it from the first
	 * monster, OnMoving advances it, and it becomes the background width after the last monster.
	 */
	private float startAttack_X = 0;
	/**
	 * Gate for player-driven movement: XSceneTouchListener only walks the role while this is true.
	 * Fights, opening the box and a dead entry clear it.
	 */
	private boolean isRoleGo = true;
	/**
	 * Checked by the back button (tag 101). It is cleared when a fight starts and restored by
	 * AttackBack, or when the Attack request cannot take the lock.
	 */
	private boolean enableBackCity = true;

	// 数据相关
	private SocketData socketData;
	private TranscriptInfo transcriptInfo;
	private ArrayList<MonsterInfo> monster_list;
	/**
	 * Monster ids in monster_list order, filled by AddMonster; entries for skipped monsters stay
	 * 0.
	 */
	private int[] monster_keys; // 怪物ID列表
	private HashMap<String, TiledTextureRegion> ttr_monsters;
	/**
	 * Monster sprites keyed by monster id; monster_keys gives their fight order.
	 */
	private SparseArray<XMonster> monsters; // 怪物精灵列表
	private HashMap<String, TiledTextureRegion> rolesTRMap; // 主角动画文理图
	private XRole mainRole; // 主角
	private RoleInfo mainRoleData; // 角色对象
	/**
	 * True when the transcript kind is 2. It switches on the other-player, boss HP, ranking and
	 * auto-fight parts throughout this class.
	 */
	private boolean isOtherRole = false;
	/**
	 * Set at the end of createScene; until then doActionBroadcastReceiver drops every broadcast.
	 */
	private boolean isLoadOver = false;
	/**
	 * Passed to showScene. True means the scene is entered in the dead state, which on the boss
	 * map dims the map and starts the fuhuo countdown.
	 */
	private boolean isAttackIn = false;
	private MsgDatabaseUtil dbUtil;

	/**
	 * Other players shown on the boss map, keyed by role id; filled by newPlayerShow and pruned on
	 * playerExit.
	 */
	private XSparseArray<XOtherRole> otherRolesUI;

	private TiledTextureRegion award_box;
	private AnimatedSprite as_box;
	private ButtonSprite btn_box;

	private LoadDataUI loadAndLockUI;
	/**
	 * Actions of the request that currently holds the UI lock; an empty load_action means the lock
	 * is free.
	 */
	private String load_action = "", load_action2 = "";
	/**
	 * Time the lock was taken, or -1 when no request is pending; load_timer compares it against
	 * five seconds.
	 */
	private long load_startTime = -1;
	/**
	 * One-second watchdog started in the constructor. It is kept across visits and stops itself
	 * when load_startTime is 0 or the activity state is 0.
	 */
	private Timer load_timer;
	private String load_error_msg = "获取数据失败!";

	private TexturePackTextureRegionLibrary tp_partnerIcons;

	private Timer getBossHpTimer;
	private WoldBossInfo bossInfo;
	/**
	 * HP bar width in pixels per boss HP point, set in AddWoldBossHp as the bar width divided by
	 * the total HP.
	 */
	private float blood_one;
	private ButtonSprite btn_guwu;
	private ButtonSprite btn_yuanbao_guwu;
	private ButtonSprite btn_fuhuo;
	private ButtonSprite sp_attack_false;
	private ButtonSprite sp_attack_true;
	private ButtonSprite sp_fuhuo_false;
	private ButtonSprite sp_fuhuo_true;

	private Text fuhuo_time;
	/**
	 * Seconds left in the fuhuo countdown; the timer task reads and decrements it on the Timer
	 * thread.
	 */
	private int bossfuhuo_time = 0;
	private Timer BossFuHuoTimer;

	private TexturePackTextureRegionLibrary tp_vipIcons;
	private TexturePackTextureRegionLibrary tp_jingjiRanks;

	private ITextureRegion background;
	private ITextureRegion transcript_back;
	private ITextureRegion transcript_go;
	private TextureRegion role_shadow;// 角色阴影
	/**
	 * Shadow regions keyed by monster shadow type. Type 1 is pre-seeded with the shared role
	 * shadow, so no asset is loaded for it.
	 */
	private SparseArray<TextureRegion> shadowTRlist;
	private SparseArray<TiledTextureRegion> fabaoTRMap;

	private TextureRegion tr_btn_green_85x37;
	private TextureRegion tr_btn_orange_85x37;
	private XStrokeFont font_18;
	private XStrokeFont font_20;
	private XStrokeFont font_30;

	private TexturePackTextureRegionLibrary mTexturePack_touxiang;
	private TextureRegion TouXiangPic;
	private Text text_HP;
	private Sprite sp_blood_bg;
	private Sprite sp_blood;
	private TextureRegion blood_bg;
	private TextureRegion blood;

	// 自动战斗相关
	private TexturePack tp_zidong;
	private TexturePackTextureRegionLibrary mTexturePack_zidong_attack;

	private Sprite bg;
	private Sprite sp_go;
	private ButtonSprite btn_back;

	private TexturePackTextureRegionLibrary TP_btn_120x56;
	private TextureRegion TR_xiaoxi;

	private NoticeUI noticeUI;
	private Chat mchat;
	private Dialog mdialog;

	private NoticeLaBaUI laBaUI;

	private ExitUI exitUI;

	/**
	 * payDialog is built in LoadData and shown by Pay(); mpay is created on first use by the
	 * labastatus handler.
	 */
	private Pay payDialog;
	private Pay mpay;
	private ServerDialog serverNoitfyDialog;

	private XStrokeFont userState_font_0, userState_font_1, userState_font_2,
			userState_font_3;
	private Text guwu_shuoming;

	/**
	 * Message buttons created for a msgresult broadcast, kept so Msginfoonclick can unregister and
	 * detach all of them together.
	 */
	private ArrayList<ITouchArea> msglist = new ArrayList<ITouchArea>();
	private TextureRegion TR_dazuo_bg;

	private AwardScene awardScene;
	private boolean isSound = true;

	public Sound sound_tanchu_open;
	public Sound sound_tanchu_close;

	private Random random = new Random();

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Only builds the watchdog. Its task runs on the Timer thread every 1000 ms after a 1 ms
	 * delay. Whenever a lock has been held for 5000 ms or more, it calls
	 * stopLoadAndunLockUI(true), which releases the lock and shows the error toast.
	 */
	public TranscriptScene(BaseGameActivity bga, Engine mEngine,
			CommonDataObj cdo, BoundCamera mCamera) {
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.mCamera = mCamera;
		if (load_timer == null) {
			load_timer = new Timer();
			load_timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// Ends the watchdog for good; load_timer is only created in the constructor,
					// so this instance gets no new one.
					if (load_startTime == 0
							|| GameCityActivity.activityState == 0) {
						load_timer.cancel();
						load_timer = null;
					} else {
						// Example: with the lock taken at time t, a tick at t + 5200 ms passes
						// this check and releases the lock with an error toast, while a tick at t
						// + 4800 ms does nothing.
						if (load_startTime != -1
								&& (System.currentTimeMillis() - load_startTime >= 5000)) {
							stopLoadAndunLockUI(true);
						}
					}
				}
			}, 1, 1000);
		}
	}

	/**
	 * Resets the per-visit flags and counters before each showScene. The timer fields are only
	 * dropped here; CloseScene is where they are cancelled.
	 */
	public void initData() {
		backgroundPicPath = "";
		Attack_index = 0;
		startAttack_X = 0;
		isRoleGo = true;
		enableBackCity = true;
		isOtherRole = false;
		isLoadOver = false;
		isAttackIn = false;
		blood_one = 0;
		bossfuhuo_time = 0;
		monster_keys = null;
		getBossHpTimer = null;
		BossFuHuoTimer = null;
	}

	/**
	 * Starts a visit. It builds a new Scene and HUD, shows the Load progress UI on them, makes the
	 * scene current on the update thread, and then loads everything through an AsyncTask started
	 * on the UI thread. isAttackIn is stored after initData so the reset does not wipe it.
	 */
	public void showScene(boolean isAttackIn) {
		initData();
		this.isAttackIn = isAttackIn;
		scene = new Scene();
		hud = new HUD();
		// Front-to-back traversal lets the topmost touch area take a touch first.
		scene.setOnAreaTouchTraversalFrontToBack();
		scene.setOnSceneTouchListener(new XSceneTouchListener());
		hud.setOnAreaTouchTraversalFrontToBack();
		mload = new Load(bga, scene, hud, mEngine, cdo, false);
		mload.CreateUI(false);// 创建loading界面

		bga.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mEngine.setScene(scene);
			}
		});
		mCamera.setHUD(hud);
		// Initial bounds cover one screen; initBG widens them once the background width is known.
		mCamera.setBounds(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		bga.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				misload = new isload();
				misload.execute("");// 异步加载 （解决加载时锁屏）
			}
		});
	}

	/**
	 * @ClassName: LoadData
	 * @Description: 加载加载画面视图
	 */
	public void LoadData() {
		// *******************本地数据对象****************************
		socketData = SocketData.getInstance();
		// Runs on the isload background thread and only loads data, textures and popups; nothing
		// is attached to the scene here. Progress on the Load UI goes from 10 to 80, and
		// createScene finishes it.
		mainRoleData = socketData.getMainRole();
		transcriptInfo = socketData.getTranscriptInfo();
		monster_list = transcriptInfo.getMonster_list();
		// Sized to the full monster list, so its length is the monster count even if AddMonster
		// skips some entries.
		monster_keys = new int[monster_list.size()];
		ttr_monsters = new HashMap<String, TiledTextureRegion>();
		monsters = new SparseArray<XMonster>();
		dbUtil = MsgDatabaseUtil.newDatabaseUtil(bga);
		shadowTRlist = new SparseArray<TextureRegion>();
		// A sound state of 0 means sounds on. Otherwise the two popup sounds stay null, and every
		// play call in this class checks isSound and null before playing.
		if (SettingOptions.getInstance(bga).getSoundState() == 0) {
			isSound = true;
			sound_tanchu_open = ((GameCityActivity) bga).getSoundData()
					.getSound_tanchu_open();
			sound_tanchu_close = ((GameCityActivity) bga).getSoundData()
					.getSound_tanchu_close();
		} else {
			isSound = false;
		}
		// Kind 2 selects boss mode for the whole visit.
		if (transcriptInfo.getKind() == 2) {
			isOtherRole = true;
		}
		mload.loadstatus(10);// 已加载10%
		// *******************图片****************************

		// 加载头像框
		rolesTRMap = cdo.getRoleTRMap();
		mTexturePack_touxiang = cdo.getTP_role_touxiang();
		tp_vipIcons = cdo.getTp_VipIcons();
		mload.loadstatus(20);
		tp_jingjiRanks = cdo.getTp_jjcIcons();
		tp_partnerIcons = cdo.getTP_partner_icons();
		TP_btn_120x56 = cdo.getTP_btn_120x56();
		TR_xiaoxi = cdo.getTR_xiaoxi();
		TR_dazuo_bg = cdo.getTR_dazuo_bg();
		mload.loadstatus(30);
		role_shadow = cdo.getTR_role_shadow();
		shadowTRlist.put(1, role_shadow);
		fabaoTRMap = cdo.getFabaoTPMap();
		tr_btn_green_85x37 = cdo.getTr_btn_green_85x37();
		tr_btn_orange_85x37 = cdo.getTr_btn_orange_85x37();
		font_18 = cdo.getFont_18();
		font_20 = cdo.getFont_20();
		font_30 = cdo.getFont_30();

		mload.loadstatus(40);

		try {
			// Boss-only textures: the auto-fight button pack, the HP bar background and fill, and
			// the boss portrait chosen from the first monster's img.
			if (isOtherRole) {
				// 战斗页面，自动战斗资源
				TexturePackLoader tpl_zidong = new TexturePackLoader(
						bga.getAssets(), bga.getTextureManager());
				tp_zidong = tpl_zidong.loadFromAsset(
						"images/transcript/ZiDong_btn.xml",
						"images/transcript/");
				tp_zidong.loadTexture();
				mTexturePack_zidong_attack = tp_zidong
						.getTexturePackTextureRegionLibrary();
				blood_bg = CreateTextureRegionUtil.cITextureRegionForAsset(
						bga, "images/attack/attack_boss_hp_bg.png");
				blood = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
						"images/attack/attack_boss_hp.png");
				TouXiangPic = CreateTextureRegionUtil.cITextureRegionForAsset(
						bga, WoldBossUtil.getBossPic(monster_list.get(0)
								.getImg()));
			}
			mload.loadstatus(50);// 已加载50%
			// 背景图片/返回按钮/前进箭头
			backgroundPicPath = TranscriptUtil.getTranscriptBackground(transcriptInfo.getImg());
			background = CreateTextureRegionUtil.cITextureRegionForAsset(bga,backgroundPicPath);
			transcript_back = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/transcript/transcript_back_btn.png");
			transcript_go = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/transcript/fuben_go.png");
			mload.loadstatus(60);// 已加载60%

		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}

		// 加载开箱动画
		BitmapTextureAtlas mBitmapTextureAtlas_box = new BitmapTextureAtlas(bga.getTextureManager(), 436, 376, TextureOptions.BILINEAR);
		award_box = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas_box, bga, "images/transcript/Award_box.png", 0, 0, 2, 2);
		mBitmapTextureAtlas_box.load();

		// 加载怪物图片/设置怪物图片对应的影子类型
		for (int i = 0; i < monster_list.size(); i++) {
			String imgStr = monster_list.get(i).getImg();
			int[] monsterPicStandard = TranscriptUtil.getPicStandard(imgStr);
			BitmapTextureAtlas mBitmapTextureAtlas_monster = new BitmapTextureAtlas(bga.getTextureManager(),monsterPicStandard[0], monsterPicStandard[1],TextureOptions.BILINEAR);
			String monsterPicPath = TranscriptUtil.getPicPath(imgStr);
			TiledTextureRegion ttr_monster = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas_monster, bga,monsterPicPath, 0, 0, monsterPicStandard[2], monsterPicStandard[3]);
			mBitmapTextureAtlas_monster.load();
			ttr_monsters.put(imgStr, ttr_monster);
			// 加载怪物图片对应的影子类型
			int showType = monster_list.get(i).getShadowType();
			// A shadow texture is loaded once per type, and only when TranscriptUtil returns a
			// non-empty path. Types without a path stay absent, and their monsters get a null
			// shadow region.
			if (shadowTRlist.get(showType) == null
					&& !TextUtils.isEmpty(TranscriptUtil
							.getShadowPath(showType))) {
				try {
					TextureRegion shadowTR = CreateTextureRegionUtil
							.cITextureRegionForAsset(bga,
									TranscriptUtil.getShadowPath(showType));
					shadowTRlist.put(showType, shadowTR);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		mload.loadstatus(70);// 已加载70%
		// 角色列表字体
		ITexture strokeFont_userState_font_0 = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_userState_font_1 = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_userState_font_2 = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_userState_font_3 = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		userState_font_0 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_0, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true, Color.argb(255, 255, 128,0), 2, Color.argb(255, 0, 0, 0));
		userState_font_1 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_1, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true, Color.argb(255, 255, 255,128), 2, Color.argb(255, 0, 0, 0));
		userState_font_2 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_2, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true, Color.argb(255, 55, 55,255), 2, Color.argb(255, 0, 0, 0));
		userState_font_3 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_3, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true, Color.argb(255, 0, 128,64), 2, Color.argb(255, 0, 0, 0));
		userState_font_0.load();
		userState_font_1.load();
		userState_font_2.load();
		userState_font_3.load();

		// 主界面加载解锁提示
		loadAndLockUI = new LoadDataUI(bga, hud, mEngine, cdo);
		loadAndLockUI.loadData();

		awardScene = new AwardScene();
		awardScene.onLoad(bga, null, cdo, 0, 0, socketData.getMainRole()
				.getLevel(), null, null);
		serverNoitfyDialog = new ServerDialog(bga, hud, mEngine, cdo);
		serverNoitfyDialog.loadData();
		mdialog = new Dialog(bga, hud, mEngine, cdo);
		mdialog.loadData();

		payDialog = new Pay(bga, hud, mEngine, cdo);// 元宝不足弹窗
		payDialog.init();
		exitUI = new ExitUI(bga, hud, mEngine, cdo);
		exitUI.loadData();

		noticeUI = new NoticeUI(bga, hud, mEngine, cdo);
		noticeUI.loadData();

		mchat = new Chat(bga, hud, mEngine, dbUtil, cdo, false);
		mchat.init();

		laBaUI = new NoticeLaBaUI(bga, hud, mEngine, cdo);
		laBaUI.loadData();
		mload.loadstatus(80);// 已加载80%
	}

	/**
	 * @ClassName: CreateScene
	 * @Description: 创建活动对象
	 */
	public Scene createScene() {
		// Runs under the engine lock from isload, and the order matters. bg must exist before the
		// role, which takes it for its bounds. The role must exist before initBG and AddMonster,
		// which read its size. The movement listener and boss parts come after the monsters, since
		// they index monster_keys.
		VertexBufferObjectManager vertexBufferObjectManager = bga
				.getVertexBufferObjectManager();
		
		// Centres the background; for example, a 1600 px wide background gives x = (800 - 1600) /
		// 2 = -400. initBG later repositions it horizontally.
		int x = (int) ((CAMERA_WIDTH - background.getWidth()) / 2);
		int y = (int)  ((CAMERA_HEIGHT - background.getHeight()) / 2);
		
		// 创建背景图片
		bg = new Sprite(x,y, background, vertexBufferObjectManager);
		scene.attachChild(bg);
		mchat.openSmallTalk();

		// 返回城镇Button
		btn_back = new ButtonSprite(
				CAMERA_WIDTH - transcript_back.getWidth(), 0,
				transcript_back, vertexBufferObjectManager,
				btn_listener);
		// Tags route clicks inside btn_listener: 100 box, 101 back, 102 to 104 boss dialogs, 105
		// to 108 auto toggles.
		btn_back.setTag(101);
		hud.attachChild(btn_back);
		hud.registerTouchArea(btn_back);

		ITextureRegion itr_box = award_box.getTextureRegion(0);
		as_box = new AnimatedSprite(0, 0, award_box, vertexBufferObjectManager);
		btn_box = new ButtonSprite(0, 0, itr_box, vertexBufferObjectManager,
				btn_listener);
		// The box sits 30 px in from the background's right edge at y 50 and starts fully
		// transparent. Its button is a child, so it moves and fades with the box.
		as_box.setPosition((bg.getWidth() - itr_box.getWidth() - 30), 50);
		btn_box.setTag(100);
		btn_box.setAlpha(0);
		as_box.setAlpha(0);
		as_box.attachChild(btn_box);
		scene.attachChild(as_box);
		// 创建主角
		XShadowSetInfo shadowSet = RolesUsedUtil
				.getRoleShadowSetInfo(mainRoleData.getImg());
		mainRole = new XRole(0, 0, rolesTRMap.get(mainRoleData.getImg()),
				tp_vipIcons, tp_jingjiRanks, role_shadow,
				shadowSet, cdo.getFont_20(),
				vertexBufferObjectManager, CAMERA_WIDTH, CAMERA_HEIGHT,
				200.0f, bg, mainRoleData, bga);
		mainRole.updateFabao(fabaoTRMap.get(mainRoleData.getTrump()),
				mainRoleData.getTrump());
		mainRole.setZIndex(1);
		// 设置主页角色默认动画
		SpriteAnimSet startAnim = TranscriptUtil.getWalkAnim(mainRoleData
				.getImg());
		SpriteAnimSet stopAnim = TranscriptUtil.getStopAnim(mainRoleData
				.getImg());
		mainRole.setStartAnim(startAnim);
		mainRole.setStopAnim(stopAnim);
		mainRole.setDefautlAnim(stopAnim);

		// The camera follows the role, clamped by the bounds that initBG sets next.
		mCamera.setChaseEntity(mainRole);
		// The role may only walk between y 290 and the screen bottom, across the full background
		// width.
		mainRole.setBoundary(0, 290, bg.getWidth(), CAMERA_HEIGHT);
		// Places the role at screen point (100, 240) and shifts the background and camera bounds
		// to match; needs bg and mainRole from above.
		initBG(100, 240);
		scene.attachChild(mainRole);

		mload.loadstatus(90);// 已加载90%
		// 创建怪物
		AddMonster();

		// 主角移动时检测是否到达下一个怪物的战斗位置
		mainRole.setOnMovingListener(new XRole.OnMovingListener() {
			@Override
			public void OnMoving() {
				// Called on every movement step. On the plain map, the go arrow hides once the
				// camera's left edge comes within one screen plus the arrow width of the
				// background's right end.
				if (!isOtherRole) {
					if (mCamera.getXMin() >= (background.getWidth()
							- CAMERA_WIDTH - transcript_go.getWidth())) {
						sp_go.setVisible(false);
					}
				}
				// Crossing the trigger starts one fight: movement and the back button are
				// disabled, and the role stops. The threshold then moves to the next monster, at
				// that monster's A_X minus its move_scope minus the role height. After the last
				// monster the threshold is the background width, so no further fight fires.
				if (mainRole.getX() >= startAttack_X) {
					// 进入战斗
					enableBackCity = false;
					isRoleGo = false;
					mainRole.stopMove();
					Attack_index++;
					if (Attack_index == monster_keys.length) {
						startAttack_X = bg.getWidth();// 最后一个怪物
					} else {
						startAttack_X = (monsters.get(monster_keys[Attack_index])
								.getA_X() - monsters.get(
								monster_keys[Attack_index])
								.getMove_scope() - mainRole.getHeight());
					}
					// The monster just engaged; Attack_index was already incremented above, hence
					// the -1.
					XMonster monster = monsters
							.get(monster_keys[Attack_index - 1]);
					// 重置选中的怪物动画
					monster.stopMove();
					monster.flipImage();
					float m_time = 0.3f;
					// 怪物时间限制
					float m_to_X = mainRole.getX() + mainRole.getWidth() / 2;
					float m_to_Y = mainRole.getY() + mainRole.getHeight()
							- monster.getHeight();
					MoveModifier moveModifier = new MoveModifier(m_time,
							monster.getX(), m_to_X, monster.getY(), m_to_Y);
					moveModifier
							.addModifierListener(new IModifier.IModifierListener<IEntity>() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// If the lock is already held, no Attack request is sent and
									// isRoleGo and enableBackCity are set back to true.
									if (startLoadAndLockUI("Attack", 0.5f,
											null)) {
										// 开启服务进行数据交互
										Intent intent = new Intent(bga,
												ConnService.class);
										intent.putExtra("ServiceAction",
												"Attack");
										intent.putExtra("map_id",
												transcriptInfo.getId());
										intent.putExtra("uid1",
												mainRoleData.getId());
										// uid2 carries the id of the monster being fought; boss=1
										// is added only on the boss map.
										intent.putExtra(
												"uid2",
												(long) monster_keys[Attack_index - 1]);
										intent.putExtra("type", "2");
										if (isOtherRole) {
											intent.putExtra("boss", 1);
										}
										bga.startService(intent);
									} else {
										enableBackCity = true;
										isRoleGo = true;
									}
								}
							});
					monster.registerEntityModifier(moveModifier);
				}
			}
		});
		// On the boss map, the shared other-role list is cleared and replaced with the
		// transcript's list before sprites are built from it.
		if (isOtherRole) {
			bossInfo = transcriptInfo.getBossInfo();
			// 联网处理
			socketData.getOtherRoles().clear();
			socketData.setOtherRoles(transcriptInfo.getOtherRoles());
			// 在其他角色作战列表中的角色，添加到地图上
			XSparseArray<RoleInfo> otherRoles = socketData.getOtherRoles();
			otherRolesUI = new XSparseArray<XOtherRole>();
			for (int i = 0; i < otherRoles.size(); i++) {
				RoleInfo role = otherRoles.get(otherRoles.keyAt(i));
				newPlayerShow(role);
			}

			AddWoldBossList();
			AddWoldBossHp();
			AddZiDongAttack();
			// The countdown length comes from the transcript and is 20 s longer with auto fight
			// on. Example: fuhuo_time 10 with auto fight gives 30. The first tick, 50 ms later,
			// shows 30 seconds, and the type 1 Boss.fuhuo request is first tried on the thirtieth
			// tick, about 29 s later.
			bossfuhuo_time = transcriptInfo.getFuhuo_time();
			if (socketData.isZiDongAttack()) {// 战斗自动化
				bossfuhuo_time += 20;
			}
			// Entering dead: the map, the role and the first monster are dimmed to 60%, walking is
			// blocked, and the fuhuo button and countdown are shown.
			if (isAttackIn) {// 死亡
				bg.setAlpha(0.6f);
				mainRole.setAlpha(0.6f);
				monsters.get(monster_keys[0]).setAlpha(0.6f);
				isRoleGo = false;
				btn_fuhuo.setVisible(true);
				fuhuo_time.setVisible(true);
				if (BossFuHuoTimer != null) {
					BossFuHuoTimer.cancel();
					BossFuHuoTimer = null;
				}
				BossFuHuoTimer = new Timer();
				btn_back.setEnabled(false);// 复活倒计时期间不可返回城镇
				BossFuHuoTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// This runs on the Timer thread. When the counter reaches 1, a revive
						// request of type 1 is sent and the back button is re-enabled. The manual
						// revive button sends type 2. If the request cannot be sent yet, it is
						// tried again on the next tick.
						if (bossfuhuo_time == 1) {
							if (!Guwu_And_Fuhuo_Click("Boss.fuhuo", 1)) {
								return;
							}
							cancel();
							btn_back.setEnabled(true);
						}
						if (fuhuo_time != null) {
							fuhuo_time.setText(bossfuhuo_time + "秒");
						}
						// The decrement also runs on the tick that sent the request, so after
						// cancel the text shows 1 second and bossfuhuo_time ends at 0.
						bossfuhuo_time--;
					}
				}, 50, 1000);
			}
		} else {// 前进提示箭头
			// Plain map: a go arrow at the right screen edge loops 10 px left and back every 0.4 s
			// until OnMoving hides it.
			sp_go = new Sprite(CAMERA_WIDTH - transcript_go.getWidth(),
					(CAMERA_HEIGHT - transcript_go.getHeight()) / 2,
					transcript_go, vertexBufferObjectManager);
			hud.attachChild(sp_go);
			sp_go.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new MoveXModifier(0.2f,
							sp_go.getX(), sp_go.getX() - 10), new MoveXModifier(
							0.2f, sp_go.getX() - 10, sp_go.getX())), -1));
		}
		// On the boss map, moves on the scene and downs and moves on the HUD are also bound to the
		// touch area they started on.
		if (isOtherRole) {
			scene.setTouchAreaBindingOnActionMoveEnabled(true);
			hud.setTouchAreaBindingOnActionDownEnabled(true);
			hud.setTouchAreaBindingOnActionMoveEnabled(true);
		}
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// Starts auto fight at once if its flag was left on; on the plain map it does nothing.
		BossZiDongAttack();
		if (isOtherRole) {
			// createBossHpTimer cancels the timer already started by AddWoldBossHp and starts a
			// fresh one, so only one polling task remains.
			createBossHpTimer();
		}
		mload.loadstatus(100);// 已加载100%
		isLoadOver = true;
		return scene;
	}

	/**
	 * Builds two toggle pairs placed on top of each other: fight at x 420 using pack regions 2 and
	 * 3, and fuhuo at x 540 using regions 0 and 1. In each pair only the sprite matching the
	 * stored socketData flag is visible, and clicks swap them through tags 105 to 108.
	 */
	public void AddZiDongAttack() {
		TextureRegion tr_zhandou_false = mTexturePack_zidong_attack.get(2);
		TextureRegion tr_zhandou_true = mTexturePack_zidong_attack.get(3);
		TextureRegion tr_fuhuo_false = mTexturePack_zidong_attack.get(0);
		TextureRegion tr_fuhuo_true = mTexturePack_zidong_attack.get(1);

		sp_attack_false = new ButtonSprite(420, 20, tr_zhandou_false,
				bga.getVertexBufferObjectManager(), btn_listener);
		sp_attack_false.setTag(105);
		sp_attack_true = new ButtonSprite(420, 20, tr_zhandou_true,
				bga.getVertexBufferObjectManager(), btn_listener);
		sp_attack_true.setTag(106);
		sp_fuhuo_false = new ButtonSprite(540, 20, tr_fuhuo_false,
				bga.getVertexBufferObjectManager(), btn_listener);
		sp_fuhuo_false.setTag(107);
		sp_fuhuo_true = new ButtonSprite(540, 20, tr_fuhuo_true,
				bga.getVertexBufferObjectManager(), btn_listener);
		sp_fuhuo_true.setTag(108);

		boolean isAttackZidong = socketData.isZiDongAttack();
		boolean isFuHuoZidong = socketData.isZiDongFuHuo();

		if (isAttackZidong) {
			sp_attack_false.setVisible(false);
		} else {
			sp_attack_true.setVisible(false);
		}
		if (isFuHuoZidong) {
			sp_fuhuo_false.setVisible(false);
		} else {
			sp_fuhuo_true.setVisible(false);
		}

		hud.attachChild(sp_attack_false);
		hud.attachChild(sp_attack_true);
		hud.attachChild(sp_fuhuo_false);
		hud.attachChild(sp_fuhuo_true);

		hud.registerTouchArea(sp_attack_false);
		hud.registerTouchArea(sp_attack_true);
		hud.registerTouchArea(sp_fuhuo_false);
		hud.registerTouchArea(sp_fuhuo_true);
	}

	/**
	 * 触发自动挂机
	 */
	public void BossZiDongAttack() {
		// Starts the automatic walk toward the boss. mainRoleMove(background width, 410) aims the
		// role at the right end, which passes startAttack_X and triggers the fight in OnMoving. On
		// a dead entry with auto fuhuo on, a type 2 Boss.fuhuo is sent first. The walk then starts
		// only if isRoleGo is still true, which the dead setup in createScene clears, so fuhuoOK
		// starts it later.
		if (isOtherRole && socketData.isZiDongAttack()) {
			if (isAttackIn) {// 死亡状态下进入
				if (socketData.isZiDongFuHuo()) {// 同时触发自动复活
					Guwu_And_Fuhuo_Click("Boss.fuhuo", 2);
				}
				if (isRoleGo) {
					isRoleGo = false;
					mainRoleMove(background.getWidth(), 410);
				}
			} else {
				isRoleGo = false;
				mainRoleMove(background.getWidth(), 410);
			}
		} else if (isOtherRole && socketData.isZiDongFuHuo() && isAttackIn) {
			Guwu_And_Fuhuo_Click("Boss.fuhuo", 2);// 自动复活
		}
	}

	/**
	 * Turns auto fight off and stops the role. Manual walking is allowed again only when
	 * bossfuhuo_time is at most 1 or still equals the transcript's fuhuo_time.
	 */
	public void StopZiDongAttack() {
		if (isOtherRole && socketData.isZiDongAttack()) {
			socketData.setZiDongAttack(false);
			if (bossfuhuo_time <= 1
					|| bossfuhuo_time == transcriptInfo.getFuhuo_time()) {
				isRoleGo = true;
			}
			mainRole.stopMove();
		}
	}

	/**
	 * The point is converted to the role's top-left (x minus half the width, y minus the full
	 * height), so the role's bottom centre lands on it. Example: a 100 x 150 role sent to (500,
	 * 410) aims at (450, 260).
	 */
	public void mainRoleMove(float x, float y) {
		float targetX = x - mainRole.getWidth() / 2;
		float targetY = y - mainRole.getHeight();
		// On the boss map, the move is first sent to the server with the current and target
		// positions and the target is passed to MyUtil.setPoint. If the role is already at the
		// target, nothing is sent and it does not move. On the plain map it just walks.
		if (isOtherRole) {
			if (mainRole.getX() != targetX || mainRole.getY() != targetY) {
				// 主角移动协议
				Intent moveIntent = new Intent(bga, ConnService.class);
				moveIntent.putExtra("ServiceAction", "MainRoleMove");
				moveIntent.putExtra("x", (int) mainRole.getX());
				moveIntent.putExtra("y", (int) mainRole.getY());
				moveIntent.putExtra("xx", (int) targetX);
				moveIntent.putExtra("yy", (int) targetY);
				moveIntent.putExtra("mid", transcriptInfo.getId());
				MyUtil.setPoint(targetX, targetY, bga);
				bga.startService(moveIntent);
			} else {
				return;
			}
		}
		mainRole.startMove(targetX, targetY);
	}

	/**
	 * @ClassName: newPlayerShow
	 * @Description: 添加新玩家进入，或显示在本图中的角色
	 * @param roleInfo
	 */
	public void newPlayerShow(RoleInfo roleInfo) {
		// Works only on the boss map and only once per role id; a role whose img has no texture in
		// rolesTRMap is skipped. Sprites are attached to bg, so their positions are relative to
		// the background.
		if (isOtherRole && roleInfo != null
				&& otherRolesUI.get(roleInfo.getId()) == null) {
			float x = roleInfo.getX();
			float y = roleInfo.getY();
			TiledTextureRegion TR_role = rolesTRMap.get(roleInfo.getImg());
			if (TR_role != null) {
				XShadowSetInfo shadowSet = RolesUsedUtil
						.getRoleShadowSetInfo(roleInfo.getImg());
				XOtherRole newPlayer = new XOtherRole(x, y, TR_role,
						tp_vipIcons, tp_jingjiRanks, role_shadow,
						null, shadowSet,
						cdo.getFont_20(), bga
								.getVertexBufferObjectManager(), CAMERA_WIDTH,
						CAMERA_HEIGHT, 200.0f, bg,
						roleInfo, bga);
				newPlayer.setStartAnim(RolesUsedUtil
						.getStartSpriteAnimSetForImg(roleInfo.getImg()));
				newPlayer.setStopAnim(RolesUsedUtil
						.getStopSpriteAnimSetForImg(roleInfo.getImg()));
				newPlayer.setDefautlAnim(RolesUsedUtil
						.getStopSpriteAnimSetForImg(roleInfo.getImg()));
				newPlayer.setBoundary(0, 290, bg.getWidth(), CAMERA_HEIGHT);
				newPlayer.setPositionForBounary(x, y);
				newPlayer.setZIndex(1);
				newPlayer.updateFabao(
						fabaoTRMap.get(roleInfo.getTrump()), roleInfo.getTrump());
				bg.attachChild(newPlayer);
				otherRolesUI.put(roleInfo.getId(), newPlayer);
			}
		}
	}

	/**
	 * @ClassName: otherMove
	 * @Description: 指定ID角色移动
	 */
	public void otherMove(MoveInfo moveInfo) {
		// Moves a known other player to the reported stop point; ids without a sprite are ignored.
		if (isOtherRole) {
			XOtherRole other = otherRolesUI.get(moveInfo.getId());
			if (other != null) {
				other.startMove(moveInfo.getStopX(), moveInfo.getStopY());
			}
		}
	}

	/**
	 * @ClassName: AddMonster
	 * @Description: 添加怪物
	 */
	public void AddMonster() {
		// Creates one XMonster per list entry and attaches it to bg, skipping nulls and ids
		// already present. Each is placed so the info's x, y is its bottom centre. Must run after
		// mainRole exists, because the first trigger uses its width.
		for (int i = 0; i < monster_list.size(); i++) {
			MonsterInfo monsterInfo = monster_list.get(i);
			if (monsterInfo != null
					&& monsters.get(monsterInfo.getId()) == null) {
				String imgStr = monsterInfo.getImg();
				float x = monsterInfo.getX();
				float y = monsterInfo.getY();
				// ##################创建怪物################
				XMonster xm_monster = new XMonster(x, y,
						monsterInfo.getMove_scope(), ttr_monsters.get(imgStr),
						shadowTRlist.get(monsterInfo.getShadowType()),
						font_20, monsterInfo.getShadowLeftPading(),
						monsterInfo.getShadowBottomPading(), false, bga
								.getVertexBufferObjectManager(), CAMERA_WIDTH,
						CAMERA_HEIGHT, 200.0f,
						bg, monsterInfo.getName(), monsterInfo.getHeight(),
						bga, mCamera);
				xm_monster.setPosition(x - xm_monster.getWidth() / 2, y
						- xm_monster.getHeight());
				// 设置动画
				SpriteAnimSet walkAnim = TranscriptUtil.getWalkAnim(imgStr);
				SpriteAnimSet stopAnim = TranscriptUtil.getStopAnim(imgStr);

				xm_monster.setStartAnim(walkAnim);
				xm_monster.setStopAnim(stopAnim);
				xm_monster.setDefautlAnim(stopAnim);
				bg.attachChild(xm_monster);
				monsters.put(monsterInfo.getId(), xm_monster);
				monster_keys[i] = monsterInfo.getId();
				if (i == 0) {// 第一个怪物的战斗触发位置
					// Example: a first monster at x 600 and a role 100 px wide give a trigger at
					// 600 - 70 - 100 = 430.
					startAttack_X = x - 70 - mainRole.getWidth();
				}
			}
		}
	}

	public void AddWoldBossList() {
		// Draws the ranking in the HUD at x 550: the player's own damage line at y 90, then one
		// line per rank at (i + 1) times the line height plus 90. With 20 px lines, rank 1 sits at
		// 110 and rank 2 at 130. Nothing is drawn when getUserStates returns null.
		ArrayList<WoldBossUserStateInfo> userStates = transcriptInfo
				.getUserStates();
		// 伤害排行列表
		if (userStates != null) {
			int x = 550;
			Text userState_text = new Text(0, 0, userState_font_0, "你对Boss造成"
					+ transcriptInfo.getSelf_sh() + "的伤害",
					bga.getVertexBufferObjectManager());
			userState_text.setPosition(x, 90);
			hud.attachChild(userState_text);
			for (int i = 0; i < userStates.size(); i++) {
				XStrokeFont font;
				// Ranks one to three each get their own colour font; later ranks use font_18.
				switch (i) {
				case 0:
					font = userState_font_1;
					break;
				case 1:
					font = userState_font_2;
					break;
				case 2:
					font = userState_font_3;
					break;
				default:
					font = font_18;
					break;
				}
				String str = (i + 1) + "." + userStates.get(i).getNickname()
						+ "    伤害" + userStates.get(i).getHp();
				Text userState_text1 = new Text(0, 0, font, str, bga
						.getVertexBufferObjectManager());
				userState_text1.setPosition(x,
						(i + 1) * userState_text1.getHeight() + 90);
				hud.attachChild(userState_text1);
			}
		}

	}

	public void AddWoldBossHp() {
		// Builds the boss HP panel, the two fight buttons and the hidden fuhuo prompt in the HUD,
		// then starts HP polling. It needs the boss-only textures loaded in LoadData.
		VertexBufferObjectManager vertexBufferObjectManager = bga
				.getVertexBufferObjectManager();

		sp_blood_bg = new Sprite(20, 20, blood_bg, vertexBufferObjectManager);
		sp_blood = new Sprite(52, 31, blood, vertexBufferObjectManager);
		// Example: a bar 200 px wide and 10000 total HP give 0.02 px per point, so updateHP(5000)
		// draws a 100 px fill.
		blood_one = sp_blood.getWidth() / bossInfo.getHp_all();
		sp_blood_bg.attachChild(sp_blood);
		Text text_nickName = new Text(52, 6, font_18, bossInfo.getName() + "   "
				+ bossInfo.getLevel() + "级", vertexBufferObjectManager);
		sp_blood_bg.attachChild(text_nickName);
		text_HP = new Text(0, 0, font_18, bossInfo.getCurr_hp() + "", 50,
				vertexBufferObjectManager);
		// The current HP text is right-aligned to x 216, where the total text begins.
		text_HP.setPosition((216 - text_HP.getWidth()), 30);
		sp_blood_bg.attachChild(text_HP);
		Text text_HP_All = new Text(0, 0, font_18, " / " + bossInfo.getHp_all(),
				50, vertexBufferObjectManager);
		text_HP_All.setPosition(216, 30);
		sp_blood_bg.attachChild(text_HP_All);
		hud.attachChild(sp_blood_bg);
		updateHP(bossInfo.getCurr_hp());
		// The portrait is scaled to half around its centre, and the offset of minus a quarter of
		// its size plus 2 puts its visible corner at (2, 2). Example: a 100 px portrait placed at
		// x -23 shows from x 2 to 52.
		Sprite sp_touxiang = new Sprite(-TouXiangPic.getWidth() / 4 + 2,
				-TouXiangPic.getHeight() / 4 + 2, TouXiangPic,
				vertexBufferObjectManager);
		sp_touxiang.setScale(0.5f);
		sp_blood_bg.attachChild(sp_touxiang);

		// 加入按钮
		btn_guwu = new ButtonSprite(60, 90, tr_btn_green_85x37,
				vertexBufferObjectManager);
		btn_guwu.setTag(102);
		btn_guwu.setOnClickListener(btn_listener);

		Text text_guwu = new Text(0, 0, font_18, "法魂鼓舞", 5,
				vertexBufferObjectManager);
		text_guwu.setPosition((btn_guwu.getWidth() - text_guwu.getWidth()) / 2,
				(btn_guwu.getHeight() - text_guwu.getHeight()) / 2);
		btn_guwu.attachChild(text_guwu);

		btn_yuanbao_guwu = new ButtonSprite(
				btn_guwu.getX() + btn_guwu.getWidth() + 5, 90,
				tr_btn_green_85x37, vertexBufferObjectManager);
		btn_yuanbao_guwu.setTag(103);
		btn_yuanbao_guwu.setOnClickListener(btn_listener);
		Text text_yuanbao_guwu = new Text(0, 0, font_18, "元宝鼓舞", 5,
				vertexBufferObjectManager);
		text_yuanbao_guwu.setPosition(
				(btn_yuanbao_guwu.getWidth() - text_yuanbao_guwu.getWidth())
						/ 2,
				(btn_yuanbao_guwu.getHeight() - text_yuanbao_guwu.getHeight()) / 2);

		btn_yuanbao_guwu.attachChild(text_yuanbao_guwu);

		hud.attachChild(btn_yuanbao_guwu);
		hud.registerTouchArea(btn_yuanbao_guwu);

		hud.attachChild(btn_guwu);
		hud.registerTouchArea(btn_guwu);

		// 鼓舞成功说明
		guwu_shuoming = new Text(btn_yuanbao_guwu.getX()
				+ btn_yuanbao_guwu.getWidth() + 5, 97, font_18, "生命和战斗力+"
				+ transcriptInfo.getGuwu() + "%", 20,
				vertexBufferObjectManager);
		// 位置修改
		if (socketData.getMainRole().getVip_level() < 3) {// VIP3等级后再显示
			btn_yuanbao_guwu.setVisible(false);
			guwu_shuoming.setX(btn_guwu.getX() + btn_guwu.getWidth() + 5);
		}
		hud.attachChild(guwu_shuoming);

		// 复活时间启用
		fuhuo_time = new Text(0, 0, font_30, "00秒", 10,
				vertexBufferObjectManager);
		// The countdown text is centred on the 800 x 480 screen, with the fuhuo button 5 px below
		// it; both stay hidden until a dead entry.
		fuhuo_time.setPosition((800 - fuhuo_time.getWidth()) / 2,
				(480 - fuhuo_time.getHeight()) / 2);
		hud.attachChild(fuhuo_time);

		btn_fuhuo = new ButtonSprite((800 - tr_btn_orange_85x37.getWidth()) / 2F,
				fuhuo_time.getY() + fuhuo_time.getHeight() + 5,
				tr_btn_orange_85x37, vertexBufferObjectManager);
		btn_fuhuo.setTag(104);
		btn_fuhuo.setOnClickListener(btn_listener);
		Text text_fuhuo = new Text(0, 0, font_18, "复活", 5,
				vertexBufferObjectManager);
		text_fuhuo.setPosition((btn_fuhuo.getWidth() - text_fuhuo.getWidth()) / 2,
				(btn_fuhuo.getHeight() - text_fuhuo.getHeight()) / 2);
		btn_fuhuo.attachChild(text_fuhuo);

		hud.attachChild(btn_fuhuo);
		hud.registerTouchArea(btn_fuhuo);
		// 初始隐藏
		btn_fuhuo.setVisible(false);
		fuhuo_time.setVisible(false);
		// 定时获取boss血量
		createBossHpTimer();
	}

	/**
	 * 创建timer,定时获取boss血量
	 */
	public void createBossHpTimer() {
		// Starts a Boss.get_hp request every 2 s after a 1 s delay; the Boss.get_hp.OK reply feeds
		// updateHP. Any earlier timer is cancelled first, so repeated calls do not stack tasks.
		if (getBossHpTimer != null) {
			getBossHpTimer.cancel();
			getBossHpTimer = null;
		}
		getBossHpTimer = new Timer();
		getBossHpTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				Intent intentGetHp = new Intent(bga, ConnService.class);
				intentGetHp.putExtra("ServiceAction", "Boss.get_hp");
				intentGetHp.putExtra("mid", transcriptInfo.getId() + "");
				bga.startService(intentGetHp);
			}
		}, 1000,2000);
	}

	public void Pay() {
		// Shows the top-up popup that LoadData created.
		payDialog.Creatui();
	}

	/**
	 * 点击复活后的操作，解冻场景，重新触发动作
	 */
	public void fuhuoOK() {
		// Leaves the dead state. It cancels the countdown and re-enables the back button, undoes
		// the dimming from createScene, hides the prompt and allows walking. With auto fight on,
		// it blocks walking again and starts the walk to the boss at once.
		if (BossFuHuoTimer != null) {
			btn_back.setEnabled(true);
			BossFuHuoTimer.cancel();
			BossFuHuoTimer = null;
		}
		bossfuhuo_time = 0;
		bg.setAlpha(1f);
		mainRole.setAlpha(1f);
		monsters.get(monster_keys[0]).setAlpha(1f);
		isRoleGo = true;
		btn_fuhuo.setVisible(false);
		fuhuo_time.setVisible(false);
		if (socketData.isZiDongAttack()) {
			isRoleGo = false;
			mainRoleMove(background.getWidth(), 410);
		}
	}

	public void updateHP(long hp) {
		// Negative HP is clamped to 0, then scaled by blood_one for the bar width, and the text is
		// right-aligned again.
		hp = hp < 0 ? 0 : hp <= 0 ? 0 : hp;
		sp_blood.setWidth(hp * blood_one);
		text_HP.setText(hp + "");
		text_HP.setPosition((216 - text_HP.getWidth()), 30);
	}

	public void setMonsterWalk(int index) {

	}

	/**
	 * <p>
	 * 功能：初始化人物位置及边界
	 * </p>
	 * <p>
	 * 输入：pointX, pointY - 主角初始位置
	 * </p>
	 * <p>
	 * 返回：无
	 * </p>
	 */
	private void initBG(float pointX, float pointY) {
		// 长背景初始位置控制
		float boundXMin = MyUtil.getSceneBGPostionX(bg, mainRole,
				CAMERA_WIDTH, pointX);
		// 重置背景
		bg.setPosition(-boundXMin, 0);
		// 重新设置边界
		mCamera.setBounds(boundXMin, 0, background.getWidth() - boundXMin,
				CAMERA_HEIGHT);
		// The background is shifted left by boundXMin, and the camera may range from boundXMin to
		// the background width minus boundXMin. MyUtil.getSceneBGPostionX derives that offset from
		// bg, the role, the screen width and the requested x.
		mCamera.setBoundsEnabled(true);
		// 主角实体 -重新设置移动边界 **********************
		float mainRoleX = MyUtil.convertPointXBG2Local(bg, pointX);
		// The requested x is converted into background coordinates before the role is placed
		// within the boundary set in createScene.
		mainRole.setPositionForBounary(mainRoleX, pointY);
	}

	private isload misload;

	/**
	 * 鼓舞和复活
	 */
	public boolean Guwu_And_Fuhuo_Click(String method, int type) {
		// Sends a Boss.guwu or Boss.fuhuo request with the map id and type, but only if the UI
		// lock is free. The boolean tells callers whether it went out; the countdown task uses it
		// to retry on the next tick.
		if (startLoadAndLockUI(method, 0.5f, null)) {
			// 开启服务进行数据交互
			Intent intent = new Intent(bga, ConnService.class);
			intent.putExtra("ServiceAction", method);
			intent.putExtra("mid", transcriptInfo.getId() + "");
			intent.putExtra("type", type);
			bga.startService(intent);
			return true;
		}
		return false;
	}

	public void BackFinish() {
		// Requests a switch to the transcript's city under the switchCity lock; the scene closes
		// only when swichCityOK arrives. If another request holds the lock, the call does nothing.
		if (startLoadAndLockUI("switchCity", 0.5f, null)) {
			// 开启服务进行数据交互 转换城镇数据
			Intent switchCity = new Intent(bga, ConnService.class);
			switchCity.putExtra("ServiceAction", "switchCity");
			switchCity.putExtra("map_id", String.valueOf(transcriptInfo
					.getCity_id()));
			bga.startService(switchCity);
		}
	}

	/**
	 * 处理投递过来的信息 在收到服务投递过来的广播的时候，回调此方法
	 */
	public void doActionBroadcastReceiver(Context context, Intent intent) {
		// Broadcasts are ignored until createScene has finished, so no handler runs against fields
		// that are not yet built.
		if (isLoadOver) {
			String connServiceAction = intent
					.getStringExtra("connServiceAction");
			if (!TextUtils.isEmpty(connServiceAction)) {
				if (connServiceAction.equals("systemNotice")) {// 收到滚动通知消息服务
					Bundle bData = intent.getBundleExtra("data");
					ArrayList<ColorTextInfo> list = (ArrayList<ColorTextInfo>) bData
							.getSerializable("textlist");
					noticeUI.showUI(list);
				} else if (connServiceAction.equals("msgresult")) {// 消息列表
					Bundle bData = intent.getBundleExtra("data");
					ArrayList<HashMap<String, Integer>> status = (ArrayList<HashMap<String, Integer>>) bData
							.getSerializable("load");
					// Each message gets an 85 px slot with 5 px gaps, and the group is centred.
					// Example: 3 messages start at (800 - 255) / 2 = 272, so the buttons sit at
					// 272, 362 and 452. The message id goes into user data for onclickmsg.
					for (int i = 0; i < status.size(); i++) {
						HashMap<String, Integer> map = status.get(i);
						ButtonSprite bs = new ButtonSprite(
								(800 - status.size() * 85) / 2 + i * (85 + 5),
								(480 - TR_xiaoxi.getWidth()) / 2, TR_xiaoxi,
								bga.getVertexBufferObjectManager(), onclickmsg);
						bs.setUserData(map.get("id"));
						hud.attachChild(bs);
						msglist.add(bs);
						hud.registerTouchArea(bs);
					}
				} else if (connServiceAction.equals("msginforesult")) {
					Bundle bData = intent.getBundleExtra("data");
					HashMap<String, String> status = (HashMap<String, String>) bData
							.getSerializable("load");

					// A full-screen Layer is attached and registered under the popup.
					// Msginfoonclick reaches it as the OK button's grandparent (button, then
					// background sprite, then layer).
					Layer mmLayer = new Layer(0, 0, 800, 480,
							bga.getVertexBufferObjectManager(), hud, mEngine);
					hud.attachChild(mmLayer);
					hud.registerTouchArea(mmLayer);
					Sprite sp = new Sprite((800 - TR_dazuo_bg.getWidth()) / 2,
							(480 - TR_dazuo_bg.getHeight()) / 2, TR_dazuo_bg,
							bga.getVertexBufferObjectManager());

					Text text1 = new Text(10, 10, font_18, status.get("title"),
							bga.getVertexBufferObjectManager());
					text1.setColor(org.andengine.util.color.Color.GREEN);

					Text text2 = new Text(10, 32, font_18, status.get("body"),
							new TextOptions(AutoWrap.CJK,
									TR_dazuo_bg.getWidth() - 20),
							bga.getVertexBufferObjectManager());

					// The OK button is centred horizontally and straddles the bottom edge of the
					// background by half its height.
					ButtonSprite bsButtonSprit = new ButtonSprite(
							(TR_dazuo_bg.getWidth() - TP_btn_120x56.get(0)
									.getWidth()) / 2F, TR_dazuo_bg.getHeight()
									- TP_btn_120x56.get(0).getHeight() / 2F,
							TP_btn_120x56.get(0),
							bga.getVertexBufferObjectManager(), Msginfoonclick);
					Text text3 = new Text(15, 40, font_18, "确定",
							bga.getVertexBufferObjectManager());
					text3.setPosition(
							(bsButtonSprit.getWidth() - text3.getWidth()) / 2,
							(bsButtonSprit.getHeight() - text3.getHeight()) / 2);
					bsButtonSprit.attachChild(text3);

					sp.attachChild(text1);
					sp.attachChild(text2);
					sp.attachChild(bsButtonSprit);
					hud.registerTouchArea(bsButtonSprit);
					mmLayer.attachChild(sp);
				} else if (connServiceAction.equals("labaNotice")) {// 收到喇叭弹窗消息服务
					Bundle bData = intent.getBundleExtra("data");
					MessageBean list = (MessageBean) bData
							.getSerializable("textlist");
					if (laBaUI == null) {
						laBaUI = new NoticeLaBaUI(bga, hud, mEngine, cdo);
						laBaUI.loadData();
					}
					laBaUI.showUI(list);
				} else if (connServiceAction.equals("ChatResult")) {// 聊天消息
					mchat.update(null, true);
				} else if (connServiceAction.equals("labastatus")) {
					Bundle bData = intent.getBundleExtra("data");
					int status = bData.getInt("load");
					if (status == -1) {
						// A labastatus of -1 opens a Pay popup, built on first use without cdo.
						if (mpay == null) {
							mpay = new Pay(bga, hud, mEngine, null);
							mpay.init();
						}
						mpay.Creatui();
					}
				} else if (connServiceAction.equals("attack.OK")) {
					// Attack results release the Attack lock. A non-empty isDie text is toasted,
					// auto fight stops and the player is sent back to the city. Otherwise, only
					// the boss map closes this scene and opens the attack scene, passing the
					// negated camera left edge, the kind, state 5, the map id and the background
					// path.
					if (checkLoadLockActionAndUnlock("Attack")) {
						if (!socketData.getAttackInfo().getIsDie().equals("")) {
							showToast(socketData.getAttackInfo().getIsDie(), 0);
							StopZiDongAttack();
							BackFinish();
						} else {
							if (isOtherRole) {
								CloseScene();
								((GameCityActivity) bga).setSceneState(5);
								((GameCityActivity) bga).getAttackSence()
										.showScene(
												-mCamera.getXMin(),
												transcriptInfo.getKind(),
												5,
												transcriptInfo.getId() + "",
												backgroundPicPath);

							}
						}
					}
				} else if (connServiceAction.equals("award_end.OK")) {
					// Award results build the reward view on this scene, using the main role's
					// portrait from touxiang_tr.
					if (checkLoadLockActionAndUnlock("Award_End")) {
						TextureRegion img = touxiang_tr(socketData.getMainRole()
								.getImg());
						awardScene.GetGoods(scene, 800, 480, mCamera.getXMin(), 
								socketData.getAward_Info(), img);
					}
				} else if (connServiceAction.equals("swichCityOK")) {
					// CloseScene runs before the city scene is entered, so the timers are
					// cancelled and this scene's children are cleared first.
					if (checkLoadLockActionAndUnlock("switchCity")) {
						CloseScene();
						((GameCityActivity) bga).changeInCiytScene("");
					}
				} else if (connServiceAction.equals("ServerClose")) {// 收到服务器关闭消息
					ServerNotifyInfo notifyInfo = socketData
							.getServerNotifyInfo();
					// Type 1 server notices end the session: the dialog's button stops
					// ConnService, finishes the activity and opens login.
					if (notifyInfo != null
							&& notifyInfo.getServiceNotifyType() == 1) {
						serverNoitfyDialog.showUI(notifyInfo.getMsg(),
								new ButtonSprite.OnClickListener() {
									@Override
									public void onClick(
											ButtonSprite pButtonSprite,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										if (isSound
												&& sound_tanchu_close != null) {
											sound_tanchu_close.play();
										}
										socketData.setServerNotifyInfo(null);
										Intent stopSeviceIntent = new Intent(
												bga, ConnService.class);
										bga.stopService(stopSeviceIntent);
										bga.finish();
										FirstActivity.startLogin(bga);
										serverNoitfyDialog.deleteSelf();
									}
								});
					}
				} else if (connServiceAction.equals("ServerNotify")) {// 收到服务器维护通知
					ServerNotifyInfo notifyInfo = socketData
							.getServerNotifyInfo();
					// Type 2 notices only need dismissing.
					if (notifyInfo != null
							&& notifyInfo.getServiceNotifyType() == 2) {
						serverNoitfyDialog.showUI(notifyInfo.getMsg(),
								new ButtonSprite.OnClickListener() {
									@Override
									public void onClick(
											ButtonSprite pButtonSprite,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										socketData.setServerNotifyInfo(null);
										serverNoitfyDialog.deleteSelf();
									}
								});
					}
				} else {
					// The remaining actions only apply on the boss map.
					if (isOtherRole) {
						if (connServiceAction.equals("playerExit")) {
							// 角色离开
							Bundle bData = intent.getBundleExtra("data");
							final long rid = bData.getLong("exitRoleID");
							// Sprite removal runs on the update thread. The map entry is removed
							// only if detachSelf reports success, and the sprite is disposed first
							// unless it already is.
							bga.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									if (otherRolesUI.get(rid) != null) {
										if (otherRolesUI.get(rid).detachSelf()) {
											if (!otherRolesUI.get(rid)
													.isDisposed()) {
												otherRolesUI.get(rid).dispose();
											}
											otherRolesUI.remove(rid);
										}
									}
								}
							});
						} else if (connServiceAction.equals("newPlayerHasIn")) {// 有人进入地图
							Bundle bData = intent.getBundleExtra("data");
							final RoleInfo newPlayer = (RoleInfo) bData
									.getSerializable("newPlayerInfo");
							final long rid = newPlayer.getId();
							// newPlayerHasIn rebuilds the sprite of a role that is already shown,
							// dropping the old one first; for a role not yet shown, nothing
							// happens here.
							bga.runOnUpdateThread(new Runnable() {

								@Override
								public void run() {
									if (otherRolesUI.get(rid) != null) {
										if (otherRolesUI.get(rid).detachSelf()) {
											if (!otherRolesUI.get(rid)
													.isDisposed()) {
												otherRolesUI.get(rid).dispose();
											}
											otherRolesUI.remove(rid);
											newPlayerShow(newPlayer);
										}
									}
								}
							});
						} else if (connServiceAction.equals("newPlayer")) {// 有人进入地图
							Bundle bData = intent.getBundleExtra("data");
							final RoleInfo newPlayer = (RoleInfo) bData
									.getSerializable("newPlayerInfo");
							newPlayerShow(newPlayer);
						} else if (connServiceAction.equals("otherMove")) {
							Bundle bData = intent.getBundleExtra("data");
							final MoveInfo otherMove = (MoveInfo) bData
									.getSerializable("moveInfo");
							otherMove(otherMove);
						} else if (connServiceAction.equals("Boss.get_hp.OK")) {
							// HP polling replies update the bar without touching the lock.
							Intent getHpIntent = intent;
							updateHP(getHpIntent.getBundleExtra("data").getLong(
									"hp"));
						} else if (connServiceAction.equals("Boss.guwu.OK")) {
							if (checkLoadLockActionAndUnlock("Boss.guwu")) {// 鼓舞
								Intent guwuIntent = intent;
								Bundle bundle = guwuIntent
										.getBundleExtra("data");
								String msg = bundle.getString("msg");
								// res 1 also refreshes the bonus text with the returned guwu
								// value; res 3 opens the top-up popup instead of showing a toast.
								switch (bundle.getInt("res")) {
								case 0:
									showToast(msg, 0);
									break;
								case 1:// 鼓舞成功
									showToast(msg, 0);
									guwu_shuoming.setText("生命和战斗力+"
											+ bundle.getInt("guwu") + "%");
									break;
								case 2:

									showToast(msg, 0);
									break;
								case 3: // 提示充值
									Pay();
									break;
								}

							}
						} else if (connServiceAction.equals("Boss.fuhuo.OK")) {
							if (checkLoadLockActionAndUnlock("Boss.fuhuo")) {// 原地复活
								Intent fuhuoIntent = intent;
								Bundle bundle = fuhuoIntent
										.getBundleExtra("data");
								String msg = bundle.getString("msg");
								// res 0 opens the top-up popup and turns auto fuhuo off, flipping
								// its toggle; res 1 leaves the dead state through fuhuoOK.
								switch (bundle.getInt("res")) {
								case 0:
									Pay();// 提示充值
									sp_fuhuo_true.setVisible(false);
									sp_fuhuo_false.setVisible(true);
									socketData.setZiDongFuHuo(false);
									break;
								case 1:// 复活成功
									showToast(msg, 0);
									fuhuoOK();
									break;
								}

							}
						}
					}
				}
			}
		}
	}

	/**
	 * Re-enables movement and the back button, then asks to return to the city through BackFinish.
	 */
	public void AttackBack() {
		enableBackCity = true;
		isRoleGo = true;
		int result = 2;
		if (result == 2) {
			BackFinish();
		} else {
			if (Attack_index == monster_keys.length) {// 最后一个怪物打完
				scene.registerTouchArea(btn_box);
				as_box.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(2), new AlphaModifier(0.01f, 0, 1),
						new MoveModifier(1, as_box.getX(), as_box.getX(),
								as_box.getY(), 270, EaseBounceOut.getInstance())));
			}

		}
	}

	/**
	 * Tears the visit down in order: both timers are cancelled first, so no task keeps starting
	 * requests. Then the touch areas and children of the scene and HUD are cleared under the
	 * engine lock via clearChild, and the HUD is detached from the camera. Texture unloading is
	 * posted to the UI thread.
	 */
	public void CloseScene() {
		if (getBossHpTimer != null) {
			getBossHpTimer.cancel();
			getBossHpTimer = null;
		}
		if (BossFuHuoTimer != null) {
			BossFuHuoTimer.cancel();
			BossFuHuoTimer = null;
		}
		mainRole.setX(50);
		scene.clearTouchAreas();
		clearChild(scene);
		hud.clearTouchAreas();
		clearChild(hud);
		mCamera.setHUD(null);
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				awardScene.CloseScene();

				// Boss-only textures are unloaded only on the boss map, the only mode where
				// LoadData loads them.
				if (isOtherRole) {
					if (blood_bg != null) {
						blood_bg.getTexture().unload();
						blood_bg = null;
					}
					if (blood != null) {
						blood.getTexture().unload();
						blood = null;
					}
					if (TouXiangPic != null) {
						TouXiangPic.getTexture().unload();
						TouXiangPic = null;
					}
					if (tp_zidong != null) {
						tp_zidong.getTexture().unload();
						tp_zidong = null;
					}
				}

				if (loadAndLockUI != null) {
					loadAndLockUI.unload();
					loadAndLockUI = null;
				}
				if (mchat != null) {
					mchat.unload();
					mchat = null;
				}
				if (background != null) {
					background.getTexture().unload();
					background = null;
				}
				if (transcript_back != null) {
					transcript_back.getTexture().unload();
					transcript_back = null;
				}
				if (transcript_go != null) {
					transcript_go.getTexture().unload();
					transcript_go = null;
				}
				if (award_box != null) {
					award_box.getTexture().unload();
					award_box = null;
				}

				if (userState_font_0 != null) {
					userState_font_0.getTexture().unload();
					userState_font_0 = null;
				}
				if (userState_font_1 != null) {
					userState_font_1.getTexture().unload();
					userState_font_1 = null;
				}
				if (userState_font_2 != null) {
					userState_font_2.getTexture().unload();
					userState_font_2 = null;
				}
				if (userState_font_3 != null) {
					userState_font_3.getTexture().unload();
					userState_font_3 = null;
				}

				// Entries are set to null in place; put on an existing key does not change the key
				// set, so the iteration carries on.
				for (String imgStr : ttr_monsters.keySet()) {
					if (ttr_monsters.get(imgStr) != null) {
						ttr_monsters.get(imgStr).getTexture().unload();
						ttr_monsters.put(imgStr, null);
					}
				}

				// Of the shadow regions, only the one under type 2 is unloaded here; type 1 is the
				// shared role shadow from cdo.
				if (shadowTRlist.get(2) != null) {
					shadowTRlist.get(2).getTexture().unload();
					shadowTRlist.put(2, null);
				}
			}
		});
	}

	/**
	 * @Description:检测服务器端是否主动断开连接,强制用户重新登录游戏
	 * @return
	 */
	public boolean checkServerDisconnect() {
		// Shows the pending server notice, if there is one, and returns true when a dialog was
		// shown. For type 1 the button stops ConnService, finishes the activity and opens login;
		// for type 2 it just clears the notice. No notice, or any other type, returns false.
		ServerNotifyInfo notifyInfo = socketData.getServerNotifyInfo();
		if (notifyInfo != null) {
			if (notifyInfo.getServiceNotifyType() == 1) {
				serverNoitfyDialog.showUI(notifyInfo.getMsg(),
						new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								Intent stopSeviceIntent = new Intent(bga,
										ConnService.class);
								bga.stopService(stopSeviceIntent);
								bga.finish();
								FirstActivity.startLogin(bga);
								socketData.setServerNotifyInfo(null);
								serverNoitfyDialog.deleteSelf();
							}
						});
				return true;
			} else if (notifyInfo.getServiceNotifyType() == 2) {
				serverNoitfyDialog.showUI(notifyInfo.getMsg(),
						new ButtonSprite.OnClickListener() {

							@Override
							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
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
	 * 
	 * @Description: 开始发送数据加载解锁消息
	 * @param pAction
	 */
	public boolean startLoadAndLockUI(String pAction, float pAlpha,
			String pErrorMsg) {
		// Delegates with no second action and no error text.
		return startLoadAndLockUI(pAction, "", pAlpha, null);
	}

	/**
	 * @Description:
	 * @param pAction
	 *            , pAction2 （2个Action 取其中一个即可解锁）
	 */
	public boolean startLoadAndLockUI(String pAction, String pAction2,
			float pAlpha, String pErrorMsg) {
		// The lock is taken only when pAction is non-empty, no action is pending, and the lock UI
		// exists and is hidden, so at most one locked request is in flight. On success it records
		// the time for the five-second watchdog and shows the UI with the given alpha.
		if (!TextUtils.isEmpty(pAction) && TextUtils.isEmpty(load_action)
				&& loadAndLockUI != null && !loadAndLockUI.isShow()) {
			load_startTime = System.currentTimeMillis();
			load_action = pAction;
			if (!TextUtils.isEmpty(pAction2)) {
				load_action2 = pAction2;
			}
			if (!TextUtils.isEmpty(pErrorMsg)) {
				load_error_msg = pErrorMsg;
			}
			loadAndLockUI.showUI(pAlpha);
			return true;
		}
		return false;
	}

	/**
	 * @Description:验证是否为加载的变量，同时解锁UI
	 * @param pAction
	 * @return
	 */
	public boolean checkLoadLockActionAndUnlock(String pAction) {
		// Releases the lock only when the reply names the pending action; any other reply returns
		// false, and its handler skips its work.
		if (!TextUtils.isEmpty(pAction) && !TextUtils.isEmpty(load_action)
				&& load_action.equals(pAction)) {
			stopLoadAndunLockUI(false);
			return true;
		}
		return false;
	}

	/**
	 * @Description:验证是否为加载的变量，同时解锁UI （2个Action 取其中一个即可解锁）
	 */
	public boolean checkLoadLockActionAndUnlock(String currentpAction,
			String pAction, String pAction2) {
		// All three arguments must be non-empty, or it returns false. With two actions pending,
		// the first matching reply only clears its own slot and keeps the UI shown; the second
		// reply then falls into a single-slot branch and fully unlocks. Example: with A and B
		// pending, reply B clears load_action2, then reply A calls stopLoadAndunLockUI.
		if (!TextUtils.isEmpty(currentpAction) && !TextUtils.isEmpty(pAction)
				&& !TextUtils.isEmpty(pAction2)) {
			if (!TextUtils.isEmpty(load_action)
					&& !TextUtils.isEmpty(load_action2)) {
				if (currentpAction.equals(load_action)) {
					load_action = "";
					return true;
				} else if (currentpAction.equals(load_action2)) {
					load_action2 = "";
					return true;
				}
			} else if (!TextUtils.isEmpty(load_action)) {
				if (load_action.equals(currentpAction)) {
					stopLoadAndunLockUI(false);
					return true;
				}
			} else if (!TextUtils.isEmpty(load_action2)) {
				if (load_action2.equals(currentpAction)) {
					stopLoadAndunLockUI(false);
					return true;
				}
			}
		}
		return false;
	}

	public void stopLoadAndunLockUI(boolean isError) {
		// Activity state 1 only resets the lock fields and leaves the UI as it is, state 2 also
		// hides the lock UI, and other states change nothing.
		if (GameCityActivity.activityState == 1) { // 此页面可见 且锁定
			load_startTime = -1;
			load_action = "";
			load_action2 = "";
			if (!load_error_msg.equals("获取数据失败!")) {
				load_error_msg = "获取数据失败!";
			}
		} else if (GameCityActivity.activityState == 2) { // 此页面可见 未锁定
			// Nothing pending: a lock UI that is still shown is hidden, without a toast.
			if (-1 == load_startTime && TextUtils.isEmpty(load_action)) { // 检测定时任务
																			// 数据加载解锁是否重复运行
				if (loadAndLockUI != null && loadAndLockUI.isShow()) {
					loadAndLockUI.hideUI();
					if (!load_error_msg.equals("获取数据失败!")) {
						load_error_msg = "获取数据失败!";
					}
				}
			} else {
				// A pending request is dropped. The error toast appears only when isError is true,
				// as when the watchdog calls. The error text goes back to its default after each
				// release.
				if (loadAndLockUI != null && loadAndLockUI.isShow()) {
					loadAndLockUI.hideUI();
					if (isError) {
						showToast(load_error_msg, 0);
					}
					if (!load_error_msg.equals("获取数据失败!")) {
						load_error_msg = "获取数据失败!";
					}
				}
				load_startTime = -1;
				load_action = "";
				load_action2 = "";
			}
		}
	}

	// #############################按钮与点击动作
	/**
	 * @ClassName: Btn_listener
	 * @Description: 按钮点击事件
	 */
	public ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {
		// Every click first plays a 0.2 s pulse to 1.3x around the button's centre and the open
		// sound, then branches on the tag.
		@Override
		public void onClick(final ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (isSound && sound_tanchu_open != null) {
				sound_tanchu_open.play();
			}
			if (pButtonSprite.getTag() == 100) {// 开箱子
				// Opening the box blocks walking, plays the four 150 ms frames once, and asks for
				// the award under the Award_End lock.
				isRoleGo = false;
				btn_box.setVisible(false);
				as_box.animate(new long[] { 150, 150, 150, 150 }, false);
				// 通知服务器，开宝箱，获得奖励
				if (startLoadAndLockUI("Award_End", 0.5f, null)) {
					// 开启服务进行数据交互
					Intent intent = new Intent(bga, ConnService.class);
					intent.putExtra("ServiceAction", "Award_End");
					intent.putExtra("mid", transcriptInfo.getId() + "");
					bga.startService(intent);
				}
			} else if (pButtonSprite.getTag() == 101) {// 返回城镇
				if (enableBackCity) {// 在战斗状态下，不能返回
					// The back button pulses again, to 1.5x, stops auto fight and requests the
					// city switch.
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.5f, pButtonSprite
									.getWidth() / 2, pButtonSprite.getHeight() / 2),
							new ScaleAtModifier(0.1f, 1.5f, 1f, pButtonSprite
									.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					StopZiDongAttack();
					BackFinish();
				} 
			} else if (pButtonSprite.getTag() == 102) {// 法魂鼓舞
				// Each boss dialog sends its request only when its confirm button is pressed:
				// Boss.guwu type 1 here, Boss.guwu type 2 for tag 103, and Boss.fuhuo type 2 for
				// tag 104.
				mdialog.showUI("法魂鼓舞提示：花费" + transcriptInfo.getFahun_price()
						+ "法魂有概率提升生命和战力20%，是否继续？",
						new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if (isSound && sound_tanchu_close != null) {
									sound_tanchu_close.play();
								}
								// 法魂鼓舞
								Guwu_And_Fuhuo_Click("Boss.guwu", 1);
								// 删除提示弹窗
								mdialog.deleteSelf();
							}
						});
			} else if (pButtonSprite.getTag() == 103) {// 元宝鼓舞
				mdialog.showUI("元宝鼓舞提示：花费" + transcriptInfo.getYuanbao_price()
						+ "元宝提升生命和战力20%，是否继续？", new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (isSound && sound_tanchu_close != null) {
							sound_tanchu_close.play();
						}
						// 元宝鼓舞
						Guwu_And_Fuhuo_Click("Boss.guwu", 2);
						// 删除提示弹窗
						mdialog.deleteSelf();
					}
				});
			} else if (pButtonSprite.getTag() == 104) {// 点击复活
				mdialog.showUI("复活提示：花费" + transcriptInfo.getFuhuo_price()
						+ "元宝进行复活，是否继续？", new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (isSound && sound_tanchu_close != null) {
							sound_tanchu_close.play();
						}
						// 确认支付=2
						Guwu_And_Fuhuo_Click("Boss.fuhuo", 2);
						// 删除提示弹窗
						mdialog.deleteSelf();
					}
				});
			} else if (pButtonSprite.getTag() == 105) {// 选择自动战斗
				// Switching auto fight on stores the flag and starts the walk at once through
				// BossZiDongAttack. Switching auto fuhuo on or off only stores its flag, which
				// BossZiDongAttack reads.
				sp_attack_true.setVisible(true);
				sp_attack_false.setVisible(false);
				socketData.setZiDongAttack(true);
				BossZiDongAttack();
			} else if (pButtonSprite.getTag() == 106) {// 停止自动战斗
				sp_attack_true.setVisible(false);
				sp_attack_false.setVisible(true);
				StopZiDongAttack();
			} else if (pButtonSprite.getTag() == 107) {// 选择自动复活
				sp_fuhuo_true.setVisible(true);
				sp_fuhuo_false.setVisible(false);
				socketData.setZiDongFuHuo(true);
			} else if (pButtonSprite.getTag() == 108) {// 停止自动复活
				sp_fuhuo_true.setVisible(false);
				sp_fuhuo_false.setVisible(true);
				socketData.setZiDongFuHuo(false);
			} 
		}
	};

	/**
	 * @ClassName: isload
	 * @Description: 加载
	 */
	class isload extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// Both loading and scene building run on the AsyncTask's background thread. Scene
			// building holds the engine lock so the engine does not walk the tree meanwhile.
			// onPostExecute then closes the loading UI on the UI thread.
			LoadData();
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			try {
				createScene();
			} finally {
				engineLock.unlock();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread once the scene is built: closes the progress UI and clears any
			// child scene on the scene.
			mload.Close();
			mload = null;
			scene.clearChildScene();
		}
	}

	/**
	 * Drives manual walking. During auto fight every touch is left unhandled, and while walking is
	 * blocked any touch stops the role. Otherwise only the finger lift starts a walk to the touch
	 * point, while down and move are consumed.
	 */
	class XSceneTouchListener implements IOnSceneTouchListener {

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			if (socketData.isZiDongAttack()) {
				return false;
			}
			if (!isRoleGo) {
				mainRole.stopMove();
			} else {
				if (pSceneTouchEvent.isActionUp()) {
					mainRoleMove(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				} else {
					return true;
				}
				return true;
			}
			return false;
		}
	}

	/** 点击事件区 监听事件 **/

	/** Msg点击事件 **/
	public ButtonSprite.OnClickListener onclickmsg = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Sends the message id stored in user data by the msgresult handler as a msg.info
			// request.
			int id = (Integer) pButtonSprite.getUserData();
			Intent toServer = new Intent(bga, ConnService.class);
			toServer.putExtra("ServiceAction", "msg.info");
			toServer.putExtra("mid", id);
			bga.startService(toServer);
		};
	};

	/** Msg查看信息 **/
	public ButtonSprite.OnClickListener Msginfoonclick = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The button's grandparent is the full-screen Layer. Both lose their touch areas and
			// the layer is detached, then MsgAction is sent and every stored message button is
			// removed.
			hud.unregisterTouchArea((ITouchArea) pButtonSprite.getParent()
					.getParent());
			hud.unregisterTouchArea(pButtonSprite);
			pButtonSprite.getParent().getParent().detachSelf();
			Intent toServer = new Intent(bga, ConnService.class);
			toServer.putExtra("ServiceAction", "MsgAction");
			bga.startService(toServer);
			for (int i = 0; i < msglist.size(); i++) {
				if (msglist.get(i) != null) {
					ButtonSprite bs = (ButtonSprite) msglist.get(i);
					hud.unregisterTouchArea(bs);
					bs.detachSelf();
				}
			}
			msglist.clear();
		};
	};

	/**
	 * @Description: 销毁树下的所有元素
	 * @param pParaentEntity
	 */
	public void clearChild(final IEntity pParaentEntity) {
		// Children are copied into a list first, because detachSelf changes the parent's child
		// list and indexing it while detaching would skip entries. Each child is detached and
		// disposed unless already disposed, while the engine lock keeps the update thread off the
		// tree.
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
			if (!removed.isDisposed()) {
				removed.dispose();
			}
			sListIterator.remove();
		}
		engineLock.unlock();
	}

	/**
	 * 
	 * @Description: Toast
	 * @param theMsg
	 * @param timer
	 */
	public void showToast(final String theMsg, final int timer) {
		// Toasts must be shown on the UI thread, so the call is posted there; timer is passed as
		// the Toast duration, where 0 is the short one.
		bga.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(bga, theMsg, timer).show();
			}
		});
	}

	public TextureRegion touxiang_tr(String img) {
		// Player images r1 to r6 map to fixed portrait pack indexes (r1 to 2, r2 to 3, r3 to 0, r4
		// to 1, r5 to 4, r6 to 5); any other img is looked up as a partner icon.
		TextureRegion tr_zhanshi_nan;
		if (img.equals("r1")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(2);
		} else if (img.equals("r2")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(3);
		} else if (img.equals("r3")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(0);
		} else if (img.equals("r4")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(1);
		} else if (img.equals("r5")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(4);
		} else if (img.equals("r6")) {
			tr_zhanshi_nan = mTexturePack_touxiang.get(5);
		} else {
			tr_zhanshi_nan = PartnerUitl.getImgTRForImg(tp_partnerIcons, img);
		}
		return tr_zhanshi_nan;
	}

	public ExitUI getExitUI() {
		return exitUI;
	}
}
