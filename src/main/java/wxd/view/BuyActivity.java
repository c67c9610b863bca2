/*
 * Asks the server for this account's payment state on a worker thread and shows the outcome in the
 * top text view. The handler carries the result code back to the main thread, and on success it
 * tells the running game through payFinish. The request holds g=pay, the game id, the user name
 * from getMU and the server id from the launching intent.
 */
package wxd.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import game.Game;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.biz.FatherBiz;
import wxd.util.Operate;
import wxd.util.util;

/**
 * 充值界面：向平台的计费服务查询本账号的支付，已支付时通知游戏
 */
public class BuyActivity extends MyActivity {
	private TextView tvDoing;
	/**
	 * Written by the worker thread before it posts the message, then read by the handler when the
	 * code is 1.
	 */
	private String message = "";

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// -1 comes from an unreadable reply and 1 carries the server's message; any other
			// code, such as 0, counts as paid.
			if (msg.arg1 == -1) {
				tvDoing.setText("网络连接异常");
			} else if (msg.arg1 == 1) {
				tvDoing.setText(message);
			} else {
				tvDoing.setText("支付成功");
				if (null != Operate.getOperateGame()) {
					Operate.getOperateGame().payFinish(getMU());
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy);
		tvDoing = (TextView) findViewById(R.id.buy_top_tvDoing);
		if (!util.checkInter(this, false)) {
			tvDoing.setText("请稍后..");
			new Thread() {
				public void run() {
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("g", "pay");
					data.put("gid", Game.gid);
					data.put("username", getMU());
					// A missing serverId extra is sent as 0.
					data.put("sid", "" + getIntent().getIntExtra("serverId", 0));
					try {
						String strResult = FatherBiz.getString(util.SplitJointStr(data), false);
						int result = FatherBiz.getResult(strResult);
						if (result == 1) {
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

	public void BackClick(View view) {
		finish();
	}
}
