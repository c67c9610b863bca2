package com.jalrevo.fengshenlu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.util.SettingOptions;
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

	/** As in a new process, the app's singletons start afresh (settings, session data); then the host. */
	@Before
	public void startHost() throws Exception {
		Field setting = SettingOptions.class.getDeclaredField("setting"), data = SocketData.class.getDeclaredField("instance");
		Constructor<SocketData> make = SocketData.class.getDeclaredConstructor();
		setting.setAccessible(true);
		data.setAccessible(true);
		make.setAccessible(true);
		setting.set(null, null);
		data.set(null, make.newInstance());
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

	/** Whether a request with this method (and containing these texts) reached the game server. */
	protected static boolean sent(String method, String... parts) {
		return GameServer.received().stream().anyMatch(l -> l.contains("\"method\":\"" + method + "\"") && Stream.of(parts).allMatch(l::contains));
	}

	/** Whether a request containing this text reached the game server. */
	protected static boolean sentWith(String part) {
		return GameServer.received().stream().anyMatch(l -> l.contains(part));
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

	/** The city after the start, with the notice board that greets a player closed. */
	protected GameCityActivity city() {
		GameCityActivity city = enterCity();
		waitText(city, "【开服公告】");
		close(city, "【开服公告】");
		return city;
	}

	/** Closes the topmost panel with its close cross; the texts given must then be gone. */
	protected void close(GameCityActivity city, String... gone) {
		ITexture t = city.getCommonDataObj().getTR_close_50x49().getTexture(), t2 = city.getCommonDataObj().getTR_btn_close().getTexture();
		Ui.tap(city, last(city, e -> e instanceof ButtonSprite && (((ButtonSprite) e).getTextureRegion().getTexture() == t || ((ButtonSprite) e).getTextureRegion().getTexture() == t2)));
		for (String text : gone) assertTrue(text + " closes", host.until(() -> !Ui.texts(city).contains(text), 2000));
	}

	/** Taps the first button with this tag once it shows, unfolding the city's bottom bar (toggle 53) first where it is folded away. */
	protected void tapTag(BaseGameActivity a, int tag) {
		Predicate<IEntity> button = e -> e instanceof ButtonSprite && e.getTag() == tag;
		assertTrue("button " + tag + " shows", host.until(() -> !Ui.find(a, button).isEmpty(), 5000));
		if (folded(Ui.find(a, button).get(0))) {
			tapTag(a, 53);
			assertTrue("the bar unfolds", host.until(() -> !folded(Ui.find(a, button).get(0)), 5000));
		}
		Ui.tap(a, Ui.find(a, button).get(0));
		host.run(300);
	}

	private static boolean folded(IEntity e) {
		float[] o = e.convertLocalToSceneCoordinates(0, 0), p = e.convertLocalToSceneCoordinates(10, 10);
		return p[0] - o[0] <= 9 || p[1] - o[1] <= 9;
	}

	/** Taps the first entity that shows this text once it shows, a button's caption before any other. */
	protected void tapText(BaseGameActivity a, String text) {
		assertTrue("shows " + text, host.until(() -> Ui.withText(a, text) != null, 5000));
		List<IEntity> l = Ui.find(a, e -> e instanceof Text && e.getParent() instanceof ButtonSprite && ((Text) e).getText().toString().equals(text));
		Ui.tap(a, l.isEmpty() ? Ui.withText(a, text) : l.get(0));
		host.run(300);
	}

	/** The last shown entity that matches (the topmost of its kind). */
	protected static IEntity last(BaseGameActivity a, Predicate<IEntity> p) {
		List<IEntity> l = Ui.find(a, p);
		return l.get(l.size() - 1);
	}
}
