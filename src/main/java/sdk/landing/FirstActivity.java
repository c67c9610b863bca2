/*
 * Entry activity that decides whether to open the login flow and then closes itself. Login starts
 * when the connection service is not running. It also starts when the service runs but none of the
 * load, game, create-role, server-list, city or download screens is open. Otherwise nothing is
 * started, so the task's existing screen stays in front.
 */
package sdk.landing;

import android.app.Activity;
import android.os.Bundle;

import com.wl.game.StartGameActivity;
import com.wl.game.city.GameCityActivity;
import com.wl.game.createrole.CreateRoleActivity;
import com.wl.game.dialog.LoadDataActivity;
import com.wl.game.severlist.ServerListFirstAcitivity;
import com.wl.util.AppUtil;

import sdk.download.DownLoadActivity;
import sdk.pay.MyPay;

import wxd.util.Operate;

/**
 * 制作sdk需要继承的activity
 */
public class FirstActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 检查服务是否运行
		// 1.服务是否运行，判断是否启动登陆界面，如果运行则检查是否有界面运行，没有界面运行则判断是否需要执行登陆。
		// 运行：找到其他已经运行中的activity
		boolean isService;
		boolean isLoad;
		boolean isGame;
		boolean isCreate;
		boolean isSever;
		boolean isCity;
		boolean isDown;

		String serviceName = "com.wl.game.socketConn.ConnService";
		AppUtil util = AppUtil.getInstance();
		isService = util.isServiceRunAction(getApplicationContext(),
				serviceName);
		isLoad = util.chackActivityIsAction(getApplicationContext(),
				LoadDataActivity.class);
		isGame = util.chackActivityIsAction(getApplicationContext(),
				StartGameActivity.class);
		// Each of these screens counts as open when its static activityState is non-zero.
		isCreate = CreateRoleActivity.activityState != 0 ? true : false;// 是否为打开的创建界面（false：没打开界面；true：打开了界面）
		isSever = ServerListFirstAcitivity.activityState != 0 ? true : false;// 是否打开了区服，位置，创建页面
		isCity = GameCityActivity.activityState != 0 ? true : false;// 是否打开了gamecity()
		isDown = util.chackActivityIsAction(getApplicationContext(),
				DownLoadActivity.class);// 是否打开了下载界面
		// The service running alone is not enough to skip login; one of the listed screens must
		// also be up.
		if (isService) {
			if (isLoad || isGame || isCreate || isSever||isCity||isDown ) {
				;// 不做处理
			} else {
				// 运行 没找到运行时页面  登录完整网络请求过程
				startLogin(this);
			}
		} else {
			
			startLogin(this);
		}
		// Reached on every branch, so this activity never stays on screen.
		finish();
	}

	/**
	 * 启动登陆界面
	 * 
	 * @param pActivity
	 *            当前界面提供者
	 */
	public static void startLogin(Activity pActivity) {
		//Operate是启动游戏操作类，OperateGame是游戏页面活动监听器，如登陆界面，选择区服界面，支付界面等。
		MyPay pay = new MyPay();
		// A new MyPay listener is registered before the main flow is started.
		Operate.setOperateGame(pay);// 设置游戏状态监听器
		Operate.startMain(pActivity);// 启动登陆
	}

}
