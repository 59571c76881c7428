/* Stand-in for the Facebook SDK's result callback (stubs/, not the real SDK): a() cancel, a(result) success,
   a(error) failure. */
package com.facebook;

public interface q<T> {
	void a();

	void a(T result);

	void a(t error);
}
