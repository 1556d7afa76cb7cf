/*
 * Runs the watch page's per-video actions for one activity. A user action records an analytics
 * event, then either shows a dialog or goes through run, which signs the user in and builds a
 * VideoActionCallback holding the action code, the video at that moment and an argument. Once the
 * user is signed in, onAuthenticated sends the matching request on gdataClient or playlistClient.
 * Results are handled in onActionDone or onActionFailed, which skip video-specific updates when
 * the page shows another video by then. Dialog clicks come back through PlayerDialogListener into
 * onDialogClick, which turns them into actions.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.youtube.app.AppSettings;
import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubePlatformUtil;
import com.google.android.youtube.app.prefetch.PrefetchService;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Comment;
import com.google.android.youtube.core.model.Page;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.player.PlayerHelper;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import java.util.Collections;
import java.util.List;

/**
 * The watch page's actions on the current video: add to favorites, watch later or a playlist,
 * share, rate, flag, copy its link, send it to a TV, comment. Each action that changes the user's
 * data signs in first. The host activity hands its dialogs 1000 (add to), 1005 (new playlist),
 * 1012 (flag), 1015 (comment) and 1023 (the user's playlists) to {@link #createDialog(int)}.
 */
public final class PlayerDelegate {

  /**
   * Dialog ids the host activity passes to showDialog and createDialog; onDialogClick switches on
   * them too.
   */
  static final int DIALOG_ADD_TO = 1000;
  static final int DIALOG_CREATE_PLAYLIST = 1005;
  static final int DIALOG_FLAG = 1012;
  static final int DIALOG_COMMENT = 1015;
  static final int DIALOG_PLAYLISTS = 1023;

  /**
   * Action codes carried by VideoActionCallback; onAuthenticated, onActionDone and onActionFailed
   * switch on them.
   */
  static final int LIKE = 0;
  static final int DISLIKE = 1;
  static final int FAVORITE = 2;
  static final int UNFAVORITE = 3;
  static final int WATCH_LATER = 4;
  static final int LOAD_PLAYLISTS = 5;
  static final int ADD_TO_PLAYLIST = 6;
  static final int FLAG = 7;
  static final int COMMENT = 8;

  /** The most playlists offered in the playlist dialog. */
  private static final int MAX_PLAYLISTS = 50;

  private final Activity activity;
  private final YouTubeApi gdataClient;
  private final UserAuthorizer userAuthorizer;
  private final YouTubeApi playlistClient;
  private final Analytics analytics;
  private final WatchInfoListener watchInfoListener;
  private final YouTubePlatformUtil platformUtil;
  private final Navigator navigator;
  private final ErrorHelper errorHelper;
  private final PlayerHelper playerHelper;
  private final PlaylistDialogFactory playlistDialogFactory;

  /**
   * The video now shown, null until setVideo. Finished actions compare their own video with it by
   * identity to tell whether the page still shows the same one.
   */
  private Video video;
  /**
   * Set only by setVideo and cleared after a successful removal; while non-null, the first add-to
   * item removes from favorites.
   */
  private Uri unfavoriteUri;
  private ImageButton likeButton;
  private ImageButton dislikeButton;
  /**
   * True from a like or dislike until its result arrives; it blocks a second rating and keeps both
   * rating buttons disabled.
   */
  private boolean rating;
  private CommentListener commentListener;
  /**
   * The user's playlists from the last load, in the order the playlist dialog lists them, so its
   * indexes match that dialog's rows.
   */
  private List playlists = Collections.EMPTY_LIST;

  /**
   * @param playlistClient serves the favorites, watch later and playlist requests
   * @param settings not consulted by any action
   * @param watchInfoListener told the user's new rating
   * @param playerHelper gives the playback position handed to a TV
   */
  public PlayerDelegate(Activity activity, YouTubeApi gdataClient, UserAuthorizer userAuthorizer,
      YouTubeApi playlistClient, AppSettings settings, Analytics analytics,
      WatchInfoListener watchInfoListener, YouTubePlatformUtil platformUtil, Navigator navigator,
      ErrorHelper errorHelper, PlayerHelper playerHelper) {
    this.activity = Preconditions.checkNotNull(activity, "activity can't be null");
    this.gdataClient = Preconditions.checkNotNull(gdataClient, "gdataClient can't be null");
    this.userAuthorizer = Preconditions.checkNotNull(userAuthorizer, "userAuthorizer can't be null");
    this.playlistClient = Preconditions.checkNotNull(playlistClient, "playlistClient can't be null");
    this.analytics = Preconditions.checkNotNull(analytics, "analytics can't be null");
    this.watchInfoListener = Preconditions.checkNotNull(watchInfoListener,
        "watchInfoListener can't be null");
    this.platformUtil = Preconditions.checkNotNull(platformUtil, "platformUtil can't be null");
    this.navigator = Preconditions.checkNotNull(navigator, "navigator can't be null");
    this.errorHelper = Preconditions.checkNotNull(errorHelper, "errorHelper can't be null");
    this.playerHelper = Preconditions.checkNotNull(playerHelper, "playerHelper can't be null");
    // The new playlist dialog signs in and creates playlists through the same authorizer and
    // playlist client.
    this.playlistDialogFactory = new PlaylistDialogFactory(activity, userAuthorizer,
        playlistClient, errorHelper);
  }

  /**
   * @return whether the video's menu actions apply: it can be played
   */
  public static boolean hasActions(Video video) {
    return PlayableVideoFilter.isPlayableVideo(video);
  }

  /**
   * @return whether the user may rate the video: a playable one that is not private
   */
  public static boolean canRate(Video video) {
    // A private video is never rateable, even when it is playable.
    return hasActions(video) && video.privacy != Video.Privacy.PRIVATE;
  }

  /**
   * @param unfavoriteUri the video's entry in the user's favorites, when it was opened from
   *     there; add-to then offers to remove it
   */
  public void setVideo(Video video, Uri unfavoriteUri) {
    this.video = video;
    this.unfavoriteUri = unfavoriteUri;
    // A rating still pending for the previous video no longer locks the buttons; its result is
    // ignored because it names the old video.
    rating = false;
    updateRatingButtons();
  }

  public void setRatingButtons(ImageButton likeButton, ImageButton dislikeButton) {
    this.likeButton = likeButton;
    this.dislikeButton = dislikeButton;
    // Either setter may come first; the buttons are updated once both are set.
    updateRatingButtons();
  }

  public void setCommentListener(CommentListener commentListener) {
    this.commentListener = commentListener;
  }

  public void addTo() {
    if (video != null) {
      analytics.trackEvent("AddTo");
      // Rebuilt each time because its first item depends on unfavoriteUri.
      showNewDialog(DIALOG_ADD_TO);
    }
  }

  public void share() {
    if (video != null) {
      analytics.trackEvent("Share");
      Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
          .putExtra(Intent.EXTRA_SUBJECT, video.title)
          .putExtra(Intent.EXTRA_TEXT, Util.getVideoUrl(video));
      activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_video)));
    }
  }

  public void like() {
    rate(LIKE, "Like");
  }

  public void dislike() {
    rate(DISLIKE, "Dislike");
  }

  private void rate(int action, String event) {
    // All checks come before rating is set, so a tap while a rating is pending does nothing and
    // records no event.
    if (video != null && canRate(video) && !rating) {
      analytics.trackEvent(event);
      rating = true;
      updateRatingButtons();
      run(action, null);
    }
  }

  public void flag() {
    if (video != null) {
      analytics.trackEvent("Flag");
      // Shown without removing the earlier one, since the flag dialog holds nothing about the
      // video.
      activity.showDialog(DIALOG_FLAG);
    }
  }

  public void copyUrl() {
    if (video != null) {
      analytics.trackEvent("CopyUrl");
      platformUtil.copyToClipboard(activity, Util.getVideoUrl(video));
      Util.showToast(activity, R.string.url_copied, Toast.LENGTH_SHORT);
    }
  }

  /**
   * Pairs with a TV, which goes on playing the video where it is now.
   */
  public void addToYouTubeTv() {
    if (video != null) {
      analytics.trackEvent("AddToYouTubeTv");
      navigator.startScreenPairing(video.id, playerHelper.getCurrentPosition());
    }
  }

  /**
   * Asks for a comment on the video, when it takes comments.
   */
  public void addComment() {
    // A video with no comments feed takes no comments; rebuilding gives a fresh, empty text field.
    if (video != null && video.commentsUri != null) {
      showNewDialog(DIALOG_COMMENT);
    }
  }

  public Dialog createDialog(int id) {
    // Shared by every dialog but the comment one, which needs a listener that holds its text
    // field.
    PlayerDialogListener listener = new PlayerDialogListener(this, id, null);
    switch (id) {
      case DIALOG_ADD_TO:
        // onDialogClick reads the position: 0 is favorites, 1 watch later, 2 playlists.
        String[] items = {
            activity.getString(unfavoriteUri != null ? R.string.remove_from_favorites
                : R.string.add_to_favorites),
            activity.getString(R.string.add_to_watch_later),
            activity.getString(R.string.add_to_playlist)};
        return new DialogBuilder(activity).setTitle(R.string.add_to).setItems(items, listener)
            .create();
      case DIALOG_CREATE_PLAYLIST:
        // The listener, as a PlaylistCreateCallback, adds the video to the playlist once it has
        // been created.
        return playlistDialogFactory.createPlaylistDialog(listener);
      case DIALOG_FLAG:
        return new DialogBuilder(activity).setTitle(R.string.flag_title)
            .setMessage(R.string.flag_message).setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, null).create();
      case DIALOG_COMMENT:
        EditText text = new EditText(activity);
        text.setHint(R.string.comment_dialog_hint);
        return new DialogBuilder(activity).setTitle(R.string.comment_dialog_title).setView(text)
            .setPositiveButton(android.R.string.ok, new PlayerDialogListener(this, id, text))
            .setNegativeButton(android.R.string.cancel, null).create();
      case DIALOG_PLAYLISTS:
        // One row per loaded playlist plus a last row for a new one; with 3 playlists, rows 0 to 2
        // are the playlists and row 3 opens the new playlist dialog.
        String[] titles = new String[playlists.size() + 1];
        for (int i = 0; i < playlists.size(); i++) {
          titles[i] = ((Playlist) playlists.get(i)).title;
        }
        titles[playlists.size()] = activity.getString(R.string.new_playlist);
        return new DialogBuilder(activity).setTitle(R.string.add_to_playlist)
            .setItems(titles, listener).create();
      default:
        return null;
    }
  }

  /**
   * Drops the dialog built before, so that it is built anew for the current video and data.
   */
  private void showNewDialog(int id) {
    activity.removeDialog(id);
    activity.showDialog(id);
  }

  void onDialogClick(int dialogId, int which, EditText input) {
    switch (dialogId) {
      case DIALOG_ADD_TO:
        if (which == 0) {
          // The Uri is captured now, so the removal still targets this entry if the video changes
          // before sign-in completes.
          run(unfavoriteUri != null ? UNFAVORITE : FAVORITE, unfavoriteUri);
        } else {
          // Position 1 adds to watch later; position 2 loads the playlists first, and the dialog
          // listing them opens when they arrive.
          run(which == 1 ? WATCH_LATER : LOAD_PLAYLISTS, null);
        }
        break;
      case DIALOG_PLAYLISTS:
        if (which < playlists.size()) {
          addToPlaylist((Playlist) playlists.get(which));
        } else {
          // The row past the last playlist is the new playlist entry.
          activity.showDialog(DIALOG_CREATE_PLAYLIST);
        }
        break;
      case DIALOG_FLAG:
        run(FLAG, null);
        break;
      case DIALOG_COMMENT:
        // Text of only spaces counts as empty and sends nothing.
        String comment = input.getText().toString().trim();
        if (comment.length() > 0) {
          if (commentListener != null) {
            // The hint is restored through resetCommentHint if the post fails; on success the new
            // comment is prepended instead.
            commentListener.showCommentHintWait();
          }
          run(COMMENT, comment);
        }
        break;
      default:
        break;
    }
  }

  void addToPlaylist(Playlist playlist) {
    run(ADD_TO_PLAYLIST, playlist);
  }

  /**
   * Signs in, then runs the action on the current video; nothing while there is none.
   */
  private void run(int action, Object arg) {
    if (video != null) {
      // The video is captured now, so the request and its result stay tied to it even if setVideo
      // runs meanwhile.
      userAuthorizer.authenticate(activity, new VideoActionCallback(this, action, video, arg));
    }
  }

  void onAuthenticated(VideoActionCallback action, UserAuth auth) {
    Video target = action.video;
    ActivityCallback callback = ActivityCallback.create(activity, action);
    switch (action.action) {
      case LIKE:
      case DISLIKE:
        // One request serves both: the flag is true for a like and false for a dislike.
        gdataClient.setStringAuthFlag(target.id, auth, action.action == LIKE, callback);
        break;
      case FAVORITE:
        playlistClient.sendStringUriAuth(target.id, userList("favorites"), auth, callback);
        break;
      case UNFAVORITE:
        // The argument is the favorites entry Uri captured when the user chose to remove it.
        playlistClient.removeUriAuth((Uri) action.arg, auth, callback);
        break;
      case WATCH_LATER:
        playlistClient.sendStringUriAuth(target.id, userList("watch_later"), auth, callback);
        break;
      case LOAD_PLAYLISTS:
        // Fetches a single page of at most MAX_PLAYLISTS entries, so a user with more sees only
        // the first 50.
        playlistClient.flagAuthPage(auth, MAX_PLAYLISTS, callback);
        break;
      case ADD_TO_PLAYLIST:
        playlistClient.sendStringUriAuth(target.id, ((Playlist) action.arg).contentUri, auth,
            callback);
        break;
      case FLAG:
        gdataClient.flagStringAuth(target.id, auth, callback);
        break;
      case COMMENT:
        // The comment text is the argument, posted to the video's own comments feed.
        gdataClient.postUriWithAuth(target.commentsUri, auth, (String) action.arg, callback);
        break;
      default:
        break;
    }
  }

  private Uri userList(String list) {
    // For example, "favorites" gives the path feeds/api/users/default/favorites on the client's
    // request factory.
    return playlistClient.getRequestFactory().path("feeds/api/users/default/" + list);
  }

  void onActionDone(VideoActionCallback action, Object response) {
    switch (action.action) {
      case LIKE:
      case DISLIKE:
        // A rating finished for a video no longer shown leaves the buttons and the watch info
        // alone.
        if (action.video == video) {
          rating = false;
          updateRatingButtons();
          watchInfoListener.setLiked(action.action == LIKE);
        }
        break;
      case FAVORITE:
        Util.showToast(activity, R.string.added_to_favorites, Toast.LENGTH_SHORT);
        break;
      case UNFAVORITE:
        if (action.video == video) {
          // The next add-to dialog then offers to add to favorites; the toast shows whichever
          // video it was.
          unfavoriteUri = null;
        }
        Util.showToast(activity, R.string.removed_from_favorites, Toast.LENGTH_SHORT);
        break;
      case WATCH_LATER:
        Util.showToast(activity, R.string.added_to_watch_later, Toast.LENGTH_SHORT);
        PrefetchService.startPrefetch(activity);
        break;
      case LOAD_PLAYLISTS:
        // Replaces the list wholesale, and the dialog is rebuilt so that its rows match these
        // entries.
        playlists = ((Page) response).entries;
        showNewDialog(DIALOG_PLAYLISTS);
        break;
      case ADD_TO_PLAYLIST:
        // The message takes the playlist's title as a format argument.
        Util.makeToast(activity, activity.getString(R.string.added_to_playlist,
            ((Playlist) action.arg).title), Toast.LENGTH_SHORT).show();
        break;
      case FLAG:
        Util.showToast(activity, R.string.flag_done, Toast.LENGTH_SHORT);
        break;
      case COMMENT:
        if (commentListener != null) {
          commentListener.prependComment((Comment) response);
        }
        break;
      default:
        break;
    }
  }

  /**
   * @param exception null when the user did not sign in
   */
  void onActionFailed(VideoActionCallback action, Exception exception) {
    // Only the rating state and the comment hint are restored here; any other failed action just
    // shows its error, if there is one.
    if ((action.action == LIKE || action.action == DISLIKE) && action.video == video) {
      rating = false;
      updateRatingButtons();
    } else if (action.action == COMMENT && commentListener != null) {
      commentListener.resetCommentHint();
    }
    if (exception != null) {
      errorHelper.showError(exception);
    }
  }

  /**
   * The buttons work for a video that can be rated, except while a rating is being sent.
   */
  private void updateRatingButtons() {
    if (likeButton != null && dislikeButton != null) {
      // With no video, both buttons are disabled.
      boolean enabled = video != null && canRate(video) && !rating;
      likeButton.setEnabled(enabled);
      dislikeButton.setEnabled(enabled);
    }
  }
}
