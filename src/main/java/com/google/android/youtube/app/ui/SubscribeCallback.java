package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import org.apache.http.client.HttpResponseException;

/**
 * Handles the result of a subscribe request for the helper's user; success and the
 * already-subscribed case both end in SUBSCRIBED.
 */
final class SubscribeCallback
  implements Callback
{
  final SubscribeHelper helper;

  private SubscribeCallback(SubscribeHelper paramSubscribeHelper)
  {
    this.helper = paramSubscribeHelper;
  }

  /**
   * The byte parameter is ignored; it only gives this constructor a signature distinct from the
   * private one.
   */
  SubscribeCallback(SubscribeHelper paramSubscribeHelper, byte paramByte)
  {
    this(paramSubscribeHelper);
  }

  @Override
  public final void onError(Object paramObject, Exception paramException)
  {
    // A 400 response means the user is already subscribed.
    if (((paramException instanceof HttpResponseException)) && (((HttpResponseException)paramException).getStatusCode() == 400))
    {
      Util.showToast(this.helper.activity, R.string.already_subscribed, 1);
      // The subscription exists but its edit URI is unknown, so it is cleared and a later
      // unsubscribe looks it up first.
      this.helper.editUri = null;
      SubscribeHelper.access$2000(this.helper, SubscribeHelper.SubscriptionStatus.SUBSCRIBED);
      return;
    }
    this.helper.errorHelper.showError(paramException);
    SubscribeHelper.access$2800(this.helper);
  }

  @Override
  public final void onResponse(Object paramObject1, Object paramObject2)
  {
    Subscription paramSubscription = (Subscription)paramObject2;
    // Keeping the edit URI lets a later unsubscribe skip the lookup request.
    this.helper.editUri = paramSubscription.editUri;
    this.helper.subscription = paramSubscription;
    SubscribeHelper.access$2000(this.helper, SubscribeHelper.SubscriptionStatus.SUBSCRIBED);
  }
}
