/*
 * Shows a channel branding banner with a section separator, built from either the landscape or the
 * portrait pair of layouts. Both static factories go through create, which inflates the banner
 * layout and the separator layout and wraps each in an InflatedViewRenderer handed to the
 * composite superclass. The outline and its separator both start hidden. setExpanded only toggles
 * the separator. bindBranding asks the image client about the banner URI and passes the result to
 * a BannerHolder, which receives this outline together with the branding.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

public final class BrandingOutline extends CompositeOutline {

  final Activity activity;
  private final UriRequester imageClient;

  final FixedAspectRatioFrameLayout brandingContainer;
  final ImageView bannerView;
  private final InflatedViewRenderer bannerSeparator;

  public static BrandingOutline createLandscape(Activity activity, UriRequester imageClient) {
    return create(
            activity, imageClient, R.layout.watch_info_branding_land,
            R.layout.watch_section_separator_land);
  }

  public static BrandingOutline createPortrait(Activity activity, UriRequester imageClient) {
    return create(activity, imageClient, R.layout.watch_info_branding,
            R.layout.watch_section_separator);
  }

  private static BrandingOutline create(Activity activity, UriRequester imageClient, int brandingLayoutId,
                                       int brandingSeparatorLayoutId) {
    Preconditions.checkNotNull(activity, "activity cannot be null");
    Preconditions.checkNotNull(imageClient, "imageClient cannot be null");

    // Inflated with no parent and without attaching, so the composite owns the view rather than
    // some container.
    View brandingView = activity.getLayoutInflater().inflate(brandingLayoutId, null, false);
    InflatedViewRenderer bannerAdapter = new InflatedViewRenderer(brandingView);
    InflatedViewRenderer bannerSeparator =
            InflatedViewRenderer.inflate(activity.getLayoutInflater(), brandingSeparatorLayoutId);
    return new BrandingOutline(activity, imageClient, bannerAdapter, bannerSeparator);
  }

  private BrandingOutline(Activity activity, UriRequester imageClient,
                          InflatedViewRenderer bannerAdapter,
                          InflatedViewRenderer bannerSeparator) {
    super(bannerAdapter, bannerSeparator);
    this.activity = activity;
    this.imageClient = imageClient;

    // The root of the branding layout must be a FixedAspectRatioFrameLayout, or this cast throws
    // ClassCastException during construction.
    this.brandingContainer = (FixedAspectRatioFrameLayout) bannerAdapter.getView();
    this.bannerView = (ImageView) brandingContainer.findViewById(R.id.branding);
    this.bannerSeparator = bannerSeparator;
    // The separator stays hidden until setExpanded(true) is called, independently of the outline's
    // own visibility.
    bannerSeparator.setVisible(false);
    setVisible(false);
  }

  public void setExpanded(boolean enabled) {
    bannerSeparator.setVisible(enabled);
  }

  public void bindBranding(Branding branding) {
    // A null branding, or one without a banner URI, sends no request and leaves the outline as it
    // was, hidden if nothing has shown it yet.
    if (branding != null && branding.bannerUri != null) {
      imageClient.sendImpressionBeacon(branding.bannerUri,
              ActivityCallback.create(activity, new BannerHolder(this, branding)));
    }
  }
}
