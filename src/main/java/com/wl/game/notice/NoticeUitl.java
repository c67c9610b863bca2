/*
 * Declares an empty public class with no fields or methods.
 */
package com.wl.game.notice;

public class NoticeUitl {
}
