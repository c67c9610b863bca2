package com.wl.game.severlist;

/**
 * These ids fetch regions from the loaded server-list texture pack library.
 */
public interface TPServerList {
	// 开始游戏TAG
	int BTN_BEGINGAME_ID = 0;
	// 选择服务器TAG
	int BTN_SELELCT_SERVER_ID = 1;
	// 上次登陆TAG
	int LABEL_BEFOR_SERVER_ID = 2;
	// 推荐服务器TAG
	int LABEL_SUGGEST_SERVER_ID = 3;
	// 推荐TAG
	int LABEL_TUIJIAN_ID = 4;
	//忙碌
	int ZHANGTAI_MANGLU_ID = 5;
	//爆满
	int ZHUANGTAI_BAOMAN_ID = 6;
	//流畅
	int ZHUANGTAI_LIUCHANG_ID = 7;
	//维护
	int ZHUANGTAI_WEIHU_ID = 8;
}
