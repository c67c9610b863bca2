/*
 * Two constants where the reminder-off state is 0 and reminder-on is 1.
 */
package com.wl.game.common;

/**
 * 有提醒无提醒
 */
public interface BTN_TIXING_ID {

    public int NOTIXING_ID = 0;
    public int TIXING_ID = 1;
}
