/*
 * Supplies the SubtitleRequester that callers use for subtitle fetches.
 */
package com.google.android.youtube.core.client;

public interface SubtitleRequesterProvider {
    SubtitleRequester getSubtitleRequester();
}
