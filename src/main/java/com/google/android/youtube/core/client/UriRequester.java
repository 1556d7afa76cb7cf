/*
 * Sends start, impression, complete and error beacons to a given Uri; each returns void, so any
 * outcome arrives through its Callback.
 */
package com.google.android.youtube.core.client;

import android.net.Uri;

import com.google.android.youtube.core.async.Callback;

public interface UriRequester {
    void sendCompleteBeacon(Uri uri, Callback callback);

    void sendErrorBeacon(Uri uri, Callback callback);

    void sendImpressionBeacon(Uri uri, Callback callback);

    void sendStartBeacon(Uri uri, Callback callback);
}
