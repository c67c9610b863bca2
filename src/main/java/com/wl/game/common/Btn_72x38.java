/*
 * Two constants where the plain state is 0 and the hover state is 1.
 */
package com.wl.game.common;

public interface Btn_72x38 {

    public int BTN_ID = 0;
    public int BTNHOVER_ID = 1;
}
