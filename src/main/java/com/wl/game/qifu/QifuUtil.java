/*
 * Declares a public class with no members.
 */
package com.wl.game.qifu;

public class QifuUtil {
}
