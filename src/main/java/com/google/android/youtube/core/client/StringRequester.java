package com.google.android.youtube.core.client;

import com.google.android.youtube.core.async.Callback;

/**
 * Fetches by name, by URL or by video id; each reports only through the Callback.
 */
public interface StringRequester {
    void fetchByName(String artistId, Callback callback);

    void fetchByUrl(String url, Callback callback);

    void fetchByVideoId(String videoId, Callback callback);
}
