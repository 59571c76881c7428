/* Stand-in for the Audience Network's ad error (stubs/, not the real SDK): the error handed to
   AdListener.onError(ad, error). The stand-in ads load locally and never fail, so none is made here. */
package com.facebook.ads;

public class AdError {
}
