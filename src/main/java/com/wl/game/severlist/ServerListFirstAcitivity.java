/*
 * Shows the game's server-selection screen. It reads a server-list JSON string and the last-login
 * ServerInfo from the launching intent, draws a scrollable two-column grid of server buttons with
 * status icons, and sends the chosen server's address, port and id to ConnService. Login progress
 * comes back as broadcasts on one action, and the receiver routes them to role creation, a
 * begin-game request or the city screen. onCreateScene depends on serversList parsed in onCreate
 * and on the texture regions and music loaded in onCreateResources. The music setting from
 * SettingOptions uses 0 for playing and 1 for paused.
 */
package com.wl.game.severlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalrevo.fengshenlu.R;
import com.wl.game.city.GameCityActivity;
import com.wl.game.createrole.CreateRoleActivity;
import com.wl.game.data.ParseData;
import com.wl.game.data.ServerInfo;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.exit.ExitUI;
import com.wl.game.socketConn.ConnService;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.json.JSONException;

/**
 * 游戏入口第一个页面
 * 
 */
public class ServerListFirstAcitivity extends SimpleBaseGameActivity  {
	
	/**
	 * Virtual resolution of the camera. Every sprite coordinate below is in these 800x480 units,
	 * and FillResolutionPolicy stretches them to the real screen.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	
	/**
	 * Stays null if the JSON fails to parse. onCreateScene expects it non-null and non-empty.
	 */
	ArrayList<ServerInfo> serversList;
	
	/**
	 * Stays null when asset loading fails, so every use first checks for null.
	 */
	public Music mMusic;
	// 背景TR
	private TextureRegion background;
	//服务器列表状态TR
	private TextureRegion tr_red,tr_yellow,tr_gray,tr_green;
	//网络连接界面
	private LoadDataUI loadUI;
	//退出提示弹框
	private ExitUI exitUI;
	// 游戏主场景HUD
	private HUD hud = new HUD();
	//TR缓存MAP
	private TexturePackTextureRegionLibrary mTexturePack_server_list;
	//上次登陆区服信息
	ServerInfo info = null;
	// 自定义描边文字
	private XStrokeFont server_list_font;
	// 判断第一次老用户进入游戏
	private boolean checkIsFirst;  //为true进入页面是默认服务器是最后一个
	//判断登陆服务器是否成功
	private int beginGameState = -1;
	//全局变量，记录页面状态
	public static int activityState = 0;
	// 屏适变化的时候需要用到
	private CScreenSize mCScreenSize;
	 /**
	  * Time of the last accepted click in milliseconds. A value of 0 means no click has been
	  * accepted yet.
	  */
	 private long beforclickTime = 0;
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		Intent intent = getIntent();
		String jsonStr = intent.getStringExtra("serverList");
		// A returning user arrives with the last-login server. A new user arrives with none, and
		// onCreateScene then replaces info with the recommended server.
		info = (ServerInfo) intent.getSerializableExtra("ServerInfo");
		if (info == null) {// 为null说明为新用户
			checkIsFirst = true;
		}else {
			checkIsFirst = false;
		}
		try {
			// On a JSONException the trace is printed and serversList keeps its previous value,
			// which is null on first creation.
			serversList = ParseData.parseServeList(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reset to 0 in onDestroy.
		activityState = 1;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The shared hud carries the loading and exit overlays above the scene.
		mCamera.setHUD(hud);

		final EngineOptions mEngineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				mCamera);
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Both overlays draw on the same hud; loadUI is shown when a server is clicked, and exitUI
		// when the back key is pressed.
		loadUI = new LoadDataUI(this, hud, mEngine);
		loadUI.loadData();
		exitUI = new ExitUI(this, hud, mEngine);
		exitUI.loadData();
		// 创建并装载自带字体
		ITexture texture_font = new BitmapTextureAtlas(getTextureManager(), 256,
				256, TextureOptions.BILINEAR);
		// Font of size 21, white with a 2-pixel black stroke, packed into the 256x256 atlas above.
		server_list_font = new XStrokeFont(getFontManager(), texture_font,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 21, true,
				Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
		server_list_font.load();
		// All asset loading shares one try block, so a failure at any step skips every later step.
		// The texture library or music can then stay null, and of these onCreateScene guards only
		// mMusic.
		try {
			// 创建背景等静态元素的贴图
			background = CreateTextureRegionUtil
					.cITextureRegion565ForAsset(this,
							"images/serverlist/serverlist_bg.jpg");
			// 创建一个贴图包加载器
			TexturePackLoader mTexturePackLoader = new TexturePackLoader(
					getAssets(), getTextureManager());
			// 根据路径加载指定贴图包的XML文件
			TexturePack texturePack_views = mTexturePackLoader.loadFromAsset(
					"images/serverlist/tp_serverlist.xml",
					"images/serverlist/");
			// 装载贴图包资源(在此贴图包中的所有assets路径下的贴图)
			texturePack_views.loadTexture();
			// 获得TexturePackTextureRegionLibrary
			mTexturePack_server_list = texturePack_views
					.getTexturePackTextureRegionLibrary();
			// 音乐初始化
			MusicFactory.setAssetBasePath("Sound/");
			// 创建背景音乐
			mMusic = MusicFactory.createMusicFromAsset(getMusicManager(),
					getApplicationContext(), "city_bg_music.mp3");
			Log.i("love", "ccccccccccccccccccccc");
			mMusic.setVolume(1.0f);
			mMusic.setLooping(true);
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Scene onCreateScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();
		//允许触摸区域跟踪层级点
		scene.setOnAreaTouchTraversalFrontToBack();
		//HUD层也被允许叠加控件触摸
		hud.setOnAreaTouchTraversalFrontToBack();

		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		//初始化背景sprite
		final Sprite sp_bg = new Sprite(0, 0, background,
				vertexBufferObjectManager);
		scene.attachChild(sp_bg);
		//进入服务器按钮Sprite
		final TextureRegion enter_up = mTexturePack_server_list.get(TPServerList.BTN_BEGINGAME_ID);
			
		// Tag -1 marks the start button. List items carry their 0-based server index, and the
		// click listener relies on this difference.
		ButtonSprite enter_btn = new ButtonSprite(443, 112, enter_up, vertexBufferObjectManager);
		enter_btn.setTag(-1);
		enter_btn.setOnClickListener(btn_listener);
		// Without registering the touch area, the button would never receive clicks.
		scene.registerTouchArea(enter_btn);
		sp_bg.attachChild(enter_btn);
		//服务器状态TR
		//红色状态
		tr_red =  mTexturePack_server_list.get(TPServerList.ZHUANGTAI_BAOMAN_ID);
		//黄色状态
		tr_yellow = mTexturePack_server_list.get(TPServerList.ZHANGTAI_MANGLU_ID);
		//绿色状态
		tr_green = mTexturePack_server_list.get(TPServerList.ZHUANGTAI_LIUCHANG_ID);
		//灰色状态
		tr_gray = mTexturePack_server_list.get(TPServerList.ZHUANGTAI_WEIHU_ID);
		
		mCScreenSize = ScreenSizeUtil.getCScreenSize(this, CAMERA_WIDTH,
				CAMERA_HEIGHT);
		//创建容纳列表的Clip_Entity
		final ScrollEntity clip = new ScrollEntity(155, 185, 501, 195, mCScreenSize,
				scene);
		clip.setEnableVerticalScroll(true);
		scene.registerTouchArea(clip);

		sp_bg.attachChild(clip);
		//根据设置选项来播放音乐
		if (null != mMusic) {
			// Playback always starts here. If the stored setting is 1 (music off), it is paused at
			// once, so onResumeGame can later resume it.
			mMusic.play();
			if (SettingOptions.getInstance(this).getMusciState() == 1) {
				mMusic.pause();
			}
		}

		final TextureRegion btn_item = mTexturePack_server_list.get(TPServerList.BTN_SELELCT_SERVER_ID);

		// 1-based counter over the servers. The button tag is num - 1.
		int num = 1;
		int list_all = serversList.size();
		int line;
		//每行两个服务器，计算行数
		if (list_all % 2 == 0) {
			line = list_all / 2;
		} else {
			line = list_all / 2 + 1;
		}
		// Columns are 247 apart and rows 57 apart. With 5 servers the buttons land at (6,9),
		// (253,9), (6,66), (253,66) and (6,123).
		int x = 6, y = 9;

		for (int i = 1; i <= line; i++) {
			for (int j = 1; j <= 2; j++) {
				if (num > list_all) {
					break;
				}
				ButtonSprite bs_item = new ButtonSprite(x, y, btn_item,
						vertexBufferObjectManager);
				bs_item.setTag(num - 1);
				bs_item.setOnClickListener(btn_listener);
				// The Text reserves room for 10 characters of the server name.
				Text text_name = new Text(55, 13, server_list_font, serversList
						.get(num - 1).getName(), 10,
						vertexBufferObjectManager);
				bs_item.attachChild(text_name);
				// checkState returns null for a status outside 1–4.
				Sprite sp_state = new Sprite(199, 15, checkState(serversList
						.get(num - 1).getStatus()), vertexBufferObjectManager);
				bs_item.attachChild(sp_state);
				clip.attachScrollChild(bs_item);	
				num++;
				x += 247;
			}
			x = 6;
			y = y + 57;
		}

		// A returning user sees a "last login" label with the saved server's name; an empty or
		// missing name shows as blank.
		if (!checkIsFirst) {
			// 上次登陆
			Sprite sp_lable_beforSever = new Sprite(174, 124,
					mTexturePack_server_list.get(TPServerList.LABEL_BEFOR_SERVER_ID),
					vertexBufferObjectManager);
			sp_bg.attachChild(sp_lable_beforSever);
			String str = "";
			if (info != null && !TextUtils.isEmpty(info.getName())) {
				str = info.getName();
			}
			Text server_name = new Text(290, 128, server_list_font, str, 50,
					vertexBufferObjectManager);
			sp_bg.attachChild(server_name);
		} else {
			// 推荐服务器
			Sprite sp_lable_suggest = new Sprite(174, 124,
					mTexturePack_server_list.get(TPServerList.LABEL_SUGGEST_SERVER_ID),
					vertexBufferObjectManager);
			sp_bg.attachChild(sp_lable_suggest);
			// The recommended server is always the last in the list. info is reassigned so that
			// the start button enters it. An empty list makes the index -1 and throws.
			info = serversList.get(serversList.size() - 1);
			Text server_name = new Text(290, 128, server_list_font,
					info.getName(), 50, vertexBufferObjectManager);
			sp_bg.attachChild(server_name);

		}		

		// Binding on ACTION_DOWN keeps later move and up events on the touched area, so a drag on
		// the scroll list continues even after the finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		return scene;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSucc = false;
		// The back key opens the exit dialog and consumes the event. If exitUI was never created,
		// false is returned without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (null != exitUI) {
				exitUI.showUI();
				isSucc = true;
			}
		} else {
			isSucc = super.onKeyDown(keyCode, event);
		}
		return isSucc;
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter(
				"com.jalrevo.fengshenluconnSevice.send.broadcast.action");
		// From API 33 on, the receiver is registered as not exported, so only broadcasts from this
		// app reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(acitonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(acitonReceiver, filter);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with onStart, so broadcasts arrive only while the activity is started. A message
		// sent while it is stopped is not received.
		unregisterReceiver(acitonReceiver);
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		Log.i("test", "gameResume:"
				+ SettingOptions.getInstance(this).getMusciState());
		// Music resumes only if it is not already playing and the setting is 0 (music on).
		if (null != mMusic && !mMusic.isPlaying()) {
			if (SettingOptions.getInstance(this).getMusciState() == 0) {
				mMusic.resume();
			}
		}
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		Log.i("test", "gamePause:"
				+ SettingOptions.getInstance(this).getMusciState());
		if (null != mMusic && mMusic.isPlaying()) {
			mMusic.pause();
		}
	}

	private ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(final ButtonSprite pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			
			// The button pulses from 1 to 1.3 and back around its centre, 0.1 s each way. This
			// runs on every click, even one that the debounce below ignores.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), 
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)
				));
			// 防止500毫秒内重复点击
			if(beforclickTime == 0 || System.currentTimeMillis() - beforclickTime >=500){
				beforclickTime = System.currentTimeMillis();
			ServerInfo serverInfo;
			// The start button enters info, which holds either the last-login server or the
			// recommended one.
			if (pButtonSprite.getTag() == -1) {
				serverInfo = info;
			} else {
				serverInfo = serversList.get(pButtonSprite.getTag());
			}
			loadUI.showUI();
			Intent intoServer = new Intent(ServerListFirstAcitivity.this,
					ConnService.class);
			// ConnService selects its work from the ServiceAction extra.
			intoServer.putExtra("ServiceAction", "intoServer");
			intoServer.putExtra("addr", serverInfo.getAddr());
			intoServer.putExtra("port", serverInfo.getPort());
			intoServer.putExtra("serverID", serverInfo.getId());
			startService(intoServer);
		}

		}
	};

	// 接收连接服务发来的广播消息
	private BroadcastReceiver acitonReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// "beginGameOK" must arrive before "initPlayer", because an initPlayer received while
			// beginGameState is not 1 is ignored. "LogionOK" means the account has no role yet.
			String connServiceAction = intent.getStringExtra("connServiceAction");
			if (!TextUtils.isEmpty(connServiceAction)) {
				if (connServiceAction.equals("LogionOK")) {
					// 没有角色，进CreateRoleActivity
					Intent toCreateRole = new Intent(
							ServerListFirstAcitivity.this,
							CreateRoleActivity.class);
					startActivity(toCreateRole);
					ServerListFirstAcitivity.this.finish();
				} else if (connServiceAction.equals("LogionAndBegin")) {
					// 开始游戏
					benginGame();
				} else if (connServiceAction.equals("beginGameOK")) {
					beginGameState = 1;
				} else if (connServiceAction.equals("initPlayer")) {
					if (1 == beginGameState) {
						Intent beginGame = new Intent(
								ServerListFirstAcitivity.this,
								GameCityActivity.class);
						beginGame.putExtra("isStartGame", true);
						startActivity(beginGame);
						ServerListFirstAcitivity.this.finish();
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				}else if (connServiceAction.equals("toastMsg")) {
					// The toast text comes from the "msg" key of the "data" bundle.
					String text = intent.getBundleExtra("data").getString("msg");
					Toast.makeText(ServerListFirstAcitivity.this, text,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};

	/**
	 * 开始游戏
	 */
	public void benginGame() {
		// Sends only the beginGame action, without an address or server id.
		Intent intoServer = new Intent(this, ConnService.class);
		intoServer.putExtra("ServiceAction", "beginGame");
		startService(intoServer);
	}

	@Override
	protected void onDestroy() {
		// Clears the static page state and the begin-game flag, so a new instance waits for
		// beginGameOK again.
		activityState = 0;
		super.onDestroy();
		beginGameState = -1;
	}

	/**
	 * 检查服务器列表的状态，显示不同颜色的状态
	 * 
	 * @param i
	 *            :服务器状态 1,正常状态，可以进入2，马上爆满，3,人多爆满，4，系统维护
	 */
	public TextureRegion checkState(int i) {
		// The tr_ fields are assigned in onCreateScene, so this returns null if called before
		// then. The list loop calls it only after they are set.
		TextureRegion tr_result = null;
		switch (i) {
		case 1:
			tr_result = tr_green;
			break;
		case 2:
			tr_result = tr_yellow;
			break;
		case 3:
			tr_result = tr_red;
			break;
		case 4:
			tr_result = tr_gray;
			break;
		}
		return tr_result;
	}
}
