/*
 * Wraps the platform's JSON settings object and reads each field by key when a getter is called.
 * Text that fails to parse becomes an empty object, so every getter returns its default: an empty
 * string for text fields, 0 for the port and -1 for the platform id. toString gives back the JSON
 * text, which can be stored and passed to this constructor again.
 */
package wxd.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台信息（平台返回的JSON，本地按原样保存）
 */
public class TerraceInfor {
	private JSONObject data;

	public TerraceInfor(String json) {
		try {
			data = new JSONObject(json);
		} catch (JSONException e) {
			data = new JSONObject();
		}
	}

	@Override
	public String toString() {
		return data.toString();
	}

	/** 平台id，-1为没有平台信息 */
	public int getPid() {
		// The -1 default tells a missing or unparsed record apart from a real id.
		return data.optInt("pid", -1);
	}

	public String getP_name() {
		return data.optString("p_name");
	}

	public String getP_name_english() {
		return data.optString("p_name_english");
	}

	/** 消息服务器地址 */
	public String getP_message_url() {
		return data.optString("p_message_url");
	}

	/** 消息服务器端口 */
	public int getP_message_port() {
		return data.optInt("p_message_port");
	}

	/** 平台接口地址 */
	public String getP_app_url() {
		return data.optString("p_app_url");
	}

	public String getP_game_g_url() {
		return data.optString("p_game_g_url");
	}

	public String getP_game_l_url() {
		return data.optString("p_game_l_url");
	}

	public String getP_game_x_url() {
		return data.optString("p_game_x_url");
	}

	public String getP_game_h_url() {
		return data.optString("p_game_h_url");
	}

	public String getP_game_more_url() {
		return data.optString("p_game_more_url");
	}

	/** 通知栏显示的名字 */
	public String getP_icon_name() {
		return data.optString("p_icon_name");
	}

	/** 客服电话 */
	public String getP_kf_tel() {
		return data.optString("p_kf_tel");
	}
}
