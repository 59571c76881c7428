/* Stand-in for Google Play services' call result (stubs/, not the real library). */
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
