package com.wl.game.data;

import android.text.TextUtils;
import android.util.SparseArray;
import com.wl.game.foster.FosterInfo;
import com.wl.game.foster.FosterNumberInfo;
import com.wl.game.friend.FriendListInfo;
import com.wl.game.tasklist.TaskListin;
import com.wl.util.XSparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseData {
	/**
	 * Parses the "list" array into friend entries. A missing "list" key or malformed JSON is
	 * logged and gives an empty list. A bad entry ends parsing, and the entries read before it are
	 * still returned.
	 */
	public static ArrayList<FriendListInfo> getFriendList(String json) {
		ArrayList<FriendListInfo> friList = new ArrayList<FriendListInfo>();
		try {
			JSONObject jsonobj = new JSONObject(json);
			JSONArray listArray = jsonobj.getJSONArray("list");
			// An empty array and a missing array both end at the final return with an empty list,
			// so this check does not change the result.
			if (listArray.length() != 0) {
				for (int i = 0; i < listArray.length(); i++) {
					FriendListInfo friinfo = new FriendListInfo();
					JSONObject obj = listArray.getJSONObject(i);
					friinfo.setCareer(obj.getString("career"));
					// The id is read as a long, while the other friend fields are kept as strings.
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
	 * Every task field except "to_npc_id" is required. One entry lacking any of them stops the
	 * loop, and only the tasks before it are returned.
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
					// isNull is true both for an absent key and for a JSON null. Either way the
					// target NPC is left unset instead of throwing.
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
	 * Unlike the friend and task parsers, this never checks for an empty array. The result is the
	 * same either way: an empty or partial list, never null.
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
				JSONObject train = obj.getJSONObject("training");
				fosinfo.setFashu(train.getString("fashu"));
				fosinfo.setJueji(train.getString("jueji"));
				fosinfo.setShenti(train.getString("shenti"));
				// "need" must hold at least two entries, or getJSONArray/getString throws and the
				// whole entry is dropped.
				JSONArray need = obj.getJSONArray("need");
				fosinfo.setNeed1(need.getString(0));
				fosinfo.setNeed2(need.getString(1));
				// JSONArray.isNull also returns true for an index past the end, so a two-element
				// "need" array is accepted and the third need is left unset.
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
	 * Always returns an object. With no "status", or a status other than 1, only the defaults and
	 * at most the status are filled in.
	 */
	public static FosterNumberInfo parseFosterNumber(String json) {
		FosterNumberInfo fosnumber = new FosterNumberInfo();
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (!jsonObj.isNull("status")) {
				fosnumber.setStatus(jsonObj.getInt("status"));
				if (fosnumber.getStatus() == 1) {
					// The "use" costs are read before "training". If "training" is missing, the
					// exception leaves the cost fields set but the training, gold and yuanbao
					// fields unset.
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
					JSONObject obj = jsonObj.getJSONObject("training");
					fosnumber.setFashu(obj.getString("fashu"));
					fosnumber.setJueji(obj.getString("jueji"));
					fosnumber.setShenti(obj.getString("shenti"));
					// The top-level "gold" is read as a long, while the "use.gold" cost above is
					// read as an int.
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
	 * Same field layout as one element of getFosterList, but parsed only when "status" is 1.
	 * Otherwise just the status, or nothing, is set.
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
	 * Returns null when the JSON is malformed or "res" is absent or null. Once "res" is found, the
	 * returned array is non-null, even if an entry fails partway through.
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

					// Every formation field is optional. Absent keys keep whatever default
					// FormationInfo holds, including the id used as the map key below.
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
						// When "formation" is present, all nine p1_status..p9_status keys are
						// required. Any missing one throws and aborts the remaining formations,
						// not just this one.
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

						// Occupant slots are optional, unlike their status flags. A null or absent
						// slot leaves that position unset.
						if (!jsonLocation.isNull("p1")) {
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
					// Partners are keyed by their own id, so a repeated id keeps only the last
					// entry read.
					if (!formationJson.isNull("p_list")) {
						JSONArray plistArray = formationJson
								.getJSONArray("p_list");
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
					// Formations with equal ids overwrite each other. SparseArray keeps keys
					// sorted, so valueAt(0) further down is the lowest id, not the first element
					// of "res".
					formationList.put(formation.getId(), formation);
				}
				// the "use" value is kept on the first formation only
				if (!jsonObj.isNull("use") && formationList.size() > 0) {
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
	 * Returns the integer "res". It returns 0 when the key is absent or null, or when the JSON
	 * cannot be parsed, so 0 cannot be told apart from a failure.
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
	 * Returns null for a null or empty string or for malformed JSON. It returns an empty map when
	 * the top-level "list" is missing.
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
						// The id is read before the inner lists because each ElixirShow copies it.
						// Without an "id", entries get the ElixirShowInfo default.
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
								// Every inner element must itself be an array, even past index 2,
								// or the entry fails. Arrays beyond the third are read but
								// ignored.
								JSONArray elixirArray = elixirShowArray
										.getJSONArray(j);
								for (int k = 0; k < elixirArray.length(); k++) {
									if (j == 0) {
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
										// The level is the 1-based position within its category
										// array. For example, the third element of the fashu array
										// gets level 3.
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
							showInfo.setShenli_list(shentiList);
							showInfo.setFashu_list(fashuList);
							showInfo.setJueji_list(juejiList);
						}
						// "vip" and "use" come from the top-level object, so every player entry
						// gets the same limit and use value.
						if (!jsonObj.isNull("vip")) {
							showInfo.setLimit_vipLevel(jsonObj.getInt("vip"));
						}
						if (!jsonObj.isNull("use")) {
							showInfo.setUse(jsonObj.getInt("use"));
						}
						// Entries with equal ids overwrite each other, and the last one parsed
						// wins.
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
	 * Never returns null. Malformed JSON or a missing "list" gives an empty map, and a failing
	 * entry leaves the cities parsed before it.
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
					// Keyed by city id, so a repeated id keeps only the last city. Cities lacking
					// an "id" all share the MapCityInfo default key.
					cityInfoList.put(mapCityInfo.getId(), mapCityInfo);
				}
				return cityInfoList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityInfoList;
	}
}
