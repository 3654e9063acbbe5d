// Replacement of the mrng utility library's HTTP task: a form-encoded POST off the UI thread,
// whose answer (or failure) reaches the listener on the UI thread.
package com.mrng.util;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class HttpTask {

	private Handler mHandler;

	public HttpTask(Context ctx) {
		mHandler = new Handler(ctx.getMainLooper());
	}

	public void doPost(final HttpListener listener, final List<NameValuePair> params, final String url, final Map<String, String> headers) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = null;
				try {
					StringBuilder body = new StringBuilder();
					for (NameValuePair p : params) {
						body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getName(), "UTF-8"))
								.append('=').append(URLEncoder.encode(valueOf(p.getValue()), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					for (Map.Entry<String, String> h : headers.entrySet()) {
						conn.setRequestProperty(h.getKey(), valueOf(h.getValue()));
					}
					try (OutputStream out = conn.getOutputStream()) {
						out.write(body.toString().getBytes("UTF-8"));
					}
					response = new String(conn.getInputStream().readAllBytes(), "UTF-8");
				} catch (IOException e) {
					MrngLogger.e("HttpTask", e.toString());
				}
				final String answer = response;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (answer != null) {
							listener.onResponse(answer);
						} else {
							listener.onCancelled();
						}
					}
				});
			}
		}).start();
	}

	private static String valueOf(String value) {
		return value == null ? "" : value;
	}
}
