/*
 * SubscriptionActions for the channel store category screen in which every callback has an empty
 * body, so subscription, open and dismiss events sent here change nothing; it only holds its
 * ChannelStoreCategoryActivity.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.net.Uri;

import com.google.android.youtube.app.ui.SubscriptionActions;
import com.google.android.youtube.core.model.Subscription;

final class CategorySubscriptionActions
  implements SubscriptionActions
{
  final ChannelStoreCategoryActivity activity;

  CategorySubscriptionActions(ChannelStoreCategoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDismissUri(Uri uri)
  {
  }

  @Override
  public final void onOpenUri(Uri uri)
  {
  }

  @Override
  public final void onOpenUriWithTitle(Uri uri, String title)
  {
  }

  @Override
  public final void onSubscription(Subscription subscription)
  {
  }
}
