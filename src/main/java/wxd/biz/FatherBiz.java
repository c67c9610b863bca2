/*
 * Sends form-encoded POST requests to the platform and reads the JSON result code. getString picks
 * the URL: a system property before platform info exists, otherwise the app URL from the saved
 * platform info. post writes the body and reads the reply as UTF-8. Network failures and non-200
 * replies come back as the text "-1", which getResult turns into -1 because it is not a JSON
 * object, so callers need only check the number.
 */
package wxd.biz;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import wxd.util.Conet;

/**
 * 平台请求的基类
 */
public class FatherBiz {

	/**
	 * 向平台发送请求
	 * 
	 * @param str
	 *            请求参数（util.SplitJointStr）
	 * @param isFirst
	 *            true：还没有平台信息，平台地址取自设置 wxd.platform.url；false：平台信息中的地址
	 * @return 平台返回的JSON，网络失败时为"-1"
	 */
	public static String getString(String str, boolean isFirst) throws IOException {
		// When isFirst is false, Conet.terraceInfor must already be set.
		return post(isFirst ? System.getProperty("wxd.platform.url") : Conet.terraceInfor.getP_app_url(), str);
	}

	/**
	 * POST请求
	 * 
	 * @return 返回的内容，网络失败时为"-1"
	 */
	public static String post(String url, String str) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(str.getBytes("UTF-8"));
			out.close();
			// A non-200 reply is reported like a network failure and its body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "-1";
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				for (int n; (n = in.read(buf)) != -1;) {
					bos.write(buf, 0, n);
				}
				return bos.toString("UTF-8");
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "-1";
		}
	}

	/**
	 * 请求结果
	 * 
	 * @return 0成功，1失败（msg为原因），-1网络异常
	 */
	public static int getResult(String str) {
		try {
			// A missing result key, non-JSON text and the "-1" failure text all throw
			// JSONException and give -1.
			return new JSONObject(str).getInt("result");
		} catch (JSONException e) {
			return -1;
		}
	}
}
