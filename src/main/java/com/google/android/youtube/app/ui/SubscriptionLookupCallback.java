/*
 * Second step of an unsubscribe when no edit URI is known. It receives the optional result of
 * looking up the user's subscription and, if there is one, deletes it by its edit URI, with
 * UnsubscribeCallback handling the reply. A missing subscription means nothing is left to remove.
 * Errors show a message and set the error status.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.model.Subscription;
import com.google.androud.youtube.R;

final class SubscriptionLookupCallback
  implements Callback
{
  final SubscribeHelper helper;

  private SubscriptionLookupCallback(SubscribeHelper helper)
  {
    this.helper = helper;
  }

  SubscriptionLookupCallback(SubscribeHelper helper, byte unused)
  {
    this(helper);
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
    this.helper.errorHelper.showError(exception);
    SubscribeHelper.setErrorStatus(this.helper);
  }

  @Override
  public final void onResponse(Object request, Object response)
  {
    // A null subscription here means the lookup found none.
    Subscription subscription = (Subscription)((Optional)response).get();
    if (subscription == null)
    {
      this.helper.errorHelper.showError(R.string.already_unsubscribed);
      this.helper.editUri = null;
      SubscribeHelper.updateStatus(this.helper, SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED);
      return;
    }
    this.helper.editUri = subscription.editUri;
    this.helper.subscription = subscription;
    // Uses the auth that SubscribeAuthCallback stored on the helper before starting the lookup.
    this.helper.gdataClient.unsubscribeUriAuth(this.helper.editUri, this.helper.userAuth, ActivityCallback.create(this.helper.activity, new UnsubscribeCallback(this.helper, (byte)0)));
  }
}
