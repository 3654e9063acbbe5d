// Replacement of the mrng utility library's logger.
package com.mrng.util;

import android.util.Log;

public class MrngLogger {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
