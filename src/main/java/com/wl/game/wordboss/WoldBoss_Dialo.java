package com.wl.game.wordboss;

/**
 * @intro WoldBossTextureView  资源索引接口
 */
public interface WoldBoss_Dialo {
 /**
  * Index of each region in the pack loaded from WoldBoss_Dialog.xml; it must match the id in that
  * XML.
  */
 int BG_ID=0;//背景
 
 int BTN_DOWN_ID=1;//按钮按下
 
 int BTN_UP_ID=2;//按钮
 
 int CLOSE_ID=3;//关闭
}
