/* Stand-in for AdColony's availability listener (stubs/, not the real SDK). */
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
