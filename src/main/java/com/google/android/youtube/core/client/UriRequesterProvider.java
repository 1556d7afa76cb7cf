/*
 * Supplies the UriRequester that callers use to send beacons.
 */
package com.google.android.youtube.core.client;

public interface UriRequesterProvider {
    UriRequester getUriRequester();
}
