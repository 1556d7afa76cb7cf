package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.Callback;
import com.google.androud.youtube.R;

import org.apache.http.client.HttpResponseException;

/**
 * Handles the result of an unsubscribe request; success and 404 both end in NOT_SUBSCRIBED with no
 * edit URI kept.
 */
final class UnsubscribeCallback
  implements Callback
{
  final SubscribeHelper helper;

  private UnsubscribeCallback(SubscribeHelper paramSubscribeHelper)
  {
    this.helper = paramSubscribeHelper;
  }

  /**
   * The byte parameter is unused and only distinguishes this constructor from the private one.
   */
  UnsubscribeCallback(SubscribeHelper paramSubscribeHelper, byte paramByte)
  {
    this(paramSubscribeHelper);
  }

  @Override
  public final void onError(Object paramObject, Exception paramException)
  {
    // A 404 response means the subscription no longer exists.
    if (((paramException instanceof HttpResponseException)) && (((HttpResponseException)paramException).getStatusCode() == 404))
    {
      this.helper.errorHelper.showError(R.string.already_unsubscribed);
      // No subscription remains, so no edit URI may be kept for it.
      this.helper.editUri = null;
      SubscribeHelper.access$2000(this.helper, SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED);
      return;
    }
    this.helper.errorHelper.showError(paramException);
    SubscribeHelper.access$2800(this.helper);
  }

  @Override
  public final void onResponse(Object paramObject1, Object paramObject2)
  {
    this.helper.editUri = null;
    SubscribeHelper.access$2000(this.helper, SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED);
  }
}
