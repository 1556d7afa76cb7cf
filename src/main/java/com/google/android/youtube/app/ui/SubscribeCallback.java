/*
 * Handles the reply to a subscribe request for SubscribeHelper. Success records the new
 * subscription and its edit URI and sets SUBSCRIBED. Any failure other than the 400 case shows the
 * error and sets the error status.
 */
package com.google.android.youtube.app.ui;

import android.widget.Toast;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import org.apache.http.client.HttpResponseException;

final class SubscribeCallback
  implements Callback
{
  final SubscribeHelper helper;

  private SubscribeCallback(SubscribeHelper helper)
  {
    this.helper = helper;
  }

  /**
   * The byte argument is ignored; it only gives a package-visible route to the private
   * constructor.
   */
  SubscribeCallback(SubscribeHelper helper, byte unused)
  {
    this(helper);
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
    // A 400 response means the user is already subscribed.
    if (((exception instanceof HttpResponseException)) && (((HttpResponseException)exception).getStatusCode() == 400))
    {
      Util.showToast(this.helper.activity, R.string.already_subscribed, Toast.LENGTH_LONG);
      // No edit URI is known for the existing subscription, so a later unsubscribe has to look it
      // up first.
      this.helper.editUri = null;
      SubscribeHelper.updateStatus(this.helper, SubscribeHelper.SubscriptionStatus.SUBSCRIBED);
      return;
    }
    this.helper.errorHelper.showError(exception);
    SubscribeHelper.setErrorStatus(this.helper);
  }

  @Override
  public final void onResponse(Object request, Object response)
  {
    Subscription subscription = (Subscription)response;
    this.helper.editUri = subscription.editUri;
    this.helper.subscription = subscription;
    SubscribeHelper.updateStatus(this.helper, SubscribeHelper.SubscriptionStatus.SUBSCRIBED);
  }
}
