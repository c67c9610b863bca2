package com.wl.game.upbar;

/**
 * 上面功能块id号
 */
public interface UP_BAR_BTN_ID {

    /** 上面功能条 内容图标*/
    public static int CONTENT_ID = 0;
       
    /** 上面功能条 提升获取*/
    public static int GET_ID = 1;
    
    /** 上面功能条 警告标志*/
    public static int TANHAOSMALL_ID = 2;
}
