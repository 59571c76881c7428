/* Stand-in for the Audience Network's ad listener (stubs/, not the real SDK): a(ad) loaded, a(ad, error) failed,
   b(ad) clicked. */
package com.facebook.ads;

public interface c {
	void a(a_2 ad);

	void a(a_2 ad, b_2 error);

	void b(a_2 ad);
}
