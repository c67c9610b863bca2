package com.wl.game.data;
import com.wl.game.data.FuBen.FuBenListInfo;
import com.wl.game.data.task.Task_AcceptResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn JSON text into task results, dungeon award lists,
 * dungeon lists and partner lists.
 */
public class ParseData {

    /**
     * Builds a task result from the first "result" element, the top-level experience and gold, and
     * an optional "equip" array. Parse errors never propagate.
     */
    public static Task_AcceptResult getResult(String json_text) {
        Task_AcceptResult result = new Task_AcceptResult();
        try {
            JSONObject json_result = null;
            JSONArray jarray = null;
            json_result = new JSONObject(json_text);

            jarray = json_result.getJSONArray("result");

            // Only the first element of "result" is read, and any others are ignored. An empty
            // array throws here, so the caller gets a result with none of its fields set.
            JSONObject json = jarray.getJSONObject(0);
            // Each of these keys is required and read in order. A missing key throws, and the
            // fields listed after it stay unset while those before it are kept.
            result.setStatus(json.getString("status"));
            result.setNpc_id(json.getString("npc_id"));
            result.setTo_npc_id(json.getString("to_npc_id"));
            result.setNpc_status(json.getString("npc_status"));
            result.setTo_npc_status(json.getString("to_npc_status"));
            result.setTask_id(json.getString("task_id"));
            result.setCityID(json.getString("city_id"));
            result.setCate(json.getString("cate"));
            result.setMapID(json.getString("map_id"));
            // experience and gold come from the top-level object, not from the first "result"
            // element like the fields above.
            result.setExperience(json_result.getInt("experience"));
            result.setGold(json_result.getInt("gold"));

            // isNull is true both when the key is missing and when it holds JSON null. Either way
            // the equipment list is left as Task_AcceptResult has it by default.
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

                    // From here the JSON keys feed setters with other names: hp goes to
                    // setShengming, shenling* to Xianfa*, jueji* to Juejifangyu and Juejigongjili,
                    // and shenti* to Putong*. Searching by key or by setter name alone misses the
                    // other side.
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
                    // An entry is added even when none of its keys are present, so the list length
                    // always equals the JSON array length.
                    zbList.add(info);
                }
                // The equip list is attached only after every entry parses; a JSONException inside
                // the loop leaves the result without any equipment list, not a partial one.
                result.setZbInfoList(zbList);
            }
        } catch (JSONException e) {
            // The exception is only printed, and the result is returned with whatever fields were
            // set before the failure. Callers cannot tell a failed parse from a sparse one.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 物品
     */
    public static Map_award_list getfubengoodResult(String result) {
        Map_award_list result_info = new Map_award_list();
        ArrayList<GoodsInfo> fbsList = new ArrayList<GoodsInfo>();
        try {
            JSONObject json_result = new JSONObject(result);
            // "res" is required. If it is missing, status below is never read and no list is
            // attached.
            JSONArray award_listarray = json_result.getJSONArray("res");
            // status is read after "res", so it is set only when "res" exists.
            if (!json_result.isNull("status")) {
                result_info.setStatus(json_result.getInt("status"));
            }
            for (int i = 0; i < award_listarray.length(); i++) {
                JSONObject goodJson = award_listarray.getJSONObject(i);
                // cate is required on every entry. A missing or non-numeric value throws and stops
                // the whole parse.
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
                // An unrecognised cate returns at once without reaching setList, so no award list
                // is attached at all, and goods already parsed in this call are dropped along with
                // the rest; only the status read above survives.
                if (goods == null) {
                    return result_info;
                }
                // cate is stored from the JSON value that chose the class, so getCate on each
                // goods always agrees with its runtime type.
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

                // Each cast below matches the class built for the same cate above, so a cate value
                // that picks a class there must pick the same branch here. Adding a new cate means
                // extending both chains together.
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
                    // For danyao, refine_level is stored through setLevel. Equipment uses the
                    // plain "level" key instead.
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
            // This line is reached only when every entry has a recognised cate and parses without
            // error.
            result_info.setList(fbsList);

        } catch (JSONException e) {
            // The error is printed and result_info is returned without a list, with status set if
            // it was read before the failure.
            e.printStackTrace();
        }
        return result_info;

    }

    /**
     * 副本列表
     */
    public static Fubenlist getFuBenList(String result) {
        ArrayList<FuBenListInfo> fbList = new ArrayList<FuBenListInfo>();
        Fubenlist fuben = new Fubenlist();
        ArrayList<GoodsInfo> fbsList = new ArrayList<GoodsInfo>();
        try {
            JSONObject jsonObj = new JSONObject(result);
            // mijing is optional and read first, so it survives a failure anywhere later in the
            // parse.
            if (!jsonObj.isNull("mijing")) {
                fuben.setMijing(jsonObj.getInt("mijing"));
            }
            // "res" is required. If it is missing, only mijing is set.
            JSONArray resArray = jsonObj.getJSONArray("res");
            for (int i = 0; i < resArray.length(); i++) {
                FuBenListInfo fbinfo = new FuBenListInfo();
                JSONObject obj = resArray.getJSONObject(i);
                // All five keys are required strings on every entry. One missing key aborts the
                // parse, and no dungeon list is attached.
                fbinfo.setId(obj.getString("id"));
                fbinfo.setImg(obj.getString("img"));
                fbinfo.setMany(obj.getString("many"));
                fbinfo.setName(obj.getString("name"));
                fbinfo.setStatus(obj.getString("status"));
                fbList.add(fbinfo);
            }
            // The dungeon list is attached before award_list is parsed, so a failure or early
            // return among the awards still leaves the dungeons in the result. Moving this line
            // below the award loop would lose them in those cases.
            fuben.setFuBenListInfos(fbList);

            // When award_list is absent or null, the empty fbsList is still attached below, so the
            // awards list is then empty rather than unset.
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
                    // An unrecognised cate returns before setList below, so no award list is
                    // attached and earlier awards are dropped. The dungeon list set above stays,
                    // because it was attached first.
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
            // Reached only when every award has a recognised cate, because an unknown cate returns
            // above.
            fuben.setList(fbsList);
        } catch (JSONException e) {
            // The error is printed, and whatever was attached before the failure is returned.
            e.printStackTrace();
        }
        return fuben;
    }

    /**
     * 解析伙伴列表数据
     */
    public static ArrayList<PartnerInfo> getPartnerLiset(String result) {
        // Partners are added one at a time, so on a JSONException the list returned holds every
        // partner parsed before the failing entry, and the failing entry is left out.
        ArrayList<PartnerInfo> parList = new ArrayList<PartnerInfo>();
        try {
            JSONObject jsonObj = new JSONObject(result);
            // A missing "res" returns an empty list, the same as an empty array.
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
                    // attacker_type is stored as the partner's type, and juezhao_description below
                    // is stored as its jineng.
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
                    // The shadow, bottom and left keys feed the shadow type and its bottom and
                    // left padding setters. getInt throws on a value that is not numeric, which
                    // ends the parse for this partner and all later ones.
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
            // The error is only printed. The partially filled list is returned, so it is never
            // null.
            e.printStackTrace();
        }
        return parList;
    }



}
