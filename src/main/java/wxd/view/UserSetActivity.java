/*
 * Account settings screen. On creation it reads the stored user name and password, fetches the
 * user's profile on a worker thread and fills the form when the reply arrives. A menu panel opens
 * one of four form panels: profile, security questions, real-name check and password change. The
 * shared confirm button submits whichever panel is visible. Each submit first runs its check
 * method, which copies the form into fields and returns true on invalid input. A worker thread
 * then posts a key-value request and sends the result code to the main-thread handler, which
 * closes the progress dialog, shows a message and updates the view. The remember-password choice
 * is written to preferences whenever the screen pauses.
 */
package wxd.view;

import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import game.Game;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.adapter.QuestionAdapter;
import wxd.bean.UserInfor;
import wxd.biz.FatherBiz;
import wxd.biz.UserSetBiz;
import wxd.util.Conet;
import wxd.util.Operate;
import wxd.util.ParseData;
import wxd.util.util;

/**
 * 设置用户资料的界面
 */
public class UserSetActivity extends MyActivity {

	/** 布局管理器 */
	private LinearLayout layout_top_one, layout_top_two, layout_one, layout_two, layout_three, layout_four, layout_five;
	/**
	 * Holds the confirm button. It is made visible only when a form panel opens and is hidden
	 * again by back().
	 */
	private LinearLayout layout_bottom_btn;
	/** 用户名 昵称 */
	private TextView tvUserName, tvNickname;
	/** 头部标题 生日 */
	private TextView top_tvTitle, tvBirthday;
	/** 生日选择 */
	private DatePickerDialog pdDialog;
	/** 昵称编辑 手机号编辑 */
	private EditText etNickname, etPhoneNum;
	/** 地址选择 */
	private Spinner spAddress;
	/** 问题 */
	private Spinner spQuestion1, spQuestion2;
	/** 答案一 答案二 */
	private EditText etAnswer1, etAnswer2;
	/** 真实姓名 以及 身份证 */
	private EditText etTrueName, etIdentityCard;
	/** 旧密码 新密码 确认密码 */
	private EditText etOldPassword, etNewPassword, etReNewPassword;
	/** 是否记住密码 */
	private CheckBox cbisRemember;
	/** 性别选择 */
	private RadioButton rbMale, rbFeMale;
	/** 用户头像 */
	private ImageView ivUserPic;

	/** 问题及地址的适配器 */
	private QuestionAdapter adapterOne, adapterTwo, adapterAddress;
	/** 服务器返回的提示信息 */
	private String message = "";
	/** 该用户的资料 */
	private UserInfor infor;
	/** 业务逻辑层 */
	private UserSetBiz biz;

	/** 性别 地址 生日 身份证号 */
	private String sex = "0", address[], area = "", birthday = "", year = "", month = "", day = "", identityCard;
	/** 昵称 手机号 */
	private String nickname = "", phoneNum = "";
	/** 密保问题 答案1 答案2 */
	private String question1 = "", question2 = "", answer1 = "", answer2 = "";
	/** 真实姓名 */
	private String trueName = "";
	/** 旧密码 新密码 确认密码 */
	private String oldPassword = "", newPassword = "", reNewPassword = "";
	/** 是否记住密码 */
	private boolean isRemember = true;

	// ------------------------------------------------------

	/** 主线程处理事务 */
	private Handler handler = new Handler() {
		// Runs on the main thread, because the Handler is built without a looper argument while
		// the activity is constructed on that thread. arg1 carries the server result code and what
		// names the request: 0 profile load, 1 profile/question/real-name submit, 2 password
		// change, 3 game login. Codes -1 and 1 end here with a toast; any other code falls through
		// to the switch.
		public void handleMessage(Message msg) {
			// Dismissed first so that the progress dialog shown before every request closes
			// whatever the outcome.
			dissMDialog();
			if (msg.arg1 == -1) {
				showToask("网络连接异常");
				return;
			} else if (msg.arg1 == 1) {
				// For code 1 the text in message is shown; the worker filled it from the reply's
				// msg field. The game login worker never fills message, so it gets a fixed sign-in
				// error instead.
				if (msg.what == 3) {
					showToask("用户名或密码不正确,请返回到首页登陆");
					return;
				} else {
					showToask(message);
					return;
				}
			}
			switch (msg.what) {
			case 0:
				// The worker assigned infor before sending this message, so init() sees the fresh
				// profile. If nothing was parsed, infor may still be null and init() does nothing.
				init();
				break;
			case 1:
				// Reloads the profile so that flags such as the question and real-name states
				// reflect the submit, then returns to the menu.
				getUserInfor();
				showToask("提交信息成功!");
				back();
				break;
			case 2:
				try {
					// The new password is stored encrypted under passWord and also kept in memory,
					// so later requests from this screen use it. An IOException from encryption is
					// only logged, and the in-memory value is still updated.
					pfUserEditor.putString("passWord",ParseData.encryption( newPassword));
					pfUserEditor.commit();
				} catch (IOException e) {
					e.printStackTrace();
				}
				passWord = newPassword;
				showToask("修改密码成功,建议您重新登录后继续操作");
				back();
				break;
			case 3:
				// Publishes the login name in Conet before launching the game.
				Conet.userName = userName;
				Operate.startGame(UserSetActivity.this);
				break;
			default:
				break;
			}
		}
	};

	// ------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_set);
		layout = (LinearLayout) findViewById(R.id.user_set_layout);
		// The background is chosen by orientation: 0 for landscape, 1 for portrait. Any other
		// orientation value leaves it unset.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setBG(0);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setBG(1);
		}

		setUpView();
	}

	// ------------------------------------------------------

	/** 初始化控件 */
	public void setUpView() {
		// These are widgets of the shared top bar whose fields are declared in the parent class.
		rb = (RadioButton) findViewById(R.id.top_include_userset);
		rb_main = (RadioButton) findViewById(R.id.top_include_main);
		tv_msgCount = (TextView) findViewById(R.id.top_include_message_tvNumber);
		layout_top_one = (LinearLayout) findViewById(R.id.user_set_top_layout_One);
		layout_top_two = (LinearLayout) findViewById(R.id.user_set_top_layout_Two);
		layout_one = (LinearLayout) findViewById(R.id.user_set_center_layout_One);
		layout_two = (LinearLayout) findViewById(R.id.user_set_center_layout_Two);
		layout_three = (LinearLayout) findViewById(R.id.user_set_center_layout_Three);
		layout_four = (LinearLayout) findViewById(R.id.user_set_center_layout_Four);
		layout_five = (LinearLayout) findViewById(R.id.user_set_center_layout_Five);
		layout_bottom_btn = (LinearLayout) findViewById(R.id.user_set_btn_bottom_layout);
		cbisRemember = (CheckBox) findViewById(R.id.user_set_center_cbIsRemember);
		ivUserPic = (ImageView) findViewById(R.id.user_set_ivUserpic);
		tvUserName = (TextView) findViewById(R.id.user_set_tvUserName);
		tvNickname = (TextView) findViewById(R.id.user_set_tvNickname);

		top_tvTitle = (TextView) findViewById(R.id.user_set_top_tvTitle);
		etNickname = (EditText) findViewById(R.id.user_set_center_layout_Two_etNickname);
		rbMale = (RadioButton) findViewById(R.id.user_set_male);
		rbFeMale = (RadioButton) findViewById(R.id.user_set_female);
		tvBirthday = (TextView) findViewById(R.id.user_set_center_layout_Two_tvBirthday);
		etPhoneNum = (EditText) findViewById(R.id.user_set_center_layout_Two_etPhoneNum);
		spQuestion1 = (Spinner) findViewById(R.id.user_set_center_layout_three_spQuestion1);
		spQuestion2 = (Spinner) findViewById(R.id.user_set_center_layout_three_spQuestion2);
		spAddress = (Spinner) findViewById(R.id.user_set_center_layout_Two_address);
		etAnswer1 = (EditText) findViewById(R.id.user_set_center_layout_three_etAnswer1);
		etAnswer2 = (EditText) findViewById(R.id.user_set_center_layout_three_etAnswer2);

		etTrueName = (EditText) findViewById(R.id.user_set_center_layout_Four_etTrueName);
		etIdentityCard = (EditText) findViewById(R.id.user_set_center_layout_Four_etIdentityCard);

		etOldPassword = (EditText) findViewById(R.id.user_set_center_layout_Five_etOldPassword);
		etNewPassword = (EditText) findViewById(R.id.user_set_center_layout_Five_etNewPassword);
		etReNewPassword = (EditText) findViewById(R.id.user_set_center_layout_Five_etReNewPassword);

		// The progress dialog must exist before getUserInfor() runs, because that method shows it.
		createMDialog("请稍后..");
		// Credentials come from the parent before the first request, because the worker thread
		// reads userName and passWord.
		userName = setMU();
		passWord = setMP();
		biz = new UserSetBiz();
		// The profile request starts before the adapters below are built. Its reply arrives
		// through the handler, which runs only after this method returns on the main thread, so
		// the adapters exist by the time init() calls change() on them.
		getUserInfor();
		adapterOne = new QuestionAdapter(this, null, 15);
		adapterTwo = new QuestionAdapter(this, null, 15);
		spQuestion1.setAdapter(adapterOne);
		spQuestion2.setAdapter(adapterTwo);
		// address backs the spinner and also the index lookups in init() and checkUserInfor(), so
		// their positions match the adapter's.
		address = getResources().getStringArray(R.array.address);
		adapterAddress = new QuestionAdapter(this, address, 13);
		spAddress.setAdapter(adapterAddress);
		// Remembering is the default when no preference is stored. The listener only updates the
		// field; onPause() persists it.
		isRemember = pfUser.getBoolean("isRemember", true);
		cbisRemember.setChecked(isRemember);
		cbisRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isRemember = isChecked;
			}
		});
		tvNickname.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				oneClick();
			}
		});
		tvBirthday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Expects the birthday text in year-month-day form with two hyphens, as init() or
				// onDateSet writes it. For example, "1990-5-12" yields year 1990, month 5 and day
				// 12. Text without two hyphens, or with non-numeric parts, throws here.
				birthday = tvBirthday.getText().toString();
				year = birthday.substring(0, birthday.indexOf('-'));
				month = birthday.substring(birthday.indexOf('-') + 1, birthday.lastIndexOf('-'));
				day = birthday.substring(birthday.lastIndexOf('-') + 1, birthday.length());
				// DatePickerDialog months are zero-based, so month 5 opens as 4, and onDateSet
				// adds one back before writing.
				pdDialog = new DatePickerDialog(UserSetActivity.this, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						tvBirthday.setText(new StringBuilder().append(year).append("-").append((monthOfYear + 1)).append("-")
								.append(dayOfMonth));
					}
				}, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
				pdDialog.show();
			}
		});
	}

	// ------------------------------------------------------

	/** 确定按钮 */
	public void SubmitClick(View view) {
		// Each panel-opening method leaves exactly one form panel visible, so the first visible
		// panel decides which submit runs. On the menu, nothing is sent.
		if (layout_two.getVisibility() == View.VISIBLE) {
			SubmitUserInfor();
		} else if (layout_three.getVisibility() == View.VISIBLE) {
			SubmitAnswer();
		} else if (layout_four.getVisibility() == View.VISIBLE) {
			SubmitTureName();
		} else if (layout_five.getVisibility() == View.VISIBLE) {
			SubmitNewPassword();
		}
	}

	/** 去游戏 */
	public void goGameClick(View view) {
		// Proceeds only when util.checkInter returns false, as every request method here does.
		if (!util.checkInter(this, false)) {
			mdialog.show();
			new Thread() {
				public void run() {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("g", "l");
					map.put("gid", Game.gid);
					map.put("username", userName);
					map.put("password", passWord);
					map.put("imei", Conet.imei);
					map.put("qid", Conet.qid);
					try {
						String strResult = FatherBiz.getString(util.SplitJointStr(map), false);
						int result = FatherBiz.getResult(strResult);
						// Code 0 counts as success here. The reply and credentials are saved to
						// preferences before the handler launches the game.
						if (result == 0) {
							util.saveUserInfor(pfUser, strResult, userName, passWord);
						}
						Message msg = new Message();
						msg.arg1 = result;
						msg.what = 3;
						handler.sendMessage(msg);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	/** 修改密码 提交按钮 */
	public void SubmitNewPassword() {
		if (!util.checkInter(this, false)) {
			// Check methods return true on invalid input and also copy the form into the fields
			// the worker sends, so they must run before the thread starts.
			if (!checkNewPassword()) {
				mdialog.show();
				new Thread() {
					public void run() {
						// Starts at -1, so an IOException before a code is parsed reaches the
						// handler as the connection error.
						int result = -1;
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("g", "cp");
						map.put("username", userName);
						// Sends the typed old password, not the stored passWord.
						map.put("password", oldPassword);
						map.put("newpass", newPassword);
						try {
							String strResult = FatherBiz.getString(util.SplitJointStr(map), false);
							result = FatherBiz.getResult(strResult);
							// Code 1 carries a URL-encoded msg text. It is decoded into message
							// before the handler reads it.
							if (result == 1) {
								JSONObject obj = new JSONObject(strResult);
								message = URLDecoder.decode(obj.getString("msg"));
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						// what 2 makes the handler store newPassword for any code other than -1
						// and 1.
						msg.what = 2;
						msg.arg1 = result;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
	}

	/** 真实姓名 提交按钮 */
	public void SubmitTureName() {
		if (!util.checkInter(this, false)) {
			if (!checkTrueName()) {
				mdialog.show();
				new Thread() {
					public void run() {
						int result = -1;
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("g", "srni");
						map.put("username", userName);
						map.put("password", passWord);
						map.put("realname", trueName);
						// identityCard has no default value; checkTrueName() sets it before this
						// thread starts.
						map.put("id_card", identityCard);
						try {
							String strResult = FatherBiz.getString(util.SplitJointStr(map), false);
							result = FatherBiz.getResult(strResult);
							if (result == 1) {
								JSONObject obj = new JSONObject(strResult);
								message = URLDecoder.decode(obj.getString("msg"));
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						// Shares what 1 with the other form submits, so success reloads the
						// profile and returns to the menu.
						msg.what = 1;
						msg.arg1 = result;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
	}

	/** 答案 提交按钮 */
	public void SubmitAnswer() {
		if (!util.checkInter(this, false)) {
			if (!checkAnswer()) {
				mdialog.show();
				new Thread() {
					public void run() {
						int result = -1;
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("g", "spp");
						map.put("username", userName);
						map.put("password", passWord);
						// The questions are the selected spinner items, cast to String in
						// checkAnswer().
						map.put("question1", question1);
						map.put("question2", question2);
						map.put("answer1", answer1);
						map.put("answer2", answer2);
						try {
							String strResult = FatherBiz.getString(util.SplitJointStr(map), false);
							result = FatherBiz.getResult(strResult);
							if (result == 1) {
								JSONObject obj = new JSONObject(strResult);
								message = URLDecoder.decode(obj.getString("msg"));
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						msg.arg1 = result;
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
	}

	/** 用户资料 提交按钮 */
	public void SubmitUserInfor() {
		if (!util.checkInter(this, false)) {
			if (!checkUserInfor()) {
				mdialog.show();
				new Thread() {
					public void run() {
						int result = -1;
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("g", "spi");
						map.put("username", userName);
						map.put("password", passWord);
						map.put("nickname", nickname);
						map.put("sex", sex);
						map.put("birthday", birthday);
						// area is the address array entry at the spinner's position.
						map.put("area", area);
						map.put("mobile", phoneNum);
						try {
							String strResult = FatherBiz.getString(util.SplitJointStr(map), false);
							result = FatherBiz.getResult(strResult);
							if (result == 1) {
								JSONObject obj = new JSONObject(strResult);
								message = URLDecoder.decode(obj.getString("msg"));
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						msg.arg1 = result;
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}.start();
			}
		}
	}

	/** 获取用户信息 */
	public void getUserInfor() {
		if (!util.checkInter(this, false)) {
			// Also called by the handler after a successful submit, so the dialog is shown again
			// for the reload.
			mdialog.show();
			new Thread() {
				public void run() {
					int result = -1;
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("g", "userinfo");
					map.put("username", userName);
					map.put("password", passWord);
					try {
						String strResult = FatherBiz.getString(util.SplitJointStr(map), false);
						result = FatherBiz.getResult(strResult);
						// Here 0 means a profile came back and UserSetBiz parses it. For 1, only
						// the server message is kept and nothing is parsed.
						if (result == 0) {
							infor = biz.getUserInfor(strResult);
						} else if (result == 1) {
							JSONObject obj = new JSONObject(strResult);
							message = URLDecoder.decode(obj.getString("msg"));
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Message msg = new Message();
					msg.arg1 = result;
					msg.what = 0;
					handler.sendMessage(msg);
				}
			}.start();
		}
	}

	// ------------------------------------------------------

	/** 密码修改 提交按钮 检查 */
	public boolean checkNewPassword() {
		// Returns true when input is rejected. The first failing rule wins and only its toast is
		// shown. For example, "abc12" entered twice passes the match rule but fails the minimum
		// length.
		boolean b = true;
		oldPassword = etOldPassword.getText().toString().trim();
		newPassword = etNewPassword.getText().toString().trim();
		reNewPassword = etReNewPassword.getText().toString().trim();
		if (TextUtils.isEmpty(oldPassword)) {
			Toast.makeText(this, "请填写旧密码", 2000).show();
		} else if (TextUtils.isEmpty(newPassword)) {
			Toast.makeText(this, "请填写新密码", 2000).show();
		} else if (!newPassword.equals(reNewPassword)) {
			Toast.makeText(this, "新密码两次输入不一致", 2000).show();
		} else if (newPassword.length() < 6) {
			// Accepted lengths are 6 to 20 characters inclusive, counted after trimming.
			Toast.makeText(this, "新密码长度必须大于6位", 2000).show();
		} else if (newPassword.length() > 20) {
			Toast.makeText(this, "新密码长度必须大于6位,小于20位", 2000).show();
		} else {
			b = false;
		}
		return b;
	}

	/** 真实姓名 提交按钮 检查 */
	public boolean checkTrueName() {
		boolean b = true;
		trueName = etTrueName.getText().toString().trim();
		// Only emptiness is checked; the ID number format is not validated here.
		identityCard = etIdentityCard.getText().toString().trim();
		if (TextUtils.isEmpty(trueName)) {
			Toast.makeText(this, "真实姓名不能为空", 2000).show();
		} else if (TextUtils.isEmpty(identityCard)) {
			Toast.makeText(this, "身份证号不能为空", 2000).show();
		} else {
			b = false;
		}
		return b;
	}

	/** 答案 提交按钮 检查 */
	public boolean checkAnswer() {
		// Unlike the other checks, b starts false and is set true on failure. The result means the
		// same thing: true blocks the submit.
		boolean b = false;
		question1 = (String) spQuestion1.getSelectedItem();
		question2 = (String) spQuestion2.getSelectedItem();
		answer1 = etAnswer1.getText().toString().trim();
		answer2 = etAnswer2.getText().toString().trim();
		if (TextUtils.isEmpty(answer1)) {
			Toast.makeText(this, "请填写问题一的答案", 2000).show();
			b = true;
		} else if (TextUtils.isEmpty(answer2)) {
			Toast.makeText(this, "请填写问题二的答案", 2000).show();
			b = true;
		} else if (answer2.length() < 2 || answer1.length() < 2) {
			Toast.makeText(this, "答案长度最少为2个字符", 2000).show();
			b = true;
		}
		return b;
	}

	/** 用户资料 提交按钮 检查 */
	public boolean checkUserInfor() {
		boolean b = true;
		// Sex is sent as "0" for male and "1" otherwise. This mirrors init(), which checks male
		// when getSex() is 0.
		if (rbMale.isChecked()) {
			sex = "0";
		} else {
			sex = "1";
		}
		birthday = tvBirthday.getText().toString().trim();
		area = address[spAddress.getSelectedItemPosition()];
		nickname = etNickname.getText().toString().trim();
		phoneNum = etPhoneNum.getText().toString().trim();
		// Only the phone number is validated. Nickname and birthday are sent as entered, even when
		// empty.
		if (TextUtils.isEmpty(phoneNum)) {
			Toast.makeText(this, "请填写手机号码", 2000).show();
		} else if (!util.isMobileNO(phoneNum)) {
			Toast.makeText(this, "请填写正确的手机号码", 2000).show();
		} else {
			b = false;
		}
		return b;
	}

	// ------------------------------------------------------

	/** 初始化信息 */
	public void init() {
		// infor stays null until a profile load succeeds, and in that case the form keeps its
		// layout defaults.
		if (infor != null) {
			// Selects the first address equal to the profile's. When none matches, the spinner
			// keeps its current selection.
			for (int i = 0; i < address.length; i++) {
				if (address[i].equals(infor.getAddress())) {
					spAddress.setSelection(i);
					break;
				}
			}
			tvUserName.setText(infor.getUserName());
			// An empty nickname shows a prompt in a highlight colour. Tapping tvNickname opens the
			// profile panel through oneClick().
			if(TextUtils.isEmpty(infor.getNickName())){
				tvNickname.setText("请设置昵称");
				tvNickname.setTextColor(Color.parseColor("#61bfff"));
			}else{
				tvNickname.setText(infor.getNickName());
				tvNickname.setTextColor(Color.parseColor("#000000"));
			}
			etNickname.setText(infor.getNickName());
			if (infor.getSex() == 0) {
				rbMale.setChecked(true);
			} else {
				rbFeMale.setChecked(true);
			}
			tvBirthday.setText(infor.getBirthday());
			etPhoneNum.setText(infor.getMobile());
			// The question adapters were built with null items and get the stored questions from
			// the profile here.
			adapterOne.change(infor.getQuestion1());
			adapterTwo.change(infor.getQuestion2());
		}
	}

	// ------------------------------------------------------

	/** 返回按钮 */
	public void BackClick(View view) {
		back();
	}

	/** 返回按钮 */
	public void back() {
		// Returns to the menu: shows the first top bar and the menu panel, and hides every form
		// panel and the confirm bar. The handler also calls this after a successful submit or
		// password change.
		layout_top_one.setVisibility(View.VISIBLE);
		layout_top_two.setVisibility(View.GONE);
		layout_one.setVisibility(View.VISIBLE);
		layout_two.setVisibility(View.GONE);
		layout_three.setVisibility(View.GONE);
		layout_four.setVisibility(View.GONE);
		layout_five.setVisibility(View.GONE);
		layout_bottom_btn.setVisibility(View.GONE);
	}

	/** 个人资料 */
	public void OneClick(View view) {
		oneClick();
	}

	/** 个人资料 */
	public void oneClick() {
		// Also reached by tapping the nickname text, not only through the menu button.
		top_tvTitle.setText("个人资料");
		layout_top_one.setVisibility(View.GONE);
		layout_top_two.setVisibility(View.VISIBLE);
		layout_one.setVisibility(View.GONE);
		layout_two.setVisibility(View.VISIBLE);
		layout_three.setVisibility(View.GONE);
		layout_four.setVisibility(View.GONE);
		layout_five.setVisibility(View.GONE);
		layout_bottom_btn.setVisibility(View.VISIBLE);
	}

	/** 设置密保 */
	public void TwoClick(View view) {
		// A loaded profile whose getIsQuestion() is 0 blocks this panel. Before the profile loads
		// (infor is null), the panel opens.
		if (infor != null && infor.getIsQuestion() == 0) {
			showToask("您已经设置过密保问题,不能再次设置");
		} else {
			top_tvTitle.setText("设置密保资料");
			layout_top_one.setVisibility(View.GONE);
			layout_top_two.setVisibility(View.VISIBLE);
			layout_one.setVisibility(View.GONE);
			layout_two.setVisibility(View.GONE);
			layout_three.setVisibility(View.VISIBLE);
			layout_four.setVisibility(View.GONE);
			layout_five.setVisibility(View.GONE);
			layout_bottom_btn.setVisibility(View.VISIBLE);
		}
	}

	/** 实名认证 */
	public void ThreeClick(View view) {
		// Same rule as the question panel: getIsTrueName() equal to 0 on a loaded profile blocks
		// real-name entry.
		if (infor != null && infor.getIsTrueName() == 0) {
			showToask("您已经设置过实名认证,不能再次设置");
		} else {
			top_tvTitle.setText("实名认证");
			layout_top_one.setVisibility(View.GONE);
			layout_top_two.setVisibility(View.VISIBLE);
			layout_one.setVisibility(View.GONE);
			layout_two.setVisibility(View.GONE);
			layout_three.setVisibility(View.GONE);
			layout_four.setVisibility(View.VISIBLE);
			layout_five.setVisibility(View.GONE);
			layout_bottom_btn.setVisibility(View.VISIBLE);
		}
	}

	/** 修改密码 */
	public void FourClick(View view) {
		// Always opens; no profile flag is checked for password changes.
		top_tvTitle.setText("修改密码");
		layout_top_one.setVisibility(View.GONE);
		layout_top_two.setVisibility(View.VISIBLE);
		layout_one.setVisibility(View.GONE);
		layout_two.setVisibility(View.GONE);
		layout_three.setVisibility(View.GONE);
		layout_four.setVisibility(View.GONE);
		layout_five.setVisibility(View.VISIBLE);
		layout_bottom_btn.setVisibility(View.VISIBLE);
	}

	// ------------------------------------------------------

	@Override
	protected void onPause() {
		// Persists the remember choice on every pause. When it is off, the stored password is
		// blanked, while the in-memory passWord stays as it is.
		super.onPause();
		pfUserEditor.putBoolean("isRemember", isRemember);
		if (!isRemember) {
			pfUserEditor.putString("passWord", "");
		}
		pfUserEditor.commit();
	}

	/** 已在用户设置界面,不做处理 */
	@Override
	public void UserSetClick(View view) {
	}
}
