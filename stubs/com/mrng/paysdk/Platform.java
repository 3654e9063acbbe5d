// Stand-in for the billing SDK: no purchase can be made here, so every payment answers unpaid.
package com.mrng.paysdk;

import android.app.Activity;
import android.content.Intent;

public class Platform {

	public enum PlatformType {
		TELECOM
	}

	private static boolean sPaid = false;

	private PlatformType mType;

	private Platform(PlatformType type) {
		mType = type;
	}

	public static Platform getPlatform(Activity act, PlatformType type) {
		return new Platform(type);
	}

	public static void initSDK(Activity act) {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onRestart() {
	}

	public static void onStop() {
	}

	public static void stopSDK() {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void pay(int index, PaymentCallback callback) {
		Product product = new Product(index);
		if (sPaid) {
			callback.onBuyProductSuccess(product, mType);
		} else {
			callback.onBuyProductFailure("-1", "unpaid", product, mType);
		}
	}
}
