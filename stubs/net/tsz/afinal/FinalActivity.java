/*
 * Stand-in for afinal's FinalActivity (the afinal library is served by no registry):
 * after setContentView, each @ViewInject field of the activity gets findViewById(id).
 */
package net.tsz.afinal;

import android.app.Activity;

import java.lang.reflect.Field;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Only the id is used; afinal's FinalActivity also binds click handlers that @ViewInject
		// names.
		for (Class<?> c = getClass(); c != FinalActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(this, findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
