package com.google.android.youtube.app.ui;

import android.net.Uri;

import com.google.android.youtube.core.model.Subscription;

/**
 * Callbacks for subscription entries: dismiss or open a URI, open one with a title, or act on a
 * Subscription.
 */
public abstract interface SubscriptionActions
{
  public abstract void onDismissUri(Uri uri);

  public abstract void onOpenUri(Uri uri);

  public abstract void onOpenUriWithTitle(Uri uri, String title);

  public abstract void onSubscription(Subscription subscription);
}
