/* Stand-in for Google Play services' API descriptor (stubs/, not the real library): names an API
 * taking options of type O for GoogleApiClient.Builder.addApi. */
package com.google.android.gms.common.api;

public final class Api<O> {
}
