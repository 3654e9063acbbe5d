// Replacement of the mrng utility library's network state: 0 none, 1 wifi, 2 other.
package com.mrng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static int getNetworkState(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}
}
