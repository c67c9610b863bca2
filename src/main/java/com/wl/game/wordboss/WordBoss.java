package com.wl.game.wordboss;

/**
 * @intro WoldBossTextureView  资源索引接口
 */
public interface WordBoss {
 /**
  * Region index into a texture pack library; each value must match the pack's XML.
  */
 int WORD_BOSS_JINRU_ID=0;//进入按钮
 
 int WORD_BOSS_KILL_ID=1;//击杀名人堂背景
 
 int WORD_BOSS_LOGO_ID=2;//boss UI
 
 int WORD_BOSS_OVER_ID=3;//boss 倒计时结束
}
