/*
 * Turns platform JSON text into beans: an unparsable platform record still gives an object with
 * defaults, while a notice missing either key gives null.
 */
package wxd.biz;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.bean.GameInfor;
import wxd.bean.TerraceInfor;

/**
 * 平台信息及游戏资讯
 */
public class GameInforBiz {

	public TerraceInfor getGameTerraceInfor(String str) {
		return new TerraceInfor(str);
	}

	public GameInfor getGameInformation(String str) {
		try {
			JSONObject obj = new JSONObject(str);
			return new GameInfor(obj.getInt("isNotice"), obj.getString("notice"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
