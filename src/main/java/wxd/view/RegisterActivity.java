/*
 * Registers a new account from the user name, the password and, when Conet.userWay is 0, a
 * nickname, then starts the game. RegisterClick checks the trimmed fields, shows the wait dialog
 * and sends the request from a worker thread. The server's code goes to the handler, which closes
 * the dialog and then either toasts the error or marks the login remembered, stores the names in
 * Conet and calls Operate.startGame.
 */
package wxd.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import wxd.util.Conet;
import wxd.util.Operate;
import wxd.util.util;

/**
 * 注册界面：注册成功后直接进入游戏
 */
public class RegisterActivity extends MyActivity {
	private EditText etUserName, etPassWord, etNickName;
	private String nickName = "";
	/**
	 * Set on the worker thread from the reply's URL-decoded msg field, only when the code is 1,
	 * and read by the handler.
	 */
	private String message = "";

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Closed first on every outcome, since RegisterClick showed it before sending the
			// request.
			dissMDialog();
			if (msg.arg1 == -1) {
				showToask("网络连接异常");
			} else if (msg.arg1 == 1) {
				showToask(message);
			} else {
				// Reached for every code other than -1 and 1; for code 0, saveUserInfor has
				// already run before the message was posted.
				pfUserEditor.putBoolean("isRemember", true);
				pfUserEditor.commit();
				Conet.userName = userName;
				Conet.nickName = nickName;
				Operate.startGame(RegisterActivity.this);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		layout = (LinearLayout) findViewById(R.id.register_layout);
		LinearLayout second = (LinearLayout) findViewById(R.id.register_second_layout);
		// In portrait, both layouts go to util.setBG; in landscape, the inherited setBG(0) is used
		// instead.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			util.setBG(1, layout, this, second);
		} else {
			setBG(0);
		}
		// Both fields point at the same radio button.
		rb = (RadioButton) findViewById(R.id.top_include_main);
		rb_main = (RadioButton) findViewById(R.id.top_include_main);
		isMain = true;
		tv_msgCount = (TextView) findViewById(R.id.top_include_message_tvNumber);
		tv_bottom_msg = (TextView) findViewById(R.id.bottom_include_includemessage_tv);
		etUserName = (EditText) findViewById(R.id.main_EVuserName);
		etPassWord = (EditText) findViewById(R.id.main_EVpassWord);
		etNickName = (EditText) findViewById(R.id.main_EVnickName);
		// The nickname row appears only in this mode, which is the same condition under which
		// RegisterClick requires a nickname.
		if (Conet.userWay == 0) {
			findViewById(R.id.register_tr_nickName).setVisibility(View.VISIBLE);
		}
		// Built here so that RegisterClick can show mdialog.
		createMDialog("注册中..请稍后..");
	}

	/**
	 * 注册并进入游戏
	 */
	public void RegisterClick(View view) {
		userName = etUserName.getText().toString().trim();
		passWord = etPassWord.getText().toString().trim();
		nickName = etNickName.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			showToask("用户名不能为空");
		} else if (TextUtils.isEmpty(passWord)) {
			showToask("密码不能为空");
		} else if (Conet.userWay == 0 && TextUtils.isEmpty(nickName)) {
			showToask("昵称不能为空");
		} else if (!util.checkInter(this, false)) {
			mdialog.show();
			new Thread() {
				public void run() {
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("g", "r");
					data.put("gid", Game.gid);
					data.put("username", userName);
					data.put("password", passWord);
					data.put("nickname", nickName);
					data.put("imei", Conet.imei);
					data.put("qid", Conet.qid);
					try {
						String strResult = FatherBiz.getString(util.SplitJointStr(data), false);
						int result = FatherBiz.getResult(strResult);
						if (result == 0) {
							// Stores the account in preferences on the worker thread before the
							// message is posted, so it is saved by the time the handler starts the
							// game.
							util.saveUserInfor(pfUser, strResult, userName, passWord);
						} else if (result == 1) {
							message = URLDecoder.decode(new JSONObject(strResult).getString("msg"));
						}
						Message msg = new Message();
						msg.arg1 = result;
						handler.sendMessage(msg);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
						handler.obtainMessage(0, -1, 0).sendToTarget();
					}
				}
			}.start();
		}
	}

	/**
	 * 已有账号，去登录
	 */
	public void LandingClick(View view) {
		// Finishing keeps this screen off the back stack once the login screen opens.
		startIntent(LandingActivity.class);
		finish();
	}
}
