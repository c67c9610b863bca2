/*
 * Translates JSON replies from the game server into the client's model objects. Each static method
 * handles one reply shape. It creates an empty result, copies every key it finds through the
 * model's setters, and guards optional keys with isNull, which is true both for a missing key and
 * for an explicit JSON null. On a JSONException it prints the trace and returns whatever it had
 * filled in before the failure. Some parsers share helpers: fights go through parseAttackResult,
 * parseAttackUsers and parseAttackAward, party members through parsePersonInfo, melee roles
 * through parseLuanDouOtherRole, and dungeon players through parseBossOtherRole. No state is kept
 * between calls, except that updataResult writes into the main role held by SocketData and
 * parsesaodangquick reports yuanbao through TalkingGameUtil.
 */
package com.wl.game.data;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.wl.util.XSparseArray;
import android.util.SparseArray;
import android.text.TextUtils;
import android.util.Log;
import com.wl.constants.TalkingGameUtil;
import com.wl.game.data.task.TaskInfo;
import com.wl.game.data.task.TaskListInfo;
import com.wl.game.data.task.Task_AcceptResult;
import com.wl.game.data.task.Task_Accept_txt;
import com.wl.game.data.task.Task_Accepted_txt;
import com.wl.game.data.task.Task_Finish_txt;
import com.wl.game.data.FuBen.FuBenListInfo;
import com.wl.game.foster.FosterInfo;
import com.wl.game.foster.FosterNumberInfo;
import com.wl.game.friend.FriendListInfo;
import com.wl.game.tasklist.TaskListin;
/**
 * Holds only static parsers and has no fields. A key read with getInt, getLong, getString,
 * getJSONObject or getJSONArray and no isNull guard before it is mandatory. If that key is missing
 * or has the wrong type, the getter throws, the method's catch prints the trace, and every read
 * after it in that method is skipped. So the order of the reads decides which fields survive a
 * malformed reply. Keep that in mind when moving a read or adding one.
 */
public class ParseData {

	/**
	 * Reads a top-level JSON array of server entries into ServerInfo objects, keeping array order.
	 * Unlike almost every other parser here it declares JSONException instead of catching it. A
	 * malformed reply, or an element that is not an object, therefore reaches the caller, and no
	 * partial list is handed back. Missing keys leave the ServerInfo defaults. open_time and
	 * stop_time are read as long; id, port, status and code as int.
	 */
	public static ArrayList<ServerInfo> parseServeList(String jsonStr) throws JSONException {
		ArrayList<ServerInfo> serverList = new ArrayList<ServerInfo>();
		// new JSONArray throws when the text is an object rather than an array, for example an
		// error reply. Because nothing here catches it, the caller must handle that exception.
		JSONArray jsonArray = new JSONArray(jsonStr);
		for (int i = 0; i < jsonArray.length(); i++) {
			ServerInfo theServer = new ServerInfo();
			JSONObject serverJson = jsonArray.getJSONObject(i);
			// isNull covers both an absent key and a JSON null, so neither case overwrites the
			// default that ServerInfo starts with.
			if (!serverJson.isNull("id")) {
				theServer.setId(serverJson.getInt("id"));
			}
			if (!serverJson.isNull("name")) {
				theServer.setName(serverJson.getString("name"));
			}
			if (!serverJson.isNull("addr")) {
				theServer.setAddr(serverJson.getString("addr"));
			}
			if (!serverJson.isNull("port")) {
				theServer.setPort(serverJson.getInt("port"));
			}
			if (!serverJson.isNull("status")) {
				theServer.setStatus(serverJson.getInt("status"));
			}
			if (!serverJson.isNull("open_time")) {
				theServer.setOpenTime(serverJson.getLong("open_time"));
			}
			if (!serverJson.isNull("stop_time")) {
				theServer.setStopTime(serverJson.getLong("stop_time"));
			}
			if (!serverJson.isNull("code")) {
				theServer.setCode(serverJson.getInt("code"));
			}
			// Each element is appended even when all of its keys were null. So when the method
			// returns normally, the list length equals the array length.
			serverList.add(theServer);
		}
		return serverList;
	}

	/**
	 * Builds a map of melee participants from the "list" array. Each element is parsed by
	 * parseLuanDouOtherRole and keyed by a LuanDouRoleMark built from that role's id and sid.
	 * parseLuanDouOtherRole catches its own errors, so a role with a mistyped field is still
	 * inserted with whatever it managed to read. A missing list, or text that cannot be parsed,
	 * gives an empty map rather than null.
	 */
	public static HashMap<LuanDouRoleMark, LuanDouOtherRole> getLuanDouOtherRoles(String jsonStr) {
		HashMap<LuanDouRoleMark, LuanDouOtherRole> roles = new HashMap<LuanDouRoleMark, LuanDouOtherRole>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("list")) {
				JSONArray json_lists = json.getJSONArray("list");
				for (int i = 0; i < json_lists.length(); i++) {
					LuanDouOtherRole role = parseLuanDouOtherRole(json_lists.getJSONObject(i));
					// The key is built after parsing, from the values the role ended up with. A
					// role whose role_id or sid was absent is therefore keyed by whatever
					// LuanDouOtherRole starts with for those fields.
					roles.put(new LuanDouRoleMark(role.getId(), role.getSid()), role);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return roles;
	}

	/**
	 * Fills a LuanDouInfo from the melee status reply. status sits at the top level and the
	 * personal counters sit under the nested "info" object. Without info, only status is set. On a
	 * parse failure the object is returned with the fields read up to that point.
	 */
	public static LuanDouInfo getLuanDouInfo(String jsonStr) {
		LuanDouInfo info = new LuanDouInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("status")) {
				info.setStatus(json.getInt("status"));
			}
			// info holds role_id (a long), sid, num, gold, max_success, win, win_success,
			// shengwang and zhanhun. Each is copied only when present.
			if (!json.isNull("info")) {
				JSONObject json_info = json.getJSONObject("info");
				// guwu and yuanbao are read from the top-level object, not from json_info, but
				// only inside this branch. They are therefore set only when an info object is also
				// present.
				if (!json.isNull("guwu")) {
					info.setGuwu(json.getInt("guwu"));
				}
				if (!json.isNull("yuanbao")) {
					info.setYuanbao(json.getInt("yuanbao"));
				}
				if (!json_info.isNull("role_id")) {
					info.setRole_id(json_info.getLong("role_id"));
				}
				if (!json_info.isNull("sid")) {
					info.setSid(json_info.getInt("sid"));
				}
				if (!json_info.isNull("num")) {
					info.setNum(json_info.getInt("num"));
				}
				if (!json_info.isNull("gold")) {
					info.setGold(json_info.getInt("gold"));
				}
				if (!json_info.isNull("max_success")) {
					info.setMax_success(json_info.getInt("max_success"));
				}
				if (!json_info.isNull("win")) {
					info.setWin(json_info.getInt("win"));
				}
				if (!json_info.isNull("win_success")) {
					info.setWin_success(json_info.getInt("win_success"));
				}
				if (!json_info.isNull("shengwang")) {
					info.setShengwang(json_info.getInt("shengwang"));
				}
				if (!json_info.isNull("zhanhun")) {
					info.setZhanhun(json_info.getInt("zhanhun"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Parses a single melee role sent on its own rather than inside a list. The result stays null
	 * only when the JSONObject constructor rejects the text. In every other case the caller gets
	 * the role built by parseLuanDouOtherRole, even if that role is only partly filled.
	 */
	public static LuanDouOtherRole getLuanDouNewRole(String jsonStr) {
		LuanDouOtherRole role = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			role = parseLuanDouOtherRole(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return role;
	}

	/**
	 * 解析LuanDouOtherRole
	 */
	public static LuanDouOtherRole parseLuanDouOtherRole(JSONObject json_role) {
		// Copies one role object into a LuanDouOtherRole. Both getLuanDouOtherRoles and
		// getLuanDouNewRole use it. role_id is stored through setId as a long; x, y, code, trump,
		// vip_level, status, win_success and sid are ints; nickname and img are strings. The
		// method catches its own JSONException, so a mistyped value stops the copy at that key,
		// but the partly filled role is still returned and callers still use it.
		LuanDouOtherRole role = new LuanDouOtherRole();
		try {
			if (!json_role.isNull("x")) {
				role.setX(json_role.getInt("x"));
			}
			if (!json_role.isNull("y")) {
				role.setY(json_role.getInt("y"));
			}
			if (!json_role.isNull("code")) {
				role.setCode(json_role.getInt("code"));
			}
			if (!json_role.isNull("trump")) {
				role.setTrump(json_role.getInt("trump"));
			}
			if (!json_role.isNull("vip_level")) {
				role.setVip_level(json_role.getInt("vip_level"));
			}
			if (!json_role.isNull("status")) {
				role.setStatus(json_role.getInt("status"));
			}
			if (!json_role.isNull("role_id")) {
				role.setId(json_role.getLong("role_id"));
			}
			if (!json_role.isNull("win_success")) {
				role.setWin_success(json_role.getInt("win_success"));
			}
			if (!json_role.isNull("sid")) {
				role.setSid(json_role.getInt("sid"));
			}
			if (!json_role.isNull("nickname")) {
				role.setNickname(json_role.getString("nickname"));
			}
			if (!json_role.isNull("img")) {
				role.setImg(json_role.getString("img"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return role;
	}

	/**
	 * Turns the "res" array into WoldBossInfo entries in server order. btime and etime are kept as
	 * the strings the server sent; nothing here converts them into times. A malformed element ends
	 * the loop. Entries added before it stay in the returned list, because the list itself is what
	 * gets returned.
	 */
	public static ArrayList<WoldBossInfo> getBossListInfos(String jsonStr) {
		ArrayList<WoldBossInfo> infos = new ArrayList<WoldBossInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// Without res the method skips straight to returning the empty list, so callers never
			// receive null from this parser.
			if (!json.isNull("res")) {
				JSONArray jsons = json.getJSONArray("res");
				for (int i = 0; i < jsons.length(); i++) {
					JSONObject json_info = jsons.getJSONObject(i);
					WoldBossInfo info = new WoldBossInfo();
					if (!json_info.isNull("status")) {
						info.setStatus(json_info.getInt("status"));
					}
					if (!json_info.isNull("map_id")) {
						info.setMap_id(json_info.getInt("map_id"));
					}
					if (!json_info.isNull("id")) {
						info.setId(json_info.getInt("id"));
					}
					if (!json_info.isNull("description")) {
						info.setDescription(json_info.getString("description"));
					}
					if (!json_info.isNull("img")) {
						info.setImg(json_info.getString("img"));
					}
					if (!json_info.isNull("btime")) {
						info.setBtime(json_info.getString("btime"));
					}
					if (!json_info.isNull("etime")) {
						info.setEtime(json_info.getString("etime"));
					}
					if (!json_info.isNull("name")) {
						info.setName(json_info.getString("name"));
					}
					infos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * Reads the dialog data for one boss into WoldBoss_DialogInfo. name, description, img and
	 * map_id come from the nested "res" object. level comes from the top level, so level can be
	 * set even when res is absent.
	 */
	public static WoldBoss_DialogInfo getBossDialogInfos(String jsonStr) {
		WoldBoss_DialogInfo info = new WoldBoss_DialogInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("res")) {
				JSONObject json_res = json.getJSONObject("res");
				if (!json_res.isNull("name")) {
					info.setName(json_res.getString("name"));
				}
				if (!json_res.isNull("description")) {
					info.setDescription(json_res.getString("description"));
				}
				if (!json_res.isNull("img")) {
					info.setImg(json_res.getString("img"));
				}
				if (!json_res.isNull("map_id")) {
					info.setMap_id(json_res.getInt("map_id"));
				}
			}
			// level is read after the res block. A bad value inside res skips it.
			if (!json.isNull("level")) {
				info.setLevel(json.getInt("level"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Parses the arena ranking "list" into ArenaRankInfo entries, keeping array order. zhanli,
	 * level, career, rank, sex and last_rank are ints; img, nickname and title are strings. A
	 * missing list gives an empty result, never null. A malformed element ends the loop but keeps
	 * the earlier entries.
	 */
	public static ArrayList<ArenaRankInfo> getArenaRankInfos(String jsonStr) {
		ArrayList<ArenaRankInfo> arenaRankInfos = new ArrayList<ArenaRankInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("list")) {
				JSONArray json_infos = json.getJSONArray("list");
				for (int i = 0; i < json_infos.length(); i++) {
					ArenaRankInfo info = new ArenaRankInfo();
					JSONObject json_info = json_infos.getJSONObject(i);
					if (!json_info.isNull("zhanli")) {
						info.setZhanli(json_info.getInt("zhanli"));
					}
					if (!json_info.isNull("img")) {
						info.setImg(json_info.getString("img"));
					}
					if (!json_info.isNull("nickname")) {
						info.setNickname(json_info.getString("nickname"));
					}
					if (!json_info.isNull("title")) {
						info.setTitle(json_info.getString("title"));
					}
					if (!json_info.isNull("level")) {
						info.setLevel(json_info.getInt("level"));
					}
					if (!json_info.isNull("career")) {
						info.setCareer(json_info.getInt("career"));
					}
					if (!json_info.isNull("rank")) {
						info.setRank(json_info.getInt("rank"));
					}
					if (!json_info.isNull("sex")) {
						info.setSex(json_info.getInt("sex"));
					}
					if (!json_info.isNull("last_rank")) {
						info.setLast_rank(json_info.getInt("last_rank"));
					}
					arenaRankInfos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arenaRankInfos;
	}

	/**
	 * 解析竞技场信息
	 */
	public static ArenaInfo parseArenaInfoResult(String jsonStr) {
		// Assembles the arena screen from one reply. It reads the scalar counters and prices at
		// the top level, then an optional award object, an optional battle log array and an
		// optional player array. The award and the logs are attached only when their keys exist.
		// The player list is attached whenever parsing gets that far, even when it is empty. One
		// JSONException anywhere skips every block after it.
		ArenaInfo arenaInfo = new ArenaInfo();
		ArrayList<ArenaInfo_Player> players = new ArrayList<ArenaInfo_Player>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("buy_number_price")) {
				arenaInfo.setBuy_number_price(json.getInt("buy_number_price"));
			}
			if (!json.isNull("title")) {
				arenaInfo.setTitle(json.getString("title"));
			}
			if (!json.isNull("nickname")) {
				arenaInfo.setNickname(json.getString("nickname"));
			}
			if (!json.isNull("counter")) {
				arenaInfo.setCounter(json.getInt("counter"));
			}
			if (!json.isNull("rank")) {
				arenaInfo.setRank(json.getInt("rank"));
			}
			if (!json.isNull("yuanbao")) {
				arenaInfo.setYuanbao(json.getInt("yuanbao"));
			}
			if (!json.isNull("win_success")) {
				arenaInfo.setWin_success(json.getInt("win_success"));
			}
			if (!json.isNull("shengwang")) {
				arenaInfo.setShengwang(json.getInt("shengwang"));
			}
			if (!json.isNull("freezed")) {
				arenaInfo.setFreezed(json.getInt("freezed"));
			}
			if (!json.isNull("level")) {
				arenaInfo.setLevel(json.getInt("level"));
			}
			if (!json.isNull("max_counter")) {
				arenaInfo.setMax_counter(json.getInt("max_counter"));
			}
			// The award holds gold, rank, item_id and shengwang as ints and time as a string. It
			// becomes the ArenaInfo_Award that the arena screen shows.
			if (!json.isNull("award")) {
				ArenaInfo_Award award = new ArenaInfo_Award();
				JSONObject json_award = json.getJSONObject("award");
				if (!json_award.isNull("gold")) {
					award.setGold(json_award.getInt("gold"));
				}
				if (!json_award.isNull("rank")) {
					award.setRank(json_award.getInt("rank"));
				}
				if (!json_award.isNull("item_id")) {
					award.setItem_id(json_award.getInt("item_id"));
				}
				if (!json_award.isNull("shengwang")) {
					award.setShengwang(json_award.getInt("shengwang"));
				}
				if (!json_award.isNull("time")) {
					award.setTime(json_award.getString("time"));
				}
				// The award is attached only after all of its keys have been read. A bad value
				// inside it drops the whole award, along with the logs and players that come after
				// it.
				arenaInfo.setAward(award);
			}
			if (!json.isNull("log")) {
				// Logs are collected in a fresh list and attached after the loop. One malformed
				// log entry therefore loses the whole log list and everything after it, including
				// the players.
				ArrayList<Arena_Attack_RiZhiInfo> logs = new ArrayList<Arena_Attack_RiZhiInfo>();
				JSONArray jsonArray_logs = json.getJSONArray("log");
				for (int i = 0; i < jsonArray_logs.length(); i++) {
					Arena_Attack_RiZhiInfo arena_riZhiInfo = new Arena_Attack_RiZhiInfo();
					JSONObject json_logs = jsonArray_logs.getJSONObject(i);
					// user1 and user2 are stored as strings, while win, rank and id are ints.
					if (!json_logs.isNull("user2")) {
						arena_riZhiInfo.setUser2(json_logs.getString("user2"));
					}
					if (!json_logs.isNull("user1")) {
						arena_riZhiInfo.setUser1(json_logs.getString("user1"));
					}
					if (!json_logs.isNull("time")) {
						arena_riZhiInfo.setTime(json_logs.getString("time"));
					}
					if (!json_logs.isNull("win")) {
						arena_riZhiInfo.setWin(json_logs.getInt("win"));
					}
					if (!json_logs.isNull("rank")) {
						arena_riZhiInfo.setRank(json_logs.getInt("rank"));
					}
					if (!json_logs.isNull("id")) {
						arena_riZhiInfo.setId(json_logs.getInt("id"));
					}
					logs.add(arena_riZhiInfo);
				}
				arenaInfo.setLogs(logs);
			}
			if (!json.isNull("player")) {
				JSONArray arrayJson = json.getJSONArray("player");
				for (int i = 0; i < arrayJson.length(); i++) {
					JSONObject jsonPlayer = arrayJson.getJSONObject(i);
					ArenaInfo_Player player = new ArenaInfo_Player();
					if (!jsonPlayer.isNull("img")) {
						player.setImg(jsonPlayer.getString("img"));
					}
					if (!jsonPlayer.isNull("level")) {
						player.setLevel(jsonPlayer.getInt("level"));
					}
					if (!jsonPlayer.isNull("career")) {
						player.setCareer(jsonPlayer.getInt("career"));
					}
					if (!jsonPlayer.isNull("rank")) {
						player.setRank(jsonPlayer.getInt("rank"));
					}
					if (!jsonPlayer.isNull("nickname")) {
						player.setNickname(jsonPlayer.getString("nickname"));
					}
					if (!jsonPlayer.isNull("id")) {
						// Player ids are read as long, unlike the int ids of the log entries
						// above.
						player.setId(jsonPlayer.getLong("id"));
					}
					players.add(player);
				}
			}
			// Runs whether or not "player" was present. Callers then get an empty list rather than
			// an unset field when the reply names no opponents.
			arenaInfo.setPlayer(players);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arenaInfo;
	}

	/**
	 * Collects the plain string elements of the "list" array in order. getString turns a
	 * non-string element such as a number into its text instead of rejecting it. A missing list or
	 * unparsable text gives an empty list.
	 */
	public static ArrayList<String> parseArenaNoticeResult(String jsonStr) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("list")) {
				JSONArray json_list = json.getJSONArray("list");
				for (int i = 0; i < json_list.length(); i++) {
					list.add(json_list.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses a dungeon entry reply into TranscriptInfo. The kind value decides whether the boss
	 * block is read. The common fields after that block are read for every kind. The three lists
	 * created here are attached only when their keys are present, so an absent key leaves the
	 * matching getter at its default.
	 */
	public static TranscriptInfo parseTranscriptResult(String jsonStr) {
		TranscriptInfo transcriptInfo = new TranscriptInfo();
		ArrayList<WoldBossUserStateInfo> userStates = new ArrayList<WoldBossUserStateInfo>();
		ArrayList<String> monster_imgs = new ArrayList<String>();
		ArrayList<TranscriptAwardInfo> transcriptAwardInfos = new ArrayList<TranscriptAwardInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// kind is stored for every value. Only the value 2 triggers the extra reads below.
			if (!json.isNull("kind")) {
				int kind = json.getInt("kind");
				transcriptInfo.setKind(kind);
				// kind 2 carries the boss fight data: other roles, ranking, boss state and prices
				if (kind == 2) {
					// Other players come from the "player" array of this same object, through
					// parseBossOtherRole. That helper catches its own errors and returns an empty
					// map when no players are listed.
					transcriptInfo.setOtherRoles(parseBossOtherRole(json));
					if (!json.isNull("self_sh")) {
						transcriptInfo.setSelf_sh(json.getInt("self_sh"));
					}
					// Each ranking entry carries nickname, hp, boss_id, and the two long ids id
					// and uid.
					if (!json.isNull("ranking")) {
						JSONArray json_ranking = json.getJSONArray("ranking");
						for (int i = 0; i < json_ranking.length(); i++) {
							WoldBossUserStateInfo userStateInfo = new WoldBossUserStateInfo();
							JSONObject json_rank = json_ranking.getJSONObject(i);
							if (!json_rank.isNull("nickname")) {
								userStateInfo.setNickname(json_rank.getString("nickname"));
							}
							if (!json_rank.isNull("hp")) {
								userStateInfo.setHp(json_rank.getInt("hp"));
							}
							if (!json_rank.isNull("boss_id")) {
								userStateInfo.setBoss_id(json_rank.getInt("boss_id"));
							}
							if (!json_rank.isNull("id")) {
								userStateInfo.setId(json_rank.getLong("id"));
							}
							if (!json_rank.isNull("uid")) {
								userStateInfo.setUid(json_rank.getLong("uid"));
							}
							userStates.add(userStateInfo);
						}
						// The ranking list is attached only after its loop finishes. A malformed
						// ranking entry drops the whole ranking and stops the rest of the parse.
						transcriptInfo.setUserStates(userStates);
					}

					if (!json.isNull("boss_info")) {
						JSONObject json_boss_info = json.getJSONObject("boss_info");
						WoldBossInfo boss_info = new WoldBossInfo();
						// curr_hp and hp are read as long, not int, so large values fit. hp is
						// stored through setHp_all, and the boss name comes from nickname.
						if (!json_boss_info.isNull("curr_hp")) {
							boss_info.setCurr_hp(json_boss_info.getLong("curr_hp"));
						}
						if (!json_boss_info.isNull("hp")) {
							boss_info.setHp_all(json_boss_info.getLong("hp"));
						}
						if (!json_boss_info.isNull("nickname")) {
							boss_info.setName(json_boss_info.getString("nickname"));
						}
						if (!json_boss_info.isNull("img")) {
							boss_info.setImg(json_boss_info.getString("img"));
						}
						if (!json_boss_info.isNull("level")) {
							boss_info.setLevel(json_boss_info.getInt("level"));
						}
						transcriptInfo.setBossInfo(boss_info);
					}
					// guwu, time and the three prices are read only in the kind 2 branch. For
					// other kinds they keep TranscriptInfo's defaults.
					if (!json.isNull("guwu")) {
						transcriptInfo.setGuwu(json.getInt("guwu"));
					}
					if (!json.isNull("time")) {
						transcriptInfo.setFuhuo_time(json.getInt("time"));
					}
					if (!json.isNull("fuhuo_price")) {
						transcriptInfo.setFuhuo_price(json.getInt("fuhuo_price"));
					}
					if (!json.isNull("yuanbao_guwu_price")) {
						transcriptInfo.setYuanbao_price(json.getInt("yuanbao_guwu_price"));
					}
					if (!json.isNull("fahun_guwu_price")) {
						transcriptInfo.setFahun_price(json.getInt("fahun_guwu_price"));
					}
				}
			}
			// These fields are read outside the kind check. They apply to every dungeon kind,
			// including replies that carry no kind at all.
			if (!json.isNull("img")) {
				transcriptInfo.setImg(json.getString("img"));
			}
			if (!json.isNull("city_id")) {
				transcriptInfo.setCity_id(json.getInt("city_id"));
			}
			if (!json.isNull("many")) {
				transcriptInfo.setMany(json.getInt("many"));
			}
			if (!json.isNull("method")) {
				transcriptInfo.setMethod(json.getString("method"));
			}
			if (!json.isNull("id")) {
				transcriptInfo.setId(json.getInt("id"));
			}
			// monster_imgs is a plain string array. It is stored through setAttact_imgs only when
			// present.
			if (!json.isNull("monster_imgs")) {
				JSONArray arrayJson = json.getJSONArray("monster_imgs");
				for (int i = 0; i < arrayJson.length(); i++) {
					monster_imgs.add(arrayJson.getString(i));
				}
				transcriptInfo.setAttact_imgs(monster_imgs);
			}
			if (!json.isNull("monster_list")) {
				JSONArray arrayJson = json.getJSONArray("monster_list");
				// Each monster keeps id, height, img, move_scope, position, name and shadow data.
				// The shadow key gives the type, and bottom and left give the paddings.
				ArrayList<MonsterInfo> monster_list = new ArrayList<MonsterInfo>();
				for (int i = 0; i < arrayJson.length(); i++) {
					JSONObject jsonMonster = arrayJson.getJSONObject(i);
					MonsterInfo monsterInfo = new MonsterInfo();
					if (!jsonMonster.isNull("id")) {
						monsterInfo.setId(jsonMonster.getInt("id"));
					}
					if (!jsonMonster.isNull("height")) {
						monsterInfo.setHeight(jsonMonster.getInt("height"));
					}
					if (!jsonMonster.isNull("img")) {
						monsterInfo.setImg(jsonMonster.getString("img"));
					}
					if (!jsonMonster.isNull("move_scope")) {
						monsterInfo.setMove_scope(jsonMonster.getInt("move_scope"));
					}
					if (!jsonMonster.isNull("x")) {
						monsterInfo.setX(jsonMonster.getInt("x"));
					}
					if (!jsonMonster.isNull("y")) {
						monsterInfo.setY(jsonMonster.getInt("y"));
					}
					if (!jsonMonster.isNull("shadow")) {
						monsterInfo.setShadowType(jsonMonster.getInt("shadow"));
					}
					if (!jsonMonster.isNull("bottom")) {
						monsterInfo.setShadowBottomPading(jsonMonster.getInt("bottom"));
					}
					if (!jsonMonster.isNull("left")) {
						monsterInfo.setShadowLeftPading(jsonMonster.getInt("left"));
					}
					if (!jsonMonster.isNull("name")) {
						monsterInfo.setName(jsonMonster.getString("name"));
					}
					monster_list.add(monsterInfo);
				}
				transcriptInfo.setMonster_list(monster_list);
			}
			// Each fujia entry pairs a msg string, stored through setStr, with an int time. The
			// list is attached only when the key exists and the whole array parses.
			if (!json.isNull("fujia")) {
				JSONArray json_fujia = json.getJSONArray("fujia");
				for (int i = 0; i < json_fujia.length(); i++) {
					JSONObject json_fujia_info = json_fujia.getJSONObject(i);
					TranscriptAwardInfo awardInfo = new TranscriptAwardInfo();
					if (!json_fujia_info.isNull("msg")) {
						awardInfo.setStr(json_fujia_info.getString("msg"));
					}
					if (!json_fujia_info.isNull("time")) {
						awardInfo.setTime(json_fujia_info.getInt("time"));
					}
					transcriptAwardInfos.add(awardInfo);
				}
				transcriptInfo.setTranscriptAwardInfos(transcriptAwardInfos);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return transcriptInfo;
	}


	/**
	 * Builds the map of other players from the "player" array of an object the caller has already
	 * parsed, keyed by each role's long id. It catches its own JSONException and returns the map
	 * built so far. A bad entry therefore cuts the map short rather than failing the caller. With
	 * no player key the map is empty, never null.
	 */
	public static XSparseArray<RoleInfo> parseBossOtherRole(JSONObject json){
		XSparseArray<RoleInfo> otherRoles = new XSparseArray<RoleInfo>();
		try{
			// Without player, execution falls through to the final return with the empty map
			// created above.
			if(!json.isNull("player")){
				JSONArray otherRoleJson = json.getJSONArray("player");
				for(int i = 0 ;i < otherRoleJson.length(); i++){
					RoleInfo role = new RoleInfo();
					JSONObject roleJson = otherRoleJson.getJSONObject(i);
					if(!roleJson.isNull("rank")){
						role.setRank(roleJson.getInt("rank"));
					}
					if(!roleJson.isNull("code")){
						role.setCode(roleJson.getInt("code"));
					}
					if(!roleJson.isNull("x")){
						role.setX(roleJson.getInt("x"));
					}
					if(!roleJson.isNull("y")){
						role.setY(roleJson.getInt("y"));
					}
					if(!roleJson.isNull("nickname")){
						role.setNickname(roleJson.getString("nickname"));
					}
					if(!roleJson.isNull("career")){
						role.setCareer(roleJson.getInt("career"));
					}
					if(!roleJson.isNull("sex")){
						role.setSex(roleJson.getInt("sex"));
					}
					if(!roleJson.isNull("id")){
						role.setId(roleJson.getLong("id"));
					}
					if(!roleJson.isNull("img")){
						role.setImg(roleJson.getString("img"));
					}
					if(!roleJson.isNull("vip_level")){
						role.setVip_level(roleJson.getInt("vip_level"));
					}
					if(!roleJson.isNull("trump")){
						role.setTrump(roleJson.getInt("trump"));
					}
					// Keyed by the id read above. An entry with no id is stored under whatever id
					// RoleInfo starts with.
					otherRoles.put(role.getId(), role);
				}
				return otherRoles;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return otherRoles;
	}

	/**
	 * Reads the "res" array into ZhanLiUpInfo entries, each with up_des, name and icon, in array
	 * order. The early return and the final return hand back the same list, so the result is empty
	 * rather than null when res is missing. parseZhanhunGetResult follows the same shape with a
	 * different description key.
	 */
	public static ArrayList<ZhanLiUpInfo> parseFuncUpList(String jsonStr) {
		ArrayList<ZhanLiUpInfo> infos = new ArrayList<ZhanLiUpInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("res")) {
				JSONArray json_res = json.getJSONArray("res");
				for (int i = 0; i < json_res.length(); i++) {
					ZhanLiUpInfo info = new ZhanLiUpInfo();
					JSONObject json_info = json_res.getJSONObject(i);

					if (!json_info.isNull("up_des")) {
						info.setUp_des(json_info.getString("up_des"));
					}
					if (!json_info.isNull("name")) {
						info.setName(json_info.getString("name"));
					}
					if (!json_info.isNull("icon")) {
						info.setIcon(json_info.getString("icon"));
					}
					infos.add(info);
				}
				return infos;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * Reads a reward box. experience, gold and fahun are ints at the top level. The "equip" array
	 * goes through parseAttackAward, which catches its own errors. A bad equipment entry therefore
	 * only shortens the goods list, and the counters read before it are kept.
	 */
	public static Attack_Award_Info parseAwardBox(String jsonStr) {
		Attack_Award_Info award = new Attack_Award_Info();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("experience")) {
				award.setExperience(json.getInt("experience"));
			}
			if (!json.isNull("gold")) {
				award.setGold(json.getInt("gold"));
			}
			if (!json.isNull("fahun")) {
				award.setFahun(json.getInt("fahun"));
			}
			if (!json.isNull("equip")) {
				// The array is handed to the shared helper, so box rewards and fight rewards use
				// the same Attack_AwardGoods_Info mapping.
				JSONArray json_equips = json.getJSONArray("equip");
				award.setEquips(ParseData.parseAttackAward(json_equips));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return award;
	}

	/**
	 * Converts one chat message into a MessageBean. id becomes the uid and sender the sending uid,
	 * both as longs. uuid is stored through setZhuangbeiID, and method through setMsg_from. The
	 * time does not come from the server: setMsg_time stamps the bean with the device clock in
	 * milliseconds at parse time.
	 */
	public static MessageBean chatparse(String jsonStr) {
		MessageBean award = new MessageBean();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("nickname")) {
				award.setMsg_nickname(json.getString("nickname"));
			}
			if (!json.isNull("status")) {
				award.setStatus(json.getInt("status"));
			}
			if (!json.isNull("id")) {
				award.setUid(json.getLong("id"));
			}
			if (!json.isNull("sender")) {
				award.setSendUid(json.getLong("sender"));
			}
			if (!json.isNull("msg")) {
				award.setContent(json.getString("msg"));
			}
			if (!json.isNull("uuid")) {
				award.setZhuangbeiID(json.getInt("uuid"));
			}
			if (!json.isNull("method")) {
				award.setMsg_from(json.getString("method"));
			}
			// Runs only if every read above succeeded. A malformed field jumps past this line and
			// leaves the bean with no time.
			award.setMsg_time(System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return award;
	}

	/**
	 * Handles a narrower message in the same way as chatparse. Only nickname, id, msg and method
	 * are read, and the local clock supplies the time. status, sender and uuid are ignored even
	 * when the reply carries them.
	 */
	public static MessageBean labaparse(String jsonStr) {
		MessageBean award = new MessageBean();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("nickname")) {
				award.setMsg_nickname(json.getString("nickname"));
			}
			if (!json.isNull("id")) {
				award.setUid(json.getLong("id"));
			}
			if (!json.isNull("msg")) {
				award.setContent(json.getString("msg"));
			}
			if (!json.isNull("method")) {
				award.setMsg_from(json.getString("method"));
			}
			award.setMsg_time(System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return award;
	}

	/**
	 * 解析奖励物品列表
	 */
	public static ArrayList<Attack_AwardGoods_Info> parseAttackAward(JSONArray jsonStr) {
		// Turns an equipment array into Attack_AwardGoods_Info entries, keeping order.
		// parseAwardBox and parseAttackResult both use it. The length check only skips an empty
		// array, for which the loop would do nothing anyway. A malformed entry ends the loop, but
		// the goods added before it are returned because the catch sits outside the loop.
		ArrayList<Attack_AwardGoods_Info> goods = new ArrayList<Attack_AwardGoods_Info>();
		try {
			if (jsonStr.length() > 0) {
				for (int i = 0; i < jsonStr.length(); i++) {
					JSONObject json_equip = jsonStr.getJSONObject(i);
					Attack_AwardGoods_Info good_info = new Attack_AwardGoods_Info();
					if (!json_equip.isNull("sub_cate")) {
						good_info.setSub_cate(json_equip.getInt("sub_cate"));
					}
					if (!json_equip.isNull("cate")) {
						good_info.setCate(json_equip.getInt("cate"));
					}
					if (!json_equip.isNull("sub_name")) {
						good_info.setSub_name(json_equip.getString("sub_name"));
					}
					if (!json_equip.isNull("name")) {
						good_info.setName(json_equip.getString("name"));
					}
					if (!json_equip.isNull("icon")) {
						good_info.setIcon(json_equip.getString("icon"));
					}
					if (!json_equip.isNull("level")) {
						good_info.setLevel(json_equip.getInt("level"));
					}
					if (!json_equip.isNull("career")) {
						good_info.setCareer(json_equip.getInt("career"));
					}
					if (!json_equip.isNull("num")) {
						good_info.setNum(json_equip.getInt("num"));
					}
					if (!json_equip.isNull("id")) {
						good_info.setId(json_equip.getInt("id"));
					}
					goods.add(good_info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goods;
	}

	/**
	 * Parses a full fight record. The top-level counters come first. Then come an optional "res"
	 * block with results and rewards, an optional "yuanqigu_award", the two sides under
	 * "user_list", and last the round-by-round "log". One JSONException ends the whole parse, so a
	 * bad value in an early block also loses the sides and the log. parseQmrActionResult also uses
	 * this parser, for a fight nested in its reply.
	 */
	public static AttackInfo parseAttackResult(String jsonStr) {
		AttackInfo info = new AttackInfo();
		Attack_Award_Info award = new Attack_Award_Info();
		ArrayList<String> monster_list = new ArrayList<String>();
		ArrayList<Attack_AwardGoods_Info> goods = new ArrayList<Attack_AwardGoods_Info>();
		ArrayList<Attack_Course_Info> attack_courses = new ArrayList<Attack_Course_Info>();
		ArrayList<Attack_Course_List_Info> courseInfos = new ArrayList<Attack_Course_List_Info>();
		ArrayList<Attack_Course_Status_Info> user_status_list = new ArrayList<Attack_Course_Status_Info>();
		ArrayList<Attack_Course_Status_Info> self_buff_list = new ArrayList<Attack_Course_Status_Info>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("user1_xuetiao_count")) {
				info.setUser1_xuetiao_count(json.getInt("user1_xuetiao_count"));
			}
			if (!json.isNull("user2_xuetiao_count")) {
				info.setUser2_xuetiao_count(json.getInt("user2_xuetiao_count"));
			}
			// floor is stored through setBailian_number, and msg through setYuanqiguMsg.
			if (!json.isNull("floor")) {
				info.setBailian_number(json.getInt("floor"));
			}
			if (!json.isNull("group_id")) {
				info.setGroup_id(json.getInt("group_id"));
			}
			if (!json.isNull("msg")) {
				info.setYuanqiguMsg(json.getString("msg"));
			}
			if (!json.isNull("error")) {//表示是否死亡
				info.setIsDie(json.getString("error"));
			}
			if (!json.isNull("boss_hp")) {
				info.setBoss_hp(json.getLong("boss_hp"));
			}
			if (!json.isNull("return_type")) {
				info.setReturn_type(json.getInt("return_type"));
			}
			if (!json.isNull("yuanqigu_number")) {
				info.setYuanqigu_number(json.getInt("yuanqigu_number"));
			}
			if (!json.isNull("yuanqigu_count")) {
				info.setYuanqigu_count(json.getInt("yuanqigu_count"));
			}
			// monster_list is a plain string array here. That differs from the object list of the
			// same name in parseTranscriptResult.
			if (!json.isNull("monster_list")) {
				JSONArray json_monster_list = json.getJSONArray("monster_list");
				for (int i = 0; i < json_monster_list.length(); i++) {
					monster_list.add(json_monster_list.getString(i));
				}
				info.setMonster_list(monster_list);
			}
			// The award object is created up front but attached only inside this branch. Without
			// "res" the AttackInfo gets no award at all.
			if (!json.isNull("res")) {
				JSONObject json_res = json.getJSONObject("res");
				// resurrection is stored on the AttackInfo itself. resurrection_count and
				// resurrection_price below go onto the award.
				if (!json_res.isNull("resurrection")) {
					info.setResurrection(json_res.getInt("resurrection"));
				}
				if (!json_res.isNull("zhanhun")) {
					award.setZhanhun(json_res.getInt("zhanhun"));
				}
				if (!json_res.isNull("win")) {
					award.setWin(json_res.getInt("win"));
				}
				if (!json_res.isNull("shengwang")) {
					award.setShengwang(json_res.getInt("shengwang"));
				}
				if (!json_res.isNull("gold")) {
					// gold and lingli may each be set twice: first from res, then overwritten by
					// the nested award when it carries the same key. For example, res.gold 50 with
					// award.gold 80 leaves the award with gold 80.
					award.setGold(json_res.getInt("gold"));
				}
				if (!json_res.isNull("lingli")) {
					award.setLingli(json_res.getInt("lingli"));
				}

				if (!json_res.isNull("resurrection_count")) {
					award.setResurrection_count(json_res.getInt("resurrection_count"));
				}
				if (!json_res.isNull("resurrection_price")) {
					award.setResurrection_price(json_res.getInt("resurrection_price"));
				}
				if (!json_res.isNull("award")) {
					JSONObject json_award = json_res.getJSONObject("award");
					if (!json_award.isNull("experience")) {
						award.setExperience(json_award.getInt("experience"));
					}
					if (!json_award.isNull("gold")) {
						award.setGold(json_award.getInt("gold"));
					}
					if (!json_award.isNull("equip")) {
						JSONArray json_equips = json_award.getJSONArray("equip");
						// goods is replaced only when equip exists. Otherwise the empty list from
						// the top of the method is attached, so once res is present getEquips is
						// not null.
						goods = ParseData.parseAttackAward(json_equips);
					}
					if (!json_award.isNull("lingli")) {
						award.setLingli(json_award.getInt("lingli"));
					}
				}
				award.setEquips(goods);
				info.setAward(award);
			}
			// A separate award object. exp is stored through setExperience, tianyuandan is read as
			// well, and the object is attached independently of the res award.
			if (!json.isNull("yuanqigu_award")) {
				Attack_Award_Info yuanqigu_award = new Attack_Award_Info();
				JSONObject json_yuanqigu_award = json.getJSONObject("yuanqigu_award");
				if (!json_yuanqigu_award.isNull("gold")) {
					yuanqigu_award.setGold(json_yuanqigu_award.getInt("gold"));
				}
				if (!json_yuanqigu_award.isNull("exp")) {
					yuanqigu_award.setExperience(json_yuanqigu_award.getInt("exp"));
				}
				if (!json_yuanqigu_award.isNull("tianyuandan")) {
					yuanqigu_award.setTianyuandan(json_yuanqigu_award.getInt("tianyuandan"));
				}
				info.setYuanqigu_award(yuanqigu_award);
			}
			// The sides are read from user1 and user2 of user_list. i only takes the values 1 and
			// 2, so any further users are ignored, and a missing side is skipped without error.
			if (!json.isNull("user_list")) {
				JSONObject json_user_list = json.getJSONObject("user_list");
				for (int i = 1; i <= 2; i++) {
					if (!json_user_list.isNull("user" + i)) {

						JSONObject json_user = json_user_list.getJSONObject("user" + i);
						if (i == 1) {
							// parseAttackUsers turns the p1 to p9 slots of this side into troops.
							// type and monster_group_id are then stored per side through their own
							// setters.
							info.setAttack_user1(ParseData.parseAttackUsers(json_user));
							if(!json_user.isNull("type")){
								info.setType_user1(json_user.getInt("type"));
							}
							if(!json_user.isNull("monster_group_id")){
								info.setAttack_group_id_user1(json_user.getInt("monster_group_id"));
							}
						} else if (i == 2) {
							info.setAttack_user2(ParseData.parseAttackUsers(json_user));
							if(!json_user.isNull("type")){
								info.setType_user2(json_user.getInt("type"));
							}
							if(!json_user.isNull("monster_group_id")){
								info.setAttack_group_id_user2(json_user.getInt("monster_group_id"));
							}
						}

					}
				}
			}
			if (!json.isNull("log")) {
				JSONArray json_logs = json.getJSONArray("log");
				for (int i = 0; i < json_logs.length(); i++) {
					JSONObject json_log = json_logs.getJSONObject(i);
					Attack_Course_Info course = new Attack_Course_Info();
					// target_group, aid (long), xixue, a_pos, last_group, a_img and the jueji
					// fields describe one round. huihe is stored through setNow_huihe, and
					// jueji_id through setFabao_jueji_type.
					if(!json_log.isNull("target_group")){
						course.setTarget_group(json_log.getInt("target_group"));
					}
					if (!json_log.isNull("aid")) {
						course.setAid(json_log.getLong("aid"));
					}
					if (!json_log.isNull("xixue")) {
						course.setXixue(json_log.getInt("xixue"));
					}
					if (!json_log.isNull("a_pos")) {
						course.setA_pos(json_log.getString("a_pos"));
					}
					if (!json_log.isNull("last_group")) {
						course.setLast_group(json_log.getInt("last_group"));
					}
					if (!json_log.isNull("a_img")) {
						course.setA_img(json_log.getString("a_img"));
					}
					if (!json_log.isNull("jueji_type")) {
						course.setJueji_type(json_log.getInt("jueji_type"));
					}
					if (!json_log.isNull("huihe")) {
						course.setNow_huihe(json_log.getInt("huihe"));
					}
					if (!json_log.isNull("jueji")) {
						course.setJueji(json_log.getInt("jueji"));
					}
					if (!json_log.isNull("user1_xuetiao")) {
						course.setUser1_xuetiao(json_log.getInt("user1_xuetiao"));
					}
					if (!json_log.isNull("user2_xuetiao")) {
						course.setUser2_xuetiao(json_log.getInt("user2_xuetiao"));
					}
					if (!json_log.isNull("user1_fabao_nuqi")) {
						course.setUser1_fabao_nuqi(json_log.getInt("user1_fabao_nuqi"));
					}
					if (!json_log.isNull("user2_fabao_nuqi")) {
						course.setUser2_fabao_nuqi(json_log.getInt("user2_fabao_nuqi"));
					}
					if (!json_log.isNull("jueji_pos")) {
						course.setJueji_pos(json_log.getString("jueji_pos"));
					}

					if (!json_log.isNull("jueji_area")) {
						course.setJueji_area(json_log.getInt("jueji_area"));
					}
					if (!json_log.isNull("jueji_id")) {
						course.setFabao_jueji_type(json_log.getInt("jueji_id"));
					}

					// The three per-round lists are declared outside the loop and are replaced
					// only when their key is present. A round that lacks user_status_list,
					// self_buff_list or log_list is therefore given the list built for the
					// previous round, or the shared empty list if no earlier round had one.
					JSONArray json_status_lists;
					if (!json_log.isNull("user_status_list")) {
						json_status_lists = json_log.getJSONArray("user_status_list");
						// A fresh list for each round that has the key keeps one round's statuses
						// out of the next round's list.
						user_status_list = new ArrayList<Attack_Course_Status_Info>();
						for (int j = 0; j < json_status_lists.length(); j++) {
							JSONObject json_status_list = json_status_lists.getJSONObject(j);
							Attack_Course_Status_Info user_status_info = new Attack_Course_Status_Info();
							if (!json_status_list.isNull("group")) {
								user_status_info.setGroup(json_status_list.getInt("group"));
							}
							if (!json_status_list.isNull("status")) {
								user_status_info.setStatus(json_status_list.getString("status"));
							}
							if (!json_status_list.isNull("pos")) {
								user_status_info.setPos(json_status_list.getString("pos"));
							}
							user_status_list.add(user_status_info);
						}
					}
					course.setUser_status_list(user_status_list);
					if (!json_log.isNull("self_buff_list")) {
						json_status_lists = json_log.getJSONArray("self_buff_list");
						self_buff_list = new ArrayList<Attack_Course_Status_Info>();
						for (int j = 0; j < json_status_lists.length(); j++) {
							JSONObject json_status_list = json_status_lists.getJSONObject(j);
							Attack_Course_Status_Info self_status_list = new Attack_Course_Status_Info();
							if (!json_status_list.isNull("group")) {
								self_status_list.setGroup(json_status_list.getInt("group"));
							}
							if (!json_status_list.isNull("status")) {
								self_status_list.setStatus(json_status_list.getString("status"));
							}
							if (!json_status_list.isNull("t_pos")) {
								// Buff positions come from t_pos, unlike user statuses, which use
								// pos. Both end up in setPos.
								self_status_list.setPos(json_status_list.getString("t_pos"));
							}
							self_buff_list.add(self_status_list);
						}
					}
					course.setSelf_buff_list(self_buff_list);

					if (!json_log.isNull("log_list")) {
						JSONArray json_log_lists = json_log.getJSONArray("log_list");
						// Each record in log_list keeps a target id (tid) and position (t_pos),
						// together with the flags and amounts of the effects, such as baoji,
						// shanbi, die, shanghai and hp.
						courseInfos = new ArrayList<Attack_Course_List_Info>();
						for (int j = 0; j < json_log_lists.length(); j++) {
							JSONObject json_log_list = json_log_lists.getJSONObject(j);
							Attack_Course_List_Info courseInfo = new Attack_Course_List_Info();
							if (!json_log_list.isNull("baoji")) {
								courseInfo.setBaoji(json_log_list.getInt("baoji"));
							}
							if (!json_log_list.isNull("shuimian")) {
								courseInfo.setShuimian(json_log_list.getInt("shuimian"));
							}
							if (!json_log_list.isNull("shanbi")) {
								courseInfo.setShanbi(json_log_list.getInt("shanbi"));
							}
							if (!json_log_list.isNull("die")) {
								courseInfo.setDie(json_log_list.getInt("die"));
							}
							if (!json_log_list.isNull("gedang")) {
								courseInfo.setGedang(json_log_list.getInt("gedang"));
							}
							if (!json_log_list.isNull("shanghai")) {
								courseInfo.setShanghai(json_log_list.getInt("shanghai"));
							}
							if (!json_log_list.isNull("hp")) {
								courseInfo.setHp(json_log_list.getInt("hp"));
							}
							if (!json_log_list.isNull("bisha")) {
								courseInfo.setBisha(json_log_list.getInt("bisha"));
							}

							if (!json_log_list.isNull("xuanyun")) {
								courseInfo.setXuanyun(json_log_list.getInt("xuanyun"));
							}
							if (!json_log_list.isNull("fengyin")) {
								courseInfo.setFengyin(json_log_list.getInt("fengyin"));
							}
							if (!json_log_list.isNull("kongju")) {
								courseInfo.setKongju(json_log_list.getInt("kongju"));
							}
							if (!json_log_list.isNull("tid")) {
								courseInfo.setTid(json_log_list.getInt("tid"));
							}
							if (!json_log_list.isNull("hunluan")) {
								courseInfo.setHunluan(json_log_list.getInt("hunluan"));
							}
							if (!json_log_list.isNull("fujiashanghai")) {
								courseInfo.setFujiashanghai(json_log_list.getInt("fujiashanghai"));
							}
							if (!json_log_list.isNull("t_pos")) {
								courseInfo.setT_pos(json_log_list.getString("t_pos"));
							}
							courseInfos.add(courseInfo);
						}
					}
					course.setCourseInfos(courseInfos);
					attack_courses.add(course);

				}
				// Attached after the loop. A malformed round therefore loses the whole round list.
				info.setAttack_courses(attack_courses);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Converts one side of a fight into troops. The side uses the fixed slot keys p1 to p9. The
	 * first loop keeps the keys that are present; the second parses each of them in slot order and
	 * records the key itself as the troop's position. For example, a side holding p2 and p7 yields
	 * two troops with positions "p2" then "p7". Each slot has its own try, so one malformed slot
	 * is skipped without losing the others.
	 */
	public static ArrayList<Attack_Troops_Info> parseAttackUsers(JSONObject jsonStr) {
		ArrayList<Attack_Troops_Info> attack_users = new ArrayList<Attack_Troops_Info>();
		// The order of this array fixes the order of the returned troops. This format has no slot
		// beyond p9.
		String[] user_id_all = { "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9" };
		ArrayList<String> user_id = new ArrayList<String>();
		for (int i = 0; i < user_id_all.length; i++) {
			if (!jsonStr.isNull(user_id_all[i])) {
				user_id.add(user_id_all[i]);
			}
		}
		JSONObject json_user;
		for (int i = 0; i < user_id.size(); i++) {
			try {
				if (!jsonStr.isNull(user_id.get(i))) {
					// Each slot value must be an object. A non-object value throws, and only this
					// slot is dropped.
					json_user = jsonStr.getJSONObject(user_id.get(i));
					Attack_Troops_Info attack_user = new Attack_Troops_Info();
					// The position string is the slot key, not a number, so callers compare it
					// with "p1" to "p9".
					attack_user.setPosition(user_id.get(i));
					if (!json_user.isNull("level")) {
						attack_user.setLevel(json_user.getInt("level"));
					}
					if (!json_user.isNull("front")) {
						attack_user.setFront(json_user.getInt("front"));
					}
					if (!json_user.isNull("foot_width")) {
						attack_user.setFoot_width(json_user.getInt("foot_width"));
					}
					if (!json_user.isNull("foot_height")) {
						attack_user.setFoot_height(json_user.getInt("foot_height"));
					}
					if (!json_user.isNull("vip_level")) {
						attack_user.setVip_level(json_user.getInt("vip_level"));
					}
					if (!json_user.isNull("rank")) {
						attack_user.setRank(json_user.getInt("rank"));
					}
					if (!json_user.isNull("code")) {
						attack_user.setCode(json_user.getInt("code"));
					}
					if (!json_user.isNull("trump")) {
						attack_user.setTrump(json_user.getInt("trump"));
					}
					if (!json_user.isNull("height")) {
						attack_user.setHeight(json_user.getInt("height"));
					}
					if (!json_user.isNull("career")) {
						attack_user.setCareer(json_user.getInt("career"));
					}

					if (!json_user.isNull("sex")) {
						attack_user.setSex(json_user.getInt("sex"));
					}
					if (!json_user.isNull("id")) {
						attack_user.setId(json_user.getLong("id"));
					}
					if (!json_user.isNull("hp")) {
						attack_user.setHp(json_user.getInt("hp"));
					}
					if (!json_user.isNull("img")) {
						attack_user.setImg(json_user.getString("img"));
					}
					if (!json_user.isNull("nickname")) {
						attack_user.setNickname(json_user.getString("nickname"));
					}
					// shadow gives the shadow type, and bottom and left its paddings, the same
					// keys the monster and partner parsers use.
					if(!json_user.isNull("shadow")){
						attack_user.setShadowType(json_user.getInt("shadow"));
					}
					if(!json_user.isNull("bottom")){
						attack_user.setShadowBottomPading(json_user.getInt("bottom"));
					}
					if(!json_user.isNull("left")){
						attack_user.setShadowLeftPading(json_user.getInt("left"));
					}
					attack_users.add(attack_user);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return attack_users;
	}

	/**
	 * 获取状态返回
	 */
	public static int parselabastatus(String jsonStr) {
		// Returns the integer status of a reply. It returns 0 when the key is missing or the text
		// cannot be parsed, so 0 cannot be told apart from a failure.
		int name = 0;
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("status"))
				name = json.getInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 随机角色名
	 */
	public static String parseRandomName(String jsonStr) {
		// Returns randname as a string. It returns an empty string when the key is absent or the
		// reply cannot be parsed, so callers need no null check.
		String name = "";
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("randname"))
				name = json.getString("randname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 打坐: 时长、加成、等级、经验
	 */
	public static HashMap<String, Integer> parsedazuo(String jsonStr) {
		// Packs four counters into a map under the keys time, exp, add and level; the JSON key
		// duration is stored as time. Each value defaults to 0 when its key is absent. All four
		// puts happen after every read, so the map holds either all four keys or, after a parse
		// error, none. For example, {"duration":30} gives time 30 and 0 for exp, add and level.
		HashMap<String, Integer> data = new HashMap<String, Integer>();
		int time = 0, add = 0, level = 0, exp = 0;
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("duration"))
				time = json.getInt("duration");
			if (!json.isNull("add"))
				add = json.getInt("add");
			if (!json.isNull("level"))
				level = json.getInt("level");
			if (!json.isNull("exp"))
				exp = json.getInt("exp");
			data.put("time", time);
			data.put("exp", exp);
			data.put("add", add);
			data.put("level", level);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 聚财
	 */
	public static ZhaoCaiInfo parsezhaocaiuse(String jsonStr) {
		// Reads a gold-collecting result into ZhaoCaiInfo: gold goes through setGiveGoldNum, need
		// through setUseYuanbaoNum, and count and max as they are. parsezhaocai uses exactly the
		// same keys and setters. Absent keys keep the defaults.
		ZhaoCaiInfo data = new ZhaoCaiInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("gold"))
				data.setGiveGoldNum(json.getInt("gold"));
			if (!json.isNull("count"))
				data.setCount(json.getInt("count"));
			if (!json.isNull("need"))
				data.setUseYuanbaoNum(json.getInt("need"));
			if (!json.isNull("max"))
				data.setMax(json.getInt("max"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 帮派信息及成员列表
	 */
	public static GangsInfo parseganglistinfo(String jsonStr) {
		// Reads a gang's own fields plus its member array. create_time is read as int and
		// founder_id as long. Members are collected in a fresh list and attached after the loop,
		// so a bad member entry loses the whole member list but keeps the gang fields already set.
		GangsInfo gangs = new GangsInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("max_people"))
				gangs.setMax_people(json.getInt("max_people"));
			if (!json.isNull("name"))
				gangs.setGang_name(json.getString("name"));
			if (!json.isNull("founder"))
				gangs.setFounder(json.getString("founder"));
			if (!json.isNull("level"))
				gangs.setLevel(json.getInt("level"));
			if (!json.isNull("people"))
				gangs.setPeople(json.getInt("people"));
			if (!json.isNull("rank"))
				gangs.setRank(json.getInt("rank"));
			if (!json.isNull("opened"))
				gangs.setOpened(json.getInt("opened"));
			if (!json.isNull("create_time"))
				gangs.setCreat_time(json.getInt("create_time"));
			if (!json.isNull("founder_id"))
				gangs.setFounder_id(json.getLong("founder_id"));
			if (!json.isNull("id"))
				gangs.setId(json.getInt("id"));
			if (!json.isNull("icon"))
				gangs.setIcon(json.getString("icon"));
			// Each member keeps position and nickname as strings, id as a long, and rank and level
			// as ints.
			if (!json.isNull("member")) {
				JSONArray ja = json.getJSONArray("member");
				ArrayList<Gangteam> list = new ArrayList<Gangteam>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					Gangteam gans = new Gangteam();
					if (!jo.isNull("position"))
						gans.setPosition(jo.getString("position"));
					if (!jo.isNull("nickname"))
						gans.setNickname(jo.getString("nickname"));
					if (!jo.isNull("id"))
						gans.setId(jo.getLong("id"));
					if (!jo.isNull("rank"))
						gans.setRank(jo.getInt("rank"));
					if (!jo.isNull("level"))
						gans.setLevel(jo.getInt("level"));
					list.add(gans);
				}
				gangs.setGa(list);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gangs;
	}

	/**
	 * 帮派信息
	 */
	public static GangsInfo parseganginfo(String jsonStr) {
		// Reads the same gang fields as parseganglistinfo, in the same order, but never looks at
		// member. The result has no member list.
		GangsInfo gangs = new GangsInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);

			if (!json.isNull("max_people"))
				gangs.setMax_people(json.getInt("max_people"));
			if (!json.isNull("name"))
				gangs.setGang_name(json.getString("name"));
			if (!json.isNull("founder"))
				gangs.setFounder(json.getString("founder"));
			if (!json.isNull("level"))
				gangs.setLevel(json.getInt("level"));
			if (!json.isNull("people"))
				gangs.setPeople(json.getInt("people"));
			if (!json.isNull("rank"))
				gangs.setRank(json.getInt("rank"));
			if (!json.isNull("opened"))
				gangs.setOpened(json.getInt("opened"));
			if (!json.isNull("create_time"))
				gangs.setCreat_time(json.getInt("create_time"));
			if (!json.isNull("founder_id"))
				gangs.setFounder_id(json.getLong("founder_id"));
			if (!json.isNull("id"))
				gangs.setId(json.getInt("id"));
			if (!json.isNull("icon"))
				gangs.setIcon(json.getString("icon"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gangs;
	}

	/**
	 * 帮派列表
	 */
	public static ArrayList<GangsInfo> parsegang(String jsonStr) {
		// Builds the gang list from "list". That key is read without a guard, so a reply without
		// it returns an empty list after printing the trace. Each element uses the same field
		// mapping as parseganginfo. Gangs parsed before a bad element stay in the returned list.
		ArrayList<GangsInfo> data = new ArrayList<GangsInfo>();
		try {

			JSONObject jObject = new JSONObject(jsonStr);
			JSONArray jArray = jObject.getJSONArray("list");
			for (int i = 0; i < jArray.length(); i++) {

				JSONObject json = jArray.getJSONObject(i);
				GangsInfo gangs = new GangsInfo();
				if (!json.isNull("max_people"))
					gangs.setMax_people(json.getInt("max_people"));
				if (!json.isNull("name"))
					gangs.setGang_name(json.getString("name"));
				if (!json.isNull("founder"))
					gangs.setFounder(json.getString("founder"));
				if (!json.isNull("level"))
					gangs.setLevel(json.getInt("level"));
				if (!json.isNull("people"))
					gangs.setPeople(json.getInt("people"));
				if (!json.isNull("rank"))
					gangs.setRank(json.getInt("rank"));
				if (!json.isNull("opened"))
					gangs.setOpened(json.getInt("opened"));
				if (!json.isNull("create_time"))
					gangs.setCreat_time(json.getInt("create_time"));
				if (!json.isNull("founder_id"))
					gangs.setFounder_id(json.getLong("founder_id"));
				if (!json.isNull("id"))
					gangs.setId(json.getInt("id"));
				if (!json.isNull("icon"))
					gangs.setIcon(json.getString("icon"));
				data.add(gangs);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 招财
	 */
	public static ZhaoCaiInfo parsezhaocai(String jsonStr) {
		// Same key-to-setter mapping as parsezhaocaiuse: gold, count, need and max.
		ZhaoCaiInfo data = new ZhaoCaiInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("gold"))
				data.setGiveGoldNum(json.getInt("gold"));
			if (!json.isNull("count"))
				data.setCount(json.getInt("count"));
			if (!json.isNull("need"))
				data.setUseYuanbaoNum(json.getInt("need"));
			if (!json.isNull("max"))
				data.setMax(json.getInt("max"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 加载结果: res 与 error
	 */
	public static HashMap<String, String> parseload(String jsonStr) {
		// Returns a two-entry map with res and error as strings. Each defaults to an empty string,
		// so after a successful parse both keys exist and can be compared with equals without a
		// null check. If the text cannot be parsed, the map is empty and get returns null.
		HashMap<String, String> data = new HashMap<String, String>();
		String res = new String();
		String error = new String();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("res"))
				res = json.getString("res");
			if (!json.isNull("error"))
				error = json.getString("error");
			data.put("res", res);
			data.put("error", error);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Returns res as a string, empty when absent or when the reply cannot be parsed.
	 */
	public static String parseunload(String jsonStr) {
		String time = "";
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("res"))
				time = json.getString("res");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 邀战日志列表
	 */
	public static ArrayList<YaoZhanRiZhiInfo> parseYaoZhanRiZhiInfo(String jsonStr) {
		// Reads the challenge log from the "res" array into YaoZhanRiZhiInfo entries. Inside each
		// entry, a second key also named res holds the outcome and is stored through setWin. uid
		// and uid2 are the two role ids as longs, and target_name is a string.
		ArrayList<YaoZhanRiZhiInfo> infos = new ArrayList<YaoZhanRiZhiInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("res")) {
				JSONArray json_array = json.getJSONArray("res");
				for (int i = 0; i < json_array.length(); i++) {
					YaoZhanRiZhiInfo info = new YaoZhanRiZhiInfo();
					JSONObject json_res = json_array.getJSONObject(i);
					if (!json_res.isNull("uid2"))
						info.setUid2(json_res.getLong("uid2"));
					if (!json_res.isNull("uid"))
						info.setUid(json_res.getLong("uid"));
					if (!json_res.isNull("target_name"))
						info.setTarget_name(json_res.getString("target_name"));
					if (!json_res.isNull("res"))
						info.setWin(json_res.getInt("res"));
					infos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * 新建角色
	 * String data
	 */
	public static String parseCreateRole(String jsonStr) {
		// Returns data as text. getString also turns a nested object or a number into its string
		// form, so callers receive raw text they may have to parse further. It returns an empty
		// string when data is absent or the reply cannot be parsed.
		String reslut = "";
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("data"))
				reslut = json.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reslut;
	}

	/**
	 * 突破: [0] 当前等级, [1] 当前等级加提升值
	 */
	public static int[] parseUpRole(String jsonStr) {
		// Returns a two-element array: index 0 is level and index 1 is level plus up. For example,
		// level 12 and up 3 give [12, 15]. Missing keys count as 0. The array is allocated before
		// parsing and filled only at the end, so a parse failure returns [0, 0].
		int[] i = new int[2];
		int up = 0;
		int level = 0;
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("level"))
				level = json.getInt("level");

			if (!json.isNull("up"))
				up = json.getInt("up");
			i[0] = level;
			i[1] = up + level;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * 技能升级
	 */
	public static Skill_listinfo parseskillup(String jsonStr) {
		// Reads a skill upgrade reply. msg, yuanbao and yueli are read first, whatever the
		// outcome. If error is absent or 0, both the skill's current values and its next-level
		// values come from the nested "next" object. Any other error value is stored through
		// setError, and the skill fields are left unset.
		Skill_listinfo listinfo = new Skill_listinfo();
		// Starts as an empty object. When next is missing, every isNull check below is then true
		// and nothing is read, instead of a NullPointerException.
		JSONObject list = new JSONObject();
		try {
			JSONObject skilllist = new JSONObject(jsonStr);
			if (!skilllist.isNull("msg"))
				listinfo.setMsg(skilllist.getString("msg"));
			if (!skilllist.isNull("yuanbao"))
				listinfo.setBuy_yuanbao(skilllist.getInt("yuanbao"));
			if (!skilllist.isNull("yueli"))
				listinfo.setBuy_yuanqi(skilllist.getInt("yueli"));
			// getInt runs only when error is not null. A non-numeric error value throws here and
			// skips the rest of the method.
			if (skilllist.isNull("error") || skilllist.getInt("error") == 0) {
				if (!skilllist.isNull("next"))
					list = skilllist.getJSONObject("next");
				if (!list.isNull("kind"))
					listinfo.setKind(list.getInt("kind"));
				if (!list.isNull("level"))
					listinfo.setLevel(list.getInt("level"));
				if (!list.isNull("grade"))
					listinfo.setGrade(list.getInt("grade"));
				if (!list.isNull("attr_value"))
					listinfo.setAttr_value(list.getInt("attr_value"));
				if (!list.isNull("id"))
					listinfo.setId(list.getInt("id"));
				if (!list.isNull("yueli"))
					listinfo.setYueli(list.getInt("yueli"));
				if (!list.isNull("attr_name"))
					listinfo.setAttr_name(list.getString("attr_name"));
				if (!list.isNull("icon"))
					listinfo.setIcon(list.getString("icon"));
				if (!list.isNull("name"))
					listinfo.setName(list.getString("name"));

				if (!skilllist.isNull("next"))
					list = skilllist.getJSONObject("next");
				if (!list.isNull("next_level"))
					listinfo.setNext_level(list.getInt("next_level"));
				if (!list.isNull("next_value"))
					listinfo.setNext_value(list.getInt("next_value"));
				if (!list.isNull("next_yueli"))
					listinfo.setNext_yueli(list.getInt("next_yueli"));
			} else {
				listinfo.setError(skilllist.getInt("error"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listinfo;
	}

	/**
	 * 获取技能列表
	 */

	public static SkillInfo parseskill(String jsonStr) {
		// Reads the skill page: the use value, the mandatory "list" of skills, then level and
		// yueli. list is read with getJSONArray and no isNull check, so a reply without it keeps
		// use but gets no skill list, level or yueli.
		SkillInfo mSkillInfo = new SkillInfo();
		ArrayList<Skill_listinfo> arrayList = new ArrayList<Skill_listinfo>();

		try {

			JSONObject jObject = new JSONObject(jsonStr);
			if (!jObject.isNull("use"))
				mSkillInfo.setUse(jObject.getInt("use"));

			// Unguarded. A missing list throws here, after use has already been stored.
			JSONArray listjsonArray = jObject.getJSONArray("list");
			for (int i = 0; i < listjsonArray.length(); i++) {
				Skill_listinfo listinfo = new Skill_listinfo();
				JSONObject list = listjsonArray.getJSONObject(i);
				if (!list.isNull("kind"))
					listinfo.setKind(list.getInt("kind"));
				if (!list.isNull("level"))
					listinfo.setLevel(list.getInt("level"));
				if (!list.isNull("grade"))
					listinfo.setGrade(list.getInt("grade"));
				if (!list.isNull("attr_value"))
					listinfo.setAttr_value(list.getInt("attr_value"));
				if (!list.isNull("next_level"))
					listinfo.setNext_level(list.getInt("next_level"));
				if (!list.isNull("next_value"))
					listinfo.setNext_value(list.getInt("next_value"));
				if (!list.isNull("next_yueli"))
					listinfo.setNext_yueli(list.getInt("next_yueli"));
				if (!list.isNull("id"))
					listinfo.setId(list.getInt("id"));
				if (!list.isNull("yueli"))
					listinfo.setYueli(list.getInt("yueli"));
				if (!list.isNull("attr_name"))
					listinfo.setAttr_name(list.getString("attr_name"));
				if (!list.isNull("icon"))
					listinfo.setIcon(list.getString("icon"));
				if (!list.isNull("name"))
					listinfo.setName(list.getString("name"));
				arrayList.add(listinfo);
			}
			// Attached after the loop. Here each entry carries its next-level values directly,
			// whereas parseskillup reads them from a nested object.
			mSkillInfo.setSkill_listinfos(arrayList);
			if (!jObject.isNull("level"))
				mSkillInfo.setLevel(jObject.getInt("level"));
			if (!jObject.isNull("yueli"))
				mSkillInfo.setYueli(jObject.getInt("yueli"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mSkillInfo;
	}

	/*
	 * 获取属性
	 */
	public static PersonShuXing ps(String jsonStr) {
		// Copies the character attribute panel into PersonShuXing. The JSON key names differ from
		// the setter names in places: level feeds setDengji_num, hp setShengming_num,
		// shenlingfangyuli setFashufy_num, shenlinggongjili setFashugj_num, shentifangyuli
		// setShentify_num, and img setAvatar. Missing keys keep the object's defaults, and a parse
		// failure keeps the values set before it.
		PersonShuXing ps = new PersonShuXing();
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			if (!jObject.isNull("shengwang"))
				ps.setShengwang_num(jObject.getInt("shengwang"));
			if (!jObject.isNull("shanbilv"))
				ps.setShanbi_num(jObject.getInt("shanbilv"));
			if (!jObject.isNull("gedanglv"))
				ps.setGedang_num(jObject.getInt("gedanglv"));
			if (!jObject.isNull("level"))
				ps.setDengji_num(jObject.getInt("level"));
			if (!jObject.isNull("career"))
				ps.setCareer(jObject.getInt("career"));
			if (!jObject.isNull("bishalv"))
				ps.setBisha_num(jObject.getInt("bishalv"));
			if (!jObject.isNull("shentifangyuli"))
				ps.setShentify_num(jObject.getInt("shentifangyuli"));
			if (!jObject.isNull("mingzhonglv"))
				ps.setMingzhong_num(jObject.getInt("mingzhonglv"));
			if (!jObject.isNull("juejifangyuli"))
				ps.setJuejify_num(jObject.getInt("juejifangyuli"));
			if (!jObject.isNull("shenlingfangyuli"))
				ps.setFashufy_num(jObject.getInt("shenlingfangyuli"));
			if (!jObject.isNull("baojilv"))
				ps.setBaoji_num(jObject.getInt("baojilv"));
			if (!jObject.isNull("shenlinggongjili"))
				ps.setFashugj_num(jObject.getInt("shenlinggongjili"));
			if (!jObject.isNull("juejigongjili"))
				ps.setJuejigj_num(jObject.getInt("juejigongjili"));
			if (!jObject.isNull("hp"))
				ps.setShengming_num(jObject.getInt("hp"));
			if (!jObject.isNull("shentigongjili"))
				ps.setShentigj_num(jObject.getInt("shentigongjili"));
			if (!jObject.isNull("nickname"))
				ps.setNick_name(jObject.getString("nickname"));
			if (!jObject.isNull("img"))
				ps.setAvatar(jObject.getString("img"));
			if (!jObject.isNull("juezhao"))
				ps.setJuezhao(jObject.getString("juezhao"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ps;
	}

	/**
	 * 获取装备信息
	 */
	public static ArrayList<ZB> parseStrengthen(String jsonStr) {
		// Builds the equipment list from the mandatory "equip" array. shentigongjili is stored
		// through setPutonggongjili, shenlingfangyuli through setXianfafangyu and shengmingzhi
		// through setShengming; the other equipment parsers here use the same mapping. A bad
		// element ends the loop, and the pieces added before it are returned.
		ArrayList<ZB> azb = new ArrayList<ZB>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// Unguarded. A reply without equip returns an empty list.
			JSONArray eq = json.getJSONArray("equip");
			for (int i = 0; i < eq.length(); i++) {
				ZB zb = new ZB();
				JSONObject jo = eq.getJSONObject(i);
				if (!jo.isNull("sub_name"))
					zb.setSub_name(jo.getString("sub_name"));
				if (!jo.isNull("level"))
					zb.setLevel(jo.getInt("level"));
				if (!jo.isNull("career"))
					zb.setCareer(jo.getInt("career"));
				if (!jo.isNull("eid"))
					zb.setEid(jo.getInt("eid"));
				if (!jo.isNull("price"))
					zb.setPrice(jo.getInt("price"));
				if (!jo.isNull("juejigongjili"))
					zb.setJuejigongjili(jo.getInt("juejigongjili"));
				if (!jo.isNull("shengmingzhi"))
					zb.setShengming(jo.getInt("shengmingzhi"));
				if (!jo.isNull("shentigongjili"))
					zb.setPutonggongjili(jo.getInt("shentigongjili"));
				if (!jo.isNull("icon"))
					zb.setIcon(jo.getString("icon"));
				if (!jo.isNull("refine")) {
					// each piece of equipment gets its own refine data
					Refine rf = new Refine();
					JSONObject jr = jo.getJSONObject("refine");
					if (!jr.isNull("sub_name"))
						rf.setSub_name(jr.getString("sub_name"));
					if (!jr.isNull("id"))
						rf.setId(jr.getInt("id"));
					if (!jr.isNull("juejigongjili"))
						rf.setJuejigongjili(jr.getInt("juejigongjili"));
					if (!jr.isNull("shentigongjili"))
						rf.setPutonggongjili(jr.getInt("shentigongjili"));
					if (!jr.isNull("shentifangyuli"))
						rf.setPutongfangyu(jr.getInt("shentifangyuli"));
					if (!jr.isNull("icon"))
						rf.setIcon(jr.getString("icon"));
					if (!jr.isNull("name"))
						rf.setName(jr.getString("name"));
					if (!jr.isNull("refine_level"))
						rf.setRefine_level(jr.getInt("refine_level"));
					if (!jr.isNull("refine_price"))
						rf.setRefine_price(jr.getInt("refine_price"));
					if (!jr.isNull("sub_cate"))
						rf.setSub_cate(jr.getInt("sub_cate"));
					if (!jr.isNull("jueji"))
						rf.setJueji(jr.getInt("jueji"));
					if (!jr.isNull("shenlingfangyuli"))
						rf.setXianfafangyu(jr.getInt("shenlingfangyuli"));
					if (!jr.isNull("shengmingzhi"))
						rf.setShengming(jr.getInt("shengmingzhi"));
					if (!jr.isNull("juejifangyuli"))
						rf.setJuejifangyu(jr.getInt("juejifangyuli"));
					if (!jr.isNull("eid"))
						rf.setEid(jr.getInt("eid"));
					// The refine data is attached to the piece before the piece's own name, id and
					// remaining stats are read. A bad value in those later keys still drops the
					// whole piece.
					zb.setRefines(rf);
				}
				if (!jo.isNull("name"))
					zb.setName(jo.getString("name"));
				if (!jo.isNull("id"))
					zb.setId(jo.getInt("id"));
				if (!jo.isNull("jueji"))
					zb.setJueji(jo.getInt("jueji"));
				if (!jo.isNull("shenlingfangyuli"))
					zb.setXianfafangyu(jo.getInt("shenlingfangyuli"));
				if (!jo.isNull("juejifangyuli"))
					zb.setJuejifangyu(jo.getInt("juejifangyuli"));
				azb.add(zb);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return azb;
	}


	/**
	 * 装备提炼
	 */
	public static ZhuangbeiInfo StrengthenZB(String jsonData) {
		// Reads an equipment refining reply. status is mandatory: without it nothing is set. The
		// top-level yuanbao and gold are read whatever the status, but the equipment block is read
		// only when status is 1, and then equip is mandatory. One Refine object is created up
		// front and attached only when equip.refine exists.
		ZhuangbeiInfo zb = new ZhuangbeiInfo();
		Refine rf = new Refine();
		try {
			JSONObject json = new JSONObject(jsonData);
			// Unguarded. A reply without status prints the trace and returns an empty
			// ZhuangbeiInfo.
			int jsstatus = json.getInt("status");
			zb.setStatus(jsstatus);
			JSONObject jo;
			JSONObject jr;
			if (!json.isNull("yuanbao")) {
				zb.setBuy_yuanbao(json.getInt("yuanbao"));
			}
			if (!json.isNull("gold")) {
				zb.setBuy_gold(json.getInt("gold"));
			}
			// Any status other than 1 returns right after the two top-level amounts.
			if (jsstatus == 1) {
				jo = json.getJSONObject("equip");
				if (!jo.isNull("sub_name")) {
					zb.setSub_name(jo.getString("sub_name"));
				}
				if (!jo.isNull("level")) {
					zb.setLevel(jo.getInt("level"));

				}
				if (!jo.isNull("career")) {
					zb.setCareer(jo.getInt("career"));
				}
				if (!jo.isNull("sub_cate")) {
					zb.setSub_cate(jo.getInt("sub_cate"));
				}

				if (!jo.isNull("hp")) {
					zb.setShengming(jo.getInt("hp"));
				}
				if (!jo.isNull("refine_price")) {
					zb.setRefine_price(jo.getInt("refine_price"));
				}
				if (!jo.isNull("yuanbao")) {
					zb.setYuanbao(jo.getInt("yuanbao"));
				}

				// The refine block copies the refined stats, including refine_level, refine_price
				// and eid, and stores the refine's yuanbao through setRefine_yuanbao.
				if (!jo.isNull("refine")) {
					jr = jo.getJSONObject("refine");
					if (!jr.isNull("sub_name")) {
						rf.setSub_name(jr.getString("sub_name"));
					}
					if (!jr.isNull("id")) {
						rf.setId(jr.getInt("id"));
					}
					if (!jr.isNull("icon")) {
						rf.setIcon(jr.getString("icon"));
					}
					if (!jr.isNull("name")) {
						rf.setName(jr.getString("name"));
					}
					if (!jr.isNull("refine_level")) {
						rf.setRefine_level(jr.getInt("refine_level"));
					}
					if (!jr.isNull("refine_price")) {
						rf.setRefine_price(jr.getInt("refine_price"));
					}
					if (!jr.isNull("sub_cate")) {
						rf.setSub_cate(jr.getInt("sub_cate"));
					}
					if (!jr.isNull("jueji")) {
						rf.setJueji(jr.getInt("jueji"));
					}
					if (!jr.isNull("shenlingfangyuli")) {
						rf.setXianfafangyu(jr.getInt("shenlingfangyuli"));
					}
					if (!jr.isNull("shenlinggongjili")) {
						rf.setXianfagongji(jr.getInt("shenlinggongjili"));
					}
					if (!jr.isNull("juejifangyuli")) {
						rf.setJuejifangyu(jr.getInt("juejifangyuli"));
					}
					if (!jr.isNull("juejigongjili")) {
						rf.setJuejigongjili(jr.getInt("juejigongjili"));
					}
					if (!jr.isNull("shentigongjili")) {
						rf.setPutonggongjili(jr.getInt("shentigongjili"));
					}
					if (!jr.isNull("shentifangyuli")) {
						rf.setPutongfangyu(jr.getInt("shentifangyuli"));
					}
					if (!jr.isNull("hp")) {
						rf.setShengming(jr.getInt("hp"));
					}
					if (!jr.isNull("yuanbao")) {
						rf.setRefine_yuanbao(jr.getInt("yuanbao"));
					}
					if (!jr.isNull("eid")) {
						rf.setEid(jr.getInt("eid"));
					}
					zb.setRefines(rf);
				}
				if (!jo.isNull("juejigongjili")) {
					zb.setJuejigongjili(jo.getInt("juejigongjili"));
				}
				if (!jo.isNull("juejifangyuli")) {
					zb.setJuejifangyu(jo.getInt("juejifangyuli"));
				}
				if (!jo.isNull("shentigongjili")) {
					zb.setPutonggongjili(jo.getInt("shentigongjili"));
				}
				if (!jo.isNull("shentifangyuli")) {
					zb.setPutongfangyu(jo.getInt("shentifangyuli"));
				}
				if (!jo.isNull("shenlingfangyuli")) {
					zb.setXianfafangyu(jo.getInt("shenlingfangyuli"));
				}
				if (!jo.isNull("shenlinggongjili")) {
					zb.setXianfagongji(jo.getInt("shenlinggongjili"));
				}
				if (!jo.isNull("hp")) {
					zb.setShengming(jo.getInt("hp"));
				}
				if (!jo.isNull("icon")) {
					zb.setIcon(jo.getString("icon"));
				}
				if (!jo.isNull("name")) {
					zb.setName(jo.getString("name"));
				}
				if (!jo.isNull("id")) {
					zb.setId(jo.getInt("id"));
				}
				if (!jo.isNull("eid")) {
					zb.setEid(jo.getInt("eid"));
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return zb;

	}

	/**
	 * Returns result, 0 when absent or when the reply cannot be parsed.
	 */
	public static int parsegangapply(String jsonData) {
		int a = 0;
		try {
			JSONObject json = new JSONObject(jsonData);
			if (!json.isNull("result")) {
				a = json.getInt("result");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return a;

	}

	/**
	 * Returns status, 0 when absent. The early return and the fallback return give back the same
	 * variable.
	 */
	public static int parsecreatgang(String jsonData) {
		int status = 0;

		try {

			JSONObject json = new JSONObject(jsonData);
			if (!json.isNull("status")) {
				status = json.getInt("status");
			}
			return status;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return status;

	}

	/**
	 * Builds the party map. Each element of the mandatory "partner" array is parsed by
	 * parsePersonInfo and stored under its id. Then the "self" object is stored under its own id,
	 * which is read separately with getLong. partner and self are both fetched before the loop, so
	 * a reply missing either one gives an empty map.
	 */
	public static XSparseArray<PersonInfo> parsePerson(String jsonData) {
		XSparseArray<PersonInfo> aPersonInfos = new XSparseArray<>();
		long id;
		try {
			JSONObject json = new JSONObject(jsonData);
			JSONArray huobanA = json.getJSONArray("partner");
			JSONObject self = json.getJSONObject("self");
			for (int i = 0; i < huobanA.length(); i++) {
				PersonInfo personInfo = new PersonInfo();

				JSONObject huoban = huobanA.getJSONObject(i);
				// parsePersonInfo catches its own errors, so a malformed partner is still stored,
				// under whatever id it managed to read.
				personInfo = parsePersonInfo(huoban);
				aPersonInfos.put(personInfo.getId(), personInfo);

			}
			// self
			id = self.getLong("id");
			// self is parsed last and keyed by the id read just above. If self has no id, getLong
			// throws and the returned map holds only the partners.
			aPersonInfos.put(id, parsePersonInfo(self));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aPersonInfos;
	}

	/**
	 * Reads the fabao page. The "current" object and the "jueji" array are fetched before any
	 * field is set, so a reply missing either gives an empty FaBaoInfo. Current values go through
	 * the plain setters. The optional "next" object fills the matching setNext_ setters.
	 */
	public static FaBaoInfo parseFaBao(String jsonData) {
		FaBaoInfo mFaBaoInfo = new FaBaoInfo();
		ArrayList<FaBaoJiNengInfo> list = new ArrayList<FaBaoJiNengInfo>();
		try {
			JSONObject json = new JSONObject(jsonData);
			JSONObject currentjson = json.getJSONObject("current");
			JSONArray skillArray = json.getJSONArray("jueji");
			if (!json.isNull("use")) {
				mFaBaoInfo.setUse(json.getInt("use"));
			}
			if (!currentjson.isNull("level")) {
				mFaBaoInfo.setLevel(currentjson.getInt("level"));
			}
			if (!currentjson.isNull("trump")) {
				mFaBaoInfo.setTrump(currentjson.getInt("trump"));
			}
			if (!currentjson.isNull("has_yuanbao")) {
				mFaBaoInfo.setHas_yuanbao(currentjson.getInt("has_yuanbao"));
			}
			if (!currentjson.isNull("max_level")) {
				mFaBaoInfo.setMax_level(currentjson.getInt("max_level"));
			}
			if (!currentjson.isNull("max_trump")) {
				mFaBaoInfo.setMax_trump(currentjson.getInt("max_trump"));
			}
			if (!currentjson.isNull("hp")) {
				mFaBaoInfo.setHp(currentjson.getInt("hp"));
			}
			if (!currentjson.isNull("lingli")) {
				// lingli is read as long here, while next.lingli below is read as int.
				mFaBaoInfo.setLingli(currentjson.getLong("lingli"));
			}
			if (!currentjson.isNull("max_lingli")) {
				mFaBaoInfo.setMax_lingli(currentjson.getInt("max_lingli"));
			}
			if (!currentjson.isNull("use_lingli")) {
				mFaBaoInfo.setUse_lingli(currentjson.getInt("use_lingli"));
			}
			if (!currentjson.isNull("role_id")) {
				mFaBaoInfo.setRole_id(currentjson.getLong("role_id"));
			}
			if (!currentjson.isNull("create_time")) {
				mFaBaoInfo.setCreate_time(currentjson.getInt("create_time"));
			}
			if (!currentjson.isNull("shenlinggongjili")) {
				mFaBaoInfo.setShenlinggongjili(currentjson
						.getInt("shenlinggongjili"));
			}
			if (!currentjson.isNull("juejigongjili")) {
				mFaBaoInfo.setJuejigongjili(currentjson.getInt("juejigongjili"));
			}
			if (!currentjson.isNull("yuanbao")) {
				mFaBaoInfo.setYuanbao(currentjson.getInt("yuanbao"));
			}
			if (!currentjson.isNull("shentigongjili")) {
				mFaBaoInfo.setShentigongjili(currentjson
						.getInt("shentigongjili"));
			}
			// Each skill keeps name, grid, id and icon; note is stored through setIntro.
			for (int i = 0; i < skillArray.length(); i++) {
				FaBaoJiNengInfo mFaBaoJiNengInfo = new FaBaoJiNengInfo();
				JSONObject jObject = skillArray.getJSONObject(i);
				if (!jObject.isNull("name")) {
					mFaBaoJiNengInfo.setName(jObject.getString("name"));
				}
				if (!jObject.isNull("grid")) {
					mFaBaoJiNengInfo.setGrid(jObject.getInt("grid"));
				}
				if (!jObject.isNull("note")) {
					mFaBaoJiNengInfo.setIntro(jObject.getString("note"));
				}
				if (!jObject.isNull("id")) {
					mFaBaoJiNengInfo.setId(jObject.getInt("id"));
				}
				if (!jObject.isNull("icon")) {
					mFaBaoJiNengInfo.setIcon(jObject.getString("icon"));
				}
				list.add(mFaBaoJiNengInfo);
			}

			// The skill list is attached before the next block is read, so a bad value inside next
			// keeps the skills.
			mFaBaoInfo.setList(list);
			if (!json.isNull("next")) {
				JSONObject nextjson = json.getJSONObject("next");
				if (!nextjson.isNull("level")) {
					mFaBaoInfo.setNext_level(nextjson.getInt("level"));
				}
				if (!nextjson.isNull("has_yuanbao")) {
					mFaBaoInfo.setNext_has_yuanbao(nextjson
							.getInt("has_yuanbao"));
				}
				if (!nextjson.isNull("hp")) {
					mFaBaoInfo.setNext_hp(nextjson.getInt("hp"));
				}
				if (!nextjson.isNull("lingli")) {
					mFaBaoInfo.setNext_lingli(nextjson.getInt("lingli"));
				}
				if (!nextjson.isNull("shenlinggongjili")) {
					mFaBaoInfo.setNext_shenlinggongjili(nextjson
							.getInt("shenlinggongjili"));
				}
				if (!nextjson.isNull("juejigongjili")) {
					mFaBaoInfo.setNext_juejigongjili(nextjson
							.getInt("juejigongjili"));
				}
				if (!nextjson.isNull("yuanbao")) {
					mFaBaoInfo.setNext_yuanbao(nextjson.getInt("yuanbao"));
				}
				if (!nextjson.isNull("shentigongjili")) {
					mFaBaoInfo.setNext_shentigongjili(nextjson
							.getInt("shentigongjili"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mFaBaoInfo;
	}

	/**
	 * Converts one party member object into PersonInfo, including its equipment. The scalar keys
	 * are copied one by one; experience_next goes to setAllexperience. Equipment is collected in a
	 * SparseArray keyed by each piece's id and attached only after the whole array has been read.
	 * One bad piece therefore loses all the equipment but keeps the scalars already set. The
	 * method catches its own errors and always returns a PersonInfo.
	 */
	public static PersonInfo parsePersonInfo(JSONObject huoban) {
		PersonInfo personInfo = new PersonInfo();
		long id;
		String name;
		String img;
		int career, hp, level, zhanli, peiyang, experience;
		int progress, allexperience; // 进度，总经验值
		int sex, shenti, fashu, jueji, shengwang, danyao;
		int shenlinggongjili, juejigongjili, shentigongjili;
		SparseArray<ZhuangbeiInfo> szb;
		try {
			if (!huoban.isNull("id")) {
				id = huoban.getLong("id");
				personInfo.setId(id);
			}

			if (!huoban.isNull("nickname")) {
				name = huoban.getString("nickname");
				personInfo.setNickname(name);
			}
			if (!huoban.isNull("level")) {
				level = huoban.getInt("level");
				personInfo.setLevel(level);
			}
			if (!huoban.isNull("career")) {
				career = huoban.getInt("career");
				personInfo.setCareer(career);
			}
			if (!huoban.isNull("hp")) {
				hp = huoban.getInt("hp");
				personInfo.setHp(hp);
			}
			if (!huoban.isNull("hp")) {
				hp = huoban.getInt("hp");
				personInfo.setHp(hp);
			}
			if (!huoban.isNull("zhanli")) {
				zhanli = huoban.getInt("zhanli");
				personInfo.setZhanli(zhanli);
			}
			if (!huoban.isNull("peiyang")) {
				peiyang = huoban.getInt("peiyang");
				personInfo.setPeiyang(peiyang);
			}
			if (!huoban.isNull("danyao")) {
				danyao = huoban.getInt("danyao");
				personInfo.setDanyao(danyao);
			}
			if (!huoban.isNull("experience")) {
				experience = huoban.getInt("experience");
				personInfo.setExperience(experience);
			}
			if (!huoban.isNull("progress")) {
				progress = huoban.getInt("progress");
				personInfo.setProgress(progress);
			}
			if (!huoban.isNull("experience_next")) {
				allexperience = huoban.getInt("experience_next");
				personInfo.setAllexperience(allexperience);
			}

			if (!huoban.isNull("sex")) {
				sex = huoban.getInt("sex");
				personInfo.setSex(sex);
			}
			if (!huoban.isNull("shenti")) {
				shenti = huoban.getInt("shenti");
				personInfo.setShenti(shenti);
			}
			if (!huoban.isNull("fashu")) {
				fashu = huoban.getInt("fashu");
				personInfo.setFashu(fashu);
			}
			if (!huoban.isNull("jueji")) {
				jueji = huoban.getInt("jueji");
				personInfo.setJueji(jueji);
			}

			if (!huoban.isNull("img")) {
				img = huoban.getString("img");
				personInfo.setImg(img);
			}
			if (!huoban.isNull("shengwang")) {
				shengwang = huoban.getInt("shengwang");
				personInfo.setShengwang(shengwang);
			}

			if (!huoban.isNull("shenlinggongjili")) {
				shenlinggongjili = huoban.getInt("shenlinggongjili");
				personInfo.setShenlinggongjili(shenlinggongjili);
			}
			if (!huoban.isNull("juejigongjili")) {
				juejigongjili = huoban.getInt("juejigongjili");
				personInfo.setJuejigongjili(juejigongjili);
			}
			if (!huoban.isNull("shentigongjili")) {
				shentigongjili = huoban.getInt("shentigongjili");
				personInfo.setShentigongjili(shentigongjili);
			}

			// Equipment is the last block. A failure inside it cannot undo the scalar fields set
			// above.
			if (!huoban.isNull("equip")) {
				JSONObject jo;
				JSONObject jr;
				JSONArray eq = huoban.getJSONArray("equip");
				// Pieces are added with SparseArray.append using their ids as keys. SparseArray
				// keeps its keys sorted, so the equipment comes back in id order, not array order.
				szb = new SparseArray<ZhuangbeiInfo>();
				for (int i = 0; i < eq.length(); i++) {
					ZhuangbeiInfo zb = new ZhuangbeiInfo();
					// Each piece gets a fresh Refine, which is attached only when the piece has
					// refine data.
					Refine rf = new Refine();
					jo = eq.getJSONObject(i);
					if (!jo.isNull("sub_name")) {
						zb.setSub_name(jo.getString("sub_name"));
					}
					if (!jo.isNull("level")) {
						zb.setLevel(jo.getInt("level"));

					}
					if (!jo.isNull("career")) {
						zb.setCareer(jo.getInt("career"));
					}
					if (!jo.isNull("sub_cate")) {
						zb.setSub_cate(jo.getInt("sub_cate"));
					}

					if (!jo.isNull("refine_price")) {
						zb.setRefine_price(jo.getInt("refine_price"));
					}
					if (!jo.isNull("yuanbao")) {
						zb.setYuanbao(jo.getInt("yuanbao"));
					}

					// refine can be an empty string instead of an object. getString returns that
					// text (or an object's JSON text), and the empty case is skipped so that
					// getJSONObject is never called on a string.
					if (!jo.isNull("refine") && !jo.getString("refine").equals("")) {
						jr = jo.getJSONObject("refine");
						if (!jr.isNull("sub_name")) {
							rf.setSub_name(jr.getString("sub_name"));
						}
						if (!jr.isNull("id")) {
							rf.setId(jr.getInt("id"));
						}
						if (!jr.isNull("icon")) {
							rf.setIcon(jr.getString("icon"));
						}
						if (!jr.isNull("name")) {
							rf.setName(jr.getString("name"));
						}
						if (!jr.isNull("refine_level")) {
							rf.setRefine_level(jr.getInt("refine_level"));
						}
						if (!jr.isNull("refine_price")) {
							rf.setRefine_price(jr.getInt("refine_price"));
						}
						if (!jr.isNull("yuanbao")) {
							rf.setRefine_yuanbao(jr.getInt("yuanbao"));
						}
						if (!jr.isNull("sub_cate")) {
							rf.setSub_cate(jr.getInt("sub_cate"));
						}
						if (!jr.isNull("jueji")) {
							rf.setJueji(jr.getInt("jueji"));
						}
						if (!jr.isNull("shenlingfangyuli")) {
							rf.setXianfafangyu(jr.getInt("shenlingfangyuli"));
						}
						if (!jr.isNull("shenlinggongjili")) {
							rf.setXianfagongji(jr.getInt("shenlinggongjili"));
						}
						if (!jr.isNull("juejifangyuli")) {
							rf.setJuejifangyu(jr.getInt("juejifangyuli"));
						}
						if (!jr.isNull("juejigongjili")) {
							rf.setJuejigongjili(jr.getInt("juejigongjili"));
						}
						if (!jr.isNull("shentigongjili")) {
							rf.setPutonggongjili(jr.getInt("shentigongjili"));
						}
						if (!jr.isNull("shentifangyuli")) {
							rf.setPutongfangyu(jr.getInt("shentifangyuli"));
						}
						if (!jr.isNull("hp")) {
							rf.setShengming(jr.getInt("hp"));
						}
						if (!jr.isNull("eid")) {
							rf.setEid(jr.getInt("eid"));
						}
						zb.setRefines(rf);
					}
					if (!jo.isNull("juejigongjili")) {
						zb.setJuejigongjili(jo.getInt("juejigongjili"));
					}
					if (!jo.isNull("juejifangyuli")) {
						zb.setJuejifangyu(jo.getInt("juejifangyuli"));
					}
					if (!jo.isNull("shentigongjili")) {
						zb.setPutonggongjili(jo.getInt("shentigongjili"));
					}
					if (!jo.isNull("shentifangyuli")) {
						zb.setPutongfangyu(jo.getInt("shentifangyuli"));
					}
					if (!jo.isNull("shenlingfangyuli")) {
						zb.setXianfafangyu(jo.getInt("shenlingfangyuli"));
					}
					if (!jo.isNull("shenlinggongjili")) {
						zb.setXianfagongji(jo.getInt("shenlinggongjili"));
					}
					if (!jo.isNull("hp")) {
						zb.setShengming(jo.getInt("hp"));
					}
					// The ex_ keys are the extra stats of the piece. Each is copied only when
					// present, in the same way as in parseZBlkinfo and parseBagGoodsInfo.
					if (!jo.isNull("ex_juejigongjili")) {
						zb.setEx_juejigongjili(jo.getInt("ex_juejigongjili"));
					}
					if (!jo.isNull("ex_juejifangyuli")) {
						zb.setEx_juejifangyuli(jo.getInt("ex_juejifangyuli"));
					}
					if (!jo.isNull("ex_shentigongjili")) {
						zb.setEx_shentigongjili(jo.getInt("ex_shentigongjili"));
					}
					if (!jo.isNull("ex_shentifangyuli")) {
						zb.setEx_shentifangyuli(jo.getInt("ex_shentifangyuli"));
					}
					if (!jo.isNull("ex_shenlingfangyuli")) {
						zb.setEx_shenlingfangyuli(jo
								.getInt("ex_shenlingfangyuli"));
					}
					if (!jo.isNull("ex_shenlinggongjili")) {
						zb.setEx_shenlinggongjili(jo
								.getInt("ex_shenlinggongjili"));
					}
					if (!jo.isNull("ex_hp")) {
						zb.setEx_hp(jo.getInt("ex_hp"));
					}
					if (!jo.isNull("ex_baojilv")) {
						zb.setEx_baojilv(jo.getInt("ex_baojilv"));
					}
					if (!jo.isNull("ex_mingzhonglv")) {
						zb.setEx_mingzhonglv(jo.getInt("ex_mingzhonglv"));
					}

					if (!jo.isNull("ex_shanbilv")) {
						zb.setEx_shanbilv(jo.getInt("ex_shanbilv"));
					}
					if (!jo.isNull("ex_gedanglv")) {
						zb.setEx_gedanglv(jo.getInt("ex_gedanglv"));
					}
					if (!jo.isNull("ex_bishalv")) {
						zb.setEx_bishalv(jo.getInt("ex_bishalv"));
					}

					if (!jo.isNull("jueji")) {
						zb.setJueji(jo.getInt("jueji"));
					}
					if (!jo.isNull("price")) {
						zb.setPrice(jo.getInt("price"));
					}
					if (!jo.isNull("quality")) {
						zb.setQuality(jo.getInt("quality"));
					}
					if (!jo.isNull("icon")) {
						zb.setIcon(jo.getString("icon"));
					}
					if (!jo.isNull("name")) {
						zb.setName(jo.getString("name"));
					}
					if (!jo.isNull("id")) {
						zb.setId(jo.getInt("id"));
					}
					if (!jo.isNull("eid")) {
						zb.setEid(jo.getInt("eid"));
					}
					if (!jo.isNull("jueji")) {
						zb.setJueji(jo.getInt("jueji"));
					}

					// id is mandatory here even though it was read with a guard above. A piece
					// without id throws and drops the whole equipment list.
					szb.append(jo.getInt("id"), zb);

				}
				personInfo.setSzb(szb);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return personInfo;

	}


	/**
	 * Parses the game start reply. It returns null when the "res" object is missing or the text
	 * cannot be parsed. Otherwise every read is relative to res: the button list, the main role,
	 * the NPCs of the map, the task city and the next NPC, each of them optional. A parse error
	 * part-way returns the InitGameInfo filled so far, not null.
	 */
	public static InitGameInfo parseInitGameInfo(String datastr) {
		InitGameInfo initGameInfo = null;
		RoleInfo mainRole = null;

		try {
			JSONObject datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("res")) {

				initGameInfo = new InitGameInfo();
				// The variable is reused for the nested res object, so every read below is
				// relative to res.
				datajosn = datajosn.getJSONObject("res");
			} else {
				return initGameInfo;
			}

			// Buttons keep status, position, icon and npc as ints, in array order. parseupdata_btn
			// reads the same shape.
			if (!datajosn.isNull("button_list")) {
				ArrayList<Status_Button> map = new ArrayList<Status_Button>();
				Status_Button sb;
				JSONObject jo;
				JSONArray ja = datajosn.getJSONArray("button_list");
				for (int i = 0; i < ja.length(); i++) {
					jo = ja.getJSONObject(i);
					sb = new Status_Button();
					if (!jo.isNull("status"))
						sb.setStatus(jo.getInt("status"));
					if (!jo.isNull("position"))
						sb.setPosition(jo.getInt("position"));
					if (!jo.isNull("icon"))
						sb.setIcon(jo.getInt("icon"));
					if (!jo.isNull("npc"))
						sb.setNpc(jo.getInt("npc"));
					map.add(sb);
				}
				initGameInfo.setMap(map);
			}

			if (!datajosn.isNull("role")) {

				mainRole = new RoleInfo();
				JSONObject jsonObject = datajosn.getJSONObject("role");

				if (!jsonObject.isNull("vip_level"))
					mainRole.setVip_level(jsonObject.getInt("vip_level"));

				if (!jsonObject.isNull("rank"))
					mainRole.setRank(jsonObject.getInt("rank"));
				if (!jsonObject.isNull("code"))
					mainRole.setCode(jsonObject.getInt("code"));
				if (!jsonObject.isNull("trump"))
					mainRole.setTrump(jsonObject.getInt("trump"));
				// liquan is stored through setLiquanNum and map_img through setMag_img. gold is
				// read as long, and the other numbers as int.
				if (!jsonObject.isNull("liquan"))
					mainRole.setLiquanNum(jsonObject.getInt("liquan"));

				if (!jsonObject.isNull("map"))
					mainRole.setMap(jsonObject.getInt("map"));

				if (!jsonObject.isNull("shengwang"))
					mainRole.setShengwang(jsonObject.getInt("shengwang"));

				if (!jsonObject.isNull("gold"))
					mainRole.setGold(jsonObject.getLong("gold"));

				if (!jsonObject.isNull("gang_id"))
					mainRole.setGangs(jsonObject.getInt("gang_id"));

				if (!jsonObject.isNull("level"))
					mainRole.setLevel(jsonObject.getInt("level"));

				if (!jsonObject.isNull("first"))
					mainRole.setFirst(jsonObject.getInt("first"));

				if (!jsonObject.isNull("career"))
					mainRole.setCareer(jsonObject.getInt("career"));

				if (!jsonObject.isNull("yuanbao"))
					mainRole.setYuanbao(jsonObject.getInt("yuanbao"));
				if (!jsonObject.isNull("sex"))
					mainRole.setSex(jsonObject.getInt("sex"));

				if (!jsonObject.isNull("tili"))
					mainRole.setTili(jsonObject.getInt("tili"));

				if (!jsonObject.isNull("max_tili"))
					mainRole.setMax_tili(jsonObject.getInt("max_tili"));

				if (!jsonObject.isNull("juezhao"))
					mainRole.setJuezhao(jsonObject.getString("juezhao"));

				if (!jsonObject.isNull("x"))
					mainRole.setX(jsonObject.getInt("x"));

				if (!jsonObject.isNull("y"))
					mainRole.setY(jsonObject.getInt("y"));

				if (!jsonObject.isNull("width"))
					mainRole.setWidth(jsonObject.getInt("width"));

				if (!jsonObject.isNull("height"))
					mainRole.setHeight(jsonObject.getInt("height"));

				if (!jsonObject.isNull("nickname"))
					mainRole.setNickname(jsonObject.getString("nickname"));

				if (!jsonObject.isNull("id"))
					mainRole.setId(jsonObject.getLong("id"));

				if (!jsonObject.isNull("img")) {
					mainRole.setImg(jsonObject.getString("img"));
				}

				if (!jsonObject.isNull("bag_max"))
					mainRole.setBag_max(jsonObject.getInt("bag_max"));

				if (!jsonObject.isNull("map_img")) {
					mainRole.setMag_img(jsonObject.getString("map_img"));
				}

				initGameInfo.setMainRole(mainRole);
			}

			// 将NPC信息存放到NPCMap中
			if (!datajosn.isNull("npc")) {

				// NPCs are keyed by their int id in a SparseArray. A repeated id keeps only the
				// later NPC, because put replaces an existing key.
				SparseArray<NPCInfo> npcInfos = new SparseArray<NPCInfo>();
				JSONArray npcJsonArray = datajosn.getJSONArray("npc");
				JSONObject npcJson;
				NPCInfo npcInfo;
				for (int i = 0; i < npcJsonArray.length(); i++) {

					npcInfo = new NPCInfo();
					npcJson = npcJsonArray.getJSONObject(i);

					if (!npcJson.isNull("id")) {
						npcInfo.setId(npcJson.getInt("id"));
					}
					if (!npcJson.isNull("name")) {
						npcInfo.setName(npcJson.getString("name"));
					}
					if (!npcJson.isNull("img")) {
						npcInfo.setImg(npcJson.getString("img"));
					}
					if (!npcJson.isNull("x")) {
						npcInfo.setX(npcJson.getInt("x"));
					}
					if (!npcJson.isNull("y")) {
						npcInfo.setY(npcJson.getInt("y"));
					}
					if (!npcJson.isNull("width")) {
						npcInfo.setWidth(npcJson.getInt("width"));
					}
					if (!npcJson.isNull("height")) {
						npcInfo.setHeight(npcJson.getInt("height"));
					}
					if (!npcJson.isNull("map")) {
						npcInfo.setMap(npcJson.getInt("map"));
					}
					if (!npcJson.isNull("button_text")) {
						npcInfo.setBtn_name(npcJson.getString("button_text"));
					}
					if (!npcJson.isNull("description")) {
						npcInfo.setDescription(npcJson.getString("description"));
					}
					if (!npcJson.isNull("status")) {
						npcInfo.setStatus(npcJson.getInt("status"));
					} else {
						// -1 marks an NPC whose reply carried no status. That keeps it distinct
						// from an explicit status of 0.
						npcInfo.setStatus(-1);
					}
					if (!npcJson.isNull("type")) {
						npcInfo.setType(npcJson.getInt("type"));
					}
					npcInfos.put(npcInfo.getId(), npcInfo);

				}

				initGameInfo.setNpcInfos(npcInfos);
			}

			// task_name and task_city are both read as strings into a CityInfo. The CityInfo is
			// logged before the check below decides whether to keep it.
			CityInfo cityInfo = new CityInfo();
			if (!datajosn.isNull("task_name")) {
				cityInfo.setCityName(datajosn.getString("task_name"));
			}
			if (!datajosn.isNull("task_city")) {
				cityInfo.setCityID(datajosn.getString("task_city"));

			}
			Log.i("city", "cityInfo:" + cityInfo.getCityID() + ","
					+ cityInfo.getCityName());
			// The task city is attached only when both its id and its name are non-empty.
			// TextUtils.isEmpty treats null as empty, so a half-filled CityInfo is dropped.
			if (!TextUtils.isEmpty(cityInfo.getCityID())
					&& !TextUtils.isEmpty(cityInfo.getCityName())) {
				initGameInfo.setCityInfo(cityInfo);
			}

			// next_npc is stored on the main role, so it is ignored when the reply carried no
			// role.
			if (!datajosn.isNull("next_npc") && mainRole != null) {
				mainRole.setNpcID(datajosn.getInt("next_npc"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return initGameInfo;
	}
	/**
	 * Returns status, 0 when absent or when the reply cannot be parsed.
	 */
	public static int fabaoupResult(String datastr){

		int aaa = 0;
		JSONObject datajosn;
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("status"))
				aaa = datajosn.getInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aaa;
	}
	/**
	 * Returns role_id as a long, 0 when absent or when the reply cannot be parsed.
	 */
	public static long parsexiannvdel(String datastr){
		long roleId = 0;
		JSONObject datajosn;
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("role_id"))
			roleId = datajosn.getLong("role_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return roleId;
				
	}
	/**
	 * Copies up to seven integer counters into a map, each under its own JSON key. Only keys
	 * present in the reply are added. get may therefore return null, and unboxing that null into
	 * an int throws a NullPointerException; check with containsKey first.
	 */
	public static HashMap<String,Integer> parsebailian(String datastr){
		
		HashMap<String,Integer> map = new HashMap<String,Integer>();
		JSONObject datajosn;
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("reset"))
			map.put("reset", datajosn.getInt("reset"));
			if (!datajosn.isNull("curr"))
				map.put("curr", datajosn.getInt("curr"));
			if (!datajosn.isNull("group_id"))
				map.put("group_id", datajosn.getInt("group_id"));
			if (!datajosn.isNull("next"))
				map.put("next", datajosn.getInt("next"));
			if (!datajosn.isNull("reset_yuanbao"))
				map.put("reset_yuanbao", datajosn.getInt("reset_yuanbao"));
			if (!datajosn.isNull("resurrection_yuanbao"))
				map.put("resurrection_yuanbao", datajosn.getInt("resurrection_yuanbao"));
			    if (!datajosn.isNull("win"))
			       map.put("win", datajosn.getInt("win"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	/**
	 * Reads the record under the mandatory "user" object into XianNv. begin, end and role_id are
	 * longs; gold, remain, level, rob, yuanbao, timer, shengwang, max_rob and fid are ints; name,
	 * gang and nickname are strings. Without user nothing is set.
	 */
	public static XianNv parsehusongnew(String datastr){
		XianNv xiannvInfo = new XianNv();
		JSONObject datajosn;
		try {
			datajosn = new JSONObject(datastr);
			// Unguarded. A reply without user prints the trace and returns an empty XianNv.
			JSONObject jo = datajosn.getJSONObject("user");
		if (!jo.isNull("begin"))
			xiannvInfo.setBegin(jo.getLong("begin"));
		if (!jo.isNull("end"))
			xiannvInfo.setEnd(jo.getLong("end"));
		if (!jo.isNull("name"))
			xiannvInfo.setName(jo.getString("name"));
		if (!jo.isNull("gold"))
			xiannvInfo.setGold(jo.getInt("gold"));
		if (!jo.isNull("remain"))
			xiannvInfo.setRemain(jo.getInt("remain"));
		if (!jo.isNull("level"))
			xiannvInfo.setLevel(jo.getInt("level"));
		if (!jo.isNull("rob"))
			xiannvInfo.setRob(jo.getInt("rob"));
		if (!jo.isNull("yuanbao"))
			xiannvInfo.setYuanbao(jo.getInt("yuanbao"));
		if (!jo.isNull("timer"))
			xiannvInfo.setTimer(jo.getInt("timer"));
		if (!jo.isNull("role_id"))
			xiannvInfo.setRole_id(jo.getLong("role_id"));
		if (!jo.isNull("shengwang"))
			xiannvInfo.setShengwang(jo.getInt("shengwang"));
		if (!jo.isNull("max_rob"))
			xiannvInfo.setMax_rob(jo.getInt("max_rob"));
		if (!jo.isNull("gang"))
			xiannvInfo.setGang(jo.getString("gang"));
		if (!jo.isNull("fid"))
			xiannvInfo.setFid(jo.getInt("fid"));
		if (!jo.isNull("nickname"))
			xiannvInfo.setNickname(jo.getString("nickname"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return xiannvInfo;
	}
	
	/**
	 * Builds a list of XianNv from "list", giving each element the same key mapping as
	 * parsehusongnew. A malformed element stops the loop, but the entries already added are kept
	 * because the list itself is returned.
	 */
	public static ArrayList<XianNv> parsexiannv(String datastr){
		ArrayList<XianNv> list = new ArrayList<XianNv>();
		JSONObject datajosn;
		JSONArray jalist;
		try {
			datajosn = new JSONObject(datastr);
			JSONObject jo;
			if (!datajosn.isNull("list")){
				jalist= datajosn.getJSONArray("list");
				for(int i = 0;i<jalist.length();i++){
					jo = jalist.getJSONObject(i);
					XianNv xiannvInfo = new XianNv();
				if (!jo.isNull("begin"))
					xiannvInfo.setBegin(jo.getLong("begin"));
				if (!jo.isNull("end"))
					xiannvInfo.setEnd(jo.getLong("end"));
				if (!jo.isNull("name"))
					xiannvInfo.setName(jo.getString("name"));
				if (!jo.isNull("gold"))
					xiannvInfo.setGold(jo.getInt("gold"));
				if (!jo.isNull("remain"))
					xiannvInfo.setRemain(jo.getInt("remain"));
				if (!jo.isNull("level"))
					xiannvInfo.setLevel(jo.getInt("level"));
				if (!jo.isNull("rob"))
					xiannvInfo.setRob(jo.getInt("rob"));
				if (!jo.isNull("yuanbao"))
					xiannvInfo.setYuanbao(jo.getInt("yuanbao"));
				if (!jo.isNull("timer"))
					xiannvInfo.setTimer(jo.getInt("timer"));
				if (!jo.isNull("role_id"))
					xiannvInfo.setRole_id(jo.getLong("role_id"));
				if (!jo.isNull("shengwang"))
					xiannvInfo.setShengwang(jo.getInt("shengwang"));
				if (!jo.isNull("max_rob"))
					xiannvInfo.setMax_rob(jo.getInt("max_rob"));
				if (!jo.isNull("gang"))
					xiannvInfo.setGang(jo.getString("gang"));
				if (!jo.isNull("fid"))
					xiannvInfo.setFid(jo.getInt("fid"));
				if (!jo.isNull("nickname"))
					xiannvInfo.setNickname(jo.getString("nickname"));
					list.add(xiannvInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
		
		/**
		 * Reads four counters, rob, max_rob, guard and max_guard, into HuSongXianNv. Absent keys
		 * keep the defaults.
		 */
		public static HuSongXianNv parsehusongmain(String datastr){
		HuSongXianNv mHuSongXianNv = new HuSongXianNv();
		JSONObject datajosn;
		try {
			datajosn = new JSONObject(datastr);
		if (!datajosn.isNull("rob"))
			mHuSongXianNv.setRob(datajosn.getInt("rob"));
		if (!datajosn.isNull("max_rob"))
			mHuSongXianNv.setMax_rob(datajosn.getInt("max_rob"));
		if (!datajosn.isNull("guard"))
			mHuSongXianNv.setGuard(datajosn.getInt("guard"));
		if (!datajosn.isNull("max_guard"))
			mHuSongXianNv.setMax_guard(datajosn.getInt("max_guard"));
		
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return mHuSongXianNv;
}
	/**
	 * Puts status, gold and shengwang into a map, each only when present. As with the other map
	 * parsers, a missing key makes get return null.
	 */
	public static HashMap<String, Integer> parsexiannvfinish(String datastr){
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		try {
			JSONObject srObject = new JSONObject(datastr);
			if(!srObject.isNull("status"))
				map.put("status", srObject.getInt("status"));
			if(!srObject.isNull("gold"))
				map.put("gold", srObject.getInt("gold"));
			if(!srObject.isNull("shengwang"))
				map.put("shengwang", srObject.getInt("shengwang"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return map;
	}

	/**
	 * Reads a "list" of button states into Status_Button objects, using the same four keys as the
	 * button_list block of parseInitGameInfo: status, position, icon and npc. A missing list gives
	 * an empty result.
	 */
	public static ArrayList<Status_Button> parseupdata_btn(String datastr){
		ArrayList<Status_Button> map = new ArrayList<Status_Button>();
		JSONObject datajosn;
		JSONArray ja;
		JSONObject jo;
		Status_Button sb;
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("list")){
				ja = datajosn.getJSONArray("list");
		            for (int i = 0; i < ja.length(); i++) {
	                       
	                       jo = ja.getJSONObject(i);   
	                       sb = new Status_Button();
	                       if (!jo.isNull("status"))
	                               sb.setStatus(jo.getInt("status"));
	                       if (!jo.isNull("position"))
	                               sb.setPosition(jo.getInt("position"));
	                       if (!jo.isNull("icon"))
	                               sb.setIcon(jo.getInt("icon"));
	                       if (!jo.isNull("npc"))
	                               sb.setNpc(jo.getInt("npc"));
	                       map.add(sb);
			
		}
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	
	/**
	 * Builds the activity list from "res". Each activity may hold an activity_list of sub-entries.
	 * Each sub-entry may hold an award with gold, lingli, yueli and an equip array of goods. Lists
	 * are attached only when their key exists, so getList on an activity or sub-entry can stay
	 * unset.
	 */
	public static ArrayList<HuoDongInfo> parsehuodong(String datastr){
		ArrayList<HuoDongInfo> huodong_list = new ArrayList<HuoDongInfo>();
		JSONObject datajosn;
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("res")){
				JSONArray huoja = datajosn.getJSONArray("res");
				
				for(int i = 0;i<huoja.length();i++){
					HuoDongInfo mHuoDongInfo = new HuoDongInfo();
					ArrayList<Activity_list>aclist = new ArrayList<Activity_list>();
					JSONObject jo = huoja.getJSONObject(i);
					if (!jo.isNull("end_time_str"))
						mHuoDongInfo.setEnd_time_str(jo.getString("end_time_str"));
					if (!jo.isNull("name"))
						mHuoDongInfo.setName(jo.getString("name"));
					if (!jo.isNull("time"))
						mHuoDongInfo.setTime(jo.getInt("time"));
					if (!jo.isNull("description"))
						mHuoDongInfo.setDescrip(jo.getString("description"));
					if (!jo.isNull("day"))
						mHuoDongInfo.setDay(jo.getInt("day"));
					
					// An activity without activity_list never calls setList, even though an empty
					// list was prepared for it.
					if (!jo.isNull("activity_list")){
					  
						JSONArray actja =jo.getJSONArray("activity_list");
						  for(int j = 0;j<actja.length();j++){
							JSONObject ajo;
							JSONObject award_jo;
							Activity_list al = new Activity_list();
							ArrayList<GoodsInfo> list = new ArrayList<GoodsInfo>();
							ajo = actja.getJSONObject(j);
							if (!ajo.isNull("status"))
								al.setStatus(ajo.getInt("status"));
							if (!ajo.isNull("name"))
								al.setName(ajo.getString("name"));
							if (!ajo.isNull("id"))
								al.setId(ajo.getInt("id"));
							
							// The award amounts are stored on the sub-entry itself, not on a
							// separate award object.
							if (!ajo.isNull("award")){
								
								award_jo = ajo.getJSONObject("award");
								if (!award_jo.isNull("gold"))
									al.setGold(award_jo.getInt("gold"));
								if (!award_jo.isNull("lingli"))
									al.setLingli(award_jo.getInt("lingli"));
								if (!award_jo.isNull("yueli"))
									al.setYueli(award_jo.getInt("yueli"));
								// Each good keeps name, icon, num (stored through setNumber) and
								// cate.
								if (!award_jo.isNull("equip")){
									
									GoodsInfo mInfo;
									JSONObject zbjo;
								JSONArray	zbja = award_jo.getJSONArray("equip");
								for(int k =0;k<zbja.length();k++){
									zbjo = zbja.getJSONObject(k);
									mInfo = new GoodsInfo();
									if (!zbjo.isNull("name"))
										mInfo.setName(zbjo.getString("name"));
									if (!zbjo.isNull("icon"))
										mInfo.setIcon(zbjo.getString("icon"));
									if (!zbjo.isNull("num"))
										mInfo.setNumber(zbjo.getInt("num"));
									if (!zbjo.isNull("cate"))
										mInfo.setCate(zbjo.getInt("cate"));
												
										list.add(mInfo);
								}
								al.setList(list);
								}
							}
								// Each sub-entry is added after its award has been read, whether
								// or not it had one.
								aclist.add(al);
				}mHuoDongInfo.setList(aclist);
				}
				
					// Activities are added even without an activity_list. A bad value anywhere
					// ends the whole loop, and the activities already added are kept.
					huodong_list.add(mHuoDongInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return huodong_list;
	}
	
	/**
	 * Reads yuanbao and the mandatory "list" into XianNvInfo. The list is attached only after its
	 * loop completes, so a missing list or a bad entry returns the object with yuanbao alone.
	 * Entry ids are longs, and fid is an int.
	 */
	public static XianNvInfo parsehusong(String datastr){
		XianNvInfo xianNvInfo = new XianNvInfo();
		JSONObject datajosn;
		JSONArray jalist;
		ArrayList<HusongInfo> list = new ArrayList<HusongInfo>();
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("yuanbao")){
				xianNvInfo.setYuanbao(datajosn.getInt("yuanbao"));
			}
			// Unguarded. It is read after yuanbao, so yuanbao survives a missing list.
			jalist= datajosn.getJSONArray("list");
			JSONObject jo;
			for(int i = 0;i<jalist.length();i++){
				HusongInfo husongInfo = new HusongInfo();
				jo = jalist.getJSONObject(i);
				
				if (!jo.isNull("gold"))
					husongInfo.setGold(jo.getInt("gold"));
				if (!jo.isNull("img"))
					husongInfo.setImg(jo.getString("img"));
				if (!jo.isNull("timer"))
					husongInfo.setTimer(jo.getInt("timer"));
				if (!jo.isNull("shengwang"))
					husongInfo.setShengwang(jo.getInt("shengwang"));
				if (!jo.isNull("fid"))
					husongInfo.setFid(jo.getInt("fid"));
				if (!jo.isNull("id"))
					husongInfo.setId(jo.getLong("id"));
				if (!jo.isNull("name"))
					husongInfo.setName(jo.getString("name"));
				list.add(husongInfo);

			}
			xianNvInfo.setList(list);
		    return xianNvInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return xianNvInfo;
		
	}
	
	
	/**
	 * Returns one map for each element of "res", each holding at most the id. An element without
	 * id gives an empty map, so after a successful parse the result size matches the array size.
	 */
	public static ArrayList<HashMap<String, Integer>> parsemsgstart(String datastr){
		ArrayList<HashMap<String, Integer>> list = new ArrayList<HashMap<String, Integer>>();
		JSONObject datajosn;
		JSONArray jaArray;
		
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("res")){

				jaArray = datajosn.getJSONArray("res");
				for(int j = 0;j<jaArray.length();j++){
					JSONObject joJsonObject = jaArray.getJSONObject(j);
					HashMap<String, Integer>map =new HashMap<String, Integer>();
					if (!joJsonObject.isNull("id"))
					map.put("id", joJsonObject.getInt("id"));
				list.add(map);
			}
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	/**
	 * Reads body and title from the res object into a string map. Absent keys are simply not
	 * added, and without res the map is empty.
	 */
	public static HashMap<String, String> parsemsginfostart(String datastr){
		HashMap<String, String>map =new HashMap<String, String>();
		JSONObject datajosn;
		JSONObject jaArray;
		
		try {
			datajosn = new JSONObject(datastr);
			if (!datajosn.isNull("res")){

				jaArray = datajosn.getJSONObject("res");
				if (!jaArray.isNull("body"))
				map.put("body", jaArray.getString("body"));
				if (!jaArray.isNull("title"))
					map.put("title", jaArray.getString("title"));
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return map;
	}

	
	
	/**
	 * Returns msg, or an empty string when it is absent or the reply cannot be parsed.
	 */
	public static String parsewupin(String jsonStr) {
		String map=new String();
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("msg")) {
				map=roleJson.getString("msg");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	
	/**
	 * Reads awarded and the list of Wupin items (id, name, note, icon, cate, num). The item list
	 * is attached after its loop, so a bad item leaves only the awarded flag.
	 */
	public static First_Payinfo parsefirst_pay(String jsonStr) {
		First_Payinfo mPayinfo = new First_Payinfo();
		ArrayList<Wupin> list = new ArrayList<Wupin>();
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONObject jObject=null;
			Wupin mWupin=null;
			if (!roleJson.isNull("awarded")) {
				mPayinfo.setAwarded(roleJson.getInt("awarded"));
			} 
			if (!roleJson.isNull("list")) {
				JSONArray ja  = roleJson.getJSONArray("list");			
				for(int i=0;i<ja.length();i++){
					jObject=ja.getJSONObject(i);
					mWupin=new Wupin();
					if (!jObject.isNull("id")) {
						mWupin.setId(jObject.getInt("id"));
					} 
					if (!jObject.isNull("name")) {
						mWupin.setName(jObject.getString("name"));
					} 
					if (!jObject.isNull("note")) {
						mWupin.setNote(jObject.getString("note"));
					} 
					if (!jObject.isNull("icon")) {
						mWupin.setIcon(jObject.getString("icon"));
					} 
					if (!jObject.isNull("cate")) {
						mWupin.setCate(jObject.getInt("cate"));
					} 
					if (!jObject.isNull("num")) {
						mWupin.setNum(jObject.getInt("num"));
					} 
					
					list.add(mWupin);

				}	
				mPayinfo.setList(list);

			} 
			return mPayinfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mPayinfo;
	}
	
	
	/**
	 * Returns status, 0 when absent or when the reply cannot be parsed.
	 */
	public static int parsehusongstart(String jsonStr) {
		int status=0; 
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("status")) {
				status=roleJson.getInt("status");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	

	/**
	 * Builds RankList entries from the mandatory "list" array. role_id is stored as the long id,
	 * nickname as the name and level as the level. Without list the result is empty.
	 */
	public static ArrayList<RankList> parserankliststart(String jsonStr) {
		ArrayList<RankList> list = new  ArrayList<RankList>();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray jArray= roleJson.getJSONArray("list");
			JSONObject jo=null;
			for(int i=0;i<jArray.length();i++){
				RankList rankList=new RankList();
				jo=jArray.getJSONObject(i);
				if (!jo.isNull("role_id")) {
					rankList.setId(jo.getLong("role_id"));
				} 
				if (!jo.isNull("level")) {
					rankList.setLevel(jo.getInt("level"));
				} 
				if (!jo.isNull("nickname")) {
					rankList.setName(jo.getString("nickname"));
				} 
				if (!jo.isNull("rank")) {
					rankList.setNum(jo.getInt("rank"));
				} 
				if (!jo.isNull("zhanli")) {
					rankList.setNum(jo.getInt("zhanli"));
				} 
				if (!jo.isNull("shengwang")) {
					rankList.setNum(jo.getInt("shengwang"));
				}
				list.add(rankList);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Builds RiChangHuoDong entries from the mandatory "res" array, each keeping icon, name,
	 * level, status, richang_des and time_str. Entries before a bad element are kept.
	 */
	public static ArrayList<RiChangHuoDong> parserrichang(String jsonStr) {
		ArrayList<RiChangHuoDong> list = new  ArrayList<RiChangHuoDong>();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray jArray= roleJson.getJSONArray("res");
			JSONObject jo=null;
			for(int i=0;i<jArray.length();i++){
				RiChangHuoDong rankList=new RiChangHuoDong();
				jo=jArray.getJSONObject(i);
				if (!jo.isNull("icon")) {
					rankList.setIcon(jo.getString("icon"));
				} 
				if (!jo.isNull("name")) {
					rankList.setName(jo.getString("name"));
				} 
				if (!jo.isNull("level")) {
					rankList.setLevel(jo.getInt("level"));
				} 
				if (!jo.isNull("status")) {
					rankList.setStatus(jo.getInt("status"));
				} 
				if (!jo.isNull("richang_des")) {
					rankList.setRichang_des(jo.getString("richang_des"));
				} 
				if (!jo.isNull("time_str")) {
					rankList.setTime_str(jo.getString("time_str"));
				}
				list.add(rankList);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads the duel page into JueZhanInfo: the scalar state, two log arrays, the top player and
	 * the two team lists. log fills setList and log1 fills setList1, both with the same Deullog
	 * mapping; the list variable is reassigned for each, so the two stay separate lists. begin,
	 * end, now, gold and shengwang are longs.
	 */
	public static JueZhanInfo parserjuezhan(String jsonStr) {
		
		JueZhanInfo juezhan=new JueZhanInfo();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray ja=null;
			ArrayList<Deullog> list=null;
			if (!roleJson.isNull("status")) {
				juezhan.setStatus(roleJson.getInt("status"));
			} 
			if (!roleJson.isNull("begin")) {
				juezhan.setBegin(roleJson.getLong("begin"));
			} 
			if (!roleJson.isNull("gold")) {
				juezhan.setGold(roleJson.getLong("gold"));
			} 
			if (!roleJson.isNull("win")) {
				juezhan.setWin(roleJson.getInt("win"));
			} 
			if (!roleJson.isNull("help")) {
				juezhan.setHelp(roleJson.getString("help"));
			} 
			if (!roleJson.isNull("timer")) {
				juezhan.setTimer(roleJson.getInt("timer"));
			} 
			// Each Deullog keeps both names, the winner's and loser's gold and shengwang, and
			// win_success.
			if (!roleJson.isNull("log")) {
				ja=roleJson.getJSONArray("log");
				JSONObject jo=null;
				list =new ArrayList<Deullog>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
				    Deullog log=new Deullog();
					if (!jo.isNull("winner_name")) {
						log.setWinner_name(jo.getString("winner_name"));
					} 
					if (!jo.isNull("loser_name")) {
						log.setLoser_name(jo.getString("loser_name"));
					} 
					if (!jo.isNull("winner_gold")) {
						log.setWinner_gold(jo.getInt("winner_gold"));
					} 
					if (!jo.isNull("winner_shengwang")) {
						log.setWinner_shengwang(jo.getInt("winner_shengwang"));
					} 
					if (!jo.isNull("loser_gold")) {
						log.setLoser_gold(jo.getInt("loser_gold"));
					} 
					if (!jo.isNull("loser_shengwang")) {
						log.setLoser_shengwang(jo.getInt("loser_shengwang"));
					} 
					if (!jo.isNull("win_success")) {
						log.setWin_success(jo.getInt("win_success"));
					}
				    list.add(log);
				}
				juezhan.setList(list);
			} 
			
			// Parsed exactly like log above, into a new list.
			if (!roleJson.isNull("log1")) {
				ja=roleJson.getJSONArray("log1");
				JSONObject jo=null;
				list =new ArrayList<Deullog>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
				    Deullog log=new Deullog();
					if (!jo.isNull("winner_name")) {
						log.setWinner_name(jo.getString("winner_name"));
					} 
					if (!jo.isNull("loser_name")) {
						log.setLoser_name(jo.getString("loser_name"));
					} 
					if (!jo.isNull("winner_gold")) {
						log.setWinner_gold(jo.getInt("winner_gold"));
					} 
					if (!jo.isNull("winner_shengwang")) {
						log.setWinner_shengwang(jo.getInt("winner_shengwang"));
					} 
					if (!jo.isNull("loser_gold")) {
						log.setLoser_gold(jo.getInt("loser_gold"));
					} 
					if (!jo.isNull("loser_shengwang")) {
						log.setLoser_shengwang(jo.getInt("loser_shengwang"));
					} 
					if (!jo.isNull("win_success")) {
						log.setWin_success(jo.getInt("win_success"));
					}
				    list.add(log);
				}
				juezhan.setList1(list);
			} 
			
			if (!roleJson.isNull("win_success")) {
				juezhan.setWin_success(roleJson.getInt("win_success"));
			} 
			
			if (!roleJson.isNull("max_success")) {
				juezhan.setMax_success(roleJson.getInt("max_success"));
			} 
			
			if (!roleJson.isNull("shengwang")) {
				juezhan.setShengwang(roleJson.getLong("shengwang"));
			} 
			
			// top holds a single player: max_success is stored through setTop_win, together with
			// code and nickname.
			if (!roleJson.isNull("top")) {
				JSONObject jo=roleJson.getJSONObject("top");
				if (!jo.isNull("max_success")) {
					juezhan.setTop_win(jo.getInt("max_success"));
				} 
				
				if (!jo.isNull("code")) {
					juezhan.setTop_code(jo.getInt("code"));
				} 
				
				if (!jo.isNull("nickname")) {
					juezhan.setTop_name(jo.getString("nickname"));
				} 
			} 
			if (!roleJson.isNull("guwu")) {
				juezhan.setGuwu(roleJson.getInt("guwu"));
			} 
			
			if (!roleJson.isNull("lose")) {
				juezhan.setLose(roleJson.getInt("lose"));
			} 
			
			if (!roleJson.isNull("end")) {
				juezhan.setEnd(roleJson.getLong("end"));
			} 
			
			if (!roleJson.isNull("now")) {
				juezhan.setNow(roleJson.getLong("now"));
			} 
			
			if (!roleJson.isNull("yuanbao")) {
				juezhan.setYuanbao(roleJson.getInt("yuanbao"));
			} 
			
			// user1 and user2 are parsed the same way into separate JueZhanPlayer lists, each
			// entry with nickname, code and a long role_id.
			if (!roleJson.isNull("user1")) {
				ja=roleJson.getJSONArray("user1");
				JSONObject jo=null;
				ArrayList<JueZhanPlayer> list1 =new ArrayList<JueZhanPlayer>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
					JueZhanPlayer player=new JueZhanPlayer();
					if (!jo.isNull("nickname")) {
						player.setName(jo.getString("nickname"));
					} 
					if (!jo.isNull("code")) {
						player.setCode(jo.getInt("code"));
					} 
					if (!jo.isNull("role_id")) {
						player.setRole_id(jo.getLong("role_id"));
					} 
					list1.add(player);
				}
				juezhan.setUser1(list1);
			} 
			
			if (!roleJson.isNull("user2")) {
				ja=roleJson.getJSONArray("user2");
				JSONObject jo=null;
				ArrayList<JueZhanPlayer> list1 =new ArrayList<JueZhanPlayer>();
				for (int i=0;i<ja.length();i++){
					jo=ja.getJSONObject(i);
					JueZhanPlayer player=new JueZhanPlayer();
					if (!jo.isNull("nickname")) {
						player.setName(jo.getString("nickname"));
					} 
					if (!jo.isNull("code")) {
						player.setCode(jo.getInt("code"));
					} 
					if (!jo.isNull("role_id")) {
						player.setRole_id(jo.getLong("role_id"));
					} 
					list1.add(player);
				}
				juezhan.setUser2(list1);
			}
			return juezhan;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return juezhan;
	}
	
	/**
	 * Returns status, 0 when absent. status is declared inside the try, so a parse error falls
	 * through to the literal 0.
	 */
	public static int parserjuezhanjoin(String jsonStr) {
		
		
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			int status=0;
			
			if (!roleJson.isNull("status")) {
				status=roleJson.getInt("status");
			} 
			
			return status;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
    /**
     * Builds the duel ranking from "list". Each entry keeps code, level, nickname, and max_success
     * through setMaxwin. Array order is kept, and no rank number is assigned here.
     */
    public static ArrayList<JueZhanRank> parserjuezhanrank(String jsonStr) {
		
		ArrayList<JueZhanRank> list = new ArrayList<JueZhanRank>();
		
		try {
			
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONObject jObject  = null;
			JueZhanRank Rank=null;
			if (!roleJson.isNull("list")) {
				JSONArray ja  = roleJson.getJSONArray("list");			
				for(int i=0;i<ja.length();i++){
					jObject=ja.getJSONObject(i);
					Rank=new JueZhanRank();
					if (!jObject.isNull("code")) {
						Rank.setCode(jObject.getInt("code"));
					} 
					if (!jObject.isNull("level")) {
						Rank.setLevel(jObject.getInt("level"));
					} 
					if (!jObject.isNull("max_success")) {
						Rank.setMaxwin(jObject.getInt("max_success"));
					} 
					if (!jObject.isNull("nickname")) {
						Rank.setNickname(jObject.getString("nickname"));
					}
					list.add(Rank);
				}
				return list;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
    /**
     * Puts status, guwu and yuanbao into a map, each only when present.
     */
    public static HashMap<String, Integer> parserguwu(String jsonStr) {
		HashMap<String, Integer>map=new HashMap<String, Integer>();
		
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("status")) {
				map.put("status", roleJson.getInt("status"));
			} 
			if (!roleJson.isNull("guwu")) {
				map.put("guwu", roleJson.getInt("guwu"));
			} 
			if (!roleJson.isNull("yuanbao")) {
				map.put("yuanbao", roleJson.getInt("yuanbao"));
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
	
	
    /**
     * Returns a map of mixed value types: code, max_success and gid as Integer, role_id as Long
     * and nickname as String. Callers must cast each value to its own type; casting role_id to
     * Integer throws ClassCastException.
     */
    public static HashMap<String, Object> parserdueltop(String jsonStr) {
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		try {
			
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("code")) {
				map.put("code", roleJson.getInt("code"));
			} 
			if (!roleJson.isNull("nickname")) {
				map.put("nickname", roleJson.getString("nickname"));
			} 
			if (!roleJson.isNull("role_id")) {
				map.put("role_id", roleJson.getLong("role_id"));
			} 
			if (!roleJson.isNull("max_success")) {
				map.put("max_success", roleJson.getInt("max_success"));
			} 
			if (!roleJson.isNull("gid")) {
				map.put("gid", roleJson.getInt("gid"));
			} 
		   
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return map;
   	
   }
   
   /**
    * Reads a single duel log from the "log" object, with the same mapping as the log arrays in
    * parserjuezhan. Without log an empty Deullog is returned.
    */
   public static Deullog parserjuedoulog(String jsonStr) {
		
		Deullog  log= new  Deullog();
		
		try {
			
			JSONObject roleJson = new JSONObject(jsonStr);
			if (!roleJson.isNull("log")) {
				JSONObject jo = roleJson.getJSONObject("log");
				if (!jo.isNull("winner_name")) {
					log.setWinner_name(jo.getString("winner_name"));
				} 
				if (!jo.isNull("loser_name")) {
					log.setLoser_name(jo.getString("loser_name"));
				} 
				if (!jo.isNull("winner_gold")) {
					log.setWinner_gold(jo.getInt("winner_gold"));
				} 
				if (!jo.isNull("winner_shengwang")) {
					log.setWinner_shengwang(jo.getInt("winner_shengwang"));
				} 
				if (!jo.isNull("loser_gold")) {
					log.setLoser_gold(jo.getInt("loser_gold"));
				} 
				if (!jo.isNull("loser_shengwang")) {
					log.setLoser_shengwang(jo.getInt("loser_shengwang"));
				} 
				if (!jo.isNull("win_success")) {
					log.setWin_success(jo.getInt("win_success"));
				}
			} 
			return log;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return log;
	}
   
   //用于快速获得是否扫荡完成或者扫荡的时间
   public static long parsesaodangtime(String jsonStr) {
		
	   // Returns finish_time as a long, 0 when absent or when the reply cannot be parsed. 0
	   // therefore also stands for a failed parse.
	   long time=0;
	   
	   	try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("finish_time")) {
				time=roleJson.getLong("finish_time");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return time;
	}
   
   //获得扫荡对应的价格
   public static long parsesaodangprice(String jsonStr) {
		
	   // Returns price as a long, 0 when absent or when the reply cannot be parsed.
	   long time=0;
	   
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("price")) {
				time=roleJson.getLong("price");
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return time;
	}
    
   /**
    * Puts res and number into the map. yuanbao is not stored. When it is positive it is reported
    * once through TalkingGameUtil.getAward with a fixed label; zero or negative values are not
    * reported. Calling this parser twice on the same reply reports the amount twice.
    */
   public static HashMap<String, Integer> parsesaodangquick(String jsonStr) {
	   
	   HashMap<String, Integer> map = new HashMap<String, Integer>();
	   
	   try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("res")) {
				map.put("res", roleJson.getInt("res"));
			} 
			
			if (!roleJson.isNull("yuanbao")) {
				int yuanbao = roleJson.getInt("yuanbao");
				// Only positive amounts are reported.
				if(yuanbao>0){
					
					TalkingGameUtil.getAward(yuanbao, "快速扫荡-元宝");
				}
			
			} 
			
			if (!roleJson.isNull("number")) {
				map.put("number", roleJson.getInt("number"));
			} 
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
   }
   
   
   /**
    * Reads the list of MjjingIten entries (long id and name), the allow flag, and the mijing
    * count, which is stored through setCishu. The list is attached only when present.
    */
   public static MIjingInfo parsemijing(String jsonStr) {
	   
	   MIjingInfo mininfo=new  MIjingInfo();
	   
	   ArrayList<MjjingIten> list= new ArrayList<MjjingIten>();
	   
	   try {
		   JSONObject roleJson = new JSONObject(jsonStr);
		   JSONObject jo =null;
		   JSONArray ja=null;
			if (!roleJson.isNull("list")) {
				
				ja=roleJson.getJSONArray("list");
				for (int i=0;i<ja.length();i++){
					MjjingIten item=new MjjingIten();
					jo=ja.getJSONObject(i);
					if (!jo.isNull("id")) {
						item.setId(jo.getLong("id"));
					}
					
					if (!jo.isNull("name")) {
						item.setName(jo.getString("name"));
					}
					list.add(item);
				}
				mininfo.setList(list);
			} 
			
			if (!roleJson.isNull("allow")) {
				mininfo.setAllow(roleJson.getInt("allow"));
			}
			
			if (!roleJson.isNull("mijing")) {
				mininfo.setCishu(roleJson.getInt("mijing"));
			}
	   
	   } catch (JSONException e) {
			e.printStackTrace();
		}
	   
	   return mininfo;
   }
   
   
   
   //获得扫荡中出现的怪物
   public static ArrayList<String> parsesaodangguaiwu(String jsonStr) {
	   
	   // Returns the names in the res array in order. The early return and the fallback return
	   // give back the same list.
	   ArrayList<String> list= new ArrayList<String>();
	   
	   	try {
			JSONObject roleJson = new JSONObject(jsonStr);
			
			if (!roleJson.isNull("res")) {
				JSONArray ja=roleJson.getJSONArray("res");
				for(int i=0;i<ja.length();i++){
					String name=ja.getString(i);
					list.add(name);
				}
				return list;
			} 
	   
	   } catch (JSONException e) {
		e.printStackTrace();
	   }
	   return list;
   }


   //获得扫荡的结果
  public static SaoDangInfo parsesaodangResult(String jsonStr) {
	  
	    // Reads the reply into SaoDangInfo. If error is present, only the error is stored and
	    // every reward field is skipped. Otherwise monster_award_list, tili and map_award are
	    // read. exp, item and tili are kept as strings; fahun and gold are ints.
	    SaoDangInfo msaoDangInfo= new SaoDangInfo();
	    
	    ArrayList<SaoDangItem> list= new ArrayList<SaoDangItem>();
	    
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray ja=null;
			JSONObject jo=null;
			SaoDangItem mSaoDangItem=null;
			// The error branch and the reward branch exclude each other, so a reply carrying both
			// keys yields only the error.
			if (!roleJson.isNull("error")) {
				msaoDangInfo.setError(roleJson.getInt("error"));
			} else {
			
				if (!roleJson.isNull("monster_award_list")) {
					ja=roleJson.getJSONArray("monster_award_list");
					
					for(int i=0;i<ja.length();i++){
						mSaoDangItem=new SaoDangItem();
						jo=ja.getJSONObject(i);
						if (!jo.isNull("name")) {
							mSaoDangItem.setName(jo.getString("name"));
						}
						if (!jo.isNull("exp")) {
							mSaoDangItem.setExp(jo.getString("exp"));
						}
						if (!jo.isNull("item")) {
							mSaoDangItem.setItem(jo.getString("item"));
						}
						list.add(mSaoDangItem);
					}
					msaoDangInfo.setList(list);
				} 
				
				if (!roleJson.isNull("tili")) {
					msaoDangInfo.setTili(roleJson.getString("tili"));
				} 
				
				if (!roleJson.isNull("map_award")) {
					jo=roleJson.getJSONObject("map_award");
					if (!jo.isNull("fahun")) {
						msaoDangInfo.setFahun(jo.getInt("fahun"));
					}
					
					if (!jo.isNull("gold")) {
						msaoDangInfo.setGold(jo.getInt("gold"));
					}
					
					if (!jo.isNull("item")) {
						msaoDangInfo.setItem(jo.getString("item"));
					}
					
				} 
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msaoDangInfo;
	}
  
  /**
   * Reads the curr array into a list of Skilllist entries, each with description, icon, name, id,
   * level and number. The next object fills the next_ fields of SkillNoticeInfo directly rather
   * than becoming a list entry.
   */
  public static SkillNoticeInfo parsegongneng(String jsonStr) {
	  SkillNoticeInfo status=new SkillNoticeInfo();
	  ArrayList<Skilllist> list=new  ArrayList<Skilllist>();
		try {
			JSONObject roleJson = new JSONObject(jsonStr);
			JSONArray ja=null;
			JSONObject jo=null;
			Skilllist ml=null;
			if (!roleJson.isNull("curr")) {
				ja=roleJson.getJSONArray("curr");
				for(int i=0;i<ja.length();i++){
					 ml=new Skilllist();
					jo=ja.getJSONObject(i);
					if (!jo.isNull("description")) {
						ml.setCurr_desc(jo.getString("description"));
					} 
					
					if (!jo.isNull("icon")) {
						ml.setCurr_icon(jo.getString("icon"));
					} 
					
					if (!jo.isNull("name")) {
						ml.setCurr_name(jo.getString("name"));
					} 
					
					if (!jo.isNull("id")) {
						ml.setCurr_id(jo.getInt("id"));
					} 
					
					if (!jo.isNull("level")) {
						ml.setCurr_level(jo.getInt("level"));
					} 
					
					if (!jo.isNull("number")) {
						ml.setCurr_number(jo.getInt("number"));
					} 
					list.add(ml);
				}
				status.setList(list);
			} 
			
			// next is independent of curr: either one can be present without the other.
			if (!roleJson.isNull("next")) {
				jo=roleJson.getJSONObject("next");
				if (!jo.isNull("description")) {
					status.setNext_desc(jo.getString("description"));
				} 
				
				if (!jo.isNull("icon")) {
					status.setNext_icon(jo.getString("icon"));
				} 
				
				if (!jo.isNull("name")) {
					status.setNext_name(jo.getString("name"));
				} 
				
				if (!jo.isNull("id")) {
					status.setNext_id(jo.getInt("id"));
				} 
				
				if (!jo.isNull("level")) {
					status.setNext_level(jo.getInt("level"));
				} 
				
				if (!jo.isNull("number")) {
					status.setNext_number(jo.getInt("number"));
				} 
			} 
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}


    /**
     * Reads next_level and next_level_yuanbao. A single item object's body and title go onto the
     * VipInfo itself. Then comes a list of Viptequan entries, each with body, title, yuanbao and
     * id. The list is attached only when present.
     */
    public static VipInfo parseviptequan(String jsonStr) {

        VipInfo mvip = new VipInfo();
        ArrayList<Viptequan> list = new ArrayList<Viptequan>();

        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("next_level_yuanbao")) {
                mvip.setNext_level_yuanbao(roleJson
                        .getInt("next_level_yuanbao"));
            }
            if (!roleJson.isNull("next_level")) {
                mvip.setNext_level(roleJson.getInt("next_level"));
            }
            if (!roleJson.isNull("item")) {
                JSONObject jo = roleJson.getJSONObject("item");
                if (!jo.isNull("body")) {
                    mvip.setBody(jo.getString("body"));
                }
                if (!jo.isNull("title")) {
                    mvip.setTitle(jo.getString("title"));
                }
            }

            if (!roleJson.isNull("list")) {
                JSONArray ja = roleJson.getJSONArray("list");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject listjo = ja.getJSONObject(i);
                    Viptequan mViptequan = new Viptequan();
                    if (!listjo.isNull("body")) {
                        mViptequan.setBody(listjo.getString("body"));
                    }
                    if (!listjo.isNull("title")) {
                        mViptequan.setTitle(listjo.getString("title"));
                    }
                    if (!listjo.isNull("yuanbao")) {
                        mViptequan.setYuanbao(listjo.getInt("yuanbao"));
                    }
                    if (!listjo.isNull("id")) {
                        mViptequan.setId(listjo.getInt("id"));
                    }

                    list.add(mViptequan);

                }
                mvip.setList(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mvip;
    }

    /**
     * Returns the error text when present and an empty string when absent. null is returned only
     * when the reply cannot be parsed, so callers can tell a parse failure (null) from a reply
     * without an error (empty).
     */
    public static String parsehuodonglingqu(String jsonStr) {
        String status = null;
        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("error")) {
                status = roleJson.getString("error");
            } else {
                status = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns res, 0 when absent or when the reply cannot be parsed.
     */
    public static int parsebailianfuhuo(String jsonStr) {

        int map = 0;
        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("res")) {
                map = roleJson.getInt("res");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Returns error, 0 when absent. A reply without error therefore reads the same as error 0.
     */
    public static int parsebailianchongzhi(String jsonStr) {

        int map = 0;
        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("error")) {
                map = roleJson.getInt("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reads use, the full skill list from "list", and the ordered entries from "order", all as
     * JueZhaoItemInfo. For order entries the grid value is stored through setTarget, so in that
     * list the target field holds the grid slot.
     */
    public static FaBaoSkill parsefabaoskill(String jsonStr) {
        FaBaoSkill fabaoinfo = new FaBaoSkill();
        ArrayList<JueZhaoItemInfo> list = new ArrayList<JueZhaoItemInfo>();
        ArrayList<JueZhaoItemInfo> list2 = new ArrayList<JueZhaoItemInfo>();
        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("use")) {
                fabaoinfo.setUse(roleJson.getInt("use"));
            }
            if (!roleJson.isNull("list")) {
                JSONArray ja = roleJson.getJSONArray("list");

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    JueZhaoItemInfo itemInfo = new JueZhaoItemInfo();
                    if (!jo.isNull("target")) {
                        itemInfo.setTarget(jo.getInt("target"));
                    }
                    if (!jo.isNull("area")) {
                        itemInfo.setArea(jo.getInt("area"));
                    }
                    if (!jo.isNull("name")) {
                        itemInfo.setName(jo.getString("name"));
                    }
                    if (!jo.isNull("note")) {
                        itemInfo.setNote(jo.getString("note"));
                    }
                    if (!jo.isNull("active")) {
                        itemInfo.setActive(jo.getInt("active"));
                    }
                    if (!jo.isNull("id")) {
                        itemInfo.setId(jo.getInt("id"));
                    }
                    if (!jo.isNull("icon")) {
                        itemInfo.setIcon(jo.getString("icon"));
                    }
                    list.add(itemInfo);
                }
                fabaoinfo.setList(list);
            }
            // order entries carry only grid, name, id and icon. target, area, note and active stay
            // at their defaults there.
            if (!roleJson.isNull("order")) {
                JSONArray ja = roleJson.getJSONArray("order");

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    JueZhaoItemInfo itemInfo = new JueZhaoItemInfo();
                    if (!jo.isNull("grid")) {
                        itemInfo.setTarget(jo.getInt("grid"));
                    }

                    if (!jo.isNull("name")) {
                        itemInfo.setName(jo.getString("name"));
                    }

                    if (!jo.isNull("id")) {
                        itemInfo.setId(jo.getInt("id"));
                    }

                    if (!jo.isNull("icon")) {
                        itemInfo.setIcon(jo.getString("icon"));
                    }

                    list2.add(itemInfo);
                }
                fabaoinfo.setOrder(list2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fabaoinfo;
    }

    /**
     * Applies a role update directly to the shared main role from
     * SocketData.getInstance().getMainRole(), with one setter per key present. No new object is
     * built. It returns 1 whenever it returns, including for an unparsable reply, so the return
     * value carries no success information. Keys applied before a bad value stay applied.
     */
    public static int updataResult(String jsonStr) {
        try {
            // Every setter below writes into the same shared object, so other code reading the
            // main role sees each change as soon as its line runs.
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("trump")) {
                SocketData.getInstance().getMainRole()
                        .setTrump(roleJson.getInt("trump"));
            }
            if (!roleJson.isNull("liquan")) {
                SocketData.getInstance().getMainRole()
                        .setLiquanNum(roleJson.getInt("liquan"));
            }
            if (!roleJson.isNull("shengwang")) {
                SocketData.getInstance().getMainRole()
                        .setShengwang(roleJson.getInt("shengwang"));
            }
            if (!roleJson.isNull("gold")) {
                SocketData.getInstance().getMainRole()
                        .setGold(roleJson.getLong("gold"));
            }
            if (!roleJson.isNull("gang_id")) {
                SocketData.getInstance().getMainRole()
                        .setGangs(roleJson.getInt("gang_id"));
            }
            if (!roleJson.isNull("level")) {
                SocketData.getInstance().getMainRole()
                        .setLevel(roleJson.getInt("level"));
            }
            if (!roleJson.isNull("vip_level")) {
                SocketData.getInstance().getMainRole()
                        .setVip_level(roleJson.getInt("vip_level"));
            }
            if (!roleJson.isNull("career")) {
                SocketData.getInstance().getMainRole()
                        .setCareer(roleJson.getInt("career"));
            }
            if (!roleJson.isNull("yuanbao")) {
                SocketData.getInstance().getMainRole()
                        .setYuanbao(roleJson.getInt("yuanbao"));
            }
            if (!roleJson.isNull("sex")) {
                SocketData.getInstance().getMainRole()
                        .setSex(roleJson.getInt("sex"));
            }
            if (!roleJson.isNull("tili")) {
                SocketData.getInstance().getMainRole()
                        .setTili(roleJson.getInt("tili"));
            }
            if (!roleJson.isNull("max_tili")) {
                SocketData.getInstance().getMainRole()
                        .setMax_tili(roleJson.getInt("max_tili"));
            }
            if (!roleJson.isNull("juezhao")) {
                SocketData.getInstance().getMainRole()
                        .setJuezhao(roleJson.getString("juezhao"));
            }
            if (!roleJson.isNull("vip_level")) {
                SocketData.getInstance().getMainRole()
                        .setVip_level(roleJson.getInt("vip_level"));
            }

            if (!roleJson.isNull("x")) {
                SocketData.getInstance().getMainRole()
                        .setX(roleJson.getInt("x"));
            }
            if (!roleJson.isNull("y")) {
                SocketData.getInstance().getMainRole()
                        .setY(roleJson.getInt("y"));
            }
            if (!roleJson.isNull("width")) {
                SocketData.getInstance().getMainRole()
                        .setWidth(roleJson.getInt("width"));
            }
            if (!roleJson.isNull("height")) {
                SocketData.getInstance().getMainRole()
                        .setHeight(roleJson.getInt("height"));
            }

            if (!roleJson.isNull("nickname")) {
                SocketData.getInstance().getMainRole()
                        .setNickname(roleJson.getString("nickname"));
            }
            if (!roleJson.isNull("id")) {
                SocketData.getInstance().getMainRole()
                        .setId(roleJson.getLong("id"));
            }
            if (!roleJson.isNull("img")) {
                SocketData.getInstance().getMainRole()
                        .setImg(roleJson.getString("img"));
            }
            if (!roleJson.isNull("bag_max")) {
                SocketData.getInstance().getMainRole()
                        .setBag_max(roleJson.getInt("bag_max"));
            }

            if (!roleJson.isNull("map_img")) {
                SocketData.getInstance().getMainRole()
                        .setMag_img(roleJson.getString("map_img"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Parses a map change reply into SwitchCityInfo: the main role, the NPCs, the other players
     * and the task city. The result is created before parsing, so it is not null even for
     * unparsable text. Unlike parseInitGameInfo, this method attaches the CityInfo even when its
     * id or name is empty.
     */
    public static SwitchCityInfo parseSwitchCityInfo(String jsonStr) {
        SwitchCityInfo mapInfo = null;
        try {
            mapInfo = new SwitchCityInfo();
            JSONObject resJson = new JSONObject(jsonStr);
            if (!resJson.isNull("role")) {
                RoleInfo roleInfo = new RoleInfo();
                JSONObject roleJson = resJson.getJSONObject("role");
                if (!roleJson.isNull("rank")) {
                    roleInfo.setRank(roleJson.getInt("rank"));
                }
                if (!roleJson.isNull("code")) {
                    roleInfo.setCode(roleJson.getInt("code"));
                }
                if (!roleJson.isNull("map")) {
                    roleInfo.setMap(roleJson.getInt("map"));
                }
                if (!roleJson.isNull("shengwang")) {
                    roleInfo.setShengwang(roleJson.getInt("shengwang"));
                }
                if (!roleJson.isNull("gold")) {
                    roleInfo.setGold(roleJson.getLong("gold"));
                }
                if (!roleJson.isNull("level")) {
                    roleInfo.setLevel(roleJson.getInt("level"));
                }
                if (!roleJson.isNull("career")) {
                    roleInfo.setCareer(roleJson.getInt("career"));
                }
                if (!roleJson.isNull("yuanbao")) {
                    roleInfo.setYuanbao(roleJson.getInt("yuanbao"));
                }
                if (!roleJson.isNull("sex")) {
                    roleInfo.setSex(roleJson.getInt("sex"));
                }
                if (!roleJson.isNull("tili")) {
                    roleInfo.setTili(roleJson.getInt("tili"));
                }
                if (!roleJson.isNull("experience")) {
                    roleInfo.setExperience(roleJson.getInt("experience"));
                }
                if (!roleJson.isNull("max_tili")) {
                    roleInfo.setMax_tili(roleJson.getInt("max_tili"));
                }
                if (!roleJson.isNull("juezhao")) {
                    roleInfo.setJuezhao(roleJson.getString("juezhao"));
                }
                if (!roleJson.isNull("vip_level")) {
                    roleInfo.setVip_level(roleJson.getInt("vip_level"));
                }

                if (!roleJson.isNull("x")) {
                    roleInfo.setX(roleJson.getInt("x"));
                }
                if (!roleJson.isNull("y")) {
                    roleInfo.setY(roleJson.getInt("y"));
                }
                if (!roleJson.isNull("width")) {
                    roleInfo.setWidth(roleJson.getInt("width"));
                }
                if (!roleJson.isNull("height")) {
                    roleInfo.setHeight(roleJson.getInt("height"));
                }

                if (!roleJson.isNull("nickname")) {
                    roleInfo.setNickname(roleJson.getString("nickname"));
                }
                if (!roleJson.isNull("id")) {
                    roleInfo.setId(roleJson.getLong("id"));
                }
                if (!roleJson.isNull("img")) {
                    roleInfo.setImg(roleJson.getString("img"));
                }
                if (!roleJson.isNull("bag_max")) {
                    roleInfo.setBag_max(roleJson.getInt("bag_max"));
                }
                // These four keys sit beside role at the top level but are stored on the role.
                // They are therefore applied only when a role object exists.
                if (!resJson.isNull("city_id")) {
                    roleInfo.setCity_id(resJson.getInt("city_id"));
                }
                if (!resJson.isNull("img")) {
                    roleInfo.setMag_img(resJson.getString("img"));
                }
                if (!resJson.isNull("next_npc")) {
                    roleInfo.setNpcID(resJson.getInt("next_npc"));
                }
                if (!resJson.isNull("task_npc")) {
                    // task_npc arrives as a string and is converted with Integer.valueOf.
                    // Non-numeric text throws NumberFormatException, which the JSONException
                    // handler below does not catch.
                    roleInfo.setTaskNpcID(Integer.valueOf(resJson
                                                          .getString("task_npc")));
                }
                mapInfo.setMainRole(roleInfo);
            }

            if (!resJson.isNull("npc")) {

                SparseArray<NPCInfo> npcInfos = new SparseArray<>();
                JSONArray npcJsonArray = resJson.getJSONArray("npc");
                for (int i = 0; i < npcJsonArray.length(); i++) {
                    NPCInfo npcInfo = new NPCInfo();
                    JSONObject npcJson = npcJsonArray.getJSONObject(i);
                    if (!npcJson.isNull("id")) {
                        npcInfo.setId(npcJson.getInt("id"));
                    }
                    if (!npcJson.isNull("name")) {
                        npcInfo.setName(npcJson.getString("name"));
                    }
                    if (!npcJson.isNull("img")) {
                        npcInfo.setImg(npcJson.getString("img"));
                    }
                    if (!npcJson.isNull("x")) {
                        npcInfo.setX(npcJson.getInt("x"));
                    }
                    if (!npcJson.isNull("y")) {
                        npcInfo.setY(npcJson.getInt("y"));
                    }
                    if (!npcJson.isNull("width")) {
                        npcInfo.setWidth(npcJson.getInt("width"));
                    }
                    if (!npcJson.isNull("height")) {
                        npcInfo.setHeight(npcJson.getInt("height"));
                    }
                    if (!npcJson.isNull("map")) {
                        npcInfo.setMap(npcJson.getInt("map"));
                    }
                    if (!npcJson.isNull("description")) {
                        npcInfo.setDescription(npcJson.getString("description"));
                    }
                    if (!npcJson.isNull("button_text")) {
                        npcInfo.setBtn_name(npcJson.getString("button_text"));
                    }
                    if (!npcJson.isNull("status")) {
                        npcInfo.setStatus(npcJson.getInt("status"));
                    } else {
                        // Same -1 marker for a missing status as in parseInitGameInfo.
                        npcInfo.setStatus(-1);
                    }
                    if (!npcJson.isNull("type")) {
                        npcInfo.setType(npcJson.getInt("type"));
                    }
                    npcInfos.put(npcInfo.getId(), npcInfo);
                }
                mapInfo.setNpcInfos(npcInfos);
            }
            // Other players keep position, size, identity and look fields. They are keyed by their
            // long id.
            if (!resJson.isNull("player")) {
                XSparseArray<RoleInfo> otherRoles = new XSparseArray<>();
                JSONArray otherRoleJson = resJson.getJSONArray("player");
                for (int i = 0; i < otherRoleJson.length(); i++) {
                    RoleInfo role = new RoleInfo();
                    JSONObject roleJson = otherRoleJson.getJSONObject(i);
                    if (!roleJson.isNull("trump")) {
                        role.setTrump(roleJson.getInt("trump"));
                    }
                    if (!roleJson.isNull("rank")) {
                        role.setRank(roleJson.getInt("rank"));
                    }
                    if (!roleJson.isNull("code")) {
                        role.setCode(roleJson.getInt("code"));
                    }
                    if (!roleJson.isNull("x")) {
                        role.setX(roleJson.getInt("x"));
                    }
                    if (!roleJson.isNull("y")) {
                        role.setY(roleJson.getInt("y"));
                    }
                    if (!roleJson.isNull("width")) {
                        role.setWidth(roleJson.getInt("width"));
                    }
                    if (!roleJson.isNull("height")) {
                        role.setHeight(roleJson.getInt("height"));
                    }
                    if (!roleJson.isNull("nickname")) {
                        role.setNickname(roleJson.getString("nickname"));
                    }
                    if (!roleJson.isNull("career")) {
                        role.setCareer(roleJson.getInt("career"));
                    }
                    if (!roleJson.isNull("sex")) {
                        role.setSex(roleJson.getInt("sex"));
                    }
                    if (!roleJson.isNull("id")) {
                        role.setId(roleJson.getLong("id"));
                    }
                    if (!roleJson.isNull("img")) {
                        role.setImg(roleJson.getString("img"));
                    }

                    if (!roleJson.isNull("vip_level")) {
                        role.setVip_level(roleJson.getInt("vip_level"));
                    }
                    otherRoles.put(role.getId(), role);
                }
                mapInfo.setOtherRoles(otherRoles);
            }

            // The CityInfo is built and attached without the emptiness check used in
            // parseInitGameInfo.
            CityInfo cityInfo = new CityInfo();
            if (!resJson.isNull("task_name")) {
                cityInfo.setCityName(resJson.getString("task_name"));
            }
            if (!resJson.isNull("task_city")) {
                cityInfo.setCityID(resJson.getString("task_city"));
            }

            Log.i("city",
                  "cityInfo:" + cityInfo.getCityID() + ","
                  + cityInfo.getCityName());

            mapInfo.setCityInfo(cityInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapInfo;
    }

    /**
     * Returns the players of the res array keyed by long id, or null when res is missing or the
     * text cannot be parsed. An entry that fails part-way stops the loop; players stored before it
     * are returned.
     */
    public static XSparseArray<RoleInfo> parseInitOtherPlayerInfos(
            String jsonStr) {
        XSparseArray<RoleInfo> otherRoles = null;
        try {
            JSONObject resJson = new JSONObject(jsonStr);
            if (!resJson.isNull("res")) {
                otherRoles = new XSparseArray<>();
                JSONArray otherRoleJson = resJson.getJSONArray("res");
                for (int i = 0; i < otherRoleJson.length(); i++) {
                    RoleInfo role = new RoleInfo();
                    JSONObject roleJson = otherRoleJson.getJSONObject(i);
                    if (!roleJson.isNull("rank")) {
                        role.setRank(roleJson.getInt("rank"));
                    }
                    if (!roleJson.isNull("code")) {
                        role.setCode(roleJson.getInt("code"));
                    }
                    if (!roleJson.isNull("x")) {
                        role.setX(roleJson.getInt("x"));
                    }
                    if (!roleJson.isNull("y")) {
                        role.setY(roleJson.getInt("y"));
                    }
                    if (!roleJson.isNull("width")) {
                        role.setWidth(roleJson.getInt("width"));
                    }
                    if (!roleJson.isNull("height")) {
                        role.setHeight(roleJson.getInt("height"));
                    }
                    if (!roleJson.isNull("nickname")) {
                        role.setNickname(roleJson.getString("nickname"));
                    }
                    if (!roleJson.isNull("career")) {
                        role.setCareer(roleJson.getInt("career"));
                    }
                    if (!roleJson.isNull("sex")) {
                        role.setSex(roleJson.getInt("sex"));
                    }
                    if (!roleJson.isNull("id")) {
                        role.setId(roleJson.getLong("id"));
                    }
                    if (!roleJson.isNull("img")) {
                        role.setImg(roleJson.getString("img"));
                    }
                    if (!roleJson.isNull("vip_level")) {
                        role.setVip_level(roleJson.getInt("vip_level"));
                    }
                    if (!roleJson.isNull("trump")) {
                        role.setTrump(roleJson.getInt("trump"));
                    }

                    otherRoles.put(role.getId(), role);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return otherRoles;
    }

    /**
     * Returns null unless a role object is present. Position and size (x, y, width, height) are
     * read from the top level, while identity, level, tili, gold, yuanbao, career and map come
     * from the nested role object.
     */
    public static RoleInfo parseNewPalyerInfo(String jsonStr) {
        RoleInfo role = null;
        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("role")) {
                role = new RoleInfo();

                if (!roleJson.isNull("x")) {
                    role.setX(roleJson.getInt("x"));
                }
                if (!roleJson.isNull("y")) {
                    role.setY(roleJson.getInt("y"));
                }
                if (!roleJson.isNull("width")) {
                    role.setWidth(roleJson.getInt("width"));
                }
                if (!roleJson.isNull("height")) {
                    role.setHeight(roleJson.getInt("height"));
                }

                // Fetched after the position reads, so position survives a role object that later
                // fails, but the returned role then lacks its identity.
                JSONObject roleJson2 = roleJson.getJSONObject("role");
                if (!roleJson2.isNull("trump")) {
                    role.setTrump(roleJson2.getInt("trump"));
                }
                if (!roleJson2.isNull("rank")) {
                    role.setRank(roleJson2.getInt("rank"));
                }
                if (!roleJson2.isNull("code")) {
                    role.setCode(roleJson2.getInt("code"));
                }
                if (!roleJson2.isNull("id")) {
                    role.setId(roleJson2.getLong("id"));
                }
                if (!roleJson2.isNull("img")) {
                    role.setImg(roleJson2.getString("img"));
                }
                if (!roleJson2.isNull("nickname")) {
                    role.setNickname(roleJson2.getString("nickname"));
                }
                if (!roleJson2.isNull("sex")) {
                    role.setSex(roleJson2.getInt("sex"));
                }
                if (!roleJson2.isNull("level")) {
                    role.setLevel(roleJson2.getInt("level"));
                }
                if (!roleJson2.isNull("vip_level")) {
                    role.setVip_level(roleJson2.getInt("vip_level"));
                }
                if (!roleJson2.isNull("tili")) {
                    role.setTili(roleJson2.getInt("tili"));
                }
                if (!roleJson2.isNull("gold")) {
                    role.setGold(roleJson2.getLong("gold"));
                }
                if (!roleJson2.isNull("yuanbao")) {
                    role.setYuanbao(roleJson2.getInt("yuanbao"));
                }
                if (!roleJson2.isNull("career")) {
                    role.setCareer(roleJson2.getInt("career"));
                }
                if (!roleJson2.isNull("map")) {
                    role.setMap(roleJson2.getInt("map"));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return role;
    }

    /**
     * Reads a move record. role_id is required: without it the result is null. x and y are stored
     * as the start point and xx and yy as the stop point; sid and code are copied as they are.
     */
    public static MoveInfo parseRoleMove(String jsonStr) {
        MoveInfo moveInfo = null;
        try {
            JSONObject moveJson = new JSONObject(jsonStr);
            if (!moveJson.isNull("role_id")) {
                moveInfo = new MoveInfo();
                moveInfo.setId(moveJson.getLong("role_id"));
                if (!moveJson.isNull("xx")) {
                    moveInfo.setStopX(moveJson.getInt("xx"));
                }
                if (!moveJson.isNull("yy")) {
                    moveInfo.setStopY(moveJson.getInt("yy"));
                }
                if (!moveJson.isNull("x")) {
                    moveInfo.setStartX(moveJson.getInt("x"));
                }
                if (!moveJson.isNull("y")) {
                    moveInfo.setStartY(moveJson.getInt("y"));
                }
                if (!moveJson.isNull("sid")) {
                    moveInfo.setSid(moveJson.getInt("sid"));
                }
                if (!moveJson.isNull("code")) {
                    moveInfo.setCode(moveJson.getInt("code"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return moveInfo;
    }

	
	/**
	 * Reads the info object into ZhuangbeiInfo, including the ex_ values, uuid and quality.
	 * Returns null when info is missing, when the text cannot be parsed, or when the parsed item
	 * has no name. The final check turns a nameless result into null, so callers only need to test
	 * for null.
	 */
	public static ZhuangbeiInfo parseZBlkinfo(String res){
		ZhuangbeiInfo zbInfo = null;
		JSONObject jobj;
		try {
			jobj = new JSONObject(res);
			if(!jobj.isNull("info")){
				jobj = jobj.getJSONObject("info");
				zbInfo = new ZhuangbeiInfo();
			if(!jobj.isNull("sub_name")) 				zbInfo.setSub_name(jobj.getString("sub_name"));
			if(!jobj.isNull("hp")) 							zbInfo.setShengming(jobj.getInt("hp"));
			if(!jobj.isNull("name")) 						zbInfo.setName(jobj.getString("name"));
			if(!jobj.isNull("cate")) 						zbInfo.setCate(jobj.getInt("cate"));
			if(!jobj.isNull("icon")) 						zbInfo.setIcon(jobj.getString("icon"));
			if(!jobj.isNull("quality"))	 				zbInfo.setQuality(jobj.getInt("quality"));
			if(!jobj.isNull("uuid")) 						zbInfo.setUuid(jobj.getInt("uuid"));
			if(!jobj.isNull("ex_juejigongjili")) 	zbInfo.setEx_juejigongjili(jobj.getInt("ex_juejigongjili"));
			if(!jobj.isNull("ex_juejifangyuli")) 	zbInfo.setEx_juejifangyuli(jobj.getInt("ex_juejifangyuli"));
			if(!jobj.isNull("ex_shentigongjili"))	zbInfo.setEx_shentigongjili(jobj.getInt("ex_shentigongjili"));
			if(!jobj.isNull("ex_shentifangyuli"))	zbInfo.setEx_shentifangyuli(jobj.getInt("ex_shentifangyuli"));	
			if(!jobj.isNull("ex_shenlingfangyuli"))	zbInfo.setEx_shenlingfangyuli(jobj.getInt("ex_shenlingfangyuli"));
			if(!jobj.isNull("ex_shenlinggongjili"))	zbInfo.setEx_shenlinggongjili(jobj.getInt("ex_shenlinggongjili"));
			if(!jobj.isNull("ex_hp")) 						zbInfo.setEx_hp(jobj.getInt("ex_hp"));
			if(!jobj.isNull("ex_baojilv")) 				zbInfo.setEx_baojilv(jobj.getInt("ex_baojilv"));
			if(!jobj.isNull("ex_mingzhonglv"))		zbInfo.setEx_mingzhonglv(jobj.getInt("ex_mingzhonglv"));
			if(!jobj.isNull("ex_shanbilv")) 			zbInfo.setEx_shanbilv(jobj.getInt("ex_shanbilv"));
			if(!jobj.isNull("ex_gedanglv")) 			zbInfo.setEx_gedanglv(jobj.getInt("ex_gedanglv"));
			if(!jobj.isNull("ex_bishalv")) 				zbInfo.setEx_bishalv(jobj.getInt("ex_bishalv"));
			if(!jobj.isNull("shenlinggongjili")) 	zbInfo.setXianfagongji(jobj.getInt("shenlinggongjili"));
			if(!jobj.isNull("shenlingfangyuli")) 	zbInfo.setXianfafangyu(jobj.getInt("shenlingfangyuli"));
			
			if(!jobj.isNull("juejifangyuli"))			zbInfo.setJuejifangyu(jobj.getInt("juejifangyuli"));
			if(!jobj.isNull("juejigongjili")) 		zbInfo.setJuejigongjili(jobj.getInt("juejigongjili"));
			if(!jobj.isNull("shentigongjili")) 		zbInfo.setPutonggongjili(jobj.getInt("shentigongjili"));
			if(!jobj.isNull("shentifangyuli")) 		zbInfo.setPutongfangyu(jobj.getInt("shentifangyuli"));
			
			if(!jobj.isNull("refine_price")) 		zbInfo.setRefine_price(jobj.getInt("refine_price"));
			if(!jobj.isNull("price")) 					zbInfo.setPrice(jobj.getInt("price"));
			if(!jobj.isNull("career")) 					zbInfo.setCareer(jobj.getInt("career"));
			if(!jobj.isNull("level")) 					zbInfo.setLevel(jobj.getInt("level"));	
		}
				
		} catch (JSONException e) {
			e.printStackTrace();	
		}	
		// A failure after info was found but before name was read also ends up null here, because
		// name stays unset.
		if(zbInfo==null || zbInfo.getName()==null){
			zbInfo=null;
		}
		return zbInfo;
	}
	
	
	

	/**获取背包物品
	 * @param res
	 * @return 
	 * 		四种背包物品类型：
	 * 		装备：ZhuangbeiInfo
	 * 		消耗品：DanyaoInfo
	 * 		材料：CailiaoInfo
	 * 		道具卷轴：BagGoodsDaojvInfo
	 */
	public static SparseArray<GoodsInfo> parseBagGoodsInfo(String res) {
		// Builds the bag from the res array, keyed by each item's number. cate is mandatory and
		// picks the subclass. The shared fields are set on the base type, then the subclass fields
		// through casts. Returns null when res is missing. SparseArray.put replaces an existing
		// key, so two items with the same number keep only the later one.
		SparseArray<GoodsInfo> bag = null;
		JSONObject jobj;
		try {
			jobj = new JSONObject(res);
			if (!jobj.isNull("res")) {
				bag =  new SparseArray<GoodsInfo>();
				GoodsInfo bagInfo = null;
				JSONArray array = jobj.getJSONArray("res");
				for (int i = 0; i < array.length(); i++) {
					jobj = array.getJSONObject(i);
					// cate is read without a guard. An item with no cate throws and ends parsing,
					// returning the items stored before it.
					int cate = jobj.getInt("cate");
					bagInfo=null;
					if (1 == cate) {
						bagInfo = new ZhuangbeiInfo();
					} else if (6 == cate) {
						bagInfo = new DanyaoInfo();
					}else if (8 == cate) {
						bagInfo = new CailiaoInfo();
					}else if (9 == cate) {
						bagInfo = new BagGoodsDaojvInfo();
					}
					// unknown category: stop and return what has been parsed so far
					if(bagInfo==null){
						return bag;
					}
					// The cate value is written onto the object, so callers can branch on getCate
					// instead of instanceof.
					bagInfo.setCate(cate);
					if (!jobj.isNull("id")) bagInfo.setId(jobj.getInt("id"));
					
					if (!jobj.isNull("sub_cate")) bagInfo.setSub_cate(jobj.getInt("sub_cate"));
					
					if (!jobj.isNull("name")) bagInfo.setName(jobj.getString("name"));
					
					if (!jobj.isNull("allow_overlay")) bagInfo.setAllow_overlay(jobj.getInt("allow_overlay"));
					
					if (!jobj.isNull("overlay_count")) bagInfo.setOverlayCount(jobj.getInt("overlay_count"));
					
					if (!jobj.isNull("number")) bagInfo.setNumber(jobj.getInt("number"));
					
					if (!jobj.isNull("icon")) bagInfo.setIcon(jobj.getString("icon"));
					
				
					
					// The second cate check repeats the first so each subclass can receive its own
					// fields. Every branch ends by storing the item under its number.
					if (1 == cate) {
						if (!jobj.isNull("sub_name")) ((ZhuangbeiInfo)bagInfo).setSub_name(jobj.getString("sub_name"));
						if (!jobj.isNull("hp")) ((ZhuangbeiInfo)bagInfo).setShengming(jobj.getInt("hp"));
						if (!jobj.isNull("quality")) ((ZhuangbeiInfo)bagInfo).setQuality(jobj.getInt("quality"));
						if (!jobj.isNull("uuid")) ((ZhuangbeiInfo)bagInfo).setUuid(jobj.getInt("uuid"));
						if (!jobj.isNull("ex_juejigongjili")) ((ZhuangbeiInfo)bagInfo).setEx_juejigongjili(jobj.getInt("ex_juejigongjili"));
						if (!jobj.isNull("ex_juejifangyuli")) ((ZhuangbeiInfo)bagInfo).setEx_juejifangyuli(jobj.getInt("ex_juejifangyuli"));
						if (!jobj.isNull("ex_shentigongjili")) ((ZhuangbeiInfo)bagInfo).setEx_shentigongjili(jobj.getInt("ex_shentigongjili"));
						if (!jobj.isNull("ex_shentifangyuli")) ((ZhuangbeiInfo)bagInfo).setEx_shentifangyuli(jobj.getInt("ex_shentifangyuli"));	
						if (!jobj.isNull("ex_shenlingfangyuli")) ((ZhuangbeiInfo)bagInfo).setEx_shenlingfangyuli(jobj.getInt("ex_shenlingfangyuli"));
						if (!jobj.isNull("ex_shenlinggongjili")) ((ZhuangbeiInfo)bagInfo).setEx_shenlinggongjili(jobj.getInt("ex_shenlinggongjili"));
						if (!jobj.isNull("ex_hp")) ((ZhuangbeiInfo)bagInfo).setEx_hp(jobj.getInt("ex_hp"));
						if (!jobj.isNull("ex_baojilv")) ((ZhuangbeiInfo)bagInfo).setEx_baojilv(jobj.getInt("ex_baojilv"));
						if (!jobj.isNull("ex_mingzhonglv")) ((ZhuangbeiInfo)bagInfo).setEx_mingzhonglv(jobj.getInt("ex_mingzhonglv"));
						if (!jobj.isNull("ex_shanbilv")) ((ZhuangbeiInfo)bagInfo).setEx_shanbilv(jobj.getInt("ex_shanbilv"));
						if (!jobj.isNull("ex_gedanglv")) ((ZhuangbeiInfo)bagInfo).setEx_gedanglv(jobj.getInt("ex_gedanglv"));
						if (!jobj.isNull("ex_bishalv")) ((ZhuangbeiInfo)bagInfo).setEx_bishalv(jobj.getInt("ex_bishalv"));
						if (!jobj.isNull("shenlinggongjili")) ((ZhuangbeiInfo)bagInfo).setXianfagongji(jobj.getInt("shenlinggongjili"));
						if (!jobj.isNull("shenlingfangyuli")) ((ZhuangbeiInfo)bagInfo).setXianfafangyu(jobj.getInt("shenlingfangyuli"));
						if (!jobj.isNull("juejifangyuli")) ((ZhuangbeiInfo)bagInfo).setJuejifangyu(jobj.getInt("juejifangyuli"));
						if (!jobj.isNull("juejigongjili")) ((ZhuangbeiInfo)bagInfo).setJuejigongjili(jobj.getInt("juejigongjili"));
						if (!jobj.isNull("shentigongjili")) ((ZhuangbeiInfo)bagInfo).setPutonggongjili(jobj.getInt("shentigongjili"));
						if (!jobj.isNull("shentifangyuli")) ((ZhuangbeiInfo)bagInfo).setPutongfangyu(jobj.getInt("shentifangyuli"));
						if (!jobj.isNull("refine_price")) ((ZhuangbeiInfo)bagInfo).setRefine_price(jobj.getInt("refine_price"));
						if (!jobj.isNull("price")) ((ZhuangbeiInfo)bagInfo).setPrice(jobj.getInt("price"));
						if (!jobj.isNull("career")) ((ZhuangbeiInfo)bagInfo).setCareer(jobj.getInt("career"));
						if (!jobj.isNull("level")) ((ZhuangbeiInfo)bagInfo).setLevel(jobj.getInt("level"));	
						bag.put(bagInfo.getNumber(), bagInfo);
					} else if (6 == cate) {
						if (!jobj.isNull("note")) ((DanyaoInfo)bagInfo).setNote(jobj.getString("note"));
						// For consumables, refine_level is stored through setLevel, and shenti,
						// fashu and jueji through their Add setters.
						if (!jobj.isNull("refine_level"))((DanyaoInfo)bagInfo).setLevel(jobj.getInt("refine_level"));
						if (!jobj.isNull("shenti")) ((DanyaoInfo)bagInfo).setShentiAdd(jobj.getInt("shenti"));
						if (!jobj.isNull("fashu")) ((DanyaoInfo)bagInfo).setFashuAdd(jobj.getInt("fashu"));
						if (!jobj.isNull("jueji")) ((DanyaoInfo)bagInfo).setJuejiAdd(jobj.getInt("jueji"));
						bag.put(bagInfo.getNumber(), bagInfo);
						
					} else if (8 == cate) {
						if (!jobj.isNull("note")) ((CailiaoInfo)bagInfo).setNote(jobj.getString("note"));
						if (!jobj.isNull("map_id")) ((CailiaoInfo)bagInfo).setMap_id(jobj.getInt("map_id"));
						bag.put(bagInfo.getNumber(), bagInfo);
					}else if (9 == cate) {
						if (!jobj.isNull("note")) ((BagGoodsDaojvInfo)bagInfo).setNote(jobj.getString("note"));	
						bag.put(bagInfo.getNumber(), bagInfo);
					}
				}
				
			}
		} 
		
		catch (JSONException e) {
			e.printStackTrace();
		}
		return bag;
	}
	/**
	 * 背包解锁
	 * @param res
	 * @return
	 */
	public static String parseBagUnlock(String res){
		// Returns the error text, empty when absent or when the reply cannot be parsed.
		JSONObject jobj;
		String error="";
		try {
			jobj = new JSONObject(res);
			if (!jobj.isNull("error")) 
				error=jobj.getString("error");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error;
	}
	/**
	 * Returns res, 0 when absent or when the reply cannot be parsed.
	 */
	public static int parsezhenfamoveresult(String res){
		JSONObject jobj;
		int result=0;
		try {
			jobj = new JSONObject(res);
			if (!jobj.isNull("res")) {
				result=jobj.getInt("res");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 解析任务列表
	 * @param res
	 */
	public static TaskListInfo parseTaskList(String res){
		// Builds the task list from the mandatory "list" array. Most task keys, and the three
		// dialogue arrays accept_txt, accepted_txt and finish_txt, are read without guards, so any
		// task missing one of them throws. setTaskInfos runs after the loop, so the result is then
		// a TaskListInfo with no task list. Each dialogue entry pairs a my line with an npc line.
		TaskListInfo taskListInfo = new TaskListInfo();
		ArrayList<TaskInfo> taskinfos = new ArrayList<TaskInfo>();
		JSONObject allTaskJson = null;
		TaskInfo taskInfo = null ;
		
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(res);
			JSONArray jsonList = jsonObj.getJSONArray("list");
			int all = jsonList.length();
			for(int index=0;index<all;index++)
			{
				taskInfo = new TaskInfo();
				allTaskJson = jsonList.getJSONObject(index);
				taskInfo.setContent(allTaskJson.getString("content"));
				taskInfo.setId(allTaskJson.getString("id"));
				taskInfo.setTo_npc_id(allTaskJson.getString("to_npc_id"));
				taskInfo.setStatus(allTaskJson.getInt("status"));
				taskInfo.setNpc_id(allTaskJson.getString("npc_id"));
				taskInfo.setCate(allTaskJson.getString("cate"));
				taskInfo.setCate(allTaskJson.getString("cate"));
				// city_id is stored as the task's map id through setMapID.
				taskInfo.setMapID(allTaskJson.getInt("city_id"));
				taskInfo.setKind(allTaskJson.getInt("kind"));
				taskInfo.setName(allTaskJson.getString("name"));
				
				
				ArrayList<Task_Accept_txt> accept_txts = new ArrayList<Task_Accept_txt>(); 
				
				ArrayList<Task_Accepted_txt> accepted_txts = new ArrayList<Task_Accepted_txt>();
				
				ArrayList<Task_Finish_txt> finish_txts = new ArrayList<Task_Finish_txt>();
				
				
				// The three dialogue arrays are parsed one after another with the same element
				// shape. Only the target type differs.
				JSONArray acceptTxtArray = allTaskJson.getJSONArray("accept_txt");
				for(int j=0,len1=acceptTxtArray.length();j<len1;++j)
				{
					Task_Accept_txt accept_txt = new Task_Accept_txt();
					JSONObject accept_json = (JSONObject)acceptTxtArray.getJSONObject(j);
					accept_txt.setMy_talk(accept_json.getString("my"));
					accept_txt.setNpc_talk(accept_json.getString("npc"));
					accept_txts.add(accept_txt);
				}
				JSONArray accepted_txtArray = allTaskJson.getJSONArray("accepted_txt");
				for(int k=0,len2=accepted_txtArray.length();k<len2;++k)
				{
					Task_Accepted_txt accepted_txt = new Task_Accepted_txt();
					JSONObject accepted_json = (JSONObject)accepted_txtArray.getJSONObject(k);
					accepted_txt.setMy_talk(accepted_json.getString("my"));
					accepted_txt.setNpc_talk(accepted_json.getString("npc"));
					accepted_txts.add(accepted_txt);
				}
				JSONArray finished_txtArray = allTaskJson.getJSONArray("finish_txt");
				for(int l=0,len3=finished_txtArray.length();l<len3;++l)
				{
					Task_Finish_txt finish_txt = new Task_Finish_txt();
					JSONObject finished_json = (JSONObject)finished_txtArray.getJSONObject(l);
					finish_txt.setMy_talk(finished_json.getString("my"));
					finish_txt.setNpc_talk(finished_json.getString("npc"));
					finish_txts.add(finish_txt);
				}
				
				taskInfo.setAccept_txt(accept_txts);
				taskInfo.setAccepted_txt(accepted_txts);
				taskInfo.setFinish_txt(finish_txts);
				// Logs each task at info level through its toString before adding it.
				Log.i("mzc", "content :" + taskInfo.toString());
				taskinfos.add(taskInfo);
			}
			taskListInfo.setTaskInfos(taskinfos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return taskListInfo;
	}
	
	
	/**
	 * Interprets the accept-task reply by the string value of result. "-1" means the level check
	 * failed: level check status -1, together with the required level and the NPC id nid. "0"
	 * stores level check status 0 alone. Any other text is treated as a JSON array, and its first
	 * element supplies the task and NPC fields, with level check status 1.
	 */
	public static Task_AcceptResult getAcceptResult(String jsonResult)
	{
		Task_AcceptResult acceptresult = new Task_AcceptResult();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonResult);
			// Reading result as a string lets one key carry either a number or an array; the
			// comparisons below then work on text.
			String result = jsonObj.getString("result");
			if (result.equals("-1")) {
				acceptresult.setLevelCheckStatus(-1);
				acceptresult.setLessLevel(jsonObj.getInt("level"));
				acceptresult.setLevelUnenoughNpcID(jsonObj.getInt("nid"));
			} else {
				if (result.equals("0")) {
					acceptresult.setLevelCheckStatus(0);
				} else {
					// any other result is a JSON array holding the accepted task
					acceptresult.setLevelCheckStatus(1);
					// getString returned the array's JSON text, so it is parsed again here. An
					// empty array makes getJSONObject(0) throw, leaving only the level check
					// status set.
					JSONArray jsonArr = new JSONArray(result);
					jsonObj = jsonArr.getJSONObject(0);
					acceptresult.setStatus(jsonObj.getString("status"));
					acceptresult.setNpc_id(jsonObj.getString("npc_id"));
					acceptresult.setTo_npc_id(jsonObj.getString("to_npc_id"));
					acceptresult.setNpc_status(jsonObj.getString("npc_status"));
					acceptresult.setTo_npc_status(jsonObj.getString("to_npc_status"));
						acceptresult.setCate(jsonObj.getString("cate"));
					acceptresult.setMapID(jsonObj.getString("map_id"));
					acceptresult.setCityID(jsonObj.getString("city_id"));
					acceptresult.setTask_id(jsonObj.getString("task_id"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return acceptresult;
		
	}


    /**
     * Reads the first element of the mandatory result array for the task and NPC fields, then
     * experience and gold from the top level, then an optional equip array of ZhuangbeiInfo
     * rewards. The reads before equip are unguarded, so a missing key ends parsing with only the
     * earlier fields set.
     */
    public static Task_AcceptResult getResult(String json_text) {
        Task_AcceptResult result = new Task_AcceptResult();
        try {
            JSONObject json_result = null;
            JSONArray jarray = null;
            json_result = new JSONObject(json_text);

            jarray = json_result.getJSONArray("result");

            JSONObject json = jarray.getJSONObject(0);
            result.setStatus(json.getString("status"));
            result.setNpc_id(json.getString("npc_id"));
            result.setTo_npc_id(json.getString("to_npc_id"));
            result.setNpc_status(json.getString("npc_status"));
            result.setTo_npc_status(json.getString("to_npc_status"));
            result.setTask_id(json.getString("task_id"));
            result.setCityID(json.getString("city_id"));
            result.setCate(json.getString("cate"));
            result.setMapID(json.getString("map_id"));
            // experience and gold sit beside result, not inside its element.
            result.setExperience(json_result.getInt("experience"));
            result.setGold(json_result.getInt("gold"));

            if (!json_result.isNull("equip")) {
                JSONArray jsonZBArray = json_result.getJSONArray("equip");
                ArrayList<ZhuangbeiInfo> zbList = new ArrayList<ZhuangbeiInfo>();
                JSONObject json_info = null;
                ZhuangbeiInfo info = null;
                for (int i = 0; i < jsonZBArray.length(); i++) {
                    json_info = jsonZBArray.getJSONObject(i);
                    info = new ZhuangbeiInfo();
                    if (!json_info.isNull("id")) {
                        info.setId(json_info.getInt("id"));
                    }
                    if (!json_info.isNull("uuid")) {
                        info.setUuid(json_info.getInt("uuid"));
                    }
                    if (!json_info.isNull("cate")) {
                        info.setCate(json_info.getInt("cate"));
                    }
                    if (!json_info.isNull("sub_cate")) {
                        info.setSub_cate(json_info.getInt("sub_cate"));
                    }
                    if (!json_info.isNull("level")) {
                        info.setLevel(json_info.getInt("level"));
                    }
                    if (!json_info.isNull("name")) {
                        info.setName(json_info.getString("name"));
                    }
                    if (!json_info.isNull("sub_name")) {
                        info.setSub_name(json_info.getString("sub_name"));
                    }
                    if (!json_info.isNull("career")) {
                        info.setCareer(json_info.getInt("career"));
                    }
                    if (!json_info.isNull("sub_cate")) {
                        info.setSub_cate(json_info.getInt("sub_cate"));
                    }
                    if (!json_info.isNull("icon")) {
                        info.setIcon(json_info.getString("icon"));
                    }
                    if (!json_info.isNull("quality")) {
                        info.setQuality(json_info.getInt("quality"));
                    }
                    if (!json_info.isNull("allow_overlay")) {
                        info.setAllow_overlay(json_info.getInt("allow_overlay"));
                    }
                    if (!json_info.isNull("overlay_count")) {
                        info.setOverlayCount(json_info.getInt("overlay_count"));
                    }

                    if (!json_info.isNull("ex_juejigongjili")) {
                        info.setEx_juejigongjili(json_info.getInt("ex_juejigongjili"));
                    }
                    if (!json_info.isNull("ex_juejifangyuli")) {
                        info.setEx_juejifangyuli(json_info
                                .getInt("ex_juejifangyuli"));
                    }
                    if (!json_info.isNull("ex_shentigongjili")) {
                        info.setEx_shentigongjili(json_info
                                .getInt("ex_shentigongjili"));
                    }
                    if (!json_info.isNull("ex_shentifangyuli")) {
                        info.setEx_shentifangyuli(json_info
                                .getInt("ex_shentifangyuli"));
                    }

                    if (!json_info.isNull("ex_shenlingfangyuli")) {
                        info.setEx_shenlingfangyuli(json_info
                                .getInt("ex_shenlingfangyuli"));
                    }
                    if (!json_info.isNull("ex_shenlinggongjili")) {
                        info.setEx_shenlinggongjili(json_info
                                .getInt("ex_shenlinggongjili"));
                    }

                    if (!json_info.isNull("ex_hp")) {
                        info.setEx_hp(json_info.getInt("ex_hp"));
                    }
                    if (!json_info.isNull("ex_baojilv")) {
                        info.setEx_baojilv(json_info.getInt("ex_baojilv"));
                    }
                    if (!json_info.isNull("ex_mingzhonglv")) {
                        info.setEx_mingzhonglv(json_info
                                .getInt("ex_mingzhonglv"));
                    }
                    if (!json_info.isNull("ex_shanbilv")) {
                        info.setEx_shanbilv(json_info.getInt("ex_shanbilv"));
                    }
                    if (!json_info.isNull("ex_gedanglv")) {
                        info.setEx_gedanglv(json_info.getInt("ex_gedanglv"));
                    }
                    if (!json_info.isNull("ex_bishalv")) {
                        info.setEx_bishalv(json_info.getInt("ex_bishalv"));
                    }

                    if (!json_info.isNull("hp")) {
                        info.setShengming(json_info.getInt("hp"));
                    }
                    if (!json_info.isNull("shenlinggongjili")) {
                        info.setXianfagongji(json_info
                                .getInt("shenlinggongjili"));
                    }
                    if (!json_info.isNull("shenlingfangyuli")) {
                        info.setXianfafangyu(json_info
                                .getInt("shenlingfangyuli"));
                    }
                    if (!json_info.isNull("juejifangyuli")) {
                        info.setJuejifangyu(json_info.getInt("juejifangyuli"));
                    }
                    if (!json_info.isNull("juejigongjili")) {
                        info.setJuejigongjili(json_info.getInt("juejigongjili"));
                    }
                    if (!json_info.isNull("shentigongjili")) {
                        info.setPutonggongjili(json_info
                                .getInt("shentigongjili"));
                    }
                    if (!json_info.isNull("shentifangyuli")) {
                        info.setPutongfangyu(json_info.getInt("shentifangyuli"));
                    }
                    zbList.add(info);
                }
                // The equipment list is attached only after its loop completes, so one bad piece
                // drops all reward equipment.
                result.setZbInfoList(zbList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 物品
     */
    public static Map_award_list getfubengoodResult(String result) {
        // Builds a goods list from the mandatory res array, using cate to choose ZhuangbeiInfo
        // (1), DanyaoInfo (6), CailiaoInfo (8) or BagGoodsDaojvInfo (9). status is read after res
        // is fetched, so a missing res also leaves status unset. The list is attached only at the
        // end.
        Map_award_list result_info = new Map_award_list();
        ArrayList<GoodsInfo> fbsList = new ArrayList<GoodsInfo>();
        try {
            JSONObject json_result = new JSONObject(result);
            JSONArray award_listarray = json_result.getJSONArray("res");
            if (!json_result.isNull("status")) {
                result_info.setStatus(json_result.getInt("status"));
            }
            for (int i = 0; i < award_listarray.length(); i++) {
                JSONObject goodJson = award_listarray.getJSONObject(i);
                // cate is mandatory per item. A missing one throws and skips setList, just as an
                // unknown value does.
                int cate = goodJson.getInt("cate");
                GoodsInfo goods = null;
                if (1 == cate) {
                    goods = new ZhuangbeiInfo();
                } else if (6 == cate) {
                    goods = new DanyaoInfo();
                } else if (8 == cate) {
                    goods = new CailiaoInfo();
                } else if (9 == cate) {
                    goods = new BagGoodsDaojvInfo();
                }
                // Returning here skips setList, so goods of known categories read before the
                // unknown one are dropped too.
                if (goods == null) {
                    return result_info;
                }
                goods.setCate(cate);
                if (!goodJson.isNull("id")) {
                    goods.setId(goodJson.getInt("id"));
                }
                if (!goodJson.isNull("sub_cate")) {
                    goods.setSub_cate(goodJson.getInt("sub_cate"));
                }
                if (!goodJson.isNull("name")) {
                    goods.setName(goodJson.getString("name"));
                }

                if (!goodJson.isNull("allow_overlay")) {
                    goods.setAllow_overlay(goodJson.getInt("allow_overlay"));
                }
                if (!goodJson.isNull("overlay_count")) {
                    goods.setOverlayCount(goodJson.getInt("overlay_count"));
                }
                if (!goodJson.isNull("number")) {
                    goods.setNumber(goodJson.getInt("number"));
                }
                if (!goodJson.isNull("icon")) {
                    goods.setIcon(goodJson.getString("icon"));
                }

                if (1 == cate) {
                    if (!goodJson.isNull("sub_name")) {
                        ((ZhuangbeiInfo) goods).setSub_name(goodJson
                                .getString("sub_name"));
                    }
                    if (!goodJson.isNull("hp")) {
                        ((ZhuangbeiInfo) goods).setShengming(goodJson
                                .getInt("hp"));
                    }
                    if (!goodJson.isNull("quality")) {
                        ((ZhuangbeiInfo) goods).setQuality(goodJson
                                .getInt("quality"));
                    }
                    if (!goodJson.isNull("uuid")) {
                        ((ZhuangbeiInfo) goods).setUuid(goodJson
                                .getInt("uuid"));
                    }
                    if (!goodJson.isNull("shenlinggongjili")) {
                        ((ZhuangbeiInfo) goods).setXianfagongji(goodJson
                                .getInt("shenlinggongjili"));
                    }
                    if (!goodJson.isNull("shenlingfangyuli")) {
                        ((ZhuangbeiInfo) goods).setXianfafangyu(goodJson
                                .getInt("shenlingfangyuli"));
                    }
                    if (!goodJson.isNull("juejifangyuli")) {
                        ((ZhuangbeiInfo) goods).setJuejifangyu(goodJson
                                .getInt("juejifangyuli"));
                    }
                    if (!goodJson.isNull("juejigongjili")) {
                        ((ZhuangbeiInfo) goods).setJuejigongjili(goodJson
                                .getInt("juejigongjili"));
                    }
                    if (!goodJson.isNull("shentigongjili")) {
                        ((ZhuangbeiInfo) goods).setPutonggongjili(goodJson
                                .getInt("shentigongjili"));
                    }
                    if (!goodJson.isNull("shentifangyuli")) {
                        ((ZhuangbeiInfo) goods).setPutongfangyu(goodJson
                                .getInt("shentifangyuli"));
                    }
                    if (!goodJson.isNull("refine_price")) {
                        ((ZhuangbeiInfo) goods).setRefine_price(goodJson
                                .getInt("refine_price"));
                    }
                    if (!goodJson.isNull("price")) {
                        ((ZhuangbeiInfo) goods).setPrice(goodJson
                                .getInt("price"));
                    }
                    if (!goodJson.isNull("career")) {
                        ((ZhuangbeiInfo) goods).setCareer(goodJson
                                .getInt("career"));
                    }
                    if (!goodJson.isNull("level")) {
                        ((ZhuangbeiInfo) goods).setLevel(goodJson
                                .getInt("level"));
                    }
                    fbsList.add(goods);
                } else if (6 == cate) {
                    if (!goodJson.isNull("note")) {
                        ((DanyaoInfo) goods).setNote(goodJson.getString("note"));
                    }
                    if (!goodJson.isNull("refine_level")) {
                        ((DanyaoInfo) goods).setLevel(goodJson
                                .getInt("refine_level"));
                    }
                    if (!goodJson.isNull("shenti")) {
                        ((DanyaoInfo) goods).setShentiAdd(goodJson
                                .getInt("shenti"));
                    }
                    if (!goodJson.isNull("fashu")) {
                        ((DanyaoInfo) goods).setFashuAdd(goodJson
                                .getInt("fashu"));
                    }
                    if (!goodJson.isNull("jueji")) {
                        ((DanyaoInfo) goods).setJuejiAdd(goodJson
                                .getInt("jueji"));
                    }
                    fbsList.add(goods);
                } else if (8 == cate) {
                    if (!goodJson.isNull("note")) {
                        ((CailiaoInfo) goods).setNote(goodJson
                                .getString("note"));
                    }
                    if (!goodJson.isNull("map_id")) {
                        ((CailiaoInfo) goods).setMap_id(goodJson
                                .getInt("map_id"));
                    }
                    fbsList.add(goods);
                } else if (9 == cate) {
                    if (!goodJson.isNull("note")) {
                        ((BagGoodsDaojvInfo) goods).setNote(goodJson
                                .getString("note"));
                    }
                    fbsList.add(goods);
                }

            }
            result_info.setList(fbsList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result_info;

    }

    /**
     * 副本列表
     */
    public static Fubenlist getFuBenList(String result) {
        // Reads FuBenListInfo entries and their reward goods. mijing is optional, but res is
        // mandatory, and each entry must have id, img, many, name and status, all kept as strings.
        // award_list uses the same cate mapping as getfubengoodResult.
        ArrayList<FuBenListInfo> fbList = new ArrayList<FuBenListInfo>();
        Fubenlist fuben = new Fubenlist();
        ArrayList<GoodsInfo> fbsList = new ArrayList<GoodsInfo>();
        try {
            JSONObject jsonObj = new JSONObject(result);
            if (!jsonObj.isNull("mijing")) {
                fuben.setMijing(jsonObj.getInt("mijing"));
            }
            JSONArray resArray = jsonObj.getJSONArray("res");
            for (int i = 0; i < resArray.length(); i++) {
                FuBenListInfo fbinfo = new FuBenListInfo();
                JSONObject obj = resArray.getJSONObject(i);
                fbinfo.setId(obj.getString("id"));
                fbinfo.setImg(obj.getString("img"));
                fbinfo.setMany(obj.getString("many"));
                fbinfo.setName(obj.getString("name"));
                fbinfo.setStatus(obj.getString("status"));
                fbList.add(fbinfo);
            }
            // The entry list is attached before award_list is read, so a problem among the goods
            // keeps the entries.
            fuben.setFuBenListInfos(fbList);

            if (!jsonObj.isNull("award_list")) {
                JSONArray award_listarray = jsonObj.getJSONArray("award_list");
                for (int i = 0; i < award_listarray.length(); i++) {
                    JSONObject goodJson = award_listarray.getJSONObject(i);
                    int cate = goodJson.getInt("cate");
                    GoodsInfo goods = null;
                    if (1 == cate) {
                        goods = new ZhuangbeiInfo();
                    } else if (6 == cate) {
                        goods = new DanyaoInfo();
                    } else if (8 == cate) {
                        goods = new CailiaoInfo();
                    } else if (9 == cate) {
                        goods = new BagGoodsDaojvInfo();
                    }
                    // An unknown cate returns with the entry list already attached but with no
                    // goods list at all.
                    if (goods == null) {
                        return fuben;
                    }
                    goods.setCate(cate);
                    if (!goodJson.isNull("id")) {
                        goods.setId(goodJson.getInt("id"));
                    }
                    if (!goodJson.isNull("sub_cate")) {
                        goods.setSub_cate(goodJson.getInt("sub_cate"));
                    }
                    if (!goodJson.isNull("name")) {
                        goods.setName(goodJson.getString("name"));
                    }

                    if (!goodJson.isNull("allow_overlay")) {
                        goods.setAllow_overlay(goodJson.getInt("allow_overlay"));
                    }
                    if (!goodJson.isNull("overlay_count")) {
                        goods.setOverlayCount(goodJson.getInt("overlay_count"));
                    }
                    if (!goodJson.isNull("number")) {
                        goods.setNumber(goodJson.getInt("number"));
                    }
                    if (!goodJson.isNull("icon")) {
                        goods.setIcon(goodJson.getString("icon"));
                    }

                    if (1 == cate) {
                        if (!goodJson.isNull("sub_name")) {
                            ((ZhuangbeiInfo) goods).setSub_name(goodJson
                                    .getString("sub_name"));
                        }
                        if (!goodJson.isNull("hp")) {
                            ((ZhuangbeiInfo) goods).setShengming(goodJson
                                    .getInt("hp"));
                        }
                        if (!goodJson.isNull("quality")) {
                            ((ZhuangbeiInfo) goods).setQuality(goodJson
                                    .getInt("quality"));
                        }
                        if (!goodJson.isNull("uuid")) {
                            ((ZhuangbeiInfo) goods).setUuid(goodJson
                                    .getInt("uuid"));
                        }
                        if (!goodJson.isNull("shenlinggongjili")) {
                            ((ZhuangbeiInfo) goods).setXianfagongji(goodJson
                                    .getInt("shenlinggongjili"));
                        }
                        if (!goodJson.isNull("shenlingfangyuli")) {
                            ((ZhuangbeiInfo) goods).setXianfafangyu(goodJson
                                    .getInt("shenlingfangyuli"));
                        }
                        if (!goodJson.isNull("juejifangyuli")) {
                            ((ZhuangbeiInfo) goods).setJuejifangyu(goodJson
                                    .getInt("juejifangyuli"));
                        }
                        if (!goodJson.isNull("juejigongjili")) {
                            ((ZhuangbeiInfo) goods).setJuejigongjili(goodJson
                                    .getInt("juejigongjili"));
                        }
                        if (!goodJson.isNull("shentigongjili")) {
                            ((ZhuangbeiInfo) goods).setPutonggongjili(goodJson
                                    .getInt("shentigongjili"));
                        }
                        if (!goodJson.isNull("shentifangyuli")) {
                            ((ZhuangbeiInfo) goods).setPutongfangyu(goodJson
                                    .getInt("shentifangyuli"));
                        }
                        if (!goodJson.isNull("refine_price")) {
                            ((ZhuangbeiInfo) goods).setRefine_price(goodJson
                                    .getInt("refine_price"));
                        }
                        if (!goodJson.isNull("price")) {
                            ((ZhuangbeiInfo) goods).setPrice(goodJson
                                    .getInt("price"));
                        }
                        if (!goodJson.isNull("career")) {
                            ((ZhuangbeiInfo) goods).setCareer(goodJson
                                    .getInt("career"));
                        }
                        if (!goodJson.isNull("level")) {
                            ((ZhuangbeiInfo) goods).setLevel(goodJson
                                    .getInt("level"));
                        }
                        fbsList.add(goods);
                    } else if (6 == cate) {
                        if (!goodJson.isNull("note")) {
                            ((DanyaoInfo) goods).setNote(goodJson
                                    .getString("note"));
                        }
                        if (!goodJson.isNull("refine_level")) {
                            ((DanyaoInfo) goods).setLevel(goodJson
                                    .getInt("refine_level"));
                        }
                        if (!goodJson.isNull("shenti")) {
                            ((DanyaoInfo) goods).setShentiAdd(goodJson
                                    .getInt("shenti"));
                        }
                        if (!goodJson.isNull("fashu")) {
                            ((DanyaoInfo) goods).setFashuAdd(goodJson
                                    .getInt("fashu"));
                        }
                        if (!goodJson.isNull("jueji")) {
                            ((DanyaoInfo) goods).setJuejiAdd(goodJson
                                    .getInt("jueji"));
                        }
                        fbsList.add(goods);
                    } else if (8 == cate) {
                        if (!goodJson.isNull("note")) {
                            ((CailiaoInfo) goods).setNote(goodJson
                                    .getString("note"));
                        }
                        if (!goodJson.isNull("map_id")) {
                            ((CailiaoInfo) goods).setMap_id(goodJson
                                    .getInt("map_id"));
                        }
                        fbsList.add(goods);
                    } else if (9 == cate) {
                        if (!goodJson.isNull("note")) {
                            ((BagGoodsDaojvInfo) goods).setNote(goodJson
                                    .getString("note"));
                        }
                        fbsList.add(goods);
                    }

                }
            }
            fuben.setList(fbsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fuben;
    }

    /**
     * 解析伙伴列表数据
     */
    public static ArrayList<PartnerInfo> getPartnerLiset(String result) {
        // Builds PartnerInfo entries from the mandatory res array. Most values are read with
        // getString, which turns numbers into their text, so the numeric stats arrive as strings.
        // The shadow and size keys are read as ints. attacker_type goes to setType and
        // juezhao_description to setJineng. Entries before a bad one are kept.
        ArrayList<PartnerInfo> parList = new ArrayList<PartnerInfo>();
        try {
            JSONObject jsonObj = new JSONObject(result);
            JSONArray resArray = jsonObj.getJSONArray("res");
            for (int i = 0; i < resArray.length(); i++) {
                PartnerInfo parInfo = new PartnerInfo();
                JSONObject obj = resArray.getJSONObject(i);

                if (!obj.isNull("id")) {
                    parInfo.setId(obj.getString("id"));
                }
                if (!obj.isNull("nickname")) {
                    parInfo.setNickname(obj.getString("nickname"));
                }
                if (!obj.isNull("avatar")) {
                    parInfo.setAvatar(obj.getString("avatar"));
                }
                if (!obj.isNull("level")) {
                    parInfo.setLevel(obj.getString("level"));
                }
                if (!obj.isNull("career")) {
                    parInfo.setCareer(obj.getString("career"));
                }
                if (!obj.isNull("attacker_type")) {
                    parInfo.setType(obj.getString("attacker_type"));
                }
                if (!obj.isNull("gongji")) {
                    parInfo.setGongji(obj.getString("gongji"));
                }
                if (!obj.isNull("juezhao_description")) {
                    parInfo.setJineng(obj.getString("juezhao_description"));
                }
                if (!obj.isNull("yuanbao")) {
                    parInfo.setYuanbao(obj.getString("yuanbao"));
                }
                if (!obj.isNull("shengwang")) {
                    parInfo.setShengwang(obj.getString("shengwang"));
                }
                if (!obj.isNull("gold")) {
                    parInfo.setGold(obj.getString("gold"));
                }
                if (!obj.isNull("hp")) {
                    parInfo.setHp(obj.getString("hp"));
                }
                if (!obj.isNull("shenlinggongjili")) {
                    parInfo.setShenlinggongjili(obj
                            .getString("shenlinggongjili"));
                }
                if (!obj.isNull("shenlingfangyuli")) {
                    parInfo.setShenlingfangyuli(obj
                            .getString("shenlingfangyuli"));
                }
                if (!obj.isNull("juejigongjili")) {
                    parInfo.setJuejigongjili(obj.getString("juejigongjili"));
                }
                if (!obj.isNull("juejifangyuli")) {
                    parInfo.setJuejifangyuli(obj.getString("juejifangyuli"));
                }
                if (!obj.isNull("shentigongjili")) {
                    parInfo.setShentigongjili(obj.getString("shentigongjili"));
                }
                if (!obj.isNull("shentifangyuli")) {
                    parInfo.setShentifangyuli(obj.getString("shentifangyuli"));
                }
                if (!obj.isNull("shadow")) {
                    parInfo.setShadowType(obj.getInt("shadow"));
                }
                if (!obj.isNull("bottom")) {
                    parInfo.setShadowBottomPading(obj.getInt("bottom"));
                }
                if (!obj.isNull("left")) {
                    parInfo.setShadowLeftPading(obj.getInt("left"));
                }

                if (!obj.isNull("height")) {
                    parInfo.setHeight(obj.getInt("height"));
                }
                if (!obj.isNull("foot_width")) {
                    parInfo.setFoot_width(obj.getInt("foot_width"));
                }
                if (!obj.isNull("foot_height")) {
                    parInfo.setFoot_height(obj.getInt("foot_height"));
                }
                if (!obj.isNull("front")) {
                    parInfo.setFront(obj.getInt("front"));
                }
                if (!obj.isNull("back")) {
                    parInfo.setBack(obj.getInt("back"));
                }
                if (!obj.isNull("shenti")) {
                    parInfo.setShenti(obj.getString("shenti"));
                }
                if (!obj.isNull("fashu")) {
                    parInfo.setFashu(obj.getString("fashu"));
                }
                if (!obj.isNull("jueji")) {
                    parInfo.setJueji(obj.getString("jueji"));
                }
                parList.add(parInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parList;
    }

	/**
	 * Builds FriendListInfo entries from the mandatory list array. career, nickname, online and
	 * sex are read as strings and id as a long, all without guards, so one friend missing a key
	 * ends the loop. Friends before it are kept in the returned list.
	 */
	public static ArrayList<FriendListInfo> getFriendList(String json) {
		ArrayList<FriendListInfo> friList = new ArrayList<FriendListInfo>();
		try {
			JSONObject jsonobj = new JSONObject(json);
			JSONArray listArray = jsonobj.getJSONArray("list");
			if (listArray.length() != 0) {
				for (int i = 0; i < listArray.length(); i++) {
					FriendListInfo friinfo = new FriendListInfo();
					JSONObject obj = listArray.getJSONObject(i);
					friinfo.setCareer(obj.getString("career"));
					friinfo.setId(obj.getLong("id"));
					friinfo.setNickname(obj.getString("nickname"));
					friinfo.setOnline(obj.getString("online"));
					friinfo.setSex(obj.getString("sex"));
					friList.add(friinfo);
				}
				return friList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return friList;

	}

	/**
	 * Builds TaskListin entries from list. Every key except to_npc_id is mandatory and read as a
	 * string, award included. Entries before a bad one are kept.
	 */
	public static ArrayList<TaskListin> getTaskList(String json) {

		ArrayList<TaskListin> tasklist = new ArrayList<TaskListin>();

		try {
			JSONArray listArry = new JSONObject(json).getJSONArray("list");
			if (listArry.length() != 0) {
				for (int i = 0; i < listArry.length(); i++) {
					TaskListin taskinfo = new TaskListin();
					JSONObject obj = listArry.getJSONObject(i);
					taskinfo.setStatus(obj.getString("status"));
					taskinfo.setNpc_id(obj.getString("npc_id"));
					taskinfo.setKind(obj.getString("kind"));
					taskinfo.setMap_id(obj.getString("map_id"));
					taskinfo.setName(obj.getString("name"));
					taskinfo.setCity_id(obj.getString("city_id"));
					taskinfo.setAward(obj.getString("award"));
					taskinfo.setContent(obj.getString("content"));
					taskinfo.setCate(obj.getString("cate"));
					taskinfo.setId(obj.getString("id"));
					if (!obj.isNull("to_npc_id")) {
						taskinfo.setTo_npc_id(obj.getString("to_npc_id"));
					}
					
					tasklist.add(taskinfo);

				}
				return tasklist;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tasklist;

	}

	/**
	 * Builds FosterInfo entries from list, each with a mandatory training object and a need array.
	 * Elements 0 and 1 of need are required. Element 2 is optional, because JSONArray.isNull
	 * reports true for an index past the end. A two-element need array therefore fills need1 and
	 * need2 and leaves need3 unset.
	 */
	public static ArrayList<FosterInfo> getFosterList(String json) {
		ArrayList<FosterInfo> fosList = new ArrayList<FosterInfo>();
		try {
			JSONObject jsonobj = new JSONObject(json);
			JSONArray listArray = jsonobj.getJSONArray("list");
			for (int i = 0; i < listArray.length(); i++) {
				FosterInfo fosinfo = new FosterInfo();
				JSONObject obj = listArray.getJSONObject(i);
				fosinfo.setImg(obj.getString("img"));
				fosinfo.setGold(obj.getString("gold"));
				fosinfo.setLevel(obj.getString("level"));
				fosinfo.setCareer(obj.getString("career"));
				fosinfo.setYuanbao(obj.getString("yuanbao"));
				fosinfo.setNickname(obj.getString("nickname"));
				fosinfo.setMax(obj.getString("max"));
				fosinfo.setId(obj.getString("id"));
				// training supplies fashu, jueji and shenti as strings.
				JSONObject train = obj.getJSONObject("training");
				fosinfo.setFashu(train.getString("fashu"));
				fosinfo.setJueji(train.getString("jueji"));
				fosinfo.setShenti(train.getString("shenti"));
				JSONArray need = obj.getJSONArray("need");
				fosinfo.setNeed1(need.getString(0));
				fosinfo.setNeed2(need.getString(1));
				if(!need.isNull(2)){
					fosinfo.setNeed3(need.getString(2));
				}
				fosList.add(fosinfo);
			}
			return fosList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fosList;
	}

	/**
	 * Reads a training reply. Only status 1 fills in the rest: the optional use object feeds
	 * setBuy_gold and setBuy_yuanbao, the mandatory training object feeds the three values, and
	 * the top-level gold (long) and yuanbao are copied as well. Any other status returns the
	 * object with status alone.
	 */
	public static FosterNumberInfo parseFosterNumber(String json) {
		FosterNumberInfo fosnumber = new FosterNumberInfo();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (!jsonObj.isNull("status")) {
				fosnumber.setStatus(jsonObj.getInt("status"));
				if (fosnumber.getStatus() == 1) {
					if (!jsonObj.isNull("use")) {
						JSONObject json_use = jsonObj.getJSONObject("use");
						if (!json_use.isNull("gold")) {
							fosnumber.setBuy_gold(json_use.getInt("gold"));
						}
						if (!json_use.isNull("yuanbao")) {
							fosnumber.setBuy_yuanbao(json_use
									.getInt("yuanbao"));
						}
					}
					// Mandatory once status is 1. Without it, gold and yuanbao below are skipped.
					JSONObject obj = jsonObj.getJSONObject("training");
					fosnumber.setFashu(obj.getString("fashu"));
					fosnumber.setJueji(obj.getString("jueji"));
					fosnumber.setShenti(obj.getString("shenti"));
					if (!jsonObj.isNull("gold")) {
						fosnumber.setGold(jsonObj.getLong("gold"));
					}
					if (!jsonObj.isNull("yuanbao")) {
						fosnumber.setYuanbao(jsonObj.getInt("yuanbao"));
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fosnumber;
	}

	/**
	 * Reads the same fields as one getFosterList entry, but from the top level and only when
	 * status is 1. Otherwise only status is set.
	 */
	public static FosterInfo parseFosterSave(String json) {
		FosterInfo fosinfo = new FosterInfo();
		try {
			JSONObject obj = new JSONObject(json);
			if (!obj.isNull("status")) {
				fosinfo.setStatus(obj.getInt("status"));
				if (fosinfo.getStatus() == 1) {
					fosinfo.setImg(obj.getString("img"));
					fosinfo.setGold(obj.getString("gold"));
					fosinfo.setLevel(obj.getString("level"));
					fosinfo.setCareer(obj.getString("career"));
					fosinfo.setYuanbao(obj.getString("yuanbao"));
					fosinfo.setNickname(obj.getString("nickname"));
					fosinfo.setMax(obj.getString("max"));
					fosinfo.setId(obj.getString("id"));
					JSONObject train = obj.getJSONObject("training");
					fosinfo.setFashu(train.getString("fashu"));
					fosinfo.setJueji(train.getString("jueji"));
					fosinfo.setShenti(train.getString("shenti"));
					JSONArray need = obj.getJSONArray("need");
					fosinfo.setNeed1(need.getString(0));
					fosinfo.setNeed2(need.getString(1));
					if(!need.isNull(2)){
						fosinfo.setNeed3(need.getString(2));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fosinfo;
	}

	

	/**
	 * Builds the formation map from res, keyed by formation id. Each formation carries its stats;
	 * an optional formation object with nine mandatory slot statuses and nine optional occupant
	 * slots p1 to p9; and an optional p_list of partners keyed by long id. Returns null when res
	 * is missing or the text cannot be parsed.
	 */
	public static SparseArray<FormationInfo> parseForamtionInfo(
			String resultJson) {
		SparseArray<FormationInfo> formationList = null;
		try {
			JSONObject jsonObj = new JSONObject(resultJson);
			if (!jsonObj.isNull("res")) {
				JSONArray resArray = jsonObj.getJSONArray("res");
				formationList = new SparseArray<FormationInfo>();
				for (int i = 0; i < resArray.length(); i++) {
					JSONObject formationJson = resArray.getJSONObject(i);
					FormationInfo formation = new FormationInfo();

					if (!formationJson.isNull("curr")) {
						formation.setCurr(formationJson.getInt("curr"));
					}
					if (!formationJson.isNull("description")) {
						formation.setDescription(formationJson
								.getString("description"));
					}
					if (!formationJson.isNull("level")) {
						formation.setLevel(formationJson.getInt("level"));
					}
					if (!formationJson.isNull("number")) {
						formation.setNumber(formationJson.getInt("number"));
					}
					if (!formationJson.isNull("id")) {
						formation.setId(formationJson.getInt("id"));
					}
					if (!formationJson.isNull("name")) {
						formation.setName(formationJson.getString("name"));
					}
					if (!formationJson.isNull("gedanglv")) {
						formation.setGedanglv(formationJson.getInt("gedanglv"));
					}
					if (!formationJson.isNull("shanbilv")) {
						formation.setShanbilv(formationJson.getInt("shanbilv"));
					}
					if (!formationJson.isNull("mingzhong")) {
						formation.setMingzhong(formationJson
								.getInt("mingzhong"));
					}
					if (!formationJson.isNull("shentigongjili")) {
						formation.setShentigongjili(formationJson
								.getInt("shentigongjili"));
					}
					if (!formationJson.isNull("shentifangyuli")) {
						formation.setShentifangyuli(formationJson
								.getInt("shentifangyuli"));
					}
					if (!formationJson.isNull("shenlinggongjili")) {
						formation.setShenlinggongjili(formationJson
								.getInt("shenlinggongjili"));
					}
					if (!formationJson.isNull("shenlingfangyuli")) {
						formation.setShenlingfangyuli(formationJson
								.getInt("shenlingfangyuli"));
					}
					if (!formationJson.isNull("juejigongjili")) {
						formation.setJuejigongjili(formationJson
								.getInt("juejigongjili"));
					}
					if (!formationJson.isNull("juejifangyuli")) {
						formation.setJuejifangyuli(formationJson
								.getInt("juejifangyuli"));
					}
					if (!formationJson.isNull("baojilv")) {
						formation.setBaojilv(formationJson.getInt("baojilv"));
					}
					if (!formationJson.isNull("hp")) {
						formation.setHp(formationJson.getInt("hp"));
					}
					if (!formationJson.isNull("formation")) {
						JSONObject jsonLocation = formationJson
								.getJSONObject("formation");
						// All nine slot statuses are required once the formation object exists. A
						// missing one throws and abandons this and all remaining formations.
						formation.setP1_status(jsonLocation
								.getInt("p1_status"));
						formation.setP2_status(jsonLocation
								.getInt("p2_status"));
						formation.setP3_status(jsonLocation
								.getInt("p3_status"));
						formation.setP4_status(jsonLocation
								.getInt("p4_status"));
						formation.setP5_status(jsonLocation
								.getInt("p5_status"));
						formation.setP6_status(jsonLocation
								.getInt("p6_status"));
						formation.setP7_status(jsonLocation
								.getInt("p7_status"));
						formation.setP8_status(jsonLocation
								.getInt("p8_status"));
						formation.setP9_status(jsonLocation
								.getInt("p9_status"));

						if (!jsonLocation.isNull("p1")) {
							// HuoBanInfo is an inner class, so each one is created through its
							// owning formation. Every occupant needs both id and img.
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p1");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP1(huoban);
						}
						if (!jsonLocation.isNull("p2")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p2");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP2(huoban);
						}
						if (!jsonLocation.isNull("p3")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p3");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP3(huoban);
						}
						if (!jsonLocation.isNull("p4")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p4");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP4(huoban);
						}
						if (!jsonLocation.isNull("p5")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p5");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP5(huoban);
						}
						if (!jsonLocation.isNull("p6")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p6");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP6(huoban);
						}
						if (!jsonLocation.isNull("p7")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p7");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP7(huoban);
						}
						if (!jsonLocation.isNull("p8")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p8");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP8(huoban);
						}
						if (!jsonLocation.isNull("p9")) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = jsonLocation
									.getJSONObject("p9");
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							formation.setP9(huoban);
						}
					}
					if (!formationJson.isNull("p_list")) {
						JSONArray plistArray = formationJson
								.getJSONArray("p_list");
						// The p_list members are created the same way as the slot occupants, but
						// stored in a map keyed by id instead of a fixed slot.
						XSparseArray<FormationInfo.HuoBanInfo> huoBanList = new XSparseArray<FormationInfo.HuoBanInfo>();
						for (int j = 0; j < plistArray.length(); j++) {
							FormationInfo.HuoBanInfo huoban = formation.new HuoBanInfo();
							JSONObject huobanJson = plistArray.getJSONObject(j);
							huoban.setId(huobanJson.getLong("id"));
							huoban.setImg(huobanJson.getString("img"));
							huoBanList.put(huoban.getId(), huoban);
						}
						formation.setHuoBanList(huoBanList);
					}
					// Formations are keyed by their int id. A repeated id keeps the later
					// formation.
					formationList.put(formation.getId(), formation);
				}
				// the "use" value is kept on the first formation only
				if (!jsonObj.isNull("use") && formationList.size() > 0) {
					// SparseArray sorts by key, so valueAt(0) is the formation with the lowest id,
					// not the first one in the reply.
					formationList.valueAt(0).setUse(jsonObj.getInt("use"));
				}
				return formationList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formationList;
	}

	/**
	 * Returns res, 0 when absent or when the reply cannot be parsed.
	 */
	public static int parseFormationEnable(String resultJson) {
		int result = 0;
		try {
			JSONObject jsonObj = new JSONObject(resultJson);
			if (!jsonObj.isNull("res")) {
				result = jsonObj.getInt("res");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds a map of ElixirShowInfo keyed by long id from the list array. Returns null for null
	 * or empty text, and an empty map when list is missing. Each entry's own list is an array of
	 * three arrays, and the position inside an inner array sets the level. The top-level vip and
	 * use values are copied onto every entry.
	 */
	public static XSparseArray<ElixirShowInfo> parseElixirShowInfo(
			String resultJson) {
		XSparseArray<ElixirShowInfo> showList = null;
		try {
			if (!TextUtils.isEmpty(resultJson)) {
				showList = new XSparseArray<ElixirShowInfo>();
				JSONObject jsonObj = new JSONObject(resultJson);
				if (!jsonObj.isNull("list")) {
					JSONArray jsonArray = jsonObj.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						ElixirShowInfo showInfo = new ElixirShowInfo();
						JSONObject jsonElixirShow = jsonArray.getJSONObject(i);
						if (!jsonElixirShow.isNull("id")) {
							showInfo.setId(jsonElixirShow.getLong("id"));
						}
						if (!jsonElixirShow.isNull("nickname")) {
							showInfo.setName(jsonElixirShow
									.getString("nickname"));
						}
						if (!jsonElixirShow.isNull("vip_level")) {
							showInfo.setVip_level(jsonElixirShow
									.getInt("vip_level"));
						}
						if (!jsonElixirShow.isNull("yuanbao")) {
							showInfo.setYunabao(jsonElixirShow
									.getInt("yuanbao"));
						}
						if (!jsonElixirShow.isNull("list")) {
							ArrayList<ElixirShowInfo.ElixirShow> shentiList = new ArrayList<ElixirShowInfo.ElixirShow>();
							ArrayList<ElixirShowInfo.ElixirShow> fashuList = new ArrayList<ElixirShowInfo.ElixirShow>();
							ArrayList<ElixirShowInfo.ElixirShow> juejiList = new ArrayList<ElixirShowInfo.ElixirShow>();
							JSONArray elixirShowArray = jsonElixirShow
									.getJSONArray("list");
							// inner arrays in order: shenti, fashu, jueji
							for (int j = 0; j < elixirShowArray.length(); j++) {
								JSONArray elixirArray = elixirShowArray
										.getJSONArray(j);
								for (int k = 0; k < elixirArray.length(); k++) {
									if (j == 0) {
										JSONObject elixirJson = elixirArray
												.getJSONObject(k);
										ElixirShowInfo.ElixirShow elixirShow = showInfo.new ElixirShow();
										// kind, grid, count, attr, icon, yuanbao and item_id are
										// unguarded, so a row missing one of them ends the whole
										// parse.
										elixirShow.setKind(elixirJson.getInt("kind"));
										elixirShow.setGrid(elixirJson.getInt("grid"));
										elixirShow.setCount(elixirJson.getInt("count"));
										elixirShow.setAttr(elixirJson.getInt("attr"));
										elixirShow.setIcon(elixirJson.getString("icon"));
										elixirShow.setNeedYuanbao(elixirJson.getInt("yuanbao"));
										elixirShow.setItem_id(elixirJson.getInt("item_id"));
										elixirShow.setId(showInfo.getId());
										// Levels count from 1 by position. For example, the third
										// row of the second inner array becomes a fashu entry with
										// level 3. Each row also records its owner's id.
										elixirShow.setLevel(k+1);
										shentiList.add(elixirShow);
									}else if(1==j){
										JSONObject elixirJson = elixirArray
												.getJSONObject(k);
										ElixirShowInfo.ElixirShow elixirShow = showInfo.new ElixirShow();
										elixirShow.setKind(elixirJson.getInt("kind"));
										elixirShow.setGrid(elixirJson.getInt("grid"));
										elixirShow.setCount(elixirJson.getInt("count"));
										elixirShow.setAttr(elixirJson.getInt("attr"));
										elixirShow.setIcon(elixirJson.getString("icon"));
										elixirShow.setNeedYuanbao(elixirJson.getInt("yuanbao"));
										elixirShow.setItem_id(elixirJson.getInt("item_id"));
										elixirShow.setId(showInfo.getId());
										elixirShow.setLevel(k+1);
										fashuList.add(elixirShow);
									}else if(2==j){
										JSONObject elixirJson = elixirArray
												.getJSONObject(k);
										ElixirShowInfo.ElixirShow elixirShow = showInfo.new ElixirShow();
										elixirShow.setKind(elixirJson.getInt("kind"));
										elixirShow.setGrid(elixirJson.getInt("grid"));
										elixirShow.setCount(elixirJson.getInt("count"));
										elixirShow.setAttr(elixirJson.getInt("attr"));
										elixirShow.setIcon(elixirJson.getString("icon"));
										elixirShow.setNeedYuanbao(elixirJson.getInt("yuanbao"));
										elixirShow.setItem_id(elixirJson.getInt("item_id"));
										elixirShow.setId(showInfo.getId());
										elixirShow.setLevel(k+1);
										juejiList.add(elixirShow);
									}

								}
							}
							// The shenti list is stored through setShenli_list.
							showInfo.setShenli_list(shentiList);
							showInfo.setFashu_list(fashuList);
							showInfo.setJueji_list(juejiList);
						}
						// vip and use come from the outer object on every iteration, so each entry
						// gets the same values.
						if (!jsonObj.isNull("vip")) {
							showInfo.setLimit_vipLevel(jsonObj.getInt("vip"));
						}
						if (!jsonObj.isNull("use")) {
							showInfo.setUse(jsonObj.getInt("use"));
						}
						showList.put(showInfo.getId(), showInfo);
					}
					return showList;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return showList;
	}

	/**
	 * Builds the world map cities from list, keyed by int id in a SparseArray, each with position,
	 * size and name. A reply without list returns an empty array, never null.
	 */
	public static SparseArray<MapCityInfo> parseWorldMapInfo(String jsonResult) {
		SparseArray<MapCityInfo> cityInfoList = new SparseArray<MapCityInfo>();
		try {
			JSONObject jsonObj = new JSONObject(jsonResult);
			if (!jsonObj.isNull("list")) {
				JSONArray listArray = jsonObj.getJSONArray("list");
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject cityMapJson = listArray.getJSONObject(i);
					MapCityInfo mapCityInfo = new MapCityInfo();
					if (!cityMapJson.isNull("id")) {
						mapCityInfo.setId(cityMapJson.getInt("id"));
					}
					if (!cityMapJson.isNull("x")) {
						mapCityInfo.setX(cityMapJson.getInt("x"));
					}
					if (!cityMapJson.isNull("y")) {
						mapCityInfo.setY(cityMapJson.getInt("y"));
					}
					if (!cityMapJson.isNull("width")) {
						mapCityInfo.setWidth(cityMapJson.getInt("width"));
					}
					if (!cityMapJson.isNull("height")) {
						mapCityInfo.setHeight(cityMapJson.getInt("height"));
					}
					if (!cityMapJson.isNull("name")) {
						mapCityInfo.setName(cityMapJson.getString("name"));
					}
					cityInfoList.put(mapCityInfo.getId(), mapCityInfo);
				}
				return cityInfoList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityInfoList;
	}


	// {"list":[{"id":5041,"icon":"water22","name":"回天谱"},{"id":5042,"icon":"water23","name":"玄武纹印"},{"id":5014,"icon":"danyaox04","name":"通天灵果"}],"use":0}
	public static ArrayList<NpcDanYaoInfo> parseNpcDanyao(String jsonStr) {
		// Builds NpcDanYaoInfo entries from list in order, each with id, icon and name. Then it
		// stores the top-level use value on the first entry only; with an empty list the use value
		// is dropped.
		ArrayList<NpcDanYaoInfo> danyaoList = new ArrayList<NpcDanYaoInfo>();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// 药材列表
			if (!jsonObj.isNull("list")) {
				// "list":[{"id":5041,"icon":"water22","name":"回天谱"},{"id":5042,"icon":"water23","name":"玄武纹印"},{"id":5014,"icon":"danyaox04","name":"通天灵果"}],"use":0}
				JSONArray listArray = jsonObj.getJSONArray("list");
				for (int i = 0; i < listArray.length(); i++) {
					// {"id":5041,"icon":"water22","name":"回天谱"}
					JSONObject danyaoJson = listArray.getJSONObject(i);
					NpcDanYaoInfo npcDanyao = new NpcDanYaoInfo();
					// 药材ID
					if (!danyaoJson.isNull("id")) {
						npcDanyao.setId(danyaoJson.getInt("id"));
					}
					// 药材icon[物品列表对应的key]:"antip37",
					if (!danyaoJson.isNull("icon")) {
						npcDanyao.setIcon(danyaoJson.getString("icon"));
					}
					// 药材名
					if (!danyaoJson.isNull("name")) {
						npcDanyao.setName(danyaoJson.getString("name"));
					}

					danyaoList.add(npcDanyao);
				}
			}
			// 使用ID
			if (!jsonObj.isNull("use") && !danyaoList.isEmpty()) {
				danyaoList.get(0).setUse(jsonObj.getInt("use"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return danyaoList;
	}

	/**
	 * Returns null unless target is present. need, id and use are then stored on the result: need
	 * becomes a list of DanyaoCailiaoInfo materials, id is stored through setPeifangID, and use
	 * through setUse.
	 */
	public static MakeDanyoInfo parseMakeDanyaoInfo(String jsonStr) {
		MakeDanyoInfo danyaoMakeInfo = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// 炼制特效药
			if (!jsonObj.isNull("target")) {
				// {"id":1005001,"name":"回灵丹","refine_level":0,"note":"回灵丹","shenti":0,"fashu":100,"jueji":0}
				danyaoMakeInfo = new MakeDanyoInfo();
				// target supplies the result's id, name, refine_level (through setLevel), note and
				// the three Add values.
				JSONObject jsonTarget = jsonObj.getJSONObject("target");
				// 药ID
				if (!jsonTarget.isNull("id")) {
					danyaoMakeInfo.setId(jsonTarget.getInt("id"));
				}
				// 药名
				if (!jsonTarget.isNull("name")) {
					danyaoMakeInfo.setName(jsonTarget.getString("name"));
				}
				// 药阶
				if (!jsonTarget.isNull("refine_level")) {
					danyaoMakeInfo.setLevel(jsonTarget.getInt("refine_level"));
				}
				// 药描述
				if (!jsonTarget.isNull("note")) {
					danyaoMakeInfo.setNote(jsonTarget.getString("note"));
				}
				// 体加成
				if (!jsonTarget.isNull("shenti")) {
					danyaoMakeInfo.setShentiAdd(jsonTarget.getInt("shenti"));
				}
				// 法加成
				if (!jsonTarget.isNull("fashu")) {
					danyaoMakeInfo.setFashuAdd(jsonTarget.getInt("fashu"));
				}
				// 技加成
				if (!jsonTarget.isNull("jueji")) {
					danyaoMakeInfo.setJuejiAdd(jsonTarget.getInt("jueji"));
				}

			}
			// 需要的材料
			if (!jsonObj.isNull("need") && danyaoMakeInfo != null) {
				// Each material keeps id, icon, name, item_id, has_count, item_num, map_id and
				// note. A material that fails ends the list and skips id and use below.
				JSONArray listArray = jsonObj.getJSONArray("need");
				ArrayList<DanyaoCailiaoInfo> cailist = new ArrayList<DanyaoCailiaoInfo>();
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject danyaoJson = listArray.getJSONObject(i);
					DanyaoCailiaoInfo cailiaoInfo = new DanyaoCailiaoInfo();
					// 材料ID
					if (!danyaoJson.isNull("id")) {
						cailiaoInfo.setId(danyaoJson.getInt("id"));
					}
					// 材料icon
					if (!danyaoJson.isNull("icon")) {
						cailiaoInfo.setIcon(danyaoJson.getString("icon"));
					}
					// 材料名称
					if (!danyaoJson.isNull("name")) {
						cailiaoInfo.setName(danyaoJson.getString("name"));
					}
					// 道具_id
					if (!danyaoJson.isNull("item_id")) {
						cailiaoInfo.setItem_id(danyaoJson.getInt("item_id"));
					}
					// 拥有数量
					if (!danyaoJson.isNull("has_count")) {
						cailiaoInfo.setHas_count(danyaoJson.getInt("has_count"));
					}
					// 所需数量
					if (!danyaoJson.isNull("item_num")) {
						cailiaoInfo.setItem_num(danyaoJson.getInt("item_num"));
					}
					// 地图ID
					if (!danyaoJson.isNull("map_id")) {
						cailiaoInfo.setMap_id(danyaoJson.getInt("map_id"));
					}
					// 描述
					if (!danyaoJson.isNull("note")) {
						cailiaoInfo.setNote(danyaoJson.getString("note"));
					}
					cailist.add(cailiaoInfo);
				}
				danyaoMakeInfo.setCailist(cailist);
			}
			// 炼丹pei方id
			if (!jsonObj.isNull("id") && danyaoMakeInfo != null) {
				danyaoMakeInfo.setPeifangID(jsonObj.getInt("id"));
			}

			// 使用次数
			if (!jsonObj.isNull("use") && danyaoMakeInfo != null) {
				danyaoMakeInfo.setUse(jsonObj.getInt("use"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return danyaoMakeInfo;
	}

	// {"status":1,"res":1008001}
	public static int parseDanyaoMakeResult(String jsonRes) {
		// Returns status, 0 when absent or when the reply cannot be parsed; res is not read.
		int result = 0;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("status")) {
				result = jsonObj.getInt("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// {"status":3}
	public static int parseEatElixir(String jsonRes) {
		// Returns status, 0 when absent or when the reply cannot be parsed.
		int result = 0;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("status")) {
				result = jsonObj.getInt("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//   {"gold":84,"tili":270,"status":1}
	public static int parseBuyEnergyResult(String jsonRes) {
		// Returns tili rather than the status, 0 when absent. gold and status are ignored.
		int result = 0;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("tili")) {
				result = jsonObj.getInt("tili");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// {"byr":10,"count":4,"max":8,"tili":230}
	public static HashMap<String, Integer> parseBuyEnergyInfoResult(String jsonRes) {
		// Puts tili, count, yuanbao and max into the map, each only when present. Other keys in
		// the reply are not copied.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			//用元宝购买的体力
			if (!jsonObj.isNull("tili")) {
				map.put("tili", jsonObj.getInt("tili"));
			}
			//已购买次数
			if (!jsonObj.isNull("count")) {
				map.put("count", jsonObj.getInt("count"));
			}
			//元宝
			if (!jsonObj.isNull("yuanbao")) {
				map.put("yuanbao", jsonObj.getInt("yuanbao"));
			}
			//可以购买次数
			if (!jsonObj.isNull("max")) {
				map.put("max", jsonObj.getInt("max"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	// {"rid":1008001}
	public static long parseOtherRoleResult(String jsonRes) {
		// Returns rid as a long. -1 marks an absent key or an unparsable reply, so a real id of -1
		// could not be told apart from them.
		long result = -1;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("rid")) {
				result = jsonObj.getLong("rid");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// {"status":1,"vip_level":3,"yuanbao":24,"timer":6,"need":12,"star1":80,"star2":12,"star3":8,"exp":100,"partner":[{"id":1008001,"img":"maybe_re1","nickname":"袁天罡","level":1}]}
	public static PrayInfo parseParyInfoResult(String jsonRes) {
		// Reads status, vip_level, yuanbao, timer, need, star1 to star3 and exp (through
		// setExperience) into PrayInfo. Then the optional partner array goes into an XSparseArray
		// of inner ItemInfo objects keyed by long id.
		PrayInfo result = new PrayInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			// 状态
			if (!jsonObj.isNull("status")) {
				result.setStatus(jsonObj.getInt("status"));
			}
			// VIP等级
			if (!jsonObj.isNull("vip_level")) {
				result.setVip_level(jsonObj.getInt("vip_level"));
			}
			// 元宝
			if (!jsonObj.isNull("yuanbao")) {
				result.setYuanbao(jsonObj.getInt("yuanbao"));
			}
			// 祈天
			if (!jsonObj.isNull("timer")) {
				result.setTimer(jsonObj.getInt("timer"));
			}
			// 升1星
			if (!jsonObj.isNull("need")) {
				result.setNeed(jsonObj.getInt("need"));
			}
			// 几率1星
			if (!jsonObj.isNull("star1")) {
				result.setStar1(jsonObj.getInt("star1"));
			}
			// 几率2星
			if (!jsonObj.isNull("star2")) {
				result.setStar2(jsonObj.getInt("star2"));
			}
			// 几率3星
			if (!jsonObj.isNull("star3")) {
				result.setStar3(jsonObj.getInt("star3"));
			}
			// 祈天经验
			if (!jsonObj.isNull("exp")) {
				result.setExperience(jsonObj.getInt("exp"));
			}
			// 招财童子祈天成功后数据
			if (!jsonObj.isNull("partner")) {
				JSONArray jsonPartner = jsonObj.getJSONArray("partner");
				XSparseArray<PrayInfo.ItemInfo> itemInfoList = new XSparseArray<PrayInfo.ItemInfo>();
				for (int i = 0; i < jsonPartner.length(); i++) {
					// {"id":1008001,"img":"maybe_re1","nickname":"袁天罡","level":1}
					JSONObject jsonItem = jsonPartner.getJSONObject(i);
					// ItemInfo is an inner class, so it is created through the result object.
					PrayInfo.ItemInfo itemInfo = result.new ItemInfo();
					// 昵称
					if (!jsonItem.isNull("nickname")) {
						itemInfo.setName(jsonItem.getString("nickname"));
					}
					// id
					if (!jsonItem.isNull("id")) {
						itemInfo.setId(jsonItem.getLong("id"));
					}
					// img
					if (!jsonItem.isNull("img")) {
						itemInfo.setImg(jsonItem.getString("img"));
					}
					// 星级
					if (!jsonItem.isNull("level")) {
						itemInfo.setLevel(jsonItem.getInt("level"));
					}
					itemInfoList.put(itemInfo.getId(), itemInfo);
				}
				result.setItemInfoList(itemInfoList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// {"status":1,"yuanbao":24,"timer":90}
	public static PrayActionResult parsePrayActionInfoResult(String jsonRes) {
		// Reads status, yuanbao (stored through setYuanbo) and timer. Absent keys keep the
		// defaults.
		PrayActionResult result = new PrayActionResult();
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			// 状态
			if (!jsonObj.isNull("status")) {
				result.setStatus(jsonObj.getInt("status"));
			}
			// 元宝
			if (!jsonObj.isNull("yuanbao")) {
				result.setYuanbo(jsonObj.getInt("yuanbao"));
			}
			// 增加祈天次数
			if (!jsonObj.isNull("timer")) {
				result.setTimer(jsonObj.getInt("timer"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// {"total":1,"list":[{"msg":[["1038",1]]}]}
	public static ArrayList<ColorTextInfo> parseHuSongNoticeInfo(String jsonRes) {
		// Returns the notice as a list of ColorTextInfo segments, taken from msg on the first
		// element of the mandatory list array. Each msg element is a two-item array: index 0 is
		// the text and index 1 the colour number. Returns null when msg is missing or empty, when
		// list is empty, or when the text cannot be parsed.
		ArrayList<ColorTextInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			 // getJSONObject(0) throws on an empty list, which sends control to the catch with the
			 // result still null.
			 jsonObj = jsonObj.getJSONArray("list").getJSONObject(0);
			// 提醒信息
			if (!jsonObj.isNull("msg")) {
				JSONArray jsonArry = jsonObj.getJSONArray("msg");
				
				if (jsonArry != null && jsonArry.length() > 0) {
					list = new ArrayList<ColorTextInfo>();
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONArray jsonColrText = jsonArry.getJSONArray(i);
						ColorTextInfo info = new ColorTextInfo();
						// Both items of each pair are unguarded. A pair missing its colour ends
						// the loop and returns the segments built before it.
						info.setContent(jsonColrText.getString(0));
						info.setColor(jsonColrText.getInt(1));
						list.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Uses the same segment format as parseHuSongNoticeInfo, but reads msg from the top level.
	 * Returns null when msg is absent or empty.
	 */
	public static ArrayList<ColorTextInfo> parseSyatemNoticeInfo(String jsonRes) {
		ArrayList<ColorTextInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			// 提醒信息
			if (!jsonObj.isNull("msg")) {
				JSONArray jsonArry = jsonObj.getJSONArray("msg");
				if (jsonArry != null && jsonArry.length() > 0) {
					list = new ArrayList<ColorTextInfo>();
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONArray jsonColrText = jsonArry.getJSONArray(i);
						ColorTextInfo info = new ColorTextInfo();
						info.setContent(jsonColrText.getString(0));
						info.setColor(jsonColrText.getInt(1));
						list.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//{"num1":2,"time":4920,"tili1":21,"tili":76}
	public static int parseSystemAddTili(String jsonRes) {
		// Returns tili1, 0 when absent. The other keys are ignored.
		int result = 0;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("tili1")) {
				result = jsonObj.getInt("tili1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Builds MeiRenInfo entries from list, keyed by int id. owner_id and keep_begin are longs;
	 * skill goes to setJineng and tili to setAddTili. A missing list gives an empty SparseArray.
	 */
	public static SparseArray<MeiRenInfo> parseMeirenInfoList(String jsonRes)  {
		SparseArray<MeiRenInfo> list = new SparseArray<MeiRenInfo>();
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("list")) {
				JSONArray listJson = jsonObj.getJSONArray("list");
				for(int i=0;i<listJson.length();i++){
					MeiRenInfo info = new MeiRenInfo();
					JSONObject infoJson = listJson.getJSONObject(i);
					if(!infoJson.isNull("id")){
						info.setId(infoJson.getInt("id"));
					}
					if(!infoJson.isNull("name")){
						info.setName(infoJson.getString("name"));
					}
					if(!infoJson.isNull("img")){
						info.setImg(infoJson.getString("img"));
					}
					if(!infoJson.isNull("note")){
						info.setNote(infoJson.getString("note"));
					}
					if(!infoJson.isNull("shengwang")){
						info.setShengwang(infoJson.getInt("shengwang"));
					}
					if(!infoJson.isNull("charm")){
						info.setCharm(infoJson.getInt("charm"));
					}
					if(!infoJson.isNull("owner")){
						info.setOwner(infoJson.getString("owner"));
					}
					if(!infoJson.isNull("owner_id")){
						info.setOwner_id(infoJson.getLong("owner_id"));
					}
					if(!infoJson.isNull("keep_hour")){
						info.setKeep_hour(infoJson.getInt("keep_hour"));
					}
					if(!infoJson.isNull("keep_begin")){
						info.setKeep_begin(infoJson.getLong("keep_begin"));
					}
					if(!infoJson.isNull("skill")){
						info.setJineng(infoJson.getString("skill"));
					}
					if(!infoJson.isNull("up")){
						info.setUp(infoJson.getInt("up"));
					}
					//返回美人提供的体力
					if(!infoJson.isNull("tili")){
						info.setAddTili(infoJson.getInt("tili"));
					}
					list.put(info.getId(), info);
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//{"gold":20,"status":1}
	public static QMRChanmianResultInfo parseChanMianResult(String jsonRes){
		// Returns null unless status is present. gold is stored only when a result exists.
		QMRChanmianResultInfo result = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("status")) {
				result = new QMRChanmianResultInfo();
				result.setStatus(jsonObj.getInt("status"));
			}
			
			//返回元宝
			if(!jsonObj.isNull("gold") && result != null){
				result.setGold(jsonObj.getInt("gold"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//{"list":[{"hour":2,"yuanbao":1},{"hour":4,"yuanbao":2},{"hour":6,"yuanbao":3},{"hour":8,"yuanbao":4},{"hour":10,"yuanbao":5},{"hour":12,"yuanbao":6},{"hour":18,"yuanbao":8},{"hour":24,"yuanbao":10}]}
	public static ArrayList<MeiRenProtectInfo> parseProtectListResult(String jsonRes){
		// Returns null when list is absent. Otherwise it returns one MeiRenProtectInfo per
		// element, with hour through setHasHours and yuanbao through setPayYuanbao, in array
		// order.
		ArrayList<MeiRenProtectInfo> result = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("list")) {
				//list
				JSONArray listJson = jsonObj.getJSONArray("list");
				result = new ArrayList<MeiRenProtectInfo>();
				for(int i=0;i<listJson.length();i++){
					//保护信息
					MeiRenProtectInfo info = new MeiRenProtectInfo();
					//保护信息item
					JSONObject infoJson = listJson.getJSONObject(i);
					//保护时间
					if(!infoJson.isNull("hour")){
						info.setHasHours(infoJson.getInt("hour"));
					}
					//需要的元宝
					if(!infoJson.isNull("yuanbao")){
						info.setPayYuanbao(infoJson.getInt("yuanbao"));
					}
					result.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//{"status":8}
	public static int parseProtectActionResult(String jsonRes){
		// Returns status. -10 marks a missing key or an unparsable reply.
		int result = -10;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("status")) {
				result =  jsonObj.getInt("status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//{"status":6,"fight":{...}}
	public static QmrResultInfo parseQmrActionResult(String jsonRes){
		// Reads status and, when present, the nested fight. The fight value is taken as text with
		// getString and parsed again by parseAttackResult, so it goes through the full fight
		// parser unchanged.
		QmrResultInfo result = new QmrResultInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("status")) {
				result.setState(jsonObj.getInt("status"));
			}
			if (!jsonObj.isNull("fight")) {
				String strFight = jsonObj.getString("fight");
				result.setAttackInfo(parseAttackResult(strFight));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Builds the daily targets from res, keyed by int id, and returns null when res is absent.
	 * Within award, each missing reward kind is set to -1, which keeps it distinct from a reward
	 * worth 0. It logs each id and the final size.
	 */
	public static SparseArray<EverydayTargetInfo> parseEverydayTargetListResult(String jsonRes){
		SparseArray<EverydayTargetInfo> result = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("res")) {
				result = new SparseArray<EverydayTargetInfo>();
				JSONArray arrayJson = jsonObj.getJSONArray("res");
				for(int i=0;i<arrayJson.length();i++){
					JSONObject itemJson = arrayJson.getJSONObject(i);
					EverydayTargetInfo everdayInfo = new EverydayTargetInfo();
					// 每日目标1ID：1
					if(!itemJson.isNull("id")){
						everdayInfo.setId(itemJson.getInt("id"));
					}
					if(!itemJson.isNull("action")){
						everdayInfo.setAction(itemJson.getString("action"));
					}
					// 数量：number
					if(!itemJson.isNull("number")){
						everdayInfo.setMaxNum(itemJson.getInt("number"));
					}
					// 完成进度curr：2
					if(!itemJson.isNull("curr")){
						everdayInfo.setCurrentNum(itemJson.getInt("curr"));
					}
					// 1表示未完成、2表示未领取奖励、3表示已领取奖励
					if(!itemJson.isNull("award_status")){
						everdayInfo.setAwardStatus(itemJson.getInt("award_status"));
					}
					if(!itemJson.isNull("title")){
						everdayInfo.setTitle(itemJson.getString("title"));
					}
					
					// Without an award object the reward setters are never called, so those fields
					// keep EverydayTargetInfo's defaults rather than -1.
					if(!itemJson.isNull("award")){
						JSONObject jsonAward = itemJson.getJSONObject("award");
						//experience
						if(!jsonAward.isNull("experience")){
							everdayInfo.setExperience(jsonAward.getInt("experience"));
						}else{
							everdayInfo.setExperience(-1);
						}
						//gold
						if(!jsonAward.isNull("gold")){
							everdayInfo.setGold(jsonAward.getInt("gold"));
						}else{
							everdayInfo.setGold(-1);
						}
						//元宝
						if(!jsonAward.isNull("yuanbao")){
							everdayInfo.setYuanbao(jsonAward.getInt("yuanbao"));
						}else{
							everdayInfo.setYuanbao(-1);
						}
						//声望
						if(!jsonAward.isNull("shengwang")){
							everdayInfo.setShengwang(jsonAward.getInt("shengwang"));
						}else{
							everdayInfo.setShengwang(-1);
						}
						
						//善念
						if(!jsonAward.isNull("yueli")){
							everdayInfo.setYueli(jsonAward.getInt("yueli"));
						}else{
							everdayInfo.setYueli(-1);
						}
						//恶念
						if(!jsonAward.isNull("lingli")){
							everdayInfo.setLingli(jsonAward.getInt("lingli"));
						}else{
							everdayInfo.setLingli(-1);
						}
						
					}
					Log.i("test", "everdayInfo.getId():"+everdayInfo.getId());
					result.put(everdayInfo.getId(), everdayInfo);
				}
				Log.i("test", "everdayInfo.size():"+result.size());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//{"gold":1482020,"shengwang":71560,"experience":3960,"error":0,"yueli":45,"lingli":55}
	public static int parseDayTaskAwardResult(String jsonRes){
		int result = -1;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("error")) {
				result= jsonObj.getInt("error");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	
	
	
	/**
	 * 解析签到信息
	 * @param jsonRes
	 * @return
	 */
	public static SignInInfo parseSignInfoResult(String jsonRes)
	{
		// Returns null unless status is present. When status is 1 only the status is kept. Any
		// other status also reads day, vip, yuanbao, the daily award list and the VIP notes.
		SignInInfo result = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("status"))
			{
				result = new SignInInfo();
				result.setState(jsonObj.getInt("status"));
				
				if(1!=result.getState())
				{
					if(!jsonObj.isNull("day"))
					{
						result.setDay(jsonObj.getInt("day"));
					}
					
					if(!jsonObj.isNull("vip"))
					{
						result.setVip(jsonObj.getInt("vip"));
					}
					
					if(!jsonObj.isNull("yuanbao"))
					{
						result.setYuanbao(jsonObj.getInt("yuanbao"));
					}
					
					//每日签到的信息
					if(!jsonObj.isNull("list"))
					{
						JSONArray jsonArray = jsonObj.getJSONArray("list");
						ArrayList<SignInInfo.DayAwardInfo> awardInfoList = new ArrayList<SignInInfo.DayAwardInfo>();
						for(int i=0;i<jsonArray.length();i++)
						{
							SignInInfo.DayAwardInfo theAwardInfo = result.new DayAwardInfo();
							JSONObject jsonDayInfo = jsonArray.getJSONObject(i);
							// An award is read only for days that carry awarded. A day without it
							// is still added, with default fields.
							if(!jsonDayInfo.isNull("awarded"))
							{
								theAwardInfo.setAwarded(jsonDayInfo.getInt("awarded"));
								
								if(!jsonDayInfo.isNull("award"))
								{
									JSONObject jsonAward = jsonDayInfo.getJSONObject("award");
									if(!jsonAward.isNull("experience"))
									{
										// Each missing reward kind is marked -1, the same
										// convention as in parseEverydayTargetListResult; tili is
										// included here.
										theAwardInfo.setExperience(jsonAward.getInt("experience"));
									}else {
										theAwardInfo.setExperience(-1);
									}
									
									if(!jsonAward.isNull("gold"))
									{
										theAwardInfo.setGold(jsonAward.getInt("gold"));
									}else {
										theAwardInfo.setGold(-1);
									}
									
									if(!jsonAward.isNull("yuanbao"))
									{
										theAwardInfo.setYuanbao(jsonAward.getInt("yuanbao"));
									}else {
										theAwardInfo.setYuanbao(-1);
									}
									
									if(!jsonAward.isNull("shengwang"))
									{
										theAwardInfo.setShengwang(jsonAward.getInt("shengwang"));
									}else {
										theAwardInfo.setShengwang(-1);
									}
									
									if(!jsonAward.isNull("yueli"))
									{
										theAwardInfo.setYueli(jsonAward.getInt("yueli"));
									}else {
										theAwardInfo.setYueli(-1);
									}
									
									if(!jsonAward.isNull("lingli"))
									{
										theAwardInfo.setLingli(jsonAward.getInt("lingli"));
									}else {
										theAwardInfo.setLingli(-1);
									}
									
									if(!jsonAward.isNull("tili"))
									{
										theAwardInfo.setTili(jsonAward.getInt("tili"));
									}else {
										theAwardInfo.setTili(-1);
									}
								}
							}
							awardInfoList.add(theAwardInfo);
						}
						result.setDayAwardList(awardInfoList);
					}
					
					//vip签到的信息
					if(!jsonObj.isNull("viplist"))
					{
						JSONObject jsonVipNote = jsonObj.getJSONObject("viplist");
						SignInInfo.SignInVIPAwardInfo vipAwardInfo = result.new SignInVIPAwardInfo();
						if(!jsonVipNote.isNull("note"))
						{
							ArrayList<ColorTextInfo> strList = new ArrayList<ColorTextInfo>();
							ColorTextInfo theInfo = new ColorTextInfo();
							// Each VIP note becomes a one-segment list with colour 0. note goes to
							// setNote1 and note1 to setNote2.
							theInfo.setColor(0);
							theInfo.setContent(jsonVipNote.getString("note"));
							strList.add(theInfo);
							
							vipAwardInfo.setNote1(strList);
						}
						
						if(!jsonVipNote.isNull("note1"))
						{
							ArrayList<ColorTextInfo> strList = new ArrayList<ColorTextInfo>();
							ColorTextInfo theInfo = new ColorTextInfo();
							theInfo.setColor(0);
							theInfo.setContent(jsonVipNote.getString("note1"));
							strList.add(theInfo);
							vipAwardInfo.setNote2(strList);
						}
						
						result.setVipAward1(vipAwardInfo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
		return result;
	}
	
	
	/**
	 * 解析签到领取奖品的结果信息
	 * @param jsonRes
	 * @return
	 */
	public static SignInAwardResultInfo parseSigninAwardResult(String jsonRes)
	{
		// Reads status, msg (through setAttr), yuanbao, liquan, gold and shengwang. Absent keys
		// keep the defaults.
		SignInAwardResultInfo result = new SignInAwardResultInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("status"))
			{
				result.setStatus(jsonObj.getInt("status"));
			}
			
			if(!jsonObj.isNull("msg"))
			{
				result.setAttr(jsonObj.getString("msg"));
			}
			
			if(!jsonObj.isNull("yuanbao"))
			{
				result.setYuanbao(jsonObj.getInt("yuanbao"));
			}
			
			if(!jsonObj.isNull("liquan"))
			{
				result.setLiquan(jsonObj.getInt("liquan"));
			}
			
			if(!jsonObj.isNull("gold"))
			{
				result.setGold(jsonObj.getInt("gold"));
			}
			
			if(!jsonObj.isNull("shengwang"))
			{
				result.setShengwang(jsonObj.getInt("shengwang"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	

	/**
	 * 解析yuanqigu的信息
	 * @param jsonRes
	 * @return
	 */
	public static YuanqiguInfo parseYuanqiguInfoResult(String jsonRes)
	{
		// Reads the yuanqigu page. jisha goes to setJishaNum, lingqu to setLingquStatus,
		// tianyuandan to setDanyaoNum and exp to setExperience. The resurrection array is
		// mandatory per entry: id, yuanbao and number must all be present, and number is stored
		// through setNum.
		YuanqiguInfo result = new YuanqiguInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("haoshi"))
			{
				result.setHaoshi(jsonObj.getInt("haoshi"));
			}
			
			if(!jsonObj.isNull("jisha"))
			{
				result.setJishaNum(jsonObj.getInt("jisha"));
			}
			
			if(!jsonObj.isNull("lianzhan"))
			{
				result.setLianzhan(jsonObj.getInt("lianzhan"));
			}
			
			if(!jsonObj.isNull("lingqu"))
			{
				result.setLingquStatus(jsonObj.getInt("lingqu"));
			}
			
			if(!jsonObj.isNull("tianyuandan"))
			{
				result.setDanyaoNum(jsonObj.getInt("tianyuandan"));
			}
			
			if(!jsonObj.isNull("gold"))
			{
				result.setGold(jsonObj.getInt("gold"));
			}
			
			if(!jsonObj.isNull("exp"))
			{
				result.setExperience(jsonObj.getInt("exp"));
			}
			 
			if(!jsonObj.isNull("use"))
			{
				result.setUse(jsonObj.getInt("use"));
			}
			if(!jsonObj.isNull("resurrection"))
			{
				ArrayList<YuanqiguInfo.FuhuoInfo> fuhuoList = new ArrayList<YuanqiguInfo.FuhuoInfo>();
				JSONArray fuhuoArray = jsonObj.getJSONArray("resurrection");
				for(int i=0;i<fuhuoArray.length();i++)
				{
					JSONObject jsonFuhuo = fuhuoArray.getJSONObject(i);
					YuanqiguInfo.FuhuoInfo fuhuoInfo = result.new FuhuoInfo();
					// A resurrection entry missing any of its three keys drops the whole
					// resurrection list, since setFuhuoList runs after the loop.
					fuhuoInfo.setId(jsonFuhuo.getInt("id"));
					fuhuoInfo.setYuanbao(jsonFuhuo.getInt("yuanbao"));
					fuhuoInfo.setNum(jsonFuhuo.getInt("number"));
					
					fuhuoList.add(fuhuoInfo);
				}
				result.setFuhuoList(fuhuoList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 解析yuanqigu的领取结果
	 * @param jsonRes
	 * @return
	 */
	public static String parseYuanqiguAwardResult(String jsonRes)
	{
		// Returns msg, empty when absent or when the reply cannot be parsed.
		String result = "";
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if(!jsonObj.isNull("msg"))
			{
				result = jsonObj.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * 获取yuanqigu的排名信息
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<YuanqiguRankInfo> getYuanqiguRankInfos(String jsonStr) {
		// Builds YuanqiguRankInfo entries from res and numbers them by position: rank is index
		// plus one, so the third entry gets rank 3. The reply order therefore defines the ranking.
		ArrayList<YuanqiguRankInfo> arenaRankInfos = new ArrayList<YuanqiguRankInfo>();

		try {
			JSONObject json = new JSONObject(jsonStr);

			JSONArray json_infos;
			if (!json.isNull("res")) {

				json_infos = json.getJSONArray("res");

				for (int i = 0; i < json_infos.length(); i++) {

					YuanqiguRankInfo info = new YuanqiguRankInfo();
					JSONObject json_info = json_infos.getJSONObject(i);

					if (!json_info.isNull("id")) {
						info.setId(json_info.getLong("id"));
					}

					if (!json_info.isNull("nickname")) {
						info.setNickname(json_info.getString("nickname"));
					}

					if (!json_info.isNull("level")) {
						info.setLevel(json_info.getInt("level"));
					}
					
					if (!json_info.isNull("lianzhan")) {
						info.setLianzhanNum(json_info.getInt("lianzhan"));
					}
					
					if (!json_info.isNull("win_success")) {
						info.setLianzhanNum(json_info.getInt("win_success"));
					}

					// Rank comes from the loop index, not from the reply, so entries stay numbered
					// 1, 2, 3 even if the server sends no rank.
					info.setRank(i + 1);

					arenaRankInfos.add(info);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return arenaRankInfos;
	}
	
	
	
	
	/**
	 * 解析商品
	 * @param jsonRes
	 * @return
	 */
	public static SparseArray<ShopGoodsInfo> parseShopGoodsResult(String jsonRes,int priceType)
	{
		// Builds the shop goods from list, keyed by int id. The priceType argument does not come
		// from the reply; it is stamped onto every item so the caller's price type travels with
		// the goods. discount and discount_price are doubles, and catename goes to setCateAttr.
		SparseArray<ShopGoodsInfo> result = new SparseArray<ShopGoodsInfo>();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			
			if(!jsonObj.isNull("list")){
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				for(int i=0;i<jsonArray.length();i++)
				{
					ShopGoodsInfo goodsInfo = new ShopGoodsInfo();
					JSONObject jsonGoods = jsonArray.getJSONObject(i);
					if(!jsonGoods.isNull("id"))
					{
						goodsInfo.setId(jsonGoods.getInt("id"));
					}
					if(!jsonGoods.isNull("name"))
					{
						goodsInfo.setName(jsonGoods.getString("name"));
					}
					if(!jsonGoods.isNull("img"))
					{
						goodsInfo.setGoodsImg(jsonGoods.getString("img"));
					}
					if(!jsonGoods.isNull("cate")){
						goodsInfo.setCate(jsonGoods.getInt("cate"));
					}
					
					if(!jsonGoods.isNull("price"))
					{
						goodsInfo.setPrice(jsonGoods.getInt("price"));
					}
					
					if(!jsonGoods.isNull("discount"))
					{
						goodsInfo.setDiscount(jsonGoods.getDouble("discount"));
					}
					
					if(!jsonGoods.isNull("discount_price"))
					{
						goodsInfo.setDiscount_price(jsonGoods.getDouble("discount_price"));
					}
					
					if(!jsonGoods.isNull("catename"))
					{
						goodsInfo.setCateAttr(jsonGoods.getString("catename"));
					}
					
					if(!jsonGoods.isNull("note")){
						goodsInfo.setNote(jsonGoods.getString("note"));
					}
					
					//设置价格类型
					goodsInfo.setPriceType(priceType);
					// A repeated id keeps only the later item.
					result.put(goodsInfo.getId(), goodsInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return result;
	}
	
	
	
	
	/**
	 * 解析商店的购买
	 * @param jsonStr
	 * @return
	 */
	public static ResultInfo parseShopBuy(String jsonStr) {
		// Reads status and msg into ResultInfo. Absent keys keep the defaults.
		ResultInfo result = new ResultInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(!jsonObj.isNull("status"))
			{
				result.setStatus(jsonObj.getInt("status"));
			}
			
			if(!jsonObj.isNull("msg")){
				result.setMsg(jsonObj.getString("msg"));
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 解析道具的数据
	 * @return
	 */
	public static ResultInfo parseDaojvResult(String jsonStr)
	{
		// Returns null unless success is present; success is stored as the status. msg is stored
		// whenever a result exists. The reward amounts are read only when mid is also present.
		ResultInfo resultInfo = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(!jsonObj.isNull("success"))
			{
				resultInfo = new ResultInfo();
				resultInfo.setStatus(jsonObj.getInt("success"));
			}
			
			if(!jsonObj.isNull("msg") && resultInfo != null)
			{
				resultInfo.setMsg(jsonObj.getString("msg"));
			}
			
			if(!jsonObj.isNull("mid") && resultInfo != null)
			{
				resultInfo.setMid(jsonObj.getInt("mid"));
				
				if(!jsonObj.isNull("gold"))
				{
					resultInfo.setGold(jsonObj.getInt("gold"));
				}
				
				if(!jsonObj.isNull("tili"))
				{
					resultInfo.setTili(jsonObj.getInt("tili"));
				}
				
				if(!jsonObj.isNull("yuanbao"))
				{
					resultInfo.setYuanbao(jsonObj.getInt("yuanbao"));
				}
				
				if(!jsonObj.isNull("shengwang"))
				{
					resultInfo.setShengwang(jsonObj.getInt("shengwang"));
				}
				
				if(!jsonObj.isNull("yueli"))
				{
					resultInfo.setYueli(jsonObj.getInt("yueli"));
				}
				
				if(!jsonObj.isNull("lingli"))
				{
					resultInfo.setLingli(jsonObj.getInt("lingli"));
				}
				
				if(!jsonObj.isNull("fahun")){
					resultInfo.setFahun(jsonObj.getInt("fahun"));
				}
				
				if(!jsonObj.isNull("zhanhun"))
				{
					resultInfo.setFahun(jsonObj.getInt("zhanhun"));
				}
				
				if(!jsonObj.isNull("liquan"))
				{
					resultInfo.setLiquan(jsonObj.getInt("liquan"));
				}
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	
	
	
	/**
	 * 解析阵法升级的结果
	 * @param jsonStr
	 * @return
	 */
	public static FormationUpdateInfo parseFormationUpdateResult(
			String jsonStr) {
		
		// Reads status, msg (through setGetBookMsg), the user_fahun and curr_fahun totals, the
		// current formation stats, the next stats, and the f_list of formations. The current and
		// next stats use the inner ShuxingInfo class, with p1 to p9 stored as slot statuses.
		FormationUpdateInfo resultInfo = new FormationUpdateInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			
			if(!jsonObj.isNull("status")){
				resultInfo.setStatus(jsonObj.getInt("status"));
			}
			
			if(!jsonObj.isNull("msg"))
			{
				resultInfo.setGetBookMsg(jsonObj.getString("msg"));
			}
			
			if(!jsonObj.isNull("user_fahun"))
			{
				resultInfo.setUserFahun(jsonObj.getInt("user_fahun"));
			}
			
			if(!jsonObj.isNull("curr_fahun"))
			{
				resultInfo.setCurrFahun(jsonObj.getInt("curr_fahun"));
			}
			
			if(!jsonObj.isNull("formation"))
			{
				JSONObject jsonFormation = jsonObj.getJSONObject("formation");
				FormationUpdateInfo.ShuxingInfo currShuxing = resultInfo.new ShuxingInfo();
				
				// fahun inside formation is stored through setNeedFahun, and id through setId on
				// the result itself rather than on the ShuxingInfo.
				if(!jsonFormation.isNull("fahun"))
				{
					resultInfo.setNeedFahun(jsonFormation.getInt("fahun"));
				}
				
				if(!jsonFormation.isNull("id"))
				{
					resultInfo.setId(jsonFormation.getInt("id"));
				}
				
				if(!jsonFormation.isNull("p1"))
				{
					currShuxing.setP1_status(jsonFormation.getInt("p1"));
				}
				if(!jsonFormation.isNull("p2"))
				{
					currShuxing.setP2_status(jsonFormation.getInt("p2"));
				}
				if(!jsonFormation.isNull("p3"))
				{
					currShuxing.setP3_status(jsonFormation.getInt("p3"));
				}
				if(!jsonFormation.isNull("p4"))
				{
					currShuxing.setP4_status(jsonFormation.getInt("p4"));
				}
				if(!jsonFormation.isNull("p5"))
				{
					currShuxing.setP5_status(jsonFormation.getInt("p5"));
				}
				if(!jsonFormation.isNull("p6"))
				{
					currShuxing.setP6_status(jsonFormation.getInt("p6"));
				}
				if(!jsonFormation.isNull("p7"))
				{
					currShuxing.setP7_status(jsonFormation.getInt("p7"));
				}
				if(!jsonFormation.isNull("p8"))
				{
					currShuxing.setP8_status(jsonFormation.getInt("p8"));
				}
				if(!jsonFormation.isNull("p9"))
				{
					currShuxing.setP9_status(jsonFormation.getInt("p9"));
				}
				if(!jsonFormation.isNull("gedanglv"))
				{
					currShuxing.setGedanglv(jsonFormation.getInt("gedanglv"));
				}
				if(!jsonFormation.isNull("shanbilv"))
				{
					currShuxing.setShanbilv(jsonFormation.getInt("shanbilv"));
				}
				if(!jsonFormation.isNull("mingzhong"))
				{
					currShuxing.setMingzhong(jsonFormation.getInt("mingzhong"));
				}
				if(!jsonFormation.isNull("shentigongjili"))
				{
					currShuxing.setShentigongjili(jsonFormation.getInt("shentigongjili"));
				}
				if(!jsonFormation.isNull("shentifangyuli"))
				{
					currShuxing.setShentifangyuli(jsonFormation.getInt("shentifangyuli"));
				}
				if(!jsonFormation.isNull("shenlinggongjili")){
					currShuxing.setShenlinggongjili(jsonFormation.getInt("shenlinggongjili"));
				}
				if(!jsonFormation.isNull("shenlingfangyuli"))
				{
					currShuxing.setShenlingfangyuli(jsonFormation.getInt("shenlingfangyuli"));
				}
				if(!jsonFormation.isNull("juejigongjili"))
				{
					currShuxing.setJuejigongjili(jsonFormation.getInt("juejigongjili"));
				}
				if(!jsonFormation.isNull("juejifangyuli"))
				{
					currShuxing.setJuejifangyuli(jsonFormation.getInt("juejifangyuli"));
				}
				if(!jsonFormation.isNull("baojilv"))
				{
					currShuxing.setBaojilv(jsonFormation.getInt("baojilv"));
				}
				if(!jsonFormation.isNull("hp"))
				{
					currShuxing.setHp(jsonFormation.getInt("hp"));
				}
				
				
				resultInfo.setCurrShuxing(currShuxing);
			}
			
			// next has the same keys as formation minus fahun and id, filling a second
			// ShuxingInfo.
			if(!jsonObj.isNull("next"))
			{
				JSONObject jsonNext = jsonObj.getJSONObject("next");
				FormationUpdateInfo.ShuxingInfo nextShuxing = resultInfo.new ShuxingInfo();

				if(!jsonNext.isNull("p1"))
				{
					nextShuxing.setP1_status(jsonNext.getInt("p1"));
				}
				if(!jsonNext.isNull("p2"))
				{
					nextShuxing.setP2_status(jsonNext.getInt("p2"));
				}
				if(!jsonNext.isNull("p3"))
				{
					nextShuxing.setP3_status(jsonNext.getInt("p3"));
				}
				if(!jsonNext.isNull("p4"))
				{
					nextShuxing.setP4_status(jsonNext.getInt("p4"));
				}
				if(!jsonNext.isNull("p5"))
				{
					nextShuxing.setP5_status(jsonNext.getInt("p5"));
				}
				if(!jsonNext.isNull("p6"))
				{
					nextShuxing.setP6_status(jsonNext.getInt("p6"));
				}
				if(!jsonNext.isNull("p7"))
				{
					nextShuxing.setP7_status(jsonNext.getInt("p7"));
				}
				if(!jsonNext.isNull("p8"))
				{
					nextShuxing.setP8_status(jsonNext.getInt("p8"));
				}
				if(!jsonNext.isNull("p9"))
				{
					nextShuxing.setP9_status(jsonNext.getInt("p9"));
				}
				if(!jsonNext.isNull("gedanglv"))
				{
					nextShuxing.setGedanglv(jsonNext.getInt("gedanglv"));
				}
				if(!jsonNext.isNull("shanbilv"))
				{
					nextShuxing.setShanbilv(jsonNext.getInt("shanbilv"));
				}
				if(!jsonNext.isNull("mingzhong"))
				{
					nextShuxing.setMingzhong(jsonNext.getInt("mingzhong"));
				}
				if(!jsonNext.isNull("shentigongjili"))
				{
					nextShuxing.setShentigongjili(jsonNext.getInt("shentigongjili"));
				}
				if(!jsonNext.isNull("shentifangyuli"))
				{
					nextShuxing.setShentifangyuli(jsonNext.getInt("shentifangyuli"));
				}
				if(!jsonNext.isNull("shenlinggongjili")){
					nextShuxing.setShenlinggongjili(jsonNext.getInt("shenlinggongjili"));
				}
				if(!jsonNext.isNull("shenlingfangyuli"))
				{
					nextShuxing.setShenlingfangyuli(jsonNext.getInt("shenlingfangyuli"));
				}
				if(!jsonNext.isNull("juejigongjili"))
				{
					nextShuxing.setJuejigongjili(jsonNext.getInt("juejigongjili"));
				}
				if(!jsonNext.isNull("juejifangyuli"))
				{
					nextShuxing.setJuejifangyuli(jsonNext.getInt("juejifangyuli"));
				}
				if(!jsonNext.isNull("baojilv"))
				{
					nextShuxing.setBaojilv(jsonNext.getInt("baojilv"));
				}
				if(!jsonNext.isNull("hp"))
				{
					nextShuxing.setHp(jsonNext.getInt("hp"));
				}
				
				
				resultInfo.setNextShuxing(nextShuxing);
			}
			
			// f_list entries keep status, name, level, and fid through setId.
			if(!jsonObj.isNull("f_list"))
			{
				JSONArray jsonArray = jsonObj.getJSONArray("f_list");
				ArrayList<FormationUpdateInfo.SelectInfo> selectList = new ArrayList<FormationUpdateInfo.SelectInfo>();
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject jsonFormation = jsonArray.getJSONObject(i);
					FormationUpdateInfo.SelectInfo selectInfo = resultInfo.new SelectInfo();
					
					if(!jsonFormation.isNull("status")){
						selectInfo.setStatus(jsonFormation.getInt("status"));
					}
					
					if(!jsonFormation.isNull("name"))
					{
						selectInfo.setName(jsonFormation.getString("name"));
					}
					
					if(!jsonFormation.isNull("fid"))
					{
						selectInfo.setId(jsonFormation.getInt("fid"));
					}
					
					if(!jsonFormation.isNull("level")){
						selectInfo.setLevel(jsonFormation.getInt("level"));
					}
					
					selectList.add(selectInfo);
				}
				
				resultInfo.setSelectList(selectList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultInfo;
	}
	
	/**
	 * 获取阵法提升的结果
	 * @param jsonStr
	 * @return 
	 */
	public static FormationGuanzhuResultInfo parseFormationGuanzhu(String jsonStr)
	{
		// Reads name, msg, and fahun through setBuy_fahun. Absent keys keep the defaults.
		FormationGuanzhuResultInfo info = new FormationGuanzhuResultInfo();
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			
			if(!jsonObj.isNull("name"))
			{
				info.setName(jsonObj.getString("name"));
			}
			
			if(!jsonObj.isNull("msg"))
			{
				info.setMsg(jsonObj.getString("msg"));
			}
			
			if(!jsonObj.isNull("fahun"))
			{
				info.setBuy_fahun(jsonObj.getInt("fahun"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}


	/**
	 * Reads success as the status, plus msg and name.
	 */
	public static FormationLearnResultInfo parseFormationLearn(String jsonStr) {
		FormationLearnResultInfo result = new FormationLearnResultInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if (!jsonObj.isNull("success")) {
				result.setStatus(jsonObj.getInt("success"));
			}
			if (!jsonObj.isNull("msg")) {
				result.setMsg(jsonObj.getString("msg"));
			}
			
			if (!jsonObj.isNull("name")) {
				result.setName(jsonObj.getString("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/**
	 * Reads the soul page: status, zhanhun (through setOwnerNum), need, the three star objects
	 * star1 to star3, the partner list and the award list. Partner ids are longs and award list
	 * ids are ints. Both lists use inner classes created through the result object.
	 */
	public static SoulSetInfo parseSoulInfoResult(String jsonRes) {
		SoulSetInfo result = new SoulSetInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("status")) {
				
				result.setStatus(jsonObj.getInt("status"));
			}
			if (!jsonObj.isNull("zhanhun")) {
			
				result.setOwnerNum(jsonObj.getInt("zhanhun"));
			}
			if (!jsonObj.isNull("need")) {
				
				result.setNeed(jsonObj.getInt("need"));
			}
			
			// Each star object keeps name and up, and is attached only when present.
			if (!jsonObj.isNull("star1")) {
				JSONObject jsonStar = jsonObj.getJSONObject("star1");
				SoulSetInfo.SoulAwardInfo awardInfo = result.new SoulAwardInfo();
				if (!jsonStar.isNull("name")) {
					awardInfo.setName(jsonStar.getString("name"));
				}
				if (!jsonStar.isNull("up")) {
					awardInfo.setUp(jsonStar.getInt("up"));
				}
			
				result.setStar1(awardInfo);
			
			}
			if (!jsonObj.isNull("star2")) {
				JSONObject jsonStar = jsonObj.getJSONObject("star2");
				SoulSetInfo.SoulAwardInfo awardInfo = result.new SoulAwardInfo();
				if (!jsonStar.isNull("name")) {
					awardInfo.setName(jsonStar.getString("name"));
				}
				if (!jsonStar.isNull("up")) {
					awardInfo.setUp(jsonStar.getInt("up"));
				}
				
				result.setStar2(awardInfo);
			
			}
			if (!jsonObj.isNull("star3")) {
				JSONObject jsonStar = jsonObj.getJSONObject("star3");
				SoulSetInfo.SoulAwardInfo awardInfo = result.new SoulAwardInfo();
				if (!jsonStar.isNull("name")) {
					awardInfo.setName(jsonStar.getString("name"));
				}
				if (!jsonStar.isNull("up")) {
					awardInfo.setUp(jsonStar.getInt("up"));
				}
				
				result.setStar3(awardInfo);
			
			}
			if (!jsonObj.isNull("partner")) {
				JSONArray jsonPartner = jsonObj.getJSONArray("partner");
				ArrayList<SoulSetInfo.SoulItemInfo> itemInfoList = new ArrayList<SoulSetInfo.SoulItemInfo>();
				for (int i = 0; i < jsonPartner.length(); i++) {
					JSONObject jsonItem = jsonPartner.getJSONObject(i);
					SoulSetInfo.SoulItemInfo itemInfo = result.new SoulItemInfo();
					if (!jsonItem.isNull("nickname")) {
						itemInfo.setName(jsonItem.getString("nickname"));
					}
					if (!jsonItem.isNull("id")) {
						itemInfo.setId(jsonItem.getLong("id"));
					}
					if (!jsonItem.isNull("img")) {
						itemInfo.setImg(jsonItem.getString("img"));
					}
				
					itemInfoList.add(itemInfo);
				}
				result.setItemInfoList(itemInfoList);
			}
			
			if (!jsonObj.isNull("list")) {
				JSONArray jsonAward = jsonObj.getJSONArray("list");
				ArrayList<SoulSetInfo.SoulAwardInfo> itemInfoList = new ArrayList<SoulSetInfo.SoulAwardInfo>();
				for (int i = 0; i < jsonAward.length(); i++) {
					JSONObject jsonItem = jsonAward.getJSONObject(i);
					SoulSetInfo.SoulAwardInfo itemInfo = result.new SoulAwardInfo();
					if (!jsonItem.isNull("nickname")) {
						itemInfo.setName(jsonItem.getString("nickname"));
					}
					if (!jsonItem.isNull("id")) {
						itemInfo.setId(jsonItem.getInt("id"));
					}
					if (!jsonItem.isNull("up")) {
						itemInfo.setUp(jsonItem.getInt("up"));
					}
					itemInfoList.add(itemInfo);
				}
				result.setAwardList(itemInfoList);
			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 招募伙伴的返回数据 
	 * @return -1 为默认
	 */
	public static int parseZhaomuhuobanResult(String jsonStr) {
		// A parse failure also gives -1, so it cannot be told apart from a missing res.
		int result = -1;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			
			if (!jsonObj.isNull("res")) {
				result = jsonObj.getInt("res");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 系统公告的返回数据
	 * @return 系统公告的字符串
	 */
	public static String parseSystemNotifyResult(String jsonStr) {
		// Returns msg, empty when absent or when the reply cannot be parsed.
		String result = "";
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			
			if (!jsonObj.isNull("msg")) {
				result = jsonObj.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	/** 
	 * <p>Description:查询用户HA  </p>
	 */
	public static int parseUserHaResult(String jsonStr) {
		// Returns the value of key r, 0 when absent or when the reply cannot be parsed.
		int result = 0;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if (!jsonObj.isNull("r")) {
				result = jsonObj.getInt("r");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 
	 * <p>Description:查询战魂升级信息  </p>
	 */
	public static ArrayList<ZhanLiUpInfo> parseZhanhunGetResult(String jsonStr){
		// Same shape as parseFuncUpList, except that the description comes from up_zhanhun_des.
		ArrayList<ZhanLiUpInfo>infos = new ArrayList<ZhanLiUpInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			//res
			if (!json.isNull("res")) {
				JSONArray json_res = json.getJSONArray("res");
				for(int i = 0; i < json_res.length(); i ++) {
					ZhanLiUpInfo info = new ZhanLiUpInfo();
					JSONObject json_info = json_res.getJSONObject(i);
					if (!json_info.isNull("up_zhanhun_des")) {
						info.setUp_des(json_info.getString("up_zhanhun_des"));
					}
					if (!json_info.isNull("name")) {
						info.setName(json_info.getString("name"));
					}
					if (!json_info.isNull("icon")) {
						info.setIcon(json_info.getString("icon"));
					}
					infos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return infos;
	}
	
	
	/**
	 * <p>Description:吃丹药的伙伴列表  </p>
	 *
	 */
	public static ArrayList<ElixirHuobanInfo>parseBagEatDanyaoResult(String jsonStr){
		// Builds ElixirHuobanInfo entries from res, each with a long id, img, and nickname through
		// setName.
		ArrayList<ElixirHuobanInfo>infos = new ArrayList<ElixirHuobanInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			//res
			if (!json.isNull("res")) {
				JSONArray json_res = json.getJSONArray("res");
				for(int i = 0; i < json_res.length(); i ++) {
					ElixirHuobanInfo info = new ElixirHuobanInfo();
					JSONObject json_info = json_res.getJSONObject(i);
					if (!json_info.isNull("id")) {
						info.setId(json_info.getLong("id"));
					}
					if (!json_info.isNull("img")) {
						info.setImg(json_info.getString("img"));
					}

					if (!json_info.isNull("nickname")) {
						info.setName(json_info.getString("nickname"));
					}
					infos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}
	
	/**
	 * <p>Description:获取公告板的信息  </p>
	 */
	public static ArrayList<GonggaoInfo> parseGonggaobanInfoResult(String jsonStr) {
		// Builds GonggaoInfo entries from res; body is stored through setContent.
		ArrayList<GonggaoInfo> infos = new ArrayList<GonggaoInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			//res
			if (!json.isNull("res")) {
				JSONArray json_res = json.getJSONArray("res");
				for(int i = 0; i < json_res.length(); i ++) {
					GonggaoInfo info = new GonggaoInfo();
					JSONObject json_info = json_res.getJSONObject(i);
					if (!json_info.isNull("title")) {
						info.setTitle(json_info.getString("title"));
					}
					if (!json_info.isNull("body")) {
						info.setContent(json_info.getString("body"));
					}
					infos.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return infos;
	}
	
	/**
	 * <p>Description:获取拍卖商品信息  </p>
	 */
	public static SparseArray<PaimaiGoodsInfo> parsePaimaiGoodsResult(String jsonStr) {
		// Builds PaimaiGoodsInfo entries keyed by uuid. The reply's id goes to setPaimaiID and
		// item_id to setId. price goes to setYuanbao_price; role_id and nickname go to the seller
		// setters; hour goes to setTime. Items sharing a uuid keep only the later one.
		SparseArray<PaimaiGoodsInfo> infos = new SparseArray<PaimaiGoodsInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("list")) {
				JSONArray json_res = json.getJSONArray("list");
				for(int i = 0; i < json_res.length(); i ++) {
					PaimaiGoodsInfo info = new PaimaiGoodsInfo();
					JSONObject json_info = json_res.getJSONObject(i);
					if (!json_info.isNull("status")) {
						info.setState(json_info.getInt("status"));
					}
					if (!json_info.isNull("id")) {
						info.setPaimaiID(json_info.getInt("id"));
					}
					if (!json_info.isNull("item_id")) {
						info.setId(json_info.getInt("item_id"));
					}
					if (!json_info.isNull("uuid")) {
						info.setUuid(json_info.getInt("uuid"));
					}
					if (!json_info.isNull("cate")) {
						info.setCate(json_info.getInt("cate"));
					}
					if (!json_info.isNull("sub_cate")) {
						info.setSub_cate(json_info.getInt("sub_cate"));
					}
					if (!json_info.isNull("level")) {
						info.setLevel(json_info.getInt("level"));
					}
					if (!json_info.isNull("name")) {
						info.setName(json_info.getString("name"));
					}
					if (!json_info.isNull("sub_name")) {
						info.setSub_name(json_info.getString("sub_name"));
					}
					if (!json_info.isNull("career")) {
						info.setCareer(json_info.getInt("career"));
					}
					if (!json_info.isNull("nickname")) {
						info.setSellerName(json_info.getString("nickname"));
					}
					if (!json_info.isNull("price")) {
						info.setYuanbao_price(json_info.getInt("price"));
					}
					if (!json_info.isNull("role_id")) {
						info.setSellerUID(json_info.getInt("role_id"));
					}
					if (!json_info.isNull("sub_cate")) {
						info.setSub_cate(json_info.getInt("sub_cate"));
					}
					if (!json_info.isNull("icon")) {
						info.setIcon(json_info.getString("icon"));
					}
					if (!json_info.isNull("quality")) {
						info.setQuality(json_info.getInt("quality"));
					}
					if (!json_info.isNull("hour")) {
						info.setTime(json_info.getInt("hour"));
					}
					
					infos.put(info.getUuid(),info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return infos;
	}
	
	/**
	 * <p>Description: 拍卖用的command </p>
	 */
	public static ResultInfo parsePaimaiResult(String jsonStr) {
		// Reads only status.
		ResultInfo info = new ResultInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("status")) {
				info.setStatus(json.getInt("status"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * <p>Description: 拍卖用的商品详细 信息 </p>
	 */
	public static PaimaiGoodsInfo parsePaimaiInfoResult(String jsonStr) {
		// Returns null unless info is present. Otherwise it copies the item's base values, ex_
		// values and combat values with the same mapping as parseZBlkinfo.
		PaimaiGoodsInfo info = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("info")) {
				info = new PaimaiGoodsInfo();
				JSONObject json_info = json.getJSONObject("info");
				if (!json_info.isNull("id")) {
					info.setId(json_info.getInt("id"));
				}
				if (!json_info.isNull("uuid")) {
					info.setUuid(json_info.getInt("uuid"));
				}
				if (!json_info.isNull("cate")) {
					info.setCate(json_info.getInt("cate"));
				}
				if (!json_info.isNull("sub_cate")) {
					info.setSub_cate(json_info.getInt("sub_cate"));
				}
				if (!json_info.isNull("level")) {
					info.setLevel(json_info.getInt("level"));
				}
				if (!json_info.isNull("name")) {
					info.setName(json_info.getString("name"));
				}
				if (!json_info.isNull("sub_name")) {
					info.setSub_name(json_info.getString("sub_name"));
				}
				if (!json_info.isNull("career")) {
					info.setCareer(json_info.getInt("career"));
				}
				if (!json_info.isNull("sub_cate")) {
					info.setSub_cate(json_info.getInt("sub_cate"));
				}
				if (!json_info.isNull("icon")) {
					info.setIcon(json_info.getString("icon"));
				}
				if (!json_info.isNull("quality")) {
					info.setQuality(json_info.getInt("quality"));
				}
				if (!json_info.isNull("allow_overlay")) {
					info.setAllow_overlay(json_info.getInt("allow_overlay"));
				}
				
				
				if (!json_info.isNull("overlay_count")) {
					info.setOverlayCount(json_info.getInt("overlay_count"));
				}
				if (!json_info.isNull("ex_juejigongjili")) {
					info.setEx_juejigongjili(json_info.getInt("ex_juejigongjili"));
				}
				if (!json_info.isNull("ex_juejifangyuli")) {
					info.setEx_juejifangyuli(json_info.getInt("ex_juejifangyuli"));
				}
				
				if (!json_info.isNull("ex_shentigongjili")) {
					info.setEx_shentigongjili(json_info.getInt("ex_shentigongjili"));
				}
				if (!json_info.isNull("ex_shentifangyuli")) {
					info.setEx_shentifangyuli(json_info.getInt("ex_shentifangyuli"));
				}
				if (!json_info.isNull("ex_shenlingfangyuli")) {
					info.setEx_shenlingfangyuli(json_info.getInt("ex_shenlingfangyuli"));
				}
				if (!json_info.isNull("ex_shenlinggongjili")) {
					info.setEx_shenlinggongjili(json_info.getInt("ex_shenlinggongjili"));
				}
				if (!json_info.isNull("ex_hp")) {
					info.setEx_hp(json_info.getInt("ex_hp"));
				}
				if (!json_info.isNull("ex_baojilv")) {
					info.setEx_baojilv(json_info.getInt("ex_baojilv"));
				}
				if (!json_info.isNull("ex_mingzhonglv")) {
					info.setEx_mingzhonglv(json_info.getInt("ex_mingzhonglv"));
				}
				if (!json_info.isNull("ex_shanbilv")) {
					info.setEx_shanbilv(json_info.getInt("ex_shanbilv"));
				}
				if (!json_info.isNull("ex_gedanglv")) {
					info.setEx_gedanglv(json_info.getInt("ex_gedanglv"));
				}
				if (!json_info.isNull("ex_bishalv")) {
					info.setEx_bishalv(json_info.getInt("ex_bishalv"));
				}
				
				
				if (!json_info.isNull("hp")) {
					info.setShengming(json_info.getInt("hp"));
				}
				if (!json_info.isNull("shenlinggongjili")) {
					info.setXianfagongji(json_info.getInt("shenlinggongjili"));
				}
				if (!json_info.isNull("shenlingfangyuli")) {
					info.setXianfafangyu(json_info.getInt("shenlingfangyuli"));
				}
				if (!json_info.isNull("juejifangyuli")) {
					info.setJuejifangyu(json_info.getInt("juejifangyuli"));
				}
				if (!json_info.isNull("juejigongjili")) {
					info.setJuejigongjili(json_info.getInt("juejigongjili"));
				}
				if (!json_info.isNull("shentigongjili")) {
					info.setPutonggongjili(json_info.getInt("shentigongjili"));
				}
				if (!json_info.isNull("shentifangyuli")) {
					info.setPutongfangyu(json_info.getInt("shentifangyuli"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * <p>Description: 装备使用之后的返回 </p>
	 */
	public static ResultInfo parseZhuangbeiUseResult(String jsonStr) {
		// res becomes the status and error the message.
		ResultInfo info = new ResultInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("res")) {
				info.setStatus(json.getInt("res"));
			}
			if (!json.isNull("error")) {
				info.setMsg(json.getString("error"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * <p>Description:伙伴删除后的返回信息  </p>
	 */
	public static ResultInfo parseHuobanDeleteResult(String jsonStr) {
		// Same mapping as parseZhuangbeiUseResult: res to the status, error to the message.
		ResultInfo info = new ResultInfo();
			try {
				JSONObject json = new JSONObject(jsonStr);
				if (!json.isNull("res")) {
					info.setStatus(json.getInt("res"));
				}
				if (!json.isNull("error")) {
					info.setMsg(json.getString("error"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		return info;
	}

}
