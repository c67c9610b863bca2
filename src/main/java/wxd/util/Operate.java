/*
 * Entry points the game calls to open the login screens, to start the game after login and to open
 * the top-up screen, plus a static slot for the game's OperateGame listener. startGame reads the
 * saved login reply from the userInfor.xml preferences, passes session_id and uid on to the game
 * activity and finishes the calling activity.
 */
package wxd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.wl.game.StartGameActivity;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.view.BuyActivity;
import wxd.view.MainActivity;

/**
 * 启动游戏操作类：登录界面、进入游戏、支付界面
 */
public class Operate {
	private static OperateGame operateGame;

	/**
	 * 设置游戏状态监听器
	 */
	public static void setOperateGame(OperateGame game) {
		operateGame = game;
	}

	public static OperateGame getOperateGame() {
		return operateGame;
	}

	/**
	 * 启动登录（展示页）
	 */
	public static void startMain(Activity act) {
		act.startActivity(new Intent(act, MainActivity.class));
	}

	/**
	 * 登录成功后进入游戏，session_id 和 user 取自保存的登录返回信息
	 */
	public static void startGame(Activity act) {
		SharedPreferences sp = act.getSharedPreferences("userInfor.xml", Context.MODE_PRIVATE);
		Intent intent = new Intent(act, StartGameActivity.class);
		try {
			// A missing record parses as "{}" and gives empty extras; a malformed one is logged,
			// and the game still starts without extras.
			JSONObject obj = new JSONObject(sp.getString("loginInfor", "{}"));
			intent.putExtra("session_id", obj.optString("session_id"));
			intent.putExtra("user", obj.optString("uid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		act.startActivity(intent);
		act.finish();
	}

	/**
	 * 打开充值界面
	 * 
	 * @param serverId
	 *            当前区服id
	 */
	public static void payMoney(Context context, int serverId) {
		Intent intent = new Intent(context, BuyActivity.class);
		intent.putExtra("serverId", serverId);
		// An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
