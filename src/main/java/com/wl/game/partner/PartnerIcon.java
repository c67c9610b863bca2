/*
 * Fixed indexes of the partner icons: r10 to r16 first, then r8 and r9.
 */
package com.wl.game.partner;

public interface PartnerIcon {
    int R10_ID = 0;
    int R11_ID = 1;
    int R12_ID = 2;
    int R13_ID = 3;
    int R14_ID = 4;
    int R15_ID = 5;
    int R16_ID = 6;
    int R8_ID = 7;
    int R9_ID = 8;
}
