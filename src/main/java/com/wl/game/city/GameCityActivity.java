/*
 * Hosts an AndEngine game with one camera and a set of scenes built once in createResources, and
 * tracks the active scene with the integer sceneStates. setSceneState switches between the city
 * music and the dungeon music before storing the new state. The back key, the broadcast receiver
 * and checkServerConnect each use that state to pick the matching scene's exit UI, broadcast
 * handler or disconnect check. The receiver and the accelerometer listener are registered in
 * onStart and removed in onStop. The static activityState is set to 1 after create and pause, 2
 * after resume and 0 on destroy.
 */
package com.wl.game.city;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TalkingDataGA;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.daluandou.LuanDouScene;
import com.wl.game.data.SocketData;
import com.wl.game.jjc.JingJiChangScene;
import com.wl.game.mijing.MiJingui;
import com.wl.game.qixiannv.HuSongScene;
import com.wl.game.socketConn.ConnService;
import com.wl.game.transcript.TranscriptScene;
import com.wl.game.transcript.attack.AttackSence;
import com.wl.util.CScreenSize;
import com.wl.util.MsgDatabaseUtil;
import com.wl.util.MyUtil;
import com.wl.util.SettingOptions;
import com.wl.util.TispToastFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * 城镇场景界面
 * 
 *
 */
public class GameCityActivity extends SimpleBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Horizontal bound of the camera: with an 800-wide view inside 0..1200 the camera can scroll
	 * 400 pixels sideways, while the vertical bound equals CAMERA_HEIGHT, so it cannot scroll
	 * vertically.
	 */
	private static final int MAP_WIDTH=1200;
	// ===========================================================
	// Fields
	// ===========================================================
	private CommonDataObj commonDataObj;
	private GameCityScene cityScene; //小镇场景
	private LuanDouScene luanDouScene;//乱斗场景
	private JingJiChangScene jingjichangScene;//竞技场场景
	private TranscriptScene transcriptScene;//普通副本场景
	private AttackSence attackSence;//攻城副本场景
	private MiJingui mmijing; //秘境场景
	private HuSongScene huSongScene;//仙女护送场景
	
	/**
	 * Read from the launching intent in onCreate and exposed through the getter and setter;
	 * onCreateScene passes "" to the city scene instead of this value.
	 */
	private String CityResume;
	private BoundCamera mCamera;
	public Music mMusic; // 背景音乐
	public Music currentMusic;
	private CScreenSize mCScreenSize;
	private SoundData soundData;
	private boolean isStartGame=false;
	private SimpleDateFormat myFormate=new SimpleDateFormat("HH:mm:ss:SSS");
	private MsgDatabaseUtil dbUtil;
	
	/**
	 * Static, so it is shared by every instance and readable without a reference to the activity.
	 */
	public static int activityState=0;
	/**
	 * Stays 0 until onCreateScene sets it to 1; every dispatch switch below ignores 0 and any code
	 * without a case, such as 6.
	 */
	private int sceneStates = 0;
	private SocketData gameData;
	private SensorManager sensorManager;
	private Vibrator vibrator;
	/**
	 * Shake detector, active only between onStart and onStop.
	 */
	private SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Readings are ignored unless the city scene's YaoZhan UI exists and is shown.
			if (cityScene != null && cityScene.getYaoZhanUI() != null && cityScene.getYaoZhanUI().isShow()) {
				float[] values = event.values;
				float x = values[0];
				float y = values[1];
				float z = values[2];

				// Threshold per axis in m/s²; a device at rest reads about 9.8 on one axis, so it
				// never triggers. Example: x=3, y=18, z=5 passes because |18| > 17.
				int medumValue = 17;
				if (Math.abs(x) > medumValue || Math.abs(y) > medumValue
						|| Math.abs(z) > medumValue) {
					// A passing reading vibrates for 300 ms and then calls getTarget on the
					// YaoZhan UI, once for every sensor event above the threshold.
					vibrator.vibrate(300);

					cityScene.getYaoZhanUI().getTarget();
					
				}
			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};
	@Override
	public synchronized void onGameCreated() { 
		Log.i("life", "onGameCreated000");
		super.onGameCreated();
		Log.i("life", "onGameCreated111");
	}
	private MyEditText myEditText; 
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		 Log.i("life", "onCreate000");
		super.onCreate(pSavedInstanceState);
		
		ActivityManager mActivityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		mActivityManager.getMemoryClass();
		
		// Starts the analytics agent and has it report uncaught exceptions; onResume and onPause
		// report the session to it.
		TCAgent.init(this);
	     // 使用异常捕获功能
	     TCAgent.setReportUncaughtExceptions(true);
	     
	     Log.i("life", "onCreate111");
	    
		gameData=SocketData.getInstance();
		dbUtil=MsgDatabaseUtil.newDatabaseUtil(this);
		// The edit text is layered over the engine's content view with its own layout params.
		myEditText = new MyEditText(this);  
        addContentView(myEditText, myEditText.getMtheLParams());
       
        isStartGame=this.getIntent().getBooleanExtra("isStartGame", false);
        // Only a launch with isStartGame=true clears the message table and asks ConnService to
        // start the broadcast timer; other launches keep the stored messages.
        if(isStartGame){
        	dbUtil.clearTable();
        	this.initSystemBroadTimer();
        }
		CityResume = this.getIntent().getStringExtra("CityResume");
		Log.i("test", "11111111111cityResume:"+CityResume+","+activityState);
		
		// Marks the activity as created but not yet resumed.
		activityState = 1;
	}
	/**
	 * Only closes the city scene; sceneStates and the music stay as they are until the caller sets
	 * a new state.
	 */
	public void changeOutCityScene(){
		if(this.cityScene!=null){   
			this.cityScene.closeScene();
		} 
	}
	
	public void changeInCiytScene(final String pCityResume){
		// State 1 is set first so the music switches back to the city track before the scene is
		// shown.
		setSceneState(1);
		if (cityScene == null) {
			cityScene = new GameCityScene(this,mEngine,mCamera, commonDataObj);
		}
		// The scene swap is posted to the engine's update thread so it happens between frames
		// rather than on the calling thread.
		runOnUpdateThread(new Runnable() { 
			@Override
			public void run() { 
				mEngine.setScene(cityScene.showScene(pCityResume)); 
			}
		});
	}
	//各个场景的背景音乐的切换
		public void changeBroundgroudMusic(int pSceneState){
			// Repeating the current state changes nothing. States 0 and 6, or any code without a
			// case, leave both tracks as they are.
			if(pSceneState==this.sceneStates){
				return;
			}
			switch(pSceneState){
			case 1://小镇场景
			case 7://仙女护送
				if(this.soundData.getFuben_music()!=null&&this.soundData.getFuben_music().isPlaying()){
					soundData.getFuben_music().pause();
				}
				// Playback resumes only when the music setting is 0, and seekTo(0) restarts the
				// track from its start instead of where it was paused.
				if(mMusic!=null&&!mMusic.isPlaying()&&SettingOptions.getInstance(this).getMusciState()==0){
					mMusic.seekTo(0);
					mMusic.resume();
				}
				break;
			case 2://乱斗场景
				case 3://竞技场
					case 8://秘境场景
			case 4://普通副本
				case 5://攻城副本
					// Any of these states pauses the city track and restarts the dungeon track
					// from its start. Example: moving from 4 to 2 finds the city track already
					// paused and the dungeon track playing, so nothing changes.
					if(mMusic!=null&&mMusic.isPlaying()){
						mMusic.pause();
					}
					if(soundData.getFuben_music()!=null&&!soundData.getFuben_music().isPlaying()&&SettingOptions.getInstance(this).getMusciState()==0){
						soundData.getFuben_music().seekTo(0);
						soundData.getFuben_music().resume();
					}
				break;
			}
		}
	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.i("life","onCreateEngineOptions");
		// View of 800x480 at the origin, bounded to x 0..1200 and y 0..480.
		mCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,0,MAP_WIDTH,0,CAMERA_HEIGHT);
		// Full screen, fixed landscape, with FillResolutionPolicy stretching the 800x480 camera
		// over the whole surface.
		final EngineOptions mEngineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		this.mCamera.setZClippingPlanes(-100, 100);
		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {
		Log.i("life","onCreateResources");
		createResources();
	}

	protected void createResources() {
		Log.i("life","in CreateResources");
		// Logs the frame rate through the engine's update loop.
		mEngine.registerUpdateHandler(new FPSLogger());
		// commonDataObj and soundData are created before the scenes because every scene
		// constructor receives commonDataObj, and the music switches read soundData.
		commonDataObj = new CommonDataObj(this);
		soundData = new SoundData();
		cityScene = new GameCityScene(this,mEngine,mCamera, commonDataObj);
		luanDouScene = new LuanDouScene(this,mEngine, commonDataObj,mCamera);
		jingjichangScene = new JingJiChangScene(this,mEngine, commonDataObj,mCamera);
		transcriptScene = new TranscriptScene(this,mEngine, commonDataObj,mCamera);
		attackSence = new AttackSence(this,mEngine, commonDataObj,mCamera);
		mmijing = new MiJingui(this,mEngine, commonDataObj, mCamera);
		huSongScene = new HuSongScene(this, mCamera, mEngine, commonDataObj);

		// Asset paths below resolve under Sound/, so the city track is loaded from
		// Sound/city_bg_music.mp3.
		MusicFactory.setAssetBasePath("Sound/");
		// If loading fails, mMusic stays null, and every later use of it checks for null first.
		try {
			mMusic = MusicFactory.createMusicFromAsset(getMusicManager(),
					getApplicationContext(), "city_bg_music.mp3");
			mMusic.setVolume(1f);
			mMusic.setLooping(true);
		} catch (final IllegalStateException e1) {
			e1.printStackTrace();
		} catch (final IOException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public synchronized void onSurfaceChanged(final GLState pGLState,
			final int pWidth, final int pHeight) {
		Debug.d(getClass().getSimpleName() + ".onSurfaceChanged(Width="
				+ pWidth + ",  Height=" + pHeight + ")" + " @(Thread: '"
				+ Thread.currentThread().getName() + "')");
	}

	@Override
	protected Scene onCreateScene() {
		
		mCScreenSize = MyUtil.getCScreenSize(this, CAMERA_WIDTH,CAMERA_HEIGHT);
		
		if (mMusic != null) {
			// The track is always started and then paused at once when the music setting is 1, so
			// it is loaded but silent until setMusicState or a scene switch resumes it.
			mMusic.play();
			if(SettingOptions.getInstance(this).getMusciState()==1)
				mMusic.pause();
		}
		// Assigned directly rather than through setSceneState, so changeBroundgroudMusic is not
		// run for the first scene.
		sceneStates = 1;

		return cityScene.showScene("");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in a scene with an exit UI opens that UI and consumes the key; in state 0, a state
		// without a case, or a scene whose exit UI is null, the key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch(sceneStates){
			case 1:
				if(this.cityScene!=null&&cityScene.getExitUI()!=null){
					cityScene.getExitUI().showUI();
					return true;
				}
				break;
			case 2:
				if(luanDouScene!=null&&luanDouScene.getExitUI()!=null){
					luanDouScene.getExitUI().showUI();
					return true;
				}
				break;
			case 3:
				if(jingjichangScene!=null&&jingjichangScene.getExitUI()!=null){
					jingjichangScene.getExitUI().showUI();
					return true;
				}
				break;
			case 4:
				if(transcriptScene!=null&&transcriptScene.getExitUI()!=null){
					transcriptScene.getExitUI().showUI();
					return true;
				}
				break;
			case 5:
				if(this.attackSence!=null&&attackSence.getExitUI()!=null){
					attackSence.getExitUI().showUI();
					return true;
				}
				break;
				case 7:
					if(huSongScene!=null&&huSongScene.getExitUI()!=null){
						huSongScene.getExitUI().showUI();
						return true;
					}
					break;
				case 8:
					if(mmijing!=null&&mmijing.getExitUI()!=null){
						mmijing.getExitUI().showUI();
						return true;
					}
					break;
			}
					
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onStart() {
		Log.i("life", "onStart0000");
		super.onStart();
		Log.i("life", "onStart1111");

		IntentFilter filter = new IntentFilter(
				"com.jalrevo.fengshenluconnSevice.send.broadcast.action");
		// On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so only
		// broadcasts from this app reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(acitonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(acitonReceiver, filter);
		}
		
		this.sensorManager = (SensorManager)this.getSystemService(this.SENSOR_SERVICE);
		this.vibrator = (Vibrator)this.getSystemService(this.VIBRATOR_SERVICE);
		// Listens to the default accelerometer at the normal delay rate.
		if(this.sensorManager != null) {// 注册监听器
			this.sensorManager.registerListener(
					sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
			// 第一个参数是Listener，第二个参数是所得传感器类型，第三个参数值获取传感器信息的频率
		}
	}

	@Override
	protected void onStop() {
		Log.i("life", "onStop000");
		super.onStop();
		Log.i("life", "onStop111");
		// Removes the registrations made in onStart, so each start/stop pair registers and
		// unregisters once.
		unregisterReceiver(acitonReceiver);
		if(sensorManager != null) {// 注销监听器
			sensorManager.unregisterListener(sensorEventListener);
	    }
	}

	/**
	 * Hands each broadcast to the scene matching sceneStates at the moment of receipt; in state 0
	 * or a state without a case the broadcast is dropped.
	 */
	private BroadcastReceiver acitonReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (sceneStates) {
			case 1:
				if (cityScene != null) {
					cityScene
							.doActionBroadcastReceiver(context, intent);
				}
				break;
			case 2:
				if(luanDouScene!=null){
					luanDouScene.doActionBroadcastReceiver(context, intent);
				}
				break;
				case 3:
					if(jingjichangScene!=null){
						jingjichangScene.doActionBroadcastReceiver(context, intent);
					}
					break;
				case 4:
					if(transcriptScene!=null){
						transcriptScene.doActionBroadcastReceiver(context, intent);
					}
					break;
				case 5:
					if(attackSence!=null){
						attackSence.doActionBroadcastReceiver(context, intent);
					}
					break;
					case 7:
						if(huSongScene!=null){
							huSongScene.doActionBroadcastReceiver(context, intent);
						}
						break;
						
						case 8:
							if(mmijing!=null){
								mmijing.doActionBroadcastReceiver(context, intent);
							}
							break;
			}
		}

	};
	
	/**
	 * 设置场景状态
	 * @param pState 0:无,1:小镇,2:跨服乱斗,3:竞技场,4:普通副本,
	 * 5:攻城副本,7:仙女护送,8:五皇秘境
	 */
	public synchronized void setSceneState(int pState) {
		// The music switch must run before the state is stored: changeBroundgroudMusic compares
		// against the old sceneStates, so reversing the order would always make it return early.
		this.changeBroundgroudMusic(pState);
		sceneStates = pState;
	}
	
	public void showToast(final String theMsg,final int timer){
		// Posted to the UI thread because callers may run on engine threads; the timer argument
		// does not reach the toast.
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				TispToastFactory.getToast(GameCityActivity.this, theMsg).show();
			}
			
		});
	}
	
	public MyEditText getMyEditText(){
		 
		return myEditText;
	}
	
	public void setMyEditText(MyEditText myEditText){
		this.myEditText = myEditText;
	}
	
	public CScreenSize getmCScreenSize(){
		return this.mCScreenSize;
	}
	
	public static int getCameraWidth(){
		return CAMERA_WIDTH;
	}

	public static int getCameraHeight(){
		return CAMERA_HEIGHT;
	}

	public CommonDataObj getCommonDataObj() {
		return commonDataObj;
	}

	public SoundData getSoundData() {
		return soundData;
	}

	public String getCityResume() {
		return CityResume;
	}

	public void setCityResume(String cityResume) {
		CityResume = cityResume;
	}

	public GameCityScene getCityScene() {
		return cityScene;
	}

	public LuanDouScene getLuanDouScene() {
		return luanDouScene;
	}

	
	public JingJiChangScene getJingjichangScene() {
		return jingjichangScene;
	}

	public TranscriptScene getTranscriptScene() {
		return transcriptScene;
	}

	public AttackSence getAttackSence() {
		return attackSence;
	}

	public HuSongScene getHuSongScene() {
		return huSongScene;
	}
	
	public MiJingui getmJingui(){
		return mmijing;
	}
	
	public Music getmMusic(){
		return mMusic;
	}
	
	public void initSystemBroadTimer(){
		Intent toServer=new Intent(this, ConnService.class);
		// Starts ConnService with the ServiceAction extra "startBroadTimer"; the command is
		// handled by the service.
		toServer.putExtra("ServiceAction", "startBroadTimer");
		this.startService(toServer);
	}
	
	public void setMusicState(int pState){
		Log.i("test", "pState:"+pState);
		// 0 resumes and 1 pauses the city track only; other values are ignored, and the dungeon
		// track is never touched here.
		if(0==pState||1==pState){
			if(mMusic!=null){
				if(pState==0){
					if(!mMusic.isPlaying()){
						mMusic.resume();
					}	
				}
				else if(1==pState){
					if(mMusic.isPlaying()){
						mMusic.pause();
					}	
				}
			}
		}
	}
	
	/**
	 * Asks only the active scene to check for a lost server connection; onResumeGame calls it
	 * every time the game resumes.
	 */
	public void checkServerConnect(){
		switch (sceneStates) {
		case 1:
			if (cityScene != null) {
				cityScene.checkServerDisconnect();
			}
			break;
		case 2:
			if(luanDouScene!=null){
				luanDouScene.checkServerDisconnect();
			}
			break;
			case 3:
				if(jingjichangScene!=null){
					jingjichangScene.checkServerDisconnect();
				}
				break;
			case 4:
				if(transcriptScene!=null){
					transcriptScene.checkServerDisconnect();
				}
				break;
			case 5:
				if(this.attackSence!=null){
					attackSence.checkServerDisconnect();
				}
				break;
				case 7:
					if(huSongScene!=null){
						huSongScene.checkServerDisconnect();
					}
					break;
					
					case 8:
						if(mmijing!=null){
							mmijing.checkServerDisconnect();
						}
						break;
		}
	}
	
	@Override
	protected synchronized void onResume() {

		super.onResume();
		 Log.i("life", "onResume_begin");
		 // Marks the activity as in the foreground.
		 activityState = 2; 
		 TCAgent.onResume(this);
		 TalkingDataGA.onResume(this);
		 
		 Log.i("life", "onResume_end");
	}
	
	
	@Override
	protected void onPause() {
		activityState = 1;
        // The content root is hidden before pausing; onWindowFocusChanged makes it visible again
        // once the window regains focus.
        findViewById(android.R.id.content).setVisibility(View.GONE);
        super.onPause();
        TCAgent.onPause(this);
        TalkingDataGA.onPause(this);
    }
	
	@Override
	
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// 先隐藏根视图，获得焦点时再显示
		View rootView = findViewById(android.R.id.content);
		// The root is hidden on every focus change and shown again only when focus is gained, so
		// losing focus leaves it hidden.
		rootView.setVisibility(View.GONE);
		if (hasFocus && rootView.getVisibility() == View.GONE) {
			rootView.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// The server connection is checked for the current scene before the music resumes. Only
		// one track is resumed: the dungeon track in states 2, 3, 4, 5 and 8, otherwise the city
		// track.
		this.checkServerConnect();
		boolean isFubenScene = sceneStates==2||sceneStates==3||sceneStates==4||sceneStates==5||sceneStates==8;
		Log.i("life", "gameResume:"+SettingOptions.getInstance(this).getMusciState());
		if(!isFubenScene&&mMusic!=null&&!mMusic.isPlaying()&&SettingOptions.getInstance(this).getMusciState()==0){
			mMusic.resume();
			
		}else if(isFubenScene&&soundData.getFuben_music()!=null&&!soundData.getFuben_music().isPlaying()&&SettingOptions.getInstance(this).getMusciState()==0){
			soundData.getFuben_music().resume();
		}
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		Log.i("life", "gamePause:"+SettingOptions.getInstance(this).getMusciState());
		// Both tracks are paused whatever the current state, so nothing keeps playing while the
		// game is paused.
		if (mMusic!=null&&mMusic.isPlaying()) {
			mMusic.pause();
		}
		
		if(soundData.getFuben_music()!=null&&soundData.getFuben_music().isPlaying()){
			soundData.getFuben_music().pause();
		}
	}

	@Override
	public synchronized void onGameDestroyed() {
		Log.i("life", "onGameDestroyed000");
		super.onGameDestroyed();
		Log.i("life", "onGameDestroyed111");
	}
	
	@Override
	protected void onDestroy() {
		// Marks the activity as gone for code that reads the static state.
		activityState = 0;
		Log.i("life", "onDestroy000");
		 super.onDestroy();
		 Log.i("life", "onDestroy111");
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
}
