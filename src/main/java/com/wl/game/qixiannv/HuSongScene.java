/*
 * Runs an AndEngine scene that shows a list of XianNv entries as floating button sprites on the
 * HUD, and lets the player escort, rob, speed up or refresh entries. Each action goes out as an
 * Intent to ConnService, and the results come back through doActionBroadcastReceiver, which
 * rebuilds sprites, shows toasts, notices and message dialogs. showScene creates the Scene and HUD
 * and starts the isload AsyncTask. That task loads fonts and textures and then calls onLoadScene,
 * which builds the static UI and lays out the entry sprites through update(). Several
 * java.util.Timer threads drive the one-second countdowns, the expiry sweep and the 5-second
 * load-lock watchdog. closeScene and unloadData tear all of this down so that showScene can run
 * again.
 */
package com.wl.game.qixiannv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.wl.game.Pay;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.ColorTextInfo;
import com.wl.game.data.HuSongXianNv;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.XianNv;
import com.wl.game.data.XianNvInfo;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.exit.ExitUI;
import com.wl.game.loadpage.Load;
import com.wl.game.notice.TextColorUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ClippingEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.MyUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.andengine.engine.Engine;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.landing.FirstActivity;

/**
 * Work runs on several threads: the AsyncTask background thread, the AndEngine update thread, the
 * Android UI thread, the broadcast caller and java.util.Timer threads. Many fields below are read
 * and written from more than one of them.
 */
public class HuSongScene {
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private Engine mEngine;
	private Scene scene;
	private Load mload;
	private BaseGameActivity bga;
	private HUD hud;
	/**
	 * The AsyncTask instance started by showScene; unloadData drops the reference.
	 */
	private isload misload;
	/**
	 * Gate for doActionBroadcastReceiver. It becomes true only at the end of onLoadScene, and
	 * closeScene resets it first, so broadcasts that arrive while the scene is loading or closing
	 * are ignored.
	 */
	private boolean isLoadOver = false;
	private QiXianNv mQiXianNv;
	private ExitUI exitUI;
	private Layer mmLayer;//消息面板layer
	Layer mmsgLayer;
	Layer quickmLayer;
	/**
	 * Every area registered through registe() is recorded here so that unRegisterOnTouch can later
	 * unregister the same set from a scene.
	 */
	ArrayList<ITouchArea> aITouchAreas;
	private ArrayList<Text> textObjList;
	TextureRegion close_tr;
	TextureRegion close_xiao_tr;
	TexturePack meinvLibrary;
	TexturePack husongLibrary;
	TexturePackTextureRegionLibrary kuaisuLibrary;
	TextureRegion msgbg_tr;//消息背景
	private TextureRegion TR_xiaoxi;
	private TextureRegion TR_dazuo_bg;
	private TexturePackTextureRegionLibrary TP_btn_120x56;//按钮界面
	private TexturePackTextureRegionLibrary msgbtn_tr; //按钮
	private BoundCamera mCarmera;
	private BoundCamera mCamera;
	TextureRegion reflash_tr;//换一批按钮背景
	TextureRegion husong_tr;//护送按钮背景
	/**
	 * When true, the next update() schedules the expiry sweep on mainTimer. unloadData sets it
	 * back to true so that each load schedules the sweep once.
	 */
	private boolean isfirst=true;
	/**
	 * Map id read from the main role while loading. The close button sends it with the switchCity
	 * request.
	 */
	private int cityID;
	private LoadDataUI loadAndLockUI;
	/**
	 * Name of the action that holds the load lock. While it is non-empty, startLoadAndLockUI
	 * refuses a second lock. checkLoadLockActionAndUnlock releases the lock only for a matching
	 * name.
	 */
	private String load_action;
	/**
	 * One-second watchdog created in the constructor. It cancels itself and is set to null when
	 * load_startTime is 0 or the activity state is 0.
	 */
	private Timer load_timer;
	private SocketData gameData;
	private ServerDialog serverNoitfyDialog;
	TextureRegion bg_tr=null;
	TextureRegion kuaisubg_tr=null;
	TextureRegion bg_yun_tr=null;
	XianNv newNv;
	Pay mPay;//充值界面
	/**
	 * The constructor creates the area and notice lists so that gamecityReset can clear them
	 * before any load. It also starts the watchdog timer at once, even though no lock is active
	 * yet, because load_startTime starts at -1.
	 */
	public HuSongScene(BaseGameActivity bga, BoundCamera mCamera, Engine mEngine, CommonDataObj cdo) {
		this.bga = bga;
		this.mCamera = mCamera;
		this.mEngine = mEngine;
		this.cdo = cdo;
		aITouchAreas = new ArrayList<ITouchArea>();
		textObjList = new ArrayList<Text>();
		notice_rectangle = new ArrayList<Rectangle>();
		quickAreas = new ArrayList<ITouchArea>();
		introinfoAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
		load_timer = new Timer();
		load_timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// When load_startTime is 0 or GameCityActivity.activityState is 0, the watchdog
				// shuts itself down for good. After that no lock can time out until a new instance
				// is made.
				if (load_startTime == 0
						|| GameCityActivity.activityState == 0) {
					load_timer.cancel();
					load_timer = null;
					return;
				}
				// A lock started by startLoadAndLockUI stores its start time. If the server has
				// not answered 5000 ms later, the lock is forced off as an error. Example: a lock
				// started at t=10000 is released by the first tick at or after t=15000, and a
				// toast appears when the activity state is 2.
				if (load_startTime != -1 && System.currentTimeMillis() - load_startTime >= 5 * 1000) {
					// 5s没反应则以错误处理
					stopLoadAndunLockUI(true);
					return;
				}
			}
		}, 1, 1000);

	}

	/**
	 * Empties only the bookkeeping lists. The entities they point to were already detached by
	 * clearChild in closeScene. It runs when a Scene object is reused so that stale areas and
	 * notice rows from the last visit are not counted again.
	 */
	public void gamecityReset() {
		textObjList.clear();
		notice_rectangle.clear();
		aITouchAreas.clear();
		msglist.clear();
		quickAreas.clear();
		introinfoAreas.clear();
	}

	// ///////////////////////显示场景
	public synchronized void showScene() {
		// Logs the vertex buffer manager's GPU, heap and native heap sizes. Matching logs in
		// closeScene and isload make the memory use of a load and unload cycle visible.
		Log.i("memory", "husong.........GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize());
		Log.i("memory", "husong.........GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize());
		Log.i("memory", "husong.........GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize());
		// The Scene object is kept across visits. A fresh one is made only on the first show.
		// Later shows clear the lists that still refer to the old contents.
		if (scene == null) {
			scene = new Scene();
		} else {
			gamecityReset();
		}

		// A new HUD is made on each show, because closeScene detaches and disposes the previous
		// HUD's children. With front-to-back traversal, the touch area registered last is tested
		// first, so popups registered after the sprites receive touches before them.
		hud = new HUD();
		hud.setOnAreaTouchTraversalFrontToBack();
		mCamera.reset();
		mCamera.setHUD(hud);
		// //////load场景
		mload = new Load(bga, scene, hud, mEngine, cdo, false);
		mload.CreateUI(false);
		// The AsyncTask is created and executed on the UI thread, which Android requires for
		// execute(). Its doInBackground then does the asset loading off the UI thread.
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				misload = new isload();
				misload.execute("");
			}
		});
		// Swapping the engine's scene on the update thread keeps the switch from happening in the
		// middle of a frame.
		bga.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mEngine.setScene(scene);
			}
		});
	}

	// ///////////////////////关闭场景
	public synchronized void closeScene() {
		// Cleared first so that broadcasts arriving during teardown are dropped instead of
		// touching entities that are being disposed.
		isLoadOver = false;
		scene.clearTouchAreas();
		clearChild(scene);
		// The HUD stops updating before its children are disposed, so its modifiers and update
		// handlers do not run on disposed entities.
		hud.setIgnoreUpdate(true);
		hud.setChildrenIgnoreUpdate(true);
		hud.clearTouchAreas();
		hud.clearUpdateHandlers();
		clearChild(hud);
		// unloadData unloads textures and dialogs. It is posted to the UI thread and so can run
		// after the rest of this method has returned.
		bga.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				unloadData();
			}
		});
		mCamera.setHUD(null);
		Log.i("test", "hasHUD:" + mCamera.hasHUD());
		
		// Stops the expiry sweep and the popup countdown. Their tasks would otherwise keep reading
		// list and the Text entities on a timer thread.
		if(mainTimer!=null){
			mainTimer.cancel();
			mainTimer=null;
		}
		if(mTimer!=null){
			mTimer.cancel();
			mTimer=null;
		}
		// Clears the shared entry list and summary so that a later showScene renders only what the
		// server sends again.
		SocketData.getInstance().setList(null);
		SocketData.getInstance().setmHuSongXianNv(null);
		Log.i("memory", "husong000......GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize());
		Log.i("memory", "husong000......GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize());
		Log.i("memory", "husong000......GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize());
		
		
	}
	// ///////////////////////卸载主场景数据/////////////////////////////////////////
	public void unloadData() {
		// Only textures this scene loaded straight from assets (reflash_tr, bg_tr, bg_yun_tr and
		// the two texture packs) are unloaded here. Regions obtained from cdo are left as they
		// are.
		if (serverNoitfyDialog != null) {
			serverNoitfyDialog.unload();
			serverNoitfyDialog = null;
		}
		if (reflash_tr != null) {
			reflash_tr.getTexture().unload();
			reflash_tr = null;
		}
		if (bg_tr != null) {
			bg_tr.getTexture().unload();
			bg_tr = null;
		}
		if (bg_yun_tr != null) {
			bg_yun_tr.getTexture().unload();
			bg_yun_tr = null;
		}
		if (meinvLibrary != null) {
			meinvLibrary.unloadTexture();
			meinvLibrary = null;
		}
		if (husongLibrary != null) {
			husongLibrary.unloadTexture();
			husongLibrary = null;
		}
		mload = null;
		misload = null;
		if (mQiXianNv != null) {
			mQiXianNv.unload();
			mQiXianNv = null;
		}
		if (exitUI != null) {
			exitUI = null;
		}
		cityID = 0;
		// If the watchdog still exists, this resets load_action and load_startTime without an
		// error toast, so a lock left over from the exit request does not block the next visit.
		if (load_timer != null) {
			stopLoadAndunLockUI(false);
		}
		if (loadAndLockUI != null) {
			loadAndLockUI.unload();
			loadAndLockUI = null;
		}
		// These counters and flags go back to their first-load values so that the next showScene
		// schedules the expiry sweep again and starts with zeroed countdowns.
		isLoadOver = false;
	      isfirst=true;
	      timer=0;
	      mytimer=0;
          cishu2=0;
		  if(mPay!=null){
			  mPay=null;
		  }
		if(mTimer!=null){
			mTimer.cancel();
			mTimer=null;
		}
		if(mainTimer!=null){
			mainTimer.cancel();
			mainTimer=null;
		}
		if (mynvTimer!=null) {
			mynvTimer.cancel();
			mynvTimer=null;
		}
	
		if (newNv!=null) {
			newNv=null;
		}
		xiaoxi=0;		
	}

	// ///////////////////////删除所有精灵
	public void clearChild(IEntity pParaentEntity) {
		// The engine lock keeps the update thread from drawing or updating children while they are
		// detached and disposed.
		EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		// Children are first copied into a separate list. Detaching while stepping through the
		// parent by index would shift the indices: with three children, removing index 0 would
		// move the old index 1 into slot 0, and it would be skipped.
		ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
		for (int i = 0; i < pParaentEntity.getChildCount(); i++) {
			sp_childList.add(pParaentEntity.getChildByIndex(i));
		}
		Iterator<IEntity> sListIterator = sp_childList.iterator();
		while (sListIterator.hasNext()) {
			IEntity removed = sListIterator.next();
			removed.detachSelf();
			if (removed.isDisposed() == false)
				removed.dispose();
			sListIterator.remove();
		}
		// After the bulk dispose, the vertex buffer manager's onReload is called and a GC is
		// requested, both while the engine lock is still held.
		mEngine.getVertexBufferObjectManager().onReload();
		System.gc();
		engineLock.unlock();
	}

	/**
	 * Countdown label for the player's own entry. It has room for 100 characters because the timer
	 * tasks rewrite it every second. It stays hidden until a rebuild finds an entry whose role id
	 * matches the main role.
	 */
	Text MyBG;//自己的标签
	ClippingEntity clippingEntity;
	XStrokeFont Font_green;
	XStrokeFont Font_hese;
	XStrokeFont sFont_white;
	XStrokeFont sFont_yellow;
	/**
	 * Notice rows currently attached to clippingEntity, oldest first. notice() keeps at most
	 * three.
	 */
	ArrayList<Rectangle> notice_rectangle;
	ArrayList<ITouchArea> quickAreas;
	ArrayList<ITouchArea> introinfoAreas;
	// ///////////////////////显示加载场景数据
	Sprite bg;// 背景
	/**
	 * Builds the static UI: a parallax background, the title, the remaining-count texts, four
	 * buttons and the notice strip. It then lays out the entries through update() and replays
	 * stored notices. It runs on the AsyncTask thread from isload.doInBackground, so it expects
	 * fonts, textures, SocketData's HuSongXianNv summary and its list to be loaded already.
	 */
	public Scene onLoadScene() {
		HuSongXianNv mHuSongXianNv=SocketData.getInstance().getmHuSongXianNv();
		VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();
		// The background color is black, and the parallax offset advances at 5 units per second.
		// With factor 0 the base picture stays still, and with factor -3 the cloud layer scrolls.
		AutoParallaxBackground autoParallaxBackground=new AutoParallaxBackground(0, 0, 0, 5);
		TextureRegion tit_tr = null;
		CScreenSize mCScreenSize = MyUtil.getCScreenSize(bga, 800, 480);
		clippingEntity=new ClippingEntity(0, 400,480,66,mCScreenSize);
		bg = new Sprite(0, 0, bg_tr, vertexBufferObjectManager);
		bg.setAlpha(0);
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(0, new Sprite(0,0,bg_tr, vertexBufferObjectManager)));
		autoParallaxBackground.attachParallaxEntity(new ParallaxEntity(-3, new Sprite(0,0,bg_yun_tr, vertexBufferObjectManager)));
		tit_tr = husongLibrary.getTexturePackTextureRegionLibrary().get(2);
		Sprite tit_sp = new Sprite(5, 6, tit_tr, vertexBufferObjectManager);
		
		Text text1 = new Text(20, 77, sFont_white, "今日还可拦截:", vertexBufferObjectManager);
		Text text2 = new Text(20, 102, sFont_white, "今日还可护送:", vertexBufferObjectManager);
		MyBG = new Text(20, 127, sFont_white, "我的仙女剩余时间：", 100,vertexBufferObjectManager);
		// The row "今日还可护送" shows max_guard minus guard. The row "今日还可拦截" shows max_rob minus rob.
		// Example: max_rob 5 and rob 2 give "3次". Each text reserves 10 characters so that it can
		// be rewritten later.
		int cishu1 =mHuSongXianNv.getMax_guard()-mHuSongXianNv.getGuard();
        cishu2=mHuSongXianNv.getMax_rob()-mHuSongXianNv.getRob();
		Text text3 = new Text(text1.getWidth()+20, 77, sFont_white, cishu2+"次", 10, vertexBufferObjectManager);
		Text text4 = new Text(text1.getWidth()+20, 102, sFont_white, cishu1+"次", 10, vertexBufferObjectManager);
		// Tag 53 lets update() and updatacishu find this text again with bg.getChildByTag(53).
		// Both of them rewrite it as max_guard minus guard.
		text4.setTag(53);
		ButtonSprite reflashbtn = new ButtonSprite(677, 390, reflash_tr, vertexBufferObjectManager, shuaxinClickListener);
		ButtonSprite husongbtn = new ButtonSprite(677, 434, husong_tr, vertexBufferObjectManager, husongonclick);
		Text text5 = new Text(0, 0, sFont_white, "换一路", vertexBufferObjectManager);
		text5.setPosition((reflash_tr.getWidth() - text5.getWidth()) / 2, (reflash_tr.getHeight() - text5.getHeight()) / 2);
		Text text6 = new Text(0, 0, sFont_white, "护送仙女", vertexBufferObjectManager);
		text6.setPosition((husong_tr.getWidth() - text6.getWidth()) / 2, (husong_tr.getHeight() - text6.getHeight()) / 2);
		reflashbtn.attachChild(text5);
		husongbtn.attachChild(text6);
		
		// Quick-escort button. It stays hidden until a rebuild finds the player's own entry and
		// the main role's VIP level is at least 4. The rebuild also stores the entry's yuanbao
		// cost as this button's user data.
		kuaisubtn=new ButtonSprite(677, 346,husong_tr, vertexBufferObjectManager, quickonclick);
		Text text7 = new Text(0, 0, sFont_white, "快速护送", vertexBufferObjectManager);
		text7.setPosition((kuaisubtn.getWidth() - text7.getWidth()) / 2, (kuaisubtn.getHeight() - text7.getHeight()) / 2);
		kuaisubtn.setVisible(false);
		kuaisubtn.attachChild(text7);
		
		ButtonSprite close_btn = new ButtonSprite(744, 6, close_tr, vertexBufferObjectManager, close_linistener);
		bg.attachChild(reflashbtn);
		bg.attachChild(husongbtn);
		bg.attachChild(kuaisubtn);
		bg.attachChild(close_btn);
		bg.attachChild(tit_sp);
		bg.attachChild(text1);
		bg.attachChild(text2);
		bg.attachChild(text3);
		bg.attachChild(text4);
		bg.attachChild(MyBG);
		MyBG.setVisible(false);
		bg.attachChild(clippingEntity);
		// From here on, doActionBroadcastReceiver acts on results.
		isLoadOver = true;
		
		scene.attachChild(bg);
		scene.setBackground(autoParallaxBackground);
		// The buttons go through registe() so that they are also recorded in aITouchAreas.
		registe(hud, close_btn);
		registe(hud,reflashbtn);
		registe(hud,husongbtn);
		registe(hud,kuaisubtn);
		// A timer made here survives repeated update() calls. The expiry sweep is scheduled on it
		// once per load, when isfirst is true.
		if(mainTimer==null)
	    mainTimer=new Timer();
		
	   // update() below walks this list, so it must already be filled in SocketData before the
	   // scene loads.
	   list=SocketData.getInstance().getList();
	  
		mload.loadstatus(80);
		// Clears the request-in-flight flags used by the message buttons, in case a previous visit
		// left them set.
		isqingqiumsg=false;
		isqingqiumsginfo=false;
		update();

		// Notices that arrived before the scene was built are replayed from SocketData so that the
		// strip is not empty.
		if(SocketData.getInstance().getTextList()!=null){
			notice(SocketData.getInstance().getTextList());
		}
		System.gc();
		
		return scene;
	}

	XStrokeFont font_msg;

	/**
	 * Adds one notice row, 480x22 and transparent, to the strip. Its colored pieces sit left to
	 * right, each starting at the previous piece's x plus its width: pieces 40 and 60 wide start
	 * at x 0 and 40. Each new row goes one row height below the last. When a fourth row arrives,
	 * all rows move up by their height, so rows at y 0, 22, 44, 66 move to -22, 0, 22, 44, and the
	 * one now at -22 is deleted.
	 */
	public void notice(ArrayList<ColorTextInfo> textList){
		
		Rectangle kuang=new Rectangle(0, 0, 480, 22, bga.getVertexBufferObjectManager());
		kuang.setAlpha(0);
		
		Text beforText=null;
		float x=0;
		float y=0;
		for (int i = 0; i < textList.size(); i++) {
			if(beforText!=null)
				x=beforText.getX()+beforText.getWidth();
			// Each piece reserves 30 characters of text. Its color comes from TextColorUtil's
			// mapping of the notice's color value.
			Text theText=new Text(x,y,font_msg,
						textList.get(i).getContent(),30, 
						bga.getVertexBufferObjectManager());
			theText.setColor(ColorUtils.convertARGBPackedIntToColor(TextColorUtil.getColor(textList.get(i).getColor())));
			beforText=theText;
			kuang.attachChild(theText);
		}
		clippingEntity.attachChild(kuang);
		if(notice_rectangle.size()>0){
		 Rectangle kuang_befor= notice_rectangle.get(notice_rectangle.size()-1);
		  kuang.setPosition(0, kuang_befor.getY()+kuang_befor.getHeight());
		}
		
		notice_rectangle.add(kuang);
		
		if(notice_rectangle.size()>3)
		{
			for (int i = 0; i <notice_rectangle.size() ; i++) {
				Rectangle kuang_befor= notice_rectangle.get(i);
				kuang_befor.setY(kuang_befor.getY()-kuang_befor.getHeight());
			}
	       Rectangle kuang_befor= notice_rectangle.get(0);
	         Delect(mEngine, kuang_befor);
	        notice_rectangle.remove(0);
		}
		

	}
	
	ArrayList<XianNv> list;
	Sprite quan;
    Sprite msg_bg;
    Sprite msg_sp;
    int cishu2;
    ButtonSprite kuaisubtn;
    
    /**
     * Handles "husongxiannvresult". It refreshes the guard count text and rebuilds every entry
     * sprite from SocketData's list, in the same layout as update(). Unlike update(), it starts
     * the own-entry countdown with no initial delay and does not touch the load progress.
     */
    public void updatacishu(){
    	HuSongXianNv mHuSongXianNv=SocketData.getInstance().getmHuSongXianNv();
		cishu2=mHuSongXianNv.getMax_guard()-mHuSongXianNv.getGuard();
		Text guard_textText=(Text)bg.getChildByTag(53);
		guard_textText.setText(cishu2+"次");
		list=SocketData.getInstance().getList();
		// Entry sprites are tagged with their list index. Any HUD child tagged 0 to 19 is
		// unregistered and disposed before the rebuild.
		for (int i = 0; i < 20; i++) {
			if(hud.getChildByTag(i)!=null){
          hud.unregisterTouchArea((ITouchArea) hud.getChildByTag(i));
	        Delect(mEngine, hud.getChildByTag(i));
			}
		}
		XianNv mNv1=null;
		for (int i = 0; i < list.size(); i++) {
			XianNv mNv=list.get(i);
			// If an entry has the same role id as the entry just before it, the method returns at
			// once. That entry and every entry after it get no sprite.
			if(mNv1!=null&&mNv1.getRole_id()==mNv.getRole_id()){
				return;
			}
			mNv1=mNv;
		    TextureRegion xiannvRegion = xiannv_tr(mNv.getFid());
		    ButtonSprite bs=null;
		    
		  
			// The first ten entries form a row whose bottom is at y 400, with x = 20 + i*70. Later
			// entries form a second row stacked above it, with x = 10 + (i-10)*70. Example: i=3
			// with a 100-high region sits at (230, 300), and i=12 sits at (150, 200).
			if(i<10)
				bs=new ButtonSprite(20 + i * 70 , 400 - xiannvRegion.getHeight(),
						xiannvRegion, bga.getVertexBufferObjectManager(),
						meinvClickListener);
			else 
				bs=new ButtonSprite(10 + (i-10) * 70 , 400 - 2*xiannvRegion.getHeight(),
						xiannvRegion, bga.getVertexBufferObjectManager(),
						meinvClickListener);
			
			// A random start delay of 0 to 0.9 s keeps the sprites out of step. Each sprite then
			// moves 10 px down and back every 1.2 s, with no end.
			Random rantime = new Random();
			float delay = rantime.nextInt(10);
			bs.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay/10), new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.6f,bs.getY(),bs.getY()+10),new MoveYModifier(0.6f,bs.getY()+10,bs.getY())),-1)));
			// The player's own entry gets the "我的仙女" label and the countdown in MyBG. It is
			// disabled, so tapping it opens no rob popup.
			if(mNv.getRole_id()==SocketData.getInstance().getMainRole().getId()){
				Text my = new Text(0, 0, Font_hese, "我的仙女", bga.getVertexBufferObjectManager());
				my.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255, 96, 2)));
			    MyBG.setVisible(true);
			    // Any earlier countdown is cancelled and a new Timer is made, so that only one
			    // task updates MyBG.
			    if(mynvTimer==null)
			     mynvTimer=new Timer();
			    else{
			    	mynvTimer.cancel();
			    	mynvTimer=new Timer();
			    }
			  
				long end=mNv.getEnd();
				long now=System.currentTimeMillis()/1000;
				// Seconds left until the entry's end time, counted in whole seconds from the
				// current clock.
				mytimer=(int)(end-now);
				mynvTimer.schedule(new TimerTask() {
					
					@Override
					public void run() {	
						SimpleDateFormat formatter=new SimpleDateFormat("HH:mm:ss");
						formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						// The remaining seconds are added to a fixed base instant and formatted as
						// HH:mm:ss in GMT+8. Each tick shows the value and then decrements it.
						// With 3 seconds left, it shows three values and cancels after the tick
						// that brings it to 0.
						String dateString=formatter.format(1369756800000L+mytimer*1000);
						MyBG.setText("我的仙女剩余时间： "+dateString);
						mytimer--;
						if(mytimer<=0){
							mynvTimer.cancel();
							mynvTimer=null;
							MyBG.setVisible(false);
						}	
					}
				}, 0, 1000);
			
				my.setPosition((bs.getWidth() - my.getWidth()) / 2, -15);
				bs.attachChild(my);
				///////判断快速护送vip等级4
				if(SocketData.getInstance().getMainRole().getVip_level()>=4){
				 kuaisubtn.setVisible(true);
                }
				// The quick button carries the yuanbao cost of the player's own entry as an
				// Integer. quickonclick reads it back.
				kuaisubtn.setUserData(mNv.getYuanbao());
				bs.setEnabled(false);
			}
			
			hud.attachChild(bs);
			// The tag is set after attachChild. It is the value that findNvSprite and the 0-to-19
			// clearing loops rely on.
			bs.setTag(i);
			bs.setUserData(mNv);
		    registe(hud, bs);
	}
    }
    
	/**
	 * Handles list changes pushed by the server. It first stores the new list in SocketData, then
	 * rebuilds the sprites in the same layout as update(). It does not rewrite the count text.
	 */
	public void updateNv(ArrayList<XianNv> list){
		SocketData.getInstance().setList(list);
		for (int i = 0; i < 20; i++) {
			if(hud.getChildByTag(i)!=null){
          hud.unregisterTouchArea((ITouchArea) hud.getChildByTag(i));
	        Delect(mEngine, hud.getChildByTag(i));
			}
		}
		XianNv mNv1=null;
		for (int i = 0; i < list.size(); i++) {
			XianNv mNv=list.get(i);
			if(mNv1!=null&&mNv1.getRole_id()==mNv.getRole_id()){
				return;
			}
			mNv1=mNv;
		    TextureRegion xiannvRegion = xiannv_tr(mNv.getFid());
		    ButtonSprite bs=null;
		    
		  
			if(i<10)
				bs=new ButtonSprite(20 + i * 70 , 400 - xiannvRegion.getHeight(),
						xiannvRegion, bga.getVertexBufferObjectManager(),
						meinvClickListener);
			else 
				bs=new ButtonSprite(10 + (i-10) * 70 , 400 - 2*xiannvRegion.getHeight(),
						xiannvRegion, bga.getVertexBufferObjectManager(),
						meinvClickListener);
			
			Random rantime = new Random();
			float delay = rantime.nextInt(10);
			bs.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay/10), new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.6f,bs.getY(),bs.getY()+10),new MoveYModifier(0.6f,bs.getY()+10,bs.getY())),-1)));
			if(mNv.getRole_id()==SocketData.getInstance().getMainRole().getId()){
				Text my = new Text(0, 0, Font_hese, "我的仙女", bga.getVertexBufferObjectManager());
				my.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255, 96, 2)));
			    MyBG.setVisible(true);
			    if(mynvTimer==null)
			     mynvTimer=new Timer();
			    else{
			    	mynvTimer.cancel();
			    	mynvTimer=new Timer();
			    }
			  
				long end=mNv.getEnd();
				long now=System.currentTimeMillis()/1000;
				mytimer=(int)(end-now);
				mynvTimer.schedule(new TimerTask() {
					
					@Override
					public void run() {	
						SimpleDateFormat formatter=new SimpleDateFormat("HH:mm:ss");
						formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						String dateString=formatter.format(1369756800000L+mytimer*1000);
						MyBG.setText("我的仙女剩余时间： "+dateString);
						mytimer--;
						if(mytimer<=0){
							mynvTimer.cancel();
							mynvTimer=null;
							MyBG.setVisible(false);
						}	
					}
				}, 0, 1000);
			
				my.setPosition((bs.getWidth() - my.getWidth()) / 2, -15);
				bs.attachChild(my);
				///////判断快速护送vip等级4
				if(SocketData.getInstance().getMainRole().getVip_level()>=4){
				 kuaisubtn.setVisible(true);
					}
				kuaisubtn.setUserData(mNv.getYuanbao());
				bs.setEnabled(false);
			}
			
			hud.attachChild(bs);
			bs.setTag(i);
			bs.setUserData(mNv);
		    registe(hud, bs);	    	
	}
	}
	
	/**
	 * Rebuilds the count text and all entry sprites from the field list. It also advances the load
	 * overlay (84 to 100) when called during loading. On the first call after a load, it starts
	 * the expiry sweep. An early return on a repeated role id skips both the final progress step
	 * and that first sweep.
	 */
	public void update(){
		HuSongXianNv mHuSongXianNv=SocketData.getInstance().getmHuSongXianNv();
		cishu2=mHuSongXianNv.getMax_guard()-mHuSongXianNv.getGuard();
		Text guard_textText=(Text)bg.getChildByTag(53);
		guard_textText.setText(cishu2+"次");
		if(mload!=null)
			mload.loadstatus(84);
		for (int i = 0; i < 20; i++) {
			if(hud.getChildByTag(i)!=null){
          hud.unregisterTouchArea((ITouchArea) hud.getChildByTag(i));
	        Delect(mEngine, hud.getChildByTag(i));
			}
		}
		XianNv mNv1=null;
		
		if(mload!=null)
			mload.loadstatus(88);
		for (int i = 0; i < list.size(); i++) {
			XianNv mNv=list.get(i);
			if(mNv1!=null&&mNv1.getRole_id()==mNv.getRole_id()){
				return;
			}
			mNv1=mNv;
		    TextureRegion xiannvRegion = xiannv_tr(mNv.getFid());
		    ButtonSprite bs=null;
		    
		  
			if(i<10)
				bs=new ButtonSprite(20 + i * 70 , 400 - xiannvRegion.getHeight(),
						xiannvRegion, bga.getVertexBufferObjectManager(),
						meinvClickListener);
			else 
				bs=new ButtonSprite(10 + (i-10) * 70 , 400 - 2*xiannvRegion.getHeight(),
						xiannvRegion, bga.getVertexBufferObjectManager(),
						meinvClickListener);
			
			Random rantime = new Random();
			float delay = rantime.nextInt(10);
			bs.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(delay/10), new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.6f,bs.getY(),bs.getY()+10),new MoveYModifier(0.6f,bs.getY()+10,bs.getY())),-1)));
			if(mload!=null)
				mload.loadstatus(92);
			if(mNv.getRole_id()==SocketData.getInstance().getMainRole().getId()){
				Text my = new Text(0, 0, Font_hese, "我的仙女", bga.getVertexBufferObjectManager());
				my.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255, 96, 2)));
			    MyBG.setVisible(true);
			    if(mynvTimer==null)
				     mynvTimer=new Timer();
				    else{
				    	mynvTimer.cancel();
				    	mynvTimer=new Timer();
				    }

				  
					long end=mNv.getEnd();
					long now=System.currentTimeMillis()/1000;
					// Unlike the other rebuilds, this countdown first ticks after one second.
					mytimer=(end-now);
				   
					mynvTimer.schedule(new TimerTask() {
						
						@Override
						public void run() {	
							SimpleDateFormat formatter=new SimpleDateFormat("HH:mm:ss");
							formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
							String dateString=formatter.format(1369756800000L+mytimer*1000);
							MyBG.setText("我的仙女剩余时间： "+dateString);
							mytimer--;
							if(mytimer<=0){
								mynvTimer.cancel();
								mynvTimer=null;
								MyBG.setVisible(false);
							}
							
						}
					}, 1000, 1000);
				
				    if(mload!=null)
						mload.loadstatus(96);
					my.setPosition((bs.getWidth() - my.getWidth()) / 2, -15);
					bs.attachChild(my);
					///////判断快速护送vip等级4
					if(SocketData.getInstance().getMainRole().getVip_level()>=4){
					 kuaisubtn.setVisible(true);
					}
					kuaisubtn.setUserData(mNv.getYuanbao());
					bs.setEnabled(false);
				}
				
				hud.attachChild(bs);
				bs.setTag(i);
				bs.setUserData(mNv);
			    registe(hud, bs);	    	
		}
		if(mload!=null)
			mload.loadstatus(100);
		if(isfirst){
			shuaxintime();	
			isfirst=false;

	}		
	}
			
   
	/**
	 * Every second, scans list for entries whose end time has passed. For the player's own entry,
	 * it sends "HuSongfinish" on each tick until a finish result removes the entry. Another
	 * player's entry is found by role id; if its sprite is still enabled, it is disabled, slid off
	 * to the right and removed from list on the UI thread. Disabling the sprite keeps the next
	 * tick from starting the slide again.
	 */
	public void shuaxintime(){
		mainTimer.schedule(new TimerTask() {	
			@Override
			public void run() {
				for (int i = 0; i < list.size(); i++) {
					XianNv mNv = list.get(i);
					long end=mNv.getEnd();
					long time=System.currentTimeMillis()/1000;
					if(time>=end){
						
						if(mNv.getRole_id()==SocketData.getInstance().getMainRole().getId()){
					Intent qixianintent = new Intent(bga, ConnService.class);
					qixianintent.putExtra("ServiceAction", "HuSongfinish");
					bga.startService(qixianintent);
						}else{
							// Finds the sprite that shows this role.
							final ButtonSprite bs = findNvSprite(mNv.getRole_id());
							if(bs!=null&&bs.isEnabled()){
							bga.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									bs.setEnabled(false);
									// Moves the sprite over 2 s with a back-in ease to x = 800 +
									// width, which is fully past the right edge. modiListener
									// deletes it when the move ends.
									MoveXModifier MX = new MoveXModifier(2f,bs.getX(),800+bs.getWidth(),EaseBackIn.getInstance());
									MX.addModifierListener(modiListener);
									bs.registerEntityModifier(MX);
									list.remove(mNv);
								}
							});
						}
					}
					
				  }
			   }
			}
				
           }, 0, 1000);
			
		}
	
	

	/**
	 * Maps fid 1 to 4 onto regions 0 to 3 of the texture pack, so fid 3 uses region 2. Any other
	 * fid returns null, and the callers would then read the height of a null region.
	 */
	public TextureRegion xiannv_tr(int fid) {
		TextureRegion xiannv = null;
		if (fid == 1) {
			xiannv = meinvLibrary.getTexturePackTextureRegionLibrary().get(0);
		} else if (fid == 2) {
			xiannv = meinvLibrary.getTexturePackTextureRegionLibrary().get(1);
		} else if (fid == 3) {
			xiannv = meinvLibrary.getTexturePackTextureRegionLibrary().get(2);
		} else if (fid == 4) {
			xiannv = meinvLibrary.getTexturePackTextureRegionLibrary().get(3);
		}
		return xiannv;
	}

	/**
	 * Looks through HUD children tagged 0 to 19 for a ButtonSprite whose user data is a XianNv
	 * with the given role id. Returns the first match, or null.
	 */
	private ButtonSprite findNvSprite(long pRoleId) {
		for (int i = 0; i < 20; i++) {
			IEntity child = hud.getChildByTag(i);
			if (child instanceof ButtonSprite && child.getUserData() instanceof XianNv
					&& ((XianNv) child.getUserData()).getRole_id() == pRoleId)
				return (ButtonSprite) child;
		}
		return null;
	}


	TextureRegion msgtit_tr;
	/**
	 * Seconds left on the rob popup's countdown. It is decremented by the mTimer task.
	 */
	long timer;
	/**
	 * Seconds left on the player's own entry, shown in MyBG.
	 */
	long mytimer;
	/**
	 * Builds the rob popup for another player's entry. A full-screen Layer goes on the HUD,
	 * holding a panel with the entry's details, a rob button and a cancel button, and a countdown
	 * that closes the popup and slides the sprite out when time runs out. The areas it registers
	 * are kept in a new introinfoAreas so that msg_close can unregister them.
	 */
	public void CreatMsg(XianNv mXianNv, final float posX,final float posY,final ButtonSprite pButtonSprite) {
		introinfoAreas = new ArrayList<ITouchArea>();
		mmsgLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud,
				mEngine);
		TextureRegion btn_up_tr = msgbtn_tr.get(0);
		TextureRegion btn_down_tr = msgbtn_tr.get(1);
		
		// By default the panel's bottom-left corner sits at the sprite's center, so the panel
		// opens up and to the right.
		msg_bg = new Sprite(pButtonSprite.getX()+pButtonSprite.getWidth()/2, 
	                   pButtonSprite.getY()+pButtonSprite.getHeight()/2-msgbg_tr.getHeight(), msgbg_tr,bga.getVertexBufferObjectManager());

		// The panel is mirrored or dropped so it stays on screen. Tags 7 to 9 (right end of the
		// lower row) open up-left, tags 11 to 15 open down-right, and tags above 16 open
		// down-left. Example: tag 8, sprite x 580 and width 60, with a 250-wide panel, gives x =
		// 610 - 250 = 360.
		if(pButtonSprite.getTag()<10&&pButtonSprite.getTag()>6)
			msg_bg.setPosition(pButtonSprite.getX()+pButtonSprite.getWidth()/2-msgbg_tr.getWidth(), pButtonSprite.getY()+pButtonSprite.getHeight()/2-msgbg_tr.getHeight());
		else if(pButtonSprite.getTag()>10&&pButtonSprite.getTag()<16)
			msg_bg.setPosition(pButtonSprite.getX()+pButtonSprite.getWidth()/2, pButtonSprite.getY()+pButtonSprite.getHeight()/2);
		else if(pButtonSprite.getTag()>16)
			msg_bg.setPosition(pButtonSprite.getX()+pButtonSprite.getWidth()/2-msgbg_tr.getWidth(), pButtonSprite.getY()+pButtonSprite.getHeight()/2);
		
		Text text1 = new Text(22, 11, Font_hese, mXianNv.getNickname()+ " 等级" + mXianNv.getLevel(), bga.getVertexBufferObjectManager());
		text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255, 96, 2)));
		Text text2 = new Text(22, 33, sFont_white, "所属帮派 " + mXianNv.getGang(), bga.getVertexBufferObjectManager());
		Text text3 = new Text(22, 55, sFont_white, "护送对象 " + mXianNv.getName(), bga.getVertexBufferObjectManager());
		Text text4 = new Text(22, 77, sFont_yellow, "被劫次数 " + mXianNv.getRob() + "/" + mXianNv.getMax_rob(), bga.getVertexBufferObjectManager());
		 text4.setColor(1, 1, 0);
		final Text text5 =new Text(22, 99, sFont_yellow, "剩余时间 " + mXianNv.getTimer(), 300, bga.getVertexBufferObjectManager());
		 text5.setColor(1, 1, 0);
		Text text6 = new Text(22, 121, sFont_yellow, "拦截获得 ", bga.getVertexBufferObjectManager());
		 text6.setColor(1, 1, 0);
		// The reward shown is a tenth of the entry's gold and shengwang, using integer division,
		// so gold 1234 shows 123.
		int gold=mXianNv.getGold()/10;
		int shengwang=mXianNv.getShengwang()/10;
		Text text7 =new Text(22+text6.getWidth(), 121,Font_green, gold+"铜钱,"+shengwang+"声望。", new TextOptions(AutoWrap.CJK,140), bga.getVertexBufferObjectManager());
		 text7.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,  50, 250, 50)));
		Text text8 = new Text(22, 165, sFont_yellow, "目标等级越低,拦截获得越少", bga.getVertexBufferObjectManager());
		 text8.setColor(1, 1, 0);
		ButtonSprite btn_sp = new ButtonSprite(23, 191, btn_up_tr, btn_down_tr, btn_down_tr, bga.getVertexBufferObjectManager(), btn_listener);
		Text chongzhi_text = new Text(0, 0, sFont_white, "拦截", bga.getVertexBufferObjectManager());
		chongzhi_text.setPosition(((btn_up_tr.getWidth() - chongzhi_text.getWidth()) / 2), (btn_up_tr.getHeight() - chongzhi_text.getHeight()) / 2);
		btn_sp.attachChild(chongzhi_text);
		// The rob button carries the target's role id as a Long, which btn_listener casts back. It
		// is disabled once rob is at least max_rob.
		btn_sp.setUserData(mXianNv.getRole_id());
		if(mXianNv.getRob()>=mXianNv.getMax_rob())
		btn_sp.setEnabled(false);
		ButtonSprite btnquxiao_sp = new ButtonSprite(135,191, btn_up_tr, btn_down_tr, btn_down_tr, bga.getVertexBufferObjectManager(), btn_listener);
		Text quxiao_text = new Text(0, 0, sFont_white, "取消", bga.getVertexBufferObjectManager());
		quxiao_text.setPosition(((btn_up_tr.getWidth() - chongzhi_text.getWidth()) / 2), (btn_up_tr.getHeight() - chongzhi_text.getHeight()) / 2);
		btnquxiao_sp.attachChild(quxiao_text);
		// Tag 51 is how btn_listener tells the cancel button apart from the rob button.
		btnquxiao_sp.setTag(51);
		long end=mXianNv.getEnd();
		long now=System.currentTimeMillis()/1000;
		timer=(int)(end-now);
		// An existing mTimer is reused. A new one is made only after the previous one was
		// cancelled and set to null.
		if(mTimer==null){
			 mTimer=new Timer();
		}
		mTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				SimpleDateFormat formatter=new SimpleDateFormat("HH:mm:ss");
				formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				String dateString=formatter.format(1369756800000L+timer*1000);
				text5.setText("剩余时间 " +dateString);
				timer--;
				// At zero the task stops itself, closes the popup, and on the UI thread disables
				// the entry's sprite and slides it off screen.
				if(timer<=0){
					mTimer.cancel();
					mTimer=null;
					msg_close();
					Log.i("love", "timer="+timer);
					bga.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								pButtonSprite.setEnabled(false);
								MoveXModifier MX = new MoveXModifier(2f,pButtonSprite.getX(),800+pButtonSprite.getWidth(),EaseBackIn.getInstance());
								MX.addModifierListener(modiListener);
								pButtonSprite.registerEntityModifier(MX);
							}
						});
				}
				
			}
		}, 1000, 1000);
		
		mmsgLayer.attachChild(msg_bg);
		
		// The layer is registered before its buttons. With front-to-back traversal, the buttons
		// are tested first, and the layer gets the touches outside them.
		hud.registerTouchArea(mmsgLayer);
		introinfoAreas.add(mmsgLayer);
		hud.attachChild(mmsgLayer);
		msg_bg.attachChild(text1);
		msg_bg.attachChild(text2);
		msg_bg.attachChild(text3);
		msg_bg.attachChild(text4);
	    msg_bg.attachChild(text5);
	    msg_bg.attachChild(text6);
	    msg_bg.attachChild(text7);
	    msg_bg.attachChild(text8);
		msg_bg.attachChild(btn_sp);
		msg_bg.attachChild(btnquxiao_sp);
		hud.registerTouchArea(btnquxiao_sp);
		introinfoAreas.add(btnquxiao_sp);
		hud.registerTouchArea(btn_sp);
		introinfoAreas.add(btn_sp);
	}

	/**
	 * Registers a touch area on the given scene and records it in aITouchAreas.
	 */
	public void registe(Scene mScene, ITouchArea mITouchArea) {
		mScene.registerTouchArea(mITouchArea);
		aITouchAreas.add(mITouchArea);
	}
	
	
	Timer mTimer;
	public ButtonSprite.OnClickListener quickonclick = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Pulses the button from scale 1 to 1.3 and back, about its center, over 0.2 s. The
			// other buttons use the same feedback.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			// Sound plays only when the sound setting is 0.
			if (SettingOptions.getInstance(bga).getSoundState()==0) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				
			}
			// The cost stored by the last rebuild that found the player's own entry.
			int i=(Integer)pButtonSprite.getUserData();
			CreatQuick(i);
		}
	};
	/**
	 * Shows a centered confirm dialog for quick escort at the given yuanbao cost. The cost number
	 * is placed just after "您确定花费", and "元宝" just after the number. Button tag 1 confirms and tag
	 * 2 cancels. The local bg hides the field of the same name, so the main container is
	 * untouched.
	 */
	public void CreatQuick(int yuanbao){
		quickAreas = new ArrayList<ITouchArea>();
		quickmLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud,mEngine);
		Sprite bg=new Sprite((800-kuaisubg_tr.getWidth())/2,(480-kuaisubg_tr.getHeight())/2, kuaisubg_tr,bga.getVertexBufferObjectManager());
		TextureRegion btn_upRegion = kuaisuLibrary.get(0);
		ButtonSprite btn1=new ButtonSprite(13, 86, btn_upRegion, bga.getVertexBufferObjectManager(), quickhusonglistener);
		ButtonSprite btn2=new ButtonSprite(135, 86, btn_upRegion, bga.getVertexBufferObjectManager(), quickhusonglistener);
		btn1.setTag(1);
		btn2.setTag(2);
		Text text1 = new Text(0, 0, sFont_white, "确定", bga.getVertexBufferObjectManager());
		text1.setPosition((btn1.getWidth() - text1.getWidth()) / 2, (btn1.getHeight() - text1.getHeight()) / 2);
		Text text2 = new Text(0, 0, sFont_white, "取消",bga.getVertexBufferObjectManager());
		text2.setPosition((btn1.getWidth() - text1.getWidth()) / 2, (btn1.getHeight() - text1.getHeight()) / 2);
		Text text3 = new Text(60, 30, sFont_white, "您确定花费",bga.getVertexBufferObjectManager());
		Text text4 = new Text(60+text3.getWidth(), 30, sFont_white, yuanbao+"",bga.getVertexBufferObjectManager());
		text4.setColor(org.andengine.util.color.Color.YELLOW);
		Text text5 = new Text(60+text3.getWidth()+text4.getWidth(), 30,sFont_white, "元宝",bga.getVertexBufferObjectManager());
		Text text6 = new Text(60, 54,sFont_white, "加速护送吗？",bga.getVertexBufferObjectManager());
		btn1.attachChild(text1);
		btn2.attachChild(text2);
		bg.attachChild(btn1);
		bg.attachChild(btn2);
		bg.attachChild(text3);
		bg.attachChild(text4);
		bg.attachChild(text5);
		bg.attachChild(text6);
		quickmLayer.attachChild(bg);
		hud.attachChild(quickmLayer);
		hud.registerTouchArea(quickmLayer);
		hud.registerTouchArea(btn1);
		hud.registerTouchArea(btn2);
		quickAreas.add(quickmLayer);
		quickAreas.add(btn1);
		quickAreas.add(btn2);
	}
	
	public ButtonSprite.OnClickListener quickhusonglistener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			// Only tag 1 sends "HuSongquick". Both buttons then close the dialog. The result comes
			// back as "husongxiannvquickresult".
			if(pButtonSprite.getTag()==1){
				if (SettingOptions.getInstance(bga).getSoundState()==0) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					
				}
				Intent qixianintent = new Intent(bga, ConnService.class);
				qixianintent.putExtra("ServiceAction", "HuSongquick");		
				bga.startService(qixianintent);
			}else if(pButtonSprite.getTag()==2){
				if (SettingOptions.getInstance(bga).getSoundState()==0) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					
				}
			}
		     closequick();		
		}
	};
	
	/**
	 * Unregisters the dialog's layer and buttons, then disposes the layer with its children.
	 */
	public void closequick() {
		for (int i = 0; i < quickAreas.size(); i++) {
			if (quickAreas.get(i) instanceof ITouchArea)
				hud.unregisterTouchArea(quickAreas.get(i));
		}
		Delect(mEngine, quickmLayer);

	}
	
	public ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
				// Tag 51 is cancel. Any other button sending here is the rob button, which sends
				// "HuSongRob" with the target role id from its user data. Both paths close the
				// popup and stop its countdown, so the task does not later call msg_close a second
				// time.
				if (pButtonSprite.getTag()==51) {
					if (SettingOptions.getInstance(bga).getSoundState()==0) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					}
					msg_close();
					if (mTimer!=null) {
						mTimer.cancel();
						mTimer=null;
					}
				}else{	
					if (SettingOptions.getInstance(bga).getSoundState()==0) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					long id=(Long) pButtonSprite.getUserData();
					Intent qixianintent = new Intent(bga, ConnService.class);
					qixianintent.putExtra("ServiceAction", "HuSongRob");
					qixianintent.putExtra("rid",id);
					bga.startService(qixianintent);
					msg_close();
					if (mTimer!=null) {
						mTimer.cancel();
						mTimer=null;
					}
				}
			}

	};
	 Timer  mainTimer;
	 public ButtonSprite.OnClickListener husongonclick = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
		  // Opens the QiXianNv panel first. The "HuSong" request that follows is answered by
		  // "husongresult", which updates that panel only while it is shown.
		  QiXianNv mQiXianNv=getmQiXianNv();
	      mQiXianNv.Creatui();
			Intent qixianintent = new Intent(bga, ConnService.class);
		if (SettingOptions.getInstance(bga).getSoundState()==0) {
			((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			
		}
			qixianintent.putExtra("ServiceAction", "HuSong");
			bga.startService(qixianintent);
		}
	};
	
	 
	 /**
	  * Only entries owned by other players open the rob popup. The player's own sprite is also
	  * disabled.
	  */
	 public ButtonSprite.OnClickListener meinvClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			XianNv mXianNv=(XianNv) pButtonSprite.getUserData();
			if (SettingOptions.getInstance(bga).getSoundState()==0) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				
			}
			if(mXianNv.getRole_id()!=SocketData.getInstance().getMainRole().getId())
			CreatMsg(mXianNv, pButtonSprite.getX(),pButtonSprite.getY(),pButtonSprite);
		}
	};

	/**
	 * Asks the server for a new set of entries. The answer arrives as a list broadcast that
	 * rebuilds the sprites.
	 */
	public ButtonSprite.OnClickListener shuaxinClickListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (SettingOptions.getInstance(bga).getSoundState()==0) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				
			}
			Intent qixianintent = new Intent(bga, ConnService.class);
			qixianintent.putExtra("ServiceAction", "HuSongshuaxin");
			bga.startService(qixianintent);
		
		}
	};
	
    /**
     * startLoadAndLockUI returns false while a lock is already active, so repeated taps send at
     * most one exit request. The lock is released by "swichCityOK", or by the watchdog after 5 s.
     */
    public ButtonSprite.OnClickListener close_linistener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.5f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2), new ScaleAtModifier(0.1f, 1.5f, 1f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
			if (SettingOptions.getInstance(bga).getSoundState()==0) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
				
			}
			if(startLoadAndLockUI("exit.to.city", 0.5f, null)){
				Intent qixianintent = new Intent(bga, ConnService.class);
				qixianintent.putExtra("ServiceAction", "HuSongExit");
				bga.startService(qixianintent);
				Intent switchCity = new Intent(bga, ConnService.class);
				switchCity.putExtra("ServiceAction", "switchCity");
				switchCity.putExtra("map_id", String.valueOf(cityID));
				bga.startService(switchCity);

			}
			
		}
	};
	
	public ButtonSprite.OnClickListener onclickmsg = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// isqingqiumsginfo blocks a second detail request until "msginforesult" builds the
			// dialog and clears the flag.
			if(!isqingqiumsginfo){
				isqingqiumsginfo=true;
	      	int id=(Integer) pButtonSprite.getUserData();
	      	Intent toServer = new Intent(bga, ConnService.class);
			toServer.putExtra("ServiceAction", "msg.info");
			toServer.putExtra("mid", id);
			bga.startService(toServer);
			if (SettingOptions.getInstance(bga).getSoundState()==0) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				
			}
			}
		}
	};
	
	/**
	 * Unregisters every area recorded for the rob popup and disposes its layer. The references are
	 * nulled so that a later call only unregisters again.
	 */
	public void msg_close() {
		 if (introinfoAreas != null) {
		for (int i = 0; i < introinfoAreas.size(); i++) {
			hud.unregisterTouchArea(introinfoAreas.get(i));
		}
		Delect(mEngine, mmsgLayer);
		mmsgLayer = null;
		msg_bg = null;
		}
	}
	
	////////////////////////////广播///////////////////////////////////
			int xiaoxi;
			Timer mynvTimer;
			/**
			 * Dispatches ConnService results by the "connServiceAction" extra, and does so only
			 * after onLoadScene has finished. Every action payload is read from the "data" bundle.
			 * Count results, list results, notices, message lists, message details, rob outcomes,
			 * new and deleted entries, quick and normal finish, start, extra slot and city switch
			 * each have their own branch.
			 */
			public void doActionBroadcastReceiver(Context context, Intent intent) {
				if (isLoadOver) {
					String connServiceAction = intent.getStringExtra("connServiceAction");
		             if (!TextUtils.isEmpty(connServiceAction)) {
		            	 if (connServiceAction.equals("husongxiannvresult")) {
		             updatacishu();
		            	 
							}else if (connServiceAction.equals("husongxiannvlistresult")) {
								
					     list=SocketData.getInstance().getList();
					      update();
							}else if(connServiceAction.equals("husongxiannvnoticeresult")){
								// Payload key "notice" carries the colored pieces of one notice
								// row.
								ArrayList<ColorTextInfo> notice=(ArrayList<ColorTextInfo>) intent.getBundleExtra("data").getSerializable("notice");
								notice(notice);
							}else if(connServiceAction.equals("msgresult")){	
				 	// The previous message icons are unregistered and detached before the new set
				 	// is laid out.
				 	if(msglist!=null){		
				    for (int i = 0; i < msglist.size(); i++) {
						if(msglist.get(i)!=null){
	                 ButtonSprite bs=(ButtonSprite) msglist.get(i);
	                 hud.unregisterTouchArea(bs);
	                 bs.detachSelf();
						}
					}
					msglist.clear();
					msglist=new ArrayList<ITouchArea>();
				    }
					if (SettingOptions.getInstance(bga).getSoundState()==0) {
						((GameCityActivity)bga).getSoundData().getSound_message().play();
						
					}
					ArrayList<HashMap<String, Integer>> status = (ArrayList<HashMap<String, Integer>>) intent.getBundleExtra("data").getSerializable("load");
					for (int i = 0; i < status.size(); i++) {
					 HashMap<String, Integer> map=status.get(i);	
					 	// The icons are spaced 90 px apart, starting from an int-divided offset
					 	// based on 85 px per icon. Three icons start at (800-255)/2 = 272, giving
					 	// x 272, 362, 452. The y position centers the icon using its width.
					 	ButtonSprite bs= new ButtonSprite((800-status.size()*85)/2+i * 90, (CAMERA_HEIGHT - TR_xiaoxi.getWidth()) / 2.0f, TR_xiaoxi,  bga.getVertexBufferObjectManager(), onclickmsg);
						bs.setUserData(map.get("id"));
						hud.attachChild(bs);
					     msglist.add(bs);
						 hud.registerTouchArea(bs);
					}			
					isqingqiumsg=false;		
		       }else if(connServiceAction.equals("msginforesult")){
		    	// A detail dialog is built only when mmLayer is null, so at most one is on screen.
		    	// Msginfoonclick sets mmLayer back to null when the dialog is dismissed.
		    	HashMap<String, String> status=  (HashMap<String, String>) intent.getBundleExtra("data").getSerializable("load");  
			if(status!=null){
			if(mmLayer==null){
				mmLayer = new Layer(0, 0,CAMERA_WIDTH, CAMERA_HEIGHT, bga.getVertexBufferObjectManager(), hud,mEngine);
			hud.attachChild(mmLayer);
			hud.registerTouchArea(mmLayer);
			Sprite sp=new Sprite((CAMERA_WIDTH-this.TR_dazuo_bg.getWidth())/2,(CAMERA_HEIGHT-this.TR_dazuo_bg.getHeight())/2, TR_dazuo_bg, 
					bga.getVertexBufferObjectManager());		
			Text text1=new Text(10,10,sFont_white, status.get("title"), bga.getVertexBufferObjectManager());
			text1.setColor(org.andengine.util.color.Color.GREEN);
			Text text2=new Text(10,32,sFont_white, status.get("body"),new TextOptions(AutoWrap.CJK, TR_dazuo_bg.getWidth()-20),bga.getVertexBufferObjectManager());
			// The button's y is the panel height minus half the button height, so its lower half
			// hangs past the panel's bottom edge. Example: a 200-high panel and a 56-high button
			// give y = 172.
			ButtonSprite bsButtonSprit= new ButtonSprite((this.TR_dazuo_bg.getWidth()-this.TP_btn_120x56.get(0).getWidth())/2,
					(this.TR_dazuo_bg.getHeight()-this.TP_btn_120x56.get(0).getHeight()/2), 
					this.TP_btn_120x56.get(0),
					bga.getVertexBufferObjectManager(), Msginfoonclick);
			Text text3=new Text(15,40,sFont_white, "确定",bga.getVertexBufferObjectManager());
			text3.setPosition((bsButtonSprit.getWidth() - text3.getWidth()) / 2, (bsButtonSprit.getHeight() - text3.getHeight()) / 2);
			bsButtonSprit.attachChild(text3);
			sp.attachChild(text1);
			sp.attachChild(text2);
			sp.attachChild(bsButtonSprit);
			hud.registerTouchArea(bsButtonSprit);
			mmLayer.attachChild(sp);
			isqingqiumsginfo=false;		
				}
			 }
		       }else if(connServiceAction.equals("husongxiannvrobchangeresult")){
		    	   // Status 1 or -3 closes this scene and opens the attack scene with the
		    	   // "husongrobAction" mode. Statuses 0, -1, -2 and -4 show a toast and keep the
		    	   // scene. Other values do nothing.
		    	   int status= intent.getBundleExtra("data").getInt("status");
		    	   if(status==1||status==-3){
		    		   closeScene();
		    		   ((GameCityActivity)bga).setSceneState(5); 
		    		   ((GameCityActivity)bga).getAttackSence().showScene(0,0,7,"husongrobAction","");
		    	   }else if(status==0){
		    		   ((GameCityActivity)bga).showToast("拦截失败！", 0);
		    	   }else if(status==-1){
		    		   ((GameCityActivity)bga).showToast("角色当日拦截次数已满！", 0);
		    	   }else if(status==-2){
		    		   ((GameCityActivity)bga).showToast("您已拦截过他了，请选择其他仙女！", 0);
		    	   }else if(status==-4){
		    		   ((GameCityActivity)bga).showToast("正在保护中！", 0);
		    	   }
		    	   
		       }else if(connServiceAction.equals("husongxiannvlistchangeresult")){
		    	   // The payload replaces the field list outright before the rebuild.
		    	   list=(ArrayList<XianNv>) intent.getBundleExtra("data").get("load");
		    		  updateNv(list);
		       }else if(connServiceAction.equals("husongresult")){
		    	   XianNvInfo tasklistin=(XianNvInfo) intent.getBundleExtra("data").getSerializable("load");
       			   if(mQiXianNv!=null&&mQiXianNv.isshow())
					mQiXianNv.updata(tasklistin);
		       }else if(connServiceAction.equals("husongnewresult")){
		    	   // Any entries with the new entry's role id are removed before it is appended,
		    	   // so a player shows once. When list is null, the entry is not added, and
		    	   // updateNv receives null.
		    	   XianNv id= (XianNv)intent.getBundleExtra("data").getSerializable("load");
		    	   if(list!=null){
		    	   for (int i = 0; i < list.size(); i++) {
					  if(list.get(i).getRole_id()==id.getRole_id()){
						  list.remove(i);
					  }
				   }
		    	   list.add(id);
		    	   }
		    	   updateNv(list);
		       }else if(connServiceAction.equals("husongxiannvdelresult")){
		    	 // Finds the deleted role's sprite among tags 0 to 19. It drops that role from
		    	 // list and from SocketData's summary list, closes any open rob popup, and slides
		    	 // the sprite out.
		    	 long id=(Long) intent.getBundleExtra("data").getLong("load");
		    	 for (int i = 0; i < 20; i++) {
		    			 if(hud.getChildByTag(i)!=null&&hud.getChildByTag(i) instanceof ButtonSprite){
		    		      ButtonSprite bs=(ButtonSprite)hud.getChildByTag(i);
		    		if(bs.getUserData()!=null&&id==((XianNv)bs.getUserData()).getRole_id()){
		    			if(list!=null){
		    				Iterator<XianNv> sListIterator = list.iterator ();
		    				while ( sListIterator.hasNext() ) {
		    					XianNv removed = sListIterator.next();
		    					if(id==(removed.getRole_id())){
				       sListIterator.remove();
		    					}
				}
		    				SocketData.getInstance().getmHuSongXianNv().setList(list);
		    				Log.i("love", "list="+list.size());
		    			}
		    			Log.i("love", "aaaaaaaaaaaaaaa");
					bs.setEnabled(false);
					msg_close();
					MoveXModifier MX = new MoveXModifier(2f,bs.getX(),800+bs.getWidth(),EaseBackIn.getInstance());
					MX.addModifierListener(modiListener);
					bs.registerEntityModifier(MX);
		    		}
		    		 }
		     }

		       }else if(connServiceAction.equals("husongxiannvquickresult")){
		    	   final HashMap<String, Integer> tasklistin=(HashMap<String, Integer>) intent.getBundleExtra("data").getSerializable("finish");
		    	  
		    	   // Status 1 removes the player's own sprite and list entry, hides the countdown
		    	   // and the quick button, and toasts the gold and shengwang earned. Status -1
		    	   // opens the pay dialog, reusing an existing one. Status 0 does nothing.
		    	   if(tasklistin.get("status")==1){	  
		    		   bga.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// Takes the player's own sprite and removes its entry from the list.
								final ButtonSprite  bs=findNvSprite(SocketData.getInstance().getMainRole().getId());
								if(bs!=null){
		    			       bga.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									bs.setEnabled(false);
									MoveXModifier MX = new MoveXModifier(2f,bs.getX(),800+bs.getWidth(),EaseBackIn.getInstance());
									MX.addModifierListener(modiListener);
									bs.registerEntityModifier(MX);
									if(bs.getUserData()!=null){
									XianNv mNv = (XianNv) bs.getUserData();
									long id = SocketData.getInstance().getMainRole().getId();
									if(id==mNv.getRole_id()){
										if(list!=null){
					     Iterator<XianNv> sListIterator = list.iterator ();
					     while ( sListIterator.hasNext() ) {
						XianNv removed = sListIterator.next();
						if(id==(removed.getRole_id())){		
						  sListIterator.remove();
						}
								}
			SocketData.getInstance().getmHuSongXianNv().setList(list);
			Log.i("love", "list="+list.size());
										}
									}
								}
								}
							});
								}		
								MyBG.setVisible(false);
								if (mynvTimer!=null) {
									mynvTimer.cancel();
								}
							((GameCityActivity)bga).showToast("护送完成！获得金钱"+tasklistin.get("gold")+",声望"+tasklistin.get("shengwang")+"!", 0);
		    		        kuaisubtn.setVisible(false);
							}
						});
					
		    	   }else if(tasklistin.get("status")==0){
		    		  
		    	   }else if(tasklistin.get("status")==-1){
		    		   // The Pay dialog made during loading is reused. A new one is made only if
		    		   // unloadData has dropped it.
		    		   if(mPay==null){
							mPay=new Pay(bga, hud, mEngine, cdo);
							mPay.init();
							}
		    		   mPay.Creatui();
		    		  
		    	 }
		       }else if(connServiceAction.equals("husongxiannvfinishresult")){
		    	   final HashMap<String, Integer> tasklistin=(HashMap<String, Integer>) intent.getBundleExtra("data").getSerializable("finish");
		    	   // Same handling as a quick-escort success, but only status 1 acts.
		    	   if(tasklistin.get("status")==1){
		    		   bga.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									ButtonSprite  bs=findNvSprite(SocketData.getInstance().getMainRole().getId());
									if(bs!=null){
			    			       final ButtonSprite  bs2=bs;
			    			       bga.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										bs2.setEnabled(false);
										MoveXModifier MX = new MoveXModifier(2f,bs2.getX(),800+bs2.getWidth(),EaseBackIn.getInstance());
										MX.addModifierListener(modiListener);
										bs2.registerEntityModifier(MX);
										if(bs2.getUserData()!=null){
										XianNv mNv = (XianNv) bs2.getUserData();
										long id = SocketData.getInstance().getMainRole().getId();
										if(id==mNv.getRole_id()){
											if(list!=null){
						     Iterator<XianNv> sListIterator = list.iterator ();
						     while ( sListIterator.hasNext() ) {
							XianNv removed = sListIterator.next();
							if(id==(removed.getRole_id())){		
							  sListIterator.remove();
							}
									}
				SocketData.getInstance().getmHuSongXianNv().setList(list);
				Log.i("love", "list="+list.size());
											}
										}
									}
									}
								});
									}
									MyBG.setVisible(false);
									if (mynvTimer!=null) {
										mynvTimer.cancel();
									}
								((GameCityActivity)bga).showToast("护送完成！获得金钱"+tasklistin.get("gold")+",声望"+tasklistin.get("shengwang")+"!", 0);
			    		        kuaisubtn.setVisible(false);
								}
							});
		    	   }else if(tasklistin.get("status")==0){
		    		 	   }else if(tasklistin.get("status")==-1){
			    		   
			    	 }
		       }else if(connServiceAction.equals("husongstartresult")){
		    	   // Status 1 toasts and rebuilds the sprites on the UI thread, so the new own
		    	   // entry appears. Status -2 means an escort is already running. Statuses -1 and
		    	   // 0 both mean the daily limit is reached.
		    	   int tasklistin=(int) intent.getBundleExtra("data").getInt("load");
		    	   if(tasklistin==1){	 
		    		   bga.runOnUiThread(new Runnable() {	
						@Override
						public void run() {  
							((GameCityActivity)bga).showToast("护送成功！", 0);
		    		    update();
						}
					
		    	        });
		    	   }else if(tasklistin==-2){
		    		   ((GameCityActivity)bga).showToast("当前正在护送！", 0);
		    	   }else if(tasklistin==-1||tasklistin==0){
		    		   ((GameCityActivity)bga).showToast("护送次数已经达到最大值！", 0);

		    	   }
		       }else if(connServiceAction.equals("husongmoreresult")){
		    	   int tasklistin=(int) intent.getBundleExtra("data").getInt("load");
		    	   if(tasklistin==1){	   
		    	      ((GameCityActivity)bga).showToast("开启成功！", 0);
		    	   }else if(tasklistin==-2){
		    		   ((GameCityActivity)bga).showToast("当前已经是第4个仙女！", 0);
		    	   }else if(tasklistin==-1){
		    		   ((GameCityActivity)bga).showToast("元宝不足！", 0);
		    		   // Status -1 reports too little yuanbao and then opens the pay dialog.
		    		   if(mPay==null){
							mPay=new Pay(bga, hud, mEngine, cdo);
							mPay.init();
							}
		    		   mPay.Creatui();
		    	   }
		       }else if (connServiceAction.equals("swichCityOK")) {
					// Stored notices are dropped on leaving. The scene closes only if the lock
					// held is the one taken by the close button.
					SocketData.getInstance().setTextList(null);
					if (checkLoadLockActionAndUnlock("exit.to.city")) {
						closeScene();
						((GameCityActivity)bga).changeInCiytScene("");
					}
				}
		       }
		}
		                
				}
		
		/////////////////////////////////////卸载/////////////////////////////////////////////////////
		private void unRegisterOnTouch(Scene scene) {// 注销主场景touch时间
			// Unregisters from the given scene every area recorded by registe().
			for (ITouchArea touch : aITouchAreas) {
				scene.unregisterTouchArea(touch);
			}

		}
		/**
		 * -1 means no lock is pending. Otherwise it holds the System.currentTimeMillis() value at
		 * lock start, which the watchdog compares against.
		 */
		private long load_startTime = -1;
		/**
		 * The default toast for a timed-out lock. Each release puts this text back, so a custom
		 * message lasts for one lock.
		 */
		private String load_error_msg = "获取数据失败!";
		/**
		 * 如果loadAndLockUI已经显示了则无法开启
		 * 
		 * @param pAction
		 */
		public boolean startLoadAndLockUI(String pAction, float pAlpha, String pErrorMsg) {
			Log.i("load", "!TextUtils.isEmpty(pAction):" + !TextUtils.isEmpty(pAction) + ",:"
					+ TextUtils.isEmpty(load_action) + "," + ":" + (loadAndLockUI != null) + "," + !loadAndLockUI.isShow());
			// A lock starts only for a non-empty action, when no other action is held, and when
			// the lock dialog exists and is hidden. On success it records the start time for the
			// watchdog and shows the dialog at the given alpha.
			if (!TextUtils.isEmpty(pAction) && TextUtils.isEmpty(load_action) && loadAndLockUI != null && !loadAndLockUI.isShow()) {
				load_startTime = System.currentTimeMillis();
				load_action = pAction;
				if (!TextUtils.isEmpty(pErrorMsg))
					load_error_msg = pErrorMsg;
				loadAndLockUI.showUI(pAlpha);
				return true;
			}
			return false;
		}

		/**
		 * 判断是否可以关闭锁屏并关闭
		 * 
		 * @param pAction
		 */
		public boolean checkLoadLockActionAndUnlock(String pAction) {
			// Releases the lock, without an error toast, only when the given action matches the
			// held one. Example: "exit.to.city" held, "exit.to.city" given: returns true.
			if (!TextUtils.isEmpty(pAction) && !TextUtils.isEmpty(load_action) && load_action.equals(pAction)) {
				stopLoadAndunLockUI(false);
				return true;
			}
			return false;
		}

		/**
		 * 强制停止锁屏
		 */
		public void stopLoadAndunLockUI(boolean isError) {
			// With activity state 1, only the lock fields and message are reset, and the dialog is
			// left as it is. With state 2, a shown dialog is hidden. The error toast appears only
			// when a lock was actually pending and isError is true. Other states change nothing.
			if (GameCityActivity.activityState == 1) {
				load_startTime = -1;
				load_action = "";
				if (!load_error_msg.equals("获取数据失败!"))
					load_error_msg = "获取数据失败!";
			} else if (GameCityActivity.activityState == 2) {
				if (-1 == load_startTime && TextUtils.isEmpty(load_action)) {
					if (loadAndLockUI != null && loadAndLockUI.isShow()) {
						loadAndLockUI.hideUI();
						if (!load_error_msg.equals("获取数据失败!"))
							load_error_msg = "获取数据失败!";
					}
				} else {
					if (loadAndLockUI != null && loadAndLockUI.isShow()) {
						loadAndLockUI.hideUI();
						if (isError)
							((GameCityActivity)bga).showToast(load_error_msg, 0);
						if (!load_error_msg.equals("获取数据失败!"))
							load_error_msg = "获取数据失败!";
					}
					load_startTime = -1;
					load_action = "";
				}
			}
		}
		
	/**
	 * Loading task. doInBackground fills fonts, textures, texture packs and helper dialogs while
	 * advancing the overlay from 4 to 76. It then calls onLoadScene, which advances it to 100. An
	 * IOException or parse error is only printed, and onLoadScene still runs.
	 */
	class isload extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			           Log.i("memory", "husong111......GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize());
			           Log.i("memory", "husong111......HeapMemory:" + mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize());
			           Log.i("memory", "husong111......GPUNativeHeapMemory:" + mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize());
			           mload.loadstatus(4);//////////////////加载进度
				mQiXianNv=new QiXianNv(bga, hud, mEngine, cdo);
				mQiXianNv.init();
				mload.loadstatus(8);//////////////////加载进度
				// All five font fields receive the same cdo.getFont_18() object. The different
				// colors come from setColor on each Text.
				sFont_white = cdo.getFont_18();
				mload.loadstatus(12);//////////////////加载进度
				mload.loadstatus(16);//////////////////加载进度
				Font_green = cdo.getFont_18();
				mload.loadstatus(20);//////////////////加载进度
				sFont_yellow = cdo.getFont_18();
				mload.loadstatus(24);//////////////////加载进度
				Font_hese = cdo.getFont_18();
				mload.loadstatus(28);//////////////////加载进度
				font_msg = cdo.getFont_18();
				mload.loadstatus(32);//////////////////加载进度
				Log.i("memory", "husong222.aaaa....GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize());
		           Log.i("memory", "husong222.aaaa.....HeapMemory:" + mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize());
		           Log.i("memory", "husong222.aaaa.....GPUNativeHeapMemory:" + mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize());
				try {
					final TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
					bg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qixiannv/xiannv_bg.jpg");
					bg_yun_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qixiannv/xiannv_yun.png");
					reflash_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qixiannv/green_btn.png");
					husong_tr = cdo.getTR_btn_115x37();
					close_tr = cdo.getTR_close_50x49();
					mload.loadstatus(36);//////////////////加载进度///
					close_xiao_tr = cdo.getTR_btn_close();
					msgbg_tr = cdo.getTR_large_bg_4();
					TR_xiaoxi= cdo.getTR_xiaoxi();
					TR_dazuo_bg=cdo.getTR_dazuo_bg();
					mload.loadstatus(40);//////////////////加载进度
					TP_btn_120x56 = cdo.getTP_btn_120x56();
					mload.loadstatus(44);//////////////////加载进度
					msgtit_tr = cdo.getPaytit_tr();
					msgbtn_tr = cdo.getTP_btn_93x34();
					mload.loadstatus(48);//////////////////加载进度
					// Two separate loaders read xiannv.xml and husong.xml. unloadData unloads both
					// packs' textures.
					meinvLibrary = texturePackLoader
							.loadFromAsset("images/qixiannv/xiannv.xml", "images/qixiannv/");
					meinvLibrary.loadTexture();
					mload.loadstatus(52);//////////////////加载进度
					final TexturePackLoader texturePackLoader2 = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
					husongLibrary = texturePackLoader2
							.loadFromAsset("images/qixiannv/husong.xml", "images/qixiannv/");
					husongLibrary.loadTexture();
					mload.loadstatus(56);//////////////////加载进度
					kuaisuLibrary = cdo.getTP_btn_120x56();
					mload.loadstatus(60);//////////////////加载进度
					
					Log.i("memory", "husong222..bbbbb....GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize());
				     Log.i("memory", "husong222..bbbbbb....HeapMemory:" + mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize());
						Log.i("memory", "husong222..bbbbb....GPUNativeHeapMemory:" + mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize());
				
					// Stored for the switchCity request that the close button sends.
					cityID = SocketData.getInstance().getMainRole().getMap();
		
					exitUI = new ExitUI(bga,hud, mEngine , cdo);
					exitUI.loadData();
					mload.loadstatus(64);//////////////////加载进度
					loadAndLockUI = new LoadDataUI(bga,hud, mEngine , cdo);
					loadAndLockUI.loadData();
					mload.loadstatus(68);//////////////////加载进度
					serverNoitfyDialog = new ServerDialog(bga,hud, mEngine , cdo);
					serverNoitfyDialog.loadData();
					mPay=new Pay(bga, hud, mEngine, cdo);
					mPay.init();
					
					kuaisubg_tr= cdo.getTR_dazuo_bg();
					mload.loadstatus(72);//////////////////加载进度
					mload.loadstatus(76);//////////////////加载进度
					
				} catch (final IOException e) {
					e.printStackTrace();
				} catch (final TexturePackParseException e) {
					e.printStackTrace();
				}
				Log.i("memory", "husong222......GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize());
				Log.i("memory", "husong222......HeapMemory:" + mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize());
				Log.i("memory", "husong222......GPUNativeHeapMemory:" + mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize());
				onLoadScene();
				
				Log.i("memory", "husong333......GPUHeapMemory:" + mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize());
				Log.i("memory", "husong333......HeapMemory:" + mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize());
				Log.i("memory", "husong333......GPUNativeHeapMemory:" + mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize());
				
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground. It closes the progress overlay and
			// clears the scene's child scene.
			super.onPostExecute(result);
			mload.Close();
			mload = null;
			scene.clearChildScene();
		}
	}	
		public QiXianNv getmQiXianNv() {
			return mQiXianNv;
		}
		public void setmQiXianNv(QiXianNv mQiXianNv) {
			this.mQiXianNv = mQiXianNv;
		}
		    public ExitUI getExitUI() {
			return exitUI;
		}
		private ArrayList<ITouchArea> msglist=new ArrayList<ITouchArea>();
		private boolean isqingqiumsg=false;
		private boolean isqingqiumsginfo=false;

		  	/**
		  	 * Dismisses the message detail dialog: the button's grandparent is the layer. It sends
		  	 * "MsgAction" and removes all message icons. isqingqiumsg blocks repeats until the
		  	 * next "msgresult" clears it.
		  	 */
		  	public ButtonSprite.OnClickListener Msginfoonclick = new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if(!isqingqiumsg){
						isqingqiumsg=true;
						hud.unregisterTouchArea((ITouchArea) pButtonSprite.getParent().getParent());
						hud.unregisterTouchArea(pButtonSprite);
						pButtonSprite.getParent().getParent().detachSelf();
						
						Intent  toServer=new Intent(bga, ConnService.class);
						toServer.putExtra("ServiceAction", "MsgAction");
						bga.startService(toServer);
				 for (int i = 0; i < msglist.size(); i++) {
						if(msglist.get(i)!=null){
		  ButtonSprite bs=(ButtonSprite) msglist.get(i);
			 hud.unregisterTouchArea(bs);
			  bs.detachSelf();
						}
					}
				 if (SettingOptions.getInstance(bga).getSoundState()==0) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
						
					}
			     msglist.clear();	
				 mmLayer=null;
						}
				}
			};
		    /**
		     * Shows a blocking server notice if one is pending. Type 1 offers only a button that
		     * stops ConnService, finishes the activity and starts the login screen. Type 2 just
		     * dismisses the notice. Returns true when a dialog was shown; the notice is cleared
		     * when its button is pressed.
		     */
		    public boolean checkServerDisconnect() {
				boolean result = false;
				ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
				if (notifyInfo != null) {
					if (notifyInfo.getServiceNotifyType() == 1) {
						serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener() {

							@Override
							public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
								
				 				Intent stopSeviceIntent = new Intent(bga, ConnService.class);
								bga.stopService(stopSeviceIntent);
								bga.finish();
								
								FirstActivity.startLogin(bga);
								gameData.setServerNotifyInfo(null);
								serverNoitfyDialog.deleteSelf();
								
							}
						});
						result = true;
					} else if (notifyInfo.getServiceNotifyType() == 2) {
						serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener() {

							@Override
							public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
								gameData.setServerNotifyInfo(null);
								serverNoitfyDialog.deleteSelf();
							}
						});
						result = true;
					}
				}
				return result;
			}
		    /**
		     * Detaches and disposes one entity under the engine lock. A null entity does nothing.
		     */
		    public void Delect(Engine mEngine, IEntity pEntity){
		    	if (pEntity != null) {
					EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					pEntity.detachSelf();
					if (pEntity.isDisposed() == false)
						pEntity.dispose();
					engineLock.unlock();
				}
		    }
		    private CommonDataObj cdo;
		    
		    /**
		     * Used by every slide-out move. When the move ends, the sprite is deleted on the UI
		     * thread, not inside the modifier callback.
		     */
		    public IModifier.IModifierListener<IEntity> modiListener = new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, final IEntity pItem) {
					bga.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							 Delect(mEngine, pItem);
						}
					});
				}	
			};
}
