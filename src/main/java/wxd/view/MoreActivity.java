/*
 * "More" tab screen. A grid of entries either loads a platform URL into an embedded WebView, opens
 * the feedback form, opens messages, or shows a notice. It also submits feedback and logs in to
 * start the game through background requests that report back to the handler. Back steps through
 * WebView history before returning to the grid page. It inherits credentials, the progress dialog
 * and the tab buttons from MyActivity, whose onResume uses the views bound here.
 */
package wxd.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import game.Game;

import java.io.IOException;
import java.util.HashMap;

import wxd.adapter.MoreAdapter;
import wxd.biz.FatherBiz;
import wxd.util.Conet;
import wxd.util.Operate;
import wxd.util.util;

/**
 * 更多的主体Activity
 * 
 */
@SuppressLint("HandlerLeak")
public class MoreActivity extends MyActivity {
	/**
	 * Copied from the text field on the UI thread before the submit thread reads it.
	 */
	private String idea = "";
	private EditText etIdea;
	private GridView gv;
	private MoreAdapter adapter;
	/**
	 * While this is visible no page is open, and Back leaves the activity.
	 */
	private LinearLayout dialog_layout;// 未打开网页时显示的界面
	private LinearLayout idea_layout;// 建议区
	private LinearLayout webview_layout;
	private WebView webview;
	/**
	 * Indexed by grid position. Entries 0 to 4 are URLs loaded by the default branch of the click
	 * listener. Positions 5 to 7 are handled before loadUrl, so those labels are never loaded.
	 * Building this array needs Conet.terraceInfor to be set when the activity is created.
	 */
	private String html[] = new String[] { Conet.terraceInfor.getP_game_g_url(),
			Conet.terraceInfor.getP_game_l_url(),
			Conet.terraceInfor.getP_game_x_url(),
			Conet.terraceInfor.getP_game_h_url(),Conet.terraceInfor.getP_game_more_url(), "乐趣分享", "我的客服", "提建议" };

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The loading dialog is dismissed for every reply, success or not.
			dissMDialog();
			if (msg.arg1 == -1) {
				showToask("网络连接异常");
			} else {
				switch (msg.what) {
				case 0:
					// Case 0 is the feedback reply. Only result 0 counts as accepted, and it also
					// clears the text box.
					if (msg.arg1 == 0) {
						showToask("我们已收到您的建议,非常感谢您");
						etIdea.setText("");
					} else {
						showToask("提交失败,请稍后重试");
					}
					break;
				case 1:
					// Case 1 is the login reply: 0 records the user name and starts the game, and
					// 1 reports bad credentials. Other codes produce no message.
					switch (msg.arg1) {
					case 0:
						Conet.userName = getMU();
						Operate.startGame(MoreActivity.this);
						break;
					case 1:
						showToask("用户名或密码不正确,请返回到首页登陆");
						break;
					}
					break;
				}
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// Must be assigned before setBG, which draws on this base-class field.
		layout = (LinearLayout) findViewById(R.id.more_layout);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setBG(0);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setBG(1);
		}
		setUpView();
		setListener();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	public void setUpView() {
		// These base-class fields are read by MyActivity.onResume for tab state, icon and message
		// count.
		rb = ((RadioButton) findViewById(R.id.top_include_more));
		rb_main = ((RadioButton) findViewById(R.id.top_include_main));
		tv_msgCount = (TextView) findViewById(R.id.top_include_message_tvNumber);
		etIdea = (EditText) findViewById(R.id.more_etIdea);
		gv = (GridView) findViewById(R.id.more_gv);
		dialog_layout = (LinearLayout) findViewById(R.id.more_dialog_layout);
		idea_layout = (LinearLayout) findViewById(R.id.more_idea_layout);
		webview_layout = (LinearLayout) findViewById(R.id.more_webView_layout);
		// Created before webViewInit, because the WebViewClient calls mdialog.show() when a page
		// starts.
		createMDialog("加载中..请稍后..");
		// 对WebView进行初始化
		webViewInit();
		adapter = new MoreAdapter(MoreActivity.this);
		gv.setAdapter(adapter);
	}

	/**
	 * @desc 对WebView进行初始化
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void webViewInit() {
		// Removing the old view and adding a fresh WebView drops all history. Back relies on this
		// to start clean when it returns to the grid.
		webview_layout.removeAllViews();
		webview = new WebView(this);
		webview_layout.addView(webview);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webview.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
		webview.getSettings().setJavaScriptEnabled(true);// 让WebView能够执行javaScript
		// Below API 17 every public method of the object, this activity's included, is open to the
		// page's script; from 17 only @JavascriptInterface methods are.
		if (Build.VERSION.SDK_INT >= 17)
			webview.addJavascriptInterface(this, "more");
		// Pages are always fetched from the network, not the cache.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mdialog.show();
			}

			public void onPageFinished(WebView view, String url) {
				dissMDialog();
			};
		});
		// webview下载文件，单独响应。
		webview.setDownloadListener(new DownloadListener() {

			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are handed to whatever app handles ACTION_VIEW for the URL, not saved
				// by the WebView.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}

	/**
	 * GridView的监听事件
	 */
	public void setListener() {
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 5 only shows a notice, 6 opens messages through the base-class check,
				// and 7 swaps the grid for the feedback form. Any other position loads
				// html[position] when util.checkInter reports false.
				switch (arg2) {
				case 5:
					showToask("功能暂未开启,详情请关注官网公告");
					break;
				case 6:
					MessageClick(arg1);
					break;
				case 7:
					gv.setVisibility(View.GONE);
					idea_layout.setVisibility(View.VISIBLE);
					break;
				default:
					if (!util.checkInter(MoreActivity.this, false)) {
						dialog_layout.setVisibility(View.GONE);
						webview.loadUrl(html[arg2]);
					}
					break;
				}
			}
		});
	}

	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void BackClick(View view) {
		back();
	}

	/**
	 * Shows the grid again after the feedback form. The WebView area is not touched.
	 */
	public void back() {
		gv.setVisibility(View.VISIBLE);
		idea_layout.setVisibility(View.GONE);
	}

	/**
	 * 提交反馈
	 * 
	 * @param view
	 */
	public void SubmitClick(View view) {
		// Nothing is sent when util.checkInter reports true. A blank or whitespace-only entry only
		// shows a prompt.
		if (!util.checkInter(MoreActivity.this, false)) {
			idea = etIdea.getText().toString().trim();
			if (TextUtils.isEmpty(idea)) {
				showToask("请写出您的意见..");
			} else {
				mdialog.show();
				new Thread() {
					@Override
					public void run() {
						HashMap<String, String> data = new HashMap<String, String>();
						data.put("g", "opinion");
						// Sends the user name cached by setMU, which is an empty string when no
						// login is stored.
						data.put("username", getMU());
						data.put("idea", idea);
						try {
							String strResult = FatherBiz.getString(util
									.SplitJointStr(data), false);
							int result = FatherBiz.getResult(strResult);
							Message msg = new Message();
							msg.what = 0;
							msg.arg1 = result;
							handler.sendMessage(msg);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		}
	}

	/**
	 * 进入到游戏
	 * 
	 * @param view
	 */
	public void goGameClick(View view) {
		// Logs in with the stored credentials, then starts the game on success.
		if (!util.checkInter(MoreActivity.this, false)) {
			mdialog.show();

			new Thread() {
				@Override
				public void run() {
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("g", "l");
					data.put("gid", Game.gid);
					data.put("username", getMU());
					data.put("password", getMP());
					data.put("imei", Conet.imei);
					data.put("qid", Conet.qid);
					try {
						String strResult = FatherBiz.getString(util
								.SplitJointStr(data), false);
						int result = FatherBiz.getResult(strResult);
						// On success the server reply and the credentials are saved before the
						// handler is notified.
						if (result == 0) {
							util.saveUserInfor(pfUser, strResult, getMU(),
									getMP());
						}
						Message msg = new Message();
						msg.arg1 = result;
						msg.what = 1;
						handler.sendMessage(msg);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * 点击Back是返回更多界面
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// With no page open, Back goes to the base class, which stops the message service and
			// leaves.
			if (dialog_layout.getVisibility() == View.VISIBLE) {
				return super.onKeyDown(keyCode, event);
			} else {
				// With a page open, Back walks the WebView history first. At its start it shows
				// the grid page again and rebuilds the WebView. In both cases the key is consumed.
				if (!webview.canGoBack()) {
					dialog_layout.setVisibility(View.VISIBLE);
					// 重建webView
					webViewInit();
				} else {
					webview.goBack();
				}
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Left empty so that tapping the More tab while on this screen does not restart it.
	 */
	@Override
	public void MoreClick(View view) {
	}
}
