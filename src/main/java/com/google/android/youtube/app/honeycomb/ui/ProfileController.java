/*
 * Drives a profile screen's author line: the constructor hides the line, loadAuthor marks the
 * profile unloaded and fetches it, and the results reach this controller through
 * ActivityCallback-wrapped callbacks that set its package-private state. refresh turns
 * profileLoaded into the line's visibility, and getSocialSettingsCallback hands out the callback
 * that stores the user's social settings for sharing.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.SocialSettings;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * The author line of a profile screen: loads the author's profile and shows "by NAME" once it is
 * loaded. The screen fails (shows the error and closes) when the author can't be loaded. The
 * user's social settings are kept for sharing; null when they could not be loaded.
 */
public final class ProfileController {

  /**
   * Package-private so the callbacks, which receive this controller, can reach the activity, the
   * error helper, the resources and the text view.
   */
  final Activity activity;
  final ErrorHelper errorHelper;
  final Resources resources;
  final TextView authorText;
  private final YouTubeApi gdataClient;
  /**
   * Null until the author's profile has loaded; set by code outside this class.
   */
  String username;
  private boolean profileLoaded;
  private SocialSettings socialSettings;

  public ProfileController(Activity activity, YouTubeApi gdataClient, ErrorHelper errorHelper,
      TextView authorText) {
    // Each argument is checked for null and the checked value is the one stored, so a missing
    // dependency fails here rather than on first use.
    this.activity = Preconditions.checkNotNull(activity, "activity cannot be null");
    this.gdataClient = Preconditions.checkNotNull(gdataClient, "gdataClient cannot be null");
    this.errorHelper = Preconditions.checkNotNull(errorHelper, "errorHelper cannot be null");
    this.authorText = Preconditions.checkNotNull(authorText, "authorText cannot be null");
    // Read once and kept for building the author line.
    this.resources = activity.getResources();
    // profileLoaded starts false, so the author line starts hidden.
    refresh();
  }

  /** Loads the author's profile. */
  public void loadAuthor(Uri profileUri) {
    // Cleared before the request, so until the author callback reports success the controller
    // counts the profile as not loaded.
    setProfileLoaded(false);
    gdataClient.fetchUri(profileUri,
        ActivityCallback.create(activity, new VideoAuthorCallback(this, (byte) 0)));
  }

  /** The callback that hands loaded social settings to this controller. */
  public Callback getSocialSettingsCallback() {
    // A new callback on each call, wrapped for the activity like the author callback.
    return ActivityCallback.create(activity, new SocialSettingsCallback(this, (byte) 0));
  }

  public String getUsername() {
    return username;
  }

  public SocialSettings getSocialSettings() {
    // Null until the settings callback has delivered settings.
    return socialSettings;
  }

  void setSocialSettings(SocialSettings socialSettings) {
    this.socialSettings = socialSettings;
  }

  void setProfileLoaded(boolean profileLoaded) {
    this.profileLoaded = profileLoaded;
  }

  /** Shows the author line only while the profile is loaded. */
  void refresh() {
    // GONE rather than INVISIBLE, so the hidden line takes no space in the layout.
    authorText.setVisibility(profileLoaded ? View.VISIBLE : View.GONE);
  }
}
