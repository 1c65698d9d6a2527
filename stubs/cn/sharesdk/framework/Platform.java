/*
 * Stand-in for ShareSDK's Platform (a sign-in and share service, not rebuilt here). There is no
 * service: showUser answers with the profile only where a test put one into the db, else an error;
 * share always answers an error.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	/** Authorized: the db holds a user id. */
	public boolean isValid() {
		String userId = db.getUserId();
		return userId != null && userId.length() > 0;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignored here; in ShareSDK, true turns off sign-in through the platform's own app.
	 */
	public void SSOSetting(boolean disable) {
	}

	public void showUser(String account) {
		if (db.values.isEmpty()) {
			listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(getName() + ": no service"));
		} else {
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(db.values));
		}
	}

	public void removeAccount() {
		db.values.clear();
	}

	public void share(ShareParams sp) {
		listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + ": no service"));
	}

	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}
	}
}
