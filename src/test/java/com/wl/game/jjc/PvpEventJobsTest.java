/*
 * Drives the city's competitive and daily event panels, checking each request the client sends
 * through GameServer and the texts and toasts that come back. Each test opens a panel by its city
 * button tag, steps through it, then overrides the next GameServer answer with reply so the
 * following tap shows a refusal or failure message. Fights are played by fight, which waits for
 * the fight scene, taps its result button and waits for the screen it returns to.
 */
package com.wl.game.jjc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;

import com.jalrevo.fengshenlu.JobTest;
import com.jalrevo.fengshenlu.Ui;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.MeiRenInfo;
import com.wl.game.data.XianNv;
import com.wl.game.transcript.attack.XAttackRole;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;

import standin.GameServer;

/** Arena, duel, brawl, vital valley, shake battle, beauty contest, fairy escort, prayer, fortune charm, rankings. */
public class PvpEventJobsTest extends JobTest {
	/**
	 * Runs before each test; nothing in this class clears the property again.
	 */
	@Before
	public void fast() {
		System.setProperty("andengine.timescale", "8");
	}

	/** Taps the topmost button with this tag (a panel's, over the city's own). */
	private void tapTop(GameCityActivity city, int tag) {
		// Asserting first makes a missing button fail with its tag in the message.
		assertFalse("button " + tag + " shows", Ui.find(city, e -> e instanceof ButtonSprite && e.getTag() == tag).isEmpty());
		// last takes the final match, the panel's button drawn over a city button that shares the
		// tag.
		Ui.tap(city, last(city, e -> e instanceof ButtonSprite && e.getTag() == tag));
		// The short run lets the tap's handlers act before the caller checks anything.
		host.run(100);
	}

	@Test
	public void fortuneCharmUsedOncePerDay() {
		GameCityActivity city = city();
		tapTag(city, 10);
		waitSent("Charm.info");
		waitText(city, "消耗5元宝，获得5000铜钱");
		tapText(city, "使用");
		waitSent("Charm.use");
		waitToast("招财成功，获得5000铜钱!");
		// After one use the price shown rises from 5 to 10 yuanbao.
		waitText(city, "消耗10元宝，获得5000铜钱");
		// Replaces the next Charm.use answer, so the second use gets the 24-hour refusal instead
		// of another success.
		GameServer.reply("Charm.use", "{\"gold\":0,\"count\":2,\"need\":10,\"max\":10}");
		tapText(city, "使用");
		waitToast("距离上次领取不足24小时，请稍后!");
	}

	@Test
	public void arenaRankThenFightUntilNoTriesLeft() {
		GameCityActivity city = city();
		tapTag(city, 15);
		waitSent("Arena.info");
		waitText(city, "排名 120 的奖励： ");
		tapText(city, "英雄榜");
		waitSent("Arena.rank");
		waitText(city, "黄天化");
		tapText(city, "关闭");
		// Tag 0 picks the first opponent; the same query is reused after the fight.
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getTag() == 0).get(0)); // the first opponent's portrait
		waitSent("Arena.fight");
		// The refreshed info puts the role at rank 118 with counter equal to max_counter, and the
		// next challenge is refused with the no-tries toast.
		GameServer.reply("Arena.info", "{\"rank\":118,\"nickname\":\"me\",\"counter\":15,\"max_counter\":15,\"award\":{\"gold\":1000,\"rank\":118,\"shengwang\":50,\"time\":\"21:00\"},"
				+ "\"player\":[{\"id\":30002,\"nickname\":\"碧霄\",\"img\":\"r4\",\"level\":11,\"rank\":117}]}");
		// After 确认 on the result screen the panel must show the reward line for the new rank 118.
		fight(city, "确认", "排名 118 的奖励： ");
		waitSent("Arena.finish");
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getTag() == 0).get(0));
		waitToast("您今天的挑战次数已为0,请明天再发起挑战");
	}

	@Test
	public void duelJoinsAFightUntilTheEventStops() {
		GameCityActivity city = city();
		tapTag(city, 31);
		waitSent("Duel.info");
		waitText(city, "[赵公明]击败了[碧霄],已连杀2,获得300铜钱,10声望");
		// Tag 16 is also the city's prayer button, so tapTop picks the duel panel's own button.
		tapTop(city, 16);
		waitSent("Duel.rank");
		assertTrue(host.until(() -> Ui.withText(city, "碧霄") != null, 5000));
		tapText(city, "关闭");
		tapTop(city, 17);
		waitSent("Duel.exit");
		tapTag(city, 31);
		tapText(city, "参战");
		waitText(city, "正在寻找对手,请稍后...");
		// Duel.join may follow the searching text, so this allows up to 10 s.
		assertTrue(host.until(() -> sent("Duel.join"), 10000));
		// With back null, fight ends its wait once the role is back in a scene.
		fight(city, "确认", null);
		waitSent("Duel.finish");
		waitText(city, "参战");
		GameServer.push("Duel.stop");
		waitText(city, "决战封神台已结束");
		// Once the event stops, the join button is no longer shown.
		assertFalse(Ui.texts(city).contains("参战"));
		tapText(city, "点击退出");
		// A status of -1 makes the next opening of the duel panel refused with the ended toast.
		GameServer.reply("Duel.info", "{\"status\":-1}");
		tapTag(city, 31);
		waitToast("封神台活动已经结束！");
	}

	@Test
	public void brawlEntersFightsAndLeaves() {
		GameCityActivity city = city();
		tapTag(city, 18);
		waitSent("Battle.info");
		waitText(city, "总战斗数");
		tapText(city, "排行榜");
		waitSent("Battle.rank");
		waitText(city, "连斩");
		tapText(city, "关闭");
		tapText(city, "开始挑战");
		waitSent("Battle.enter");
		waitText(city, "点击其他玩家头上的武器与其战斗.");
		// Tapping the ground walks the role and sends Battle.move.
		Ui.tap(city, 300, 420);
		waitSent("Battle.move");
		// Pushes a player entering at x 600; the assertion checks a role is drawn at that x.
		GameServer.push("{\"method\":\"Battlefield.enter\",\"role_id\":30001,\"sid\":1,\"nickname\":\"赵公明\",\"img\":\"r3\",\"x\":600,\"y\":300,\"status\":0}");
		assertTrue("a player who comes back is drawn anew", host.until(() -> !Ui.find(city, e -> e instanceof XOtherRole && e.getX() == 600).isEmpty(), 5000));
		tapWeapon(city);
		waitSent("Battle.fight");
		fight(city, "确认", "点击其他玩家头上的武器与其战斗.");
		waitSent("Battle.back");
		// A status of -3 for the next fight request gives the target-busy toast.
		GameServer.reply("Battle.fight", "{\"status\":-3}");
		tapWeapon(city);
		waitToast("目标玩家正在战斗中");
		tapTop(city, 101);
		waitSent("Battle.exit");
		waitCity();
	}

	private void tapWeapon(GameCityActivity city) {
		// The weapon is a button whose parent is an XOtherRole; with several other players the
		// first in scene order is tapped.
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getParent() instanceof XOtherRole).get(0));
	}

	@Test
	public void escortRobsAFairyThenEscortsOne() {
		GameCityActivity city = city();
		tapTag(city, 21);
		waitSent("Escort.list");
		waitText(city, "今日还可拦截:");
		// Fairies are found by the owner's role id in their XianNv user data.
		tapFairy(city, 30001);
		tapText(city, "拦截");
		waitSent("Escort.rob");
		fight(city, "确认", "今日还可拦截:");
		tapText(city, "护送仙女");
		waitSent("Escort.info");
		waitText(city, "2000金钱,20声望");
		tapText(city, "更多仙女");
		tapText(city, "确定");
		waitSent("Escort.refresh");
		waitToast("开启成功！");
		tapText(city, "开始护送");
		waitSent("Escort.guard");
		waitToast("护送成功！");
		waitText(city, "我的仙女");
		tapText(city, "换一路");
		waitSent("Escort.change");
		// A status of -1 for the next rob gives the daily-limit toast.
		GameServer.reply("Escort.rob", "{\"status\":-1}");
		tapFairy(city, 30002);
		tapText(city, "拦截");
		waitToast("角色当日拦截次数已满！");
		// The close button has no tag or text used here, so it is found by its position 744,6.
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getX() == 744 && e.getY() == 6).get(0)); // close
		waitSent("Escort.exit");
		waitCity();
	}

	private void tapFairy(GameCityActivity city, long roleId) {
		// Waits for the fairy first, as the list fills only after Escort.list is answered.
		assertTrue(host.until(() -> !Ui.find(city, e -> e.getUserData() instanceof XianNv && ((XianNv) e.getUserData()).getRole_id() == roleId).isEmpty(), 5000));
		Ui.tap(city, Ui.find(city, e -> e.getUserData() instanceof XianNv && ((XianNv) e.getUserData()).getRole_id() == roleId).get(0));
		host.run(100);
	}

	@Test
	public void rankingsByLevelAndPower() {
		GameCityActivity city = city();
		tapTag(city, 30);
		waitSent("Rank.level");
		waitText(city, "赵公明");
		tapText(city, "战力排名");
		waitSent("Rank.zhanli");
		waitText(city, "9000");
		// An empty array answers the prestige ranking, which the panel reports as a failed fetch.
		GameServer.reply("Rank.shengwang", "[]");
		tapText(city, "声望排名");
		waitSent("Rank.shengwang");
		assertTrue(host.until(() -> "获取数据失败!".equals(host.latestToast()), 8000));
	}

	@Test
	public void prayerSpinsThenCoolsDown() {
		GameCityActivity city = city();
		tapTag(city, 16);
		waitSent("Pray.info");
		waitText(city, "向天官祈福可获得大量经验。伙伴等级不能大于主角等级。");
		tapText(city, "开始");
		waitSent("Pray.pray");
		// The wheel spins before the award text shows, hence the 20 s wait.
		assertTrue(host.until(() -> Ui.texts(city).contains("获得150经验"), 20000));
		tapText(city, "获得150经验");
		tapText(city, "开始");
		waitToast("仍在CD状态中!");
		// The countdown, matched by its hh:mm:ss form, is the tap target that offers to clear the
		// cooldown.
		Ui.tap(city, Ui.find(city, e -> e instanceof Text && ((Text) e).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d")).get(0));
		waitSent("Pray.timer");
		waitText(city, "花费10元宝消除CD时间，确定?");
		tapText(city, "确定");
		waitSent("Pray.unfreeze");
		waitToast("成功解除CD冻结!");
	}

	@Test
	public void beautyRobbedInAFightThenKissed() {
		GameCityActivity city = city();
		tapTag(city, 2);
		waitSent("Beauty.list");
		waitText(city, "美人妲己");
		tapText(city, "抢美人");
		tapText(city, "确定"); // a player who owns a beauty confirms that robbing replaces her
		waitSent("Beauty.rob");
		// Both null: no result button is tapped and the wait ends when a role is back in a scene.
		fight(city, null, null);
		waitSent("Beauty.finish");
		waitToast("抢夺成功!");
		// The beauty is picked by the name in her MeiRenInfo user data.
		Ui.tap(city, Ui.find(city, e -> e.getUserData() instanceof MeiRenInfo && ((MeiRenInfo) e.getUserData()).getName().equals("王贵人")).get(0));
		waitText(city, "美人王贵人");
		// A status of -3 for the kiss request gives the no-tries toast.
		GameServer.reply("Beauty.kiss", "{\"status\":-3,\"gold\":20}");
		tapTop(city, 11);
		waitSent("Beauty.kiss");
		waitToast("缠绵次数已用完!");
	}

	@Test
	public void valleyAwardRankAndChallenge() {
		GameCityActivity city = city();
		tapTag(city, 25);
		waitSent("Yuanqigu.get_info");
		waitText(city, "120(秒)");
		tapText(city, "排行榜");
		waitSent("Yuanqigu.ranking");
		waitText(city, "赵公明");
		tapText(city, "关闭");
		// Tag 7 is also the city's meditation button; the topmost match is the valley panel's
		// award button.
		tapTop(city, 7);
		tapText(city, "确定");
		waitSent("Yuanqigu.award");
		waitToast("领取成功");
		tapText(city, "开始挑战");
		waitSent("Fight.begin");
		// The info after the fight carries haoshi 130 and use 1, so the panel shows 130 seconds
		// and refuses another challenge.
		GameServer.reply("Yuanqigu.get_info", "{\"haoshi\":130,\"jisha\":4,\"lianzhan\":1,\"lingqu\":0,\"tianyuandan\":0,\"gold\":0,\"exp\":0,\"use\":1}");
		fight(city, "回城", null);
		waitText(city, "130(秒)");
		tapText(city, "开始挑战");
		waitToast("领取奖励后不可再次挑战,请明日再来挑战");
	}

	@Test
	public void shakeBattleFightsATargetAndTakesRevenge() {
		GameCityActivity city = city();
		tapTag(city, 34);
		waitSent("Lbs.get_info");
		waitText(city, "今日胜利 ");
		// The award chest is found by its position 238,16.
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getX() == 238 && e.getY() == 16).get(0)); // the award chest
		waitSent("Lbs.get_award_list");
		waitText(city, "铜钱x1000");
		tapText(city, "知道了");
		// This button requests a target with Lbs.get_target and starts a fight.
		tapTop(city, 101);
		waitSent("Lbs.get_target");
		fight(city, "确认", null);
		waitText(city, "今日胜利 ");
		tapText(city, "战绩");
		waitSent("Lbs.get_history");
		waitText(city, "挑战你,你输了");
		tapText(city, "回击");
		// A second request carrying yaozhan 1, after the one from the first fight, shows the
		// revenge was sent.
		assertTrue(host.until(() -> GameServer.received().stream().filter(l -> l.contains("\"yaozhan\":1")).count() == 2, 5000));
		fight(city, "确认", null);
		// A target with id 0 makes the next match refused with the no-opponent toast.
		GameServer.reply("Lbs.get_target", "{\"target\":{\"id\":0,\"img\":\"\"}}");
		tapTop(city, 101);
		waitToast("无法匹配到对手,请重试!");
	}

	/** Plays the fight that started to its end, taps the button of its last screen (if any) and waits for the screen it leads back to (the city when back is null). */
	private void fight(GameCityActivity city, String button, String back) {
		// The fight counts as started once an XAttackRole is in the scene.
		assertTrue("the fight starts", host.until(() -> !Ui.find(city, e -> e instanceof XAttackRole).isEmpty(), 10000));
		if (button != null) {
			// The result button appears only when the fight ends, so the wait allows 30 s.
			assertTrue("the fight ends", host.until(() -> Ui.withText(city, button) != null, 30000));
			tapText(city, button);
		}
		// With back null the wait ends on any XRole; otherwise on the back text showing.
		assertTrue("back from the fight", host.until(() -> back == null ? !Ui.find(city, e -> e instanceof XRole).isEmpty() : Ui.texts(city).contains(back), 30000));
		// The half second lets the returned screen settle before the next tap.
		host.run(500);
	}
}
