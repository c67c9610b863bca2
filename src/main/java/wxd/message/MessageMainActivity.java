/*
 * Shows the locally stored customer-service conversation and sends new messages to the message
 * server. SendClick takes the trimmed input, shows the waiting dialog and posts the message on a
 * background thread. The result code comes back through the handler on the thread that created the
 * activity, which either shows an error or stores the sent text as a message from the user and
 * reloads the list. Reloading reads every stored message, which also marks them all read, and then
 * lets the base class refresh the unread count.
 */
package wxd.message;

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

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.biz.FatherBiz;
import wxd.util.util;
import wxd.view.MyActivity;
import wxd.view.R;

/**
 * 客服消息界面：显示收到的消息，给客服发消息
 */
public class MessageMainActivity extends MyActivity {
	private TextView tvMsg;
	private EditText etSend;
	/**
	 * Written by the sender thread and read by the handler; content is also what the handler
	 * stores as the sent message.
	 */
	private String content = "";
	private String message = "";

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dissMDialog();
			// arg1 carries the getResult code: -1 is a network or parse failure, 1 a rejection
			// with the decoded server reason, and any other value is treated as success.
			if (msg.arg1 == -1) {
				showToask("网络连接异常");
			} else if (msg.arg1 == 1) {
				showToask(message);
			} else {
				// Only a successful send is saved locally, stamped with the local time of the
				// reply.
				dbUtil.insert("我", System.currentTimeMillis(), content);
				etSend.setText("");
				updateMsgCount();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_main);
		layout = (LinearLayout) findViewById(R.id.message_main_layout);
		setBG(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0);
		rb = (RadioButton) findViewById(R.id.top_include_message);
		rb_main = (RadioButton) findViewById(R.id.top_include_main);
		tv_msgCount = (TextView) findViewById(R.id.top_include_message_tvNumber);
		tvMsg = (TextView) findViewById(R.id.et_showmsg);
		etSend = (EditText) findViewById(R.id.et_send);
		createMDialog("发送中..请稍后..");
	}

	/**
	 * 显示全部消息（记为已读）并刷新消息数量
	 */
	@Override
	protected void updateMsgCount() {
		tvMsg.setText(TextUtils.join("\n\n", dbUtil.readAllMsg()));
		super.updateMsgCount();
	}

	/**
	 * 发送消息给客服
	 */
	public void SendClick(View view) {
		// Trimming first makes whitespace-only input fail the empty check below.
		content = etSend.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			showToask("请输入消息内容");
			return;
		}
		mdialog.show();
		new Thread() {
			public void run() {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("g", "msend");
				data.put("username", getMU());
				data.put("password", getMP());
				data.put("content", content);
				// Posts straight to the message server host and port from MyConstants, not the
				// platform URL, with the getMU and getMP values as credentials.
				String strResult = FatherBiz.post("http://" + MyConstants.serverHost + ":"
						+ MyConstants.serverPort + "/", util.SplitJointStr(data));
				int result = FatherBiz.getResult(strResult);
				if (result == 1) {
					try {
						// The server's reason is URL-decoded before it is shown.
						message = URLDecoder.decode(new JSONObject(strResult).getString("msg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				Message msg = new Message();
				msg.arg1 = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/** 已在消息界面，不做处理 */
	@Override
	public void MessageClick(View view) {
	}
}
