package com.jalrevo.fengshenlu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wl.game.city.GameCityActivity;
import com.wl.game.createrole.CreateRoleActivity;
import com.wl.game.severlist.ServerListFirstAcitivity;

import sdk.landing.FirstActivity;
import standin.GameServer;
import wxd.view.RegisterActivity;

/** A job test: the app hosted from its start, with fresh stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	protected AppHost host;
	protected String account;

	protected boolean verbose() {
		return false;
	}

	@Before
	public void startHost() {
		host = new AppHost(verbose());
	}

	@After
	public void endHost() {
		host.finish();
	}

	@AfterClass
	public static void stopServers() {
		AppHost.stopServers();
	}

	/** From the launcher: a new player registers and reaches the server list. */
	protected ServerListFirstAcitivity toServerList() {
		host.launch(FirstActivity.class);
		RegisterActivity register = host.waitFor(RegisterActivity.class, 10000);
		assertNotNull("the first run opens the register screen", register);
		account = "p" + System.nanoTime() % 1000000000L;
		Ui.type(register, wxd.view.R.id.main_EVuserName, account);
		Ui.type(register, wxd.view.R.id.main_EVpassWord, "secret1");
		Ui.click(register, "注册并进入游戏");
		ServerListFirstAcitivity servers = host.waitFor(ServerListFirstAcitivity.class, 10000);
		assertNotNull("the server list opens", servers);
		assertTrue(host.until(() -> !Ui.find(servers, e -> e instanceof ButtonSprite && e.getTag() == -1).isEmpty(), 5000));
		return servers;
	}

	/** Picks the suggested server and creates a role with a random name. */
	protected GameCityActivity enterCity() {
		ServerListFirstAcitivity servers = toServerList();
		Ui.tap(servers, Ui.find(servers, e -> e instanceof ButtonSprite && e.getTag() == -1).get(0));
		CreateRoleActivity create = host.waitFor(CreateRoleActivity.class, 10000);
		assertNotNull("a new player creates a role", create);
		assertTrue(host.until(() -> Ui.texts(create).length() > 1 || tapRandom(create), 5000));
		Ui.tap(create, 560, 410);
		return waitCity();
	}

	private boolean tapRandom(CreateRoleActivity create) {
		if (!sent("role.randname")) Ui.tap(create, 470, 410);
		return false;
	}

	/** Waits until the city has loaded (its main role's name shows). */
	protected GameCityActivity waitCity() {
		GameCityActivity city = host.waitFor(GameCityActivity.class, 10000);
		assertNotNull("the city opens", city);
		assertTrue("the city loads", host.until(() -> Ui.find(city, e -> e instanceof com.wl.xmainrols.XRole).size() > 0, 10000));
		host.run(500);
		return city;
	}

	/** Whether a request with this method reached the game server. */
	protected static boolean sent(String method) {
		for (String line : GameServer.received()) {
			if (line.contains("\"method\":\"" + method + "\"")) return true;
		}
		return false;
	}

	protected void waitSent(String method) {
		assertTrue(method + " reaches the server", host.until(() -> sent(method), 5000));
	}

	protected void waitText(BaseGameActivity a, String text) {
		assertTrue("shows " + text, host.until(() -> Ui.texts(a).contains(text), 5000));
	}

	protected void waitToast(String text) {
		assertTrue("toast " + text, host.until(() -> text.equals(host.latestToast()), 5000));
	}

	protected <T extends Activity> T waitFor(Class<T> c) {
		T a = host.waitFor(c, 10000);
		assertNotNull(c.getSimpleName() + " opens", a);
		return a;
	}
}
