/*
 * Runs the client's network session as a started Android Service. Each startService intent carries
 * a "ServiceAction" string, and doAction turns it into one request on the current SocketThread;
 * intoServer replaces that thread whenever a valid server address arrives. The public handler
 * methods each take one JSON reply string and parse it with ParseData. They then store results in
 * the shared SocketData singleton, record resource gains and spends through TalkingGameUtil, and
 * announce the outcome with sendBroadcastToAll, a single package-limited broadcast carrying a
 * sub-action name and an optional Bundle. Four Timers started by the "startBroadTimer" action
 * drain the queued system and laba notices, send getUserHa and enforce a 120-second staleness
 * limit, and fire DaZuoBtn after a five-minute wait. All four are cancelled in onDestroy, and chat
 * messages go to a local database trimmed by row count.
 */
package com.wl.game.socketConn;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.wl.constants.TalkingGameUtil;
import com.wl.game.data.AttackInfo;
import com.wl.game.data.ColorTextInfo;
import com.wl.game.data.Deullog;
import com.wl.game.data.ElixirHuobanInfo;
import com.wl.game.data.ElixirShowInfo;
import com.wl.game.data.EverydayTargetInfo;
import com.wl.game.data.FaBaoInfo;
import com.wl.game.data.FaBaoSkill;
import com.wl.game.data.First_Payinfo;
import com.wl.game.data.FormationGuanzhuResultInfo;
import com.wl.game.data.FormationInfo;
import com.wl.game.data.FormationLearnResultInfo;
import com.wl.game.data.FormationUpdateInfo;
import com.wl.game.data.Fubenlist;
import com.wl.game.data.GangsInfo;
import com.wl.game.data.GonggaoInfo;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.HuSongXianNv;
import com.wl.game.data.HuoDongInfo;
import com.wl.game.data.InitGameInfo;
import com.wl.game.data.JueZhanInfo;
import com.wl.game.data.JueZhanRank;
import com.wl.game.data.LuanDouOtherRole;
import com.wl.game.data.LuanDouRoleMark;
import com.wl.game.data.MIjingInfo;
import com.wl.game.data.MakeDanyoInfo;
import com.wl.game.data.MapCityInfo;
import com.wl.game.data.Map_award_list;
import com.wl.game.data.MeiRenInfo;
import com.wl.game.data.MeiRenProtectInfo;
import com.wl.game.data.MessageBean;
import com.wl.game.data.MoveInfo;
import com.wl.game.data.NpcDanYaoInfo;
import com.wl.game.data.PaimaiGoodsInfo;
import com.wl.game.data.ParseData;
import com.wl.game.data.PartnerInfo;
import com.wl.game.data.PersonInfo;
import com.wl.game.data.PersonShuXing;
import com.wl.game.data.PrayActionResult;
import com.wl.game.data.PrayInfo;
import com.wl.game.data.QMRChanmianResultInfo;
import com.wl.game.data.QmrResultInfo;
import com.wl.game.data.RankList;
import com.wl.game.data.ResultInfo;
import com.wl.game.data.RiChangHuoDong;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SaoDangInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.ShopGoodsInfo;
import com.wl.game.data.SignInAwardResultInfo;
import com.wl.game.data.SignInInfo;
import com.wl.game.data.SkillInfo;
import com.wl.game.data.SkillNoticeInfo;
import com.wl.game.data.Skill_listinfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.SoulSetInfo;
import com.wl.game.data.Status_Button;
import com.wl.game.data.SwitchCityInfo;
import com.wl.game.data.VipInfo;
import com.wl.game.data.XianNv;
import com.wl.game.data.XianNvInfo;
import com.wl.game.data.YuanqiguInfo;
import com.wl.game.data.YuanqiguRankInfo;
import com.wl.game.data.ZhanLiUpInfo;
import com.wl.game.data.ZhaoCaiInfo;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.data.task.TaskListInfo;
import com.wl.game.data.task.Task_AcceptResult;
import com.wl.game.foster.FosterInfo;
import com.wl.game.foster.FosterNumberInfo;
import com.wl.game.friend.FriendListInfo;
import com.wl.game.saodang.SaoDangUtil;
import com.wl.game.tasklist.TaskListin;
import com.wl.util.MsgDatabaseUtil;
import com.wl.util.XSparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only started-mode use is supported because onBind returns null. The four Timer tasks run on
 * their own Timer threads and read and change the same gameData objects that the handler methods
 * change.
 */
public class ConnService extends Service {
	/**
	 * The process-wide SocketData singleton, fetched in onCreate. Handlers write parsed replies
	 * into it, so a broadcast sent without a Bundle means receivers must read the new data back
	 * from gameData.
	 */
	private SocketData gameData;
	/**
	 * The live connection. It stays null until the first valid "intoServer" action; while it is
	 * null doAction drops every request action and the heartbeat timer reports ServerClose on each
	 * tick.
	 */
	private SocketThread cSocketThread;
	/**
	 * Each of these four timers is created at most once by its start method, because of the null
	 * check there, and is cancelled and cleared only in onDestroy.
	 */
	private Timer broadTimer;
	private Timer labaTimer;
	private Timer heartTimer;
	private Timer dazuoTimer;
	/**
	 * Coordinates kept as strings, "0" when unknown. getLocation resets both before each lookup,
	 * so a lookup that finds no fix sends "0" rather than an older position.
	 */
	private String latitude = "0";
	private String longitude = "0";
	private LocationManager manager;
	/**
	 * Local chat store shared by ChatResult and ChatLaBaResult, each of which trims it by row
	 * count before inserting.
	 */
	private MsgDatabaseUtil dbUtil;
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so callers reach this service only through startService
		// intents handled in onStartCommand.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The singleton must be in place before any intent is processed, because doAction and the
		// handlers use gameData directly.
		gameData = SocketData.getInstance();
		// Created once per service instance and shared by both chat handlers.
		dbUtil = MsgDatabaseUtil.newDatabaseUtil(ConnService.this);
	}

	/**
	 * Reads the last known position from the best enabled provider and forwards it to the server
	 * by sending this service an "Lbs.save" intent. With no enabled provider nothing is sent; with
	 * a provider but no cached fix, the intent still goes out carrying "0" and "0". Called from
	 * the "beginGame" branch right after the beginGame request.
	 */
	public void getLocation() {
		latitude = "0";
		longitude = "0";
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		// Passing true limits the choice to providers that are currently enabled; the result can
		// be null when none matches, which the isEmpty check below catches.
		String provider = manager.getBestProvider(criteria, true);
		System.out.println("GPS_provider:" + provider);
		if (!TextUtils.isEmpty(provider)) {
			// getLastKnownLocation only returns a cached fix and starts no fresh lookup, so a
			// device with no cached fix reports zeros.
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				longitude = location.getLongitude() + "";
				latitude = location.getLatitude() + "";
				System.out.println("经度:" + longitude);
				System.out.println("纬度:" + latitude);
			}
			// Going through startService rather than calling cSocketThread directly routes the
			// save through onStartCommand and the "Lbs.save" branch of doAction. It therefore runs
			// after the current doAction call returns, as a separate start command, and is dropped
			// if there is no connection then.
			Intent i = new Intent(ConnService.this, ConnService.class);
			i.putExtra("ServiceAction", "Lbs.save");
			i.putExtra("jingdu", longitude);
			i.putExtra("weidu", latitude);
			startService(i);
		}
	}

	/**
	 * Every startService call lands here. doAction accepts a null intent, which the platform
	 * passes when it restarts a sticky service.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		doAction(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Replaces the connection. The old SocketThread's stopSelf is called before the replacement is
	 * built, and the field points at the new runnable before its thread starts, so requests
	 * arriving right after this call go to the new connection.
	 */
	void intoServer(String theUrl, int thePort, int theServerID) {
		if (cSocketThread != null) {
			cSocketThread.stopSelf();
		}

		cSocketThread = new SocketThread(theUrl, thePort, theServerID,
				ConnService.this);
		// Each connection runs on a fresh plain Thread; only the runnable is kept, not the Thread
		// object.
		new Thread(cSocketThread).start();

	}

	/**
	 * Maps the "ServiceAction" extra to one request method on cSocketThread, reading that action's
	 * extras with fixed keys and defaults. "intoServer" works without a connection, and the two
	 * intoGame actions do nothing. Every other action needs a non-null cSocketThread and is
	 * dropped otherwise, and unknown action strings fall through every branch. Extras must be put
	 * with the same type the getter uses, since getIntExtra on a long or missing value returns the
	 * default.
	 */
	void doAction(Intent actionIntent) {
		if (actionIntent != null) {
			String action = actionIntent.getStringExtra("ServiceAction");
			if (!TextUtils.isEmpty(action)) {
				if (action.equals("intoServer")) {
					String theUrl = actionIntent.getStringExtra("addr");
					int port = actionIntent.getIntExtra("port", -1);
					int serverID = actionIntent.getIntExtra("serverID", -1);
					// server_id is stored before the validity check, so an intent without
					// "serverID" sets the static to -1 even though no connection is attempted.
					SocketData.server_id = serverID;
					// All three values are required. An empty address, or a port or server id left
					// at the -1 default, skips the connection and keeps any existing one.
					if (!TextUtils.isEmpty(theUrl) && port != -1
							&& serverID != -1) {
						intoServer(theUrl, port, serverID);
					}
				} else {
					if (action.equals("intoGameHasRole")
							|| action.equals("intoGameNoRole")) {
						// no request is sent for these actions
					} else {
						// Every request below needs a live connection. Without one the command is
						// lost, not queued, as the final else shows.
						if (cSocketThread != null) {
							if (action.equals("createRole")) {
								String theName = actionIntent
										.getStringExtra("nickname");
								String theRole = actionIntent
										.getStringExtra("career");
								String theSex = actionIntent
										.getStringExtra("sex");
								cSocketThread.createRole(theName, theRole,
										theSex);
							} else if (action.equals("randomRole")) {
								cSocketThread.randomRole();
							} else if (action.equals("beginGame")) {
								cSocketThread.beginGame();
								getLocation();
							} else if (action.equals("juezhaojihuo")) {
								// These skill-slot extras use the keys "1", "2" and "3" with a
								// default of 0, unlike most branches, which default to -1.
								cSocketThread
										.juezhaojihuo_btn(actionIntent
												.getIntExtra("1", 0));
							} else if (action.equals("juezhaosave")) {
								cSocketThread
										.juezhaosave_btn(actionIntent
												.getIntExtra("1", 0),
												actionIntent.getIntExtra("2", 0),
												actionIntent.getIntExtra("3", 0));
							} else if (action.equals("Equip.view")) {
								// Equip.view defaults uuid to 0 and forwards it without a guard.
								cSocketThread
										.zbchakan(actionIntent.getIntExtra(
												"uuid", 0));
							} else if (action.equals("juezhao")) {
								cSocketThread.juezhao_btn();
							} else if (action.equals("Lbs.get_award_list")) {
								cSocketThread.LbsGet_award_list();
							} else if (action.equals("Lbs.get_history")) {
								cSocketThread.LbsGet_history();
							} else if (action.equals("Lbs.get_info")) {
								cSocketThread.LbsGet_info();
							} else if (action.equals("Lbs.save")) {
								// Fed by getLocation: "jingdu" carries the longitude string and
								// "weidu" the latitude string, each "0" when no fix was available.
								cSocketThread.getLocation(actionIntent
										.getStringExtra("jingdu"), actionIntent
										.getStringExtra("weidu"));
							} else if (action.equals("Bailian.Fight")) {
								// Bailian.Fight reads uid as a long but uid2 as an int, while
								// Bailianzidong reads both as longs. The sender must match these
								// types or the value arrives as -1.
								cSocketThread.bailianstart(actionIntent
										.getLongExtra("uid", -1), actionIntent
										.getIntExtra("uid2", -1), actionIntent
										.getIntExtra("floor", -1));
							} else if (action.equals("Bailian")) {
								cSocketThread.bailian();
							} else if (action.equals("Duel.finish")) {
								cSocketThread.juezhanjieshu();
							} else if (action.equals("juezhan.list")) {
								cSocketThread.juezhan();
							} else if (action.equals("listAction")) {
								cSocketThread.famper();
							} else if (action.equals("jingjilistAction")) {
								cSocketThread.famperjingji();
							} else if (action.equals("get_finish_time")) {
								// Like most branches without an explicit check, a missing status
								// or number is forwarded as -1 and left to the socket thread.
								cSocketThread.saodangtime(actionIntent
										.getIntExtra("status", -1),
										actionIntent
												.getIntExtra("number", -1));
							} else if (action.equals("Map.get_monster_name_list")) {
								cSocketThread.saodangguaiwu(actionIntent
										.getIntExtra("status", -1));
							} else if (action.equals("Map.quick_saodang_price")) {
								cSocketThread.saodangprice(actionIntent
										.getIntExtra("number", -1));
							} else if (action.equals("Map.quick_saodang")) {
								cSocketThread.saodangquick(actionIntent
										.getIntExtra("number", -1));
							} else if (action.equals("MijingAction")) {
								// The first flag is an int and map_id a String; both are passed
								// through unchecked.
								cSocketThread.mijingaction(actionIntent
										.getIntExtra("first", -1),
										actionIntent.getStringExtra("map_id"));
							} else if (action.equals("zhanlilistAction")) {
								cSocketThread.famperzhanli();
							} else if (action.equals("saodang")) {
								cSocketThread.saodang_btn(actionIntent
										.getIntExtra("status", -1),
										actionIntent.getIntExtra("quick", -1));
							} else if (action.equals("map_award")) {
								cSocketThread.map_award(actionIntent
										.getIntExtra("status", -1));
							} else if (action.equals("Duel.auto")) {
								cSocketThread.selfcanzhan(actionIntent
										.getIntExtra("status", -1));
							} else if (action.equals("Func.get_list")) {
								cSocketThread.richanghuodong();
							} else if (action.equals("shengwanglistAction")) {
								cSocketThread.fampershengwang();
							} else if (action.equals("HuSongMore")) {
								cSocketThread.husongmore();
							} else if (action.equals("MsgAction")) {
								cSocketThread.msg_btn();
							} else if (action.equals("First_pay.lingqu")) {
								cSocketThread.first_lingqu_btn();
							} else if (action.equals("First_pay.list")) {
								cSocketThread.first_btn();
							} else if (action.equals("SkillNotice")) {
								cSocketThread.skillnotice();
							} else if (action.equals("VipTeQuan")) {
								cSocketThread.viptequan();
							} else if (action.equals("HuoDonglingqu")) {
								cSocketThread.huodonglingqu(actionIntent
										.getIntExtra("id", -1));
							} else if (action.equals("HuSongfinish")) {
								cSocketThread.husongfinish();
							} else if (action.equals("HuSongquick")) {
								cSocketThread.husongquick();
							} else if (action.equals("HuSongStart")) {
								cSocketThread.husongstart();
							} else if (action.equals("HuSongshuaxin")) {
								cSocketThread.husongshuaxin();
							} else if (action.equals("HuSongRob")) {
								cSocketThread.husongrob(actionIntent
										.getLongExtra("rid", -1));
							} else if (action.equals("HuSongAct")) {
								cSocketThread.husongact();
							} else if (action.equals("HuSong")) {
								cSocketThread.husong();
							} else if (action.equals("msg.info")) {
								cSocketThread.msginfo_btn(actionIntent
										.getIntExtra("mid", -1));
							} else if (action.equals("HuoDong")) {
								cSocketThread.huodong();
							} else if (action.equals("HuSongExit")) {
								cSocketThread.husongexit();
							} else if (action.equals("Bailianzidong")) {
								cSocketThread.bailianzidongstart(actionIntent
										.getLongExtra("uid", -1), actionIntent
										.getLongExtra("uid2", -1), actionIntent
										.getIntExtra("floor", -1));
							} else if (action.equals("Bailian.resurrection")) {
								cSocketThread.bailianresu();
							} else if (action.equals("Bailian.reset")) {
								cSocketThread.bailianreset(actionIntent
										.getIntExtra("free", -1));
							} else if (action.equals("Trump.up")) {
								// Trump.up reads yuanbao as a long, whereas StrengthenzbAction
								// reads its yuanbao as an int; each sender must use the matching
								// type.
								cSocketThread.fabaoup(actionIntent.getLongExtra(
										"yuanbao", -1));
							} else if (action.equals("PersonAction")) {

								cSocketThread.PersonBtn(actionIntent
										.getLongExtra("uid", -1));
							} else if (action.equals("Person_ShuxingAction")) {
								cSocketThread.PersonShuXingBtn(actionIntent
										.getLongExtra("uid", -1));
							} else if (action.equals("StrengthenAction")) {
								cSocketThread.StrengthenBtn(actionIntent
										.getIntExtra("uid", -1));
							} else if (action.equals("StrengthenzbAction")) {
								cSocketThread.StrengthenZBBtn(actionIntent
										.getIntExtra("eid", -1),
										actionIntent.getLongExtra("rid", -1),
										actionIntent.getIntExtra("yuanbao", -1));
							} else if (action.equals("UpdataAction")) {
								cSocketThread.UpdataBtn();
							} else if (action.equals("Fabao.list")) {
								cSocketThread.FaBaoBtn();
							} else if (action.equals("CreatGangAction")) {
								cSocketThread.CreatGangBtn(actionIntent
										.getStringExtra("name"));
							} else if (action.equals("SkillAction")) {
								cSocketThread.SkillBtn();
							} else if (action.equals("SendMsg")) {
								// The message text, the method string, the receiver id and the
								// uuid are forwarded together; missing ids arrive as -1.
								String msg = actionIntent
										.getStringExtra("msg");
								String method = actionIntent
										.getStringExtra("method");
								long toID = actionIntent
										.getLongExtra("toID", -1);
								int uuid = actionIntent.getIntExtra("uuid", -1);
								Log.i("love", "uuid=" + uuid);
								cSocketThread
										.SendMsgBtn(msg, method, toID, uuid);
							} else if (action.equals("ZhaocaiAction")) {
								cSocketThread.ZhaocaiBtn();
							} else if (action.equals("GangList")) {
								cSocketThread.BangPaiBtn();
							} else if (action.equals("LookGangAction")) {
								cSocketThread.LookGangBtn(actionIntent
										.getIntExtra("id", -1));
							} else if (action.equals("JoinGangAction")) {
								cSocketThread.JoinGangBtn(actionIntent
										.getIntExtra("id", -1));
							} else if (action.equals("ZhaoCaiUseAction")) {
								cSocketThread.ZhaocaiUse();
							} else if (action.equals("DaZuoQuxiaoAction")) {
								cSocketThread.DaZuoClose();
							} else if (action.equals("ChuanDai")) {
								cSocketThread.ChuandaiBtn(
										actionIntent.getIntExtra("number", -1),
										actionIntent.getLongExtra("role_id", -1));
							} else if (action.equals("XieXia")) {
								cSocketThread.XiexiaBtn(
										actionIntent.getIntExtra("eid", -1),
										actionIntent.getLongExtra("role_id", -1));
							} else if (action.equals("DazuoAction")) {
								cSocketThread.DaZuoBtn();
							} else if (action.equals("SkilluplevelAction")) {
								cSocketThread.SkilluplevelBtn(actionIntent
										.getIntExtra("id", -1));
							} else if (action.equals("MainRoleMove")) {
								// All five values must be present, and a single -1 cancels the
								// move. The values are passed on in the order mid, x, xx, y, yy,
								// not the order in which the extras are read.
								int x = actionIntent.getIntExtra("x", -1);
								int xx = actionIntent.getIntExtra("xx", -1);
								int y = actionIntent.getIntExtra("y", -1);
								int yy = actionIntent.getIntExtra("yy", -1);
								int mid = actionIntent.getIntExtra("mid", -1);
								if (x != -1 && y != -1 && xx != -1 && yy != -1
										&& mid != -1) {
									cSocketThread.moveRole(mid, x, xx, y, yy);
								}
							} else if (action.equals("Battle.move")) {
								// Float extras use -1 as the missing marker, so a real coordinate
								// of exactly -1.0 is skipped as well.
								float x = actionIntent.getFloatExtra("x", -1);
								float y = actionIntent.getFloatExtra("y", -1);
								if (x != -1 && y != -1) {
									cSocketThread.BattleMove(x, y);
								}
							} else if (action.equals("Battle.fight")) {
								// The extras are read sid first but passed on as role_id, sid.
								int sid = actionIntent.getIntExtra("sid", -1);								
								long role_id = actionIntent.getLongExtra("role_id", -1);
								cSocketThread.BattleFight(role_id, sid);
							} else if (action.equals("Battle.exit")) {
								cSocketThread.BattleExit();
							} else if (action.equals("Battle.update")) {
								cSocketThread.BattleUpdate();
							} else if (action.equals("Battle.refresh")) {
								cSocketThread.BattleRefresh();
							} else if (action.equals("Battle.info")) {
								cSocketThread.BattleInfo();
							} else if (action.equals("Battle.guwu")) {
								cSocketThread.BattleGuwu();
							} else if (action.equals("Battle.rank")) {
								cSocketThread.BattleRank();
							} else if (action.equals("Transcript")) {
								// The same Transcript request serves "switchCity" further down.
								// Here the third argument is the empty string and type defaults to
								// 0.
								cSocketThread.Transcript(actionIntent
										.getStringExtra("map_id"), actionIntent
										.getIntExtra("type", 0), "");
							} else if (action.equals("Yuanqigu.resurrection")) {
								cSocketThread.YuanqiguResurrection();
							} else if (action.equals("Yuanqigu.go_city")) {
								cSocketThread.YuanqiguGoCity();
							} else if (action.equals("Attack")) {
								long uid1 = actionIntent.getLongExtra("uid1", -1);
								long uid2 = actionIntent.getLongExtra("uid2", -1);
								int map_id = actionIntent.getIntExtra("map_id", -1);
								int mijingzhandou = actionIntent.getIntExtra(
										"mijingzhandou", -1);
								// boss and resurrection default to 0 while the other numeric
								// extras default to -1, so the socket thread receives 0 for those
								// two when a caller omits them.
								int boss = actionIntent.getIntExtra("boss", 0);
								String type = actionIntent.getStringExtra("type");
								int yuanqigu = actionIntent.getIntExtra(
										"yuanqigu", -1);
								int bailian = actionIntent.getIntExtra("bailian",
										-1);
								int resurrection = actionIntent.getIntExtra(
										"resurrection", 0);
								int fuben = actionIntent.getIntExtra("fuben", -1);
								int floor = actionIntent.getIntExtra("floor", -1);
								int yaozhan = actionIntent.getIntExtra("yaozhan",
										-1);
								cSocketThread.Attack(uid1, uid2, type, map_id,
										boss, yuanqigu, bailian, resurrection,
										fuben, floor, mijingzhandou, yaozhan);
							} else if (action.equals("attack.send.Finish")) {
								// The "action" extra is a String naming what finished; it is
								// forwarded as is, possibly null.
								cSocketThread
										.AttackSendFinish(actionIntent
												.getStringExtra("action"));
							} else if (action.equals("Boss.fuhuo")) {
								// type defaults to 1 for both Boss.fuhuo and Boss.guwu.
								cSocketThread.BossFuhuo(actionIntent
										.getStringExtra("mid"), actionIntent
										.getIntExtra("type", 1));
							} else if (action.equals("Boss.guwu")) {
								cSocketThread.BossGuwu(actionIntent
										.getStringExtra("mid"), actionIntent
										.getIntExtra("type", 1));
							} else if (action.equals("Boss.get_hp")) {
								String mid = actionIntent.getStringExtra("mid");
								// Boss.get_hp is the only boss branch that checks its mid,
								// skipping the request when it is null or empty.
								if (!TextUtils.isEmpty(mid)) {
									cSocketThread.BossGet_hp(mid);
								}
							} else if (action.equals("Func.up_list")) {
								cSocketThread.Func_up_list();
							} else if (action.equals("Award_End")) {
								cSocketThread.Award_End(actionIntent
										.getStringExtra("mid"));
							} else if (action.equals("getBagInfo")) {
								cSocketThread.getGoodsInfo();
							} else if (action.equals("tidyBagInfo")) {
								cSocketThread.tidyGoodsInfo();
							} else if (action.equals("deleteGoods")) {
								int number = actionIntent.getIntExtra("number",
										-1);
								if (number != -1) {
									cSocketThread.deleteGoods(number);
								}
							} else if (action.equals("unLockGezi")) {
								// Two requests in order, unlock first and then a bag refresh. If
								// the server answers in order, the following bag broadcast shows
								// the state after the unlock.
								cSocketThread.unlockGezi();
								cSocketThread.getGoodsInfo();
							} else if (action.equals("Task.npclist")) {
								cSocketThread.npcList(actionIntent
										.getStringExtra("npcid"));
							} else if (action.equals("Task.accept")) {
								cSocketThread.Task_accept(actionIntent
										.getStringExtra("tid"), actionIntent
										.getStringExtra("nid"));
							} else if (action.equals("Task.finish")) {
								cSocketThread.Task_finish(actionIntent
										.getStringExtra("tid"), actionIntent
										.getStringExtra("nid"));
							} else if (action.equals("map.get_monster_list")) {
								// cityid is forwarded as a String, with task_id and mijing
								// defaulting to 0.
								cSocketThread.FuBen_List(actionIntent
										.getStringExtra("cityid"), actionIntent
										.getIntExtra("task_id", 0),
										actionIntent.getIntExtra("mijing", 0));
							} else if (action.equals("partner.get_list")) {
								cSocketThread.Partner_List();
							} else if (action.equals("getFormationInfo")) {
								cSocketThread.getFormationInfo();
							} else if (action.equals("moveListToFormation")) {
								int fid = actionIntent.getIntExtra("fid", -1);
								long pid = actionIntent.getLongExtra("pid", -1);
								int pos = actionIntent.getIntExtra("pos", -1);
								// Each formation move goes out only when every id and position was
								// supplied. pid is a long, while fid and the positions are ints.
								if (fid != -1 && pid != -1 && pos != -1) {
									cSocketThread.moveListToFormation(fid, pid,
											pos);
								}
							} else if (action.equals("moveFormationToList")) {
								int fid = actionIntent.getIntExtra("fid", -1);
								long pid = actionIntent.getLongExtra("pid", -1);
								int pos = actionIntent.getIntExtra("pos", -1);
								if (fid != -1 && pid != -1 && pos != -1) {
									cSocketThread.moveFormationToList(fid, pid,
											pos);
								}
							} else if (action.equals("moveFormationToFormation")) {
								int fid = actionIntent.getIntExtra("fid", -1);
								long pid = actionIntent.getLongExtra("pid", -1);
								int pos1 = actionIntent.getIntExtra("pos1", -1);
								int pos2 = actionIntent.getIntExtra("pos2", -1);
								if (fid != -1 && pid != -1 && pos1 != -1
										&& pos2 != -1) {
									cSocketThread.moveFormationToFormation(fid,
											pid, pos1, pos2);
								}
							} else if (action.equals("makeFormationEnable")) {
								int fid = actionIntent.getIntExtra("fid", -1);
								if (fid != -1) {
									cSocketThread.makeFormationEnable(fid);
								}
							} else if (action.equals("partner.invite")) {
								// pid is read as a String here, although the formation branches
								// read their pid as a long.
								cSocketThread.Partner_Result(actionIntent
										.getStringExtra("pid"));
							} else if (action.equals("getElixirList")) {
								cSocketThread.getElixirList();
							} else if (action.equals("Training.list")) {
								cSocketThread.getFoster();
							} else if (action.equals("Training.rand")) {
								cSocketThread
										.getFosterNumber(actionIntent
												.getStringExtra("id"),
												actionIntent
														.getStringExtra("level"));
							} else if (action.equals("Training.save")) {
								cSocketThread.getFosterSave(actionIntent
										.getStringExtra("id"));
							} else if (action.equals("ElixirUse")) {
								// All four values are forwarded without a guard, so a missing
								// field reaches the socket thread as -1.
								long id = actionIntent.getLongExtra("id", -1);
								int kind = actionIntent.getIntExtra("kind", -1);
								int grade =actionIntent.getIntExtra("grade", -1);
								int yuanbao = actionIntent.getIntExtra("yuanbao", -1);
								cSocketThread.ElixirUse(id, kind, grade, yuanbao);
							} else if (action.equals("Battle.enter")
									|| action.equals("Battle.back")) {
								// The action name itself is passed on. BattleEnter below takes the
								// same kind of action string and broadcasts it with ".OK"
								// appended, for example "Battle.enter.OK" or "Battle.back.OK".
								cSocketThread.BattleEnter(action);
							} else if (action.equals("Boss.get_list")) {
								cSocketThread.getBossList();
							} else if (action.equals("JingJiChang")) {
								cSocketThread.getArenaInfo();
							} else if (action.equals("Arena.fight")) {
								// Arena.fight reads a long id and Arena.view an int id; both skip
								// the request on -1.
								long id = actionIntent.getLongExtra("id", -1);
								if (id != -1) {
									cSocketThread.getArenaFightInfo(id);
								}
							} else if (action.equals("Arena.view")) {
								int id = actionIntent.getIntExtra("id", -1);
								if (id != -1) {
									cSocketThread.getArenaViewInfo(id);
								}
							} else if (action.equals("Arena.rank")) {
								cSocketThread.getArenaRankInfo();
							} else if (action.equals("Arena.buy_number")) {
								cSocketThread.getArenaBuy_number();
							} else if (action.equals("Arena.unfreeze")) {
								cSocketThread
										.getArenaUnfreeze(actionIntent
												.getIntExtra("time", 0));
							} else if (action.equals("Arena.award")) {
								cSocketThread.getArenaAwardInfo();
							} else if (action.equals("Friend.list")) {
								cSocketThread.getFriendList();
							} else if (action.equals("Friend.add")) {
								cSocketThread.getFriendadd(actionIntent
										.getStringExtra("name"));
							} else if (action.equals("Friend.remove")) {
								cSocketThread.getFriendremove(actionIntent
										.getLongExtra("fuid", -1));
							} else if (action.equals("Friend.block")) {
								cSocketThread.getFriendblock(actionIntent
										.getStringExtra("rid"));
							} else if (action.equals("Task.list")) {
								// Task.list sends status as a String extra, unlike the numeric
								// status extras elsewhere.
								cSocketThread.gettasklist(actionIntent
										.getStringExtra("status"));
							} else if (action.equals("switchCity")) {
								// switchCity reuses the Transcript request with type fixed at 0
								// and the taskNpcID extra as the third argument.
								cSocketThread.Transcript(actionIntent
										.getStringExtra("map_id"), 0,
										actionIntent.getStringExtra("taskNpcID"));
							} else if (action.equals("worldMap")) {
								cSocketThread.getWorldMapInfo();
							} else if (action.equals("Duel.guwu")) {
								cSocketThread.juezhanguwu();
							} else if (action.equals("Duel.join")) {
								cSocketThread.juezhanjoin(actionIntent.getIntExtra("status", -1));
							} else if (action.equals("Duel.rank")) {
								cSocketThread.juezhanrank();
							} else if (action.equals("Duel.exit")) {
								cSocketThread.juezhanexit();
							} else if (action.equals("Task.cancel")) {
								cSocketThread.gettaskcancel(actionIntent.getStringExtra("tid"));
							} else if (action.equals("zidongxunlu")) {
								// no request is sent for this action
							} else if (action.equals("zidongfb")) {
								// zidongfb sends nothing to the server. It only broadcasts
								// "zidong.fb" with an empty Bundle to local receivers, and only
								// when a connection exists, because it sits inside the connection
								// check.
								Bundle bundle = new Bundle();
								sendBroadcastToAll("zidong.fb", bundle);
							} else if (action.equals("npcDanyaoList")) {
								cSocketThread.getNPCDanyao();
							} else if (action.equals("danyaoMakeInfo")) {
								int id = actionIntent.getIntExtra("id", -1);
								if (id != -1) {
									cSocketThread.getMakeDanyaoInfo(id);
								}	
							} else if (action.equals("Elixir.make")) {
								int id = actionIntent.getIntExtra("id", -1);
								if (id != -1) {
									cSocketThread.actionMakeDanyao(id);
								}	
							} else if (action.equals("Thew.buy")) {
								cSocketThread.buyEnergy();
							} else if (action.equals("Thew.info")) {
								cSocketThread.buyinfoEnergy();
							} else if (action.equals("Pray.info")) {
								cSocketThread.getPrayInfo();
							} else if (action.equals("Pray.pray")) {
								long uid = actionIntent.getLongExtra("uid", -1);
								if (uid != -1) {
									cSocketThread.getPrayResult(uid);
								}
							} else if (action.equals("Pray.unfreeze")) {
								cSocketThread.getPrayUnfreezeResult();
							} else if (action.equals("Pray.timer")) {
								cSocketThread.getPrayTimerResult();
							} else if (action.equals("startBroadTimer")) {
								// This one action starts all four timers. Each start method
								// returns at once if its timer already exists, so repeating the
								// action starts nothing new.
								startBroadTimer();
								startHeartTimer();
								startLabaTimer();
								startDazuoTimer();
							} else if (action.equals("qiangmeirenList")) {
								cSocketThread.getQmrList();
							} else if (action.equals("Beauty.kiss")) {
								cSocketThread.getQmrChanmian();
							} else if (action.equals("Beauty.rob")) {
								// Beauty.rob stores a QmrResultInfo holding only the target id
								// before sending. qmrActionResult copies that id onto the parsed
								// reply and does nothing if no such object is stored.
								int id = actionIntent.getIntExtra("bid", -1);
								if (id != -1) {
									QmrResultInfo bInfo = new QmrResultInfo();
									bInfo.setId(id);
									gameData.setQmrResultInfo(bInfo);
									cSocketThread.getQmrAction(id);
								}
							} else if (action.equals("Beauty.guard.list")) {
								cSocketThread.getProtectList();
							} else if (action.equals("Beauty.guard")) {
								// hourNum must be supplied; -1 skips the request.
								int hourNum = actionIntent.getIntExtra("hourNum",
										-1);
								if (hourNum != -1) {
									cSocketThread.getProtect(hourNum);
								}
							} else if (action.equals("Day_task.get_list")) {
								cSocketThread.getEveryDayTarget();
							} else if (action.equals("Day_task.award")) {
								int id = actionIntent.getIntExtra("id", -1);
								if (id != -1) {
									cSocketThread.getDayTargetAward(id);
								}
							} else if (action.equals("Signin.info")) {
								cSocketThread.getSignInInfo();
							} else if (action.equals("Signin.award")) {
								cSocketThread.getSignInAward();
							} else if (action.equals("Signin.vip")) {
								cSocketThread.getSignInAwardVIP();
							} else if (action.equals("Yuanqigu.get_info")) {
								cSocketThread.getYuanqiguInfo();
							} else if (action.equals("Yuanqigu.award")) {
								cSocketThread.getYuanqiguAward();
							} else if (action.equals("Yuanqigu.ranking")) {
								cSocketThread.getYuanqiguRanking();
							} else if (action.equals("Shop.list")) {
								cSocketThread.getLiquanShopGoodsInfo();
							} else if (action.equals("Shop.yuanbao")) {
								cSocketThread.getYuanbaoShopGoodsInfo();
							} else if (action.equals("Shop.equip")) {
								cSocketThread.getZhuangbeiShopGoodsInfo();
							} else if (action.equals("Shop.buyGoods")) {
								int id = actionIntent.getIntExtra("id", -1);
								int num = actionIntent.getIntExtra("num", -1);
								int byType = actionIntent
										.getIntExtra("byType", -1);
								// Buying needs id, num and byType; any of them at -1 cancels the
								// purchase request.
								if (id != -1 && num != -1 && byType != -1) {
									cSocketThread.getBuyShopGoods(id, num,
											byType);
								}
							} else if (action.equals("Items.use")) {
								int number = actionIntent
										.getIntExtra("number", -1);
								if (number != -1) {
									cSocketThread.getDaojvUsed(number);
								}
							} else if (action.equals("Formation.get_update_info")) {
								String name = actionIntent.getStringExtra("name");
								// A null or empty formation name skips the request.
								if (!TextUtils.isEmpty(name)) {
									cSocketThread.getFormationUpdateInfo(name);
								}
							} else if (action.equals("Formation.insert_fahun")) {
								int fid = actionIntent.getIntExtra("fid", -1);
								if (fid != -1) {
									cSocketThread.getGuanzhuFahun(fid);
								}
							} else if (action.equals("Formation.learning")) {
								int fid = actionIntent.getIntExtra("fid", -1);
								if (fid != -1) {
									cSocketThread.getFormationLearn(fid);
								}
							} else if (action.equals("Soul.info")) {
								cSocketThread.getSoulInfo();
							} else if (action.equals("Soul.start")) {
								long uid = actionIntent.getLongExtra("uid", -1);
								if (uid != -1) {
									cSocketThread.getSoulStartResult(uid);
								}
							} else if (action.equals("Func.zhanhun_list")) {
								cSocketThread.getZhanhunGetListResult();
							} else if (action.equals("Elixir.get_user_list")) {
								cSocketThread.getDanyaoHuoBanList();
							} else if (action.equals("Message.get_notice")) {
								cSocketThread.getGonggaoList();
							} else if (action.equals("Lbs.get_target")) {
								cSocketThread.LbsGet_target();
							} else if (action.equals("Auction.list")) {
								cSocketThread.AuctionList();
							} else if (action.equals("Auction.my")) {
								cSocketThread.AuctionMy();
							} else if (action.equals("Auction.sell")) {
								// Auction.sell needs src, uuid and price. The three paimaiID
								// branches below each skip their request on -1.
								int src = actionIntent.getIntExtra("src", -1);
								int uuid = actionIntent.getIntExtra("uuid", -1);
								int price = actionIntent.getIntExtra("price", -1);
								if (src != -1 && uuid != -1 && price != -1) {
									cSocketThread.AuctionSell(src, uuid, price);
								}
							} else if (action.equals("Auction.off")) {
								int paimaiID = actionIntent.getIntExtra("paimaiID", -1);
								if (paimaiID != -1) {
									cSocketThread.AuctionOff(paimaiID);
								}
							} else if (action.equals("Auction.buy")) {
								int paimaiID = actionIntent.getIntExtra("paimaiID", -1);
								if (paimaiID != -1) {
									cSocketThread.AuctionBuy(paimaiID);
								}
							} else if (action.equals("Auction.info")) {
								int paimaiID = actionIntent.getIntExtra("paimaiID", -1);
								if (paimaiID != -1) {
									cSocketThread.AuctionInfo(paimaiID);
								}
							} else if (action.equals("Equip.use_equip")) {
								int zb_id = actionIntent.getIntExtra("item_id", -1);
								if (zb_id != -1) {
									cSocketThread.EquipUseEquip(zb_id);
								}
							} else if (action.equals("partner.delete")) {
								// huoban_id is read as a long; the request is skipped when it is
								// -1.
								long huobanID = actionIntent.getLongExtra("huoban_id", -1);
								if (huobanID != -1) {
									cSocketThread.DeleteHuoban(huobanID);
								}
							} 
						} else {
							// No connection: the action is discarded and nothing retries it later.
							return;
						}
					}
				}
			}
		}
	}

	/**
	 * Starts a timer that runs 5 seconds after starting and then every 3 seconds. Each tick takes
	 * the oldest entry from gameData's system broadcast list, sends it as "systemNotice" under
	 * "textlist", and removes it. One entry leaves per tick, so three queued notices go out at
	 * about 5, 8 and 11 seconds.
	 */
	public void startBroadTimer() {
		if (broadTimer == null) {
			broadTimer = new Timer();
			broadTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					// Holding the service lock matches the synchronized systemNotice, which
					// appends to the same list, so reading index 0 and removing it happen without
					// an append in between.
					synchronized (ConnService.this) {
					ArrayList<ArrayList<ColorTextInfo>> systemBroadList = gameData
							.getSystemBroadList();
					if (systemBroadList != null && systemBroadList.size() > 0) {
						ArrayList<ColorTextInfo> textInfo = systemBroadList
								.get(0);
						if (textInfo != null) {
							Bundle dataBundle = new Bundle();
							// The cast only fixes the static type for putSerializable; the entry
							// is already an ArrayList of ColorTextInfo.
							dataBundle.putSerializable("textlist",
									(ArrayList<ColorTextInfo>) textInfo);
							sendBroadcastToAll("systemNotice", dataBundle);
							// Removal goes through gameData.removeList after the broadcast, so
							// each entry is consumed once it has been sent.
							gameData.removeList(systemBroadList, 0);
						}
					}
					}
				}
			}, 5000, 3000);
		}
	}
	/**
	 * Uses the same 5-second delay and 3-second period as the broadcast timer, but drains the laba
	 * list that ChatLaBaResult fills. Each tick sends at most one "labaNotice" broadcast, with the
	 * MessageBean under "textlist".
	 */
	public void startLabaTimer() {
		if (labaTimer == null) {
			labaTimer = new Timer();
			labaTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					ArrayList<MessageBean> systemBroadList = gameData
							.getXiaolabaList();
					if (systemBroadList != null && systemBroadList.size() > 0) {
						MessageBean textInfo = systemBroadList
								.get(0);
						if (textInfo != null) {
							Bundle dataBundle = new Bundle();
							dataBundle.putSerializable("textlist",
									textInfo);
							sendBroadcastToAll("labaNotice", dataBundle);
							gameData.removeList(systemBroadList, 0);
						}
					}
				}
			}, 5000, 3000);
		}
	}
	/**
	 * Starts the heartbeat check, first after 1 second and then once a minute. With no connection
	 * it reports ServerClose. Otherwise it sends getUserHa, or reports ServerClose when the last
	 * success stamped by UserHaResult is 120 seconds old or more. Example: a stamp at T and no
	 * newer reply; a tick at T+60 s pings again, and the first tick at or past T+120 s broadcasts
	 * ServerClose. Nothing here resets the stamp, so that broadcast repeats each minute until
	 * UserHaResult stores a newer one.
	 */
	public void startHeartTimer() {
		if (heartTimer == null) {
			heartTimer = new Timer();
			heartTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					if(cSocketThread == null){
						// The message is stored in gameData before broadcasting because
						// ServerClose carries no Bundle; receivers read the ServerNotifyInfo
						// instead. Type 1 is shared by every ServerClose path in this class.
						ServerNotifyInfo notifyInfo = new ServerNotifyInfo();
						notifyInfo.setServiceNotifyType(1);
						notifyInfo.setMsg("与服务器断开，请重新登录!");
						gameData.setServerNotifyInfo(notifyInfo);
						sendBroadcastToAll("ServerClose", null);
					}else{
						// -1 means no successful heartbeat has been stamped yet, so the ping is
						// sent without an age check.
						if(gameData.getUserHaBeforTime() != -1){
							if((System.currentTimeMillis() - gameData.getUserHaBeforTime()) >= 120 * 1000){
								ServerNotifyInfo notifyInfo = new ServerNotifyInfo();
								notifyInfo.setServiceNotifyType(1);
								notifyInfo.setMsg("与服务器断开，请重新登录!");
								gameData.setServerNotifyInfo(notifyInfo);
								sendBroadcastToAll("ServerClose", null);
							}else{
								// getUserHa goes out only while the stamp is younger than the
								// limit; UserHaResult then refreshes the stamp or reports
								// ServerClose.
								cSocketThread.getUserHa();
							}
						}else{
							cSocketThread.getUserHa();
						}
					}
				}
			}, 1000, 60 * 1000);
		}
	}

	/**
	 * Starts a 5-second polling timer that acts only while gameData's start flag is set. For a
	 * main role at level 12 or above, the first tick stamps the time. A later tick more than
	 * 300000 ms after the stamp sends DaZuoBtn unless gameData reports isDazuoing, then clears the
	 * flag and stamp either way. A missing main role or a level below 12 clears them at once.
	 */
	public void startDazuoTimer() {
		if (dazuoTimer == null) {
			dazuoTimer = new Timer();
			dazuoTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					if (gameData.isStartDazuoTimer()) {
						if (gameData.getMainRole() != null
								&& gameData.getMainRole().getLevel() >= 12) {
							// -1 is the unarmed value, so this tick only records the start time.
							// The five minutes are therefore measured from the first tick that
							// sees the flag, up to 5 seconds after the flag was set.
							if (gameData.getDazuoBeforTimer() == -1) {
								gameData.setDazuoBeforTimer(System
										.currentTimeMillis());
							} else {
								// The stamp is kept (a move re-arms it), so five idle minutes reach
								// the action branch.
								if (System.currentTimeMillis()
										- gameData.getDazuoBeforTimer() > (1000 * 60 * 5)) {
									if (!gameData.isDazuoing()) {
										cSocketThread.DaZuoBtn();
									}
									// Clearing both gives one request per arming; the flag must be
									// set again elsewhere for another.
									gameData.setStartDazuoTimer(false);
									gameData.setDazuoBeforTimer(-1);
								}
							}
						}else{
							gameData.setStartDazuoTimer(false);
							gameData.setDazuoBeforTimer(-1);
						}
					}
				}
			}, 5000, 5000);
		}
	}

	/*************** 处理服务器返回的结果 ***************/

	public void BattleEnter(String resultJson, String action) {
		// Defaults to 1, so a reply with no status, or one that fails to parse, is treated as
		// success and still replaces the player map.
		int status = 1;
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("status")) {
				status = json.getInt("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only status 1 replaces the other-player map; other statuses keep the previous map but
		// are still broadcast.
		if (status == 1) {
			gameData.setLuanDouOhterRoles(ParseData
					.getLuanDouOtherRoles(resultJson));
		}
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		// The broadcast name is built from the caller's action, so "Battle.back" gives
		// "Battle.back.OK", with the status in the Bundle.
		sendBroadcastToAll(action + ".OK", bundle);
	}

	/**
	 * Stores any status through setArena_status and, on status 1, records the gold and shengwang
	 * gains. getInt throws when gold or shengwang is missing; the exception is caught and
	 * "Arena.award.OK" is still sent.
	 */
	public void getArenaAwardInfo(String resultJson) {
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("status")) {
				int status = json.getInt("status");
				gameData.setArena_status(status);
				if (status == 1) {
					int gold = json.getInt("gold");
					int shengwang = json.getInt("shengwang");
					if (gold > 0) {
						TalkingGameUtil.getAward(gold, "竞技场-领取-铜币");
					}
					if (shengwang > 0) {
						TalkingGameUtil.getAward(shengwang, "竞技场-领取-声望");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendBroadcastToAll("Arena.award.OK", null);
	}

	public void getArenaRankInfo(String resultJson) {
		// The ranking travels through gameData, not the Bundle.
		gameData.setArenaRankInfos(ParseData.getArenaRankInfos(resultJson));
		sendBroadcastToAll("Arena.rank.OK", null);
	}

	public void getArenaBuy_number(String resultJson) {
		// Starts at 0, so a missing or unparsable status is reported as 0.
		int status = 0;
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("status")) {
				status = json.getInt("status");
				if (status == 1) {
					if (!json.isNull("next_buy_price")) {
						// The next price is written into the ArenaInfo already held by gameData,
						// so getArenaInfo must have stored one before this reply arrives.
						gameData.getArenaInfo().setBuy_number_price(
								json.getInt("next_buy_price"));
					}
					if (!json.isNull("yuanbao")) {
						int yuanbao = json.getInt("yuanbao");
						if (yuanbao > 0) {
							// consume is called with a count of 1 and the total yuanbao as the
							// value, as every spend record in this class does.
							TalkingGameUtil.consume("竞技场购买挑战次数-元宝", 1,
									yuanbao);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		sendBroadcastToAll("Arena.buy_number.OK", bundle);
	}

	public void getArenaUnfreeze(String resultJson) {
		// Same shape as getArenaBuy_number: status 0 by default, a spend recorded only for status
		// 1 with positive yuanbao, and the status broadcast in every case.
		int status = 0;
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("status")) {
				status = json.getInt("status");
				if (status == 1) {
					if (!json.isNull("yuanbao")) {
						int yuanbao = json.getInt("yuanbao");
						if (yuanbao > 0) {
							TalkingGameUtil.consume("竞技场时间重置-元宝", 1, yuanbao);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		sendBroadcastToAll("Arena.unfreeze.OK", bundle);
	}

	public void getBossList(String resultJson) {
		gameData.setWoldBossInfos(ParseData.getBossListInfos(resultJson));
		sendBroadcastToAll("Boss.get_list.OK", null);
	}

	/**
	 * The dialog info is stored every time, but "Boss.new_boss.OK" goes out only when the boss
	 * level does not exceed the main role's. Example: boss level 30 with role level 25 stores the
	 * info and stays silent; role level 30 gets the broadcast.
	 */
	public void getBossDialog(String resultJson) {
		gameData.setWoldBoss_DialogInfo(ParseData.getBossDialogInfos(resultJson));
		if (gameData.getWoldBoss_DialogInfo().getLevel() <= gameData
				.getMainRole().getLevel()) {
			sendBroadcastToAll("Boss.new_boss.OK", null);
		}
	}

	/**
	 * Broadcasts "Duel.start.OK" only when the reply has a level no higher than the main role's; a
	 * reply without level sends nothing. msg falls back to the empty string.
	 */
	public void getDuelStartDialog(String resultJson) {
		String msg = "";
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("msg")) {
				msg = json.getString("msg");
			}
			if (!json.isNull("level")) {
				if (json.getInt("level") <= gameData.getMainRole().getLevel()) {
					Bundle bundle = new Bundle();
					bundle.putString("msg", msg);
					sendBroadcastToAll("Duel.start.OK", bundle);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the start dialog there is no level gate. The stop broadcast goes out even when
	 * parsing fails, with an empty msg in that case.
	 */
	public void getDuelStopDialog(String resultJson) {
		String msg = "";
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("msg")) {
				msg = json.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		sendBroadcastToAll("Duel.stop.OK", bundle);
	}

	/**
	 * Applies the same level gate as getDuelStartDialog, for the "Battle.start.OK" broadcast.
	 */
	public void getBattleStartDialog(String resultJson) {
		String msg = "";
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("msg")) {
				msg = json.getString("msg");
			}
			if (!json.isNull("level")) {
				if (json.getInt("level") <= gameData.getMainRole().getLevel()) {
					Bundle bundle = new Bundle();
					bundle.putString("msg", msg);
					sendBroadcastToAll("Battle.start.OK", bundle);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ungated, like getDuelStopDialog.
	 */
	public void getBattleStopDialog(String resultJson) {
		String msg = "";
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("msg")) {
				msg = json.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		sendBroadcastToAll("Battle.stop.OK", bundle);
	}

	public void getArenaInfo(String resultJson) {
		// Stores the ArenaInfo that getArenaBuy_number later updates in place.
		gameData.setArenaInfo(ParseData.parseArenaInfoResult(resultJson));
		sendBroadcastToAll("ArenaInfo.OK", null);
	}

	public void getArenaNotice(String resultJson) {
		// The notices are stored in gameData; the "arena.notice" broadcast carries no Bundle.
		gameData.setArenaNotices(ParseData.parseArenaNoticeResult(resultJson));
		sendBroadcastToAll("arena.notice", null);
	}

	/**
	 * The reply must contain an error key. An empty error means success: the parsed fight is
	 * stored and "Arena.fight.OK" is sent. A non-empty error is forwarded in "Arena.fight.NOT",
	 * and with no error key at all nothing is broadcast.
	 */
	public void getArenaFight(String resultJson) {
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("error")) {
				String error = json.getString("error");
				if (TextUtils.isEmpty(error)) {
					gameData.setJingjiChangInfo(ParseData
							.parseAttackResult(resultJson));
					sendBroadcastToAll("Arena.fight.OK", null);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("error", error);
					sendBroadcastToAll("Arena.fight.NOT", bundle);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void getArenaView(String resultJson) {
		// Arena.view, juezhanfightResult and BattlefieldFight all store their fight in the same
		// jingjiChang slot of gameData, so each replaces the previous one.
		gameData.setJingjiChangInfo(ParseData.parseAttackResult(resultJson));
		sendBroadcastToAll("Arena.view.OK", null);
	}

	public void YuanqiguResurrection(String resultJson) {
		try {
			JSONObject json = new JSONObject(resultJson);
			// Broadcasts only when res is present, passing its value on as "result".
			if (!json.isNull("res")) {
				int result = json.getInt("res");
				Bundle bundle = new Bundle();
				bundle.putInt("result", result);
				sendBroadcastToAll("Yuanqigu.resurrection.OK", bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the stored message first, so an empty-message reply cannot leave an older message in
	 * place. A msg key is required. An empty msg stores the parsed transcript and sends
	 * "transcript.attack.OK" if it has attack images, otherwise "transcript.OK". A non-empty msg
	 * is stored and also sent as "transcript.OK".
	 */
	public void TranscriptResult(String resultJson) {
		gameData.setTranscriptMsgStr("");
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("msg")) {
				String msg = json.getString("msg");
				if (TextUtils.isEmpty(msg)) {
					gameData.setTranscriptInfo(ParseData
							.parseTranscriptResult(resultJson));
					if (gameData.getTranscriptInfo().getAttact_imgs() != null) {
						sendBroadcastToAll("transcript.attack.OK", null);
					} else {
						sendBroadcastToAll("transcript.OK", null);
					}
				} else {
					gameData.setTranscriptMsgStr(msg);
					sendBroadcastToAll("transcript.OK", null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The broadcast sits inside the try, so a reply that is not valid JSON sends no
	 * "Boss.fuhuo.OK". A valid reply missing msg or res still broadcasts, with those keys absent.
	 */
	public void BossFuhuo(String resultJson) {
		try {
			JSONObject json = new JSONObject(resultJson);
			Bundle bundle = new Bundle();
			if (!json.isNull("msg")) {
				bundle.putString("msg", json.getString("msg"));
			}
			if (!json.isNull("res")) {
				int res = json.getInt("res");
				bundle.putInt("res", json.getInt("res"));
				if (res == 1) {
					if (!json.isNull("yuanbao")) {
						int yuanbao = json.getInt("yuanbao");
						if (yuanbao > 0) {
							TalkingGameUtil.consume("Boss战复活-元宝", 1, yuanbao);
						}
					}
				}
			}
			sendBroadcastToAll("Boss.fuhuo.OK", bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like BossFuhuo, but on res 1 it records two possible spends, fahun and yuanbao, and it
	 * also forwards guwu whenever present.
	 */
	public void BossGuwu(String resultJson) {
		try {
			JSONObject json = new JSONObject(resultJson);
			Bundle bundle = new Bundle();
			if (!json.isNull("msg")) {
				bundle.putString("msg", json.getString("msg"));
			}
			if (!json.isNull("res")) {
				int res = json.getInt("res");
				bundle.putInt("res", res);
				if (res == 1) {
					if (!json.isNull("fahun")) {
						int fahun = json.getInt("fahun");
						if (fahun > 0) {
							TalkingGameUtil.consume("Boss战鼓舞-法魂", 1,
									fahun);
						}
					}
					if (!json.isNull("yuanbao")) {
						int yuanbao = json.getInt("yuanbao");
						if (yuanbao > 0) {
							TalkingGameUtil.consume("Boss战鼓舞-元宝", 1,
									yuanbao);
						}
					}
				}
			}
			if (!json.isNull("guwu")) {
				bundle.putInt("guwu", json.getInt("guwu"));
			}
			sendBroadcastToAll("Boss.guwu.OK", bundle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void BossGet_hp(String resultJson) {
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("hp")) {
				Bundle bundle = new Bundle();
				// hp is read as a long; without an hp key nothing is sent.
				bundle.putLong("hp", json.getLong("hp"));
				sendBroadcastToAll("Boss.get_hp.OK", bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void Func_up_list(String resultJson) {
		gameData.setZhanLiUpInfos(ParseData.parseFuncUpList(resultJson));
		sendBroadcastToAll("Func.up_list.OK", null);
	}

	public void Award_End(String resultJson) {
		gameData.setAward_Info(ParseData.parseAwardBox(resultJson));
		sendBroadcastToAll("award_end.OK", null);
	}

	/**
	 * Picks the storage slot and broadcast from the parsed return type. Types 1, 2 and 3 alternate
	 * between two slots by the parity of a shared counter, then increment it. Counter 0 stores
	 * into attackInfo and becomes 1; the next reply goes to the yuanqigu slot and makes it 2. Type
	 * 4 and any other type use attackInfo and leave the counter alone.
	 */
	public void AttackResult(String resultJson) {
		AttackInfo info = ParseData.parseAttackResult(resultJson);
		if (info.getReturn_type() == 1) {
			if (gameData.getAttack_YuanQiGu_index() % 2 == 0) {
				gameData.setAttackInfo(info);
			} else {
				gameData.setAttack_YuanQiGu_Info(info);
			}
			gameData.setAttack_YuanQiGu_index(gameData.getAttack_YuanQiGu_index() + 1);
			// Type 1 is announced as "yuanQiGuAttack", type 2 as "bailianzidong.OK" and type 3 as
			// "fubenAttack.OK", all advancing the same counter.
			sendBroadcastToAll("yuanQiGuAttack", null);
		} else if (info.getReturn_type() == 2) {
			if (gameData.getAttack_YuanQiGu_index() % 2 == 0) {
				gameData.setAttackInfo(info);
			} else {
				gameData.setAttack_YuanQiGu_Info(info);
			}
			gameData.setAttack_YuanQiGu_index(gameData.getAttack_YuanQiGu_index() + 1);
			sendBroadcastToAll("bailianzidong.OK", null);
		} else if (info.getReturn_type() == 3) {
			if (gameData.getAttack_YuanQiGu_index() % 2 == 0) {
				gameData.setAttackInfo(info);
			} else {
				gameData.setAttack_YuanQiGu_Info(info);
			}
			gameData.setAttack_YuanQiGu_index(gameData.getAttack_YuanQiGu_index() + 1);
			sendBroadcastToAll("fubenAttack.OK", null);
		} else if (info.getReturn_type() == 4) {
			gameData.setAttackInfo(info);
			sendBroadcastToAll("yaozhan.Attack.OK", null);
		} else {
			gameData.setAttackInfo(info);
			sendBroadcastToAll("attack.OK", null);
		}
	}

	/**
	 * Collects the res array as strings. An empty array still broadcasts an empty list, while a
	 * missing res sends nothing.
	 */
	public void LbsGet_award_list(String theJsonStr) {
		ArrayList<String> award_list_infos = new ArrayList<String>();
		try {
			JSONObject json = new JSONObject(theJsonStr);
			if (!json.isNull("res")) {
				JSONArray json_res = json.getJSONArray("res");
				for (int i = 0; i < json_res.length(); i++) {
					award_list_infos.add(json_res.getString(i));
				}
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("awards", award_list_infos);
				sendBroadcastToAll("Lbs.get_award_list.OK", bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void LbsGet_history(String theJsonStr) {
		gameData.setYaoZhanRiZhiInfos(ParseData.parseYaoZhanRiZhiInfo(theJsonStr));
		sendBroadcastToAll("yaozhan.zhanji.OK", null);
	}

	/**
	 * Needs res as an object with a count field; otherwise nothing is broadcast.
	 */
	public void LbsGet_info(String theJsonStr) {
		try {
			JSONObject json = new JSONObject(theJsonStr);
			if (!json.isNull("res")) {
				JSONObject json_res = json.getJSONObject("res");
				if (!json_res.isNull("count")) {
					int count = json_res.getInt("count");
					Bundle bundle = new Bundle();
					bundle.putInt("count", count);
					sendBroadcastToAll("yaozhan.info.OK", bundle);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void randomRoleResult(String result) {
		Bundle dataBundle = new Bundle();
		// The argument is used as the name directly, without JSON parsing.
		dataBundle.putString("name", result);
		sendBroadcastToAll("randomRole", dataBundle);
	}

	/**
	 * Any non-empty parse result is broadcast first. Only the value "1" also records the six
	 * starting resources, each logged when present and positive.
	 */
	public void createRoleResult(String theJsonStr) {
		String result = ParseData.parseCreateRole(theJsonStr);
		if (!TextUtils.isEmpty(result)) {
			Bundle dataBundle = new Bundle();
			dataBundle.putString("result", result);
			sendBroadcastToAll("createRoleResultOK", dataBundle);
			if (result.equals("1")) {
				try {
					JSONObject json = new JSONObject(theJsonStr);
					if (!json.isNull("yueli")) {
						int yueli = json.getInt("yueli");
						if (yueli > 0) {
							TalkingGameUtil.getAward(yueli, "创建角色-元气");
						}
					}
					if (!json.isNull("yuanbao")) {
						int yuanbao = json.getInt("yuanbao");
						if (yuanbao > 0) {
							TalkingGameUtil.getAward(yuanbao, "创建角色-元宝");
						}
					}
					if (!json.isNull("fahun")) {
						int fahun = json.getInt("fahun");
						if (fahun > 0) {
							TalkingGameUtil.getAward(fahun, "创建角色-法魂");
						}
					}
					if (!json.isNull("zhanhun")) {
						int zhanhun = json.getInt("zhanhun");
						if (zhanhun > 0) {
							TalkingGameUtil.getAward(zhanhun, "创建角色-战魂");
						}
					}
					if (!json.isNull("gold")) {
						int gold = json.getInt("gold");
						if (gold > 0) {
							TalkingGameUtil.getAward(gold, "创建角色-铜币");
						}
					}
					if (!json.isNull("lingli")) {
						int lingli = json.getInt("lingli");
						if (lingli > 0) {
							TalkingGameUtil.getAward(lingli, "创建角色-灵力");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * clearData runs before the new role, npcs and map are set, so state from an earlier session
	 * is dropped. A failed parse keeps the old state and sends nothing. City info is set only when
	 * the reply contains one.
	 */
	public void beginGameResult(String resultJson) {
		Log.i("test", "成功进入游戏");
		InitGameInfo initGameInfo = ParseData.parseInitGameInfo(resultJson);
		if (initGameInfo != null) {
			gameData.clearData();
			gameData.setMainRole(initGameInfo.getMainRole());
			gameData.setNpcInfos(initGameInfo.getNpcInfos());
			gameData.setMap(initGameInfo.getMap());
			if (initGameInfo.getCityInfo() != null) {
				gameData.setCityInfo(initGameInfo.getCityInfo());
			}
			sendBroadcastToAll("beginGameOK", null);
		}
	}

	/**
	 * This handler and the next several, up to msgResult, share one shape. Each parses the reply,
	 * puts the result under "load" and broadcasts it, without storing it in gameData.
	 */
	public void bailianResult(String resultJson) {
		HashMap<String, Integer> map = ParseData.parsebailian(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", map);
		sendBroadcastToAll("bailianresult", bd);
	}

	public void husongResult(String resultJson) {
		XianNvInfo map = ParseData.parsehusong(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", map);
		sendBroadcastToAll("husongresult", bd);
	}
	
	public void husongnewResult(String resultJson) {
		XianNv map = ParseData.parsehusongnew(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", map);
		sendBroadcastToAll("husongnewresult", bd);
	}
	
	public void huodongResult(String resultJson) {
		ArrayList<HuoDongInfo> map = ParseData.parsehuodong(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", map);
		sendBroadcastToAll("huodongresult", bd);
	}
	
	public void husongstartResult(String resultJson) {
		int status = ParseData.parsehusongstart(resultJson);
		Bundle bd = new Bundle();
		// The int status is put with putInt, so receivers read "load" as an int here but as a
		// Serializable in the neighbouring handlers.
		bd.putInt("load", status);
		sendBroadcastToAll("husongstartresult", bd);
	}
	
	public void firstpayResult(String resultJson) {
		First_Payinfo status = ParseData.parsefirst_pay(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("first_payresult", bd);
	}

	public void fubenaward_listResult(String resultJson) {
		Map_award_list status = ParseData.getfubengoodResult(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("fubengoodlist", bd);
	}
	
	public void saodangResult(String resultJson) {
		SaoDangInfo status = ParseData.parsesaodangResult(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("saodangresult", bd);
	}
	
	public void firstlingquResult(String resultJson) {
		// Uses the same status parser as husongstartResult; only the broadcast name differs.
		int status = ParseData.parsehusongstart(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("load", status);
		sendBroadcastToAll("shouchongresult", bd);
	}
	
	public void msgResult(String resultJson) {
		ArrayList<HashMap<String, Integer>> status = ParseData.parsemsgstart(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("msgresult", bd);
	}
	
	public void maichuResult(String resultJson) {
		String status = ParseData.parsewupin(resultJson);
		Bundle bd = new Bundle();
		bd.putString("load", status);
		sendBroadcastToAll("chushouresult", bd);
		// After the sale result is announced, the bag is requested again, so a later
		// "bagGoodsInfo" broadcast carries the updated contents.
		cSocketThread.getGoodsInfo();
	}
	
	/**
	 * A null parse returns before anything is sent. Otherwise the message is broadcast, and when
	 * the reply has mid, each positive resource field is recorded with getAward under one label
	 * picked by mid (17, 18, 21, 31 or 34). Any other mid gives an empty label.
	 */
	public void msginfoResult(String resultJson) {
		HashMap<String, String> status = ParseData.parsemsginfostart(resultJson);
		Bundle bd = new Bundle();
		if (status == null) {
			return;
		}
		bd.putSerializable("load", status);
		sendBroadcastToAll("msginforesult", bd);
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("mid")) {
				int mid = json.getInt("mid");
				String str = "";
				switch (mid) {
				case 17:
					str = "邮件-BOSS战";
					break;
				case 18:
					str = "邮件-大乱斗";
					break;
				case 21:
					str = "邮件-护送仙女";
					break;
				case 31:
					str = "邮件-决战封神台";
					break;
				case 34:
					str = "邮件-摇战";
					break;
				}
				if (!json.isNull("gold")) {
					int gold = json.getInt("gold");
					if (gold > 0) {
						TalkingGameUtil.getAward(gold, str);
					}
				}
				if (!json.isNull("tili")) {
					int tili = json.getInt("tili");
					if (tili > 0) {
						TalkingGameUtil.getAward(tili, str);
					}
				}
				if (!json.isNull("yuanbao")) {
					int yuanbao = json.getInt("yuanbao");
					if (yuanbao > 0) {
						TalkingGameUtil.getAward(yuanbao, str);
					}
				}
				if (!json.isNull("shengwang")) {
					int shengwang = json.getInt("shengwang");
					if (shengwang > 0) {
						TalkingGameUtil.getAward(shengwang, str);
					}
				}
				if (!json.isNull("yueli")) {
					int yueli = json.getInt("yueli");
					if (yueli > 0) {
						TalkingGameUtil.getAward(yueli, str);
					}
				}
				if (!json.isNull("lingli")) {
					int lingli = json.getInt("lingli");
					if (lingli > 0) {
						TalkingGameUtil.getAward(lingli, str);
					}
				}
				if (!json.isNull("fahun")) {
					int fahun = json.getInt("fahun");
					if (fahun > 0) {
						TalkingGameUtil.getAward(fahun, str);
					}
				}
				if (!json.isNull("zhanhun")) {
					int zhanhun = json.getInt("zhanhun");
					if (zhanhun > 0) {
						TalkingGameUtil.getAward(zhanhun, str);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public void gongnengkaifangResult(String resultJson) {
		SkillNoticeInfo status = ParseData.parsegongneng(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("gongnengresult", bd);
	}
	
	public void saodangtimeresult(String resultJson) {
		// The long result goes under "load" with putLong.
		long status = ParseData.parsesaodangtime(resultJson);
		Bundle bd = new Bundle();
		bd.putLong("load", status);
		sendBroadcastToAll("saodangtimeresult", bd);
	}
	
	public void saodangguaiwuresult(String resultJson) {
		ArrayList<String> status = ParseData.parsesaodangguaiwu(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("saodangguairesult", bd);
	}
	
	public void saodangpriceresult(String resultJson) {
		long status = ParseData.parsesaodangprice(resultJson);
		Bundle bd = new Bundle();
		bd.putLong("load", status);
		sendBroadcastToAll("saodangpriceresult", bd);
	}
	
	public void saodangquickresult(String resultJson) {
		HashMap<String, Integer> status = ParseData.parsesaodangquick(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("saodangquickresult", bd);
	}
	
	public void mijingresult(String resultJson) {
		MIjingInfo status = ParseData.parsemijing(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		// The broadcast goes out for every reply, but the parsed info is kept in SocketData only
		// when allow is 1.
		if (status.getAllow() == 1) {
			SocketData.getInstance().setMjingInfo(status);
		}
		sendBroadcastToAll("mijingresult", bd);
	}
	
	public void husongrefreshResult(String resultJson) {
		int status = ParseData.parsehusongstart(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("load", status);
		// The status is broadcast for every reply; the yuanbao spend is recorded only when it is
		// 1.
		sendBroadcastToAll("husongmoreresult", bd);
		if (status == 1) {
			try {
				JSONObject json = new JSONObject(resultJson);
				if (!json.isNull("yuanbao")) {
					int yuanbao = json.getInt("yuanbao");
					if (yuanbao > 0) {
						TalkingGameUtil.consume("护送美女-开启更多美女-元宝",
								1, yuanbao);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void levelrankResult(String resultJson) {
		ArrayList<RankList> status = ParseData.parserankliststart(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		// The four ranking handlers share the "ranklistresult" broadcast and differ only in kind:
		// 1 here, 2 for arena, 3 for zhanli and 4 for shengwang. Receivers must switch on kind.
		bd.putInt("kind", 1);
		sendBroadcastToAll("ranklistresult", bd);
	}
	
	public void richanghuodong(String resultJson) {
		ArrayList<RiChangHuoDong> status = ParseData.parserrichang(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("richangresult", bd);
	}
	
	public void juedouResult(String resultJson) {
		JueZhanInfo status = ParseData.parserjuezhan(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("juedouresult", bd);
	}
	
	public void guwuResult(String resultJson) {
		Log.i("love", "resultJson=" + resultJson);
		HashMap<String, Integer> status = ParseData.parserguwu(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("juedouguwuresult", bd);
		// For status 1, half the reported yuanbao is recorded as spent, using integer division: 40
		// records 20, and 1 records nothing.
		if (status.get("status") == 1) {
			int yuanbao = status.get("yuanbao") / 2;
			if (yuanbao > 0) {
				TalkingGameUtil.consume("决战封神台鼓舞-元宝", 1,
						yuanbao);
			}
		}
	}
	
	public void dueltopResult(String resultJson) {
		Log.i("love", "resultJson=" + resultJson);
		// dueltopResult, duelexitResult and duelnewResult share one parser and differ only in the
		// broadcast name.
		HashMap<String, Object> status = ParseData.parserdueltop(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("juedoutopresult", bd);
	}
	
	public void duelexitResult(String resultJson) {
		Log.i("love", "resultJson=" + resultJson);
		HashMap<String, Object> status = ParseData.parserdueltop(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("juedouexitresult", bd);
	}
	
	public void duelnewResult(String resultJson) {
		Log.i("love", "resultJson=" + resultJson);
		HashMap<String, Object> status = ParseData.parserdueltop(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("juedounewresult", bd);
	}
	
	public void juedoulogResult(String resultJson) {
		Deullog status = ParseData.parserjuedoulog(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("juedoulogresult", bd);
	}
	
	public void joinResult(String resultJson) {
		int status = ParseData.parserjuezhanjoin(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("load", status);
		sendBroadcastToAll("juedoujoinresult", bd);
	}
	
	public void rankResult(String resultJson) {
		ArrayList<JueZhanRank> status = ParseData.parserjuezhanrank(resultJson);
		// The rank list goes into gameData, and the broadcast carries no Bundle.
		gameData.setJuezhanlist(status);
		sendBroadcastToAll("juedourankresult", null);
	}
	
	public void juezhanfightResult(String resultJson) {
		gameData.setJingjiChangInfo(ParseData.parseAttackResult(resultJson));
		sendBroadcastToAll("juezhan.fight.OK", null);
	}
	
	public void arenarankResult(String resultJson) {
		ArrayList<RankList> status = ParseData.parserankliststart(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		bd.putInt("kind", 2);
		sendBroadcastToAll("ranklistresult", bd);
	}
	
	public void zhanlirankResult(String resultJson) {
		ArrayList<RankList> status = ParseData.parserankliststart(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		bd.putInt("kind", 3);
		sendBroadcastToAll("ranklistresult", bd);
	}
	
	public void shengwangrankResult(String resultJson) {
		ArrayList<RankList> status = ParseData.parserankliststart(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		bd.putInt("kind", 4);
		sendBroadcastToAll("ranklistresult", bd);
	}
	
	public void viplistResult(String resultJson) {
		VipInfo status = ParseData.parseviptequan(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("viplistresult", bd);
	}
	
	public void huodonglingquResult(String resultJson) {
		String status = ParseData.parsehuodonglingqu(resultJson);
		Bundle bd = new Bundle();
		bd.putString("load", status);
		sendBroadcastToAll("huodonglingquresult", bd);
	}
	
	public void husongdelResult(String resultJson) {
		// The parsed long is sent as "load" with putLong.
		long list = ParseData.parsexiannvdel(resultJson);
		Bundle bd = new Bundle();
		bd.putLong("load", list);
		sendBroadcastToAll("husongxiannvdelresult", bd);
	}
	
	public void husonglistResult(String resultJson) {
		// Stores the list in SocketData and announces it only when parsing succeeded.
		// husonglistchangeResult uses the same parser but only puts the list in a Bundle.
		ArrayList<XianNv> list = ParseData.parsexiannv(resultJson);
		if (list != null) {
			SocketData.getInstance().setList(list);
			sendBroadcastToAll("husongxiannvresult", null);
		}
	}
	
	public void husongquickResult(String resultJson) {
		// Sends the same finish map as husongfinishResult under "finish"; the yuanbao spend is
		// recorded when its status entry is 1.
		HashMap<String, Integer> list = ParseData.parsexiannvfinish(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("finish", list);
		sendBroadcastToAll("husongxiannvquickresult", bd);
		if (list.get("status") == 1) {
			try {
				JSONObject json = new JSONObject(resultJson);
				if (!json.isNull("yuanbao")) {
					int yuanbao = json.getInt("yuanbao");
					if (yuanbao > 0) {
						TalkingGameUtil.consume("快速护送仙女-元宝",
								1, yuanbao);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void husongnoticeResult(String resultJson) {
		ArrayList<ColorTextInfo> textList = ParseData
				.parseHuSongNoticeInfo(resultJson);
		// The notice list is kept in gameData and also sent in the Bundle.
		gameData.setTextList(textList);
		Bundle bd = new Bundle();
		bd.putSerializable("notice", textList);
		sendBroadcastToAll("husongxiannvnoticeresult", bd);
	}
	
	
	public void husongfinishResult(String resultJson) {
		HashMap<String, Integer> list = ParseData.parsexiannvfinish(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("finish", list);
		sendBroadcastToAll("husongxiannvfinishresult", bd);
	}
	
	
	public void updata_btnResult(String resultJson) {
		ArrayList<Status_Button> list = ParseData.parseupdata_btn(resultJson);
		// The button list is stored through setMap on every reply, but the broadcast is withheld
		// while gameData reports the city as finished.
		gameData.setMap(list);
		Bundle bd = new Bundle();
		bd.putSerializable("stbtn", list);
		if (gameData.isCityFinish()) {
			
		} else {
			sendBroadcastToAll("statusbtnresult", bd);
		}
	}
	
	public void husonglistchangeResult(String resultJson) {
		ArrayList<XianNv> list = ParseData.parsexiannv(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", list);
		sendBroadcastToAll("husongxiannvlistchangeresult", bd);
	}
	
	public void husongrobResult(String resultJson) {
		// Parses the same reply twice: once as an attack result stored in gameData, and once
		// through parsecreatgang for the status int.
		gameData.setAttackInfo(ParseData.parseAttackResult(resultJson));
		int i = ParseData.parsecreatgang(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("status", i);
		sendBroadcastToAll("husongxiannvrobchangeresult", bd);
	}
	
	public void husongcountResult(String resultJson) {
		// The parsed object is stored. Guard, max guard, max rob and rob are then set, from the
		// parsed object, on whatever getmHuSongXianNv returns. The "husongxiannvresult" broadcast
		// that husonglistResult also sends is reused here.
		HuSongXianNv mHuSongXianNv = ParseData.parsehusongmain(resultJson);
		SocketData.getInstance().setmHuSongXianNv(mHuSongXianNv);
		SocketData.getInstance().getmHuSongXianNv().setGuard(mHuSongXianNv.getGuard());
		SocketData.getInstance().getmHuSongXianNv().setMax_guard(mHuSongXianNv.getMax_guard());
		SocketData.getInstance().getmHuSongXianNv().setMax_rob(mHuSongXianNv.getMax_rob());
		SocketData.getInstance().getmHuSongXianNv().setRob(mHuSongXianNv.getRob());
		sendBroadcastToAll("husongxiannvresult", null);
	}
	
	public void bailianfuhuoResult(String resultJson) {
		int map = ParseData.parsebailianfuhuo(resultJson);
		Bundle bd = new Bundle();
		// The parsed int goes under "res"; bailianchongzhiResult below sends its int under
		// "error".
		bd.putInt("res", map);
		sendBroadcastToAll("bailianfuhuoresult", bd);
	}
	
	public void bailianchongzhiResult(String resultJson) {
		int map = ParseData.parsebailianchongzhi(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("error", map);
		sendBroadcastToAll("bailianchongzhiresult", bd);
	}
	
	public void updataResult(String resultJson) {
		// ParseData.updataResult handles the reply itself and returns nothing; this method only
		// announces "UpdataGame" afterwards.
		ParseData.updataResult(resultJson);
		sendBroadcastToAll("UpdataGame", null);
	}
	
	public void fabaoskillResult(String resultJson) {
		FaBaoSkill map = ParseData.parsefabaoskill(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", map);
		sendBroadcastToAll("fabaojuezhanresult", bd);
	}
	
	public void fabaoskillsaveResult(String resultJson) {
		// This handler and fabaoskilljihuoResult reuse the fabaoupResult parser and box the int
		// through putSerializable, while fabaoupResult uses putInt.
		int status = ParseData.fabaoupResult(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("fabaojuezhansaveresult", bd);
	}
	
	public void fabaoskilljihuoResult(String resultJson) {
		int status = ParseData.fabaoupResult(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", status);
		sendBroadcastToAll("fabaojuezhanjihuoresult", bd);
	}
	
	public void fabaoupResult(String resultJson) {
		int status = ParseData.fabaoupResult(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("load", status);
		sendBroadcastToAll("fabaoUp", bd);
		// The status is broadcast first; on status 1 the yuanbao and lingli spends are each
		// recorded when present and positive.
		if (status == 1) {
			try {
				JSONObject json = new JSONObject(resultJson);
				if (!json.isNull("yuanbao")) {
					int yuanbao = json.getInt("yuanbao");
					if (yuanbao > 0) {
						TalkingGameUtil.consume("提升法宝-元宝",
								1, yuanbao);
					}
				}
				if (!json.isNull("lingli")) {
					int lingli = json.getInt("lingli");
					if (lingli > 0) {
						TalkingGameUtil.consume("提升法宝-灵力",
								1, lingli);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void loadResult(String resultJson) {
		HashMap<String, String> dataHashMap = ParseData.parseload(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("load", dataHashMap);
		sendBroadcastToAll("loadresult", bd);
	}
	
	public void unloadResult(String resultJson) {
		String str = ParseData.parseunload(resultJson);
		// Only a parse result of "1" is announced; anything else is silent.
		if (str.equals("1")) {
			sendBroadcastToAll("unloadresult", null);
		}
	}
	
	public void StrengThenEquip(String resultJson) {
		XSparseArray<PersonInfo> azb = ParseData.parsePerson(resultJson);
		// Replaces the main role's strengthen data, and announces it, only when parsing produced a
		// result.
		if (azb != null) {
			gameData.getMainRole().setStrengthenzb(azb);
			sendBroadcastToAll("StrengthenResult", null);
		}
	}
	
	public void StrengThenZBBCEquip(String resultJson) {
		ZhuangbeiInfo azb = ParseData.StrengthenZB(resultJson);
		if (azb != null) {
			Bundle bd = new Bundle();
			bd.putSerializable("Strengzb", azb);
			sendBroadcastToAll("StrengthenZBResult", bd);
		}
	}
	
	public void CreatGang(String resultJson) {
		int i = ParseData.parsecreatgang(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("CreatGang", i);
		sendBroadcastToAll("CreatGangResult", bd);
	}

	public void PersonResult(String resultJson) {
		XSparseArray<PersonInfo> ap = ParseData.parsePerson(resultJson);
		// The broadcast goes out even when parsing failed, leaving the previous person info in
		// place.
		if (ap != null) {
			gameData.getMainRole().setPersonInfo(ap);
		}
		sendBroadcastToAll("PersonResult", null);
	}

	public void zbchakan(String resultJson) {
		ZhuangbeiInfo ap = ParseData.parseZBlkinfo(resultJson);
		Bundle bd = new Bundle();
		if (ap != null) {
			bd.putSerializable("load", ap);
			sendBroadcastToAll("zbchakanResult", bd);
		}
	}
	
	public void FaBaoResult(String resultJson) {
		FaBaoInfo ap = ParseData.parseFaBao(resultJson);
		// As in PersonResult, the old data stays after a failed parse, but the broadcast is still
		// sent.
		if (ap != null) {
			gameData.setmFaBaoInfo(ap);
		}
		sendBroadcastToAll("FaBaoResult", null);
	}
	

	public void ChatResult(String resultJson) {
		MessageBean mb = ParseData.chatparse(resultJson);
		// A null parse does nothing. Status 1 stores and announces the message. Any other status
		// turns the content code into a toast, with a generic failure toast for unknown codes.
		if (mb != null) {
			if (mb.getStatus() == 1) {
				// Trimming runs whenever the stored count is 500 or more, before the new message is
				// inserted.
				if (dbUtil.getCountNum() >= 500) {
					dbUtil.deleteMsg();
				}
				dbUtil.insertMsg(mb);
				sendBroadcastToAll("ChatResult", null);
			} else {
				// Codes are compared exactly, including case.
				if (mb.getContent().equals("ban")) {
					showToast("您已经被禁言!");
				} else if (mb.getContent().equals("offline")) {
					showToast("对方已下线!");
				} else if (mb.getContent().equals("close")) {
					showToast("对方关闭私聊!");
				} else if (mb.getContent().equals("blacklist")) {
					showToast("被对方添加黑名单!");
				} else if (mb.getContent().equals("nogang")) {
					showToast("未加入帮派!");
				} else if (mb.getContent().equals("yuanbao")) {
					showToast("元宝不足!");
				} else {
					showToast("消息发送失败!");
				}
			}
		}
	}
	
	public void LaBaResult(String resultJson) {
		int data = ParseData.parselabastatus(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("load", data);
		sendBroadcastToAll("labastatus", bd);
	}
	
	public void ChatLaBaResult(String resultJson) {
		// Stores the laba message like a chat message, with a 200-row trimming threshold, and
		// announces "ChatResult". It then appends the message to the laba queue drained by
		// startLabaTimer, creating that list on first use.
		MessageBean mb = ParseData.labaparse(resultJson);
		if (mb != null) {
			// Trimming runs whenever the stored count is 200 or more.
			if (dbUtil.getCountNum() >= 200) {
				dbUtil.deleteMsg();
			}
			dbUtil.insertMsg(mb);
			sendBroadcastToAll("ChatResult", null);
			ArrayList<MessageBean> systemBroadList = gameData
					.getXiaolabaList();
			if (systemBroadList == null) {
				systemBroadList = new ArrayList<MessageBean>();
				// The new list is registered in gameData before the add, so later reads through
				// getXiaolabaList see this list.
				gameData
						.setXiaolabaList(systemBroadList);
			}
			systemBroadList.add(mb);
		}
	}
	
	public void PersonShuxingResult(String resultJson) {
		PersonShuXing ps = ParseData.ps(resultJson);
		if (ps != null) {
			gameData.getMainRole().setPs(ps);
		}
		// Sent even when parsing failed, leaving the previous attribute data in place.
		sendBroadcastToAll("PersonShuxingResult", null);
	}
	
	public void DaZUoCloseResult(String resultJson) {
		// DaZUoResult uses the same parser; only the broadcast name differs.
		HashMap<String, Integer> data = ParseData.parsedazuo(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("dazuo", data);
		sendBroadcastToAll("DaZuoCloseResult", bd);
	}

	public void ZhaoCaiuseResult(String resultJson) {
		ZhaoCaiInfo data = ParseData.parsezhaocaiuse(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("zhaocaiuse", data);
		sendBroadcastToAll("ZhaocaiuseResult", bd);
	}
	
	public void ZhaoCaiResult(String resultJson) {
		// parsezhaocai and parsezhaocaiuse both produce ZhaoCaiInfo, sent under different keys and
		// broadcast names.
		ZhaoCaiInfo data = ParseData.parsezhaocai(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("zhaocai", data);
		sendBroadcastToAll("ZhaocaiResult", bd);
	}
	
	public void GangListResult(String resultJson) {
		ArrayList<GangsInfo> data = ParseData.parsegang(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("gangs", data);
		sendBroadcastToAll("ganglistResult", bd);
	}
	
	public void GangLookResult(String resultJson) {
		GangsInfo data = ParseData.parseganglistinfo(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("ganglook", data);
		sendBroadcastToAll("ganglookResult", bd);
	}
	
	public void GangApplyResult(String resultJson) {
		int data = ParseData.parsegangapply(resultJson);
		Bundle bd = new Bundle();
		bd.putInt("gap", data);
		sendBroadcastToAll("gangapplyResult", bd);
	}

	public void DaZUoResult(String resultJson) {
		HashMap<String, Integer> data = ParseData.parsedazuo(resultJson);
		Bundle bd = new Bundle();
		bd.putSerializable("dazuo", data);
		sendBroadcastToAll("DaZuoResult", bd);
	}

	public void SkillResult(String resultJson) {
		SkillInfo si = ParseData.parseskill(resultJson);
		// As in PersonResult, the old skill info stays after a failed parse, and the broadcast is
		// sent regardless.
		if (si != null) {
			gameData.getMainRole().setSi(si);
		}
		sendBroadcastToAll("SkillResult", null);
	}

	public void SkilluplevelResult(String resultJson) {
		Skill_listinfo si = ParseData.parseskillup(resultJson);
		// Announced only when parsing yields a result.
		if (si != null) {
			Bundle bd = new Bundle();
			bd.putSerializable("skillup", si);
			sendBroadcastToAll("SkillupResult", bd);
		}
	}

	public void beginGameOtherPlayerInfoResult(String resultJson) {
		Log.i("test", "成功进入游戏,其它玩家信息");

		XSparseArray<RoleInfo> otherPlayers = ParseData
				.parseInitOtherPlayerInfos(resultJson);
		Log.i("test", "成功进入游戏,其它玩家信息11:" + otherPlayers + "......"
				+ gameData.getOtherRoles());
		// Replaces the whole other-player collection only when parsing succeeds; single arrivals
		// are handled later by newPlayerInfoResult.
		if (otherPlayers != null) {
			gameData.setOtherRoles(otherPlayers);
			sendBroadcastToAll("initPlayer", null);
		}
	}

	/**
	 * Builds a LuanDouRoleMark from role_id and the optional sid and uses it as the map key, so
	 * lookups depend on LuanDouRoleMark's equals and hashCode. When a map exists the update is
	 * broadcast even if no stored role matched. Without role_id, or without a map, nothing is
	 * sent.
	 */
	public void updateBattleStatus(String jsonRes, int status) {
		JSONObject jsonObj;
		LuanDouRoleMark roleMark = null;
		try {
			jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("role_id")) {
				roleMark = new LuanDouRoleMark();
				roleMark.setRole_id(jsonObj.getInt("role_id"));
				if (!jsonObj.isNull("sid")) {
					roleMark.setSid(jsonObj.getInt("sid"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (roleMark != null) {
			HashMap<LuanDouRoleMark, LuanDouOtherRole> otherRole = gameData
					.getLuanDouOhterRoles();
			if (otherRole != null) {
				if (otherRole.get(roleMark) != null) {
					otherRole.get(roleMark).setStatus(status);
				}
				Bundle dataBundle = new Bundle();
				dataBundle.putSerializable("updateRole", roleMark);
				dataBundle.putInt("status", status);
				sendBroadcastToAll("luanDouUpdateRole", dataBundle);
			}
		}
	}

	/**
	 * Removes and announces the leaving role only when it is in the map; an unknown role is
	 * ignored.
	 */
	public void BattlefieldLeave(String jsonRes) {
		JSONObject jsonObj;
		LuanDouRoleMark roleMark = null;
		try {
			jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("role_id")) {
				roleMark = new LuanDouRoleMark();
				roleMark.setRole_id(jsonObj.getInt("role_id"));
				if (!jsonObj.isNull("sid")) {
					roleMark.setSid(jsonObj.getInt("sid"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (roleMark != null) {
			HashMap<LuanDouRoleMark, LuanDouOtherRole> otherRole = gameData
					.getLuanDouOhterRoles();

			if (otherRole != null && otherRole.get(roleMark) != null) {
				otherRole.remove(roleMark);
				Bundle dataBundle = new Bundle();
				dataBundle.putSerializable("exitRole", roleMark);
				sendBroadcastToAll("luanDouPlayerExit", dataBundle);
			}
		}
	}

	public void BattleFight(String resultJson) {
		// Starts at -4, so receivers see -4 when the reply lacks status or fails to parse.
		int status = -4;
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("status")) {
				status = json.getInt("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		sendBroadcastToAll("Battle.fight.OK", bundle);
	}

	public void BattlefieldFight(String resultJson) {
		gameData.setJingjiChangInfo(ParseData.parseAttackResult(resultJson));
		sendBroadcastToAll("Battlefield.fight", null);
	}
	
	public void BattleExit(String resultJson) {
		// The reply body is not read; the broadcast only signals that the exit reply arrived.
		sendBroadcastToAll("Battle.exit.OK", null);
	}

	public void BattleRefresh(String resultJson) {
		// Replaces the other-player map wholesale, as a status-1 BattleEnter does.
		gameData.setLuanDouOhterRoles(ParseData.getLuanDouOtherRoles(resultJson));
		sendBroadcastToAll("Battle.refresh.OK", null);
	}

	public void BattleInfo(String resultJson) {
		gameData.setLuanDouInfo(ParseData.getLuanDouInfo(resultJson));
		sendBroadcastToAll("Battle.info.OK", null);
	}

	public void BattleRank(String jsonRes) {
		// Uses the yuanqigu rank parser and storage slot, so Battle.rank and Yuanqigu.ranking
		// overwrite the same stored list.
		ArrayList<YuanqiguRankInfo> list = ParseData
				.getYuanqiguRankInfos(jsonRes);
		if (list != null) {
			gameData.setYuanqiguRankInfos(list);
			sendBroadcastToAll("Battle.rank.OK", null);
		}
	}

	/**
	 * Reads status and num, updates the stored yuanbao when present, and for status 1 records half
	 * of num as spent: num 10 records 5, and num 1 records nothing. If num is missing, getInt
	 * throws after status was set, so the broadcast carries that status with num 0.
	 */
	public void BattleGuwu(String resultJson) {
		int status = 0;
		int num = 0;
		try {
			JSONObject json = new JSONObject(resultJson);
			if (!json.isNull("status")) {
				status = json.getInt("status");
				num = json.getInt("num");
				if (!json.isNull("yuanbao")) {
					// Writes into the LuanDouInfo stored by BattleInfo, so that reply must have
					// arrived earlier.
					gameData.getLuanDouInfo().setYuanbao(
								json.getInt("yuanbao"));
				}
				if (status == 1) {
					int yuanbao = num / 2;
					if (yuanbao > 0) {
						TalkingGameUtil.consume("大乱斗鼓舞-元宝", 1,
								yuanbao);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putInt("status", status);
		bundle.putInt("num", num);
		sendBroadcastToAll("Battle.guwu.OK", bundle);
	}

	public void BattlefieldEnter(String resultJson) {
		// Keys the role by id and sid. A key already present is overwritten, announced as
		// "luanDouNewPlayerHasIn", and the method returns early. A new key is added, and a missing
		// map is created and registered; both paths end in "luanDouNewPlayer".
		LuanDouOtherRole role = ParseData.getLuanDouNewRole(resultJson);
		if (role != null) {
			HashMap<LuanDouRoleMark, LuanDouOtherRole> otherRoles = gameData
					.getLuanDouOhterRoles();
			LuanDouRoleMark roleMark = new LuanDouRoleMark(role.getId(),
					role.getSid());
			if (otherRoles != null) {
				if (otherRoles.get(roleMark) != null) {
					otherRoles.put(roleMark, role);
					Bundle bundle = new Bundle();
					bundle.putSerializable("newPlayerInfo", role);
					sendBroadcastToAll("luanDouNewPlayerHasIn", bundle);
					return;
				} else {
					otherRoles.put(roleMark, role);
				}
			} else {
				otherRoles = new HashMap<LuanDouRoleMark, LuanDouOtherRole>();
				otherRoles.put(roleMark, role);
				gameData.setLuanDouOhterRoles(otherRoles);
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("newPlayerInfo", role);
			sendBroadcastToAll("luanDouNewPlayer", bundle);
		}
	}

	public void LuanDouOtherPlayerMove(String resultJson) {
		// Only the stop point is stored on the role, while the full MoveInfo goes in the Bundle.
		// Moves for roles not in the map are ignored.
		MoveInfo otherMove = ParseData.parseRoleMove(resultJson);
		if (otherMove != null) {
			if (gameData.getLuanDouOhterRoles() != null) {
				LuanDouOtherRole role = gameData.getLuanDouOhterRoles().get(
						new LuanDouRoleMark(otherMove.getId(), otherMove
								.getSid()));
				if (role != null) {
					role.setX(otherMove.getStopX());
					role.setY(otherMove.getStopY());
					Bundle dataBundle = new Bundle();
					dataBundle.putSerializable("moveInfo", otherMove);
					sendBroadcastToAll("luanDouOtherMove", dataBundle);
				}
			}
		}
	}

	public void newPlayerInfoResult(String resultJson) {
		Log.i("test", "role___0000000000000000");
		// Follows the BattlefieldEnter pattern for the city view, keyed by role id in an
		// XSparseArray. A known id is replaced and announced as "newPlayerHasIn"; an unknown id is
		// added and announced as "newPlayer", creating the collection if none exists.
		RoleInfo role = ParseData.parseNewPalyerInfo(resultJson);
		Log.i("test", "role___1111111111111111:" + role);
		if (role != null) {
			XSparseArray<RoleInfo> otherRoles = gameData.getOtherRoles();
			Log.i("test", "role___22222222222222222:" + otherRoles);
			if (otherRoles != null) {
				if (otherRoles.get(role.getId()) != null) {
					Log.i("test", "role___44444444444444:" + otherRoles);
					otherRoles.put(role.getId(), role);
					Bundle bundle = new Bundle();
					bundle.putSerializable("newPlayerInfo", role);
					sendBroadcastToAll("newPlayerHasIn", bundle);
					return;
				} else {
					Log.i("test", "role___333333333333333:" + otherRoles);
					otherRoles.put(role.getId(), role);
				}
			} else {
				Log.i("test", "role___55555555555555:" + otherRoles);
				otherRoles = new XSparseArray<RoleInfo>();
				otherRoles.put(role.getId(), role);
				gameData.setOtherRoles(otherRoles);
			}
			Log.i("test", "role___666666666666666:" + otherRoles);
			Bundle bundle = new Bundle();
			bundle.putSerializable("newPlayerInfo", role);
			sendBroadcastToAll("newPlayer", bundle);
		}
	}

	public void OtherPlayerMove(String resultJson) {
		// Updates the stored position to the move's stop point before broadcasting; unknown ids
		// are skipped.
		MoveInfo otherMove = ParseData.parseRoleMove(resultJson);
		if (otherMove != null) {
			if (gameData.getOtherRoles() != null) {
				RoleInfo role = gameData.getOtherRoles()
						.get(otherMove.getId());
				if (role != null) {
					role.setX(otherMove.getStopX());
					role.setY(otherMove.getStopY());
					Bundle dataBundle = new Bundle();
					dataBundle.putSerializable("moveInfo", otherMove);
					sendBroadcastToAll("otherMove", dataBundle);
				}
			}
		}
	}

	public void getBagInfoResult(String resultJson) {
		SparseArray<GoodsInfo> bagGoodsInfos = ParseData
				.parseBagGoodsInfo(resultJson);
		// Stores whatever the parser returns, including null, then announces it.
		gameData.setBagGoodsInfo(bagGoodsInfos);
		sendBroadcastToAll("bagGoodsInfo", null);
		
	}

	public void formationmoveResult(String resultString) {
		int errorMsg = ParseData.parsezhenfamoveresult(resultString);
		Bundle bd = new Bundle();
		bd.putInt("load", errorMsg);
		sendBroadcastToAll("zhenfamoveresult", bd);
	}
	
	public void bagUnlockResult(String resultString) {
		// The unlock outcome string is broadcast first. Here "0" is the success value that
		// triggers the yuanbao spend record.
		String errorMsg = ParseData.parseBagUnlock(resultString);
		Bundle bd = new Bundle();
		bd.putString("unlockInfo", errorMsg);
		sendBroadcastToAll("bgaUnlockInfo", bd);
		if (errorMsg.equals("0")) {
			try {
				JSONObject jsonObj = new JSONObject(resultString);
				if (!jsonObj.isNull("yuanbao")) {
					int yuanbao = jsonObj.getInt("yuanbao");
					if (yuanbao > 0) {
						TalkingGameUtil.consume("解锁背包-元宝", 1,
								yuanbao);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void getFormationInfoResult(String resultJson) {
		SparseArray<FormationInfo> formationInfo = ParseData
				.parseForamtionInfo(resultJson);
		gameData.setFormationInfo(formationInfo);
		sendBroadcastToAll("formationInfo", null);
	}

	public void setFormationEnableResult(String resultJson) {
		int result = ParseData.parseFormationEnable(resultJson);
		// A positive result requests the formation list again, so "formationInfo" follows with
		// fresh data, then shows a toast. Zero or negative results are silent.
		if (result > 0) {
			cSocketThread.getFormationInfo();
			showToast("成功启用该阵型!");
		}
	}

	public void getElixirListResult(String resultJson) {
		XSparseArray<ElixirShowInfo> showList = ParseData
				.parseElixirShowInfo(resultJson);
		gameData.setElixirShowList(showList);
		sendBroadcastToAll("elixirShowInfo", null);
	}

	public void getElixirUseResult(String resultJson) {
		int status = ParseData.parseEatElixir(resultJson);
		// Status 0 is dropped. Any other status is broadcast, and status 1 also records the
		// yuanbao spend.
		if (status != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("status", status);
			sendBroadcastToAll("Elixir.use.ok", bundle);
			if (status == 1) {
				try {
					JSONObject jsonObj = new JSONObject(resultJson);
					if (!jsonObj.isNull("yuanbao")) {
						int yuanbao = jsonObj.getInt("yuanbao");
						if (yuanbao > 0) {
							TalkingGameUtil.consume("提升丹药-元宝", 1,
									yuanbao);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void getElixirMakeInfo(String resultJson) {
		// Uses the list parser and the same stored elixir list as getElixirListResult, but
		// announces "elixirMakeInfo" instead.
		XSparseArray<ElixirShowInfo> showList = ParseData
				.parseElixirShowInfo(resultJson);
		gameData.setElixirShowList(showList);
		sendBroadcastToAll("elixirMakeInfo", null);
	}

	public void SwitchMapInfoResult(String resultJson) {
		SwitchCityInfo cityInfo = ParseData.parseSwitchCityInfo(resultJson);
		// The switch is applied only when the main role and the npc list are both present; other
		// roles and city info are then set as parsed, possibly null. The main role is merged
		// through updateMainRoleInfo, whereas beginGameResult replaces it. A failed parse shows a
		// toast instead.
		if (cityInfo != null && cityInfo.getMainRole() != null
				&& cityInfo.getNpcInfos() != null) {
			gameData.updateMainRoleInfo(cityInfo.getMainRole());
			gameData.setNpcInfos(cityInfo.getNpcInfos());
			gameData.setOtherRoles(cityInfo.getOtherRoles());
			gameData.setCityInfo(cityInfo.getCityInfo());
			sendBroadcastToAll("swichCityOK", null);
		} else {
			showToast("读取主城信息失败!");
		}
		Log.i("test", "收到城市切换数据:" + cityInfo);
	}

	public void getFosterList(String resultJson){
		ArrayList<FosterInfo> fosInfos = ParseData.getFosterList(resultJson);
		if(fosInfos != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("fosInfos", fosInfos);
			sendBroadcastToAll("foslist", bundle);
		}
	}
	public void getFosterNulber(String resultJson){
		FosterNumberInfo numberinfo = ParseData.parseFosterNumber(resultJson);
		if(numberinfo != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("fosNumber", numberinfo);
			sendBroadcastToAll("Training.rand", bundle);
		}
	}
	public void getFosterSave(String resultJson){
		FosterInfo fosinfo = ParseData.parseFosterSave(resultJson);
		if(fosinfo != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("fosSave", fosinfo);
			sendBroadcastToAll("Training.save", bundle);
		}
	}
	public void getFosterGoldFalse(String resultJson){
		// These three failure handlers ignore the reply body and only send fixed broadcast names.
		sendBroadcastToAll("TrainingGoldfalse",null);
	}
	
	public void getFosterYuanFalse(String resultJson){
		sendBroadcastToAll("TrainingYuanfalse",null);
	}
	
	public void getFosterFalse(String resultJson){
		sendBroadcastToAll("Trainingfalse",null);
	}
	
	public void PartnerList(String resultJson){
		ArrayList<PartnerInfo> ParList = ParseData.getPartnerLiset(resultJson);
		// Stores and announces the partner list only when parsing succeeds.
		if(ParList != null){
			Log.i("test", "test:"+ParList.size());
			gameData.setPartnerList(ParList);
			sendBroadcastToAll("partnerlist", null);
		}
	}
	
	public void zhaomuResultOK(String resultJson){
		int res_result = ParseData.parseZhaomuhuobanResult(resultJson);
		// -1 is the parser's failure marker; any other value is broadcast.
		if(res_result != -1){
			Bundle bundle = new Bundle();
			bundle.putInt("res_result", res_result);
			sendBroadcastToAll("partner.invite.isOK", bundle);
		}
	}

	public void FriendList(String resultJson){
		ArrayList<FriendListInfo> FriList = ParseData.getFriendList(resultJson);
		if(FriList != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("FriList", FriList);
			sendBroadcastToAll("friendlist", bundle);
		}
	}
	public void Friendadd(String resultJson){
		try {
			JSONObject jsonob = new JSONObject(resultJson);
			// getString throws when status is missing, which skips the broadcast, and an empty
			// status is skipped too. Friendremove and Frienblock follow the same rules.
			String status = jsonob.getString("status");
			if(!status.equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("status", status);
				sendBroadcastToAll("friendaddresult", bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void Friendremove(String resultJson){
		try {
			JSONObject jsonob = new JSONObject(resultJson);
			String status = jsonob.getString("status");
			if(!status.equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("status", status);
				sendBroadcastToAll("friendremoveresult", bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void Frienblock(String resultJson){
		try {
			JSONObject jsonob = new JSONObject(resultJson);
			String status = jsonob.getString("status");
			if(!status.equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("status", status);
				sendBroadcastToAll("friendblockresult", bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void TaskListinfo(String resultJson){
		ArrayList<TaskListin> TaskList = ParseData.getTaskList(resultJson);
		if(TaskList != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("tasklist", TaskList);
			sendBroadcastToAll("tasklistin", bundle);
		}
	}
	
	public void TaskListCancel(String resultJson){
		try {
			JSONObject jsonob = new JSONObject(resultJson);
			// Reads the "result" key but sends its value under "status".
			String status = jsonob.getString("result");
			if(!status.equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("status", status);
				sendBroadcastToAll("task.cancel", bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void FuBenList(String resultJson){
		Fubenlist fblist = ParseData.getFuBenList(resultJson);
		if(fblist != null){
			// The list is stored in gameData and also sent in the Bundle.
			gameData.setFuBenList(fblist);
			Bundle bundle = new Bundle();
			bundle.putSerializable("fblist", fblist);
			sendBroadcastToAll("fubenlist", bundle);
		}
	}
	
	public void TaskList(String resultJson){
		TaskListInfo taskListInfo = ParseData.parseTaskList(resultJson);
		if(taskListInfo != null){
			Log.i("mzc", "1111111111111112:"+taskListInfo);
			// The npc task list is stored and announced under the same name as the request,
			// "Task.npclist".
			gameData.setTaskListInfo(taskListInfo);
			sendBroadcastToAll("Task.npclist",null);
		}
	}
	
	public void TaskAccept(String resultJson){
		// TaskAccept and TaskFinish use different parsers but the same result type and Bundle key.
		Task_AcceptResult acceptResult = ParseData.getAcceptResult(resultJson);
		if(acceptResult != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("result", acceptResult);
			sendBroadcastToAll("AcceptResult", dataBundle);
		}
	}
	
	public void TaskFinish(String resultJson){
		Task_AcceptResult acceptResult = ParseData.getResult(resultJson);
		if(acceptResult != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("result", acceptResult);
			sendBroadcastToAll("FinishtResult", dataBundle);
		}
	}
	
	
	public void worldMapInfoResult(String resultJson){
		SparseArray<MapCityInfo> mapList = ParseData.parseWorldMapInfo(resultJson);
		// An empty or null list keeps the previously stored map and sends nothing.
		if(mapList != null && mapList.size() > 0){
			gameData.setWorldMapList(mapList);
			sendBroadcastToAll("worldMapInfoOK", null);
		}
	}
	
	public void danyaoNpcList(String jsonRes){
		ArrayList<NpcDanYaoInfo> npcDanyaoList = ParseData.parseNpcDanyao(jsonRes);
		if(npcDanyaoList != null && npcDanyaoList.size() > 0){
			gameData.setNpcDanyaoList(npcDanyaoList);
			sendBroadcastToAll("npcDanyaoListOK", null);
		}
	}
	public void danyaoMakeInfo(String jsonRes){
		MakeDanyoInfo makeInfo = ParseData.parseMakeDanyaoInfo(jsonRes);
		if(makeInfo != null ){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("makeInfo", makeInfo);
			sendBroadcastToAll("danyaoMakeInfoOK", dataBundle);
		}
	}
	
	public void danyaoMakeResult(String jsonRes){
		int status = ParseData.parseDanyaoMakeResult(jsonRes);
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("makeResult", status);
		sendBroadcastToAll("danyaoMakeResultOK", dataBundle);
	}
	
	public void buyEnergyResult(String jsonRes){
		int tili = ParseData.parseBuyEnergyResult(jsonRes);
		// The parser's value picks the outcome. 0 and -1 each show their own failure toast, and a
		// positive value records the yuanbao spend and shows a success toast. All three send
		// "jiatiliResultOK"; any other negative value sends nothing.
		if(0 == tili){
			sendBroadcastToAll("jiatiliResultOK", null);
			showToast("购买次数已满!");
		}else if(-1 == tili){
			sendBroadcastToAll("jiatiliResultOK", null);
			showToast("元宝不足!");
		}else if(tili > 0){
			try {
				JSONObject json = new JSONObject(jsonRes);
				if (!json.isNull("yuanbao")) {
					int yuanbao = json.getInt("yuanbao");
					if (yuanbao > 0) {
						TalkingGameUtil.consume("购买体力-元宝", 1,
								yuanbao);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sendBroadcastToAll("jiatiliResultOK", null);
			showToast("购买成功!");
		}
	}
	
	public void buyEnergyinfoResult(String jsonRes){
		HashMap<String, Integer> map = ParseData.parseBuyEnergyInfoResult(jsonRes);
		if(map != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("load", map);
			sendBroadcastToAll("tiliresult", dataBundle);
		}
	}
	
	public void playerExit(String jsonRes){
		long roleID = ParseData.parseOtherRoleResult(jsonRes);
		// -1 marks a failed parse; the role is removed and announced only when it is present.
		if(roleID != -1){
			XSparseArray<RoleInfo> otherRole = gameData.getOtherRoles();
			if(otherRole != null && otherRole.get(roleID) != null){
				otherRole.remove(roleID);
				Bundle dataBundle = new Bundle();
				dataBundle.putLong("exitRoleID", roleID);
				sendBroadcastToAll("playerExit", dataBundle);
			}
		}
	}
	
	public void paryInfoResult(String jsonRes){
		// paryInfoResult and paryResultResult share the parser and the stored PrayInfo, differing
		// only in the broadcast.
		PrayInfo paryInfo = ParseData.parseParyInfoResult(jsonRes);
		if(paryInfo != null){
			gameData.setParyInfo(paryInfo);
			sendBroadcastToAll("prayInfo", null);
		}
	}
	
	public void paryResultResult(String jsonRes){
		PrayInfo paryInfo = ParseData.parseParyInfoResult(jsonRes);
		if(paryInfo != null){
			gameData.setParyInfo(paryInfo);
			sendBroadcastToAll("prayResult", null);
		}
	}
	
	public void paryTimerResult(String jsonRes){
		// paryTimerResult and paryUnfreezeResult share the action parser and the Bundle key,
		// differing only in the broadcast.
		PrayActionResult paryActionResult = ParseData.parsePrayActionInfoResult(jsonRes);
		if(paryActionResult != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("result", paryActionResult);
			sendBroadcastToAll("prayTimerResult", dataBundle);
		}
	}
	
	public void paryUnfreezeResult(String jsonRes){
		PrayActionResult paryActionResult = ParseData.parsePrayActionInfoResult(jsonRes);
		if(paryActionResult != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("result", paryActionResult);
			sendBroadcastToAll("prayUnfreezeResult", dataBundle);
		}
		
	}
	
	/**
	 * The lock is this service instance, which the broadcast timer also holds while it drains. Each
	 * notice is appended as one entry, and the broadcast timer shows entries one at a time.
	 */
	public synchronized void systemNotice(String jsonRes){
		ArrayList<ColorTextInfo> textInfo = ParseData.parseSyatemNoticeInfo(jsonRes);
		Log.i("test", "textInfo:"+Log.i("test", "textInfo"));
		if(textInfo != null){
			ArrayList<ArrayList<ColorTextInfo>> systemBroadList = gameData.getSystemBroadList();
			if(systemBroadList == null){
				// The list is created and registered in gameData on first use, so the broadcast
				// timer finds the same list later.
				systemBroadList = new ArrayList<ArrayList<ColorTextInfo>>();
				gameData.setSystemBroadList(systemBroadList);
			}
			systemBroadList.add(textInfo);
		}
	}
	
	
	public void systemAddTiliResult(String jsonRes){
		int addTili = ParseData.parseSystemAddTili(jsonRes);
		// A zero gain shows nothing; any other value is appended to the toast text after the fixed
		// prefix.
		if(addTili != 0){
			String str = "酒足饭饱+体力"+addTili;
			showToast(str);
		}
	}
	
	public void qmrListInfoResult(String jsonRes){
		SparseArray<MeiRenInfo> list = ParseData.parseMeirenInfoList(jsonRes);
		// The list is stored even when null or empty, but only a non-empty list is announced.
		gameData.setMeiRenInfoList(list);
		if(list != null && list.size() > 0){
			sendBroadcastToAll("qianmeirenInfoListOK", null);
		}
	}
	
	public void qmrActionResult(String jsonRes){
		QmrResultInfo tmp = ParseData.parseQmrActionResult(jsonRes);
		// Relies on the object stored by the Beauty.rob branch of doAction. Its id is copied onto
		// the parsed reply, which then replaces it. Example: robbing bid 7 stores id 7, and the
		// result stored here carries id 7. Without that stored object the reply is discarded.
		if(gameData.getQmrResultInfo() != null){
			tmp.setId(gameData.getQmrResultInfo().getId());
			gameData.setQmrResultInfo(tmp);
			sendBroadcastToAll("qmrActionOK", null);
		}
	}
	
	public void getChanMian(String jsonRes){
		QMRChanmianResultInfo result = ParseData.parseChanMianResult(jsonRes);
		if(result != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("statusInfo", result);
			sendBroadcastToAll("qmrChanmianResult", dataBundle);
		}
	}
	
	public void qmrProtectList(String jsonRes){
		ArrayList<MeiRenProtectInfo> list = ParseData.parseProtectListResult(jsonRes);
		// Fewer than three entries are treated as no result, and nothing is sent.
		if(list != null && list.size() >= 3){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("list", list);
			sendBroadcastToAll("qmrProtectListOK", dataBundle);
		}
	}
	
	public void qmrProtectAction(String jsonRes){
		int result = ParseData.parseProtectActionResult(jsonRes);
		// -10 is the parser's failure marker. Other values are broadcast, and 1 also records the
		// yuanbao spend.
		if(result != -10){
			Bundle dataBundle = new Bundle();
			dataBundle.putInt("status", result);
			sendBroadcastToAll("qmrProtectActionOK", dataBundle);
			if (result == 1) {
				try {
					JSONObject json = new JSONObject(jsonRes);
					if (!json.isNull("yuanbao")) {
						int yuanbao = json.getInt("yuanbao");
						if (yuanbao > 0) {
							TalkingGameUtil.consume("抢美人保护-元宝",
									1, yuanbao);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void erverydayTargetListResult(String jsonRes){
		SparseArray<EverydayTargetInfo> list = ParseData.parseEverydayTargetListResult(jsonRes);
		if(list != null && list.size() > 0){
			gameData.setEverydayTaggetList(list);
			sendBroadcastToAll("everydayTargetOK", null);
		}
	}
	
	public void dayTargetAwardResult(String jsonRes){
		int status = ParseData.parseDayTaskAwardResult(jsonRes);
		// Any status other than -1 is broadcast and triggers a fresh target list request. Status
		// 0, not 1, is the case that records each positive reward field.
		if(status != -1){
			Bundle bundle = new Bundle();
			bundle.putInt("status", status);
			sendBroadcastToAll("everydayTargetAwardOK", bundle);
			cSocketThread.getEveryDayTarget();
		}
		if(status == 0){
			try {
				JSONObject json = new JSONObject(jsonRes);
				if (!json.isNull("gold")) {
					int gold = json.getInt("gold");
					if (gold > 0) {
						TalkingGameUtil.getAward(gold, "每日目标奖励-铜钱");
					}
				}
				if (!json.isNull("tili")) {
					int tili = json.getInt("tili");
					if (tili > 0) {
						TalkingGameUtil.getAward(tili, "每日目标奖励-体力");
					}
				}
				if (!json.isNull("yuanbao")) {
					int yuanbao = json.getInt("yuanbao");
					if (yuanbao > 0) {
						TalkingGameUtil.getAward(yuanbao, "每日目标奖励-元宝");
					}
				}
				if (!json.isNull("shengwang")) {
					int shengwang = json.getInt("shengwang");
					if (shengwang > 0) {
						TalkingGameUtil.getAward(shengwang, "每日目标奖励-声望");
					}
				}
				if (!json.isNull("yueli")) {
					int yueli = json.getInt("yueli");
					if (yueli > 0) {
						TalkingGameUtil.getAward(yueli, "每日目标奖励-元气");
					}
				}
				if (!json.isNull("lingli")) {
					int lingli = json.getInt("lingli");
					if (lingli > 0) {
						TalkingGameUtil.getAward(lingli, "每日目标奖励-灵力");
					}
				}
				if (!json.isNull("fahun")) {
					int fahun = json.getInt("fahun");
					if (fahun > 0) {
						TalkingGameUtil.getAward(fahun, "每日目标奖励-法魂");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void daySignInInfoResult(String jsonRes){
		SignInInfo info = ParseData.parseSignInfoResult(jsonRes);
		if(info != null){
			gameData.setSignInInfo(info);
			sendBroadcastToAll("signinInfoOK", null);
		}
	}
	
	public void signInAwardInfoResult(String jsonRes){
		SignInAwardResultInfo info = ParseData.parseSigninAwardResult(jsonRes);
		if(info != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("result", info);
			sendBroadcastToAll("signinAwardOK", bundle);
		}
	}
	
	public void signInAwardInfoVIPResult(String jsonRes){
		// The VIP variant shares the parser and Bundle key with signInAwardInfoResult, differing
		// only in the broadcast.
		SignInAwardResultInfo info = ParseData.parseSigninAwardResult(jsonRes);
		if(info != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("result", info);
			sendBroadcastToAll("signinAwardVIPOK", bundle);
		}
	}
	
	public void yuanqiguGetInfoResult(String jsonRes){
		YuanqiguInfo info = ParseData.parseYuanqiguInfoResult(jsonRes);
		if(info != null){
			gameData.setYuanqiguinfo(info);
			sendBroadcastToAll("yuanqiguInfoOK", null);
		}
	}
	
	public void yuanqiguAwardResult(String jsonRes){
		String result = ParseData.parseYuanqiguAwardResult(jsonRes);
		// Only a non-empty result is handled. yuanqi and gold are both read with getInt before
		// either is recorded, so a missing yuanqi leaves both unlogged; the broadcast still goes
		// out.
		if(!TextUtils.isEmpty(result)){
			try {
				JSONObject jsonObj = new JSONObject(jsonRes);
				int yuanqi = jsonObj.getInt("yuanqi");
				int gold = jsonObj.getInt("gold");
				if (yuanqi > 0) {
					TalkingGameUtil.getAward(yuanqi, "元气谷-元气值");
				}
				if (gold > 0) {
					TalkingGameUtil.getAward(gold, "元气谷-铜币");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			sendBroadcastToAll("yuanqiguGetAwardOK", bundle);
		}
	}
	
	public void yuanqiguRankingResult(String jsonRes){
		ArrayList<YuanqiguRankInfo> list = ParseData.getYuanqiguRankInfos(jsonRes);
		if(list != null){
			gameData.setYuanqiguRankInfos(list);
			sendBroadcastToAll("yuanqiguRankInfoOK", null);
		}
	}
	
	public void liquanShopGoodsInfoResult(String jsonRes){
		// The three shop handlers pass shop types 1, 2 and 3 to the parser but store into the same
		// gameData slot, so each loaded shop replaces the previous one.
		SparseArray<ShopGoodsInfo> result = ParseData.parseShopGoodsResult(jsonRes, 1);
		if(result != null){
			gameData.setShopGoodsInfo(result);
			sendBroadcastToAll("liquanShopGoodsInfoOK", null);
		}
	}
	
	public void yuabaoShopGoodsInfoResult(String jsonRes){
		SparseArray<ShopGoodsInfo> result = ParseData.parseShopGoodsResult(jsonRes, 2);
		if(result != null){
			gameData.setShopGoodsInfo(result);
			sendBroadcastToAll("yuanbaoShopGoodsInfoOK", null);
		}
	}
	
	public void zhuangbeiShopGoodsInfoResult(String jsonRes){
		SparseArray<ShopGoodsInfo> result = ParseData.parseShopGoodsResult(jsonRes, 3);
		if(result != null){
			gameData.setShopGoodsInfo(result);
			sendBroadcastToAll("zhuangbeiShopGoodsInfoOK", null);
		}
	}
	
	public void shopBuyGoodsResult(String jsonRes){
		ResultInfo result = ParseData.parseShopBuy(jsonRes);
		if(result != null){
			// Status 0 sends nothing. Other statuses are broadcast, and 1 records each yuanbao,
			// liquan and gold spend that is present and positive.
			if(result.getStatus() != 0){
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", result);
				sendBroadcastToAll("shopGoodsBuyOK", bundle);
			}
			if(result.getStatus() == 1){
				try {
					JSONObject json = new JSONObject(jsonRes);
					if (!json.isNull("yuanbao")) {
						int yuanbao = json.getInt("yuanbao");
						if (yuanbao > 0) {
							TalkingGameUtil.consume("商城-元宝", 1,
									yuanbao);
						}
					}
					if (!json.isNull("liquan")) {
						int liquan = json.getInt("liquan");
						if (liquan > 0) {
							TalkingGameUtil.consume("商城-礼券", 1,
									liquan);
						}
					}
					if (!json.isNull("gold")) {
						int gold = json.getInt("gold");
						if (gold > 0) {
							TalkingGameUtil.consume("商城-铜钱", 1,
									gold);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void useDaojvResult(String jsonRes){
		ResultInfo resultInfo = ParseData.parseDaojvResult(jsonRes);
		// Any parsed result is broadcast and triggers a bag refresh. For status 1 with a positive
		// mid, each positive resource is recorded as a gain under a label chosen by mid; mids
		// outside the listed cases use an empty label.
		if(resultInfo != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("result", resultInfo);
			sendBroadcastToAll("useDaojvOK", bundle);
			cSocketThread.getGoodsInfo();
			if(resultInfo.getStatus() == 1){
				if(resultInfo.getMid() > 0){
					String str = "";
					switch(resultInfo.getMid()){
					case 2:str="背包使用-小元气丹";break;
					case 3:str="背包使用-中元气丹";break;
					case 4:str="背包使用-大元气丹";break;
					case 8:str="背包使用-铜钱礼包";break;
					case 9:str="背包使用-礼券";break;
					case 10:str="背包使用-小灵力丹";break;
					case 11:str="背包使用-中灵力丹";break;
					case 12:str="背包使用-大灵力丹";break;
					case 32:str="背包使用-1级新手礼包";break;
					case 33:str="背包使用-10级新手礼包";break;
					case 34:str="背包使用-20级新手礼包";break;
					case 35:str="背包使用-30级新手礼包";break;
					case 36:str="背包使用-40级新手礼包";break;
					}
					if(resultInfo.getGold() > 0){
						TalkingGameUtil.getAward(resultInfo.getGold(), str);
					}
					if(resultInfo.getTili() > 0){
						TalkingGameUtil.getAward(resultInfo.getTili(), str);
					}
					if(resultInfo.getYuanbao() > 0){
						TalkingGameUtil.getAward(resultInfo.getYuanbao(), str);
					}
					if(resultInfo.getShengwang() > 0){
						TalkingGameUtil.getAward(resultInfo.getShengwang(), str);
					}
					if(resultInfo.getYueli() > 0){
						TalkingGameUtil.getAward(resultInfo.getYueli(), str);
					}
					if(resultInfo.getLingli() > 0){
						TalkingGameUtil.getAward(resultInfo.getLingli(), str);
					}
					if(resultInfo.getFahun() > 0){
						TalkingGameUtil.getAward(resultInfo.getFahun(), str);
					}
					if(resultInfo.getLiquan() > 0){
						TalkingGameUtil.getAward(resultInfo.getLiquan(), str);
					}
					if(resultInfo.getZhanhun() > 0){
						TalkingGameUtil.getAward(resultInfo.getZhanhun(), str);
					}
				}
			}
		}
	}
	
	public void formationUpdateResult(String jsonRes){
		FormationUpdateInfo resultInfo = ParseData.parseFormationUpdateResult(jsonRes);
		if(resultInfo != null){
			gameData.setFormationUpdate(resultInfo);
			sendBroadcastToAll("formationUpdateInfoOK", null);
		}
	}

	public void formationGuanzhuResult(String jsonRes){
		FormationGuanzhuResultInfo info = ParseData.parseFormationGuanzhu(jsonRes);
		if(info != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("result", info);
			sendBroadcastToAll("formationGuanzhuOK", bundle);
			// Only the bought fahun is recorded as a spend, taken from the parsed info rather than
			// the raw JSON.
			int fahun = info.getBuy_fahun();
			if(fahun > 0){
				TalkingGameUtil.consume("阵法升级-法魂", 1,
						fahun);
			}
		}
	}

	public void formationLearnResult(String jsonRes){
		FormationLearnResultInfo result = ParseData.parseFormationLearn(jsonRes);
		if(result != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("result", result);
			sendBroadcastToAll("formationLearnOK", bundle);
		}
	}
	
	public void soulInfoResult(String jsonRes){
		SoulSetInfo soulSetInfo = ParseData.parseSoulInfoResult(jsonRes);
		if(soulSetInfo != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("soulSetInfo", soulSetInfo);
			sendBroadcastToAll("soulSetInfoOK", dataBundle);
		}
	}
	
	public void soulResultResult(String jsonRes){
		// Uses the same parser as soulInfoResult but a different Bundle key and broadcast.
		SoulSetInfo soulSetInfo = ParseData.parseSoulInfoResult(jsonRes);
		if(soulSetInfo != null){
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("soulResult", soulSetInfo);
			sendBroadcastToAll("soulResultOK", dataBundle);
		}
	}
	
	public void soulServerCloseResult(String jsonRes){
		// Type 1 goes with ServerClose and type 2 with ServerNotify; receivers tell them apart
		// through gameData's ServerNotifyInfo. Empty messages are ignored.
		String msg = ParseData.parseSystemNotifyResult(jsonRes);
		if(!TextUtils.isEmpty(msg)){
			ServerNotifyInfo notifyInfo = new ServerNotifyInfo();
			notifyInfo.setServiceNotifyType(1);
			notifyInfo.setMsg(msg);
			gameData.setServerNotifyInfo(notifyInfo);
			sendBroadcastToAll("ServerClose", null);
		}
	}
	
	public void soulServerNotifyResult(String jsonRes){
		String msg = ParseData.parseSystemNotifyResult(jsonRes);
		if(!TextUtils.isEmpty(msg)){
			ServerNotifyInfo notifyInfo = new ServerNotifyInfo();
			notifyInfo.setServiceNotifyType(2);
			notifyInfo.setMsg(msg);
			gameData.setServerNotifyInfo(notifyInfo);
			sendBroadcastToAll("ServerNotify", null);
		}
	}
	
	public void UserHaResult(String jsonRes){
		// A parse value of 0 reports ServerClose. Anything else stamps the current time, which the
		// heartbeat timer compares against its 120-second limit.
		int msg = ParseData.parseUserHaResult(jsonRes);
		if(msg == 0){
			ServerNotifyInfo notifyInfo = new ServerNotifyInfo();
			notifyInfo.setServiceNotifyType(1);
			notifyInfo.setMsg("与服务器断开，请重新登录!");
			gameData.setServerNotifyInfo(notifyInfo);
			sendBroadcastToAll("ServerClose", null);
		}else{
			gameData.setUserHaBeforTime(System.currentTimeMillis());
		}
	}
	
	public void ZhanhunGetList(String jsonRes){
		ArrayList<ZhanLiUpInfo> list = ParseData.parseZhanhunGetResult(jsonRes);
		if(list != null && list.size() > 0){
			gameData.setZhanhunGetList(list);
			sendBroadcastToAll("ZhanhunGetListOK", null);
		}
	}
	
	public void eatDanyaoHuobanList(String jsonRes){
		ArrayList<ElixirHuobanInfo> list = ParseData.parseBagEatDanyaoResult(jsonRes);
		if(list != null && list.size() > 0){
			Bundle bundle = new Bundle();
			bundle.putSerializable("list", list);
			sendBroadcastToAll("bagEatDanyaoListOK", bundle);
		}
	}
	
	public void gonggaoBanList(String jsonRes){
		ArrayList<GonggaoInfo> list = ParseData.parseGonggaobanInfoResult(jsonRes);
		if(list != null && list.size() > 0){
			Bundle bundle = new Bundle();
			bundle.putSerializable("list", list);
			sendBroadcastToAll("gonggaobanInfoOK", bundle);
		}
	}
	
	public void LbsGet_target(String jsonRes){
		// Missing fields leave id at 0 and img empty, and the broadcast goes out even when parsing
		// fails.
		long id = 0;
		String img = "";
		try {
			JSONObject json = new JSONObject(jsonRes);
			if(!json.isNull("target")){
				JSONObject json_target = json.getJSONObject("target");
				if(!json_target.isNull("id")){
					id = json_target.getLong("id");
				}
				if(!json_target.isNull("img")){
					img = json_target.getString("img");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		bundle.putString("img", img);
		sendBroadcastToAll("Lbs.get_target.OK", bundle);
	}
	
	public void paimaiListResult(String jsonRes){
		// This handler and paimaiMyInfolistReslut share the parser but store into separate lists.
		SparseArray<PaimaiGoodsInfo> list = ParseData.parsePaimaiGoodsResult(jsonRes);
		if(list != null){
			gameData.setPaimaiList(list);
			sendBroadcastToAll("Auction.list.ok", null);
		}
	}
	
	public void paimaiMyInfolistReslut(String jsonRes){
		SparseArray<PaimaiGoodsInfo> list = ParseData.parsePaimaiGoodsResult(jsonRes);
		if(list != null){
			gameData.setMypaimaiList(list);
			sendBroadcastToAll("Auction.my.ok", null);
		}
	}
	
	public void paimaiSellResult(String jsonRes){
		ResultInfo info = ParseData.parsePaimaiResult(jsonRes);
		if(info != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", info);
			sendBroadcastToAll("Auction.sell.ok", bundle);
		}
	}
	
	public void paimaiBuyResult(String jsonRes){
		ResultInfo info = ParseData.parsePaimaiResult(jsonRes);
		if(info != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", info);
			sendBroadcastToAll("Auction.buy.ok", bundle);
			// On status 1 the auction list is requested again after the broadcast, and the yuanbao
			// spend is recorded.
			if(info.getStatus() == 1){
				cSocketThread.AuctionList();
				try {
					JSONObject jsob = new JSONObject(jsonRes);
					if(!jsob.isNull("yuanbao")){
						int yuanbao = jsob.getInt("yuanbao");
						if(yuanbao > 0){
							TalkingGameUtil.consume("拍卖行购买花费-元宝", 1, yuanbao);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void paimaiXiajiaResult(String jsonRes){
		ResultInfo info = ParseData.parsePaimaiResult(jsonRes);
		if(info != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", info);
			sendBroadcastToAll("Auction.off.ok", bundle);
		}
	}
	
	public void paimaiGoodsInfoResult(String jsonRes){
		PaimaiGoodsInfo pInfo = ParseData.parsePaimaiInfoResult(jsonRes);
		if(pInfo != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", pInfo);
			sendBroadcastToAll("Auction.info.ok", bundle);
		}
	}
	
	public void zhuangbeiUseResult(String jsonRes){
		ResultInfo pInfo = ParseData.parseZhuangbeiUseResult(jsonRes);
		if(pInfo != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", pInfo);
			sendBroadcastToAll("Equip.use_equip.ok", bundle);
		}
	}
	
	public void huobanDelelteResult(String jsonRes){
		ResultInfo pInfo = ParseData.parseHuobanDeleteResult(jsonRes);
		if(pInfo != null){
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", pInfo);
			sendBroadcastToAll("partner.delete.ok", bundle);
		}
	}
	
	public void ScolketCloseException(String jsonRes){
		// The argument is not read. This sets the same ServerClose state as the heartbeat paths.
		ServerNotifyInfo notifyInfo = new ServerNotifyInfo();
		notifyInfo.setServiceNotifyType(1);
		notifyInfo.setMsg("与服务器断开，请重新登录!");
		gameData.setServerNotifyInfo(notifyInfo);
		sendBroadcastToAll("ServerClose", null);
	}
	
	/**
	 * Nothing is displayed here. A "toastMsg" broadcast carries the text under "msg" for a
	 * receiver to show.
	 */
	public void showToast(String str){
		Bundle dataBundle = new Bundle();
		dataBundle.putString("msg", str);
		sendBroadcastToAll("toastMsg", dataBundle);
	}

	/**
	 * Every result leaves through this one intent action, with the sub-action in
	 * "connServiceAction" and the optional Bundle in "data". setPackage limits delivery to
	 * receivers in this app's own package.
	 */
	public void sendBroadcastToAll(String theAction, Bundle theData) {
		Intent loginOK = new Intent(
				"com.jalrevo.fengshenluconnSevice.send.broadcast.action");
		loginOK.setPackage(getPackageName());
		loginOK.putExtra("connServiceAction", theAction);
		if (theData != null) {
			loginOK.putExtra("data", theData);
		}
		sendBroadcast(loginOK);
	}

	/**
	 * Clears shared game data, cancels and closes SaoDangUtil, cancels and clears all four timers,
	 * and asks the socket thread to stop. cSocketThread itself is not set to null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("test", "sevice.ondestory:" + cSocketThread);
		if (gameData != null) {
			gameData.clearData();
		}
		 
		SaoDangUtil.getInstance(getApplication()).canCelTimer();
		SaoDangUtil.getInstance(getApplication()).close();
		if (broadTimer != null) {
			broadTimer.cancel();
			broadTimer = null;
		}
		
		if (labaTimer != null) {
			labaTimer.cancel();
			labaTimer = null;
		}
		if (heartTimer != null) {
			heartTimer.cancel();
			heartTimer = null;
		}
		if (dazuoTimer != null) {
			dazuoTimer.cancel();
			dazuoTimer = null;
		}
		if (cSocketThread != null) {
			cSocketThread.stopSelf();
		}
	}
}
