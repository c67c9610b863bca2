package com.wl.game.transcript.attack;

/**
 * 特效名称
 */
public interface texiao_teshu {

    /** 战斗特效 暴击*/
    public static int BAOJI_ID = 0;
    
    /** 战斗特效 必杀*/
    public static int BISHA_ID = 1;
    
    /** 战斗特效 格挡*/
    public static int GEDANG_ID= 2;
    
    /** 战斗特效 闪避*/
    public static int SHANBI_ID = 3;
    
    /** 战斗特效 吸血*/
    public static int XIXUE_ID = 4;
    
}
