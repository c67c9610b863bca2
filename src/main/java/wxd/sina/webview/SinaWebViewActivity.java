/*
 * Loads the platform's Sina Weibo sign-in page in a WebView and watches for navigation to a
 * private callback URL. When the page redirects there, the token and expiry are read from the URL
 * fragment and sent in a broadcast limited to this app's package to the login screen, and the
 * activity closes. Every other URL loads normally, and the progress bar hides once any page
 * finishes.
 */
package wxd.sina.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;

import wxd.util.Conet;
import wxd.view.LandingActivity;
import wxd.view.R;

/**
 * 新浪微博认证页：认证后平台把token放在回调地址中，发广播给登录界面
 */
public class SinaWebViewActivity extends Activity {
	/** 认证后的回调地址，只在本页拦截，不会打开 */
	private static final String CALLBACK = "wxd://sina.callback";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		final View progress = findViewById(R.id.show_request_progress_bar);
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the page itself.
				if (!url.startsWith(CALLBACK)) {
					return false;
				}
				// 回调地址形如 CALLBACK#access_token=...&expires_in=...
				Uri uri = Uri.parse(CALLBACK + "?" + Uri.parse(url).getEncodedFragment());
				Intent intent = new Intent(LandingActivity.ACTION_NAME);
				// Setting the package keeps the broadcast inside this app.
				intent.setPackage(getPackageName());
				intent.putExtra("accesstoken", uri.getQueryParameter("access_token"));
				intent.putExtra("expires_in", uri.getQueryParameter("expires_in"));
				sendBroadcast(intent);
				finish();
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				progress.setVisibility(View.GONE);
			}
		});
		// The callback is URL-encoded so it travels as one query value; Conet.terraceInfor must be
		// set before this screen opens.
		webview.loadUrl(Conet.terraceInfor.getP_app_url() + "?g=sina&redirect_uri="
				+ URLEncoder.encode(CALLBACK));
	}
}
