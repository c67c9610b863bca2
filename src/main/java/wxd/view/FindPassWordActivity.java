/*
 * Walks a user through recovering a password in three panels. The first takes an account name, the
 * second shows the security question fetched for that name and takes an answer, and the third
 * shows the password the server returns, with a tap-to-copy link. NextClick and BackClick decide
 * what to do from whichever panel is visible, so panel visibility is the only step state. Each
 * server call runs on a new thread that stores decoded reply fields in instance fields and then
 * posts a Message to handler, which dismisses the wait dialog and switches panels on the main
 * thread. getQuestion must succeed before getNewPassWord, because the latter sends the userName
 * and questionId that the former saved.
 */
package wxd.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.biz.FatherBiz;
import wxd.util.Conet;
import wxd.util.util;

public class FindPassWordActivity extends MyActivity{

	private LinearLayout layoutOne,layoutTwo,layoutThree;
	private Button btnBack,btnNext;
	private EditText etUserName;//密保账号
	private String userName="";
	
	private TextView tvQuestion;//安全问题
	private String question="";
	
	/**
	 * Question identifier from the lookup reply, sent back as quesnumber with the answer; it stays
	 * empty until a lookup returns result 0.
	 */
	private String questionId="";
	
	/**
	 * Error text decoded from the reply's msg field when a call returns result 1; a worker thread
	 * writes it before posting, and handler reads it after the Message arrives.
	 */
	private String message="";
	
	private EditText etAnswer;
	private String answer="";
	
	private TextView tvPassword;
	private String password="";
	
	private TextView tvCopy;
	private TextView tvMessage;
	
	
	/**
	 * Built during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views. arg1 carries the server result (-1 network toast, 1 server message toast, 0
	 * success) and what names the call (0 question lookup, 1 password request). Any other arg1
	 * only dismisses the dialog, because both switch cases require arg1 0.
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
			else if(msg.arg1==1)
			{
				showToask(message);  //服务器返回信息
			}
			else
			{
				switch (msg.what) 
				{
					case 0:
						if(msg.arg1==0)
						{
							layoutOne.setVisibility(View.GONE);
							layoutTwo.setVisibility(View.VISIBLE);
							layoutThree.setVisibility(View.GONE);
							tvQuestion.setText(question);
						}
						break;
					case 1:
						if(msg.arg1==0)
						{
							layoutOne.setVisibility(View.GONE);
							layoutTwo.setVisibility(View.GONE);
							layoutThree.setVisibility(View.VISIBLE);
							// Only Back remains on the last panel, since NextClick has no action
							// for it.
							btnNext.setVisibility(View.GONE);
							btnBack.setVisibility(View.VISIBLE);
							tvPassword.setText(password);
						}
						break;
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		layout=(LinearLayout) findViewById(R.id.find_password_layout);
		// Orientation picks the setBG variant; any other orientation value skips setBG.
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			setBG(0);
		}
		else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			setBG(1);
		}
		
		setUpView();
	}
	
	public void setUpView()
	{
		
		// Both inherited fields point at the same top-bar radio button.
		rb=(RadioButton) findViewById(R.id.top_include_main);
		rb_main=(RadioButton) findViewById(R.id.top_include_main);
		isMain=true;
		tv_msgCount=(TextView) findViewById(R.id.top_include_message_tvNumber);
	
		
		layoutOne=(LinearLayout) findViewById(R.id.find_password_center_layoutOne);
		layoutTwo=(LinearLayout) findViewById(R.id.find_password_center_layoutTwo);
		layoutThree=(LinearLayout) findViewById(R.id.find_password_center_layoutThree);
		btnNext=(Button) findViewById(R.id.find_password_btnNext);
		btnBack=(Button) findViewById(R.id.find_password_btnBack);
		etUserName=(EditText) findViewById(R.id.find_password_etUserName);
		tvQuestion=(TextView) findViewById(R.id.find_password_tvQuestion);
		etAnswer=(EditText) findViewById(R.id.find_password_etAnswer);
		tvPassword=(TextView) findViewById(R.id.find_password_tvPassword);
		tvCopy=(TextView) findViewById(R.id.find_password_tvCopy);
		
		tvMessage=(TextView) findViewById(R.id.find_password_tvMessage);
		tvMessage.setText(tvMessage.getText()+Conet.terraceInfor.getP_kf_tel());
		
		// Created once here, shown before each request and dismissed by handler on every message
		// it gets.
		createMDialog("请稍后..");
		
		tvCopy.setText(Html.fromHtml("<u>点击复制</u>"));
		tvCopy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the password field as left by the last successful password request.
				cm.setText(password);
				showToask("复制成功");
			}
		});
	}
	
	/**
	 * Steps one panel backwards and leaves the activity only from the first panel; returning from
	 * the third panel restores Next and hides Back again.
	 */
	public void BackClick(View view)
	{
		
		if(layoutOne.getVisibility()==View.VISIBLE)
		{
			finish();
		}
		else if(layoutTwo.getVisibility()==View.VISIBLE)
		{
			layoutOne.setVisibility(View.VISIBLE);
			layoutTwo.setVisibility(View.GONE);
			layoutThree.setVisibility(View.GONE);
		}
		else if(layoutThree.getVisibility()==View.VISIBLE)
		{
			layoutOne.setVisibility(View.GONE);
			layoutTwo.setVisibility(View.VISIBLE);
			layoutThree.setVisibility(View.GONE);
			btnNext.setVisibility(View.VISIBLE);
			btnBack.setVisibility(View.GONE);
		}
	}
	
	public void BackLandingClick(View view)
	{
		finish();
	}
	
	/**
	 * Does nothing while the third panel is visible.
	 */
	public void NextClick(View view)
	{
		if(layoutOne.getVisibility()==View.VISIBLE)
		{
			getQuestion();
		}
		else if(layoutTwo.getVisibility()==View.VISIBLE)
		{
			getNewPassWord();
		}
	}
	
	
	
	public void getNewPassWord()
	{
		answer=etAnswer.getText().toString().trim();
		if(TextUtils.isEmpty(answer))
		{
			showToask("密保答案不能为空");
		}
		else
		{
			// The request is sent only when util.checkInter returns false; otherwise no dialog
			// appears and nothing is sent.
			if(!util.checkInter(this,false))
			{
				mdialog.show();
				new Thread()
				{
					
					public void run() 
					{
						int result=0;
						// Combines the user name and questionId saved by getQuestion with the
						// freshly typed answer; the map goes through util.SplitJointStr to
						// FatherBiz.getString.
						HashMap<String,String> data=new HashMap<String,String>();
						data.put("g", "repaswd");
						data.put("username", userName);
						data.put("quesnumber", questionId);
						data.put("answer", answer);
						try
						{
							String strResult=FatherBiz.getString(util.SplitJointStr(data),false);
							result=FatherBiz.getResult(strResult);
							if(result==0)
							{
								try {
									JSONObject obj=new JSONObject(strResult);
									// Single-argument URLDecoder.decode uses the platform default
									// charset.
									password=URLDecoder.decode(obj.getString("password"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							else if(result==1)
							{
								try {
									JSONObject obj=new JSONObject(strResult);
									message=URLDecoder.decode(obj.getString("msg"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							Message msg=new Message();
							msg.arg1=result;
							// what 1 tells handler to show the third panel when arg1 is 0.
							msg.what=1;
							handler.sendMessage(msg);
						}
						catch(IOException ioe){ioe.printStackTrace();}
						
					};
				}.start();
			}
		}
		
	}
	
	public void getQuestion()
	{
		// Saved here so getNewPassWord later sends this same account; editing the field afterwards
		// has no effect until Next is pressed again on the first panel.
		userName=etUserName.getText().toString().trim();
		if(TextUtils.isEmpty(userName))
		{
			showToask("账号不能为空");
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
						data.put("g", "gq");
						data.put("username", userName);
						try
						{
							String strResult=FatherBiz.getString(util.SplitJointStr(data),false);
							result=FatherBiz.getResult(strResult);
							// A result-0 reply must hold ques and quesnumber; both are URL-decoded
							// into the fields that handler and getNewPassWord read.
							if(result==0)
							{
								try {
									JSONObject obj=new JSONObject(strResult);
									question=URLDecoder.decode(obj.getString("ques"));
									questionId=URLDecoder.decode(obj.getString("quesnumber"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							else if(result==1)
							{
								try {
									JSONObject obj=new JSONObject(strResult);
									message=URLDecoder.decode(obj.getString("msg"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							Message msg=new Message();
							msg.arg1=result;
							// what 0 tells handler to move to the question panel when arg1 is 0.
							msg.what=0;
							handler.sendMessage(msg);
						}
						catch(IOException ioe){ioe.printStackTrace();}
						
					};
				}.start();
			}
		}
		
	}
	
}
