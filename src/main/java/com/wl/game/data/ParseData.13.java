package com.wl.game.data;
import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that parse JSON response strings into result objects.
 */
public class ParseData {

	/**
	 * Status is taken from the "success" key. A missing key or a JSON null leaves the field at its
	 * default. A parse error is printed, and the object is returned with whatever was set before
	 * the error, so no exception reaches the caller.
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
	 * "zhanhun" fills the owner count. Each star block is optional and is read with the same
	 * name/up layout.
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
			
			if (!jsonObj.isNull("star1")) {
				JSONObject jsonStar = jsonObj.getJSONObject("star1");
				// SoulAwardInfo is an inner class, so each instance is created through the result
				// object it belongs to.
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
				// The list is attached only after the whole array is read. A non-object element
				// throws, so the partner list stays unset and "list" below is never read.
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
						// Award ids are read as int, while partner ids above are read as long.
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
		// -1 comes back both when "res" is missing and when the string is not valid JSON, so
		// callers cannot tell the two apart.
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
		// An empty string means no "msg" key, a JSON null "msg", or input that did not parse.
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
		// 0 comes back when "r" is missing or parsing fails, the same value as a real 0 from the
		// server.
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
		// An empty list means no "res" key, a JSON null, or input that did not parse.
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
					// Each element goes straight into the returned list. A failure partway through
					// still returns the elements read before it.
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
						// "id" is stored as the auction id, while "item_id" below fills the item
						// id.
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
					
					// SparseArray keeps its keys sorted, so iterating the result follows uuid
					// order, not the server's array order. Two entries with the same uuid keep
					// only the later one.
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
		// Returns null when "info" is missing or the string does not parse as a JSON object. If a
		// field fails after "info" is found, the object is returned with only the fields read
		// before that point.
		PaimaiGoodsInfo info = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			if (!json.isNull("info")) {
				info = new PaimaiGoodsInfo();
				JSONObject json_info = json.getJSONObject("info");
				if (!json_info.isNull("id")) {
					// In this detail response, "id" fills setId. The list parser above fills setId
					// from "item_id" and puts "id" into setPaimaiID instead.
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
				// The "ex_" keys fill their own ex_ setters, kept apart from the base values read
				// below.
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
				
				
				// These unprefixed keys feed setters with other names: "hp" goes to setShengming,
				// "shenling…" to setXianfa…, and "shenti…" to setPutong…. Renaming either side
				// breaks the mapping.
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
		// Status is read from "res" and the message from "error". Keys missing from the response
		// leave the defaults in place.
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
		// Same key layout as the equipment-use reply: "res" gives the status and "error" the
		// message.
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
