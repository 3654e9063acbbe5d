// Replacement of the mrng utility library's toast.
package com.mrng.util;

import android.content.Context;
import android.widget.Toast;

public class MrngToast {

	public static void showToast(Context ctx, String text, int duration) {
		Toast.makeText(ctx, text, duration).show();
	}
}
