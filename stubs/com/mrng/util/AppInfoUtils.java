// Replacement of the mrng utility library's app information.
package com.mrng.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

	public static String getVersionName(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
