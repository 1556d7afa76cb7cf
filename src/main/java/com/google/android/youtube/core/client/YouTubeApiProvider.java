/*
 * Supplies the YouTubeApi instance that callers use for API requests.
 */
package com.google.android.youtube.core.client;

public interface YouTubeApiProvider {
    YouTubeApi getYouTubeApi();
}
