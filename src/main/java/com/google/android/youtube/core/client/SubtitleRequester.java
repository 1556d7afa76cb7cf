/*
 * Loads subtitles from a SubtitleTrack or a plain URL; both return void, so results arrive through
 * the Callback.
 */
package com.google.android.youtube.core.client;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.SubtitleTrack;

public interface SubtitleRequester {
    void fetchSubtitleTrack(SubtitleTrack subtitleTrack, Callback callback);

    void fetchSubtitleUrl(String url, Callback callback);
}
