/*
 * Opens recharge by passing the current SocketData.server_id to Operate.payMoney, logging that id
 * first.
 */
package sdk.pay;

import android.content.Context;
import android.util.Log;

import com.wl.game.data.SocketData;

import wxd.util.Operate;

//启动充值界面
public class PayUtil {
	public static void startRecharge(Context context) {

		Log.i("ceshi", "" + SocketData.server_id);
		Operate.payMoney(context, SocketData.server_id);
	}

}
