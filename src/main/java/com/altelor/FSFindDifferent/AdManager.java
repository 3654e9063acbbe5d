/*
 * Creates one shared ad helper bound to the first activity given, and reports ad events to the
 * native layer on that activity's UI thread; showAd shows nothing and reports ad type 0 as closed
 * at once.
 */
package com.altelor.FSFindDifferent;

import android.app.Activity;
import android.content.Context;

public class AdManager {

	private static AdManager INSTANCE = null;
	
	private Activity mAct = null;
	private Context mCtx = null;

	/**
	 * Later calls ignore act and return the instance built from the first activity.
	 */
	public static AdManager getInstance(Activity act) {

		if (INSTANCE == null) {
			synchronized (AdManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new AdManager(act);
				}
			}
		}
		
		return INSTANCE;
	}

	private AdManager(Activity act) {
		mAct = act;
		mCtx = act.getApplicationContext();
	}

	public void showAd() {

		final int adType = 0;
		closeAdInJava(adType);
	}
	
	private void requestAdFailedInJava(final int adType) {

		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				requestAdFailed(adType);
			}
		});
	}
	
	private void closeAdInJava(final int adType) {

		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				closeAd(adType);
			}
		});
	}
	
	/*============以下为原生代码===============*/

	private native void requestAdFailed(int adType);
	
	private native void closeAd(int adType);
}
