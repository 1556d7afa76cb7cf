/*
 * Three public final values set once by the constructor with no checks, so either reference may be
 * null.
 */
package com.google.android.youtube.app.remote;

import android.net.Uri;

/**
 * The ad a screen is playing.
 */
public final class RemoteAdvertisement {
  public final String title;
  public final Uri clickthroughUri;
  public final boolean skippable;

  public RemoteAdvertisement(String title, Uri clickthroughUri, boolean skippable) {
    this.title = title;
    this.clickthroughUri = clickthroughUri;
    this.skippable = skippable;
  }
}
