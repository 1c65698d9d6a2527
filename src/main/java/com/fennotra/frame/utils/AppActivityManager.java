package com.fennotra.frame.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的Activity栈
 */
public class AppActivityManager {

	private static AppActivityManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppActivityManager getInstance() {
		if (instance == null) {
			instance = new AppActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 关闭最新的cls实例之上的所有Activity
	 */
	public void finishToActivity(Class<?> cls) {
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (activity.getClass().equals(cls)) {
				return;
			}
			activity.finish();
		}
	}
}
