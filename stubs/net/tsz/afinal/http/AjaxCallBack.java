/*
 * Stand-in for afinal's AjaxCallBack (the afinal library is served by no registry):
 * the callbacks of a FinalHttp request, each empty until overridden.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
