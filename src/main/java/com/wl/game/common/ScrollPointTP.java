/*
 * Two constants: the plain scroll point is 0 and the current one 1.
 */
package com.wl.game.common;

/**
 * 滚动条 上的点
 */
public interface ScrollPointTP {

    public int SCROLL_POINT_ID = 0;
    public int SCROLL_POINT_CURRENT_ID = 1;
}
