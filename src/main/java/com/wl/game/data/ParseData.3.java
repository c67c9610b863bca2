package com.wl.game.data;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parser creates its result before parsing and returns it even when a JSONException is
 * thrown. A malformed or partial reply therefore yields defaults or the fields read so far, not an
 * exception. isNull is true both for a missing key and for a JSON null, so either one leaves the
 * default in place.
 */
public class ParseData {
	/**
	 * 获取状态返回
	 */
	public static int parselabastatus(String jsonStr) {
		// 0 is returned both for a missing status and for an unparsable reply.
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
		// An empty string is returned when randname is missing or the reply fails to parse.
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
			// The map is filled only after all four fields are read, so a parse failure returns an
			// empty map rather than zeros. The reply key duration is stored under time.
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
		// This reads the same keys as parsezhaocai: gold goes to setGiveGoldNum and need goes to
		// setUseYuanbaoNum.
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
			// The member list is attached only after every entry parses. One bad entry leaves
			// setGa uncalled, while the gang fields above stay set.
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
		// These are the same fields as parseganglistinfo, without the member list.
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
		ArrayList<GangsInfo> data = new ArrayList<GangsInfo>();
		try {

			JSONObject jObject = new JSONObject(jsonStr);
			// getJSONArray throws when list is absent, and the result is then empty. When an entry
			// fails to parse, the gangs added before it are kept.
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
		HashMap<String, String> data = new HashMap<String, String>();
		String res = new String();
		String error = new String();
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("res"))
				res = json.getString("res");
			if (!json.isNull("error"))
				error = json.getString("error");
			// Both keys are put only after both fields are read, so a parse failure gives an empty
			// map. A missing field gives an empty string under its key.
			data.put("res", res);
			data.put("error", error);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static String parseunload(String jsonStr) {
		// Only res is read; a missing res or a parse failure returns an empty string.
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
		ArrayList<YaoZhanRiZhiInfo> infos = new ArrayList<YaoZhanRiZhiInfo>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// The top-level res holds the array of log entries, while res inside each entry is the
			// outcome passed to setWin.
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
		String reslut = "";
		try {
			JSONObject json = new JSONObject(jsonStr);
			// data is read as a string and returned as is, or as an empty string when it is
			// missing.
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
			// The second slot is the level after the raise, so level 10 with up 2 gives {10, 12}.
			// Both slots are written only here, so a parse failure after level was read still
			// returns {0, 0}.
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
		Skill_listinfo listinfo = new Skill_listinfo();
		JSONObject list = null;
		try {
			JSONObject skilllist = new JSONObject(jsonStr);
			if (!skilllist.isNull("msg"))
				listinfo.setMsg(skilllist.getString("msg"));
			if (!skilllist.isNull("yuanbao"))
				listinfo.setBuy_yuanbao(skilllist.getInt("yuanbao"));
			// The top-level yueli goes to setBuy_yuanqi, not setYueli; setYueli takes the yueli
			// found inside next.
			if (!skilllist.isNull("yueli"))
				listinfo.setBuy_yuanqi(skilllist.getInt("yueli"));
			// Success means error is absent or equals 0, and only then are the skill fields read
			// from the next object. The msg, yuanbao and yueli values above are read in either
			// case.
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
				// A nonzero error leaves every skill field at its default and only records the
				// code.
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
		SkillInfo mSkillInfo = new SkillInfo();
		ArrayList<Skill_listinfo> arrayList = new ArrayList<Skill_listinfo>();

		try {

			JSONObject jObject = new JSONObject(jsonStr);
			// use is read before the list, so it survives a missing or bad list.
			if (!jObject.isNull("use"))
				mSkillInfo.setUse(jObject.getInt("use"));

			// A missing list throws here, which also skips the level and yueli reads below.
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
			// This is set only after all entries parse, so a bad entry leaves the skill list
			// unset.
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
		ArrayList<ZB> azb = new ArrayList<ZB>();
		try {
			JSONObject json = new JSONObject(jsonStr);
			// getJSONArray throws when equip is absent, giving an empty list. Items parsed before
			// a failing one are kept.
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
				// The reply key shentigongjili maps to putonggongjili, here and in the refine
				// block. Likewise shenlingfangyuli maps to xianfafangyu.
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
					// When refine is missing, setRefines is never called for that item.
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
}
