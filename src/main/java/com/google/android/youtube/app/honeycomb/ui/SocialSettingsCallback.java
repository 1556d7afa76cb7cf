/*
 * Async callback that hands the loaded SocialSettings to its ProfileController. When the request
 * fails, it logs the error and hands over null instead.
 */
package com.google.android.youtube.app.honeycomb.ui;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.SocialSettings;

final class SocialSettingsCallback
    implements Callback
{
    final ProfileController owner;

    private SocialSettingsCallback(ProfileController profileController)
    {
        owner = profileController;
    }

    SocialSettingsCallback(ProfileController profileController, byte unused)
    {
        this(profileController);
    }

    @Override
    public final void onError(Object request, Exception exception)
    {
        L.error("Failed to fetch social settings", exception);
        // A failure still reaches the controller, as null settings, so the controller gets a call
        // on either outcome.
        owner.setSocialSettings(null);
    }

    @Override
    public final void onResponse(Object request, Object response)
    {
        SocialSettings socialSettings = (SocialSettings)response;
        owner.setSocialSettings(socialSettings);
    }
}
