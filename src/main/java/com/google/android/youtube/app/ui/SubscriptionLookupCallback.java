package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.model.Subscription;
import com.google.androud.youtube.R;

/**
 * Looks up the user's subscription when no edit URI is known, then unsubscribes using the edit URI
 * it finds.
 */
final class SubscriptionLookupCallback
  implements Callback
{
  final SubscribeHelper helper;

  private SubscriptionLookupCallback(SubscribeHelper paramSubscribeHelper)
  {
    this.helper = paramSubscribeHelper;
  }

  SubscriptionLookupCallback(SubscribeHelper paramSubscribeHelper, byte paramByte)
  {
    this(paramSubscribeHelper);
  }

  @Override
  public final void onError(Object paramObject, Exception paramException)
  {
    this.helper.errorHelper.showError(paramException);
    SubscribeHelper.access$2800(this.helper);
  }

  @Override
  public final void onResponse(Object paramObject1, Object paramObject2)
  {
    Subscription localSubscription = (Subscription)((Optional)paramObject2).get();
    // An empty result means the subscription is already gone; the state becomes NOT_SUBSCRIBED
    // without sending a request.
    if (localSubscription == null)
    {
      this.helper.errorHelper.showError(R.string.already_unsubscribed);
      this.helper.editUri = null;
      SubscribeHelper.access$2000(this.helper, SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED);
      return;
    }
    // Set before the request because the stored edit URI is its target; userAuth was stored during
    // sign-in.
    this.helper.editUri = localSubscription.editUri;
    this.helper.subscription = localSubscription;
    this.helper.gdataClient.unsubscribeUriAuth(this.helper.editUri, this.helper.userAuth, ActivityCallback.create(this.helper.activity, new UnsubscribeCallback(this.helper, (byte)0)));
  }
}
