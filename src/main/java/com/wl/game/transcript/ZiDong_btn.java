package com.wl.game.transcript;

/**
 * 自动接口
 */
public interface ZiDong_btn {

    /** 自动复活未勾选*/
    public static int ZIDONG_FUHUO_FALSE_ID = 0;
    
    /** 自动复活勾选*/
    public static int ZIDONG_FUHUO_TRUE_ID = 1;

    /** 自动战斗未选中*/
    public static int ZIDONG_ZHANDOU_FALSE_ID = 2;
    
    /** 自动战斗选中*/
    public static int ZIDONG_ZHANDOU_TRUE_ID = 3;
    
}
