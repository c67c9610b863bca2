/*
 * Login screen that offers several routes into the game: a typed name and password, a stored or
 * freshly obtained QQ token, and a Sina Weibo token delivered by broadcast, plus buttons that open
 * RegisterActivity, QuickGameActivity or FindPassWordActivity. Every server call runs on a worker
 * thread that records the outcome in userName, passWord and pfUser, then posts a Message to
 * handler, where arg1 is the server result and what names the route (0 password, 1 QQ, 2 Sina).
 * Two receivers are used: mBroadcastReceiver, registered in onCreate for the Sina action, and
 * AuthReceiver, registered before each QQ authorization; onDestroy unregisters both. The
 * remember-password choice is read from pfUser in onResume and written back in onPause.
 */
package wxd.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.TencentOpenAPI2;

import game.Game;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.biz.FatherBiz;
import wxd.sina.webview.SinaWebViewActivity;
import wxd.util.Conet;
import wxd.util.Operate;
import wxd.util.ParseData;
import wxd.util.util;

public class LandingActivity extends MyActivity 
{

	
	
	/**
	 * Intent action that mBroadcastReceiver is registered for and compares against before reading
	 * the Sina token.
	 */
	public static final String ACTION_NAME="com.wxd.sina";
	/**
	 * Plain QQ access token, taken either from the encrypted copy in pfData or from AuthReceiver,
	 * and sent by getQQUser.
	 */
	private String QQtoken = "";
	
	private EditText etUserName;//用户名输入框
	
	private EditText etPassWord;//密码输入框
	
	private CheckBox remember_password;//是否记住密码复选框
	
	
	private Button elseWaybtn;
	private LinearLayout elseWayLayout;
	
	/**
	 * Boxed remember-password choice; first assigned in init, then mirrored from the checkbox
	 * listener and persisted in onPause.
	 */
	private Boolean isRb;
	
		@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landing);
		layout=(LinearLayout) findViewById(R.id.landing_layout);
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			setBG(0);
		}
		else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			setBG(1);
		}
		setUpView();
		setListener();
		registerBoradcastReceiver();
	
	}
		
		
		@Override
		protected void onResume() 
		{
			super.onResume();
		    // Reloading on every resume makes the fields match whatever pfUser holds at that
		    // moment.
		    init();
		}
		
		
		
		/*
		 * 初始化数据
		 */
		public void init()
		{
			
			// Remember defaults to true when the preference was never written; the name field is
			// filled on every call, but the password field only when remember is on.
			isRb = pfUser.getBoolean("isRemember",true);
			if(remember_password != null)
				remember_password.setChecked(isRb);
			// Setting the user name fires the TextWatcher, which clears the password field, so the
			// password has to be filled after this line and not before it.
			etUserName.setText(setMU());
			if(isRb)
				etPassWord.setText(setMP());
			else
				etPassWord.setText("");
		}
		
		
		/*
		 * 初始化各控件
		 */
		public void setUpView()
		{
			rb=(RadioButton) findViewById(R.id.top_include_main);
			rb_main=(RadioButton) findViewById(R.id.top_include_main);
			isMain=true;
			tv_msgCount=(TextView) findViewById(R.id.top_include_message_tvNumber);
			
			tv_bottom_msg = (TextView)findViewById(R.id.bottom_include_includemessage_tv);
	         
			etUserName = (EditText)findViewById(R.id.landing_EVuserName);
			etPassWord = (EditText)findViewById(R.id.landing_EVpassWord);
			remember_password = (CheckBox)findViewById(R.id.landing_remember_password);
			elseWaybtn = (Button)findViewById(R.id.landing_elseWay_btn);
			elseWayLayout = (LinearLayout)findViewById(R.id.landing_elseWay_layout);
			
			createMDialog("登录中..请稍后..");
			
			
			 util.detectionVersion(this);
		}
		
		public void setListener()
		{
			remember_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
			{
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Only the field changes here; the preference is written in onPause.
					isRb = isChecked;
				}
			});
			
			etUserName.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					// Any change to the name, including the setText call in init, clears the
					// password so that a restored password does not stay next to a different name.
					etPassWord.setText("");
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
		}
		
		/**
		 * Empty override replaces the inherited top-bar main action with a no-op on this screen.
		 */
		@Override
		public void MainClick(View view) {
		}
		
		/*******************************游戏登陆*******************************/
		
		/*
		 * 马上登录
		 */
		public void LandingClick(View view)
		{
			// Trimmed values go into the inherited fields that the worker thread and handler read
			// later.
			userName=etUserName.getText().toString().trim();
			passWord=etPassWord.getText().toString().trim();
			checkUserInformation();
		}
		
		/*
		 * 快速登陆
		 */
		public void startLoginClick(View view)
		{
			startIntent(RegisterActivity.class);
			finish();
		}
	
		/*
		 * 免注册登陆
		 */
		public void quickGameClick(View view)
		{
			startIntent(QuickGameActivity.class);
			finish();
		}
		
		
		
		
		/**************************QQ登陆***************************/
		/*
		 * QQ登陆
		 */
		public void QQClick(View view)
		{
			// A stored token is decrypted and tried directly, and full QQ authorization starts
			// only when none is stored. If decryption throws, QQtoken keeps its previous value and
			// getQQUser still runs.
			String qqstr=pfData.getString("QQtoken", "");
			if(!TextUtils.isEmpty(qqstr))
			{
				try 
				{
					QQtoken=ParseData.deciphering(qqstr);
				}
				catch (ClassNotFoundException e) 
				{
					e.printStackTrace();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
				getQQUser();
			}
			else
			{
				QQStart();
			}
			
		}
		public void QQStart()
		{
			// The auth receiver is registered before the login call so that the authorization
			// broadcast is caught.
			registerIntentReceivers();
			WebView.enablePlatformNotifications();
			TencentOpenAPI2.logIn(this, "openId", "get_user_info", Conet.QQID, "_self", "auth://tauth.qq.com/"
					, null, null);
		}
		/*
		 * 其他方式登录
		 */
		public void ElseClick(View view)
		{
			// setAnimation only attaches the animations; the button is the only view whose
			// visibility changes here.
			Animation out = AnimationUtils.loadAnimation(this, R.anim.elseway);
			Animation in = AnimationUtils.loadAnimation(this, R.anim.elseway_in);
			elseWaybtn.setAnimation(out);
			elseWayLayout.setAnimation(in);
			elseWaybtn.setVisibility(View.GONE);
		}
		
		
		/**********************************忘记密码********************************/
		
		/*
		 * 忘记密码
		 */
		public void FindPasswordClick(View view)
		{
			startIntent(FindPassWordActivity.class);
		}
		
		
		
		/************************************新浪微博登陆*********************/
		public void SinaClick(View view)
		{
			Intent intent = new Intent(LandingActivity.this, SinaWebViewActivity.class);
			startActivity(intent);
		}

		//新浪微博认证token
		public String accesstoken = "";
		public String expires_in = "";
		private SharedPreferences preToken;
		private AuthReceiver receiver;
		/**
		 * Receives the Sina token, starts the server login with it, then saves the token and its
		 * expiry in the sinaToken preferences.
		 */
		private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals(ACTION_NAME))
				{
					//获取token和过期日期
					accesstoken = intent.getStringExtra("accesstoken");
					expires_in = intent.getStringExtra("expires_in");
					// accesstoken must be assigned before this call, because the worker thread
					// reads the field rather than a parameter.
					sendSinaToken();
					// A duration of 0 equals Toast.LENGTH_SHORT.
					Toast.makeText(LandingActivity.this, "认证成功", 0).show();
					//将token保存到SharePrefrence里
					preToken = getSharedPreferences("sinaToken", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preToken.edit();
					editor.putString("accessToken", accesstoken);
					editor.putString("expires_in", expires_in);
					editor.commit();
				}
			}
			 
		 };
		/**
		 * For every route, arg1 0 sets Conet.userName and starts the game before the switch runs;
		 * the switch then handles only result 1 per route. On the QQ route result 1 falls back to
		 * a fresh QQStart authorization. A JSON failure in getQQUser arrives as what 1 with arg1
		 * -1 and shows the network toast.
		 */
		private Handler handler=new Handler()
		{
			public void handleMessage(android.os.Message msg) 
			{
				dissMDialog();
				if(msg.arg1==-1)
				{
					showToask("网络连接异常");
				}
				else if(msg.arg1==0)
				{
					
					Conet.userName=userName;
					Operate.startGame(LandingActivity.this);
				}
				switch (msg.what) 
				{
				case 0:
					if(msg.arg1==1)
					{
						showToask("用户名或密码不正确");
					}
					break;
				case 1:
					if(msg.arg1==1)
					{
						QQStart();
					}
					break;
				case 2:
					if(msg.arg1==1)
						showToask("新浪微博登录失败");
					break;
				}
			}
		};
		/**
		 * 注册新浪微博认证广播
		 */
		public void registerBoradcastReceiver()
		{ 
			// Registered once in onCreate and removed in onDestroy, so the Sina broadcast is heard
			// for the whole life of the activity, including while SinaWebViewActivity is in front.
			IntentFilter myIntentFilter = new IntentFilter();
			myIntentFilter.addAction(ACTION_NAME);
			// Only a sender holding the app's signature permission (the app itself) is heard.
			registerReceiver(mBroadcastReceiver, myIntentFilter, Game.customBroadcastPermisssion, null);
		}; 
		
		/**
		* 登录用户信息发送到服务器
		*/
		public void sendSinaToken()
		{
			// This route does its own connectivity check and shows no wait dialog, unlike the
			// other two.
			ConnectivityManager con=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo=con.getActiveNetworkInfo();
			if(networkinfo==null||!networkinfo.isAvailable())
			{
				Toast.makeText(getApplicationContext(), "无网络连接,请检查网络...", 2000).show();
			}
			else
			{
				new Thread()
				{
	
					public void run() 
					{
						int result=0;
						HashMap<String,String> data=new HashMap<String,String>();
						data.put("g", "sl");
						data.put("token", accesstoken);
						data.put("gid", Game.gid);
 						data.put("qid", Conet.qid);
 						data.put("imei", Conet.imei);
						try 
						{
							String strResult=FatherBiz.getString(util.SplitJointStr(data),false);
							result=FatherBiz.getResult(strResult);
							// On success the reply supplies the account name and password; both
							// are saved through util.saveUserInfor and marked as remembered, so
							// the next init refills both fields.
							if(result==0)
							{
								try {
									JSONObject obj=new JSONObject(strResult);
									userName = URLDecoder.decode(obj.getString("username"));
									passWord=URLDecoder.decode(obj.getString("password"));
									util.saveUserInfor(pfUser, strResult, userName, passWord);
									pfUserEditor.putBoolean("isRemember", true);
									pfUserEditor.commit();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							Message msg=new Message();
							msg.arg1=result;
							msg.what=2;
							// what 2 lets handler show the Sina failure toast when the result is
							// 1.
							handler.sendMessage(msg);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					};
				}.start();
			}
		}
		
		public void getQQUser()
		{
			// Reached both with a decrypted stored token from QQClick and with a fresh token from
			// AuthReceiver.
			if(!util.checkInter(this,false))
			{
				mdialog.show();
				new Thread()
				{
					
					public void run() 
					{
						int result=0;
						HashMap<String,String> data=new HashMap<String,String>();
						data.put("g", "ql");
						data.put("gid", Game.gid);
 						data.put("qid", Conet.qid);
 						data.put("imei", Conet.imei);
						data.put("token", QQtoken);
						try
						{
							String strResult=FatherBiz.getString(util.SplitJointStr(data),false);
							result=FatherBiz.getResult(strResult);
							// As on the Sina route, a successful reply's credentials are saved and
							// marked remembered, so later resumes show them.
							if(result==0)
							{
								JSONObject obj=new JSONObject(strResult);
								userName = URLDecoder.decode(obj.getString("username"));
								passWord=URLDecoder.decode(obj.getString("password"));
								util.saveUserInfor(pfUser, strResult, userName, passWord);
								pfUserEditor.putBoolean("isRemember", true);
								pfUserEditor.commit();
							}
							Message msg=new Message();
							msg.arg1=result;
							// what 1 lets handler fall back to QQStart when the server returns 1.
							msg.what=1;
							handler.sendMessage(msg);
						}
						catch(IOException ioe){ioe.printStackTrace();}
						catch(JSONException e){e.printStackTrace();handler.obtainMessage(1, -1, 0).sendToTarget();}
						
					};
				}.start();
			}
			
		}
		
		public void checkUserInformation()
		{
			// The name is checked first, so an empty name is reported even when the password is
			// empty too.
			if(TextUtils.isEmpty(userName))
			{
				showToask("用户名不能为空");
			}
			else if(TextUtils.isEmpty(passWord))
			{
				showToask("密码不能为空");
			}
			else
			{
				if(!util.checkInter(this,false))
				{
					mdialog.show();
					new Thread()
					{
						
						public void run() 
						{
							int result=0;
							HashMap<String,String> data=new HashMap<String,String>();
							data.put("g", "l");
							data.put("gid", Game.gid);
							
							data.put("username", userName);
							data.put("password", passWord);
							data.put("imei", Conet.imei);
							
 							data.put("qid", Conet.qid);
							try
							{
								String strResult=FatherBiz.getString(util.SplitJointStr(data),false);
								result=FatherBiz.getResult(strResult);
								if(result==0)
								{
									// Unlike the token routes, this route leaves isRemember alone;
									// onPause later writes the checkbox state.
									util.saveUserInfor(pfUser, strResult, userName, passWord);
								}
								Message msg=new Message();
								msg.arg1=result;
								msg.what=0;
								handler.sendMessage(msg);
							}
							catch(IOException ioe){ioe.printStackTrace();}
							
						};
					}.start();
				}
			}
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// unregisterIntentReceivers acts only once a QQ authorization has created receiver.
			unregisterIntentReceivers();
			unRegeisterBroadcastReceiver();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			// Writes the checkbox state each time the screen leaves the foreground; when remember
			// is off the stored password is blanked and the user name is kept in pfUser.
			pfUserEditor.putBoolean("isRemember", isRb);
			if (!isRb) {
				pfUserEditor.putString("passWord", "");
			}
			pfUserEditor.commit();
		}
		
		private void registerIntentReceivers() 
		{
			// Unregistering first stops repeated QQ logins from leaving several receivers
			// registered before the reference is replaced.
			unregisterIntentReceivers();
			receiver = new AuthReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.tencent.auth.BROWSER");
			registerReceiver(receiver, filter, Game.customBroadcastPermisssion, null);
		}
		
		private void unregisterIntentReceivers() {
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		}
		
		private void unRegeisterBroadcastReceiver()
		{
			if(mBroadcastReceiver != null)
			{
				unregisterReceiver(mBroadcastReceiver);
			}
		}
		
		/**
		 * Handles the QQ authorization broadcast. A non-empty access_token is encrypted into
		 * pfData under QQtoken, so later QQClick calls skip authorization, and it is then used to
		 * log in right away. If encryption fails, the token is still used for this login but is
		 * not stored.
		 */
		private class AuthReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				final Bundle exts = intent.getExtras();

				QQtoken = exts.getString("access_token");
				
				if (!TextUtils.isEmpty(QQtoken)) {
					try 
					{
						pfDataEditor.putString("QQtoken",ParseData.encryption(QQtoken));
						pfDataEditor.commit();
					}catch(IOException e)
					{
						e.printStackTrace();
					}
					getQQUser();
					
				} 
				else 
				{
					// An empty or missing access_token ends the QQ attempt with this toast, and no
					// server call is made.
					showToask("服务器繁忙,请稍后再试..");
				}
			}
		}
	
}
