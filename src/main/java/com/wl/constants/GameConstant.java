/*
 * Shared constants for the client: broadcast action strings built from the package name, the
 * preference file name for login data, and two server URLs that share one host.
 */
package com.wl.constants;

/**
 * 游戏常量类
 */
public class GameConstant {
	public static final String PACKAGE_NAME="com.jalrevo.fengshenlu";
	/**
	 * The host comes from the fengshenlu.server.ip system property, with a built-in default when
	 * it is unset; both URLs below are built from it once, at class load.
	 */
	private static final String SERVER_IP=System.getProperty("fengshenlu.server.ip", "203.0.113.10");
	public static final String PID="1";
	public static final String SERVER_LIST_URL="http://"+SERVER_IP+":8800/serverlist";
	public static final String USER_LOGIN_URL="http://"+SERVER_IP+":887/login";

	/**发送连接服务广播的请求码*/
	public static final String CONNSERVICE_SEND_BORADCAST_ACTION=PACKAGE_NAME+"connSevice.send.broadcast.action";
	/**发送socket广播的请求码*/
	public static final String SOCKET_SEND_BORADCAST_ACTION=PACKAGE_NAME+"socket.send.broadcast.action";
	/**用户登录信息的sharedpreferences的名字，以用来保存*/
	public static final String USER_LOGIN_INFO_SP_NAME="userLoginInfo";
}
