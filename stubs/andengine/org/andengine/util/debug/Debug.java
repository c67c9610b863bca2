// Stand-in for AndEngine's Debug: plain, no rendering; written from its callers.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void d(final String pMessage) {
		Log.d("AndEngine", pMessage);
	}
}
