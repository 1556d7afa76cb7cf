/*
 * Async callback for a video author's profile. On success it records the username, shows the
 * display name through the video_author string, marks the profile loaded and refreshes the
 * ProfileController. On failure it shows the error and closes the activity.
 */
package com.google.android.youtube.app.honeycomb.ui;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserProfile;
import com.google.androud.youtube.R;

final class VideoAuthorCallback
    implements Callback
{
    final ProfileController owner;

    private VideoAuthorCallback(ProfileController profileController)
    {
        owner = profileController;
    }

    VideoAuthorCallback(ProfileController profileController, byte unused)
    {
        this(profileController);
    }

    @Override
    public final void onError(Object request, Exception exception)
    {
        owner.errorHelper.showError(exception);
        owner.activity.finish();
    }

    @Override
    public final void onResponse(Object request, Object response)
    {
        UserProfile userProfile = (UserProfile)response;
        // These fields are set before setProfileLoaded and refresh, so the refresh sees them.
        owner.username = userProfile.username;
        owner.authorText.setText(String.format(owner.resources.getString(R.string.video_author), new Object[] {
            userProfile.displayUsername
        }));
        owner.setProfileLoaded(true);
        owner.refresh();
    }
}
