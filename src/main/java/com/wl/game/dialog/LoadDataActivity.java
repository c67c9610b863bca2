/*
 * Shows a loading screen while a background thread performs the action named by the launching
 * intent's "dataAction" extra: fetching the server list or logging in. The thread waits on
 * mLoadLock until onCreateResources has created the Load object, then reports progress through it
 * and makes the network calls. A login reply can open a download screen for a forced update, or
 * store a session id and pass saved server details on; a server list reply opens the server list
 * screen and closes this one. Failures end in a toast posted to the UI thread, and a receiver
 * registered between onStart and onStop shows toasts broadcast by the connection service.
 */
package com.wl.game.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalrevo.fengshenlu.R;
import com.wl.game.data.RequestData;
import com.wl.game.data.ServerInfo;
import com.wl.game.loadpage.Load;
import com.wl.game.severlist.ServerListFirstAcitivity;
import com.wl.game.socketConn.ConnService;
import com.wl.util.AppUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.download.DownLoadActivity;

public class LoadDataActivity extends SimpleBaseGameActivity
{
	private static final String Tag = "LoadDataActivity";
	private final String ACTION_STR_SERVERLIST = "getServerList"; // 请求区服列表Key
	private final String ACTION_STR_LOGIN = "userLoginGame"; // 登陆游戏
	private BoundCamera mCamera;
	Scene scene = new Scene();
	
	Load mload;
	/**
	 * Guards the handoff of mload from onCreateResources to the worker thread.
	 */
	private final Object mLoadLock = new Object();
	private static final int CAMERA_WIDTH = 800, CAMERA_HEIGHT = 480;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
	
	private void doAction(final String theAction, Intent intent)
	{
		// Started from onCreateEngineOptions, before resources exist, so the thread must wait for
		// mload.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
					synchronized (mLoadLock)
					{
						// Checking mload before waiting covers a notifyAll that already happened;
						// the loop also absorbs spurious wakeups.
						while (mload == null)
						{
							mLoadLock.wait();
						}
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				
				// A non-null action matching neither constant does nothing.
				if (theAction.equals(ACTION_STR_SERVERLIST))
				{
					mload.loadstatus(10);
					
					// Null means no saved server details are passed on.
					getServerList(null);
				}
				else if (theAction.equals(ACTION_STR_LOGIN))
				{
					loginGame();
				}
				
			}
		}).start();
	}
	
	protected void loginGame()
	{
		try
		{
			AppUtil.getInstance();
			String res = RequestData.loginGame(LoadDataActivity.this, AppUtil.getVersionCode(LoadDataActivity.this));
			
			Log.i("test", "res:" + (res != null ? "received" : "null"));
			if (res != null)
			{
				JSONObject json = new JSONObject(res);
				// A missing "success" or "force" key throws JSONException and ends in the toast
				// below.
				String status = json.getString("success");
				
				int force = json.getInt("force");
				// With force 1 and a non-empty url the download screen opens and the method
				// returns; with an empty url the status branch is skipped and the toast is shown.
				if (force == 1)
				{// 更新版本
					String url = json.getString("url");
					String note = json.getString("note");
					
					if (!TextUtils.isEmpty(url))
					{
						detectionVersion(url, note);
						return;
					}
				}
				else if (status.equals("1"))
				{// 自动进入游戏
					String url = json.getString("addr");
					String port = json.getString("port");
					String sessionID = json.getString("session_id");
					
					// Saved synchronously with commit under "gm_sessionid" in the "userLoginInfo"
					// preferences.
					if (!TextUtils.isEmpty(sessionID))
					{
						SharedPreferences myPreferences = getSharedPreferences("userLoginInfo", MODE_PRIVATE);
						SharedPreferences.Editor myEditor = myPreferences.edit();
						myEditor.putString("gm_sessionid", sessionID);
						myEditor.commit();
					}
					
					// Without an address or port, the plain server list is fetched.
					if (TextUtils.isEmpty(url) || TextUtils.isEmpty(port))
					{
						getServerList(null);
					}
					else
					{
						Log.i("test", "二次登录，自动进入游戏");
						
						String sid = json.getString("sid");
						String name = json.getString("name");
						
						// The server named in the reply is handed to getServerList, which forwards
						// it as the "ServerInfo" extra.
						ServerInfo serverInfo = new ServerInfo();
						serverInfo.setAddr(url);
						serverInfo.setPort(Integer.parseInt(port));
						serverInfo.setId(Integer.parseInt(sid));
						serverInfo.setName(name);
						
						getServerList(serverInfo);
					}
					
					// getServerList shows its own toast on failure, so returning here avoids a
					// second one.
					return;
				}
			}
		}
		catch (SocketTimeoutException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// Reached for a null reply, a status other than "1" without a forced update, a forced
		// update with no url, or a caught exception.
		showToast("网络繁忙,请重新登陆!");
	}
	
	public void detectionVersion(String path, String content)
	{
		Intent intent = new Intent(this, DownLoadActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("content", content);
		startActivity(intent);
	}
	
	protected void getServerList(ServerInfo serverInfo)
	{
		try
		{
			// Progress moves to 70 before the request and to 100 just before the next screen
			// starts.
			mload.loadstatus(70);
			
			String res = RequestData.getServerList();
			
			// A null response or a network error leaves this screen open and shows a toast.
			if (res != null)
			{
				Intent toGame = new Intent(LoadDataActivity.this, ServerListFirstAcitivity.class);
				toGame.putExtra("serverList", res);
				toGame.putExtra("ServerInfo", serverInfo);
				
				mload.loadstatus(100);
				
				startActivity(toGame);
				
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				// Finishing removes the loading screen once the server list screen is launched.
				finish();
				return;
			}
		}
		catch (SocketTimeoutException e)
		{
			Log.i(Tag, "TimeOut");
			e.printStackTrace();
		}
		catch (IOException e)
		{
			Log.i(Tag, "IOException");
			e.printStackTrace();
		}
		
		showToast("网络繁忙,请重新登陆!");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back stops the connection service, then default handling continues.
			Intent stopSeviceIntent = new Intent(this, ConnService.class);
			stopService(stopSeviceIntent);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private BroadcastReceiver acitonReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String connServiceAction = intent.getStringExtra("connServiceAction");
			// Only "toastMsg" messages are handled; their text is read from "msg" in the "data"
			// bundle.
			if (!TextUtils.isEmpty(connServiceAction) && connServiceAction.equals("toastMsg"))
			{
				Bundle bundle = intent.getBundleExtra("data");
				String msg = bundle.getString("msg");
				
				showToast(msg);
			}
		}
	};
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		Log.i("test", "start........load.....");
		IntentFilter filter = new IntentFilter("com.jalrevo.fengshenluconnSevice.send.broadcast.action");
		// Paired with the unregister in onStop, so messages arrive only while the activity is
		// started.
		registerReceiver(acitonReceiver, filter);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		unregisterReceiver(acitonReceiver);
	}
	
	void showToast(final String theMsg)
	{
		// Posted to the UI thread because the worker thread calls this.
		LoadDataActivity.this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(LoadDataActivity.this, theMsg, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		Intent intent = getIntent();
		String theAction = intent.getStringExtra("dataAction");
		doAction(theAction, intent);
		
		this.mCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Fixed landscape 800x480 camera, filled to the screen, with the screen kept on.
		EngineOptions mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return mEngineOptions;
	}
	
	@Override
	protected void onCreateResources()
	{
		/*
		 * 加载游戏资源
		 */
		synchronized (mLoadLock)
		{
			mload = new Load(this, scene, null, mEngine, false);
			// Wakes the worker thread waiting in doAction.
			mLoadLock.notifyAll();
		}
	}
	
	@Override
	protected Scene onCreateScene()
	{
		/*
		 * 创建加载界面
		 */
		mload.CreateUI(false);
		
		return scene;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
}
