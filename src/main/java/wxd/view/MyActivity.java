/*
 * Base for the tabbed screens. On create it opens two preference files and caches the decrypted
 * stored user name and password. getMU/getMP return the cached values, and setMU/setMP re-read
 * them. It provides the loading dialog, toasts, tab switching and a login check before the
 * user-settings and message tabs. Between onResume and onPause it listens for message-count
 * broadcasts and refreshes the count badge, the notice text and the main tab icon. Subclasses must
 * bind rb, rb_main, tv_msgCount, tv_bottom_msg and layout before onResume for those updates to
 * reach the screen.
 */
package wxd.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import wxd.message.MessageMainActivity;
import wxd.message.MsgDatabaseUtil;
import wxd.message.MyMessageService;
import wxd.util.Conet;
import wxd.util.ParseData;
import wxd.util.util;

/**
 * 所有界面Activity的基类
 * 
 */
public class MyActivity extends Activity {
	private String accountName;
	private String accountPassword;
	public SharedPreferences pfUser;
	public SharedPreferences.Editor pfUserEditor;
	public SharedPreferences pfData;
	public SharedPreferences.Editor pfDataEditor;
	/**
	 * Null until createMDialog runs. dissMDialog and subclasses' show() calls need it created
	 * first.
	 */
	public Dialog mdialog;
	/**
	 * The view whose background setBG replaces. It is assigned by the subclass.
	 */
	public LinearLayout layout;
	/**
	 * rb is the current screen's own tab. Failed tab switches re-check it so the selection springs
	 * back.
	 */
	public RadioButton rb, rb_main;
	public Intent intent;
	public String userName = "";
	public String passWord = "";
	public TextView tv_msgCount;
	public TextView tv_bottom_msg;
	public MsgDatabaseUtil dbUtil;// 数据库工具类
	public boolean messageIsEnable = false;
	/**
	 * When true, onResume gives rb_main Conet.bdrawable in place of Conet.drawable, if that is
	 * set.
	 */
	public boolean isMain = false;// 是否是进入游戏的主界面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pfUser = getSharedPreferences("userInfor.xml", Context.MODE_PRIVATE);
		pfData = getSharedPreferences("loadDate.xml", Context.MODE_PRIVATE);
		pfUserEditor = pfUser.edit();
		pfDataEditor = pfData.edit();
		// Cached here so getMU and getMP return values without decrypting again.
		setMU();
		setMP();
		dbUtil = MsgDatabaseUtil.newDatabaseUtil(this);// 初始化数据库工具类
	}

	/**
	 * 创建一个正在加载数据的dialog
	 */
	public void createMDialog(String msg) {
		mdialog = new ProgressDialog(this);
		((ProgressDialog) mdialog).setMessage(msg);
	}

	/**
	 * 把加载数据的dialog取消
	 */
	public void dissMDialog() {
		if (mdialog.isShowing()) {
			mdialog.dismiss();
		}
	}

	/**
	 * 设置背景图片
	 * 
	 * @param HS
	 *            横屏或是竖屏 0为横，1为竖
	 */
	public void setBG(int HS) {
		util.setBG(HS, layout, this, null);
	}

	/**
	 * Toast的提示方法
	 * 
	 * @param str
	 */
	public void showToask(String str) {
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}

	/**
	 * 进入其他Activity
	 * 
	 * @param cls
	 */
	public void startIntent(Class<?> cls) {
		intent = new Intent(this, cls);
		startActivity(intent);
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);// 移动动画
	}

	/**
	 * 以下五个点击事件都是切换Activity
	 * 
	 * @param view
	 */
	public void MainClick(View view) {
		startIntent(LandingActivity.class);
		finish();
	}

	public void UserSetClick(View view) {
		// Re-reads both credentials from preferences. An empty name or password keeps the user on
		// the current tab.
		if (TextUtils.isEmpty(setMU()) || TextUtils.isEmpty(setMP())) {
			rb.setChecked(true);
			showToask("此功能需登陆后使用,请先登陆");
		} else {
			startIntent(UserSetActivity.class);
			finish();
		}
	}

	public void MessageClick(View view) {
		if (TextUtils.isEmpty(setMU())) {
			rb.setChecked(true);
			showToask("此功能需登陆后使用,请先登陆");
		} else if (2 == MyMessageService.isLogin) {
			startIntent(MessageMainActivity.class);
			finish();
		} else {
			if (1 == MyMessageService.isLogin) {
				rb.setChecked(true);
				showToask("登录中，请稍后...");
			} else {
				rb.setChecked(true);
				Intent service = new Intent(this, MyMessageService.class);
				startService(service);
				showToask("登录中，请稍后...");
			}
		}
	}

	public void PayClick(View view) {
		startIntent(BuyActivity.class);
	}

	public void MoreClick(View view) {
		startIntent(MoreActivity.class);
		finish();
	}

	/**
	 * 重写返回事件，用来停止消息服务
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// 停止消息服务
			Intent service = new Intent(this, MyMessageService.class);
			// Runs on every first Back press in any screen that reaches this method, including
			// MoreActivity when no page is open.
			stopService(service);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 界面回来时注册消息广播，刷新消息数量、公告和顶部按钮
	 */
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(
				"com.jalrevo.sdk.message.activity.action");
		// Must stay paired with the unregister in onPause. Registering on each resume and removing
		// on each pause keeps exactly one registration while visible.
		registerReceiver(myReceiver, filter);
		updateMsgCount();
		if (null != tv_bottom_msg) {
			// Conet.gameInfor must already be set by the splash screen. An isNotice of 0 hides the
			// notice bar, and any other value shows the notice text.
			if (Conet.gameInfor.getIsNotice() == 0) {
				tv_bottom_msg.setVisibility(View.GONE);
			}else{
				tv_bottom_msg.setText(Conet.gameInfor.getNotice()+"");
			}
		}
		if (null != rb_main) {
			// The bundled up-state image is decoded only to size the tab, so a replacement
			// drawable keeps the same width and height.
			Bitmap map = BitmapFactory.decodeResource(getResources(),
					R.drawable.top_include_main_up);
			if (null != Conet.bdrawable && isMain) {
				rb_main.setBackgroundDrawable(Conet.bdrawable);
			} else if (null != Conet.drawable) {
				rb_main.setBackgroundDrawable(Conet.drawable);
			}
			if (null != map) {
				rb_main.setLayoutParams(new RadioGroup.LayoutParams
						(map.getWidth(),map.getHeight()));
			}
		} else {
			// Screens without a main tab call util.getBitMap instead.
			util.getBitMap(this);
		}
		if (rb != null) {
			rb.setChecked(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering a receiver that is not registered throws, so this relies on onResume
		// having run first.
		unregisterReceiver(myReceiver);
	}

	// 监听Service中发送过来的给message服务器的离线消息数量
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getStringExtra("action");

			// Other actions sent on the same filter are ignored.
			if (!TextUtils.isEmpty(action)) {
				if (action
						.equals("service_notice_update_messageCount_to_activity")) {
					updateMsgCount();
				}
			}

		}
	};

	// 刷新离线消息数量的显示
	protected void updateMsgCount() {
		if (null != tv_msgCount) {
			// Counts from 1 to 9 are shown as digits, and anything above as "9+". For example, 12
			// shows "9+", while 0 or a negative count hides the badge.
			int count = dbUtil.getAllOfflineCount();
			if (count > 0 && count < 10) {
				tv_msgCount.setVisibility(View.VISIBLE);
				tv_msgCount.setText("" + count);
			} else if (count > 9) {
				tv_msgCount.setVisibility(View.VISIBLE);
				tv_msgCount.setText("9+");
			} else {
				tv_msgCount.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取用户名和密码，set方法从本地读取并解密
	 * */
	public String getMU() {
		return accountName;
	}

	public String setMU() {
		// Reset first, so a missing entry or a failed decryption leaves an empty name, not a stale
		// one.
		accountName = "";
		String un = pfUser.getString("userName", "");
		if (!TextUtils.isEmpty(un)) {
			try {
				accountName = ParseData.deciphering(un);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return accountName;
	}

	public String getMP() {
		return accountPassword;
	}

	public String setMP() {
		// As with the name, a missing entry or a decryption error leaves an empty password.
		accountPassword = "";
		String pw = pfUser.getString("passWord", "");
		try {
			if (!TextUtils.isEmpty(pw)) {
				accountPassword = ParseData.deciphering(pw);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return accountPassword;
	}
}
