package com.wl.game;

import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.ButtonSprite;
import org.junit.Test;

import com.jalrevo.fengshenlu.JobTest;
import com.jalrevo.fengshenlu.Ui;
import com.wl.game.city.GameCityActivity;
import com.wl.game.createrole.CreateRoleActivity;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.severlist.ServerListFirstAcitivity;

import sdk.landing.FirstActivity;
import standin.GameServer;
import wxd.view.LandingActivity;

/** Game log-in and server list, role creation, entering the city. */
public class EnterGameJobsTest extends JobTest {
	/** The list from /serverlist; a picked server connects; a second log-in offers the last server. */
	@Test
	public void serverListAndLastServer() {
		ServerListFirstAcitivity servers = toServerList();
		assertTrue(Ui.texts(servers).contains("封神一区|封神二区"));
		Ui.tap(servers, Ui.find(servers, e -> e instanceof ButtonSprite && e.getTag() == 0).get(0));
		waitSent("Server.connect");
		assertTrue(GameServer.received().get(0).contains("\"sid\":1"));
		CreateRoleActivity create = waitFor(CreateRoleActivity.class);
		Ui.tap(create, 470, 410);
		assertTrue(host.until(() -> Ui.texts(create).length() > 1, 5000));
		Ui.tap(create, 560, 410);
		waitCity();
		host.finish();

		host.launch(FirstActivity.class);
		Ui.click(waitFor(LandingActivity.class), "登录");
		ServerListFirstAcitivity again = waitFor(ServerListFirstAcitivity.class);
		assertTrue(host.until(() -> Ui.texts(again).endsWith("封神一区|"), 5000));
		Ui.tap(again, Ui.find(again, e -> e instanceof ButtonSprite && e.getTag() == -1).get(0));
		waitCity();
	}

	/** A name is required; a random name and the chosen career create the role and open the city. */
	@Test
	public void createRole() {
		ServerListFirstAcitivity servers = toServerList();
		Ui.tap(servers, Ui.find(servers, e -> e instanceof ButtonSprite && e.getTag() == -1).get(0));
		CreateRoleActivity create = waitFor(CreateRoleActivity.class);
		host.run(500);
		Ui.tap(create, 560, 410);
		waitToast("请输入角色名！");
		Ui.tap(create, 300, 420);
		host.step();
		((MyEditText) Ui.view(create, MyEditText.class)).setText("a");
		Ui.tap(create, 560, 410);
		waitToast("角色名不能少于2个字符！");
		Ui.tap(create, 470, 410);
		waitSent("role.randname");
		assertTrue(host.until(() -> !Ui.texts(create).startsWith("a|"), 5000));
		String name = Ui.texts(create).split("\\|")[0];
		Ui.tap(create, Ui.find(create, e -> e instanceof ButtonSprite && e.getTag() == 1).get(0)); // the first career
		Ui.tap(create, 560, 410);
		waitSent("role.create");
		GameCityActivity city = waitCity();
		assertTrue(Ui.texts(city).contains(name));
	}

	/** Game.begin brings init_game and init_player: the role, NPCs, other players, menus, announcements. */
	@Test
	public void cityShowsTheWorld() {
		GameCityActivity city = enterCity();
		assertTrue(sent("Game.begin"));
		String shown = Ui.texts(city);
		assertTrue(shown, shown.contains("姜子牙") && shown.contains("[1服]赵公明") && shown.contains("体力：100"));
		waitSent("Message.get_notice");
		waitText(city, "【开服公告】");
	}
}
