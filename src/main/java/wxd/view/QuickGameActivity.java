/*
 * An activity for quick registration that either reuses a quick account saved on the device or
 * asks the server for a new one. On creation it reads the quickIndex preference: a positive value
 * loads the enciphered saved username and password, and zero starts a registration request on a
 * background thread. Server replies return to the UI thread through the handler as messages whose
 * what is 0 for registration or 1 for verification of a saved account, and whose arg1 is the
 * result code. Accepted accounts are shown and stored enciphered with quickIndex set to 1, and the
 * message service is then started or told to switch account.
 */
package wxd.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import game.Game;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.biz.FatherBiz;
import wxd.message.MyMessageService;
import wxd.util.Conet;
import wxd.util.Operate;
import wxd.util.ParseData;
import wxd.util.util;

/**
 * 快速注册界面
 * */
public class QuickGameActivity extends MyActivity {

	private LinearLayout second_layout;

	// 昵称及账号密码显示控件
	private TextView tvNickName, tvNick_Name, tvUserName, tvPassWord;

	// 快速注册标志位,大于0表示本地已保存快速注册账号
	private int quickIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_game);
		layout = (LinearLayout) findViewById(R.id.quick_game_layout);
		second_layout = (LinearLayout) findViewById(R.id.quick_game_second_layout);
		// Landscape passes 0 and no second layout to util.setBG, and portrait passes 1 with
		// second_layout; any other orientation sets no background.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			util.setBG(0, layout, this, null);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			util.setBG(1, layout, this, second_layout);
		}
		setUpView();
	}

	/**
	 * 初始化控件
	 */
	public void setUpView() {
		rb = (RadioButton) findViewById(R.id.top_include_main);
		rb_main = (RadioButton) findViewById(R.id.top_include_main);
		isMain = true;
		tv_bottom_msg = (TextView) findViewById(R.id.bottom_include_includemessage_tv);
		tv_msgCount = (TextView) findViewById(R.id.top_include_message_tvNumber);
		tvUserName = (TextView) findViewById(R.id.quick_game_tvUserName);
		tvPassWord = (TextView) findViewById(R.id.quick_game_tvPassWord);

		// The dialog is created here before quickLogin runs, because quickLogin shows mdialog and
		// the handler later dismisses it.
		createMDialog("验证信息..请稍后..");

		if (Conet.userWay == 0) {
			tvNick_Name.setVisibility(View.VISIBLE);
			tvNickName.setVisibility(View.VISIBLE);
		}
		// saveUserAndPass writes quickIndex as 1, so after one successful registration later
		// launches take the getQuickUser branch instead of registering again.
		quickIndex = pfUser.getInt("quickIndex", 0);
		if (quickIndex > 0) {
			getQuickUser();
		} else {
			quickLogin();
		}
	}

	/**
	 * 在第二次登陆的时候读取本地账号密码
	 * 
	 */
	public void getQuickUser() {
		try {
			// A missing key yields an empty string to decipher; if deciphering throws, the
			// exception is only printed and userName and passWord keep their previous values,
			// which the check below then filters.
			userName = ParseData.deciphering(pfUser.getString("quickUserName", ""));
			passWord = ParseData.deciphering(pfUser.getString("quickPassWord", ""));
			if (Conet.userWay == 0) {
				String nick = pfUser.getString("nickName", "");
				if (!TextUtils.isEmpty(nick)) {
					Conet.nickName = ParseData.deciphering(nick);
				} else {
					// With no saved nickname, the username is used as the nickname.
					Conet.nickName = userName;
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Only when both values are non-empty are they displayed and saved again; otherwise the
		// text views stay empty and GoGameClick shows the failure toast.
		if (!(userName == null || passWord == null || TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord))) {
			tvUserName.setText(userName);
			tvPassWord.setText(passWord);
			util.saveUserInfor(pfUser, userName, passWord);
			saveUserAndPass();
			startMessageServer();
		}
	}

	/**
	 * 快速登陆
	 */
	public void quickLogin() {
		// When util.checkInter returns true the method returns before the dialog is shown or any
		// request is sent.
		if (util.checkInter(this, false))
			return;
		mdialog.show();
		// The request runs off the UI thread; the userName and passWord fields set here are read
		// on the UI thread after the handler receives the message.
		new Thread() {
			public void run() {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("g", "qr");
				data.put("gid", Game.gid);
				data.put("qid", Conet.qid);
				data.put("imei", Conet.imei);
				String strResult;
				try {
					strResult = FatherBiz.getString(util.SplitJointStr(data), false);
					int result = FatherBiz.getResult(strResult);
					if (result == 0) {
						try {
							JSONObject obj = new JSONObject(strResult);
							userName = URLDecoder.decode(obj.getString("username"));
							passWord = URLDecoder.decode(obj.getString("password"));
							// If the JSON cannot be parsed, saving is skipped, but saveUserAndPass
							// still runs and the handler still receives result 0.
							util.saveUserInfor(pfUser, strResult, userName, passWord);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						saveUserAndPass();
					}
					Message msg = new Message();
					msg.arg1 = result;
					msg.what = 0;
					// what 0 tells the handler this is a registration reply, so it dismisses the
					// dialog and shows the account on success.
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
				}

			};
		}.start();
	}

	/**
	 * 保存在SharedPreferences中
	 */
	public void saveUserAndPass() {
		try {
			String un = ParseData.encryption(userName);
			String pw = ParseData.encryption(passWord);
			if (Conet.userWay == 0) {
				String nick = ParseData.encryption(Conet.nickName);
				pfUserEditor.putString("nickName", nick);
			}
			pfUserEditor.putBoolean("isRemember", true);
			// isRemember and quickIndex are committed together with the enciphered credentials in
			// a single commit.
			pfUserEditor.putInt("quickIndex", 1);
			pfUserEditor.putString("quickUserName", un);
			pfUserEditor.putString("quickPassWord", pw);
			pfUserEditor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测用户名密码是否被修改
	 */
	public void checkUserInformation() {
		if (util.checkInter(this, false))
			return;
		// Unlike quickLogin, verification shows no dialog; its outcome reaches the user only
		// through the handler.
		new Thread() {
			public void run() {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("g", "l");
				data.put("gid", Game.gid);
				data.put("username", userName);
				data.put("password", passWord);
				data.put("imei", Conet.imei);
				data.put("qid", Conet.qid);
				String strResult;
				try {
					strResult = FatherBiz.getString(util.SplitJointStr(data), false);
					int result = FatherBiz.getResult(strResult);
					if (result == 0) {
						util.saveUserInfor(pfUser, strResult, userName, passWord);
					}
					Message msg = new Message();
					msg.arg1 = result;
					// what 1 marks a verification reply, and on result 0 the handler starts the
					// game.
					msg.what = 1;
					handler.sendMessage(msg);
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * 保存短信
	 */
	public void SaveUserClick(View view) {
		StringBuilder sb = new StringBuilder();
		sb.append("恭喜您在" + Conet.terraceInfor.getP_name() + "成功注册.\n账号 : " + userName).append("\n密码 : "
				+ passWord);
		if (Conet.userWay == 0) {
			sb.append("\n昵称 : " + Conet.nickName);
		}
		Intent mIntent = new Intent(Intent.ACTION_VIEW);
		// The empty address leaves the recipient for the user to choose, while sms_body pre-fills
		// the registration text in the messaging app.
		mIntent.putExtra("address", "");
		mIntent.putExtra("sms_body", sb.toString());
		mIntent.setType("vnd.android-dir/mms-sms");
		startActivity(mIntent);
	}

	/**
	 * 马上游戏
	 */
	public void GoGameClick(View view) {
		// A quickIndex of 0 means the account was created in this session, so the game starts
		// directly once an account was received. A saved account is verified with the server
		// first, and the game is then started from the handler on result 0.
		if (quickIndex == 0) {
			if (!tvUserName.getText().toString().equals("")) {
				Conet.userName = userName;
				Operate.startGame(this);
			}
		} else {
			checkUserInformation();
		}
		// This check runs after either branch, so an empty username or password field triggers the
		// toast even when a saved account is being verified.
		if (tvUserName.getText().toString().equals("") || tvPassWord.getText().toString().equals("")) {
			showToask("获取随机账号失败,请检查网络...");
		}
	}
	
	/**
	 * 消息服务未登录时启动服务,否则通知服务切换登录账号
	 */
	public void startMessageServer() {
		// Values 1 and 2 of isLogin lead to a broadcast asking the running service to switch
		// account; any other value, for example 0, starts the service.
		if (MyMessageService.isLogin != 2
				&& MyMessageService.isLogin != 1) {
			Intent service = new Intent(this, MyMessageService.class);
			startService(service);
		} else {
			Intent changeLogin = new Intent("com.jalrevo.sdk.message.sevice.action");
			changeLogin.putExtra("action", "activity_to_notice_change_login_to_service");
			sendBroadcast(changeLogin);
		}
	}



	/**
	 * 登录
	 */
	public void LoginClick(View view) {
		startIntent(RegisterActivity.class);
		finish();
	}

	/**
	 * 注册
	 */
	public void LandingClick(View view) {
		startIntent(LandingActivity.class);
		finish();
	}

	/**
	 * 处理注册及账号校验的请求结果
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// An arg1 of -1 is handled first, whatever the value of what, by closing the dialog
			// and reporting a connection error.
			if (msg.arg1 == -1) {
				dissMDialog();
				showToask("网络连接异常");
			} else {
				switch (msg.what) {
				case 0:
					dissMDialog();
					switch (msg.arg1) {
					case 0:
						showToask("注册成功");
						tvUserName.setText(userName);
						tvPassWord.setText(passWord);
						startMessageServer();
						break;
					case 1:
						showToask("注册失败,请稍后再试..");
						break;
					default:
						break;
					}
					break;
				case 1:
					// The dialog is not dismissed here because checkUserInformation never shows
					// it; result 1 means the server rejected the stored password.
					switch (msg.arg1) {
					case 0:
						Conet.userName = userName;
						Operate.startGame(QuickGameActivity.this);
						break;
					case 1:
						showToask("您的密码已经修改.请通过其他方式登录");
						break;
					default:
						break;
					}
					break;

				}
			}
		}
	};
}
