/*
 * Declares no members of its own; all its state and behaviour come from ZhuangbeiInfo.
 */
package com.wl.game.data;

public class ZB extends ZhuangbeiInfo {
}
