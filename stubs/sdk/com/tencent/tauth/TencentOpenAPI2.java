/*
 * Stand-in for the Tencent QQ sign-in SDK: plain, no sign-in service; written from its callers
 * (wxd.view.LandingActivity). logIn hands a fresh access token back at once, in the broadcast
 * com.tencent.auth.BROWSER that the caller listens for.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

public class TencentOpenAPI2 {
	public static void logIn(Activity activity, String openId, String scope, String appId, String target,
			String callback, String extra1, String extra2) {
		Intent intent = new Intent("com.tencent.auth.BROWSER");
		intent.putExtra("access_token", UUID.randomUUID().toString().replace("-", ""));
		activity.sendBroadcast(intent);
	}
}
