/*
 * Robolectric tests that call FSFindDifferent's static entry points by reflection and check the
 * toasts, dialogs, views, HTTP requests and logs that follow. Three shadows replace
 * FSFindDifferent.getSysInfoSuccess, PayHelper.buyGoldSuccess and AdManager.closeAd with recorders
 * that append to the shared NATIVE_CALLS list. setUp fakes the telephony values before the
 * application and the activity are created, and tearDown resets the stub Platform's static paid
 * flag so a test cannot leak it into the next one. Every entry-point call goes through call(),
 * which idles the main looper afterwards so any work posted to it has run before the assertions.
 */
package com.altelor.FSFindDifferent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mrng.paysdk.Platform;
import com.mrng.util.DeviceInfo;
import com.mrng.util.SIMCardInfo;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { FSFindDifferentTest.ShadowGame.class, FSFindDifferentTest.ShadowPayHelper.class, FSFindDifferentTest.ShadowAdManager.class })
public class FSFindDifferentTest {

	// Static and shared by all shadows and tests, so setUp clears it; assertions such as get(0)
	// depend on that clearing.
	private static final List<Object> NATIVE_CALLS = new ArrayList<Object>();

	@Implements(FSFindDifferent.class)
	public static class ShadowGame extends ShadowActivity {
		@Implementation
		protected static void getSysInfoSuccess(String imei, String appVersion, String appChannel, String buyChannel, int status) {
			// Comma-joined, for example "860000000000001,1.0,Star,Unipay,1" in
			// getSysInfoHandsDeviceAndAppInfo.
			NATIVE_CALLS.add(imei + "," + appVersion + "," + appChannel + "," + buyChannel + "," + status);
		}
	}

	@Implements(PayHelper.class)
	public static class ShadowPayHelper {
		@Implementation
		protected void buyGoldSuccess(int num) {
			NATIVE_CALLS.add("buyGoldSuccess " + num);
		}
	}

	@Implements(AdManager.class)
	public static class ShadowAdManager {
		@Implementation
		protected void closeAd(int adType) {
			// The flag appended after the ad type records whether the call ran on the main looper,
			// so "closeAd 0true" means type 0 on the UI thread.
			NATIVE_CALLS.add("closeAd " + adType + (Looper.myLooper() == Looper.getMainLooper()));
		}
	}

	private Context mApp = RuntimeEnvironment.getApplication();
	private FSFindDifferent mGame;

	@Before
	public void setUp() {
		NATIVE_CALLS.clear();
		// These values must be in place before onCreate and the activity build below, because the
		// stub DeviceInfo and SIMCardInfo copy them only when their init methods run.
		TelephonyManager tm = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460030000000001");
		shadowOf(tm).setLine1Number("13300000001");
		shadowOf(tm).setSimOperatorName("中国电信");
		((FSFindDifferentApplication) mApp).onCreate();
		// setup() takes the activity through create, start, resume and visible.
		mGame = Robolectric.buildActivity(FSFindDifferent.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		setPaid(false);
	}

	// Invokes every declared method with this name as a static method (null receiver), so a name
	// with no match does nothing, and an argument list that doesn't fit throws. Idling the main
	// looper afterwards runs any toasts, dialogs or other work the call posted.
	private static void call(String name, Object... args) throws Exception {
		for (Method m : FSFindDifferent.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(null, args);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Writes the stub Platform's private static flag, which its pay() reads to choose between
	// success and failure.
	private static void setPaid(boolean paid) throws Exception {
		Field f = Platform.class.getDeclaredField("sPaid");
		f.setAccessible(true);
		f.setBoolean(null, paid);
	}

	@Test
	public void startFillsInfoAndFadesSplashOverGame() throws Exception {
		assertEquals("860000000000001", DeviceInfo.getInstance().getIMEI());
		assertEquals("13300000001", SIMCardInfo.getInstance().getNativePhoneNumber());
		ViewGroup content = mGame.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		View splash = content.getChildAt(1);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// Blocks the test thread for real time; idleFor below then advances the paused main looper
		// by two seconds so delayed work posted to it runs before the visibility check.
		Thread.sleep(2700);
		splash.getViewTreeObserver().dispatchOnGlobalLayout();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void buyGoldPaidPostsGoodsRecordPerPid() throws Exception {
		final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<String>();
		// Port 0 picks a free port; the handler records the request URI, the appChannel and imsi
		// headers and the URL-decoded body as one line.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("appChannel") + " "
					+ exchange.getRequestHeaders().getFirst("imsi") + " " + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8"));
			// Content length 2 matches the two bytes of "ok", which the test later expects in the
			// log.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			setPaid(true);
			// Only pid[1] changes the third argument: {85, 2} calls buyGold(85, 6, 102), expects
			// "buyGoldSuccess 102", and expects detail.goodsId=85 in the body.
			int[][] pids = { { 81, 0 }, { 82, 1 }, { 85, 2 }, { 86, 3 } };
			for (int[] pid : pids) {
				// Cleared on each round so the wait loop below looks only for this round's log.
				ShadowLog.clear();
				call("buyGold", pid[0], 6, 100 + pid[1]);
				assertEquals("破解成功！", ShadowToast.getTextOfLatestToast());
				assertEquals("buyGoldSuccess " + (100 + pid[1]), NATIVE_CALLS.get(NATIVE_CALLS.size() - 1));
				// Waits up to ten seconds because the stub HttpTask posts from its own thread; if
				// it times out, request is null and startsWith throws.
				String request = requests.poll(10, TimeUnit.SECONDS);
				assertTrue(request, request.startsWith("http://m.example/gmgdsmng/mobileController/buyGoodsBill.do Star 460030000000001 detail.goodsId=" + pid[0]
						+ "&detail.buyWay=TELECOM&detail.buyChannel=Unipay&billBuyDetail.nativePhoneNumber=13300000001&billBuyDetail.goodsName="));
				assertTrue(request, request.endsWith("&billBuyDetail.apkId=1"));
				// Waits at most 100 × 50 ms = 5 s. The main looper is idled on each pass because
				// HttpTask delivers the answer through a main-looper handler, which runs only when
				// idled.
				for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Java-PayHelper").isEmpty(); i++) {
					Thread.sleep(50);
					shadowOf(Looper.getMainLooper()).idle();
				}
				// The expected message starts with a space, and "ok" is the local server's reply.
				assertEquals(" statistics onResponse=ok", ShadowLog.getLogsForTag("Java-PayHelper").get(0).msg);
			}
		} finally {
			System.clearProperty("http.proxyHost");
			server.stop(0);
		}
	}

	@Test
	public void buyGoldWithoutNetworkOrUnpaidFails() throws Exception {
		// The flag is still false here, so the stub pay reports failure.
		call("buyGold", 81, 2, 100);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		// With no active network, NetworkUtils.getNetworkState returns 0.
		shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		setPaid(true);
		call("buyGold", 81, 2, 100);
		assertEquals("没有连接到网络", ShadowToast.getTextOfLatestToast());
		// Neither attempt may reach buyGoldSuccess, even the second one made while paid.
		assertTrue(NATIVE_CALLS.isEmpty());
	}

	@Test
	public void getSysInfoHandsDeviceAndAppInfo() throws Exception {
		call("getSysInfo");
		assertEquals("860000000000001,1.0,Star,Unipay,1", NATIVE_CALLS.get(0));
	}

	@Test
	public void backClickShowsOneQuitDialogAndCancelKeepsGame() throws Exception {
		call("backClick");
		// A second press while the dialog is shown must not open another one, so the count stays
		// 1.
		call("backClick");
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("找不同", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the dismissal that the button click posted before the dialog state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(mGame.isFinishing());
	}

	@Test
	public void showAdClosesAdOnUiThread() throws Exception {
		call("showAd");
		assertEquals("closeAd 0true", NATIVE_CALLS.get(0));
	}

	@Test
	public void moreOpensMoreGamesAndBackReturns() throws Exception {
		call("more");
		// Robolectric records the started intent without launching it, so the test builds the
		// MoreActivity from that intent itself.
		Intent intent = shadowOf(mGame).getNextStartedActivity();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		assertEquals("更多游戏", ((TextView) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		more.onBackPressed();
		assertTrue(more.isFinishing());
	}
}
