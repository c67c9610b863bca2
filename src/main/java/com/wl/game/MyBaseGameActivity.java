/*
 * Base AndEngine activity for game screens: it fixes an 800x480 landscape camera stretched to fill
 * the display and keeps the screen awake. While the activity is started, it listens for broadcasts
 * from the connection service. onStart registers the receiver and onStop unregisters it, so
 * messages are only heard between those two callbacks. Pressing back stops ConnService before the
 * key goes to normal handling. showToast lets any thread show a message by posting it to the UI
 * thread.
 */
package com.wl.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.wl.constants.GameConstant;
import com.wl.game.socketConn.ConnService;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * 游戏基础activity：横屏800x480，按返回键时停止连接服务
 */
public class MyBaseGameActivity extends SimpleBaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * 监听连接服务发过来的广播
	 */
	private BroadcastReceiver acitonReceiver = new BroadcastReceiver() {		
		@Override
		public void onReceive(Context context, Intent intent) {
			// The service reports its status in the connServiceAction extra; a missing or empty
			// value is ignored.
			String connServiceAction = intent.getStringExtra("connServiceAction");
			if (!TextUtils.isEmpty(connServiceAction)) {
				if (connServiceAction.equals("LogionOK")) {
					//处理连接服务器成功后的事件
				}
			}
			}
	};
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera covers the fixed 800x480 design area; FillResolutionPolicy stretches it over
		// the whole display, so the aspect ratio can differ from the screen's.
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);		//摄像机
		
		EngineOptions mEngineOptions  = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), mCamera);
		
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		
		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {
	}

	@Override
	protected Scene onCreateScene() {
		return null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent connServiceIntent = new Intent(this,ConnService.class);
			// Stopping the service here ties the server connection to this activity; the key event
			// is still passed to super afterwards.
			stopService(connServiceIntent);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter connIntentFilter =  new IntentFilter(GameConstant.CONNSERVICE_SEND_BORADCAST_ACTION);
		registerReceiver(acitonReceiver,connIntentFilter);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Must stay paired with the registration in onStart, because unregistering a receiver that
		// is not registered throws; keeping both in the start/stop callbacks keeps the receiver's
		// lifetime matched.
		unregisterReceiver(acitonReceiver);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================

	void showToast(final String theMsg)
	{
		// A Toast must be created on the UI thread, so the call is posted there and showToast can
		// be called from engine threads.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(MyBaseGameActivity.this, theMsg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
