/*
 * Shows an edit form seeded from a Video through intent extras, and allows saving only after
 * sign-in. On save it sends the trimmed title, the description and the chosen privacy through the
 * API client, together with the edit URI and the user's auth. SaveVideoCallback handles the reply.
 * The thumbnail loads through ThumbnailCallback or falls back to a placeholder.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.youtube.app.ui.PrivacySpinner;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

/**
 * Edits the title, description and privacy of one of the user's videos; saving sends them and
 * closes the screen.
 */
public final class EditVideoActivity extends SignedInActivity {

  private static final String VIDEO_ID = "video_id";
  private static final String TITLE = "title";
  private static final String DESCRIPTION = "description";
  private static final String PRIVACY = "privacy";
  private static final String EDIT_URI = "edit_uri";
  private static final String THUMBNAIL_URI = "thumbnail_uri";

  ImageView thumbnailView;
  View saveButton;
  private EditText titleView;
  private EditText descriptionView;
  private PrivacySpinner privacyView;
  private String videoId;
  private Uri editUri;

  public static Intent createIntent(Activity activity, Video video) {
    // Prefers mqThumbnailUri and falls back to defaultThumbnailUri, which may also be null;
    // onCreate then shows ic_no_thumb.
    Uri thumbnailUri = video.mqThumbnailUri != null ? video.mqThumbnailUri
        : video.defaultThumbnailUri;
    return new Intent(activity, EditVideoActivity.class).putExtra(VIDEO_ID, video.id)
        .putExtra(TITLE, video.title).putExtra(DESCRIPTION, video.description)
        .putExtra(PRIVACY, video.privacy == null ? null : video.privacy.name())
        .putExtra(EDIT_URI, video.editUri).putExtra(THUMBNAIL_URI, thumbnailUri);
  }

  /**
   * Sends the edited values; a video needs a title.
   */
  static void handleEditClick(EditVideoActivity activity) {
    String title = activity.titleView.getText().toString().trim();
    // Trimming first means a title of only spaces counts as empty and is rejected before anything
    // is sent.
    if (title.length() == 0) {
      activity.errorHelper.showError(R.string.edit_video_no_title);
      return;
    }
    // Disabled so a second tap cannot send another update; nothing in this method enables it
    // again.
    activity.saveButton.setEnabled(false);
    // The description is sent as typed and untrimmed, unlike the title.
    activity.apiClient.updateVideo(title, activity.videoId,
        activity.descriptionView.getText().toString(), null, null,
        activity.privacyView.getPrivacy(), null, null, null, activity.editUri, activity.userAuth,
        ActivityCallback.create(activity, new SaveVideoCallback(activity)));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.edit_video_title);
    setContentView(R.layout.edit_video_activity);
    thumbnailView = (ImageView) findViewById(R.id.thumbnail);
    titleView = (EditText) findViewById(R.id.title);
    descriptionView = (EditText) findViewById(R.id.description);
    privacyView = (PrivacySpinner) findViewById(R.id.privacy);
    saveButton = findViewById(R.id.save);
    saveButton.setOnClickListener(new EditVideoClickListener(this));
    // Enabled once signed in.
    saveButton.setEnabled(false);

    Intent intent = getIntent();
    // The id and edit URI are read on every creation because they live in fields, not in views
    // that restore themselves.
    videoId = intent.getStringExtra(VIDEO_ID);
    editUri = (Uri) intent.getParcelableExtra(EDIT_URI);
    // The intent's original values are applied only on first creation; on a restore, the views
    // keep whatever their own saved state brings back.
    if (savedInstanceState == null) {
      titleView.setText(intent.getStringExtra(TITLE));
      descriptionView.setText(intent.getStringExtra(DESCRIPTION));
      String privacy = intent.getStringExtra(PRIVACY);
      privacyView.setPrivacy(privacy == null ? Video.Privacy.PUBLIC : Video.Privacy.valueOf(privacy));
    }
    Uri thumbnailUri = (Uri) intent.getParcelableExtra(THUMBNAIL_URI);
    if (thumbnailUri == null) {
      thumbnailView.setImageResource(R.drawable.ic_no_thumb);
    } else {
      uriRequester.sendImpressionBeacon(thumbnailUri,
          ActivityCallback.create(this, new ThumbnailCallback(this, (byte) 0)));
    }
    // Called last, once saveButton and the extras are in place, since onSignedIn enables that
    // button.
    signIn();
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    saveButton.setEnabled(true);
  }
}
