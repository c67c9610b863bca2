/*
 * Parses profile JSON text into a UserInfor, or returns null when the text is not a JSON object.
 */
package wxd.biz;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.bean.UserInfor;

/**
 * 用户资料
 */
public class UserSetBiz {

	public UserInfor getUserInfor(String str) {
		try {
			return new UserInfor(new JSONObject(str));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
