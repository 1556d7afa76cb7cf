package com.google.android.youtube.core.client;

import com.google.android.youtube.core.async.Callback;

/**
 * Fetches by name or by URL; both report only through the Callback.
 */
public interface StringRequester {
    void fetchByName(String str, Callback callback);

    void fetchByUrl(String str, Callback callback);
}
