/* Stand-in for the Facebook SDK's result callback (stubs/, not the real SDK): onCancel() cancel, onSuccess(result)
   success, onError(error) failure. */
package com.facebook;

public interface FacebookCallback<T> {
	void onCancel();

	void onSuccess(T result);

	void onError(FacebookException error);
}
