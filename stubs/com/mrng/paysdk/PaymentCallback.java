// Stand-in for the billing SDK's payment callback.
package com.mrng.paysdk;

public interface PaymentCallback {

	void onBuyProductSuccess(Product product, Platform.PlatformType platformType);

	void onBuyProductFailure(String errorCode, String errorMsg, Product product, Platform.PlatformType platformType);
}
