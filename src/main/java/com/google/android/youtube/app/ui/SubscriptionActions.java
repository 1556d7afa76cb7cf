package com.google.android.youtube.app.ui;

import android.net.Uri;

import com.google.android.youtube.core.model.Subscription;

/**
 * Callbacks for opening or dismissing a URI and for picking a subscription.
 */
public abstract interface SubscriptionActions
{
  public abstract void onDismissUri(Uri paramUri);

  public abstract void onOpenUri(Uri paramUri);

  public abstract void onOpenUriWithTitle(Uri paramUri, String paramString);

  public abstract void onSubscription(Subscription paramSubscription);
}
