/*
 * Binds one Video to the head and body views of the watch page: title, upload date, view and
 * rating counts, owner name, description, rating buttons, and, where the layout has them, a
 * subscribe button and channel avatar. Several views are looked up once and null-checked, so one
 * presenter serves layouts that lack them. bindVideo stores the video and starts the owner profile
 * fetch. ProfileCallback then starts the avatar fetch through ThumbnailCallback and enables
 * subscribing. SubscribeHelper reports back through onSubscriptionStatusChanged. Clicks go to the
 * navigator, to the delegate given by setActionsListener, or to the subscribe helper.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * Presenter that sets all the fields of the video in the Watch page.
 */
public final class VideoInfoPresenter implements View.OnClickListener, SubscriptionStatusListener {

  /**
   * The package-visible fields here are read directly by ProfileCallback and ThumbnailCallback.
   */
  final Activity activity;
  final ImageView avatar;
  private final View channelView;
  private final TextView channelTitle;
  private final TextView description;
  private final TextView dateAdded;
  private final TextView numViews;
  private final TextView likesDislikes;
  private final ProgressBar likesDislikesBar;
  private final ImageButton likeButton;
  private final ImageButton dislikeButton;
  private final ProfileCallback profileCallback;
  final ThumbnailCallback thumbnailCallback;
  private final TextView title;

  final UriRequester imageClient;
  private final Navigator navigator;
  private final YouTubeApi gdataClient;
  private final Analytics analytics;

  /**
   * Views and state for subscribing to the channel.
   */
  private final TextView subscribeText;
  final FrameLayout subscribeButton;
  private final ProgressBar subscribeProgress;
  /**
   * Created only when the head layout has subscribe text, otherwise null; ProfileCallback checks
   * for that.
   */
  SubscribeHelper subscribeHelper;
  /**
   * These two colors are set only together with subscribeHelper.
   */
  private int subscribedColor;
  private int unsubscribedColor;

  /**
   * Null until setActionsListener is called; like and dislike clicks are ignored before then.
   */
  private PlayerDelegate actionsListener;

  /**
   * Null until bindVideo, so a channel click before binding does nothing.
   */
  private Video video;

  public VideoInfoPresenter(FragmentActivity activity, Analytics analytics,
      Navigator navigator, UserAuthorizer userAuthorizer, YouTubeApi gdataClient,
      UriRequester imageClient, View headView, View bodyView) {
    this.activity = Preconditions.checkNotNull(activity, "activity cannot be null");
    this.analytics = Preconditions.checkNotNull(analytics, "analytics cannot be null");
    this.navigator = Preconditions.checkNotNull(navigator, "navigation cannot be null");
    this.gdataClient = Preconditions.checkNotNull(gdataClient,
        "gdataClient cannot be null");
    this.imageClient = Preconditions.checkNotNull(imageClient,
        "imageClient cannot be null");
    // The callbacks only keep this presenter; they touch its views when a fetch returns, which is
    // after the constructor has found them.
    this.profileCallback = new ProfileCallback(this);
    this.thumbnailCallback = new ThumbnailCallback(this);

    title = (TextView) headView.findViewById(R.id.title);
    avatar = (ImageView) headView.findViewById(R.id.channel_avatar);
    channelView = headView.findViewById(R.id.to_channel);
    channelView.setOnClickListener(this);
    channelTitle = (TextView) headView.findViewById(R.id.channel_title);
    subscribeText = (TextView) headView.findViewById(R.id.subscribe_text);
    // Subscription support depends on the subscribe text view being in the head layout.
    if (subscribeText != null) {
      ErrorHelper errorHelper = ((YouTubeApplication) activity.getApplication()).getErrorHelper();
      subscribeHelper = new SubscribeHelper(activity, analytics, userAuthorizer,
          gdataClient, errorHelper, this, "Watch");
      subscribedColor = activity.getResources()
          .getColor(R.color.ics_green);
      unsubscribedColor = activity.getResources()
          .getColor(R.color.black);
      // Shows the subscribe text in all caps.
      subscribeText.setTransformationMethod(new AllCapsTransformationMethod(activity));
    }
    subscribeButton = (FrameLayout) headView.findViewById(R.id.subscribe_button);
    if (subscribeButton != null) {
      // The button starts disabled and unclickable. onSubscriptionStatusChanged enables it, and
      // ProfileCallback makes it visible.
      subscribeButton.setEnabled(false);
      subscribeButton.setOnClickListener(this);
      subscribeButton.setClickable(false);
    }
    subscribeProgress = (ProgressBar) headView.findViewById(R.id.subscribe_progress);

    description = (TextView) bodyView.findViewById(R.id.description);
    // Date and view count come from the head view, while description and rating views come from
    // the body view.
    dateAdded = (TextView) headView.findViewById(R.id.date_added);
    numViews = (TextView) headView.findViewById(R.id.num_views);
    likesDislikes = (TextView) bodyView.findViewById(R.id.likes_dislikes);
    likesDislikesBar = (ProgressBar) bodyView.findViewById(R.id.likes_dislikes_bar);
    // The rating buttons are found by tag rather than by id.
    likeButton = (ImageButton) bodyView.findViewWithTag("like_button");
    if (likeButton != null) {
      likeButton.setOnClickListener(this);
    }
    dislikeButton = (ImageButton) bodyView.findViewWithTag("dislike_button");
    if (dislikeButton != null) {
      dislikeButton.setOnClickListener(this);
    }
  }

  public void setActionsListener(PlayerDelegate actionsListener) {
    this.actionsListener = actionsListener;
    // The buttons are handed to the delegate only when both exist.
    if (likeButton != null && dislikeButton != null) {
      actionsListener.setRatingButtons(likeButton, dislikeButton);
    }
  }

  public void bindVideo(Video video) {
    // A null video throws here, before any view changes.
    this.video = Preconditions.checkNotNull(video, "video can't be null");
    title.setText(video.title);

    if (video.uploadedDate != null) {
      dateAdded.setText(DateFormat.getLongDateFormat(activity)
          .format(video.uploadedDate));
      dateAdded.setVisibility(View.VISIBLE);
    } else {
      dateAdded.setVisibility(View.GONE);
    }

    updateCounts(video.likesCount, video.dislikesCount);
    if (subscribeText != null) {
      channelTitle.setText(video.ownerDisplayName);
    } else {
      // With no subscribe text the owner name gets a leading space.
      channelTitle.setText(" " + video.ownerDisplayName);
    }

    boolean showRatings = PlayerDelegate.canRate(video);
    if (likeButton != null && dislikeButton != null) {
      likeButton.setEnabled(showRatings);
      dislikeButton.setEnabled(showRatings);
    }

    if (description != null) {
      String descriptionText = "";
      if (video.description != null) {
        // Each run of line breaks becomes one blank line; for example "a\nb\r\n\nc" becomes
        // "a\r\n\r\nb\r\n\r\nc".
        descriptionText = video.description
            .replaceAll("[\\r\\n]+", "\r\n\r\n");
      }
      description.setText(descriptionText);
      // A null or empty description hides the view instead of leaving empty space.
      description.setVisibility(descriptionText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    if (avatar != null) {
      // The profile is fetched only when the layout has an avatar, since the avatar is what
      // ProfileCallback fills.
      gdataClient.fetchUri(video.ownerUri,
          ActivityCallback.create(activity, profileCallback));
    }
  }

  @Override
  public void onClick(View v) {
    if (v == channelView && video != null) {
      analytics.trackEvent("WatchChannel");
      navigator.startChannelByName(video.owner);
    } else if (v == likeButton && actionsListener != null) {
      actionsListener.like();
    } else if (v == dislikeButton && actionsListener != null) {
      actionsListener.dislike();
    } else if (v == subscribeButton) {
      // The button stays unclickable until a subscription status has been reported.
      subscribeHelper.toggleSubscription();
    }
  }

  /**
   * Also sets the view count from the bound video, so a video must be bound before this is called.
   */
  private void updateCounts(int likesCount, int dislikesCount) {
    if (likesDislikes != null) {
      likesDislikes.setText(Html.fromHtml(activity.getString(
          R.string.num_likes_and_dislikes, likesCount, dislikesCount)));
    }
    if (likesDislikesBar != null) {
      // For example, 30 likes and 10 dislikes give a maximum of 40 with progress 30, a bar three
      // quarters full. With a total of 0 the bar is made indeterminate, since a zero maximum would
      // show nothing meaningful.
      int total = likesCount + dislikesCount;
      likesDislikesBar.setIndeterminate(total == 0);
      likesDislikesBar.setMax(total);
      likesDislikesBar.setProgress(likesCount);
    }
    if (numViews != null) {
      numViews.setText(Html.fromHtml(activity.getString(
          R.string.video_views, video.viewCount)));
    }
  }

  public void setLiked(boolean like) {
    // Counts are always derived from the bound video, not from the last display. With 5 likes and
    // 2 dislikes, setLiked(true) shows 6 and 2, and a later setLiked(false) shows 5 and 3, not 6
    // and 3.
    int newLikesCount = video.likesCount + (like ? 1 : 0);
    int newDislikesCount = video.dislikesCount + (like ? 0 : 1);
    updateCounts(newLikesCount, newDislikesCount);
  }

  @Override
  public void onSubscriptionStatusChanged(
      SubscribeHelper.SubscriptionStatus status) {
    // The switch uses the helper's current status rather than the status argument.
    SubscribeHelper.SubscriptionStatus newStatus = subscribeHelper.getStatus();
    switch (newStatus) {
      case SUBSCRIBED:
        subscribeProgress.setVisibility(View.GONE);
        subscribeText.setText(activity.getString(R.string.subscribed));
        subscribeText.setTextColor(subscribedColor);
        subscribeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_channel_remove, 0, 0, 0);
        subscribeText.setVisibility(View.VISIBLE);
        subscribeButton.setEnabled(true);
        subscribeButton.setClickable(true);
        break;
      case NOT_SUBSCRIBED:
      // An error shows the same state as not subscribed, so the user can try again.
      case ERROR:
        subscribeProgress.setVisibility(View.GONE);
        subscribeText.setText(activity.getString(R.string.subscribe));
        subscribeText.setTextColor(unsubscribedColor);
        subscribeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_channel_add, 0, 0, 0);
        subscribeText.setVisibility(View.VISIBLE);
        subscribeButton.setEnabled(true);
        subscribeButton.setClickable(true);
        break;
      case WORKING:
        // INVISIBLE keeps the text's layout space, so the progress bar takes its place without the
        // button resizing.
        subscribeText.setVisibility(View.INVISIBLE);
        subscribeProgress.setVisibility(View.VISIBLE);
        subscribeButton.setEnabled(false);
        subscribeButton.setClickable(false);
        break;
      default:
        break;
    }
  }

}
