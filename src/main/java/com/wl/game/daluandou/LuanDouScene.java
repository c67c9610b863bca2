/*
 * Builds and runs a multiplayer brawl map on AndEngine, where the player walks around, sees other
 * players and starts fights with them. showScene creates the Scene and HUD, shows a loading
 * overlay and starts an AsyncTask. That task loads textures and dialogs, builds the sprites, and
 * then places the main role at its saved point. Taps move the main role and send move, refresh and
 * exit requests to ConnService. Server replies come back through doActionBroadcastReceiver, which
 * adds, moves, updates or removes other-player sprites and switches scenes. A single
 * pending-action lock (load_action, load_startTime and the overlay) stops requests from
 * overlapping, and a one-second timer releases it after five seconds.
 */
package com.wl.game.daluandou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.RolesUsedUtil;
import com.wl.game.data.ColorTextInfo;
import com.wl.game.data.LuanDouOtherRole;
import com.wl.game.data.LuanDouRoleMark;
import com.wl.game.data.MoveInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.game.dialog.Dialog;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.exit.ExitUI;
import com.wl.game.loadpage.Load;
import com.wl.game.notice.NoticeUI;
import com.wl.game.socketConn.ConnService;
import com.wl.game.wordboss.WordBossDialogUI;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XPoint;
import com.wl.util.XShadowSetInfo;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

import sdk.landing.FirstActivity;

/**
 * Owns the scene, the HUD and every texture it loads. CloseScene must run before another scene
 * takes over, because it detaches the entities and unloads the textures.
 */
public class LuanDouScene {

	// 定义宽高常量
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private Engine mEngine;
	private BaseGameActivity bga;
	private Scene scene;
	private HUD hud;
	private CommonDataObj cdo;

	private TextureRegion TR_background;

	/**
	 * Keyed by a role's image name as returned by getImg(). newPlayerShow skips any player whose
	 * image has no entry here.
	 */
	private HashMap<String, TiledTextureRegion> rolesTRMap;

	private TiledTextureRegion luandou_pic;
	private TextureRegion luandou_stop_pic;

	private TextureRegion transcript_back;

	private TextureRegion TR_role_shadow;

	/**
	 * Keyed by the trump id from getTrump(). The region it returns is passed to updateFabao.
	 */
	private SparseArray<TiledTextureRegion> fabaoTRMap;

	private SocketData gameData;

	/**
	 * Holds the main role's target position. mainRoleMove writes each new target into it, and
	 * onPostExecute reads it from gameData or creates it.
	 */
	private XPoint point;

	/**
	 * Gate for doActionBroadcastReceiver. createScene sets it true as its last step, and
	 * CloseScene sets it false as its first step.
	 */
	private boolean isLoadOver = false;

	/**
	 * Server-side list of the other players, keyed by id and sid marks. It is read again from
	 * gameData on each Battle.refresh.OK.
	 */
	private HashMap<LuanDouRoleMark, LuanDouOtherRole> ohterRoles;

	private LoadDataUI loadAndLockUI;
	private WordBossDialogUI wordBoss_Dialog;
	private Sprite bg;
	private XRole mainRole;
	/**
	 * Sprites actually shown. Lookups build a fresh LuanDouRoleMark from id and sid, so they only
	 * match when marks compare equal by value.
	 */
	private HashMap<LuanDouRoleMark, XOtherRole> otherRoleUIs;
	private Load mload;

	private Text text_zhujie;

	private TexturePackTextureRegionLibrary tp_vipIcons;
	private TexturePackTextureRegionLibrary tp_jingjiRanks;

	private BoundCamera mCamera;

	private TexturePackTextureRegionLibrary tp_reFresh;

	private XStrokeFont font_refresh;
	private NoticeUI noticeUI;
	private ServerDialog serverNoitfyDialog;
	/**
	 * True while a refresh may be sent. initData, Battle.refresh.OK and the lock timeout all set
	 * it back to true.
	 */
	private boolean isRefresh = true;
	/**
	 * Toast text shown when a locked request times out. Each unlock resets it to the default text,
	 * so a custom message applies to one request only.
	 */
	private String load_error_msg = "获取数据失败!";
	/**
	 * -1 means no request is pending, any other value is the millisecond time the lock was taken,
	 * and 0 makes the watchdog timer stop itself.
	 */
	private long load_startTime = -1;
	/**
	 * Name of the pending server action. Null or empty means none is pending.
	 */
	private String load_action;
	private String load_action2;
	private Timer load_timer;
	public Sound sound_tanchu_open;
	public Sound sound_tanchu_close;
	/**
	 * Read from the settings once in LoadData; the button handlers use it to decide whether to
	 * play sounds.
	 */
	private boolean isSound = true;
	private ExitUI exitUI;
	private Dialog mdDialog;

	/**
	 * Starts the lock watchdog at once. It runs on the Timer's own thread, first after 1 ms and
	 * then every 1000 ms, for the life of this object.
	 */
	public LuanDouScene(BaseGameActivity bga, Engine mEngine, CommonDataObj cdo,
			BoundCamera pCamera) {
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.mCamera = pCamera;
		load_timer = new Timer();
		load_timer.schedule(
				new TimerTask() {
					@Override
					public void run() {
						// The timer cancels itself and drops its reference when load_startTime is
						// 0 or the activity state is 0.
						if (load_startTime == 0 || GameCityActivity.activityState == 0) {
							load_timer.cancel();
							load_timer = null;
						} else {
							if (load_startTime != -1) {
								// Example: a lock taken at t=10000 ms is released by the tick at
								// t=15000 with isError true, which restores isRefresh and, in
								// activity state 2, hides the overlay and shows load_error_msg.
								if ((System.currentTimeMillis() - load_startTime) >= 5000) {
									isRefresh = true;
									stopLoadAndunLockUI(true);
								}
							}
						}
					}
				},
				1,
				1000);
	}

	public void initData() {
		isRefresh = true;
	}

	/**
	 * Order matters: Scene and HUD must exist before Load attaches its overlay to them, and the
	 * AsyncTask started last fills in the scene that is already set on the engine.
	 */
	public void showScene() {
		initData();
		scene = new Scene();
		hud = new HUD();
		// Front-to-back traversal sends a touch to the topmost touch area first.
		scene.setOnAreaTouchTraversalFrontToBack();
		scene.setOnSceneTouchListener(new XSceneTouchListener());
		hud.setOnAreaTouchTraversalFrontToBack();
		mload = new Load(bga, scene, hud, mEngine, cdo, false);
		mload.CreateUI(false);
		bga.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mEngine.setScene(scene);
			}
		});
		mCamera.setHUD(hud);
		/* 设置相机边界 */
		mCamera.setBounds(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The AsyncTask is created and executed on the UI thread, as Android requires.
		bga.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				misload = new isload();
				misload.execute("");
			}
		});
	}

	/**
	 * doInBackground runs LoadData and then createScene off the UI thread, and both report
	 * progress from 10 to 100 through mload. onPostExecute runs on the UI thread once both have
	 * finished.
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
			// With no saved point, the origin is used and stored back in gameData, so mainRoleMove
			// always has a point object to write into.
			point = gameData.getLuandouXPoint();
			if (point == null) {
				point = new XPoint(0F, 0F);
				gameData.setLuandouXPoint(point);
			}
			initBG(point.getX(), point.getY());
		}
	}

	private isload misload;

	/**
	 * Collects shared data, sounds, shared texture libraries and fonts from cdo, and loads this
	 * scene's own textures and dialogs. createScene needs all of them, so it must run after this
	 * method.
	 */
	public void LoadData() {
		gameData = SocketData.getInstance();
		ohterRoles = gameData.getLuanDouOhterRoles();
		// A sound state of 0 means sound is on. The sounds are fetched only in that case, so they
		// stay null otherwise, which is why the handlers check both isSound and null.
		if (SettingOptions.getInstance(bga).getSoundState() == 0) {// 没有关闭
			isSound = true;
			sound_tanchu_open = ((GameCityActivity) bga).getSoundData().getSound_tanchu_open();
			sound_tanchu_close = ((GameCityActivity) bga).getSoundData().getSound_tanchu_close();
		} else {
			isSound = false;
		}
		rolesTRMap = cdo.getRoleTRMap();
		fabaoTRMap = cdo.getFabaoTPMap();
		TR_role_shadow = cdo.getTR_role_shadow();
		mload.loadstatus(10);
		tp_vipIcons = cdo.getTp_VipIcons();
		tp_jingjiRanks = cdo.getTp_jjcIcons();
		tp_reFresh = cdo.getTP_btn_85x37();

		font_refresh = cdo.getFont_18();

		mload.loadstatus(20);
		// Asset loading errors are only printed, and loading carries on with the next step.
		try {

			/* 背景图片 */
			TR_background =
					CreateTextureRegionUtil.cITextureRegionForAsset(
							bga, "images/daluandou/daluandou_map.jpg");

			// The atlas holds LuanDouPic.png split into 1 column and 4 rows of tiles. load()
			// uploads it so the tiles can be drawn.
			BitmapTextureAtlas mBitmapTextureAtlas_luandou_pic =
					new BitmapTextureAtlas(bga.getTextureManager(), 54, 210, TextureOptions.BILINEAR);

			String rolePicPath = "images/daluandou/LuanDouPic.png";
			luandou_pic =
					BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
							mBitmapTextureAtlas_luandou_pic, bga, rolePicPath, 0, 0, 1, 4);

			mBitmapTextureAtlas_luandou_pic.load();
			mload.loadstatus(30);

			// 禁战状态图片
			luandou_stop_pic =
					CreateTextureRegionUtil.cITextureRegionForAsset(
							bga, "images/daluandou/stop_attack.png");

			transcript_back =
					CreateTextureRegionUtil.cITextureRegionForAsset(
							bga, "images/transcript/transcript_back_btn.png");

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mload.loadstatus(40);
		// Each dialog is built on the HUD and has loadData called before it can be shown.
		// startLoadAndLockUI fails while loadAndLockUI is null.
		loadAndLockUI = new LoadDataUI(bga, hud, mEngine, cdo);
		loadAndLockUI.loadData();

		wordBoss_Dialog = new WordBossDialogUI(bga, hud, mEngine);
		wordBoss_Dialog.loadData();

		mload.loadstatus(50);

		serverNoitfyDialog = new ServerDialog(bga, hud, mEngine, cdo);
		serverNoitfyDialog.loadData();
		mload.loadstatus(60);

		exitUI = new ExitUI(bga, hud, mEngine, cdo);
		exitUI.loadData();

		mdDialog = new Dialog(bga, hud, mEngine, cdo);
		mdDialog.loadData();

		mload.loadstatus(70);

	}

	/**
	 * Runs on the AsyncTask's background thread and attaches the background, the buttons, the main
	 * role, the known other players and the hint text. It ends by setting isLoadOver.
	 */
	public Scene createScene() {

		VertexBufferObjectManager vertexBufferObjectManager =
				bga.getVertexBufferObjectManager();
		bg = new Sprite(0f, 0f, TR_background, vertexBufferObjectManager);
		scene.attachChild(bg);

		// Back button in the top-right corner: x = 800 minus the button width, with tag 101 for
		// btn_listener.
		ButtonSprite btn_back =
				new ButtonSprite(
						CAMERA_WIDTH - transcript_back.getWidth(),
						0f,
						transcript_back,
						vertexBufferObjectManager,
						btn_listener);

		btn_back.setTag(101);
		hud.attachChild(btn_back);
		hud.registerTouchArea(btn_back);

		// Index 2 is the normal image and index 1 the pressed image.
		TextureRegion btn_ORANGE = tp_reFresh.get(2);
		TextureRegion btn_GREEN = tp_reFresh.get(1);

		// Bottom-right with a 10 px margin. For example, an 85x37 region would sit at x = 800 - 85
		// - 10 = 705 and y = 480 - 37 - 10 = 433.
		ButtonSprite btn_Refresh =
				new ButtonSprite(
						CAMERA_WIDTH - btn_ORANGE.getWidth() - 10,
						CAMERA_HEIGHT - btn_ORANGE.getHeight() - 10,
						btn_ORANGE,
						btn_GREEN,
						vertexBufferObjectManager,
						btn_listener);
		btn_Refresh.setTag(102);

		Text text_refresh =
				new Text(
						0,
						0,
						font_refresh,
						"刷新",
						vertexBufferObjectManager);
		// Centres the label inside the button.
		text_refresh.setPosition(
				(btn_Refresh.getWidth() - text_refresh.getWidth()) / 2,
				(btn_Refresh.getHeight() - text_refresh.getHeight()) / 2);
		btn_Refresh.attachChild(text_refresh);

		hud.attachChild(btn_Refresh);
		hud.registerTouchArea(btn_Refresh);
		mload.loadstatus(80);
		/* 角色UI */
		XShadowSetInfo shadowSet =
				RolesUsedUtil.getRoleShadowSetInfo(gameData.getMainRole().getImg());
		mainRole =
				new XRole(
						0,
						0,
						rolesTRMap.get(gameData.getMainRole().getImg()),
						tp_vipIcons,
						tp_jingjiRanks,
						TR_role_shadow,
						shadowSet,
						cdo.getFont_20(),
						vertexBufferObjectManager,
						CAMERA_WIDTH,
						CAMERA_HEIGHT,
						200f,
						bg,
						gameData.getMainRole(),
						bga,
						mCamera);

		mainRole.setStartAnim(
				RolesUsedUtil.getStartSpriteAnimSetForImg(gameData.getMainRole().getImg()));
		mainRole.setStopAnim(
				RolesUsedUtil.getStopSpriteAnimSetForImg(gameData.getMainRole().getImg()));
		mainRole.setDefautlAnim(
				RolesUsedUtil.getStopSpriteAnimSetForImg(gameData.getMainRole().getImg()));

		mainRole.setZIndex(1);

		mainRole.updateFabao(fabaoTRMap.get(gameData.getMainRole().getTrump()), gameData
				.getMainRole()
				.getTrump());
		mload.loadstatus(90);
		// The camera follows the main role across the background, which may be wider than the 800
		// px camera.
		mCamera.setChaseEntity(mainRole);

		// The main role is kept between y 260 and 480 and across the full background width. Other
		// players use 290 as their top instead.
		mainRole.setBoundary(0, 260, bg.getWidth(), 480);
		// The main role is attached to the scene, while other players are attached to bg, so their
		// positions are relative to the background sprite.
		scene.attachChild(mainRole);
		otherRoleUIs = new HashMap<LuanDouRoleMark, XOtherRole>();

		// Shows each player already known when the scene opens. New arrivals come in later through
		// the luanDouNewPlayer broadcast.
		for (LuanDouRoleMark roleMark : ohterRoles.keySet()) {
			newPlayerShow(ohterRoles.get(roleMark));
		}
		/** 描边字体 */
		ITexture strokeFont_font_zhujie =
				new BitmapTextureAtlas(
						bga.getTextureManager(),
						256,
						256,
						TextureOptions.BILINEAR);
		// White 20 px text with a 2 px black stroke, drawn on its own 256x256 atlas. CloseScene
		// unloads this font through text_zhujie.
		XStrokeFont font_zhujie =
				new XStrokeFont(
						bga.getFontManager(),
						strokeFont_font_zhujie,
						Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),
						20,
						true,
						Color.argb(255, 255, 255, 255),
						2,
						Color.argb(255, 0, 0, 0));
		font_zhujie.load();
		text_zhujie =
				new Text(
						0,
						0,
						font_zhujie,
						"                     点击其他玩家头上的武器与其战斗.\n"
								+ "当武器为打斗状态时对方正在战斗,不能交战.战胜可获得战魂.",
						50,
						bga.getVertexBufferObjectManager());
		// Centred horizontally and set against the bottom edge of the screen.
		text_zhujie.setPosition(
				(CAMERA_WIDTH - text_zhujie.getWidth()) / 2,
				CAMERA_HEIGHT - text_zhujie.getHeight());
		scene.attachChild(text_zhujie);

		// With binding on, the area that took the down event keeps getting move and up events even
		// when the finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		scene.setTouchAreaBindingOnActionMoveEnabled(true);
		hud.setTouchAreaBindingOnActionDownEnabled(true);
		hud.setTouchAreaBindingOnActionMoveEnabled(true);
		// Asks the server for the players' attack states. Each answer arrives as a
		// luanDouUpdateRole broadcast.
		updateRoleAttackStatus();
		mload.loadstatus(100);
		// Set only after otherRoleUIs exists, so broadcasts handled before this point cannot reach
		// a null map.
		isLoadOver = true;
		return scene;
	}

	/**
	 * Moves the main role only on finger up. It returns true, so the scene consumes every touch
	 * that reaches it.
	 */
	class XSceneTouchListener implements IOnSceneTouchListener {
		@Override
		public boolean onSceneTouchEvent(
				Scene pScene,
				TouchEvent pSceneTouchEvent) {
			if (pSceneTouchEvent.isActionUp()) {
				/** 移动 */
				mainRoleMove(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			}
			return true;
		}
	}

	/**
	 * Turns the tap into a top-left position so the role's feet land on the tap. For example, a
	 * 100x150 role and a tap at (400,300) give a target of (350,150).
	 */
	public void mainRoleMove(float x, float y) {
		/** 让主角脚下对准点击位置 */
		float targetX = x - mainRole.getWidth() / 2;
		float targetY = y - mainRole.getHeight();
		// Nothing is sent when the role is already at the target.
		if (mainRole.getX() != targetX || mainRole.getY() != targetY) {
			this.point.setX(targetX);
			this.point.setY(targetY);
			// The move is reported to the server and started locally at once, without waiting for
			// a reply.
			Intent moveIntent = new Intent(bga, ConnService.class);
			moveIntent.putExtra("ServiceAction", "Battle.move");
			moveIntent.putExtra("x", targetX);
			moveIntent.putExtra("y", targetY);
			bga.startService(moveIntent);
			mainRole.startMove(targetX, targetY);
		}
	}

	/**
	 * Places the main role at the saved point through setPositionForBounary.
	 */
	private void initBG(
			float pointX,
			float pointY) {
		float mainRoleX = pointX;
		mainRole.setPositionForBounary(mainRoleX, pointY);
	}

	/**
	 * Shared by the back button (tag 101) and the refresh button (tag 102).
	 */
	private ButtonSprite.OnClickListener btn_listener =
			new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(
						ButtonSprite pButtonSprite,
						float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					// Pulse effect: the button scales from 1 to 1.5 and back over 0.2 s in total,
					// around its centre.
					pButtonSprite.registerEntityModifier(
							new SequenceEntityModifier(
									new ScaleAtModifier(
											0.1f,
											1,
											1.5f,
											pButtonSprite.getWidth() / 2,
											pButtonSprite.getHeight() / 2),
									new ScaleAtModifier(
											0.1f,
											1.5f,
											1,
											pButtonSprite.getWidth() / 2,
											pButtonSprite.getHeight() / 2)));

					if (isSound) {
						if (sound_tanchu_open != null) {
							sound_tanchu_open.play();
						}
					}

					if (pButtonSprite.getTag() == 101) {
						BattleExit();

					} else if (pButtonSprite.getTag() == 102) {

						// isRefresh blocks repeated refreshes. It is cleared only when the lock is
						// actually taken, and it is set again on Battle.refresh.OK or when the lock
						// times out.
						if (isRefresh) {
							// The refresh is sent only when the lock can be taken, with the
							// overlay at 0.5 alpha.
							if (startLoadAndLockUI("Battle.refresh", 0.5f, null)) {
								Intent refreshIntent = new Intent(bga, ConnService.class);
								refreshIntent.putExtra("ServiceAction", "Battle.refresh");
								bga.startService(refreshIntent);
								isRefresh = false;
							}
						}
					}
				}
			};

	/** 添加新的玩家 */
	public void newPlayerShow(LuanDouOtherRole roleInfo) {
		if (roleInfo != null) {
			LuanDouRoleMark roleMark = new LuanDouRoleMark(roleInfo.getId(), roleInfo.getSid());
			if (otherRoleUIs.get(roleMark) == null) {
				float x = roleInfo.getX();
				float y = roleInfo.getY();
				TiledTextureRegion TR_role = rolesTRMap.get(roleInfo.getImg());
				if (TR_role != null) {
					XShadowSetInfo shadowSet =
							RolesUsedUtil.getRoleShadowSetInfo(roleInfo.getImg());
					XOtherRole newPlayer =
							new XOtherRole(
									x,
									y,
									scene,
									TR_role,
									tp_vipIcons,
									tp_jingjiRanks,
									TR_role_shadow,
									shadowSet,
									cdo.getFont_20(),
									bga.getVertexBufferObjectManager(),
									CAMERA_WIDTH,
									CAMERA_HEIGHT,
									200f,
									bg,
									roleInfo,
									bga,
									roleInfo.getStatus(),
									luandou_pic,
									luandou_stop_pic,
									roleMark);
					newPlayer.setStartAnim(
							RolesUsedUtil.getStartSpriteAnimSetForImg(roleInfo.getImg()));
					newPlayer.setStopAnim(
							RolesUsedUtil.getStopSpriteAnimSetForImg(roleInfo.getImg()));
					newPlayer.setDefautlAnim(
							RolesUsedUtil.getStopSpriteAnimSetForImg(roleInfo.getImg()));

					newPlayer.setBoundary(0, 290, bg.getWidth(), CAMERA_HEIGHT);

					// Uses the boundary set on the line above, so setBoundary must come first.
					newPlayer.setPositionForBounary(x, y);
					newPlayer.setZIndex(1);
					newPlayer.updateFabao(fabaoTRMap.get(roleInfo.getTrump()), roleInfo.getTrump());
					bg.attachChild(newPlayer);
					otherRoleUIs.put(roleMark, newPlayer);
				}
			}
		}

	}

	/** 别人移动 */
	public void otherMove(MoveInfo moveInfo) {
		XOtherRole other =
				otherRoleUIs.get(new LuanDouRoleMark(moveInfo.getId(), moveInfo.getSid()));
		if (other != null) {
			other.startMove(moveInfo.getStopX(), moveInfo.getStopY());
		}
	}

	/** 发送消息，更新角色状态 */
	public void updateRoleAttackStatus() {
		// The reply is handled in doActionBroadcastReceiver under luanDouUpdateRole.
		Intent BattleUpdateIntent = new Intent(bga, ConnService.class);
		BattleUpdateIntent.putExtra("ServiceAction", "Battle.update");
		bga.startService(BattleUpdateIntent);
	}

	/** 离开活动场景 */
	public void BattleExit() {
		if (startLoadAndLockUI("Battle.exit", 0.5f, null)) {
			Intent exitIntent = new Intent(bga, ConnService.class);
			exitIntent.putExtra("ServiceAction", "Battle.exit");
			bga.startService(exitIntent);
		}
	}

	/** 删除界面元素 */
	public void Delect(
			Engine mEngine,
			final IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock lock = mEngine.getEngineLock();
			lock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			lock.unlock();
		}
	}

	/**
	 * 处理广播消息
	 * 
	 * @param context
	 * @param intent
	 */
	public void doActionBroadcastReceiver(Context context, Intent intent) {
		// 如果界面没有加载完成，不处理广播消息
		if (isLoadOver) {
			String connServiceAction = intent.getStringExtra("connServiceAction");
			if (!TextUtils.isEmpty(connServiceAction)) {
				if (connServiceAction.equals("luanDouNewPlayer")) {
					final LuanDouOtherRole newPlayer =
							(LuanDouOtherRole) intent
									.getBundleExtra("data")
									.getSerializable("newPlayerInfo");
					newPlayerShow(newPlayer);

				} else if (connServiceAction.equals("luanDouOtherMove")) {
					MoveInfo otherMove =
							(MoveInfo) intent.getBundleExtra("data").getSerializable("moveInfo");
					otherMove(otherMove);
				} else if (connServiceAction.equals("toastMsg")) {
					String text = intent.getBundleExtra("data").getString("msg");
					showToast(text, Toast.LENGTH_LONG);
				} else if (connServiceAction.equals("luanDouPlayerExit")) {
					final LuanDouRoleMark roleMark =
							(LuanDouRoleMark) intent
									.getBundleExtra("data")
									.getSerializable("exitRole");

					// Detach and dispose run on the UI thread under the engine lock, so the scene
					// graph is not changed while it is being drawn.
					bga.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Engine.EngineLock lock = mEngine.getEngineLock();
							lock.lock();
							try {
								// The sprite is disposed and removed only if detachSelf reports
								// success; otherwise it stays in the map.
								if (otherRoleUIs.get(roleMark) != null
										&& otherRoleUIs.get(roleMark).detachSelf()) {
									if (!otherRoleUIs.get(roleMark).isDisposed()) {
										otherRoleUIs.get(roleMark).dispose();
									}
									otherRoleUIs.remove(roleMark);
								}
							} finally {
								lock.unlock();
							}
						}
					});

				} else if (connServiceAction.equals("luanDouNewPlayerHasIn")) {
					// Replaces a sprite that is already shown with one built from the new info. If
					// no sprite exists for the mark, nothing is added.
					final LuanDouOtherRole newPlayer =
							(LuanDouOtherRole) intent
									.getBundleExtra("data")
									.getSerializable("newPlayerInfo");

					bga.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							LuanDouRoleMark roleMark =
									new LuanDouRoleMark(newPlayer.getId(), newPlayer.getSid());
							Engine.EngineLock lock = mEngine.getEngineLock();
							lock.lock();
							try {
								if (otherRoleUIs.get(roleMark) != null
										&& otherRoleUIs.get(roleMark).detachSelf()) {
									if (!otherRoleUIs.get(roleMark).isDisposed()) {
										otherRoleUIs.get(roleMark).dispose();
									}
									otherRoleUIs.remove(roleMark);
									// newPlayerShow runs after the remove, so its duplicate check
									// passes and the new sprite is created.
									newPlayerShow(newPlayer);
								}
							} finally {
								lock.unlock();
							}
						}
					});

				} else if (connServiceAction.equals("systemNotice")) {
					ArrayList<ColorTextInfo> list =
							(ArrayList<ColorTextInfo>) intent
									.getBundleExtra("data")
									.getSerializable("textlist");
					// The notice UI is created and loaded the first time a notice arrives.
					if (noticeUI == null) {
						noticeUI = new NoticeUI(bga, hud, mEngine, cdo);
						noticeUI.loadData();
					}
					noticeUI.showUI(list);
				} else if (connServiceAction.equals("luanDouUpdateRole")) {

					Bundle bData = intent.getBundleExtra("data");
					LuanDouRoleMark roleMark =
							(LuanDouRoleMark) bData.getSerializable("updateRole");
					int status = bData.getInt("status");
					// An update for a mark that is not shown is ignored.
					if (otherRoleUIs.get(roleMark) != null) {
						otherRoleUIs.get(roleMark).updateAttackStatus(status);
					}

				} else if (connServiceAction.equals("Battle.refresh.OK")) {

					// Runs only when Battle.refresh is the pending action, and releases the lock
					// without a toast.
					if (checkLoadLockActionAndUnlock("Battle.refresh")) {

						// 删除其他玩家
						Iterator<Map.Entry<LuanDouRoleMark, XOtherRole>> iter =
								otherRoleUIs.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<LuanDouRoleMark, XOtherRole> entry = iter.next();
							LuanDouRoleMark key = entry.getKey();
							XOtherRole val = entry.getValue();
							if (val != null) {
								// Each sprite is detached and disposed before the map is cleared,
								// so no orphaned entities stay on bg.
								Delect(mEngine, val);
							}
						}
						otherRoleUIs.clear();

						// Rebuilds every sprite from the latest player list in gameData.
						ohterRoles = gameData.getLuanDouOhterRoles();
						otherRoleUIs = new HashMap<LuanDouRoleMark, XOtherRole>();
						for (LuanDouRoleMark roleMark : ohterRoles.keySet()) {
							newPlayerShow(ohterRoles.get(roleMark));
						}
						isRefresh = true;
					}

				} else if (connServiceAction.equals("Battle.stop.OK")) {
					if (wordBoss_Dialog != null) {
						wordBoss_Dialog.showDialogUI(
								104,
								intent.getBundleExtra("data").getString("msg"));

					}
				} else if (connServiceAction.equals("Battle.fight.OK")) {

					// Acts only when Battle.fight is the pending action. Releasing the lock first
					// lets the -4 case call BattleExit, which needs the lock to be free.
					if (checkLoadLockActionAndUnlock("Battle.fight")) {
						int status = intent.getBundleExtra("data").getInt("status");
						// Only -4, -3, -1, 0 and other unlisted codes show a toast; -2 and 1 only
						// print.
						switch (status) {
						case -4:
							showToast("活动已结束,退出战场", Toast.LENGTH_SHORT);
							BattleExit();
							break;
						case -3:
							showToast("目标玩家正在战斗中", Toast.LENGTH_SHORT);
							break;
						case -2:
							System.out.println("正在战斗中");
							break;
						case -1:
							showToast("玩家已经不在战场", Toast.LENGTH_SHORT);
							break;
						case 0:
							showToast("发起战斗失败,请重试!", Toast.LENGTH_SHORT);
							break;
						case 1:
							System.out.println("开始战斗");
							break;
						default:
							showToast("发起战斗失败,请重试!", Toast.LENGTH_SHORT);
							break;
						}
					}
				} else if (connServiceAction.equals("Battle.exit.OK")) {
					// Hands the lock straight from Battle.exit to switchCity. The map id is sent
					// as the main role's map converted to a string.
					if (checkLoadLockActionAndUnlock("Battle.exit")) {
						if (startLoadAndLockUI("switchCity", 0.5f, null)) {
							Intent switchCity = new Intent(bga, ConnService.class);
							switchCity.putExtra("ServiceAction", "switchCity");
							switchCity.putExtra(
									"map_id",
									gameData
											.getMainRole()
											.getMap()
											+ "");
							bga.startService(switchCity);
						}
					}
				} else if (connServiceAction.equals("Battlefield.fight")) {
					// The scene is closed before the attack scene is shown.
					CloseScene();
					((GameCityActivity) bga).setSceneState(5);
					((GameCityActivity) bga).getAttackSence().showScene(
							0,
							0,
							8,
							"",
							"");

				} else if (connServiceAction.equals("swichCityOK")) {
					// Runs only when switchCity is pending. The scene is closed before the city
					// scene is entered.
					if (checkLoadLockActionAndUnlock("switchCity")) {
						CloseScene();
						((GameCityActivity) bga).changeInCiytScene("");
					}
				} else if (connServiceAction.equals("ServerClose")) {
					ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
					// Type 1 ends the session: the dialog's button stops ConnService, finishes the
					// activity and opens the login screen.
					if (notifyInfo != null && notifyInfo.getServiceNotifyType() == 1) {
						serverNoitfyDialog.showUI(
								notifyInfo.getMsg(),
								new ButtonSprite.OnClickListener() {
									@Override
									public void onClick(
											ButtonSprite pButtonSprite,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {

										if (isSound) {
											if (sound_tanchu_close != null) {
												sound_tanchu_close.play();
											}
										}
										gameData.setServerNotifyInfo(null);
										Intent stopSeviceIntent =
												new Intent(bga, ConnService.class);
										bga.stopService(stopSeviceIntent);
										bga.finish();
										FirstActivity.startLogin(bga);
										serverNoitfyDialog.deleteSelf();
									}
								});
					}
				} else if (connServiceAction.equals("ServerNotify")) {
					ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
					// Type 2 only informs the player: the button clears the notice and closes the
					// dialog.
					if (notifyInfo != null && notifyInfo.getServiceNotifyType() == 2) {
						serverNoitfyDialog.showUI(
								notifyInfo.getMsg(),
								new ButtonSprite.OnClickListener() {
									@Override
									public void onClick(
											ButtonSprite pButtonSprite,
											float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										gameData.setServerNotifyInfo(null);
										serverNoitfyDialog.deleteSelf();
									}
								});
					}
				}
			}
		}
	}

	/**
	 * isLoadOver is cleared first so that later broadcasts are ignored. Entities are removed under
	 * the engine lock, and textures and fonts are unloaded later on the UI thread.
	 */
	public void CloseScene() {
		isLoadOver = false;
		scene.clearTouchAreas();
		clearChild(scene);
		hud.clearTouchAreas();
		clearChild(hud);
		mCamera.setHUD(null);
		bga.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				/** 释放 loadAndLockUI */
				if (loadAndLockUI != null) {
					loadAndLockUI.unload();
					loadAndLockUI = null;
				}

				/** 释放 wordBoss_Dialog */
				if (wordBoss_Dialog != null) {
					wordBoss_Dialog.onLoad();
					wordBoss_Dialog = null;
				}
				/* 释放场景用到的资源 */
				if (TR_background != null) {
					TR_background.getTexture().unload();
					TR_background = null;
				}

				if (luandou_pic != null) {
					luandou_pic.getTexture().unload();
					luandou_pic = null;
				}

				if (luandou_stop_pic != null) {
					luandou_stop_pic.getTexture().unload();
					luandou_stop_pic = null;
				}

				if (transcript_back != null) {
					transcript_back.getTexture().unload();
					transcript_back = null;
				}

				if (text_zhujie != null) {
					text_zhujie.getFont().unload();
					text_zhujie = null;
				}
			}
		});

	}

	/** 检查服务器断开连接 */
	public boolean checkServerDisconnect() {
		boolean result = true;

		ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
		if (notifyInfo != null) {
			if (notifyInfo.getServiceNotifyType() == 1) {
				serverNoitfyDialog.showUI(
						notifyInfo.getMsg(),
						new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(
									ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								Intent stopSeviceIntent = new Intent(bga, ConnService.class);
								bga.stopService(stopSeviceIntent);
								bga.finish();
								FirstActivity.startLogin(bga);
								gameData.setServerNotifyInfo(null);
								serverNoitfyDialog.deleteSelf();
							}
						});
			} else if (notifyInfo.getServiceNotifyType() == 2) {
				serverNoitfyDialog.showUI(
						notifyInfo.getMsg(),
						new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(
									ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								gameData.setServerNotifyInfo(null);
								serverNoitfyDialog.deleteSelf();
							}
						});
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Delegates with an empty second action, so load_action2 is left unchanged.
	 */
	public boolean startLoadAndLockUI(String pAction, float pAlpha, String pErrorMsg) {
		return startLoadAndLockUI(pAction, "", pAlpha, null);
	}

	/**
	 * A single-slot lock. It fails if pAction is empty, another action is pending, the overlay is
	 * missing or the overlay is already showing. Example: pressing back while a refresh is pending
	 * returns false, so no exit intent is sent.
	 */
	public boolean startLoadAndLockUI(
			String pAction,
			String pAction2,
			float pAlpha,
			String pErrorMsg) {
		boolean result = true;
		if (TextUtils.isEmpty(pAction) || !TextUtils.isEmpty(load_action) || loadAndLockUI == null
				|| loadAndLockUI.isShow()) {
			result = false;
		} else {
			// The start time lets the watchdog release the lock after 5000 ms.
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
		return result;
	}

	/**
	 * Returns true and releases the lock only when pAction equals the pending action. A reply for
	 * any other action leaves the lock in place.
	 */
	public boolean checkLoadLockActionAndUnlock(String pAction) {
		boolean result = false;
		if (TextUtils.isEmpty(pAction) || TextUtils.isEmpty(load_action)) {
			result = false;
		} else {
			if (load_action.equals(pAction)) {
				stopLoadAndunLockUI(false);
				result = true;
			}
		}
		return result;
	}
	
	/**判断是否是当前需要加载的进度*/
	public boolean checkLoadLockActionAndUnlock(
			String currentpAction,
			String pAction,
			String pAction2) {
		boolean result = true;
		if (TextUtils.isEmpty(currentpAction)
				|| TextUtils.isEmpty(pAction)
				|| TextUtils.isEmpty(pAction2)) {
			result = false;
		} else {
			if (TextUtils.isEmpty(load_action) || TextUtils.isEmpty(load_action2)) {
				if (!TextUtils.isEmpty(load_action)) {
					if (load_action.equals(currentpAction)) {
						stopLoadAndunLockUI(false);
					} else {
						result = false;
					}
				} else if (!TextUtils.isEmpty(load_action2)) {
					if (load_action2.equals(currentpAction)) {
						stopLoadAndunLockUI(false);
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				if (currentpAction.equals(load_action)) {
					load_action = "";
				} else if (currentpAction.equals(load_action2)) {
					load_action2 = "";
				} else {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * What happens depends on the activity state. In state 1 the fields are reset but the overlay
	 * is left alone. In state 2 a showing overlay is hidden and, on error, the toast is shown. Any
	 * other state changes nothing.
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
			// With nothing pending, only a leftover visible overlay is hidden, and no toast is
			// shown.
			if (-1 == load_startTime && TextUtils.isEmpty(load_action)) {
				if (loadAndLockUI != null && loadAndLockUI.isShow()) {
					loadAndLockUI.hideUI();
					if (!load_error_msg.equals("获取数据失败!")) {
						load_error_msg = "获取数据失败!";
					}
				}
			} else {
				if (loadAndLockUI != null && loadAndLockUI.isShow()) {
					loadAndLockUI.hideUI();
					if (isError) {
						showToast(load_error_msg, Toast.LENGTH_SHORT);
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

	/** 清除元素中的子元素 */
	public void clearChild(IEntity pParaentEntity) {
		Engine.EngineLock lock = mEngine.getEngineLock();
		lock.lock();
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
		lock.unlock();
	}

	/** 弹出提示 */
	public void showToast(final String theMsg, final int timer) {
		bga.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(bga, theMsg, timer).show();
			}
		});
	}

	/**
	 * Returns the exit dialog created in LoadData; it is null until LoadData has run.
	 */
	public ExitUI getExitUI() {
		return exitUI;
	}
}
