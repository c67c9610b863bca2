package com.wl.game.data;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON strings into game data objects. Every parser catches JSONException and prints
 * it, so callers get an empty or partly filled result, never an exception. isNull is true both for
 * a missing key and for an explicit JSON null, so such fields leave the target's default value.
 */
public class ParseData {

	/**
	 * Returns null when the text is not valid JSON or has no "res" object. Once "res" is found, a
	 * later bad value stops parsing and the partly filled InitGameInfo is still returned.
	 */
	public static InitGameInfo parseInitGameInfo(String datastr) {
		InitGameInfo initGameInfo = null;
		RoleInfo mainRole = null;

		try {
			JSONObject datajosn = new JSONObject(datastr);
			// initGameInfo is created only here, so every later step can assume it is non-null.
			if (!datajosn.isNull("res")) {

				initGameInfo = new InitGameInfo();
				datajosn = datajosn.getJSONObject("res");
			} else {
				return initGameInfo;
			}

			// Same button fields as parseupdata_btn, which reads them from "list" instead.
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

				// The local reference is kept so "next_npc" can be applied to this role further
				// down.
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
				if (!jsonObject.isNull("liquan"))
					mainRole.setLiquanNum(jsonObject.getInt("liquan"));

				if (!jsonObject.isNull("map"))
					mainRole.setMap(jsonObject.getInt("map"));

				if (!jsonObject.isNull("shengwang"))
					mainRole.setShengwang(jsonObject.getInt("shengwang"));

				// gold and id are read as long and the other numbers as int; a value that getInt
				// cannot convert throws and ends the whole parse.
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

				// Keyed by NPC id, so if two entries share an id the later one replaces the
				// earlier.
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
					// A missing status is stored as -1 so it can be told apart from any value the
					// server sends.
					if (!npcJson.isNull("status")) {
						npcInfo.setStatus(npcJson.getInt("status"));
					} else {
						npcInfo.setStatus(-1);
					}
					if (!npcJson.isNull("type")) {
						npcInfo.setType(npcJson.getInt("type"));
					}
					// The key comes from whatever id was set above; entries without "id" all share
					// the key getId returns by default.
					npcInfos.put(npcInfo.getId(), npcInfo);

				}

				initGameInfo.setNpcInfos(npcInfos);
			}

			// Built every time, but attached only when it has both an id and a name, so
			// getCityInfo stays unset otherwise.
			CityInfo cityInfo = new CityInfo();
			if (!datajosn.isNull("task_name")) {
				cityInfo.setCityName(datajosn.getString("task_name"));
			}
			if (!datajosn.isNull("task_city")) {
				// task_city is kept as a string, not parsed as a number.
				cityInfo.setCityID(datajosn.getString("task_city"));

			}
			Log.i("city", "cityInfo:" + cityInfo.getCityID() + ","
					+ cityInfo.getCityName());
			if (!TextUtils.isEmpty(cityInfo.getCityID())
					&& !TextUtils.isEmpty(cityInfo.getCityName())) {
				initGameInfo.setCityInfo(cityInfo);
			}

			// Read after the role block so mainRole is already set; without a "role" object the
			// value is ignored.
			if (!datajosn.isNull("next_npc") && mainRole != null) {
				mainRole.setNpcID(datajosn.getInt("next_npc"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return initGameInfo;
	}
	/**
	 * Returns 0 both for a missing status and for unparsable text, so callers cannot tell 0 from a
	 * failure.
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
	 * Returns 0 when "role_id" is absent or the text is not valid JSON.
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
	 * Only keys present in the JSON are put, so callers must check for a missing key before
	 * unboxing a get result. On a bad value the keys read so far are kept.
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
	 * "user" is required: without it getJSONObject throws and an empty XianNv is returned.
	 */
	public static XianNv parsehusongnew(String datastr){
		XianNv xiannvInfo = new XianNv();
		JSONObject datajosn;
		try {
			datajosn = new JSONObject(datastr);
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
	 * Each item carries the same fields as the "user" object in parsehusongnew. A bad item ends
	 * the loop, and the list keeps only the items before it.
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
		 * The four counters are read from the top level, not from a nested object.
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
	 * Holds only the keys present. An empty map means no status came back or the text was invalid.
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
	 * Returns an empty list when "list" is missing, so an empty result does not show whether
	 * anything failed.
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
	 * Each HuoDongInfo is added only after its activities are parsed, so one that throws partway
	 * is dropped while earlier ones are kept.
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
					// Attached only when "activity_list" exists; otherwise the HuoDongInfo keeps
					// its default list.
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
					
					if (!jo.isNull("activity_list")){
					  
						JSONArray actja =jo.getJSONArray("activity_list");
						  for(int j = 0;j<actja.length();j++){
							JSONObject ajo;
							JSONObject award_jo;
							Activity_list al = new Activity_list();
							// Attached only when the award has an "equip" array; activities
							// without one keep their default list.
							ArrayList<GoodsInfo> list = new ArrayList<GoodsInfo>();
							ajo = actja.getJSONObject(j);
							if (!ajo.isNull("status"))
								al.setStatus(ajo.getInt("status"));
							if (!ajo.isNull("name"))
								al.setName(ajo.getString("name"));
							if (!ajo.isNull("id"))
								al.setId(ajo.getInt("id"));
							
							// gold, lingli and yueli come from the nested "award" object, not from
							// the activity itself.
							if (!ajo.isNull("award")){
								
								award_jo = ajo.getJSONObject("award");
								if (!award_jo.isNull("gold"))
									al.setGold(award_jo.getInt("gold"));
								if (!award_jo.isNull("lingli"))
									al.setLingli(award_jo.getInt("lingli"));
								if (!award_jo.isNull("yueli"))
									al.setYueli(award_jo.getInt("yueli"));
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
								aclist.add(al);
				}mHuoDongInfo.setList(aclist);
				}
				
					huodong_list.add(mHuoDongInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return huodong_list;
	}
	
	/**
	 * "yuanbao" is optional but "list" is required: without "list" the result keeps its yuanbao
	 * and its list is never set.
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
	 * A map is added for every array entry even when it has no "id", so the result has the same
	 * length and order as "res".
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
	 * Here "res" is an object holding body and title, not an array as in parsemsgstart. When a key
	 * is absent, map.get returns null.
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

}
