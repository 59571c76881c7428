/* Stand-in for the Audience Network's ad (stubs/, not the real SDK): what the ad listeners are handed (h or n). */
package com.facebook.ads;

public interface a_2 {
}
