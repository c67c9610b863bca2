package com.wl.game.transcript.attack;

/**
 * 胜利物品接口 包括弹窗与介绍
 */
public interface Award_PIC {

    /** 奖励 弹窗获得物品图片*/
    public static int AWARD_GET_PIC_ID = 0;
    
    /** 奖励 弹窗获得物品图片背景*/
    public static int AWARD_GET_WUPIN_BG_ID = 1;
    
    /** 奖励 弹窗分割线*/
    public static int AWARD_LINE_ID = 2;
    
    /** 奖励 结算界面失败->再来一次*/
    public static int AWARD_NO_WIN_ID = 3;
    
    /** 奖励 失败 退出介绍*/
    public static int AWARD_SHIBAI_SHUOMING_ID = 4;

    /** 奖励 介绍界面角色形象背景*/
    public static int AWARD_TOUXIANG_BG_ID = 5;
    
    /** 奖励 结算界面  胜利(新手引导状态下)*/
    public static int AWARD_WIN_ID = 6;
    
    /** 奖励 结算界面  胜利(普通状态下)*/
    public static int AWARD_WIN__ID= 7;
    
    /** 奖励 介绍界面角色图片背景*/
    public static int AWARD_ZHANLIPIN_ID = 8;
}
