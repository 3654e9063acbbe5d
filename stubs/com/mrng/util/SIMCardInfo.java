// Replacement of the mrng utility library's SIM card information, read through Android's APIs.
package com.mrng.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {

	private static final SIMCardInfo INSTANCE = new SIMCardInfo();

	private String mIMSI;
	private String mNativePhoneNumber;
	private String mProvidersName;

	public static SIMCardInfo getInstance() {
		return INSTANCE;
	}

	public void initSIMCardInfo(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		mIMSI = tm.getSubscriberId();
		mNativePhoneNumber = tm.getLine1Number();
		mProvidersName = tm.getSimOperatorName();
	}

	public String getIMSI() {
		return mIMSI;
	}

	public String getNativePhoneNumber() {
		return mNativePhoneNumber;
	}

	public String getProvidersName() {
		return mProvidersName;
	}
}
