/*
 * Hosts the cocos2d-x game: it loads the native cocos2dcpp library, overlays a splash logo that
 * fades out about 2.5 seconds after its first layout, and forwards lifecycle events to the
 * analytics and payment SDKs. onCreate stores the activity in a static field. The private static
 * bridge methods called from the native script layer use that field to reach the UI thread and the
 * PayHelper, AdManager, quit dialog or MoreActivity. Those bridge methods therefore need onCreate
 * to have run first.
 */
package com.altelor.FSFindDifferent;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.altelor.FSStarFindDifferent.R;
import com.mrng.paysdk.Platform;
import com.mrng.util.AppInfoUtils;
import com.mrng.util.DeviceInfo;
import com.mrng.util.MrngLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class FSFindDifferent extends Cocos2dxActivity {

	static {
		System.loadLibrary("cocos2dcpp");
	}

	private boolean mShowLogo = true;

	private Timer mTimer = null;
	private TimerTask mTask = null;

	private AlertDialog mQuitDialog = null;
	
	private PayHelper mPayHelper = null;
	private AdManager mAdManager = null;
	
	private static FSFindDifferent INSTANCE = null;

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The splash view is added on top of the GL content, so the game stays covered until the
		// logo animation ends and hides it.
		final View logoView = View.inflate(this, R.layout.activity_splash, null);
		addContentView(logoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		final Animation animation = AnimationUtils.loadAnimation(this, R.anim.logoview);
		animation.setAnimationListener(new Animation.AnimationListener() {
		
			@Override
			public void onAnimationStart(Animation anim) {	

			}
			
			@Override
			public void onAnimationRepeat(Animation anim) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation anim) {
				
				logoView.setVisibility(View.GONE);
			}
		});
		
		// Runs on the Timer's background thread, so the view changes are posted to the UI thread;
		// setting mShowLogo to false there stops later layout passes from scheduling a new timer.
		mTask = new TimerTask() {

			@Override
			public void run() {

				logoView.post(new Runnable() {

					@Override
					public void run() {

						mShowLogo = false;
						mTimer.cancel();
						mTimer = null;
						logoView.startAnimation(animation);
					}
				});
				mTask.cancel();
			}
		};
		logoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				// Global layout fires many times; mShowLogo and the null check make sure only one
				// timer is scheduled, since a TimerTask can be scheduled only once.
				if (mShowLogo && mTimer == null) {
					mTimer = new Timer();
					mTimer.schedule(mTask, 2500);
				}
			}
		});

		// The static bridge methods below all go through this field.
		INSTANCE = this;

		MobclickAgent.updateOnlineConfig(this);

		Platform.initSDK(this);
		
		mPayHelper = new PayHelper(this);
		// AdManager keeps the first activity it is given, even if this activity is recreated.
		mAdManager = AdManager.getInstance(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		Platform.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		Platform.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Platform.stopSDK();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		Platform.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		Platform.onStop();
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Platform.onActivityResult(requestCode, resultCode, data);
	}

	/*============供脚本层调用JAVA方法开始===============*/

	private static void buyGold(final int pid, final int money, final int num) {

		INSTANCE.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				MrngLogger.e("Activity", "buyGold");

				INSTANCE.mPayHelper.pay(pid, money, num);
			}
		});
	}

	private static void uploadScore(final int score) {

	}

	private static void showRank(final int score) {

	}

	/**
	 * Runs on the calling thread, not the UI thread, and hands the channel names, app version and
	 * IMEI straight back to native code with status 1.
	 */
	private static void getSysInfo() {

		String appChannel = "Star";
		String buyChannel = "Unipay";
		String appVersion = AppInfoUtils.getVersionName(INSTANCE);
		String imei = DeviceInfo.getInstance().getIMEI();
		String result = appChannel + "," + buyChannel + "," + appVersion + "," + imei;
		MrngLogger.e("getSysInfo", result + "...");

		getSysInfoSuccess(imei, appVersion, appChannel, buyChannel, 1);
	}

	private static void backClick() {
		
		MrngLogger.e("backClick", "backClick");
		
		INSTANCE.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				INSTANCE.showQuitDialog();
			}
		});
	}

	private static void menuClick() {

	}

	/**
	 * Always reports the offer wall as unavailable.
	 */
	public static int canUseOfferWall() {
		return 0;
	}

	public static void showOfferWall() {

	}
	
	private static void showAd() {

		INSTANCE.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				INSTANCE.mAdManager.showAd();
			}
		});
	}

	private static void more() {

		INSTANCE.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Intent it = new Intent(INSTANCE, MoreActivity.class);
				INSTANCE.startActivity(it);
			}
		});
	}

	/*============供脚本层调用JAVA方法结束===============*/

	private void showQuitDialog() {

		// The dialog is built once and reused while it lives; its dismiss listener clears
		// mQuitDialog, so a later back click builds a fresh one.
		if (mQuitDialog == null || !mQuitDialog.isShowing()) {
			
			if (mQuitDialog == null) {

				buildDialog();
			}
			
			mQuitDialog.show();
		}
	}
	
	@SuppressLint("NewApi")
	private void buildDialog() {
		
		AlertDialog.Builder build;
		// The holo dark theme constructor exists only from Honeycomb on, so older devices get the
		// default theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			build = new AlertDialog.Builder(INSTANCE, AlertDialog.THEME_HOLO_DARK);	
		} else {
			build = new AlertDialog.Builder(INSTANCE);
		}
		
		build.setCancelable(true);
		build.setTitle(getString(R.string.app_name));
		build.setMessage("您确定退出游戏？");
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				FSFindDifferent.this.finish();
				// Ends the whole process right after finish rather than waiting for the activity
				// to be torn down.
				System.exit(0);
			}
		});
		mQuitDialog = build.create();
		mQuitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				mQuitDialog = null;
			}
		});
	}
	
	/*============以下为原生代码===============*/
	
	private static native void getSysInfoSuccess(String imei, String appVersion, String appChannel, String buyChannel, int status);
}
