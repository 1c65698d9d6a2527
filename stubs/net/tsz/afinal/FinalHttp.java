/*
 * Stand-in for afinal's FinalHttp (the afinal library is served by no registry):
 * a real GET or form POST over HttpURLConnection on a thread of its own, its callbacks on the
 * main thread.
 */
package net.tsz.afinal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Sends each request on a new thread through HttpURLConnection, using the shared headers, timeout
 * and charset. It then posts the outcome to the main looper: a code below 400 goes to onSuccess
 * with the body, while any other code or an exception goes to onFailure. onStart runs first, on
 * the calling thread.
 */
public class FinalHttp {

	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int timeout = 10000;
	private String charset = "UTF-8";

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configCharset(String charset) {
		this.charset = charset;
	}

	/** Basic auth with the user and password stored under the given keys in the default preferences. */
	public void setAuth(String userKey, String pwdKey, Context cxt, String url) {
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(cxt);
		String user = pre.getString(userKey, "") + ":" + pre.getString(pwdKey, "");
		addHeader("Authorization", "Basic " + Base64.encodeToString(user.getBytes(), Base64.NO_WRAP));
	}

	public void get(String url, AjaxCallBack<String> callBack) {
		send(url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send(url, params.toString(), callBack);
	}

	private void send(final String url, final String body, final AjaxCallBack<String> callBack) {
		callBack.onStart();
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					for (Map.Entry<String, String> h : headers.entrySet()) {
						conn.setRequestProperty(h.getKey(), h.getValue());
					}
					if (body != null) {
						conn.setDoOutput(true);
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes(charset));
						out.close();
					}
					final int code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buf = new byte[4096];
						for (int n; (n = in.read(buf)) > 0; ) {
							bytes.write(buf, 0, n);
						}
						in.close();
					}
					final String text = bytes.toString(charset);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (code < 400) {
								callBack.onSuccess(text);
							} else {
								callBack.onFailure(null, code, "HTTP " + code);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, 0, String.valueOf(e));
						}
					});
				}
			}
		}.start();
	}
}
