/*
 * Handles a search response by collecting the IDs of the videos on the result page and starting
 * playback of them in the watch activity. A failed request, or a page with no entries, shows an
 * error instead.
 */
package com.google.android.youtube.app.honeycomb;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

import java.util.LinkedList;
import java.util.List;

final class SearchResultCallback implements Callback {
    final BaseWatchActivity activity;
    private final UserAuth userAuth;

    public SearchResultCallback(BaseWatchActivity activity, UserAuth userAuth) {
        this.activity = activity;
        this.userAuth = userAuth;
    }

    @Override
    public final void onError(Object requester, Exception e) {
        // The error reporter turns the exception into a message, which is shown through the
        // activity.
        BaseWatchActivity.showError(activity, activity.errorReporter.getMessage(e));
    }

    @Override
    public final void onResponse(Object requester, Object response) {
        // The response is cast to Page; any other type throws ClassCastException.
        Page page = (Page) response;
        // A page without entries counts as empty, so the activity shows a generic error and closes.
        if (page.entries.isEmpty()) {
            L.warn("empty search result");
            activity.errorReporter.showError(R.string.error_generic);
            activity.finish();
            return;
        }
        // Video IDs keep the order of the results page, so playback follows search ranking order.
        List<String> videoIds = new LinkedList();
        for (Video video : (List<Video>) page.entries) {
            videoIds.add(video.id);
        }
        BaseWatchActivity.startPlayback(activity, this.userAuth, null, videoIds, null, 0);
    }
}
