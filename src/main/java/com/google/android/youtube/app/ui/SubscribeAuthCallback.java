/*
 * Continues an unsubscribe once the user's auth is known. When there is no auth or authentication
 * fails, the base class handles it first and then the helper gets its error status. On success the
 * auth is stored on the helper and the status set to WORKING. The subscription is then either
 * deleted by its edit URI or first looked up, with UnsubscribeCallback or
 * SubscriptionLookupCallback handling the reply on the activity.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.ui.AuthCallback;

final class SubscribeAuthCallback extends AuthCallback
{
  final SubscribeHelper helper;

  public SubscribeAuthCallback(SubscribeHelper helper, ErrorHelper errorHelper)
  {
    super(errorHelper);
    this.helper = helper;
  }

  @Override
  public final void onNotAuthenticated()
  {
    super.onNotAuthenticated();
    SubscribeHelper.setErrorStatus(this.helper);
  }

  @Override
  public final void onAuthenticationError(String accountName, Exception exception)
  {
    super.onAuthenticationError(accountName, exception);
    SubscribeHelper.setErrorStatus(this.helper);
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth)
  {
    // Stored before any request because SubscriptionLookupCallback reuses it for the later delete.
    this.helper.userAuth = userAuth;
    SubscribeHelper.updateStatus(this.helper, SubscribeHelper.SubscriptionStatus.WORKING);
    // Without an edit URI the subscription has to be looked up before it can be removed.
    if (this.helper.editUri == null)
    {
      this.helper.gdataClient.requestAuthWithValue(userAuth, this.helper.user.username, ActivityCallback.create(this.helper.activity, new SubscriptionLookupCallback(this.helper, (byte)0)));
      return;
    }
    this.helper.gdataClient.unsubscribeUriAuth(this.helper.editUri, userAuth, ActivityCallback.create(this.helper.activity, new UnsubscribeCallback(this.helper, (byte)0)));
  }
}
