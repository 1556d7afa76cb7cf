/*
 * Handles the response to an artist request by turning the artist's tape into a list of video IDs
 * and starting playback in the watch activity. An empty tape, or a failed request, shows an error
 * instead.
 */
package com.google.android.youtube.app.honeycomb;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Artist;
import com.google.android.youtube.core.model.MusicVideo;
import com.google.android.youtube.core.model.UserAuth;
import com.google.androud.youtube.R;

import java.util.LinkedList;
import java.util.List;

final class ArtistTapeCallback implements Callback {
    final BaseWatchActivity activity;
    private final UserAuth userAuth;

    public ArtistTapeCallback(BaseWatchActivity activity, UserAuth userAuth) {
        this.activity = activity;
        this.userAuth = userAuth;
    }

    @Override
    public final void onError(Object requester, Exception e) {
        BaseWatchActivity.showError(activity, activity.errorReporter.getMessage(e));
    }

    @Override
    public final void onResponse(Object requester, Object response) {
        // The response is assumed to be an Artist; any other type throws ClassCastException here.
        Artist artist = (Artist) response;
        // With no tape entries there is nothing to play, so the activity reports a generic error
        // and closes itself.
        if (artist.artistTape.isEmpty()) {
            L.warn("empty artist tape");
            activity.errorReporter.showError(R.string.error_generic);
            activity.finish();
            return;
        }
        // IDs keep the tape's order, so the first tape entry becomes the first video played.
        List<String> videoIds = new LinkedList();
        for (MusicVideo entry : (List<MusicVideo>) artist.artistTape) {
            videoIds.add(entry.videoId);
        }
        BaseWatchActivity.startPlayback(activity, this.userAuth, null, videoIds, null, 0);
    }
}
