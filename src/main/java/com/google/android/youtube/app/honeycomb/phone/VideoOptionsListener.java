/*
 * Contextual menu handler for the results screen. Any selection, regardless of menu id, asks the
 * application's user authorizer to authenticate and then run an AuthenticatedVideoAction for the
 * chosen video, and it reports the selection as handled.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.AuthenticatedVideoAction;
import com.google.android.youtube.app.ui.ContextualMenuCallback;
import com.google.android.youtube.core.model.Video;

final class VideoOptionsListener implements ContextualMenuCallback {

  final ResultsActivity activity;

  VideoOptionsListener(ResultsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onItemSelected(int menuId, Object item) {
    Video video = (Video) item;
    // The cast requires the activity's application to be a YouTubeApplication.
    YouTubeApplication app = (YouTubeApplication) activity.getApplication();
    app.getUserAuthorizer().authenticate(activity, new AuthenticatedVideoAction(video, activity,
        activity.apiClient, activity.errorHelper));
    return true;
  }
}
