package com.wl.game.data;
import android.util.Log;
import android.util.SparseArray;
import com.wl.util.XSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseData {

	// {"list":[{"id":5041,"icon":"water22","name":"回天谱"},{"id":5042,"icon":"water23","name":"玄武纹印"},{"id":5014,"icon":"danyaox04","name":"通天灵果"}],"use":0}
	public static ArrayList<NpcDanYaoInfo> parseNpcDanyao(String jsonStr) {
		// Never null: a malformed payload gives an empty list. A failure partway through the array
		// returns the entries parsed before it.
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
				// The top-level "use" value is stored only on the first entry, so readers must
				// take it from index 0. If "list" is missing or empty, "use" is dropped.
				danyaoList.get(0).setUse(jsonObj.getInt("use"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return danyaoList;
	}

	public static MakeDanyoInfo parseMakeDanyaoInfo(String jsonStr) {
		// Stays null unless "target" is present. Callers must null-check, because "need", "id" and
		// "use" are ignored without a target.
		MakeDanyoInfo danyaoMakeInfo = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// 炼制特效药
			if (!jsonObj.isNull("target")) {
				// {"id":1005001,"name":"回灵丹","refine_level":0,"note":"回灵丹","shenti":0,"fashu":100,"jueji":0}
				danyaoMakeInfo = new MakeDanyoInfo();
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
				// The material list is set only when "need" exists. Otherwise the info keeps
				// whatever default MakeDanyoInfo has.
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
		// 0 is returned both for a reply with no "status" and for unparsable JSON, so it cannot be
		// told apart from a server status of 0.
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
		// Returns the "tili" field, not "status". For {"gold":84,"tili":270,"status":1} the result
		// is 270, and 0 means missing or unparsable.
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
		// Only keys present in the reply are put, so map.get returns null for absent ones such as
		// "yuanbao" in the sample. Unboxing that null to int throws. "byr" is never read.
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
		// -1 marks a missing "rid" or a parse failure. The id is read as long.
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
		// Always returns a PrayInfo, even on bad input. The partner map is set only when "partner"
		// is present.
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
					// ItemInfo is an inner class, so each item is created through the outer result
					// instance.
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
		ArrayList<ColorTextInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			 // Only the first element of "list" is read. A missing or empty "list" throws
			 // JSONException, which is caught, so null is returned.
			 jsonObj = jsonObj.getJSONArray("list").getJSONObject(0);
			// 提醒信息
			if (!jsonObj.isNull("msg")) {
				JSONArray jsonArry = jsonObj.getJSONArray("msg");
				
				// An empty "msg" array leaves the result null rather than an empty list, so
				// callers see no notice either way.
				if (jsonArry != null && jsonArry.length() > 0) {
					list = new ArrayList<ColorTextInfo>();
					for (int i = 0; i < jsonArry.length(); i++) {
						JSONArray jsonColrText = jsonArry.getJSONArray(i);
						ColorTextInfo info = new ColorTextInfo();
						// Each "msg" entry must be a two-element array of text then colour, e.g.
						// ["1038",1]. A shorter entry throws and ends the loop, and the list built
						// so far is returned.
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

	public static ArrayList<ColorTextInfo> parseSyatemNoticeInfo(String jsonRes) {
		ArrayList<ColorTextInfo> list = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			// 提醒信息
			if (!jsonObj.isNull("msg")) {
				// Unlike the escort notice, the system notice carries "msg" at the top level with
				// no "list" wrapper.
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
		// Reads "tili1", not "tili". For {"num1":2,"time":4920,"tili1":21,"tili":76} the result is
		// 21.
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
					// SparseArray.put replaces an existing key, so a repeated "id" keeps only the
					// last entry with that id.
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
		// Null when "status" is absent. "gold" is read only when "status" was present.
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
		// Null when "list" is absent, but an empty list when "list" is an empty array. Callers
		// should handle both.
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
		// -10 is returned for a missing "status" or unparsable JSON, keeping it apart from status
		// codes the server sends.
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
		QmrResultInfo result = new QmrResultInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonRes);
			if (!jsonObj.isNull("status")) {
				result.setState(jsonObj.getInt("status"));
			}
			if (!jsonObj.isNull("fight")) {
				String strFight = jsonObj.getString("fight");
				// The nested "fight" object is passed on as JSON text for parseAttackResult to
				// parse again.
				result.setAttackInfo(parseAttackResult(strFight));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static SparseArray<EverydayTargetInfo> parseEverydayTargetListResult(String jsonRes){
		// Null when "res" is absent. Otherwise the targets are keyed by id, and a repeated id
		// keeps the last entry.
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
					
					if(!itemJson.isNull("award")){
						JSONObject jsonAward = itemJson.getJSONObject("award");
						//experience
						if(!jsonAward.isNull("experience")){
							everdayInfo.setExperience(jsonAward.getInt("experience"));
						}else{
							// Inside an "award" object, -1 marks a reward type that is absent.
							// When "award" itself is missing, none of these setters run and the
							// fields keep their defaults.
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
					// Logs every parsed target id under the "test" tag on each call.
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
		// -1 is returned when "error" is missing or the JSON cannot be parsed. Otherwise the
		// server's "error" value is returned as is.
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

}
