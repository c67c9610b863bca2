package com.wl.game.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.function.Predicate;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;

import com.jalrevo.fengshenlu.JobTest;
import com.jalrevo.fengshenlu.Ui;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.SettingOptions;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;

import standin.GameServer;

/** The city world. */
public class CityWorldJobsTest extends JobTest {
	/** Taps the NPC of this name in the scene, low on its body (the middle of the screen may hold mail icons). */
	private void tapNpc(GameCityActivity city, String name) {
		XRoleNPC npc = (XRoleNPC) Ui.find(city, e -> e instanceof Text && name.equals(((Text) e).getText().toString()) && e.getParent() instanceof XRoleNPC).get(0).getParent();
		float[] p = npc.convertLocalToSceneCoordinates(npc.getWidth() / 2, npc.getHeight() - 10);
		Ui.tap(city, p[0] - city.getEngine().getCamera().getXMin(), p[1] - city.getEngine().getCamera().getYMin());
	}

	private IEntity last(GameCityActivity city, String text) {
		return last(city, e -> e instanceof Text && ((Text) e).getText().toString().equals(text));
	}

	/** Opens the chat panel with the talk button beside the small chat strip. */
	private void openChat(GameCityActivity city) {
		Ui.tap(city, Ui.find(city, e -> e instanceof ButtonSprite && e.getTag() == 1 && e.getParent() != null && e.getParent().getY() == 405).get(0));
		waitText(city, "综合|");
	}

	/** The other player with this id in the scene. */
	private XOtherRole other(GameCityActivity city, long id) {
		return (XOtherRole) last(city, e -> e instanceof XOtherRole && ((XOtherRole) e).getRoleInfo().getId() == id);
	}

	/** Types into the chat's input line. */
	private void type(GameCityActivity city, String text) {
		Ui.tap(city, 300, 360);
		host.step();
		((MyEditText) Ui.view(city, MyEditText.class)).setText(text);
	}

	/** The world map and travel to another city, walking by touch, the portal's dungeon list (entering with none open is refused). */
	@Test
	public void walkPortalAndWorldMap() {
		GameCityActivity city = city();
		tapTag(city, 28);
		waitSent("Map.world");
		waitText(city, "朝歌|西岐");
		Ui.tap(city, Ui.withText(city, "西岐"));
		waitSent("map.switch_map");
		assertTrue(sent("map.switch_map", "\"map_id\":\"2\""));
		waitText(city, "武吉");
		assertTrue(!Ui.texts(city).contains("申公豹"));
		XRole me = (XRole) Ui.find(city, e -> e instanceof XRole).get(0);
		assertTrue("a tap walks once the new city has loaded", host.until(() -> {
			Ui.tap(city, 780, 330);
			return sent("Move.move");
		}, 8000));
		assertTrue(host.until(() -> me.getX() > 600, 8000));
		host.run(1000);
		GameServer.reply("map.get_monster_list", "{\"mijing\":0,\"res\":[{\"id\":\"201\",\"name\":\"金鸡岭\",\"img\":\"m100\",\"many\":\"3\",\"status\":\"0\"},{\"id\":\"202\",\"name\":\"佳梦关\",\"img\":\"m100\",\"many\":\"3\",\"status\":\"0\"},"
				+ "{\"id\":\"203\",\"name\":\"青龙关\",\"img\":\"m100\",\"many\":\"3\",\"status\":\"0\"},{\"id\":\"204\",\"name\":\"渑池县\",\"img\":\"m100\",\"many\":\"3\",\"status\":\"0\"}],\"award_list\":[]}");
		Ui.tap(city, Ui.find(city, e -> e.getClass() == AnimatedSprite.class && e.getX() > 1000).get(0)); // the portal
		assertTrue(host.until(() -> sent("map.get_monster_list", "\"city_id\":\"2\""), 5000));
		waitText(city, "|进入副本|"); // the dungeon list; this city's four dungeons are still locked
		assertEquals("four dungeons, four buttons", 4, Ui.find(city, e -> e instanceof ButtonSprite && e.getTag() >= 201 && e.getTag() <= 204 && e.getParent().getParent() instanceof ScrollEntity).size());
		Ui.tap(city, Ui.withText(city, "进入副本"));
		waitToast("请选择一个副本！");
	}

	/** An NPC's task: the dialogue, accept, finish at the next NPC, the award and equipping it. */
	@Test
	public void npcTask() {
		GameCityActivity city = city();
		tapNpc(city, "姜子牙");
		waitSent("Task.npclist");
		waitText(city, "封神之事，还需少侠相助。|【主】初入封神(未接)|【支】降妖伏魔(未接)");
		Ui.tap(city, Ui.withText(city, "【支】降妖伏魔(未接)").getParent());
		waitText(city, "白骨洞妖气冲天。");
		Ui.tap(city, Ui.withText(city, "弟子领命。"));
		waitText(city, "级才能继续接受主线任务"); // the task wants level 15
		assertTrue(Ui.texts(city).contains("级别达到|\0       15|"));
		close(city);
		tapNpc(city, "姜子牙");
		waitText(city, "【主】初入封神(未接)");
		Ui.tap(city, Ui.withText(city, "【主】初入封神(未接)").getParent());
		waitText(city, "少侠来得正好。");
		Ui.tap(city, Ui.withText(city, "晚辈愿听差遣。"));
		assertTrue(host.until(() -> sent("Task.accept", "\"tid\":\"101\""), 5000));
		waitText(city, "落魂谷"); // a dungeon task walks the role to the portal
		close(city);
		tapNpc(city, "申公豹");
		waitText(city, "【支】申公豹的请求(完成)");
		Ui.tap(city, Ui.withText(city, "【支】申公豹的请求(完成)").getParent());
		waitText(city, "这是你的报酬。");
		Ui.tap(city, Ui.withText(city, "事情办妥了。"));
		waitSent("Task.finish");
		waitToast("任务完成:获得500铜币,200经验奖励.");
		waitText(city, "紫金冠|穿戴|取消");
		Ui.tap(city, Ui.withText(city, "穿戴"));
		waitSent("Equip.use_equip");
		waitText(city, "10级|生命: 1500"); // the character panel
	}

	/** The task list: abandon a task, the other tab, and going to a strengthening task. */
	@Test
	public void taskList() {
		GameCityActivity city = city();
		tapTag(city, 102);
		waitSent("Task.list");
		waitText(city, "已接任务|可接任务");
		waitText(city, "初入封神");
		assertTrue(Ui.texts(city).contains("申公豹的请求"));
		Ui.tap(city, Ui.withText(city, "放弃"));
		waitSent("Task.cancel");
		assertTrue(sent("Task.cancel", "\"tid\":\"101\""));
		assertTrue(host.until(() -> GameServer.received().stream().filter(l -> l.contains("Task.list")).count() == 2, 5000));
		host.run(1000); // the list reloads
		Ui.tap(city, Ui.withText(city, "可接任务"));
		waitText(city, "强化装备");
		assertTrue(sent("Task.list", "\"status\":\"0\""));
		Ui.tap(city, Ui.withText(city, "寻路"));
		waitSent("refine.list");
		waitText(city, "|铜钱强化|玄铁剑|"); // the strengthening panel, filled with the role's equipment
	}

	/** Chat: sending on the world channel, the empty-line check, the horn's 40-character check and banner, system notices. */
	@Test
	public void chat() {
		GameCityActivity city = city();
		openChat(city);
		String me = Ui.texts(city).split("\\|")[2];
		Ui.tap(city, Ui.withText(city, "发送"));
		waitToast("不能发送空内容!");
		type(city, "道友好");
		Ui.tap(city, Ui.withText(city, "发送"));
		waitSent("Chat.world");
		waitText(city, "[世界]|" + me + ":|道友好|");
		Ui.tap(city, Ui.withText(city, "喇叭"));
		type(city, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		Ui.tap(city, Ui.withText(city, "发送"));
		waitToast("小喇叭最多可输入40个字！请检查。");
		type(city, "招募道友");
		Ui.tap(city, Ui.withText(city, "发送"));
		waitText(city, "您确定花费|10|元宝发送吗？");
		Ui.tap(city, Ui.withText(city, "确定"));
		waitSent("Chat.speaker");
		waitText(city, "|[喇叭]|" + me + ":|招募道友|");
		assertTrue("the horn banner", host.until(() -> Ui.texts(city).contains("|[小喇叭]" + me + ":|招募道友|"), 10000));
		GameServer.push("System.broad");
		waitText(city, "系统公告：|世界BOSS即将出现");
	}

	/** Chat: showing an item, viewing a linked item, another player's popup (add friend, talk; info and PK as in otherPlayers). */
	@Test
	public void chatItemAndPlayer() {
		GameCityActivity city = city();
		openChat(city);
		String me = Ui.texts(city).split("\\|")[2];
		Ui.tap(city, 575 + 20, 355 + 15); // the item button
		waitSent("Bag.get_info");
		host.run(1000);
		Ui.tap(city, 164, 152); // the first cell: 玄铁剑
		waitText(city, "玄铁剑|装备信息");
		Ui.tap(city, Ui.withText(city, "展示"));
		host.run(500);
		Ui.tap(city, Ui.withText(city, "发送"));
		assertTrue(host.until(() -> sent("Chat.world", "\"uuid\":6001"), 5000));
		waitText(city, "[世界]|" + me + ":|[玄铁剑]|");
		Ui.tap(city, last(city, "[玄铁剑]"));
		waitSent("Equip.view");
		waitText(city, "|玄铁剑|装备信息");
		Ui.tap(city, 760, 450); // off the panel: the item view closes
		GameServer.push("{\"method\":\"Chat.world\",\"nickname\":\"赵公明\",\"status\":1,\"id\":30001,\"sender\":30001,\"msg\":\"同去落魂谷？\",\"uuid\":0}");
		waitText(city, "同去落魂谷？");
		Ui.tap(city, last(city, "同去落魂谷？"));
		waitText(city, "查看资料|发送私聊|加为好友|与他PK|");
		Ui.tap(city, Ui.withText(city, "加为好友"));
		assertTrue(host.until(() -> sent("Friend.add", "赵公明"), 5000));
		waitToast("添加成功");
		Ui.tap(city, last(city, "同去落魂谷？"));
		Ui.tap(city, Ui.withText(city, "发送私聊"));
		type(city, "好");
		Ui.tap(city, Ui.withText(city, "发送"));
		assertTrue(host.until(() -> sent("Chat.personal", "\"id\":30001"), 5000));
		waitText(city, "|对[赵公明]说:|你对[赵公明]说:|好|");
		GameServer.push("{\"method\":\"Chat.gang\",\"nickname\":\"赵公明\",\"status\":1,\"id\":30001,\"sender\":30001,\"msg\":\"帮中议事\",\"uuid\":0}");
		waitText(city, "[帮派]|赵公明: |帮中议事|");
		Ui.tap(city, last(city, "帮中议事")); // a row on the gang channel
		waitText(city, "查看资料|发送私聊|加为好友|与他PK|");
	}

	/** Mail: the message icon from Message.get_list opens a message; a new message arrives. */
	@Test
	public void mail() {
		GameCityActivity city = city();
		ITexture mail = city.getCommonDataObj().getTR_xiaoxi().getTexture();
		Predicate<IEntity> icon = e -> e instanceof ButtonSprite && ((ButtonSprite) e).getTextureRegion().getTexture() == mail;
		Ui.tap(city, last(city, icon));
		assertTrue(host.until(() -> sent("Message.get_info", "\"mid\":1"), 5000));
		waitText(city, "系统奖励|恭喜你获得铜钱500。|确定");
		Ui.tap(city, Ui.withText(city, "确定"));
		assertTrue(host.until(() -> !Ui.texts(city).contains("系统奖励"), 5000));
		assertTrue(host.until(() -> GameServer.received().stream().filter(l -> l.contains("Message.get_list")).count() == 2, 5000));
		assertTrue(host.until(() -> Ui.find(city, icon).size() == 1, 5000));
		GameServer.push("msg_list"); // a new message
		assertTrue(host.until(() -> Ui.find(city, icon).size() == 2, 5000));
		Ui.tap(city, last(city, icon));
		assertTrue(host.until(() -> sent("Message.get_info", "\"mid\":3"), 5000));
		waitText(city, "系统奖励|");
	}

	/** Other players appear, move, leave and come back; tapping one: add friend, info, PK. */
	@Test
	public void otherPlayers() {
		GameCityActivity city = city();
		assertTrue(Ui.texts(city).contains(" [1服]赵公明| [1服]碧霄|"));
		GameServer.push("new_player");
		waitText(city, " [1服]黄天化|");
		XOtherRole zhao = other(city, 30001);
		float x0 = zhao.getX();
		GameServer.push("player_move");
		assertTrue(host.until(() -> zhao.getX() < x0 - 100, 5000));
		GameServer.push("player_out");
		assertTrue(host.until(() -> !Ui.texts(city).contains("碧霄"), 5000));
		GameServer.push("{\"method\":\"new_player\",\"x\":900,\"y\":340,\"role\":{\"id\":30001,\"nickname\":\"赵公明\",\"img\":\"r3\",\"code\":1,\"trump\":1,\"level\":13}}");
		Predicate<IEntity> zhaos = e -> e instanceof XOtherRole && ((XOtherRole) e).getRoleInfo().getId() == 30001;
		assertTrue("a returning player is drawn anew", host.until(() -> Ui.find(city, zhaos.and(e -> e.getX() > 800)).size() == 1, 5000));
		assertEquals(1, Ui.find(city, zhaos).size());
		XOtherRole huang = other(city, 30003);
		Ui.tap(city, last(city, e -> e.getParent() == huang && e.getClass() == Rectangle.class)); // its touch area
		host.run(500);
		Ui.tap(city, huang.getChildByTag(XOtherRole.TAG_BTN_GUANZHU).getChildByTag(XOtherRole.TAG_BTN_GUANZHU));
		assertTrue(host.until(() -> sent("Friend.add", "黄天化"), 5000));
		waitToast("添加成功");
		Ui.tap(city, huang.getChildByTag(XOtherRole.TAG_BTN_INTO).getChildByTag(XOtherRole.TAG_BTN_INTO));
		assertTrue(host.until(() -> sent("Equip.get_info", "30003"), 5000));
		waitText(city, "10级|生命: 1500");
		Ui.tap(city, last(city, e -> e instanceof ButtonSprite && e.getTag() == 23)); // closes the player's panel
		Ui.tap(city, huang.getChildByTag(XOtherRole.TAG_BTN_FIGHT).getChildByTag(XOtherRole.TAG_BTN_FIGHT));
		assertTrue(host.until(() -> sent("Fight.begin", "\"uid2\":30003"), 5000));
		waitText(city, "山魈"); // the battle
	}

	/** Buying stamina, meditation on and off, a level-up with its unlock notice, meditation when idle. */
	@Test
	public void staminaMeditationLevelUp() {
		GameCityActivity city = city();
		tapTag(city, 9);
		waitSent("Thew.info");
		waitText(city, "您确定花费|20|元宝|已购买1次,最大次数8次。|购买50体力吗？");
		Ui.tap(city, Ui.withText(city, "确定"));
		waitSent("Thew.buy");
		waitToast("购买成功!");
		tapTag(city, 7);
		waitSent("Zazen.start");
		waitText(city, "打坐修炼中...");
		waitText(city, "00:00:16"); // 15 s from the server, then a tick
		tapTag(city, 7);
		waitSent("Zazen.stop");
		assertTrue(host.until(() -> !Ui.texts(city).contains("打坐修炼中..."), 5000));
		GameServer.push("{\"method\":\"User.upgrade\",\"level\":10,\"up\":2}");
		GameServer.push("User.refresh");
		waitText(city, "VIP1|12|");
		waitSent("Func.public");
		waitText(city, "|12级开启阵法，布阵可提升伙伴属性|");
		Ui.tap(city, 500, 330); // a walk; from level 12 standing idle for 5 minutes starts meditation
		SocketData data = SocketData.getInstance();
		assertTrue(host.until(() -> data.isStartDazuoTimer() && data.getDazuoBeforTimer() != -1, 10000));
		data.setDazuoBeforTimer(System.currentTimeMillis() - 295 * 1000); // as if idle for almost 5 minutes
		assertTrue(host.until(() -> GameServer.received().stream().filter(l -> l.contains("Zazen.start")).count() == 2, 12000));
		waitText(city, "打坐修炼中...");
	}

	/** Settings (other players, music, sound, the version) and leaving with the back key, once cancelled. */
	@Test
	public void settingsAndExit() {
		GameCityActivity city = city();
		tapTag(city, 56);
		waitText(city, "同屏显示人数:|版本号:1.0");
		IEntity set = Ui.withText(city, "同屏显示人数:").getParent();
		SettingOptions options = SettingOptions.getInstance(city);
		Ui.tap(city, set.getChildByTag(1)); // hide the other players
		assertTrue(host.until(() -> Ui.find(city, e -> e instanceof XOtherRole).isEmpty(), 5000));
		Ui.tap(city, set.getChildByTag(3)); // show them all
		assertTrue(host.until(() -> Ui.find(city, e -> e instanceof XOtherRole).size() == 2, 5000));
		assertEquals(1, options.getOtherPeopleState());
		Ui.tap(city, set.getChildByTag(4)); // music off
		Ui.tap(city, set.getChildByTag(7)); // sound off
		assertEquals(1, options.getMusciState());
		assertEquals(1, options.getSoundState());
		assertTrue(set.getChildByTag(6).isVisible() && set.getChildByTag(9).isVisible());
		close(city);
		city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitText(city, "暂时离开|点错了|游戏|您真的舍得退出吗？");
		Ui.tap(city, Ui.withText(city, "点错了"));
		assertTrue(host.until(() -> !Ui.texts(city).contains("您真的舍得退出吗？"), 5000));
		city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitText(city, "您真的舍得退出吗？");
		Ui.tap(city, Ui.withText(city, "暂时离开"));
		assertTrue(host.until(() -> host.top() == null && host.service(ConnService.class) == null, 5000));
	}
}
