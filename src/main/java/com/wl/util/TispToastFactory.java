package com.wl.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the short tip toasts of the city screen.
 */
public class TispToastFactory {
	public static Toast getToast(Context context, String msg) {
		return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
	}
}
