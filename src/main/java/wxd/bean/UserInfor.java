/*
 * Read-only view over a user profile JSON object; each getter looks up one key and gives an empty
 * string or 0 when the key is absent. The object is kept as passed, not parsed into fields, so
 * later changes to it show through the getters.
 */
package wxd.bean;

import org.json.JSONObject;

/**
 * 用户资料
 */
public class UserInfor {
	private JSONObject data;

	public UserInfor(JSONObject data) {
		this.data = data;
	}

	public String getUserName() {
		return data.optString("username");
	}

	public String getNickName() {
		return data.optString("nickname");
	}

	public String getAddress() {
		return data.optString("address");
	}

	/** 生日，格式 年-月-日 */
	public String getBirthday() {
		return data.optString("birthday");
	}

	public String getMobile() {
		return data.optString("mobile");
	}

	/** 0为男 */
	public int getSex() {
		return data.optInt("sex");
	}

	/** 0为已设置密保问题 */
	public int getIsQuestion() {
		return data.optInt("isQuestion");
	}

	/** 0为已实名认证 */
	public int getIsTrueName() {
		return data.optInt("isTrueName");
	}

	public String getQuestion1() {
		return data.optString("question1");
	}

	public String getQuestion2() {
		return data.optString("question2");
	}
}
