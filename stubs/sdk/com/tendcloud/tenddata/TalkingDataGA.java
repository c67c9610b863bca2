/*
 * Stand-in for the TalkingData analytics SDK (an analytics service, not rebuilt): plain, it
 * sends and records nothing; written from its callers in this tree.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataGA {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
