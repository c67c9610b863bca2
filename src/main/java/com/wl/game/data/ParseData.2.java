package com.wl.game.data;

import com.wl.util.XSparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static helpers that read JSON text or objects and fill game info beans from them.
public class ParseData {

	/**
	 * Reads the "player" array into roles keyed by id. Returns an empty map when the key is
	 * missing or null. A malformed entry stops the loop: roles read before it are kept and the
	 * rest are dropped. json itself must not be null.
	 */
	public static XSparseArray<RoleInfo> parseBossOtherRole(JSONObject json){
		XSparseArray<RoleInfo> otherRoles = new XSparseArray<RoleInfo>();
		try{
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
					// Keyed by id, so a later entry with the same id replaces the earlier one. An
					// entry without id is stored under RoleInfo's default id.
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
	 * Reads the "res" array from text. Returns an empty list when the text does not parse or res
	 * is missing or null. A bad element ends the list at the elements before it.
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
				// An empty res array also returns an empty list.
				return infos;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * Reads a reward box. Fields that are missing keep their defaults. equip is handed to
	 * parseAttackAward, which catches its own errors, so a bad item there does not stop this
	 * method.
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
				JSONArray json_equips = json.getJSONArray("equip");
				award.setEquips(ParseData.parseAttackAward(json_equips));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return award;
	}

	/**
	 * Parses a chat message. The bean is never null, and fields whose keys are missing or null
	 * keep their defaults.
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
			// Stamped with the local receive time, not a value from the JSON. It sits after the
			// field reads inside the try, so it is skipped when one of them throws.
			award.setMsg_time(System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return award;
	}

	/**
	 * Like chatparse, but reads only nickname, id, msg and method.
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
			// Same rule as chatparse: skipped if an earlier field read throws.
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
		// Never null. The list is empty for an empty array, and a malformed item ends it at the
		// items before it. The array must not be null, and the callers here check that with isNull
		// first.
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
	 * Builds the full battle result from text. Each section is read only when its key is present
	 * and not null. A JSONException stops reading, and info is returned with only the sections
	 * parsed before it, so later ones such as log stay unset.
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
			if (!json.isNull("monster_list")) {
				JSONArray json_monster_list = json.getJSONArray("monster_list");
				for (int i = 0; i < json_monster_list.length(); i++) {
					monster_list.add(json_monster_list.getString(i));
				}
				// Set only when the key exists. An empty array still gives an empty, non-null
				// list.
				info.setMonster_list(monster_list);
			}
			if (!json.isNull("res")) {
				JSONObject json_res = json.getJSONObject("res");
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
					// This runs after the gold read from res, so when both res and award carry
					// gold, the award value is the one kept.
					if (!json_award.isNull("gold")) {
						award.setGold(json_award.getInt("gold"));
					}
					if (!json_award.isNull("equip")) {
						JSONArray json_equips = json_award.getJSONArray("equip");
						goods = ParseData.parseAttackAward(json_equips);
					}
					// Same order rule as gold: award's lingli overrides the one read from res.
					if (!json_award.isNull("lingli")) {
						award.setLingli(json_award.getInt("lingli"));
					}
				}
				// Set even when res has no award, so equips is then an empty list rather than left
				// unset.
				award.setEquips(goods);
				info.setAward(award);
			}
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
			if (!json.isNull("user_list")) {
				JSONObject json_user_list = json.getJSONObject("user_list");
				// Only user1 and user2 are read. A side whose key is missing or null leaves its
				// user, type and group id unset on info.
				for (int i = 1; i <= 2; i++) {
					if (!json_user_list.isNull("user" + i)) {

						JSONObject json_user = json_user_list.getJSONObject("user" + i);
						if (i == 1) {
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

					JSONArray json_status_lists;
					// user_status_list is replaced only when this entry has the key. An entry
					// without it gets the same list object as the last entry that had one, or the
					// empty list created before the loop if none did. self_buff_list and log_list
					// below follow the same rule.
					if (!json_log.isNull("user_status_list")) {
						json_status_lists = json_log.getJSONArray("user_status_list");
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
								self_status_list.setPos(json_status_list.getString("t_pos"));
							}
							self_buff_list.add(self_status_list);
						}
					}
					course.setSelf_buff_list(self_buff_list);

					if (!json_log.isNull("log_list")) {
						JSONArray json_log_lists = json_log.getJSONArray("log_list");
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
				// Set only when log is present. An empty log array gives an empty list.
				info.setAttack_courses(attack_courses);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Returns one entry per present p1..p9 slot. The list is empty when none are present, and
	 * never null.
	 */
	public static ArrayList<Attack_Troops_Info> parseAttackUsers(JSONObject jsonStr) {
		ArrayList<Attack_Troops_Info> attack_users = new ArrayList<Attack_Troops_Info>();
		// Only these nine keys are read, in this order, and that order fixes the order of the
		// returned list. Any other keys in the object are ignored.
		String[] user_id_all = { "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9" };
		ArrayList<String> user_id = new ArrayList<String>();
		for (int i = 0; i < user_id_all.length; i++) {
			if (!jsonStr.isNull(user_id_all[i])) {
				user_id.add(user_id_all[i]);
			}
		}
		JSONObject json_user;
		for (int i = 0; i < user_id.size(); i++) {
			// The try wraps each slot, so a malformed slot is dropped on its own and the other
			// slots still appear.
			try {
				if (!jsonStr.isNull(user_id.get(i))) {
					json_user = jsonStr.getJSONObject(user_id.get(i));
					Attack_Troops_Info attack_user = new Attack_Troops_Info();
					// The position is the slot key itself, such as "p3".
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
					if(!json_user.isNull("shadow")){
						attack_user.setShadowType(json_user.getInt("shadow"));
					}
					if(!json_user.isNull("bottom")){
						attack_user.setShadowBottomPading(json_user.getInt("bottom"));
					}
					if(!json_user.isNull("left")){
						attack_user.setShadowLeftPading(json_user.getInt("left"));
					}
					// Reached only when every field read succeeded, so a slot that fails partway
					// leaves no half-filled entry.
					attack_users.add(attack_user);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return attack_users;
	}

}
