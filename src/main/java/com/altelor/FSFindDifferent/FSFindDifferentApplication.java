/*
 * Initialises the DeviceInfo and SIMCardInfo singletons at process start, before any activity
 * reads device or SIM values.
 */
package com.altelor.FSFindDifferent;

import android.app.Application;

import com.mrng.util.DeviceInfo;
import com.mrng.util.SIMCardInfo;

public class FSFindDifferentApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		DeviceInfo.getInstance().initDeviceInfo(this);
		SIMCardInfo.getInstance().initSIMCardInfo(this);
	}
}
