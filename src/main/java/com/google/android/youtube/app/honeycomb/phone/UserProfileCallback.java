/*
 * Receives the user profile fetched in GuideLayer.onAuthenticated. On success it stores the
 * profile on the guide, tells the profile listener and starts the subscription load. It then
 * pushes the profile into the account and feed rows and redraws each row that exists; errors are
 * ignored.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.UserProfile;

final class UserProfileCallback
  implements Callback
{
  final GuideLayer owner;

  private UserProfileCallback(GuideLayer owner)
  {
    this.owner = owner;
  }

  UserProfileCallback(GuideLayer owner, byte unused)
  {
    this(owner);
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
  }

  @Override
  public final void onResponse(Object request, Object result)
  {
    UserProfile profile = (UserProfile)result;
    this.owner.userProfile = profile;
    this.owner.profileListener.onProfileLoaded(this.owner.userProfile);
    this.owner.refreshGuide();

    // addYouTubeSection returns early when the section is already built, so this only adds footers
    // after a clear.
    if (owner.youtubeSectionItem != null)
      owner.addYouTubeSection();

    if (owner.accountItem != null)
    {
      owner.accountProfileSink.setUserProfile(owner.userProfile);
      GuideLayer.refreshItem(owner, owner.accountItem);
    }

    // The channel store row takes no profile and is only redrawn.
    if (owner.channelStoreItem != null)
      GuideLayer.refreshItem(owner, owner.channelStoreItem);

    if (owner.feedItem != null)
    {
      owner.feedProfileSink.setUserProfile(owner.userProfile);
      GuideLayer.refreshItem(owner, owner.feedItem);
    }
  }
}
