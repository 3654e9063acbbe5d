/*
 * Passes in-game purchase requests to the telecom payment platform and reports the results back to
 * native code. pay maps a product id to a platform product index. On success it notifies native
 * code with the purchased amount and posts a purchase record with device, SIM and app details to a
 * remote endpoint. Failures only show a toast. showToast posts to the UI thread, so it can be
 * called from any thread.
 */
package com.altelor.FSFindDifferent;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.altelor.FSStarFindDifferent.R;
import com.mrng.paysdk.PaymentCallback;
import com.mrng.paysdk.Platform;
import com.mrng.paysdk.Product;
import com.mrng.util.AppInfoUtils;
import com.mrng.util.DeviceInfo;
import com.mrng.util.HttpListener;
import com.mrng.util.HttpTask;
import com.mrng.util.MrngLogger;
import com.mrng.util.MrngToast;
import com.mrng.util.NetworkUtils;
import com.mrng.util.SIMCardInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayHelper {

	private static final String TAG = "Java-PayHelper";

	private Activity mAct = null;

	private Platform mPlatform = null;

	public PayHelper(Activity act) {
		mAct = act;

		// pay checks mPlatform for null and then does nothing.
		mPlatform = Platform.getPlatform(mAct, Platform.PlatformType.TELECOM);
	}

	public void pay(final int pid, final int money, final int num) {

		if (mPlatform != null) {

			// 0 表示当前没有可用网络
			if (NetworkUtils.getNetworkState(mAct) == 0) {
				
				showToast("没有连接到网络", Toast.LENGTH_SHORT);
			} else {

				// Ids 81, 82, 85 and 86 map to indexes 0 to 3; any other id falls through with
				// index 0, so pid 83, for example, buys the first product.
				int index = 0;
				switch (pid) {

				case 81:
					index = 0;
					break;

				case 82:
					index = 1;
					break;

				case 85:
					index = 2;
					break;

				case 86:
					index = 3;
					break;
				}
				mPlatform.pay(index, new PaymentCallback() {

					@Override
					public void onBuyProductSuccess(Product product, Platform.PlatformType platformType) {

						showToast("破解成功！", Toast.LENGTH_SHORT);
						// num is passed through unchanged from the native buyGold call; the
						// platform product does not decide the amount granted.
						buyGoldSuccess(num);

						statistics(product, platformType);
					}

					@Override
					public void onBuyProductFailure(String errorCode, String errorMsg, Product product, Platform.PlatformType platformType) {

						showToast("购买失败", Toast.LENGTH_SHORT);
					}
				});
			}
		}
	}

	public void statistics(Product product, Platform.PlatformType platformType) {

		// 购买商品记录接口
		String url = "http://m.example/gmgdsmng/mobileController/buyGoodsBill.do";

		// Device and SIM values come from the singletons initialised in the Application's
		// onCreate.
		DeviceInfo di = DeviceInfo.getInstance();
		SIMCardInfo sim = SIMCardInfo.getInstance();
		// Device and SIM details travel as HTTP headers, while the purchase details go as form
		// parameters.
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("imei", di.getIMEI());
		headers.put("macAddress", di.getMacAddress());
		headers.put("versionRelease", di.getVersionRelease());
		headers.put("deviceId", di.getDeviceId());
		headers.put("device", di.getDevice());
		headers.put("model", di.getModel());
		headers.put("manufacturer", di.getManufacturer());
		headers.put("sdkversion", di.getSDKVersion() + "");
		headers.put("heightPixels", di.getHeightPixels() + "");
		headers.put("widthPixels", di.getWidthPixels() + "");
		headers.put("imsi", sim.getIMSI());
		headers.put("nativePhoneNumber", sim.getNativePhoneNumber());
		headers.put("providersName", sim.getProvidersName());

		headers.put("appVersion", AppInfoUtils.getVersionName(mAct));
		headers.put("appChannel", mAct.getString(R.string.app_channel));
		headers.put("gameId", mAct.getString(R.string.gameId));

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// product.index selects the goods id from the product_ids array, so that array must hold
		// an entry for every index pay can use.
		String[] ids = mAct.getResources().getStringArray(R.array.product_ids);
		params.add(new BasicNameValuePair("detail.goodsId", ids[product.index]));
		params.add(new BasicNameValuePair("detail.buyWay", mAct.getString(R.string.buy_buyWay)));
		params.add(new BasicNameValuePair("detail.buyChannel", mAct.getString(R.string.buy_channel)));
		params.add(new BasicNameValuePair("billBuyDetail.nativePhoneNumber", sim.getNativePhoneNumber()));
		params.add(new BasicNameValuePair("billBuyDetail.goodsName", product.name2));
		params.add(new BasicNameValuePair("billBuyDetail.payAmount", product.price2));
		params.add(new BasicNameValuePair("billBuyDetail.apkId", mAct.getString(R.string.apkId)));
		MrngLogger.e(TAG + "...headers", headers.toString());
		MrngLogger.e(TAG + "...params", params.toString());
		HttpTask httpTask = new HttpTask(mAct);
		// The response is only logged and cancellation is ignored, so a failed report never
		// reaches the player or native code.
		httpTask.doPost(new HttpListener() {

			@Override
			public void onResponse(String response) {

				Log.e(TAG, " statistics onResponse=" + response);
			}

			@Override
			public void onCancelled() {

			}
		}, params, url, headers);
	}

	private void showToast(final String text, final int duration) {

		mAct.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				MrngToast.showToast(mAct, text, duration);
			}
		});
	}

	/*============以下为原生代码===============*/

	public native void buyGoldSuccess(int num);
}
