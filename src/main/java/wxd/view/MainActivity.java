/*
 * Splash screen that gathers the platform and game-info data the other screens rely on, then moves
 * on. Startup is a chain of background requests that report back through the handler: platform
 * info, read from preferences or fetched when none is stored, then game info, then init(). init()
 * fills shared settings, starts the notification service and arms a 2-second timer.
 * startNextActivity is reached by that timer or by a tap, and it runs only once, after init has
 * set isResult.
 */
package wxd.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import game.Game;

import java.io.IOException;
import java.util.HashMap;

import wxd.backgroundInfo.NotificationService;
import wxd.biz.FatherBiz;
import wxd.biz.GameInforBiz;
import wxd.message.MyConstants;
import wxd.util.Conet;
import wxd.util.util;

/**
 * 第一个展示页
 * 
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {
	private SharedPreferences pfData;
	private SharedPreferences pfTerraceInfor;
	/**
	 * Read from loadDate.xml. It is 0 until the first successful pass through startNextActivity
	 * stores 1, which routes the first launch to registration and later launches to landing.
	 */
	private int isFirstIndex;
	private Intent intent;
	/**
	 * Set only by init(). It is cleared by the first startNextActivity or by Back, so the timer
	 * and a tap cannot both launch the next screen, and a tap before init does nothing.
	 */
	private Boolean isResult = false;// 当为true时才执行下一步操作
	private AnimationDrawable animation;
	private ImageView iv;
	private GameInforBiz biz;
	/**
	 * A stored value of "0" becomes an empty string before it is sent as pid.
	 */
	private String Terrace_Id = "";// 获取平台id用

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A request result of -1 opens Wi-Fi settings only when util.checkInter(this, false)
			// also reports true. Otherwise what picks the step, and each data step checks that its
			// Conet field was actually filled.
			if (msg.arg1 == -1 && util.checkInter(MainActivity.this, false)) {
				util.startWifiSetting(MainActivity.this);
			} else {
				switch (msg.what) {
				case 0:
					startNextActivity();
					break;
				case 1:// 启动背景动画
					if (null != animation) {
						animation.start();
					}
					break;
				case 2:// 获取平台信息后，再获取游戏资讯
					if (null != Conet.terraceInfor) {
						// Saves the fetched platform info to preferences, so the next start takes
						// the branch in getTerraceInfor that skips the network call.
						util.setXmlTerraceInfor(pfTerraceInfor.edit());
						getGameInformation();
					}
					break;
				case 3:// 获取游戏资讯后初始化
					if (null != Conet.gameInfor) {
						init();
					}
					break;
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		iv = (ImageView) findViewById(R.id.one_iv);
		// 0 selects the landscape background and 1 the portrait one. Any other orientation leaves
		// animation null, which handler case 1 checks.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			animation = util.setBG(0, iv, this);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			animation = util.setBG(1, iv, this);
		}
		setUpView();
	}

	public void setUpView() {
		pfData = getSharedPreferences("loadDate.xml", Context.MODE_PRIVATE);
		pfTerraceInfor = getSharedPreferences("terraceInfor",
				Context.MODE_PRIVATE);
		isFirstIndex = pfData.getInt("isFirstIndex", 0);
		biz = new GameInforBiz();
		getTerraceInfor();
	}

	/**
	 * 获取平台信息，本地没有时从网络获取
	 */
	public void getTerraceInfor() {
		// When this check reports true, only Wi-Fi settings are opened and the chain stops until
		// the activity is started again.
		if (util.checkInter(MainActivity.this, true)) {
			util.startWifiSetting(MainActivity.this);
		} else {
			Conet.terraceInfor = util.getXmlTerraceInfor(pfTerraceInfor);
			// A pid of -1 in the stored info means nothing has been cached yet, so the info is
			// fetched. Otherwise the chain skips straight to the game-info request.
			if (-1 == Conet.terraceInfor.getPid()) {
				Terrace_Id = util.getXmlData(MainActivity.this, "TerraceID");
				if (Terrace_Id.equals("0")) {
					Terrace_Id = "";
				}
				// Fills Conet.imei, which the request below sends.
				util.getImei(pfData, MainActivity.this);
				Conet.qid = util.getXmlData(MainActivity.this, "TuiguangID");
				new Thread() {
					@Override
					public void run() {
						HashMap<String, String> data = new HashMap<String, String>();
						data.put("l", "g");
						data.put("pid", Terrace_Id);
						data.put("gid", Game.gid);
						data.put("qid", Conet.qid);
						data.put("imei", Conet.imei);
						try {
							String strResult = FatherBiz.getString(util
									.SplitJointStr(data), true);
							int result = FatherBiz.getResult(strResult);
							// Conet.terraceInfor is replaced only on result 0, but the result is
							// always posted. On IOException nothing is posted, so the chain goes
							// no further.
							if (result == 0) {
								Conet.terraceInfor = biz
										.getGameTerraceInfor(strResult);
							}
							Message msg = new Message();
							msg.arg1 = result;
							msg.what = 2;
							handler.sendMessage(msg);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}.start();
			} else {
				getGameInformation();
			}
		}
	}

	/**
	 * 设置目录名和消息服务器地址，延时后进入下一页
	 */
	public void init() {
		// The directory name joins the platform's English name with Game.gid.
		Conet.DirName = Conet.terraceInfor.getP_name_english() + Game.gid;
		MyConstants.serverUrl = Conet.terraceInfor.getP_message_url();
		// Both serverUrl and serverHost take the same message URL.
		MyConstants.serverHost = Conet.terraceInfor.getP_message_url();
		MyConstants.serverPort = Conet.terraceInfor.getP_message_port();
		util.init(pfData, MainActivity.this);
		startService(new Intent(this, NotificationService.class));
		// Posts what 0 after 2 s, which reaches startNextActivity. A tap through DoClick can get
		// there sooner.
		new Thread() {
					public void run() {
						try {
							sleep(2000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						handler.sendEmptyMessage(0);
					};
				}.start();
		// Set right after the timer thread starts. The 2-second sleep means it is in place before
		// message 0 is handled.
		isResult = true;
	}

	/**
	 * 获取游戏资讯信息
	 */
	public void getGameInformation() {
		if (util.checkInter(MainActivity.this, false)) {
			util.startWifiSetting(MainActivity.this);
		} else {
			new Thread() {
				@Override
				public void run() {
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("g", "get");
					data.put("gid", Game.gid);
					try {
						String strResult = FatherBiz.getString(util
								.SplitJointStr(data), false);
						int result = FatherBiz.getResult(strResult);
						// Conet.gameInfor is filled only on result 0. Handler case 3 calls init
						// only when it is non-null.
						if (result == 0) {
							Conet.gameInfor = biz
									.getGameInformation(strResult);
						}
						Message msg = new Message();
						msg.arg1 = result;
						msg.what = 3;
						handler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * 开始跳转
	 */
	public void startNextActivity() {
		// 当为true时才执行下一步操作
		if (isResult) {
			// Cleared before launching, so whichever of the timer or a tap comes second does
			// nothing.
			isResult = false;
			if (isFirstIndex == 0) {
				SharedPreferences.Editor pedit = pfData.edit();
				pedit.putInt("isFirstIndex", 1);
				// The flag is committed before leaving, so registration is offered only on the
				// first launch.
				pedit.commit();
				startIntent(RegisterActivity.class);
			} else {
				startIntent(LandingActivity.class);
			}
			// Finished so that Back from the next screen does not return to the splash.
			finish();
		}
	}

	public void startIntent(Class<?> cls) {
		intent = new Intent(MainActivity.this, cls);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * 监听Back键按下事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// Clearing the flag keeps the pending 2-second timer from opening the next screen
			// after the user has backed out.
			isResult = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 触摸屏幕进入下一个Activity
	 * 
	 * @param view
	 */
	public void DoClick(View view) {
		startNextActivity();
	}

	/**
	 * 启动动画
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The animation is started from the handler 200 ms after every resume, not directly in
		// onResume.
		new Thread() {
			public void run() {
				try {
					sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(1);
			}
		}.start();
	}
}
