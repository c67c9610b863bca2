/*
 * The same five values, 0 to 4, under separate constant names.
 */
package com.wl.game.fabao;

public interface JiNengHei {
	int MINGZHONGHEI_ID = 3;
	int BAOJIHEI_ID = 0;
	int FUJIAHEI_ID = 2;
	int XIXUEHEI_ID = 4;
	int BISHAHEI_ID = 1;
}
