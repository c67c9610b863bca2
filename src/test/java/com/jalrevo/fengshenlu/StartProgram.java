package com.jalrevo.fengshenlu;

import org.andengine.entity.sprite.ButtonSprite;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.wl.game.city.GameCityActivity;
import com.wl.game.createrole.CreateRoleActivity;
import com.wl.game.severlist.ServerListFirstAcitivity;

import sdk.landing.FirstActivity;
import wxd.view.RegisterActivity;

/**
 * The program's start (README: mvn test -Pstart): the stand-in servers, then the launcher, followed
 * as Android would; a first-time player registers, picks the suggested server, creates a role and
 * enters the city. Prints each screen opened, the toasts and the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
	@AfterClass
	public static void down() {
		AppHost.stopServers();
	}

	@Test
	public void start() {
		AppHost host = new AppHost(true);
		host.launch(FirstActivity.class);
		RegisterActivity register = host.waitFor(RegisterActivity.class, 10000);
		Ui.type(register, wxd.view.R.id.main_EVuserName, "player" + System.currentTimeMillis() % 100000);
		Ui.type(register, wxd.view.R.id.main_EVpassWord, "secret1");
		Ui.click(register, "注册并进入游戏");
		ServerListFirstAcitivity servers = host.waitFor(ServerListFirstAcitivity.class, 10000);
		host.until(() -> !Ui.find(servers, e -> e instanceof ButtonSprite && e.getTag() == -1).isEmpty(), 5000);
		System.out.println("[start] server list shows: " + Ui.texts(servers));
		Ui.tap(servers, Ui.find(servers, e -> e instanceof ButtonSprite && e.getTag() == -1).get(0));
		CreateRoleActivity create = host.waitFor(CreateRoleActivity.class, 10000);
		host.run(1000);
		Ui.tap(create, 470, 410); // random name
		host.run(1000);
		System.out.println("[start] create role shows: " + Ui.texts(create));
		Ui.tap(create, 560, 410); // create the role
		GameCityActivity city = host.waitFor(GameCityActivity.class, 10000);
		host.run(3000);
		System.out.println("[start] the city shows: " + Ui.texts(city));
	}
}
