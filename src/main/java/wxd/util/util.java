/*
 * Helper methods for the login screens: network checks, backgrounds, settings read from a bundled
 * XML resource and from preferences, the device id, request-body building, credential saving and a
 * background version check. getImei and init fill Conet.imei and Conet.qid. SplitJointStr builds
 * the request bodies posted through FatherBiz, and the credential savers encode through ParseData
 * in the form MyMessageService decodes.
 */
package wxd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.AnimationDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wl.util.AppUtil;
import com.wl.util.NetUtil;

import game.Game;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sdk.download.DownLoadActivity;

import wxd.bean.TerraceInfor;
import wxd.biz.FatherBiz;
import wxd.view.R;

/**
 * 登录模块的工具方法
 */
public class util {

	/**
	 * 检查网络
	 * 
	 * @return true 为没有网络
	 */
	public static boolean checkInter(Context context, boolean wifi) {
		return NetUtil.checkInter(context, wifi);
	}

	/**
	 * 提示打开网络设置
	 */
	public static void startWifiSetting(Activity activity) {
		NetUtil.startWifiSetting(activity);
	}

	/**
	 * 展示页的背景动画
	 * 
	 * @param HS
	 *            0为横屏，1为竖屏
	 */
	public static AnimationDrawable setBG(int HS, ImageView iv, Context context) {
		iv.setBackgroundResource(HS == 0 ? R.anim.landscape_anim : R.anim.portrait_anim);
		// Returned so the caller can start it, since an animation-list background does not run by
		// itself.
		return (AnimationDrawable) iv.getBackground();
	}

	/**
	 * 设置界面背景，竖屏时second为中间的布局
	 * 
	 * @param HS
	 *            0为横屏，1为竖屏
	 */
	public static void setBG(int HS, LinearLayout layout, Activity activity, LinearLayout second) {
		layout.setBackgroundResource(HS == 0 ? R.drawable.landscape_0 : R.drawable.portrait_0);
		if (null != second) {
			second.setBackgroundResource(R.drawable.layout_white_bg);
		}
	}

	/**
	 * 读取本地保存的平台信息，没有时pid为-1
	 */
	public static TerraceInfor getXmlTerraceInfor(SharedPreferences sp) {
		// The "{}" default goes through the same parse as saved text, so callers test getPid() ==
		// -1 rather than null.
		return new TerraceInfor(sp.getString("terraceInfor", "{}"));
	}

	/**
	 * 保存平台信息
	 */
	public static void setXmlTerraceInfor(SharedPreferences.Editor editor) {
		// Stores the JSON text that getXmlTerraceInfor parses back; Conet.terraceInfor must be set
		// first.
		editor.putString("terraceInfor", Conet.terraceInfor.toString());
		editor.commit();
	}

	/**
	 * 读取res/xml/tuiguang_id中的配置
	 * 
	 * @param name
	 *            如TerraceID、TuiguangID
	 */
	public static String getXmlData(Context context, String name) {
		XmlResourceParser xml = context.getResources().getXml(R.xml.tuiguang_id);
		try {
			// Walks the pull events to the first start tag with the wanted name and returns its
			// trimmed text; nextText needs that element to hold only text.
			for (int type = xml.getEventType(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
				if (type == XmlPullParser.START_TAG && name.equals(xml.getName())) {
					return xml.nextText().trim();
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The parser is closed on every path, including the early return.
			xml.close();
		}
		// A missing tag and a parse error both give the empty string.
		return "";
	}

	/**
	 * 取得设备号，存入Conet.imei并缓存
	 */
	public static void getImei(SharedPreferences pfData, Context context) {
		// The cached value comes first, so the id stays the same across runs.
		Conet.imei = pfData.getString("imei", "");
		if (TextUtils.isEmpty(Conet.imei)) {
			try {
				// Without the phone-state permission getDeviceId throws SecurityException, and the
				// code falls through to ANDROID_ID.
				Conet.imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
			} catch (SecurityException e) {
				Conet.imei = null;
			}
			if (TextUtils.isEmpty(Conet.imei)) {
				Conet.imei = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			// Settings.Secure.getString can return null; the empty string keeps Conet.imei
			// non-null.
			if (null == Conet.imei) {
				Conet.imei = "";
			}
			// An empty result is stored too, and the next call tries the device sources again
			// because empty counts as missing.
			pfData.edit().putString("imei", Conet.imei).commit();
		}
	}

	/**
	 * 平台信息取自本地时补上设备号和推广id
	 */
	public static void init(SharedPreferences pfData, Context context) {
		// Each value is filled only while it is still empty, so calls after the first success do
		// no work.
		if (TextUtils.isEmpty(Conet.imei)) {
			getImei(pfData, context);
		}
		if (TextUtils.isEmpty(Conet.qid)) {
			Conet.qid = getXmlData(context, "TuiguangID");
		}
	}

	/**
	 * 拼接请求参数 key=value&key=value
	 */
	public static String SplitJointStr(HashMap<String, String> data) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : data.entrySet()) {
			// The separator goes before every pair but the first; {g=version, gid=7} gives
			// g=version&gid=7, in the HashMap's iteration order.
			if (sb.length() > 0) {
				sb.append('&');
			}
			try {
				// Only values are URL-encoded and a null value becomes empty; keys are appended as
				// they are.
				sb.append(entry.getKey()).append('=').append(
						URLEncoder.encode(null == entry.getValue() ? "" : entry.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 保存登录返回的信息及账号密码
	 */
	public static void saveUserInfor(SharedPreferences sp, String json, String userName, String passWord) {
		// The raw login reply is stored first; Operate.startGame later reads session_id and uid
		// from it.
		sp.edit().putString("loginInfor", json).commit();
		saveUserInfor(sp, userName, passWord);
	}

	/**
	 * 保存账号密码（编码后）
	 */
	public static void saveUserInfor(SharedPreferences sp, String userName, String passWord) {
		try {
			SharedPreferences.Editor editor = sp.edit();
			// Encoded with ParseData under the userName and passWord keys that MyMessageService
			// decodes from userInfor.xml.
			editor.putString("userName", ParseData.encryption(userName));
			editor.putString("passWord", ParseData.encryption(passWord));
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检测版本，平台有新版本时打开下载界面
	 */
	public static void detectionVersion(final Activity activity) {
		// The local version is read on the calling thread, and the request runs on a new thread so
		// the caller is not blocked.
		final int version = AppUtil.getVersionCode(activity);
		new Thread() {
			public void run() {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("g", "version");
				data.put("gid", Game.gid);
				data.put("version", "" + version);
				try {
					// false posts to the platform app URL, so Conet.terraceInfor must be loaded
					// before this runs.
					String strResult = FatherBiz.getString(SplitJointStr(data), false);
					if (FatherBiz.getResult(strResult) == 0) {
						JSONObject obj = new JSONObject(strResult);
						// An update is offered only for a strictly higher server version with a
						// non-empty URL: with local 5, server 6 opens the download screen and
						// server 5 does nothing.
						if (obj.getInt("version") > version && !TextUtils.isEmpty(obj.getString("url"))) {
							Intent intent = new Intent(activity, DownLoadActivity.class);
							intent.putExtra("path", obj.getString("url"));
							intent.putExtra("content", obj.optString("note"));
							activity.startActivity(intent);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 顶部首页按钮的背景
	 */
	public static void getBitMap(Context context) {
		// Both drawables load together, so checking one is enough, and later calls reuse the
		// cached pair.
		if (null == Conet.drawable) {
			Conet.drawable = context.getResources().getDrawable(R.drawable.top_include_main_up);
			Conet.bdrawable = context.getResources().getDrawable(R.drawable.top_include_main_down);
		}
	}

	/**
	 * 是否为手机号
	 */
	public static boolean isMobileNO(String mobile) {
		// Eleven digits, the first 1 and the second 3 to 9: 13812345678 matches, while 12812345678
		// and a ten-digit number do not; a null argument throws.
		return mobile.matches("^1[3-9]\\d{9}$");
	}
}
