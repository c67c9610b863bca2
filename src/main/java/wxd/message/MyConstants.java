/*
 * Process-wide message server address; host and port build the URLs that message requests are
 * posted to.
 */
package wxd.message;

/**
 * 消息服务器的地址（取自平台信息）
 */
public class MyConstants {
	public static String serverUrl = "";
	public static String serverHost = "";
	public static int serverPort;
}
