/*
 * Network checks that report through toasts and a dialog. checkInter returns true only when there
 * is no active or available network, and shows a toast in that case. With wifi set, it also shows
 * a toast when Wi-Fi is not connected, but still returns false. startWifiSetting shows a dialog
 * whose two buttons both finish the given activity; the positive one launches the system wireless
 * settings first.
 */
package com.wl.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

public class NetUtil 
{
	/**
	 * Checks the network connection.
	 * @param context
	 * @param wifi
	 * @return true if no network is available
	 */
	public static boolean checkInter(Context context,boolean wifi)
	{
		ConnectivityManager con = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean wifiConnected = false;
		// getActiveNetworkInfo returns null when no network is active, and that case is handled
		// the same as an unavailable network.
		NetworkInfo networkinfo = con.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable())
		{
			Toast.makeText(context, "\u65e0\u7f51\u7edc\u8fde\u63a5,\u8bf7\u68c0\u67e5\u7f51\u7edc..", Toast.LENGTH_LONG).show(); 
		}
		else
		{			
			// The Wi-Fi check only adds a hint toast and never changes the result.
			if (wifi==true)
			{
				NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				wifiConnected = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
				if (!wifiConnected)
				{
					Toast.makeText(context, "\u5efa\u8bae\u60a8\u4f7f\u7528WiFi\u4ee5\u51cf\u5c11\u6d41\u91cf\uff01", Toast.LENGTH_LONG).show(); 
				}
			}
			// false means a network is present; the return value is the inverse of connected.
			return false; 
		}
		return true;
	}
	
	/**
	 * Asks the user to open the network settings.
	 * @param activity
	 */
	public static void startWifiSetting(final Activity activity)
	{
		AlertDialog.Builder b=new AlertDialog.Builder(activity)
		.setTitle("\u7f51\u7edc\u8bbe\u7f6e\u63d0\u793a")
		.setMessage("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528,\u662f\u5426\u8fdb\u884c\u8bbe\u7f6e\uff1f");
		b.setPositiveButton("\u8bbe\u7f6e", new DialogInterface.OnClickListener(){
	    	public void onClick(DialogInterface dialog, int whichButton){
	    		Intent intent;  
	            // older versions open the wireless settings activity directly
	            if(Build.VERSION.SDK_INT>10) {  
	                intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS); 
	            } else {  
	            	intent = new Intent(); 
	            	ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");  
	            	intent.setComponent(comp); 
	            	intent.setAction("android.intent.action.VIEW"); 
	            } 
	            activity.startActivity(intent); 
	            dialog.cancel();
	            // Finishing after startActivity removes this activity from the back stack, so
	            // leaving settings does not return to it.
	            activity.finish();
	        } 
	    }).setNeutralButton("\u53d6\u6d88", new DialogInterface.OnClickListener(){
	    	public void onClick(DialogInterface dialog, int whichButton){
	    		dialog.cancel();
	    		activity.finish();
	    	}
		});
		b.show();
	}
}
