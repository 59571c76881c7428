/* Stand-in for the Facebook SDK's graph request callback (stubs/, not the real SDK). */
package com.facebook;

public interface aj {
	void a(at response);
}
