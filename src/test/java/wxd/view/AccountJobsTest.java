/*
 * Runs the account screens from FirstActivity against PlatformServer: the network prompt,
 * registration, login, quick game, QQ and Sina login, password recovery, user settings, the More
 * page, messages, payment, push notices and the forced update. The helpers at the end chain
 * launches. firstRun reaches RegisterActivity, landing() registers a fresh account and restarts to
 * LandingActivity, and userSet() goes on to the settings screen. enteredGame() is the shared end
 * check: the game loader opened, and the saved pt_sessionid and pt_user form a session
 * PlatformServer recognises. Some tests restart PlatformServer so it forgets accounts, or stop it
 * so requests fail.
 */
package wxd.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.jalrevo.fengshenlu.JobTest;
import com.jalrevo.fengshenlu.Ui;
import com.wl.constants.GameConstant;
import com.wl.game.dialog.LoadDataActivity;

import sdk.download.DownLoadActivity;
import sdk.landing.FirstActivity;
import standin.PlatformServer;
import wxd.message.MessageMainActivity;
import wxd.sina.webview.SinaWebViewActivity;
import wxd.util.Conet;

/** The account screens (wxd.*), each from the program's start, as a player taps them. */
public class AccountJobsTest extends JobTest {

	@Test
	public void launchAsksForNetworkThenShowsRegisterThenLanding() {
		NetworkInfo network = ((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// The active network is marked unavailable before launch, so FirstActivity shows the
		// network dialog.
		shadowOf(network).setAvailableStatus(false);
		host.launch(FirstActivity.class);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("网络连接不可用,是否进行设置？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click's work run, so the wireless-settings intent can be
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app()).peekNextStartedActivity().getAction());
		// The network is restored and the launch closed before the normal first run.
		shadowOf(network).setAvailableStatus(true);
		host.finish();
		PlatformServer.notice = "开服公告";
		RegisterActivity register = firstRun();
		// The notice text set on PlatformServer must reach the register screen's bottom message.
		assertEquals("开服公告", Ui.text(register, R.id.bottom_include_includemessage_tv));
		host.finish();
		host.launch(FirstActivity.class);
		// After a first run, launching again must go to LandingActivity instead of registration.
		waitFor(LandingActivity.class);
	}

	@Test
	public void registerEntersTheGame() {
		RegisterActivity register = firstRun();
		Ui.type(register, R.id.main_EVuserName, "newbie");
		Ui.click(register, "注册并进入游戏");
		// A name alone is refused with the empty-password toast.
		assertEquals("密码不能为空", host.latestToast());
		Ui.type(register, R.id.main_EVpassWord, "secret1");
		Ui.click(register, "注册并进入游戏");
		enteredGame();
	}

	@Test
	public void logInWithNameAndPassword() {
		LandingActivity landing = landing();
		// The password registered by landing() is already filled in.
		assertEquals("secret1", Ui.text(landing, R.id.landing_EVpassWord));
		// Typing the name again, even the same one, clears the password.
		Ui.type(landing, R.id.landing_EVuserName, account);
		Ui.click(landing, "登录");
		assertEquals("editing the name clears the password", "密码不能为空", host.latestToast());
		Ui.type(landing, R.id.landing_EVpassWord, "wrong");
		Ui.click(landing, "登录");
		waitToast("用户名或密码不正确");
		Ui.type(landing, R.id.landing_EVpassWord, "secret1");
		Ui.click(landing, "记住密码");
		Ui.click(landing, "登录");
		enteredGame();
		host.finish();
		host.launch(FirstActivity.class);
		landing = waitFor(LandingActivity.class);
		assertEquals(account, Ui.text(landing, R.id.landing_EVuserName));
		// After the restart the name is kept, but the password field must be empty.
		assertEquals("a password not remembered is not shown", "", Ui.text(landing, R.id.landing_EVpassWord));
	}

	@Test
	public void quickGameMakesAnAccountSavesAndReusesIt() throws Exception {
		Ui.click(firstRun(), "已有账号登录");
		Ui.click(waitFor(LandingActivity.class), "快速游戏");
		QuickGameActivity quick = waitFor(QuickGameActivity.class);
		// Opening quick game registers an account, whose name and password are then read from the
		// screen.
		waitToast("注册成功");
		String name = Ui.text(quick, R.id.quick_game_tvUserName), password = Ui.text(quick, R.id.quick_game_tvPassWord);
		Ui.click(quick, "短信保存账号");
		String sms = shadowOf(app()).peekNextStartedActivity().getStringExtra("sms_body");
		// Saving by SMS starts an activity whose sms_body holds both values in the 账号 : / 密码 :
		// form, with a newline between them.
		assertTrue(sms, sms.contains("账号 : " + name + "\n密码 : " + password));
		Ui.click(quick, "进入游戏");
		enteredGame();
		quick = quickGameAgain();
		// A later quick game must show the saved name again.
		assertEquals(name, Ui.text(quick, R.id.quick_game_tvUserName));
		Ui.click(quick, "进入游戏");
		enteredGame();
		PlatformServer.start(); // the platform no longer knows the saved account, as when its password was changed
		Ui.click(quickGameAgain(), "进入游戏");
		waitToast("您的密码已经修改.请通过其他方式登录");
	}

	@Test
	public void quickGameWithThePlatformDownStartsNoGame() {
		Ui.click(firstRun(), "已有账号登录");
		LandingActivity landing = waitFor(LandingActivity.class);
		PlatformServer.stop();
		Ui.click(landing, "快速游戏");
		QuickGameActivity quick = waitFor(QuickGameActivity.class);
		waitToast("网络连接异常");
		// With the platform stopped, the error toast appears and the progress dialog must be
		// closed.
		assertFalse("the dialog closes", quick.mdialog.isShowing());
		Ui.click(quick, "进入游戏");
		assertEquals("获取随机账号失败,请检查网络...", host.latestToast());
		// Entering must give the random-account failure toast, and waiting 3 s must find no
		// loader, which shows as a null result.
		assertNull("no game starts without an account", host.waitFor(LoadDataActivity.class, 3000));
	}

	@Test
	public void qqAndSinaLogIn() throws Exception {
		Ui.click(firstRun(), "已有账号登录");
		LandingActivity landing = waitFor(LandingActivity.class);
		Ui.click(landing, "其他方式登录");
		Ui.click(landing, "QQ登录");
		enteredGame();
		host.finish();
		host.launch(FirstActivity.class);
		WebView web = sinaPage();
		// A callback with a forged token is still intercepted (true), but the login must fail with
		// a toast.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wxd://sina.callback#access_token=forged&expires_in=1"));
		waitToast("新浪微博登录失败");
		web = sinaPage();
		// The last loaded Sina URL is fetched without following redirects. Its Location header is
		// handed to the client as the browser would follow it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signIn(shadowOf(web).getLastLoadedUrl())));
		enteredGame();
	}

	@Test
	public void findPasswordByTheSecurityQuestion() {
		UserSetActivity set = userSet();
		Ui.click(set, "设置密保");
		Ui.type(set, R.id.user_set_center_layout_three_etAnswer1, "北京");
		Ui.type(set, R.id.user_set_center_layout_three_etAnswer2, "小白");
		submit(set, "提交信息成功!");
		Ui.click(set, "首页");
		Ui.click(waitFor(LandingActivity.class), "忘记密码");
		FindPassWordActivity find = waitFor(FindPassWordActivity.class);
		Ui.click(find, "下一步");
		assertEquals("账号不能为空", host.latestToast());
		Ui.type(find, R.id.find_password_etUserName, account);
		Ui.click(find, "下一步");
		// The question appears once the name has been looked up. The answer 北京 matches the one set
		// above, so secret1 must be shown.
		assertTrue(host.until(() -> Ui.text(find, R.id.find_password_tvQuestion).length() > 0, 5000));
		Ui.type(find, R.id.find_password_etAnswer, "北京");
		Ui.click(find, "下一步");
		assertTrue(host.until(() -> "secret1".equals(Ui.text(find, R.id.find_password_tvPassword)), 5000));
		Ui.click(find, "点击复制");
		assertEquals("复制成功", host.latestToast());
		// Copying must put secret1 on the system clipboard.
		assertEquals("secret1", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void userSettingsSaveProfileQuestionsRealNameAndPassword() {
		UserSetActivity set = userSet();
		Ui.click(set, "个人资料");
		Ui.type(set, R.id.user_set_center_layout_Two_etNickname, "小龙");
		Ui.type(set, R.id.user_set_center_layout_Two_etPhoneNum, "123");
		Ui.click(set, "提交");
		// The phone number 123 is refused, while the 11-digit number below is accepted.
		assertEquals("请填写正确的手机号码", host.latestToast());
		Ui.type(set, R.id.user_set_center_layout_Two_etPhoneNum, "13812345678");
		submit(set, "提交信息成功!");
		// The header nickname must change to 小龙.
		assertTrue(host.until(() -> "小龙".equals(Ui.text(set, R.id.user_set_tvNickname)), 5000));
		Ui.click(set, "设置密保");
		Ui.type(set, R.id.user_set_center_layout_three_etAnswer1, "北京");
		Ui.type(set, R.id.user_set_center_layout_three_etAnswer2, "小白");
		submit(set, "提交信息成功!");
		Ui.click(set, "实名认证");
		Ui.type(set, R.id.user_set_center_layout_Four_etTrueName, "张三");
		Ui.type(set, R.id.user_set_center_layout_Four_etIdentityCard, "110101199001011234");
		submit(set, "提交信息成功!");
		Ui.click(set, "修改密码");
		Ui.type(set, R.id.user_set_center_layout_Five_etOldPassword, "secret1");
		Ui.type(set, R.id.user_set_center_layout_Five_etNewPassword, "newpass1");
		Ui.type(set, R.id.user_set_center_layout_Five_etReNewPassword, "newpass2");
		Ui.click(set, "提交");
		// New passwords that differ must be refused with a toast.
		assertEquals("新密码两次输入不一致", host.latestToast());
		Ui.type(set, R.id.user_set_center_layout_Five_etReNewPassword, "newpass1");
		submit(set, "修改密码成功,建议您重新登录后继续操作");
		Ui.click(set, "进入游戏");
		enteredGame();
	}

	@Test
	public void moreOpensPlatformPagesTakesFeedbackAndEntersTheGame() throws Exception {
		Ui.click(landing(), "更多");
		MoreActivity more = waitFor(MoreActivity.class);
		Ui.click(more, "游戏官网");
		// The page's WebView is the first child of the webview layout and must load the game URL
		// from Conet.terraceInfor.
		WebView web = (WebView) ((ViewGroup) more.findViewById(R.id.more_webView_layout)).getChildAt(0);
		assertEquals(Conet.terraceInfor.getP_game_g_url(), shadowOf(web).getLastLoadedUrl());
		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Ui.click(more, "提建议");
		Ui.click(more, "提交");
		// An empty opinion is refused with a toast.
		assertEquals("请写出您的意见..", host.latestToast());
		Ui.type(more, R.id.more_etIdea, "希望多开新区");
		Ui.click(more, "提交");
		waitToast("我们已收到您的建议,非常感谢您");
		// PlatformServer.opinions records each submission, with the text at index 1.
		assertEquals("希望多开新区", PlatformServer.opinions.get(0)[1]);
		Ui.click(more, "进入游戏");
		enteredGame();
		host.finish();
		PlatformServer.start(); // the platform no longer knows the account
		host.launch(FirstActivity.class);
		Ui.click(waitFor(LandingActivity.class), "更多");
		MoreActivity again = waitFor(MoreActivity.class);
		Ui.click(again, "提建议");
		Ui.type(again, R.id.more_etIdea, "希望多开新区");
		Ui.click(again, "提交");
		// After the restart the platform no longer knows the account, so submitting fails and the
		// dialog must close.
		waitToast("提交失败,请稍后重试");
		assertFalse("the dialog closes", again.mdialog.isShowing());
	}

	@Test
	public void messagesCountUnreadShowThemAndSendOne() {
		LandingActivity landing = landing();
		PlatformServer.sendMessage(account, "客服", "欢迎来到游戏");
		Ui.click(landing, "消息");
		// The first 消息 click, while the platform login is still under way, only toasts. The unread
		// badge must then read 1.
		assertEquals("登录中，请稍后...", host.latestToast());
		assertTrue("the unread badge", host.until(() -> "1".equals(Ui.text(landing, R.id.top_include_message_tvNumber)), 5000));
		Ui.click(landing, "消息");
		MessageMainActivity messages = waitFor(MessageMainActivity.class);
		assertTrue(Ui.text(messages, R.id.et_showmsg).endsWith("欢迎来到游戏"));
		// Opening the messages must hide the badge.
		assertEquals(View.GONE, messages.findViewById(R.id.top_include_message_tvNumber).getVisibility());
		Ui.click(messages, "发送");
		assertEquals("请输入消息内容", host.latestToast());
		Ui.type(messages, R.id.et_send, "怎么充值");
		Ui.click(messages, "发送");
		assertTrue(host.until(() -> Ui.text(messages, R.id.et_showmsg).endsWith("怎么充值"), 5000));
		// PlatformServer.sentMessages records each sent message, with the text at index 1.
		assertEquals("怎么充值", PlatformServer.sentMessages.get(0)[1]);
	}

	@Test
	public void accountPayAnswersUnpaid() {
		Ui.click(firstRun(), "充值");
		BuyActivity buy = waitFor(BuyActivity.class);
		assertTrue(host.until(() -> "未支付".equals(Ui.text(buy, R.id.buy_top_tvDoing)), 5000));
		Ui.click(buy, "返回");
		// 返回 must lead back to RegisterActivity.
		waitFor(RegisterActivity.class);
	}

	@Test
	public void pushNoticeShowsAndItsTapOpensTheLink() throws Exception {
		// A notice with a link is queued before the first run, and exactly one notification must
		// be posted within 5 s.
		PlatformServer.addNotice("新服开启", "今日十点开新服", PlatformServer.url() + "?g=page&n=news");
		firstRun();
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(host.until(() -> shadowOf(nm).size() == 1, 5000));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("新服开启", n.tickerText.toString());
		// Sending the notification's content intent must start ACTION_VIEW for the same link.
		n.contentIntent.send();
		Intent opened = shadowOf(app()).peekNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(PlatformServer.url() + "?g=page&n=news", opened.getDataString());
	}

	@Test
	public void forcedUpdateDownloadsAndOffersTheInstall() {
		System.setProperty("standin.force.url", "http://" + System.getProperty("standin.ip", "127.0.0.1") + ":887/update.apk");
		try {
			RegisterActivity register = firstRun();
			Ui.type(register, R.id.main_EVuserName, "player1");
			Ui.type(register, R.id.main_EVpassWord, "secret1");
			Ui.click(register, "注册并进入游戏");
			DownLoadActivity down = waitFor(DownLoadActivity.class);
			assertEquals("发现新版本，请更新后进入游戏。", Ui.text(down, com.jalrevo.fengshenlu.R.id.tv_updateInfo));
			Ui.click(down, "下载");
			// The download counts as finished once the button reads 安装, checked for up to 10 s.
			assertTrue(host.until(() -> "安装".equals(Ui.text(down, com.jalrevo.fengshenlu.R.id.btn_download)), 10000));
			Ui.click(down, "安装");
			Intent install = shadowOf(app()).peekNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The string is ASCII, so its char count equals the number of bytes the saved file
			// must hold.
			assertEquals("stand-in update package".length(), new File(install.getData().getPath()).length());
		} finally {
			System.clearProperty("standin.force.url");
		}
	}

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private RegisterActivity firstRun() {
		host.launch(FirstActivity.class);
		return waitFor(RegisterActivity.class);
	}

	/** A player who registered (and entered the game) starts the program again. */
	private LandingActivity landing() {
		RegisterActivity register = firstRun();
		// The name is p followed by nanoTime modulo 1000000000, so calls at different nanoseconds
		// get different names of up to nine digits.
		account = "p" + System.nanoTime() % 1000000000L;
		Ui.type(register, R.id.main_EVuserName, account);
		Ui.type(register, R.id.main_EVpassWord, "secret1");
		Ui.click(register, "注册并进入游戏");
		enteredGame();
		host.finish();
		host.launch(FirstActivity.class);
		return waitFor(LandingActivity.class);
	}

	private UserSetActivity userSet() {
		Ui.click(landing(), "用户设置");
		UserSetActivity set = waitFor(UserSetActivity.class);
		// The screen counts as loaded once it shows this test's account name.
		assertTrue(host.until(() -> account.equals(Ui.text(set, R.id.user_set_tvUserName)), 5000));
		return set;
	}

	/** Submits a user-settings page; on success the page closes with the code's message. */
	private void submit(UserSetActivity set, String message) {
		Ui.click(set, "提交");
		// Success is read as the page returning to layout One, after which the last toast must
		// equal the message.
		assertTrue(host.until(() -> set.findViewById(R.id.user_set_center_layout_One).getVisibility() == View.VISIBLE, 5000));
		assertEquals(message, host.latestToast());
	}

	private QuickGameActivity quickGameAgain() {
		// The restart lands on LandingActivity because an account was used before.
		host.finish();
		host.launch(FirstActivity.class);
		Ui.click(waitFor(LandingActivity.class), "快速游戏");
		return waitFor(QuickGameActivity.class);
	}

	private WebView sinaPage() {
		Ui.click(waitFor(LandingActivity.class), "新浪微博登录");
		return (WebView) waitFor(SinaWebViewActivity.class).findViewById(R.id.webview);
	}

	/** The Sina sign-in page, as the browser follows it: the callback address it redirects to. */
	private static String signIn(String page) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
		// With redirects off, the 3xx response's Location header is returned as is, or null if the
		// header is absent.
		c.setInstanceFollowRedirects(false);
		return c.getHeaderField("Location");
	}

	/** The game's loader opened, after StartGameActivity kept a session that the platform handed out. */
	private void enteredGame() {
		waitFor(LoadDataActivity.class);
		// The session is read from the login preferences in mode 0, and missing keys default to
		// empty strings.
		SharedPreferences sp = app().getSharedPreferences(GameConstant.USER_LOGIN_INFO_SP_NAME, 0);
		assertTrue("a platform session", PlatformServer.isSession(sp.getString("pt_sessionid", ""), sp.getString("pt_user", "")));
	}
}
