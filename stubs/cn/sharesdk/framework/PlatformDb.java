/*
 * Stand-in for ShareSDK's PlatformDb (a sign-in and share service, not rebuilt here): the profile
 * that a platform holds. Nothing fills it but a test's own put.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

	final HashMap<String, Object> values = new HashMap<String, Object>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	public String getUserId() {
		return (String) values.get("userID");
	}

	public String getUserName() {
		return (String) values.get("nickname");
	}

	public String getUserIcon() {
		return (String) values.get("icon");
	}

	public String getUserGender() {
		return (String) values.get("gender");
	}
}
