/*
 * Stand-in for the TalkingData analytics SDK (an analytics service, not rebuilt): plain, it
 * sends and records nothing; written from its callers in this tree.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
	public static void init(Context context) {
	}

	public static void setReportUncaughtExceptions(boolean report) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
