/*
 * Two constant ids: 0 for the button and 1 for its pressed form.
 */
package com.wl.game.qifu;

public interface TPQifuBtn {

    public int QIFU_BTN_ID = 0;
    public int QIFU_BTN_PRESS_ID= 1;
}
