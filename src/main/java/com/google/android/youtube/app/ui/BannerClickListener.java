/*
 * Opens the owning banner's target URI from the host activity when the banner view is clicked.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

import com.google.android.youtube.core.utils.ExternalIntents;

final class BannerClickListener
  implements View.OnClickListener
{
  final BannerHolder owner;

  BannerClickListener(BannerHolder owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    // The banner is read from the owner at click time, not at construction.
    ExternalIntents.openUri(this.owner.host.activity, this.owner.banner.bannerTargetUri);
  }
}
