// Replacement of the mrng utility library's device information, read through Android's APIs.
package com.mrng.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceInfo {

	private static final DeviceInfo INSTANCE = new DeviceInfo();

	private String mIMEI;
	private String mMacAddress;
	private String mDeviceId;
	private int mHeightPixels;
	private int mWidthPixels;

	public static DeviceInfo getInstance() {
		return INSTANCE;
	}

	public void initDeviceInfo(Context ctx) {
		mIMEI = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		mMacAddress = ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		mDeviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		mHeightPixels = dm.heightPixels;
		mWidthPixels = dm.widthPixels;
	}

	public String getIMEI() {
		return mIMEI;
	}

	public String getMacAddress() {
		return mMacAddress;
	}

	public String getVersionRelease() {
		return Build.VERSION.RELEASE;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public String getDevice() {
		return Build.DEVICE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public int getHeightPixels() {
		return mHeightPixels;
	}

	public int getWidthPixels() {
		return mWidthPixels;
	}
}
