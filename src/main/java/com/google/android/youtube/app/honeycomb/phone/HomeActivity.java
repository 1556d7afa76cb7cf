package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.ui.HoneycombDefaultSlider;
import com.google.android.youtube.app.ui.Slider;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.UserAuthorizer;

/**
 * The home screen: the guide and the chosen content side by side in a slider. The guide opens
 * over the content's start; choosing an item shows its content and closes the guide.
 */
public final class HomeActivity extends YouTubeActivity implements GuideNavigationListener {

  /**
   * What made the guide slide.
   */
  enum SlideTrigger {
    CLICK,
    HOME_BUTTON,
    NAVIGATION
  }

  private static final String TUTORIAL_SHOWN_KEY = "guide_tutorial_shown";

  GuideLayer guideLayer;
  SharedPreferences preferences;
  SlideTrigger slideTrigger;
  private UserAuthorizer userAuthorizer;
  private ErrorHelper errorHelper;
  private HoneycombDefaultSlider slider;
  private Layer contentLayer;
  private boolean started;
  private boolean resumed;

  public static Intent createIntent(Activity activity) {
    return new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  /**
   * Opens or closes the guide.
   */
  static void animateSlide(HomeActivity activity, boolean showGuide, boolean animate) {
    activity.getAnalytics().trackEvent(showGuide ? "GuideOpened" : "GuideClosed",
        String.valueOf(activity.slideTrigger));
    activity.slider.expand(showGuide ? Slider.Order.FIRST : Slider.Order.SECOND, animate);
  }

  @Override
  protected void initFromApplication(YouTubeApplication application) {
    super.initFromApplication(application);
    preferences = application.getPreferences();
    userAuthorizer = application.getUserAuthorizer();
    errorHelper = application.getErrorHelper();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    slider = new HoneycombDefaultSlider(this);
    guideLayer = new GuideLayer(this, this);
    slider.setLayer(Slider.Order.FIRST, guideLayer);
    showContent(new ContentLayer(this));
    // The screen opens on the guide.
    slider.expand(Slider.Order.FIRST, false);
    // Shown once the first layout has put the layers in place.
    slider.setVisibility(View.INVISIBLE);
    setContentView(slider);
    slider.post(new ShowViewRunnable(this, slider));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    guideLayer.onCreate();
    userAuthorizer.authenticate(new HomeAuthCallback(this));
    if (!preferences.getBoolean(TUTORIAL_SHOWN_KEY, false)) {
      preferences.edit().putBoolean(TUTORIAL_SHOWN_KEY, true).apply();
      guideLayer.showTutorial();
    }
  }

  /**
   * The content of a guide item. The content layers come with their screens: the feed
   * (THE_FEED), the channel store (CHANNEL_STORE), the remote queue (REMOTE), live events
   * (LIVE_GUIDE_ITEM), the account (ACCOUNT), and the video feeds of trending, recommended,
   * categories and subscribed channels; until then an item shows an empty content layer.
   */
  private Layer createContentLayer(String itemId) {
    return new ContentLayer(this);
  }

  private void showContent(Layer layer) {
    Layer previous = contentLayer;
    if (previous != null) {
      previous.onDeactivate();
      if (resumed) {
        previous.onPause();
      }
      if (started) {
        previous.onStop();
      }
    }
    contentLayer = layer;
    if (layer instanceof ContentLayer) {
      ((ContentLayer) layer).setInterceptClickListener(new HomeSlideClickListener(this));
    }
    layer.onCreate();
    slider.setLayer(Slider.Order.SECOND, layer);
    if (started) {
      layer.onStart();
    }
    if (resumed) {
      layer.onResume();
    }
    layer.onActivate();
  }

  @Override
  public boolean onNavigate(String itemId, boolean close) {
    if ("ACCOUNT".equals(itemId) && !userAuthorizer.isSignedIn()) {
      // The sign-in row: the user asks to sign in, so an earlier refusal no longer holds.
      preferences.edit().putBoolean(UserAuthorizer.SIGNED_OUT_KEY, false).apply();
      guideLayer.signIn();
      return false;
    }
    showContent(createContentLayer(itemId));
    if (close) {
      slideTrigger = SlideTrigger.NAVIGATION;
      animateSlide(this, false, true);
    }
    return true;
  }

  /**
   * The guide is in front.
   */
  @Override
  public void onClose() {
    setTitle(getApplicationInfo().loadLabel(getPackageManager()));
  }

  /**
   * The content is in front again.
   */
  @Override
  public void onRefresh() {
    String title = contentLayer.getTitle();
    setTitle(title != null ? title : getApplicationInfo().loadLabel(getPackageManager()));
  }

  void onSignedOut() {
    String selected = guideLayer.selectedItemId;
    if ("ACCOUNT".equals(selected) || "THE_FEED".equals(selected)
        || "RECOMMENDED_GUIDE_ITEM".equals(selected)) {
      guideLayer.selectGuideItem("TRENDING_GUIDE_ITEM", false);
    }
  }

  void onAuthError(String accountName, Exception exception) {
    errorHelper.showError(exception);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      slideTrigger = SlideTrigger.HOME_BUTTON;
      animateSlide(this, !slider.isExpanded(Slider.Order.FIRST), true);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    if (guideLayer.isTutorialPending()) {
      guideLayer.dismissTutorial();
    } else if (!slider.isExpanded(Slider.Order.FIRST)) {
      slideTrigger = SlideTrigger.HOME_BUTTON;
      animateSlide(this, true, true);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    started = true;
    guideLayer.onStart();
    contentLayer.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
    guideLayer.onResume();
    contentLayer.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
    guideLayer.onPause();
    contentLayer.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    started = false;
    guideLayer.onStop();
    contentLayer.onStop();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    guideLayer.onConfigurationChanged(newConfig);
    contentLayer.onConfigurationChanged(newConfig);
  }
}
