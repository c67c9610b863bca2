package com.wl.game.data;

import android.util.SparseArray;
import com.wl.util.XSparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the game server's JSON replies into model objects. Each parser catches JSONException
 * itself, so callers always get a result, possibly only partly filled, and never an exception.
 */
public class ParseData {

	/**
	 * 装备提炼
	 */
	public static ZhuangbeiInfo StrengthenZB(String jsonData) {
		ZhuangbeiInfo zb = new ZhuangbeiInfo();
		Refine rf = new Refine();
		try {
			JSONObject json = new JSONObject(jsonData);
			// "status" is required: if it is missing, getInt throws and the returned object has
			// nothing set.
			int jsstatus = json.getInt("status");
			zb.setStatus(jsstatus);
			JSONObject jo;
			JSONObject jr;
			// The top-level "yuanbao" and "gold" are read whatever the status, so they are filled
			// even on a failed request.
			if (!json.isNull("yuanbao")) {
				zb.setBuy_yuanbao(json.getInt("yuanbao"));
			}
			if (!json.isNull("gold")) {
				zb.setBuy_gold(json.getInt("gold"));
			}
			// The equipment block is parsed only for status 1. Any other status returns just the
			// status and the two amounts above.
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

				// A Refine is attached only when a "refine" object is present; otherwise
				// getRefines keeps whatever default the model has.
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
						rf.setShengming(jo.getInt("hp"));
					}
					if (!jr.isNull("yuanbao")) {
						rf.setRefine_yuanbao(jo.getInt("yuanbao"));
					}
					if (!jr.isNull("eid")) {
						rf.setEid(jr.getInt("eid"));
					}
					zb.setRefines(rf);
				}
				// Fields are set in sequence, so a type error on any key stops here and keeps
				// everything assigned before it.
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
	 * Returns 0 both when "result" is absent and when the text is not valid JSON, so a caller
	 * cannot tell those cases from a real 0.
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
	 * Returns 0 when "status" is absent or the text cannot be parsed. The return inside the try
	 * gives the same value as the one after it.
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
	 * Builds a collection keyed by person id, with the partners first and then the player's own
	 * entry.
	 */
	public static XSparseArray<PersonInfo> parsePerson(String jsonData) {
		XSparseArray<PersonInfo> aPersonInfos = new XSparseArray<>();
		long id;
		try {
			JSONObject json = new JSONObject(jsonData);
			// "partner" and "self" are both required. If either is missing, the result is empty,
			// because nothing is added before these two lookups.
			JSONArray huobanA = json.getJSONArray("partner");
			JSONObject self = json.getJSONObject("self");
			// parsePersonInfo handles its own parse errors, so a bad field inside one partner does
			// not stop the loop. A non-object array element does stop it, and then "self" is not
			// added.
			for (int i = 0; i < huobanA.length(); i++) {
				PersonInfo personInfo = new PersonInfo();

				JSONObject huoban = huobanA.getJSONObject(i);
				personInfo = parsePersonInfo(huoban);
				aPersonInfos.put(personInfo.getId(), personInfo);

			}
			// self
			id = self.getLong("id");
			aPersonInfos.put(id, parsePersonInfo(self));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return aPersonInfos;
	}

	/**
	 * "current" and "jueji" are required. If either is missing, the result has no fields set and
	 * setList is never called.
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
			// "lingli" is read as a long here, while "next.lingli" below is read as an int.
			if (!currentjson.isNull("lingli")) {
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
			// The skill list keeps the array order. It is stored only after the whole array
			// parses, so an error here leaves no list and no "next" values.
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

			mFaBaoInfo.setList(list);
			// "next" is optional, so a missing next level leaves every next_* field at its
			// default.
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
	 * Fills a PersonInfo from one person object. Errors are caught here, so a type mismatch keeps
	 * every field set before it and skips the rest, including equipment.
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

			// "equip" must be a JSON array when present. Any other type throws, and setSzb is
			// never called.
			if (!huoban.isNull("equip")) {
				JSONObject jo;
				JSONObject jr;
				JSONArray eq = huoban.getJSONArray("equip");
				szb = new SparseArray<ZhuangbeiInfo>();
				for (int i = 0; i < eq.length(); i++) {
					ZhuangbeiInfo zb = new ZhuangbeiInfo();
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

					// "refine" may arrive as an empty string instead of an object. The string
					// check skips that case before getJSONObject would throw on it.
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
							rf.setRefine_yuanbao(jo.getInt("yuanbao"));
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
							rf.setShengming(jo.getInt("hp"));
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

					// "id" is required for every item. If it is missing, getInt throws and
					// abandons the whole equipment map, including items already parsed.
					// SparseArray keys are ints, and a repeated id replaces the earlier item, so
					// the last one wins.
					szb.append(jo.getInt("id"), zb);

				}
				// The map is stored only after every item parsed, so the person has either all
				// equipment or none.
				personInfo.setSzb(szb);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return personInfo;

	}

}
