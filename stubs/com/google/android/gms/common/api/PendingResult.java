/* Stand-in for Google Play services' pending result (stubs/, not the real library): the callback
 * set here gets the result through the main looper. */
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
	void setResultCallback(ResultCallback<? super R> callback);
}
