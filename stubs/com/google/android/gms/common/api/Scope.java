/* Stand-in for Google Play services' OAuth scope (stubs/, not the real library): a token passed to
 * GoogleApiClient.Builder.addScope; the local sign-in grants every scope. */
package com.google.android.gms.common.api;

public final class Scope {
}
