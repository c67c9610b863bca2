package wxd.backgroundInfo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import game.Game;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.biz.FatherBiz;
import wxd.util.Conet;
import wxd.util.util;
import wxd.view.R;

/**
 * 后台统一处理消息
 * 
 * 
 */

public class NotificationService extends Service {

	/**
	 * Controls the polling loop; onDestroy clears it so the loop ends after its current sleep.
	 */
	private boolean isUpdate = true;
	private String result;
	private SharedPreferences sp;
	/**
	 * Set only when the initial URL check fails, which keeps onDestroy from scheduling a restart.
	 */
	private boolean stopService = false; // 主动停止服务时为true，不再重启

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// The thread may run before sp is assigned below, which is why getTime and setTime create
		// sp themselves when it is null.
		updateInfo();
		sp = getSharedPreferences("notice_time", MODE_PRIVATE);
	}

	/**
	 * 请求推送消息
	 */
	void updateInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Checked once at start; a failure here ends the service instead of retrying.
					if (checkInfo()) {
						while (isUpdate) {

							result = getNotificationInfo();
							try {
							if (!TextUtils.isEmpty(result)) {
								JSONObject json;
								// Expects {"data": ...} holding title, content, pub_time and path.
								// A missing key throws JSONException, which is caught below so the
								// loop still sleeps and polls again.
								json = new JSONObject(result);
								JSONObject json1 = new JSONObject(json
										.getString("data"));
								String title = json1.getString("title");
								String content = json1.getString("content");
								String time = json1.getString("pub_time");
								String path = json1.getString("path");
								// An empty title posts nothing and also leaves the stored time
								// unchanged.
								if (!TextUtils.isEmpty(title)) {
									if (!TextUtils.isEmpty(time)) {
										// The stored pub_time becomes the time parameter of the
										// next request.
										setTime(time);
									}
									// A non-empty path gives a notice that opens that URI;
									// otherwise the notice launches the game's activity named in
									// Game.
									if (!TextUtils.isEmpty(path)) {
										sendNotice(title, content, path);
									} else {
										sendNotice(Game.packageName, Game.mainActivityName, title, content);
									}
								}

							}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// 1000 * 60 * 10 = 600000 ms, ten minutes. An interrupt escapes to the
							// outer catch and ends the thread.
							Thread.sleep(1000 * 60 * 10);
						}
					} else {
						// stopService is set before stopSelf so onDestroy sees it and does not
						// restart.
						isUpdate = false;
						stopService = true;
						stopSelf();

					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * 发送信息 启动游戏类
	 * 
	 * @param mPackageName
	 * @param mMainActivityName
	 * @param theTitle
	 * @param theContent
	 */
	@SuppressWarnings("deprecation")
	void sendNotice(String mPackageName, String mMainActivityName,
			String theTitle, String theContent) {
		int icon = R.drawable.notification_icon_little;
		CharSequence tickerText = theTitle; // 状态栏显示的通知文本提示
		long when = System.currentTimeMillis(); // 通知产生的时间，会在通知信息里显示
		Notification notification = new Notification(icon, tickerText, when);
		CharSequence contentTitle = theTitle; // 通知栏标题
		CharSequence contentText = theContent; // 通知栏内容

		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_layout); // 指定个性化视图
		// Reads Conet.terraceInfor, which checkInfo loaded before the loop began.
		contentView.setTextViewText(R.id.tv_notice_icon_name,
				Conet.terraceInfor.getP_icon_name());
		contentView.setTextViewText(R.id.tv_notice_title, contentTitle);
		contentView.setTextViewText(R.id.tv_notice_content, contentText);
		Intent intent = new Intent("android.intent.action.MAIN");
		ComponentName cname = new ComponentName(mPackageName,
				mMainActivityName);
		intent.setComponent(cname);// 指定要运行的activity
		intent.addCategory("android.intent.category.LAUNCHER");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 1 with FLAG_UPDATE_CURRENT updates an existing matching PendingIntent
		// instead of keeping a stale one.
		PendingIntent contentIntent = PendingIntent.getActivity( // 用于点击了通知后所执行的intent
				getApplicationContext(), 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击通知时能清除通知
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(1, notification);
		// 使用同一个ID，这样才能更新消息而不是创建消息
	}

	/**
	 * 发送信息 网址类
	 * 
	 * @param theTitle
	 * @param theContent
	 * @param thePath
	 */
	@SuppressWarnings("deprecation")
	void sendNotice(String theTitle, String theContent, String thePath) {
		int icon = R.drawable.notification_icon_little;
		CharSequence tickerText = theTitle; // 状态栏显示的通知文本提示
		long when = System.currentTimeMillis(); // 通知产生的时间，会在通知信息里显示
		Notification notification = new Notification(icon, tickerText, when);
		CharSequence contentTitle = theTitle; // 通知栏标题
		CharSequence contentText = theContent; // 通知栏内容
		// ACTION_VIEW on this URI opens whatever app handles it, for example a browser for an http
		// address.
		Uri uri = Uri.parse(thePath);
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_layout); // 指定个性化视图
		contentView.setTextViewText(R.id.tv_notice_icon_name,
				Conet.terraceInfor.getP_icon_name());
		contentView.setTextViewText(R.id.tv_notice_title, contentTitle);
		contentView.setTextViewText(R.id.tv_notice_content, contentText);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity( // 用于点击了通知后所执行的intent
				getApplicationContext(), 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击通知时能清除通知
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(1, notification);
		// 使用同一个ID，这样才能更新消息而不是创建消息
	}

	/**
	 * Builds g=msg, gid and the stored time into a query and returns the response. It returns ""
	 * when the URL check fails, an IOException occurs, or the server answers "-1".
	 */
	public String getNotificationInfo() {
		String strResult = "";
		if (checkInfo()) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("g", "msg");
			data.put("gid", Game.gid);
			data.put("time", getTime());

			try {
				String str = util.SplitJointStr(data);
				if (!FatherBiz.getString(str, false).equals("-1")) {
					strResult = FatherBiz.getString(str, false);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
		return strResult;
	}

	/**
	 * 获取存储的上次请求的时间
	 * 
	 * @return
	 */
	public String getTime() {
		if (sp == null) {
			sp = getSharedPreferences("notice_time", MODE_PRIVATE);
		}
		// Returns "0" until a pub_time has ever been saved.
		return sp.getString("time", "0");
	}

	/**
	 * 存储请求的时间
	 * 
	 * @param time
	 */
	public void setTime(String time) {
		if (sp == null) {
			sp = getSharedPreferences("notice_time", MODE_PRIVATE);
		}
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("time", time);
		// commit writes synchronously on the worker thread and returns only after the value is
		// stored.
		edit.commit();
	}

	/**
	 * 网络请求前，检查参数内容
	 */
	boolean checkInfo() {

		boolean infoBol = false;
		String strMatchUrl = "http://.+";
		if (Conet.terraceInfor != null
				&& !TextUtils.isEmpty(Conet.terraceInfor.getP_app_url())
				&& Conet.terraceInfor.getP_app_url().matches(strMatchUrl)) {
			infoBol = true;
		} else {// 如果平台地址内容为空就从配置文件读取
			// Reloads platform info from the "terraceInfor" preferences into the shared static
			// when the in-memory copy is missing or invalid.
			SharedPreferences pfTerraceInfor = getSharedPreferences(
					"terraceInfor", MODE_PRIVATE);
			Conet.terraceInfor = util.getXmlTerraceInfor(pfTerraceInfor);
			if ((Conet.terraceInfor == null)
					|| TextUtils.isEmpty(Conet.terraceInfor.getP_app_url())
					|| !Conet.terraceInfor.getP_app_url().matches(strMatchUrl)) {
				infoBol = false;
			} else {
				infoBol = true;
			}
		}

		return infoBol;
	}
	/**
	 * Runs on the Timer's thread and starts the service again, which creates a new instance with a
	 * new polling thread.
	 */
	private TimerTask task = new TimerTask() {
		
		@Override
		public void run() {
			Intent service = new Intent(NotificationService.this, NotificationService.class);
			startService(service);
		}
	};
	@Override
	public void onDestroy() {
		isUpdate = false;
		if (!stopService) {// 这里意味着，如果不是通过调用stopservice方法停止服务，就需要重启服务
			Timer timer = new Timer();
			// Restart happens 5000 ms after any destroy that did not come from a failed URL check.
			timer.schedule(task, 5000);
		}
		super.onDestroy();
	}

}
