/*
 * Takes a video shared through Intent.EXTRA_STREAM and resolves it to a file path. It reads the
 * video's duration and first frame into properties, then signs in. The upload button stays
 * disabled until onSignedIn, so handleUploadClick can rely on userAuth. That handler adds the
 * account, title and privacy to the same bundle, starts UploadService and moves on to My uploads.
 * The policy dialog appears only while no upload policy is set, and a stream that can't be
 * resolved closes the screen.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.youtube.app.ui.PrivacySpinner;
import com.google.android.youtube.app.ui.UploadPolicyDialog;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.transfer.UploadService;
import com.google.androud.youtube.R;

import java.io.ByteArrayOutputStream;

/**
 * Uploads a video that the device's videos share with the app (the menu's upload item opens
 * them): the user gives its title and privacy, and the first time the network uploads may use.
 * The upload runs in {@link UploadService}; the screen then shows My uploads.
 */
public final class UploadActivity extends SignedInActivity {

  /**
   * The dialog id that createDialog maps to policyDialog.
   */
  private static final int POLICY_DIALOG = 1003;

  View uploadButton;
  private EditText titleView;
  private PrivacySpinner privacyView;
  private UploadPolicyDialog policyDialog;
  private String filePath;
  /** The transfer's properties that the video itself gives: its duration and thumbnail. */
  private final Bundle properties = new Bundle();

  /**
   * Starts the upload with the title and privacy given; a video needs a title.
   */
  static void handleUploadClick(UploadActivity activity) {
    // The title is trimmed first, so a title of only spaces counts as empty and the error is
    // shown.
    String title = activity.titleView.getText().toString().trim();
    if (title.length() == 0) {
      activity.errorHelper.showError(R.string.edit_video_no_title);
      return;
    }
    // The bundle already holds the duration and thumbnail read in readVideo; the fields below are
    // added to it.
    Bundle properties = activity.properties;
    properties.putString("authAccount", activity.userAuth.accountName);
    properties.putString("username", activity.userAuth.username);
    properties.putString("upload_title", title);
    // The privacy is passed as its enum constant's name.
    properties.putString("upload_privacy", activity.privacyView.getPrivacy().name());
    UploadService.startUpload(activity, activity.filePath, properties);
    // The upload runs in the service, so the screen can open My uploads and close at once.
    activity.navigator.startMyUploads();
    activity.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.upload);
    setContentView(R.layout.upload_activity);
    titleView = (EditText) findViewById(R.id.title);
    privacyView = (PrivacySpinner) findViewById(R.id.privacy);
    uploadButton = findViewById(R.id.upload);
    uploadButton.setOnClickListener(new UploadClickListener(this));
    // Enabled once signed in.
    uploadButton.setEnabled(false);
    // filePathOf returns null for a missing stream or one the media store can't resolve, and the
    // screen then closes before anything else is set up.
    filePath = filePathOf((Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
    if (filePath == null) {
      finish();
      return;
    }
    // Runs only after filePath is known, since readVideo reads that file.
    readVideo((ImageView) findViewById(R.id.thumbnail));
    policyDialog = new UploadPolicyDialog(this);
    if (!policyDialog.isPolicySet()) {
      showDialog(POLICY_DIALOG);
    }
    // Sign-in comes last; its success enables the upload button.
    signIn();
  }

  /**
   * @return the path of the shared file: a file URI's, or the media store's for a content URI
   */
  private String filePathOf(Uri stream) {
    // A file URI's path is used directly, and a null stream yields null; every other scheme is
    // queried through the content resolver.
    if (stream == null || ContentResolver.SCHEME_FILE.equals(stream.getScheme())) {
      return stream == null ? null : stream.getPath();
    }
    Cursor cursor = getContentResolver().query(stream,
        new String[] {MediaStore.Video.Media.DATA}, null, null, null);
    if (cursor == null) {
      return null;
    }
    try {
      // The first row's DATA column is the path. An empty result gives null, and the cursor is
      // closed either way.
      return cursor.moveToFirst() ? cursor.getString(0) : null;
    } finally {
      cursor.close();
    }
  }

  /**
   * Keeps the video's duration in seconds and its first frame, which the view shows.
   */
  private void readVideo(ImageView thumbnailView) {
    // The placeholder stays when no frame can be read.
    thumbnailView.setImageResource(R.drawable.ic_no_thumb);
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(filePath);
      // The duration comes back as a string of milliseconds; 12345 becomes 12 seconds by integer
      // division.
      String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      if (millis != null) {
        properties.putLong("upload_file_duration", Long.parseLong(millis) / 1000);
      }
      Bitmap frame = retriever.getFrameAtTime();
      if (frame != null) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frame is stored as a JPEG at quality 80 and also replaces the placeholder.
        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        properties.putByteArray("upload_file_thumbnail", out.toByteArray());
        thumbnailView.setImageBitmap(frame);
      }
      retriever.release();
    } catch (Exception e) {
      // a file the platform can't read as a video is sent as it is
    }
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    // userAuth is already stored by this point, so the click handler can read the account.
    uploadButton.setEnabled(true);
  }

  @Override
  protected Dialog createDialog(int id) {
    return id == POLICY_DIALOG ? policyDialog.getDialog() : super.createDialog(id);
  }
}
