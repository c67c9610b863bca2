package com.wl.game.bag;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Test;

import com.jalrevo.fengshenlu.JobTest;
import com.jalrevo.fengshenlu.Ui;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.data.ElixirHuobanInfo;
import com.wl.game.data.ElixirShowInfo;
import com.wl.game.data.SocketData;
import com.wl.game.formation.FormationGezi;
import com.wl.game.formation.FormationPartner;
import com.wl.game.juezhao.Juezhaomove;
import com.wl.game.partner.ZhaomuRole;
import com.wl.scrollEntity.FlipEntity;

import standin.GameServer;

/** From the city: the bag, the character panel and the panels that make a character stronger. */
public class CharacterJobsTest extends JobTest {
	private static final int STREN = 1, FORMATION = 4, SKILL = 6, FABAO = 20, FUHUN = 23, PLAY = 100, BAG = 101;

	@After
	public void normalTime() {
		System.clearProperty("andengine.timescale");
	}

	/** Tidy, a material whose dungeon is not cleared yet, use a prop, feed a pill to a partner, sell, equip and unequip, unlock a cell. */
	@Test
	public void bag() {
		GameCityActivity city = city();
		tapTag(city, BAG);
		tap(city, "整理");
		waitSent("Bag.tidy");
		assertTrue("tidy packs the pill into cell 3", host.until(() -> cell(city, 3).getBagGoodsInfo() != null, 5000));
		item(city, "灵芝", "寻路");
		waitToast("该副本未通关，不能进入!");
		item(city, "铜钱礼包", "使用");
		waitToast("获得铜钱1000");
		item(city, "小还丹", "使用");
		tapWhen(city, e -> e.getUserData() instanceof ElixirHuobanInfo && "哪吒".equals(((ElixirHuobanInfo) e.getUserData()).getName()));
		tap(city, "确定");
		waitToast("吃丹成功!");
		item(city, "青云袍", "卖出");
		tap(city, "确定");
		waitToast("出售成功，获得铜钱200");
		item(city, "玄铁剑", "穿戴", "神体攻击力  +5\n");
		waitSent("Equip.load");
		waitText(city, "查看");
		slot(city, 12);
		tap(city, "卸下");
		waitSent("Equip.unload");
		float[] p = cell(city, 1).convertLocalToSceneCoordinates(0, 30);
		Ui.swipe(city, p[0] + 250, p[1], p[0] + 20, p[1]);
		host.run(500);
		Ui.tap(city, cell(city, 25));
		waitText(city, "花费10元宝解锁一个背包格子，确定？");
		tap(city, "确定");
		waitToast("成功解锁!");
	}

	/** The character panel, its attributes, a partner's page; dismissing a partner who still wears equipment is refused. */
	@Test
	public void characterPanel() {
		GameCityActivity city = city();
		tapTag(city, PLAY);
		waitSent("Equip.get_info");
		tap(city, "查看");
		waitSent("Equip.get_profile");
		waitText(city, "绝招： 横扫千军");
		tapWhen(city, e -> Long.valueOf(20001).equals(e.getUserData()));
		waitText(city, "哪吒 10级");
		tap(city, "遣散伙伴");
		tap(city, "确定");
		waitToast("请先卸载伙伴装备!");
		tapWhen(city, e -> Long.valueOf(20002).equals(e.getUserData()));
		waitText(city, "杨戬 10级");
		tap(city, "遣散伙伴");
		tap(city, "确定");
		assertTrue(host.until(() -> sentWith("\"p_id\":20002"), 5000));
	}

	/** Refine the weapon with copper; the hat is already at its highest level. */
	@Test
	public void strengthen() {
		GameCityActivity city = city();
		tapTag(city, STREN);
		waitText(city, "金钱强化价：500");
		tap(city, "铜钱强化");
		waitSent("refine.save");
		waitText(city, "金钱强化价：800");
		slot(city, 16);
		waitText(city, "紫金冠");
		tap(city, "铜钱强化");
		waitToast("装备或人物等级已达最高可强化等级!");
	}

	/** Opened on the main role's weapon from the character panel, then turned to a partner's page: the weapon picked is refined for the main role. */
	@Test
	public void strengthenFromCharacterPanel() {
		GameCityActivity city = city();
		tapTag(city, PLAY);
		waitSent("Equip.get_info");
		slot(city, 12);
		tap(city, "强化");
		waitText(city, "金钱强化价：500");
		float[] p = center(Ui.find(city, e -> e instanceof FlipEntity).get(0));
		Ui.swipe(city, p[0] + 100, p[1], p[0] - 100, p[1]);
		assertTrue("page 2 shows", host.until(() -> ((FlipEntity) Ui.find(city, e -> e instanceof FlipEntity).get(0)).getCurrentPage() == 2, 5000));
		tap(city, "铜钱强化");
		waitSent("refine.save");
		assertTrue("the main role's rid is sent", sent("refine.save", "\"rid\":" + SocketData.getInstance().getMainRole().getId()));
	}

	/** From the character panel of a level-18 role: slots, recipes, make one, too few materials for another, eat. */
	@Test
	public void elixirs() throws Exception {
		String game = new String(Files.readAllBytes(Paths.get("stubs/server/data/init_game.json")), "UTF-8");
		GameServer.reply("init_game", game.replace("\"level\":10", "\"level\":18"));
		GameCityActivity city = city();
		tapTag(city, PLAY);
		tap(city, "丹药");
		waitSent("Elixir.list");
		tap(city, "制作丹药");
		tapWhen(city, e -> Integer.valueOf(1005001).equals(e.getUserData()));
		waitText(city, "神体一品丹");
		tap(city, "制作");
		waitToast("制作丹药成功!");
		IEntity make = Ui.withText(city, "需求材料").getParent();
		for (int i = 0; i < make.getChildCount(); i++) if (make.getChildByIndex(i) instanceof ButtonSprite) { Ui.tap(city, make.getChildByIndex(i)); break; }
		tapWhen(city, e -> Integer.valueOf(1005002).equals(e.getUserData()));
		tap(city, "制作");
		waitToast("材料不足，无法制作!");
		tap(city, "吃丹药");
		tapWhen(city, e -> e.getUserData() instanceof ElixirShowInfo.ElixirShow && ((ElixirShowInfo.ElixirShow) e.getUserData()).getCount() > 0);
		waitSent("Elixir.use");
		waitToast("吃丹成功!");
	}

	/** Foster a partner and save; a roll the server fails answers with its message. */
	@Test
	public void foster() {
		GameCityActivity city = city();
		tapTag(city, PLAY);
		tap(city, "培养");
		waitSent("Training.list");
		tap(city, "普通培养");
		waitText(city, "-1");
		tap(city, "保存");
		waitSent("Training.save");
		waitText(city, "63/120");
		GameServer.reply("Training.rand", "{\"status\":0}");
		host.run(300);
		tap(city, "普通培养");
		waitToast("培养失败！");
	}

	/** Recruit 雷震子 from the formation panel; 土行孙 needs more reputation. */
	@Test
	public void recruit() {
		GameCityActivity city = city();
		tapTag(city, FORMATION);
		tap(city, "招募伙伴");
		waitSent("partner.get_list");
		partner(city, "雷震子");
		tap(city, "招募");
		waitToast("招募伙伴成功!");
		partner(city, "土行孙");
		waitText(city, "声望不足");
		tap(city, "招募");
		waitToast("声望不足，可通过竞技场和挑战世界BOSS获得声望!");
	}

	/** Move a partner onto the grid, enable another formation, pour fahun, learn a formation; no fahun left to pour. */
	@Test
	public void formation() throws Exception {
		GameCityActivity city = city();
		tapTag(city, FORMATION);
		waitText(city, "布阵列表");
		float[] from = center(Ui.find(city, e -> e instanceof FormationPartner && ((FormationPartner) e).getHuobanInfo().getId() == 20002).get(0));
		float[] to = center(Ui.find(city, e -> e instanceof FormationGezi && ((FormationGezi) e).getNumber() == 8).get(0));
		Ui.swipe(city, from[0], from[1], to[0], to[1]);
		assertTrue(host.until(() -> sentWith("\"method\":\"Formation.list_to_formation\"") && sentWith("\"pos\":8"), 5000));
		tap(city, "地载阵1级");
		tap(city, "启用");
		waitToast("成功启用该阵型!");
		tap(city, "升级");
		tap(city, "灌注法魂");
		waitToast("灌注成功");
		tap(city, "风扬阵0级");
		tap(city, "获取秘籍");
		tap(city, "关闭");
		String learned = new String(Files.readAllBytes(Paths.get("stubs/server/data/Formation.get_update_info.json")), "UTF-8");
		GameServer.reply("Formation.get_update_info", learned.replace("\"level\":0,\"status\":0", "\"level\":1,\"status\":1").replace("\"user_fahun\":500", "\"user_fahun\":0"));
		tap(city, "学习阵法");
		waitToast("学习成功");
		tap(city, "风扬阵1级");
		tap(city, "灌注法魂");
		waitToast("法魂不足无法灌注!");
	}

	/** Raise 铜皮; 灵犀 costs more 元气 than the role has. */
	@Test
	public void skills() {
		GameCityActivity city = city();
		tapTag(city, SKILL);
		tap(city, "升级");
		waitSent("Skill.upgrade");
		waitText(city, "当前：\n铜皮+40");
		tap(city, "灵犀\n等级1");
		host.run(1000);
		tap(city, "升级");
		waitToast("元气值不足或级数不足。");
	}

	/** Pour lingli, activate 隔山, save the skill slots; 倚天剑 is already learned; too few yuanbao to pour 100 times. */
	@Test
	public void magicTreasure() {
		GameCityActivity city = city();
		tapTag(city, FABAO);
		tap(city, "灵力灌注");
		waitToast("灌注成功！");
		tap(city, "元宝灌注");
		tapWhen(city, e -> e instanceof CustomEditText);
		city.getMyEditText().setText("100");
		tap(city, "确定");
		waitToast("元宝不足！");
		tap(city, "绝招设置");
		skill(city, "隔山");
		tap(city, "激活");
		waitToast("激活成功！");
		skill(city, "倚天剑");
		tap(city, "激活");
		waitToast("已经学过该技能！");
		tap(city, "保存");
		waitToast("保存成功！");
	}

	/** Spin the soul wheel for the main role, then no souls are left; where to get souls. */
	@Test
	public void soulWheel() {
		System.setProperty("andengine.timescale", "5");
		GameCityActivity city = city();
		tapTag(city, FUHUN);
		GameServer.reply("Soul.start", "{\"status\":0}");
		tap(city, "附魂");
		waitToast("读取信息失败!");
		GameServer.reply("Soul.start", null);
		tap(city, "附魂");
		waitSent("Soul.start");
		assertTrue("a tap after a failed spin sends Soul.start again", host.until(() -> GameServer.received().stream().filter(l -> l.contains("\"method\":\"Soul.start\"")).count() == 2, 5000));
		assertTrue(host.until(() -> Ui.texts(city).contains("神体攻击+5\n生命+30\n神体攻击+5"), 10000));
		tap(city, "获得属性加成");
		tap(city, "附魂");
		waitToast("战魂已用完，可通过竞技场、大乱斗、决战封神台获取战魂!");
		tap(city, "获取战魂");
		waitSent("Func.zhanhun_list");
		waitText(city, "竞技场挑战可获得战魂");
	}

	/** Waits while the city shows its loading circle, as a player does. */
	private void loaded(GameCityActivity city) {
		assertTrue(host.until(() -> Ui.find(city, e -> e instanceof Sprite && ((Sprite) e).getTextureRegion() == city.getCommonDataObj().getTR_quan()).isEmpty(), 6000));
	}

	private void tap(GameCityActivity city, String text) {
		loaded(city);
		tapText(city, text);
	}

	private void tapWhen(GameCityActivity city, java.util.function.Predicate<IEntity> p) {
		loaded(city);
		assertTrue(host.until(() -> !Ui.find(city, p).isEmpty(), 5000));
		Ui.tap(city, Ui.find(city, p).get(0));
		host.run(300);
	}

	private BagGezi cell(GameCityActivity city, int n) {
		return (BagGezi) Ui.find(city, e -> e instanceof BagGezi && e.getTag() == n).get(0);
	}

	/** Taps the bag cell that holds this item, then, once its popup shows these texts, a button of the popup. */
	private void item(GameCityActivity city, String name, String button, String... shows) {
		tapWhen(city, e -> e instanceof BagGezi && ((BagGezi) e).getBagGoodsInfo() != null && name.equals(((BagGezi) e).getBagGoodsInfo().getName()));
		for (String text : shows) waitText(city, text);
		tap(city, button);
	}

	/** An equipment slot of a panel: a button with this tag beside one tagged 15, not on the bar. */
	private void slot(GameCityActivity city, int tag) {
		IEntity top = city.getCityScene().getBottomBar().choice(1, 12).getParent();
		tapWhen(city, e -> e instanceof ButtonSprite && e.getTag() == tag && e.getParent() != top && e.getParent().getChildByTag(15) instanceof ButtonSprite);
	}

	/** A candidate of the recruiting screen, by the area a finger touches. */
	private void partner(GameCityActivity city, String name) {
		IEntity r = Ui.find(city, e -> e instanceof ZhaomuRole && name.equals(((ZhaomuRole) e).getPartner_Info().getNickname())).get(0);
		Ui.tap(city, r.getChildByIndex(r.getChildCount() - 1));
		host.run(300);
	}

	private void skill(GameCityActivity city, String name) {
		tapWhen(city, e -> e instanceof Juezhaomove && name.equals(((Juezhaomove) e).getHuobanInfo().getName()));
	}

	private static float[] center(IEntity e) {
		return e.convertLocalToSceneCoordinates(((IAreaShape) e).getWidth() / 2, ((IAreaShape) e).getHeight() / 2);
	}
}
