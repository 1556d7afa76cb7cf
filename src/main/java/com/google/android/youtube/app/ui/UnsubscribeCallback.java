/*
 * Handles the reply to deleting a subscription. Success and a 404 both clear the edit URI and set
 * NOT_SUBSCRIBED, and a 404 also tells the user the subscription was already gone. Any other
 * failure shows the error and sets the error status.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.async.Callback;
import com.google.androud.youtube.R;

import org.apache.http.client.HttpResponseException;

final class UnsubscribeCallback
  implements Callback
{
  final SubscribeHelper helper;

  private UnsubscribeCallback(SubscribeHelper helper)
  {
    this.helper = helper;
  }

  /**
   * The byte argument is ignored and only gives a package-visible constructor.
   */
  UnsubscribeCallback(SubscribeHelper helper, byte unused)
  {
    this(helper);
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
    // A 404 response means the subscription no longer exists.
    if (((exception instanceof HttpResponseException)) && (((HttpResponseException)exception).getStatusCode() == 404))
    {
      this.helper.errorHelper.showError(R.string.already_unsubscribed);
      this.helper.editUri = null;
      SubscribeHelper.updateStatus(this.helper, SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED);
      return;
    }
    this.helper.errorHelper.showError(exception);
    SubscribeHelper.setErrorStatus(this.helper);
  }

  @Override
  public final void onResponse(Object request, Object response)
  {
    // Cleared so a later unsubscribe cannot reuse the deleted subscription's URI.
    this.helper.editUri = null;
    SubscribeHelper.updateStatus(this.helper, SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED);
  }
}
