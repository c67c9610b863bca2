package com.wl.game.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn server JSON into model objects. A field is read only when isNull
 * reports it present and not JSON null, so missing fields keep the model's defaults. Every method
 * except parseServeList catches JSONException, prints it and returns whatever was filled before
 * the failure.
 */
public class ParseData {

	/**
	 * Unlike the other parsers, this one lets JSONException propagate. The input must be a
	 * top-level JSON array, and one unreadable element discards the whole list. An empty array
	 * gives an empty list.
	 */
	public static ArrayList<ServerInfo> parseServeList(String jsonStr) throws JSONException {
		ArrayList<ServerInfo> serverList = new ArrayList<ServerInfo>();
		JSONArray jsonArray = new JSONArray(jsonStr);
		for (int i = 0; i < jsonArray.length(); i++) {
			ServerInfo theServer = new ServerInfo();
			JSONObject serverJson = jsonArray.getJSONObject(i);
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
				// open_time and stop_time are read as long, so values beyond int range are kept
				// intact.
				theServer.setOpenTime(serverJson.getLong("open_time"));
			}
			if (!serverJson.isNull("stop_time")) {
				theServer.setStopTime(serverJson.getLong("stop_time"));
			}
			if (!serverJson.isNull("code")) {
				theServer.setCode(serverJson.getInt("code"));
			}
			serverList.add(theServer);
		}
		return serverList;
	}

	/**
	 * Expects an object with a "list" array; without it the map is empty. If an element fails to
	 * read, the roles added so far are returned.
	 */
	public static HashMap<LuanDouRoleMark, LuanDouOtherRole> getLuanDouOtherRoles(String jsonStr) {
		HashMap<LuanDouRoleMark, LuanDouOtherRole> roles = new HashMap<LuanDouRoleMark, LuanDouOtherRole>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("list")) {
				JSONArray json_lists = json.getJSONArray("list");
				for (int i = 0; i < json_lists.length(); i++) {
					LuanDouOtherRole role = parseLuanDouOtherRole(json_lists.getJSONObject(i));
					// Roles are keyed by the (role id, sid) pair, so a later entry with the same
					// pair replaces the earlier one. A role lacking role_id or sid keeps their
					// defaults in its key.
					roles.put(new LuanDouRoleMark(role.getId(), role.getSid()), role);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return roles;
	}

	/**
	 * Always returns a non-null object. status is read from the outer object, and the player
	 * figures are read from the nested "info" object.
	 */
	public static LuanDouInfo getLuanDouInfo(String jsonStr) {
		LuanDouInfo info = new LuanDouInfo();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("status")) {
				info.setStatus(json.getInt("status"));
			}
			if (!json.isNull("info")) {
				JSONObject json_info = json.getJSONObject("info");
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
	 * Returns null only when jsonStr is not a JSON object. Otherwise a role is returned even if
	 * every field is missing.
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
				// role_id is stored through setId and read as long.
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
	 * Reads the "res" array in server order. btime and etime are kept as the raw strings sent and
	 * are not parsed here.
	 */
	public static ArrayList<WoldBossInfo> getBossListInfos(String jsonStr) {
		ArrayList<WoldBossInfo> infos = new ArrayList<WoldBossInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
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
	 * name, description, img and map_id come from the nested "res" object. level is read from the
	 * outer object whether or not "res" exists.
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
			if (!json.isNull("level")) {
				info.setLevel(json.getInt("level"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Entries keep the order of the server array. Fields an entry lacks stay at default.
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
			// award and logs are attached only when their keys exist, so they can remain unset on
			// the returned object.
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
				arenaInfo.setAward(award);
			}
			if (!json.isNull("log")) {
				ArrayList<Arena_Attack_RiZhiInfo> logs = new ArrayList<Arena_Attack_RiZhiInfo>();
				JSONArray jsonArray_logs = json.getJSONArray("log");
				for (int i = 0; i < jsonArray_logs.length(); i++) {
					Arena_Attack_RiZhiInfo arena_riZhiInfo = new Arena_Attack_RiZhiInfo();
					JSONObject json_logs = jsonArray_logs.getJSONObject(i);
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
						player.setId(jsonPlayer.getLong("id"));
					}
					players.add(player);
				}
			}
			// Reached only when parsing gets this far; an absent "player" key still attaches an
			// empty list. An earlier failure leaves no player list set at all.
			arenaInfo.setPlayer(players);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arenaInfo;
	}

	/**
	 * The first element that cannot be read stops the loop, and the strings read so far are
	 * returned.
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
	 * Only kind 2 carries the boss block. Without a "kind" key that block is skipped and kind
	 * stays at its default. The remaining fields are read for every kind.
	 */
	public static TranscriptInfo parseTranscriptResult(String jsonStr) {
		TranscriptInfo transcriptInfo = new TranscriptInfo();
		ArrayList<WoldBossUserStateInfo> userStates = new ArrayList<WoldBossUserStateInfo>();
		ArrayList<String> monster_imgs = new ArrayList<String>();
		ArrayList<TranscriptAwardInfo> transcriptAwardInfos = new ArrayList<TranscriptAwardInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("kind")) {
				int kind = json.getInt("kind");
				transcriptInfo.setKind(kind);
				// kind 2 carries the boss fight data: other roles, ranking, boss state and prices
				if (kind == 2) {
					// parseBossOtherRole receives the whole top-level object, not a sub-object.
					transcriptInfo.setOtherRoles(parseBossOtherRole(json));
					if (!json.isNull("self_sh")) {
						transcriptInfo.setSelf_sh(json.getInt("self_sh"));
					}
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
						// User states are set only when "ranking" is present. Otherwise the setter
						// is never called.
						transcriptInfo.setUserStates(userStates);
					}

					if (!json.isNull("boss_info")) {
						JSONObject json_boss_info = json.getJSONObject("boss_info");
						WoldBossInfo boss_info = new WoldBossInfo();
						if (!json_boss_info.isNull("curr_hp")) {
							// curr_hp and hp are read as long. The boss's "hp" is stored as
							// Hp_all, and its "nickname" is stored as name.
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
					if (!json.isNull("guwu")) {
						transcriptInfo.setGuwu(json.getInt("guwu"));
					}
					if (!json.isNull("time")) {
						// The top-level "time" is stored as the fuhuo time. Each fujia entry has
						// its own "time", which is unrelated.
						transcriptInfo.setFuhuo_time(json.getInt("time"));
					}
					if (!json.isNull("fuhuo_price")) {
						transcriptInfo.setFuhuo_price(json.getInt("fuhuo_price"));
					}
					if (!json.isNull("yuanbao_guwu_price")) {
						// The JSON keys yuanbao_guwu_price and fahun_guwu_price feed
						// setYuanbao_price and setFahun_price.
						transcriptInfo.setYuanbao_price(json.getInt("yuanbao_guwu_price"));
					}
					if (!json.isNull("fahun_guwu_price")) {
						transcriptInfo.setFahun_price(json.getInt("fahun_guwu_price"));
					}
				}
			}
			// These common fields are read after the boss block, so a failure inside that block
			// leaves them unset too.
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
			if (!json.isNull("monster_imgs")) {
				JSONArray arrayJson = json.getJSONArray("monster_imgs");
				for (int i = 0; i < arrayJson.length(); i++) {
					monster_imgs.add(arrayJson.getString(i));
				}
				// The monster image list is attached only when "monster_imgs" is present.
				transcriptInfo.setAttact_imgs(monster_imgs);
			}
			if (!json.isNull("monster_list")) {
				JSONArray arrayJson = json.getJSONArray("monster_list");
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
						// shadow feeds the shadow type, and bottom and left feed the shadow
						// padding setters.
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
			if (!json.isNull("fujia")) {
				JSONArray json_fujia = json.getJSONArray("fujia");
				for (int i = 0; i < json_fujia.length(); i++) {
					JSONObject json_fujia_info = json_fujia.getJSONObject(i);
					TranscriptAwardInfo awardInfo = new TranscriptAwardInfo();
					if (!json_fujia_info.isNull("msg")) {
						// Each fujia entry's "msg" is stored through setStr.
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

}
