/*
 * Process-wide static state shared by the login screens: device id, promotion id, account names,
 * settings, cached button drawables and the parsed platform and notice data. The fields are plain
 * statics, so all readers and writers share a single copy.
 */
package wxd.util;

import android.graphics.drawable.Drawable;

import wxd.bean.GameInfor;
import wxd.bean.TerraceInfor;

/**
 * 登录模块共用的数据
 */
public class Conet {
	public static String imei = "";
	/** 推广id */
	public static String qid = "";
	public static String userName = "";
	public static String nickName = "";
	/** 目录名：平台英文名+游戏id */
	public static String DirName = "";
	/** QQ登录的应用id */
	public static String QQID = "";
	/** 账号方式，0 为账号带昵称（注册时填写昵称） */
	public static int userWay = 1;
	/** 顶部首页按钮的背景：一般界面 / 首页界面 */
	public static Drawable drawable, bdrawable;
	/** 平台信息 */
	public static TerraceInfor terraceInfor;
	/** 游戏资讯 */
	public static GameInfor gameInfor;
}
