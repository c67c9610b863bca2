/*
 * Holds build settings as mutable static strings. They include the game id sent with notice
 * requests, the package and launch activity that a notice opens, and the names of a broadcast
 * action and permission.
 */
package game;

/**
 * 游戏名需要修改的信息
 */

public class Game {
   	
	public static String test="dev";
	
    public static  String gid="1006";//游戏id
	
	public static  String packageName="com.jalrevo.fengshenlu";//游戏包名
	public static String mainActivityName="sdk.landing.FirstActivity";//登陆引导activity
	
	
	/**
	 * 定义监听服务状态的action之意图
	 */
	public static  String intentStr="game.sdk.com.mile.fengshenlu";//与项目包名一起修改
    /**
     * 定义监听服务状态的Broadcast权限
     */
    public static String customBroadcastPermisssion = "game.sdk.permission.broadcast.com.mile.fengshenlu";//与项目包名一起修改
}
