package com.wl.game.other;

import org.andengine.entity.scene.Scene;

/**
 * 自定义加载场景
 * 
 */
public class MyLoadingScene extends Scene {
}
