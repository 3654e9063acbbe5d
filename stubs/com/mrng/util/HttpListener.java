// Replacement of the mrng utility library's HTTP answer listener.
package com.mrng.util;

public interface HttpListener {

	void onResponse(String response);

	void onCancelled();
}
