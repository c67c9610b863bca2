package com.wl.game.data;
import android.util.Log;
import android.util.SparseArray;
import com.wl.util.XSparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON replies into game data objects or into updates of the main role. Each method
 * catches JSONException, prints it, and returns whatever was built before the failure, so results
 * may be partly filled.
 */
public class ParseData {

    /**
     * Always returns a VipInfo, even for malformed JSON. Fields absent from the reply keep the
     * VipInfo defaults. isNull is true for both a missing key and an explicit JSON null, so the
     * two are treated alike here and throughout this class.
     */
    public static VipInfo parseviptequan(String jsonStr) {

        VipInfo mvip = new VipInfo();
        ArrayList<Viptequan> list = new ArrayList<Viptequan>();

        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            // getInt follows org.json coercion: 12, 12.9 and "12" all read as 12, while a
            // non-numeric string throws. The throw skips every field after it.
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
                // setList runs only after every entry parses. One malformed entry throws, and then
                // none of the entries are kept, not even the earlier good ones.
                mvip.setList(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mvip;
    }

    /**
     * Three outcomes: the "error" text when the key holds a value, "" when it is absent or JSON
     * null, and null when the input itself cannot be parsed. Callers can tell "no error" apart
     * from "unreadable reply" only by comparing against null.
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
     * Returns 0 both when "res" is absent or null and when the input cannot be parsed. A caller
     * cannot tell those apart from a real 0.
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
     * Like parsebailianfuhuo, but reads the "error" key. 0 stands for absent, null and unparseable
     * alike.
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
                // If "list" parses but "order" fails later, the list is kept and the order is left
                // unset.
                fabaoinfo.setList(list);
            }
            if (!roleJson.isNull("order")) {
                JSONArray ja = roleJson.getJSONArray("order");

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    JueZhaoItemInfo itemInfo = new JueZhaoItemInfo();
                    if (!jo.isNull("grid")) {
                        // Order entries store "grid" in the target field, reusing JueZhaoItemInfo.
                        // Code reading getOrder() must treat getTarget() as the grid.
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
     * Writes straight into the shared main role rather than returning a copy. Only keys present
     * and non-null overwrite a field, so a partial update keeps the other values. If a later key
     * fails to parse, the fields already written stay changed. The return value is always 1,
     * whatever the input.
     */
    public static int updataResult(String jsonStr) {
        try {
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
                // Gold is read as a long, unlike the other counters. A value past 2147483647 would
                // not fit getInt.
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

    public static SwitchCityInfo parseSwitchCityInfo(String jsonStr) {
        SwitchCityInfo mapInfo = null;
        try {
            // The SwitchCityInfo is created before parsing starts, so the caller gets a non-null
            // result even for malformed JSON. It then holds whatever was filled before the
            // failure.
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
                // city_id, img, next_npc and task_npc come from the top-level response, not from
                // the "role" object. They are applied only when "role" is present, because they
                // are stored on that RoleInfo.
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
                    // task_npc is read as a string and converted with Integer.valueOf, so a
                    // non-numeric value throws NumberFormatException. That exception is not a
                    // JSONException, so it is not caught here and propagates to the caller.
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
                    // An NPC without a status gets -1, while other missing fields keep their
                    // defaults. Code checking status must allow for -1.
                    if (!npcJson.isNull("status")) {
                        npcInfo.setStatus(npcJson.getInt("status"));
                    } else {
                        npcInfo.setStatus(-1);
                    }
                    if (!npcJson.isNull("type")) {
                        npcInfo.setType(npcJson.getInt("type"));
                    }
                    // NPCs are keyed by id, and SparseArray.put replaces, so a later entry with a
                    // repeated id wins. An entry without "id" is stored under the id NPCInfo
                    // starts with.
                    npcInfos.put(npcInfo.getId(), npcInfo);
                }
                mapInfo.setNpcInfos(npcInfos);
            }
            if (!resJson.isNull("player")) {
                // Other players are keyed by their long id, so a role without "id" is stored under
                // RoleInfo's starting id.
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

            // A CityInfo is always attached, even when neither task key is present. Its name and
            // id then stay at their defaults.
            CityInfo cityInfo = new CityInfo();
            if (!resJson.isNull("task_name")) {
                cityInfo.setCityName(resJson.getString("task_name"));
            }
            if (!resJson.isNull("task_city")) {
                // The city id is read as a string, unlike the integer ids elsewhere in this reply.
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

    public static XSparseArray<RoleInfo> parseInitOtherPlayerInfos(
            String jsonStr) {
        // Stays null when "res" is absent or null, or when the input fails to parse before "res"
        // is reached. Once "res" is found, the collection already exists. A bad entry then returns
        // only the roles parsed before it.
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

    public static RoleInfo parseNewPalyerInfo(String jsonStr) {
        // Null unless the reply has a "role" key with a value. Callers must check for null before
        // use.
        RoleInfo role = null;
        try {
            JSONObject roleJson = new JSONObject(jsonStr);
            if (!roleJson.isNull("role")) {
                role = new RoleInfo();

                // Position and size are read from the top-level object beside "role". All the
                // remaining fields are read from the nested "role" object.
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

    public static MoveInfo parseRoleMove(String jsonStr) {
        // Null unless role_id is present. A move is dropped entirely rather than applied to an
        // unknown role.
        MoveInfo moveInfo = null;
        try {
            JSONObject moveJson = new JSONObject(jsonStr);
            if (!moveJson.isNull("role_id")) {
                moveInfo = new MoveInfo();
                moveInfo.setId(moveJson.getLong("role_id"));
                // xx/yy are the destination and x/y the start point. Swapping them would animate
                // the move backwards.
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
}
