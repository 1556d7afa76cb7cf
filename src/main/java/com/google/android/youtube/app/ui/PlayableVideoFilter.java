package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Predicate;

/**
 * Accepts only videos a player can start: ones in the playable state, or live events still in the
 * processing state.
 */
public final class PlayableVideoFilter implements Predicate {

    @Override
    public boolean apply(Object object) {
        // The object is cast without a check, so a non-Video throws ClassCastException; null
        // passes the cast and is rejected.
        return isPlayableVideo((Video) object);
    }

    public static boolean isPlayableVideo(Video video) {
        return video != null && (
                // normal video that is playable in a player
                (video.state == Video.State.PLAYABLE) ||
                        // live event that is still processing
                        (video.state == Video.State.PROCESSING && video.isLive()));
    }

}
