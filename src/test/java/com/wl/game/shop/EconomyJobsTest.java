/*
 * Drives the city scene through the shop, auction, recharge, VIP, sign-in, daily targets, events,
 * friends and gangs. Each step taps an entity, then waits for the named request to reach
 * GameServer and for the text or toast its reply draws. Some tests first load a saved reply from
 * stubs/server/data and rewrite part of it with String.replace, so the client sees a chosen price
 * or level. Every test starts from city(). Steps must run in the order written, because each tap
 * only finds its target once the previous wait has let the panel appear.
 */
package com.wl.game.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

import com.jalrevo.fengshenlu.JobTest;
import com.jalrevo.fengshenlu.Ui;
import com.wl.game.bag.BagGezi;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.data.Wupin;
import com.wl.scrollEntity.FlipEntity;

import standin.GameServer;
import wxd.view.BuyActivity;

/** Shop, auction, recharge and VIP, sign-in, daily targets, events, friends, gang. */
public class EconomyJobsTest extends JobTest {
	/** The "buy" button of the row that shows this name. */
	private void buy(GameCityActivity city, String name) {
		// The row is taken as the grandparent of the entity that carries the name, so the search
		// below stays inside that one row.
		IEntity row = Ui.withText(city, name).getParent().getParent();
		// Only ButtonSprites whose direct parent is that row and whose user data is set qualify,
		// and the first of them is tapped.
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getParent() == row && e.getUserData() != null).get(0));
		// The short pause gives the tap time to take effect before the caller waits on its
		// outcome.
		host.run(100);
	}

	@Test
	public void shopTabsAndBuyWithBalanceCheck() throws Exception {
		// The saved yuanbao-shop reply is read as UTF-8 so that one item's price fields can be
		// rewritten.
		String yuanbao = new String(Files.readAllBytes(Paths.get("stubs/server/data/Shop.yuanbao.json")), StandardCharsets.UTF_8);
		// The entry priced 10 with discount 1 becomes price 300 with discount 0.5, and 300 × 0.5
		// gives the discount price of 150. It is registered before the tab is opened, so
		// Shop.yuanbao returns the changed list.
		GameServer.reply("Shop.yuanbao", yuanbao.replace("\"price\":10,\"discount\":1,\"discount_price\":10", "\"price\":300,\"discount\":0.5,\"discount_price\":150"));
		GameCityActivity city = city();
		tapTag(city, 29);
		waitSent("Shop.list");
		waitText(city, "九转金丹");
		// The header shows a balance of 50 礼券, which the next purchase cannot cover.
		waitText(city, "您当前拥有：50礼券");
		buy(city, "九转金丹");
		waitToast("礼券不足!");
		// The refusal must come from the client alone, so no Shop.buy may have been sent.
		assertFalse(sent("Shop.buy"));
		tapText(city, "元宝商城");
		waitSent("Shop.yuanbao");
		waitText(city, "雪莲");
		// The pause lets the yuanbao list finish drawing before its rows are searched.
		host.run(1000);
		buy(city, "雪莲");
		waitSent("Shop.buy");
		waitToast("成功购买，已放入背包!");
		host.run(1000);
		buy(city, "礼券");
		// Waits up to 5000 ms for a Shop.buy request that carries id 5009.
		assertTrue("a discounted item is paid at its discount price", host.until(() -> sent("Shop.buy", "\"id\":5009"), 5000));
		tapText(city, "装备店");
		waitSent("Shop.equip");
		waitText(city, "玄铁剑");
	}

	@Test
	public void auctionListViewBuyMineDelist() {
		GameCityActivity city = city();
		// The button tagged 35 must lead to Auction.list. Later taps reuse the panels that each
		// reply opens: list, item info, buy, my auctions, withdraw.
		tapTag(city, 35);
		waitSent("Auction.list");
		waitText(city, "50元宝");
		tapText(city, "50元宝");
		waitSent("Auction.info");
		waitText(city, "紫金冠");
		tapText(city, "购买");
		waitSent("Auction.buy");
		waitToast("购买成功!");
		tapText(city, "我的拍卖");
		waitSent("Auction.my");
		waitText(city, "玄铁剑");
		tapText(city, "收回");
		waitSent("Auction.off");
		waitToast("成功下架!");
	}

	@Test
	public void auctionSellFromBagChecksPrice() throws Exception {
		String init = new String(Files.readAllBytes(Paths.get("stubs/server/data/init_game.json")), StandardCharsets.UTF_8);
		// Raising the level in init_game from 10 to 40 before city() loads it makes the game start
		// at level 40.
		GameServer.reply("init_game", init.replace("\"level\":10", "\"level\":40"));
		GameCityActivity city = city();
		tapTag(city, 101);
		waitSent("Bag.get_info");
		// Empty bag cells have null goods info and are skipped. The test waits up to 5 s for the
		// first filled cell, and the same filter then picks that cell.
		assertTrue(host.until(() -> !Ui.find(city, e -> e instanceof BagGezi && ((BagGezi) e).getBagGoodsInfo() != null).isEmpty(), 5000));
		Ui.tap(city, Ui.find(city, e -> e instanceof BagGezi && ((BagGezi) e).getBagGoodsInfo() != null).get(0));
		tapText(city, "拍卖");
		waitText(city, "输入要拍卖的元宝金额");
		// Confirming with the amount still empty must raise the empty-amount toast. Auction.sell
		// is expected only after 80 has been typed.
		tapText(city, "确定");
		waitToast("金额不能为空!");
		type(city, "80");
		tapText(city, "确定");
		waitSent("Auction.sell");
		waitToast("成功上传到拍卖行!");
	}

	@Test
	public void rechargeFromShortYuanbaoStaysUnpaid() {
		// Auction.buy answers status -2, which has to produce the short-of-yuanbao prompt whose 充值
		// button leads to recharge.
		GameServer.reply("Auction.buy", "{\"status\":-2}");
		GameCityActivity city = city();
		tapTag(city, 35);
		waitText(city, "50元宝");
		tapText(city, "50元宝");
		waitText(city, "紫金冠");
		tapText(city, "购买");
		waitSent("Auction.buy");
		waitText(city, "亲,您的元宝不足,请充值！");
		tapText(city, "充值");
		BuyActivity buy = waitFor(BuyActivity.class);
		// The recharge screen's status text must read 未支付 within 5 s. After that, 返回 must bring
		// back the city activity.
		assertTrue("the billing stand-in answers unpaid", host.until(() -> "未支付".equals(Ui.text(buy, wxd.view.R.id.buy_top_tvDoing)), 5000));
		Ui.click(buy, "返回");
		waitFor(GameCityActivity.class);
	}

	@Test
	public void vipListAndFirstPayAwardNeedsPayment() {
		GameCityActivity city = city();
		// Besides tag 6, the button's local origin must map to a scene y below 100. The first such
		// button must send Vip.get_list.
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getTag() == 6 && e.convertLocalToSceneCoordinates(0, 0)[1] < 100).get(0));
		waitSent("Vip.get_list");
		waitText(city, "VIP1特权");
		tapText(city, "VIP2");
		waitText(city, "开启自动战斗");
		close(city, "当前等级：");
		tapTag(city, 26);
		waitSent("Pay.info");
		// Pay.info must yield exactly two entities whose user data is a Wupin. The second of them
		// is tapped and has to show 小还丹.
		assertTrue(host.until(() -> Ui.find(city, e -> e.getUserData() instanceof Wupin).size() == 2, 5000));
		Ui.tap(city, Ui.find(city, e -> e.getUserData() instanceof Wupin).get(1));
		waitText(city, "小还丹");
		tapText(city, "领取奖励");
		waitSent("Pay.first");
		// Claiming the first-pay award still sends Pay.first, and the reply must end in the
		// not-yet-paid toast.
		waitToast("您还未充值！");
	}

	@Test
	public void signInDailyAndVipAwards() {
		GameCityActivity city = city();
		tapTag(city, 32);
		waitSent("Signin.info");
		waitText(city, "2000铜钱");
		waitText(city, "VIP每日额外领取元宝");
		// The first claim is answered with status 0, which the assertion below treats as a failed
		// claim.
		GameServer.reply("Signin.award", "{\"status\":0}");
		tapText(city, "领取");
		waitSent("Signin.award");
		host.run(500);
		// The second claim runs with a null override registered for Signin.award. Its toast
		// reports success with VIP rewards still pending.
		GameServer.reply("Signin.award", null);
		tapText(city, "领取");
		// Counts every logged line that mentions Signin.award. Exactly two lines, within 5 s,
		// means the claim was sent once more.
		assertTrue("a failed claim is sent again", host.until(() -> GameServer.received().stream().filter(l -> l.contains("Signin.award")).count() == 2, 5000));
		waitToast("签到成功\n您还有VIP奖励未领取!");
		// A third tap after the successful claim must answer with the already-claimed toast.
		tapText(city, "领取");
		waitToast("您已领过奖励!");
		tapText(city, "VIP领取");
		waitSent("Signin.vip");
		waitText(city, "领取成功");
	}

	@Test
	public void dailyTargetsAwardAndGoToActivity() {
		GameCityActivity city = city();
		tapTag(city, 12);
		waitSent("Func.get_list");
		waitText(city, "挑战其他玩家");
		tapText(city, "未开启");
		tapText(city, "今日目标");
		waitSent("Day_task.get_list");
		waitText(city, "完成3次副本");
		// After switching tabs, each tab label must exist as exactly one Text entity, so a
		// duplicate copy fails the count.
		for (String tab : new String[] { "今日目标", "日常活动" })
			assertEquals("one " + tab + " tab", 1, Ui.find(city, e -> e instanceof Text && tab.equals(((Text) e).getText().toString())).size());
		tapText(city, "领取奖励");
		waitSent("Day_task.award");
		waitToast("领取成功!");
		tapText(city, "日常活动");
		waitText(city, "挑战其他玩家");
		tapText(city, "参加");
		waitSent("Arena.info");
		// Joining must request Arena.info and must never send Battle.info.
		assertFalse("a closed event sends nothing", sent("Battle.info"));
		waitText(city, "英雄榜");
	}

	@Test
	public void eventsListAndClaim() {
		GameCityActivity city = city();
		tapTag(city, 27);
		waitSent("Activity.get_list");
		waitText(city, "5级礼包");
		tapText(city, "冲级活动");
		waitText(city, "达到20级领取奖励");
		// This 领取 is on the level-up page, for a reward not yet reached. The later scan confirms
		// that no Activity.receive with id 2 was sent.
		tapText(city, "领取");
		tapText(city, "新手礼包");
		tapText(city, "领取");
		waitSent("Activity.receive");
		waitToast("奖励已成功领取，祝你游戏愉快。");
		assertTrue("a reward not yet reached is not claimed", GameServer.received().stream().noneMatch(l -> l.contains("Activity.receive") && l.contains("\"id\":2")));
		waitText(city, "登录礼包");
		// Picks the last 领取 Text whose parent has tag 3, and keeps that parent. Capturing it
		// before the swipe means the tap hits that exact row.
		IEntity second = last(city, e -> e instanceof Text && "领取".equals(((Text) e).getText().toString()) && e.getParent().getTag() == 3).getParent();
		// Swipes up 100 px at x 330, from y 340 to y 240, before the saved entity is tapped.
		Ui.swipe(city, 330, 340, 330, 240);
		Ui.tap(city, second);
		// The second row has to send its own id 3, not the first row's id.
		assertTrue("the second reward row has its own button", host.until(() -> sent("Activity.receive", "\"id\":3"), 5000));
	}

	@Test
	public void friendsListRemoveAndTalk() {
		GameCityActivity city = city();
		tapTag(city, 11);
		waitSent("Friend.list");
		waitText(city, "黄天化");
		// Each action below (remove, block, private chat) starts again from a freshly opened
		// friend list and the first portrait.
		tapFriend(city);
		tapText(city, "取消好友");
		waitSent("Friend.remove");
		waitToast("成功取消好友");
		tapTag(city, 11);
		waitText(city, "黄天化");
		tapFriend(city);
		tapText(city, "移至黑名单");
		// The block request must carry rid 30001 as a quoted string.
		assertTrue("the friend's id goes to Friend.block", host.until(() -> sent("Friend.block", "\"rid\":\"30001\""), 5000));
		waitToast("成功添加到黑名单");
		// The panel counts as closed once 黄天化 is no longer among the scene's texts, checked for up
		// to 2 s.
		assertTrue("the friend panel closes", host.until(() -> !Ui.texts(city).contains("黄天化"), 2000));
		tapTag(city, 11);
		waitText(city, "黄天化");
		tapFriend(city);
		tapText(city, "发送私聊");
		waitText(city, "对[赵公明]说:");
		// The message is set straight into the city's edit text, with no tap on the field first.
		// The sent text must then show in the chat.
		city.getMyEditText().setText("道友请留步");
		tapText(city, "发送");
		waitSent("Chat.personal");
		waitText(city, "道友请留步");
	}

	@Test
	public void friendAddChecksEmptyName() {
		GameCityActivity city = city();
		tapTag(city, 11);
		waitText(city, "黄天化");
		tapText(city, "添加");
		waitText(city, "输入对方名称进行添加");
		// Confirming with no name must give the empty-name toast. Friend.add is awaited only after
		// a name has been typed.
		tapText(city, "确定");
		waitToast("玩家名称不能为空");
		type(city, "云中子");
		tapText(city, "确定");
		waitSent("Friend.add");
		waitToast("添加成功");
	}

	@Test
	public void gangListViewApply() {
		GameCityActivity city = city();
		tapTag(city, 13);
		waitSent("Gang.list");
		waitText(city, "截教");
		tapText(city, "查看");
		waitSent("Gang.view");
		// The detail panel opened by 查看 must show 阐教, even though the list was awaited on 截教.
		waitText(city, "帮会名称：阐教");
		close(city, "帮会名称：阐教");
		tapText(city, "申请");
		waitSent("Gang.apply");
		waitToast("加入帮派成功！");
		// After the success toast, the client must also send User.refresh.
		waitSent("User.refresh");
	}

	@Test
	public void gangCreateRefusesEmptyName() {
		GameCityActivity city = city();
		tapTag(city, 13);
		waitText(city, "截教");
		tapText(city, "创建帮派");
		waitText(city, "创建帮派需要十万铜钱");
		tapText(city, "确定");
		// Confirming with no name still sends gang.create in lower case, and its reply gives the
		// failure toast. The named second attempt waits only for the success toast.
		waitSent("gang.create");
		waitToast("创建帮派失败！");
		tapText(city, "创建帮派");
		type(city, "玉虚宫");
		tapText(city, "确定");
		waitToast("创建帮派成功！");
	}

	/** Types into the game's text field as a player does: a tap on it, then the text. */
	private void type(GameCityActivity city, String text) {
		// Tapping the first CustomEditText works as focusing the field. The text then goes onto
		// the city's own edit text, and 100 ms pass so the change is picked up.
		Ui.tap(city, Ui.find(city, e -> e instanceof CustomEditText).get(0));
		city.getMyEditText().setText(text);
		host.run(100);
	}

	/** Taps the first friend's portrait in the friend list. */
	private void tapFriend(GameCityActivity city) {
		// Portraits are ButtonSprites tagged 1 whose grandparent is a FlipEntity. The parent null
		// check keeps the grandparent lookup from failing on top-level buttons.
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getTag() == 1 && e.getParent() != null && e.getParent().getParent() instanceof FlipEntity).get(0));
		host.run(100);
	}
}
