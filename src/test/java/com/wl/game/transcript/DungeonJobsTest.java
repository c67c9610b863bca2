/*
 * Plays the dungeon-side features from the city: the portal's dungeon list, entering and finishing
 * battles, sweeping, the secret realm, the trials and the world boss. Each test reaches its screen
 * by taps, waits for the named request in GameServer's log, and checks the text the reply draws.
 * Several tests register a custom reply first, so the client sees a chosen dungeon list, battle
 * result or stamina answer. fast() sets andengine.timescale to 8 before every test. The local
 * waitSent counts repeats, so a second or third Bailian.get_info can be told apart from the first.
 */
package com.wl.game.transcript;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.opengl.texture.ITexture;
import org.junit.Before;
import org.junit.Test;

import com.jalrevo.fengshenlu.JobTest;
import com.jalrevo.fengshenlu.Ui;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.MjjingIten;

import standin.GameServer;

/** Dungeons, battles, sweeping, the secret realm, the trials and the world boss, from the city. */
public class DungeonJobsTest extends JobTest {
	@Before
	public void fast() {
		// As a @Before method, this sets the property before city() starts the engine in each
		// test.
		System.setProperty("andengine.timescale", "8");
	}

	/** Waits until the request has reached the stand-in n times and its reply had time to show. */
	private void waitSent(String method, int n) {
		// Matches the whole "method":"name" pair including the closing quote, so waiting on
		// Map.saodang ignores Map.quick_saodang lines. It passes once the count reaches n within
		// 10 s, then pauses 500 ms.
		assertTrue(method + " x" + n, host.until(() -> GameServer.received().stream().filter(l -> l.contains("\"method\":\"" + method + "\"")).count() >= n, 10000));
		host.run(500);
	}

	/** Taps the last button in the nearest ancestor of the text that holds one (a panel's close button). */
	private void tapButtonBeside(GameCityActivity a, String text) {
		waitText(a, text);
		// Climbs from the text's entity up through its ancestors. At each level the children are
		// scanned from last to first, and the first ButtonSprite found is tapped. If no ancestor
		// holds a button, nothing is tapped.
		for (IEntity e = Ui.withText(a, text); e != null; e = e.getParent()) {
			for (int i = e.getChildCount() - 1; i >= 0; i--) {
				if (e.getChildByIndex(i) instanceof ButtonSprite) {
					Ui.tap(a, e.getChildByIndex(i));
					return;
				}
			}
		}
	}

	/** The sweep panel's button with this tag (its tags overlap the bottom bar's). */
	private IEntity sweepButton(GameCityActivity a, int tag) {
		// A button qualifies only if its parent also holds a ButtonSprite tagged 11.
		return Ui.find(a, e -> e instanceof ButtonSprite && e.getTag() == tag && e.getParent().getChildByTag(11) instanceof ButtonSprite).get(0);
	}

	/** Walks the main role to the city's portal, which opens the dungeon list. */
	private GameCityActivity dungeonList() {
		GameCityActivity city = city();
		// The class is compared exactly, so subclasses of AnimatedSprite are ignored and the first
		// plain AnimatedSprite is tapped.
		Ui.tap(city, Ui.find(city, e -> e.getClass() == AnimatedSprite.class).get(0));
		waitSent("map.get_monster_list");
		return city;
	}

	@Test
	public void dungeonListRewardsAndEnter() {
		// The list holds two dungeons, 101 (落魂谷) with status 2 and 103 with status 0, and an empty
		// award list.
		GameServer.reply("map.get_monster_list", "{\"mijing\":0,\"res\":[{\"id\":\"101\",\"name\":\"落魂谷\",\"img\":\"m100\",\"many\":\"3\",\"status\":\"2\"},"
				+ "{\"id\":\"103\",\"name\":\"九龙岛\",\"img\":\"m103\",\"many\":\"3\",\"status\":\"0\"}],\"award_list\":[]}");
		GameCityActivity city = dungeonList();
		tapText(city, "进入副本");
		// Entering before any dungeon has been picked must give the select-a-dungeon toast.
		waitToast("请选择一个副本！");
		tapText(city, "落魂谷");
		waitSent("Map.get_map_award_list");
		waitText(city, "人参");
		waitText(city, "开始扫荡");
		tapText(city, "进入副本");
		waitSent("map.switch_map");
		waitSent("Fight.begin");
		// The fight request must carry uid2 1101. The battle test below expects 1102 by the second
		// wave.
		assertTrue(sentWith("\"uid2\":1101"));
		waitText(city, "第 1 波");
		waitText(city, "山魈");
	}

	@Test
	public void battleRunsToChestAndTown() {
		GameCityActivity city = dungeonList();
		tapText(city, "落魂谷");
		tapText(city, "进入副本");
		waitText(city, "第 2 波");
		assertTrue(sentWith("\"uid2\":1102"));
		tapText(city, "确认");
		waitSent("map.get_map_award");
		waitText(city, "法魂+10");
		tapTag(city, 101);
		// The match is on exact JSON text, so map_id "1" must be quoted and must come directly
		// before the method key.
		assertTrue(host.until(() -> sentWith("\"map_id\":\"1\",\"method\":\"map.switch_map\""), 5000));
		waitText(city, "姜子牙");
		// The count of 1 is enough here, because only the return to town is expected to ask for
		// the NPC list.
		waitSent("Task.npclist", 1);
	}

	@Test
	public void lostBattleShowsPowerUpTips() throws Exception {
		// The saved fuben=1 battle reply is read from standin.data (default stubs/server/data)
		// with win changed from 1 to 2, so the battle ends lost and offers 提升战力.
		GameServer.reply("Fight.begin", new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data", "stubs/server/data"), "Fight.begin.fuben=1.json")), "UTF-8").replace("\"win\":1", "\"win\":2"));
		GameCityActivity city = dungeonList();
		tapText(city, "落魂谷");
		tapText(city, "进入副本");
		tapText(city, "提升战力");
		waitSent("Func.up_list");
		waitText(city, "布置阵法增强属性");
		tapText(city, "装备强化");
		waitSent("refine.list");
		waitText(city, "铜钱强化");
	}

	@Test
	public void staminaDialogBelowLevel40() throws Exception {
		String game = new String(Files.readAllBytes(Paths.get("stubs/server/data/init_game.json")), "UTF-8");
		// The player starts at level 20 instead of 10.
		GameServer.reply("init_game", game.replace("\"level\":10", "\"level\":20"));
		GameCityActivity city = dungeonList();
		// This reply is registered after the list has opened, so only the entry attempt gets the
		// kind 1 stamina refusal.
		GameServer.reply("map.switch_map", "{\"kind\":1,\"msg\":\"体力不足，无法进入副本。\"}");
		tapText(city, "落魂谷");
		tapText(city, "进入副本");
		waitText(city, "体力不足，无法进入副本。");
		Ui.tap(city, 250, 170); // where the secret realm button would stand; it is not shown below level 40
		host.run(500);
		// The empty spot must not open another list, so map.get_monster_list stays at one request.
		assertTrue(GameServer.received().stream().filter(l -> l.contains("map.get_monster_list")).count() == 1);
		tapText(city, "购买体力");
		// Buying stamina must remove the refusal text within 5 s.
		assertTrue(host.until(() -> Ui.withText(city, "体力不足，无法进入副本。") == null, 5000));
	}

	@Test
	public void sweepEndsAndQuickSweep() {
		GameCityActivity city = dungeonList();
		tapText(city, "落魂谷");
		tapText(city, "开始扫荡");
		Ui.tap(city, sweepButton(city, 5));
		tapText(city, "开始扫荡");
		waitSent("map.get_finish_time");
		// The sweep panel's tag-5 button is pressed before starting, and the finish-time request
		// must then carry number 2.
		assertTrue(sentWith("\"number\":2"));
		waitSent("Map.get_monster_name_list");
		waitText(city, "树妖");
		waitText(city, "扫荡完成！");
		// The tag-2 button is pressed before the second start, which leads on to the speed-up
		// price and Map.quick_saodang.
		Ui.tap(city, sweepButton(city, 2));
		tapText(city, "开始扫荡");
		tapText(city, "加速扫荡");
		waitSent("Map.quick_saodang_price");
		waitText(city, "进行快速扫荡吗?");
		tapText(city, "确定");
		waitSent("Map.quick_saodang");
		waitSent("Map.saodang");
		assertTrue(host.until(() -> Ui.texts(city).contains("您打败山魈,获得150点经验。"), 5000));
	}

	@Test
	public void enterWhileSweepingIsRefused() {
		GameCityActivity city = dungeonList();
		tapText(city, "落魂谷");
		tapText(city, "开始扫荡");
		tapText(city, "开始扫荡");
		// A remaining time of 00:05:57 shows the sweep is running while the panel is left and the
		// portal is tapped again.
		waitText(city, "剩余时间:00:05:57");
		Ui.tap(city, sweepButton(city, 1));
		Ui.tap(city, 400, 330);
		host.run(1000);
		Ui.tap(city, Ui.find(city, e -> e.getClass() == AnimatedSprite.class).get(0));
		tapText(city, "进入副本");
		// Entering a dungeon while that sweep runs must be refused with a toast.
		waitToast("正在进行扫荡任务,请关闭扫荡后在挑战副本");
	}

	@Test
	public void secretRealmCardFlipFights() {
		GameServer.reply("map.get_monster_list", "{\"mijing\":1,\"res\":[{\"id\":\"301\",\"name\":\"秘境·玄冰\",\"img\":\"m104\",\"many\":\"1\",\"status\":\"2\"}],\"award_list\":[]}");
		GameCityActivity city = city();
		tapTag(city, 33);
		waitSent("map.get_monster_list");
		// The list request itself must carry mijing 1.
		assertTrue(sentWith("\"mijing\":1"));
		tapText(city, "进入秘境");
		waitToast("请选择一个秘境！");
		tapText(city, "秘境·玄冰");
		tapText(city, "进入秘境");
		waitSent("Mijing.get_list");
		waitText(city, "BOSS已刷新,请选择！");
		// The third entity whose user data is a MjjingIten (index 2) is the card flipped. Its
		// fight must carry uid2 1503 and mijingzhandou 1.
		Ui.tap(city, Ui.find(city, e -> e.getUserData() instanceof MjjingIten).get(2));
		waitText(city, "赤焰");
		waitSent("Fight.begin");
		assertTrue(sentWith("\"uid2\":1503") && sentWith("\"mijingzhandou\":1"));
		tapText(city, "确认");
		// After the result is confirmed, a request with first 0 is expected, and then the card
		// screen must return.
		assertTrue(host.until(() -> sentWith("\"first\":0"), 5000));
		waitText(city, "BOSS已刷新,请选择！");
	}

	@Test
	public void trialsFightAndReset() {
		GameCityActivity city = city();
		tapTag(city, 24);
		waitSent("Bailian.get_info");
		tapText(city, "重置");
		waitSent("Bailian.reset");
		waitToast("重置成功");
		// The successful reset brings a second Bailian.get_info, hence the count of 2.
		waitSent("Bailian.get_info", 2);
		// Reset now answers error 1, which shows the short-of-yuanbao prompt. The nearest button
		// to that prompt is tapped to leave it.
		GameServer.reply("Bailian.reset", "{\"error\":1}");
		tapText(city, "重置");
		waitText(city, "亲,您的元宝不足,请充值！");
		tapButtonBeside(city, "亲,您的元宝不足,请充值！");
		tapText(city, "开始战斗");
		waitSent("Fight.begin");
		// The trial fight must carry bailian 1 and floor 4.
		assertTrue(sentWith("\"bailian\":1") && sentWith("\"floor\":4"));
		waitText(city, "守关天将");
		tapText(city, "确认");
		waitSent("map.switch_map");
		// Confirming the result returns through map.switch_map and brings a third
		// Bailian.get_info.
		waitSent("Bailian.get_info", 3);
		waitText(city, "开始战斗");
	}

	@Test
	public void worldBossRallyFightAndRevive() {
		GameCityActivity city = city();
		tapTag(city, 17);
		waitSent("Boss.get_list");
		tapButtonBeside(city, "每日20:00出现");
		waitSent("map.switch_map");
		// Joining the boss must switch to map_id "201", written as a string.
		assertTrue(sentWith("\"map_id\":\"201\""));
		waitText(city, "九头雉鸡精   20级");
		waitText(city, "1.赵公明    伤害5000");
		waitSent("Boss.get_hp");
		waitText(city, "790000");
		tapText(city, "法魂鼓舞");
		tapText(city, "确定");
		waitSent("Boss.guwu");
		waitToast("鼓舞成功");
		waitText(city, "生命和战斗力+1%");
		Ui.tap(city, 700, 400);
		// The tap at (700, 400) must send a request whose first key is mid with value 201.
		assertTrue(host.until(() -> sentWith("{\"mid\":201,"), 5000));
		waitSent("Fight.begin");
		assertTrue(sentWith("\"uid2\":1201,\"type\":\"2\",\"map_id\":201,\"boss\":1"));
		tapText(city, "确认");
		tapText(city, "复活");
		tapText(city, "确定");
		waitSent("Boss.fuhuo");
		waitToast("复活成功");
		GameServer.push("msg_list"); // a message arrives in the boss map
		ITexture mail = city.getCommonDataObj().getTR_xiaoxi().getTexture();
		// The mail icon is recognised by its texture. That texture must be the same object as the
		// city's TR_xiaoxi region texture, compared by reference.
		Predicate<IEntity> icon = e -> e instanceof ButtonSprite && ((ButtonSprite) e).getTextureRegion().getTexture() == mail;
		assertTrue(host.until(() -> !Ui.find(city, icon).isEmpty(), 5000));
		Ui.tap(city, Ui.find(city, icon).get(0));
		// Tapping the icon must request Message.get_info for mid 3.
		assertTrue(host.until(() -> sent("Message.get_info", "\"mid\":3"), 5000));
		waitText(city, "系统奖励|恭喜你获得铜钱500。|确定");
	}
}
