/*
 * Builds the collapsible comments section of the watch page and relays its events. The factories
 * pick landscape or portrait layouts and assemble the outline tree: a heading panel wraps a body
 * made of an add-comment header, a paged list of comments loaded from the client's comments feed,
 * and a status row with a load-more button; a separator follows. The section registers itself as
 * the listener of the paged list, the status row and the player delegate. Load-more and retry
 * clicks, loading and empty states, and newly posted comments therefore all pass through it.
 * setVideo drives the data path, either requesting the first page or clearing the list.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import com.google.android.youtube.app.adapter.CollapsiblePanelOutline;
import com.google.android.youtube.app.adapter.ImageUrlProvider;
import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.app.adapter.PagedCommentsOutline;
import com.google.android.youtube.app.adapter.PagedOutlineListener;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.adapter.CompositeOutline;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.Comment;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

/**
 * A collapsible section that shows the comments of a video.
 */
public final class CommentSection extends CompositeOutline implements View.OnClickListener,
    PagedOutlineListener, CommentListener, ButtonStatusListener {

  /**
   * Same assembly as createPortrait, differing only in the landscape layout ids passed on.
   */
  public static CommentSection createLandscape(Activity activity, YouTubeApi gdataClient,
      ErrorHelper errorHelper, PlayerDelegate videoActionsHelper, int pageSize,
      int maxResults, int visibleCount, ViewRenderer itemRenderer,
      ViewRenderer headingRenderer) {
    return create(activity, gdataClient, errorHelper, videoActionsHelper, pageSize, maxResults,
        visibleCount, itemRenderer, headingRenderer, R.layout.collapsible_panel_heading_land,
        R.layout.add_comment_header_land, R.layout.comment_item_land,
        R.layout.button_status_outline_land, R.layout.watch_section_separator_land);
  }

  public static CommentSection createPortrait(Activity activity, YouTubeApi gdataClient,
      ErrorHelper errorHelper, PlayerDelegate videoActionsHelper, int pageSize,
      int maxResults, int visibleCount, ViewRenderer itemRenderer,
      ViewRenderer headingRenderer) {
    return create(activity, gdataClient, errorHelper, videoActionsHelper, pageSize, maxResults,
        visibleCount, itemRenderer, headingRenderer, R.layout.collapsible_panel_heading,
        R.layout.add_comment_header, R.layout.comment_item,
        R.layout.button_status_outline, R.layout.watch_section_separator);
  }

  /**
   * The body parts are built first because the panel wraps bodyOutline. The same
   * addCommentOutline, bodyOutline, pagedOutline and status row instances are also handed to the
   * constructor, so later visibility changes act on the very views inside the panel.
   */
  private static CommentSection create(Activity activity, YouTubeApi gdataClient,
      ErrorHelper errorHelper, PlayerDelegate videoActionsHelper, int pageSize,
      int maxResults, int visibleCount, ViewRenderer itemRenderer,
      ViewRenderer headingRenderer, int collapsiblePanelHeadingLayoutId,
      int addCommentHeaderLayoutId, int commentItemLayoutId,
      int buttonStatusOutlineLayoutId, int separatorLayoutId) {
    Resources resources = activity.getResources();
    String commentsHeading = resources.getString(R.string.comments);
    String loadMoreLabel = resources.getString(R.string.load_more_label);
    // Inflated without a parent, because the view is only wrapped in a renderer here and placed by
    // the outline tree later.
    View addCommentHeader = activity.getLayoutInflater().inflate(
        addCommentHeaderLayoutId, null);
    InflatedViewRenderer addCommentOutline = new InflatedViewRenderer(
        addCommentHeader);
    ImageUrlProvider imageUrlProvider = new ImageUrlProvider(activity);
    // The paged outline does the fetching itself from the client's comments feed. pageSize,
    // maxResults and visibleCount pass through unchanged to govern its paging.
    PagedCommentsOutline pagedOutline = new PagedCommentsOutline(activity,
        commentItemLayoutId, imageUrlProvider,
        gdataClient.getCommentsFeed(), errorHelper, pageSize, maxResults,
        visibleCount, itemRenderer);

    // Created with a null listener; the constructor sets this section as its listener.
    ButtonStatusOutline buttonStatusOutline = new ButtonStatusOutline(
        activity.getLayoutInflater(), buttonStatusOutlineLayoutId, null,
        loadMoreLabel);
    CompositeOutline bodyOutline = new CompositeOutline(
        addCommentOutline, pagedOutline, buttonStatusOutline);
    CollapsiblePanelOutline panelOutline = new CollapsiblePanelOutline(activity, headingRenderer,
        commentsHeading, collapsiblePanelHeadingLayoutId, bodyOutline);
    return new CommentSection(activity, gdataClient, videoActionsHelper,
        pageSize, addCommentOutline, panelOutline, bodyOutline, pagedOutline,
        buttonStatusOutline, separatorLayoutId);
  }

  private final Activity activity;
  private final InflatedViewRenderer addCommentOutline;
  private final CompositeOutline bodyOutline;
  private final ButtonStatusOutline buttonStatusOutline;
  private final EditText commentEditText;
  private final int pageSize;
  private final String noCommentsText;
  private final PagedCommentsOutline pagedOutline;
  private final PlayerDelegate videoActionsHelper;
  private final GDataRequestFactory requestFactory;

  private CommentSection(Activity activity, YouTubeApi gdataClient,
      PlayerDelegate videoActionsHelper,
      int pageSize, InflatedViewRenderer addCommentOutline,
      CollapsiblePanelOutline panelOutline, CompositeOutline bodyOutline,
      PagedCommentsOutline pagedOutline, ButtonStatusOutline buttonStatusOutline,
      int separatorLayoutId) {
    // Children of this composite in order: the panel, the body outline (also the panel's body),
    // and a separator inflated from the chosen layout.
    super(panelOutline, bodyOutline,
        InflatedViewRenderer.inflate(activity.getLayoutInflater(),
            separatorLayoutId));
    this.addCommentOutline = Preconditions.checkNotNull(addCommentOutline,
        "addCommentOutline cannot be null");
    this.pagedOutline = Preconditions.checkNotNull(pagedOutline,
        "pagedOutline cannot be null");
    // Loading, empty and error states of the paged list come back through the status methods
    // below, which drive the status row.
    this.pagedOutline.setListener(this);
    this.buttonStatusOutline = Preconditions.checkNotNull(buttonStatusOutline,
        "buttonStatusOutline cannot be null");
    this.buttonStatusOutline.setListener(this);
    this.bodyOutline = Preconditions.checkNotNull(bodyOutline,
        "bodyOutline cannot be null");
    this.activity = Preconditions.checkNotNull(activity, "activity cannot be null");
    requestFactory = gdataClient.getRequestFactory();
    this.videoActionsHelper = Preconditions.checkNotNull(videoActionsHelper,
        "videoActionsHelper cannot be null");
    // The delegate holds the comment listener, and this section claims it at construction. onClick
    // claims it again before each post.
    this.videoActionsHelper.setCommentListener(this);
    // The add-comment header layout must contain this edit text, since its hint and click handling
    // depend on it.
    this.commentEditText = (EditText) addCommentOutline.getView().findViewById(
        R.id.add_comment_edit_text);
    // Tapping the text field acts as the add-comment action rather than starting inline editing
    // here.
    this.commentEditText.setOnClickListener(this);
    this.pageSize = pageSize;
    noCommentsText = activity.getResources().getString(
        R.string.no_comments_found);
  }

  /**
   * Same as setVideo(null): it hides the add-comment header and empties the list, leaving the
   * status row as it was.
   */
  public void clear() {
    setVideo(null);
  }

  /**
   * A null video clears the section. A video without a comments URI hides the header, drops the
   * comments shown before and shows the disabled message, with nothing requested. Otherwise the
   * first page is requested, with pageSize as the request size.
   */
  public void setVideo(Video video) {
    if (video != null) {
      if (video.commentsUri != null) {
        addCommentOutline.setVisible(true);
        commentEditText.setHint(R.string.comment_hint);
        // A single request for the first page; later pages come from loadNextPage in onLoadMore.
        pagedOutline.load(new GDataRequest[] {
            requestFactory.getCommentsRequest(video.commentsUri, pageSize)});
      } else {
        addCommentOutline.setVisible(false);
        pagedOutline.clear();
        String message = activity.getResources().getString(
            R.string.comments_disabled);
        // The second argument, false, makes the message non-clickable.
        buttonStatusOutline.showText(message, false);
      }
    } else {
      // Unlike the disabled-comments branch, no message is shown, so the status row keeps whatever
      // it last displayed.
      addCommentOutline.setVisible(false);
      pagedOutline.clear();
    }
  }

  @Override
  public boolean isItemEnabled(int position) {
    // No row of this section is selectable as a list item, at any position.
    return false;
  }

  @Override
  public void onClick(View v) {
    // Each list of the tablet screen has its own section over the one delegate: the posted
    // comment goes to the section the user typed it in.
    videoActionsHelper.setCommentListener(this);
    videoActionsHelper.addComment();
  }

  @Override
  public void showCommentHintWait() {
    commentEditText.setHint(R.string.comment_hint_wait);
  }

  @Override
  public void prependComment(Comment comment) {
    // Position 0 puts the newly posted comment at the top of the list. The hint then returns from
    // the wait text set by showCommentHintWait.
    pagedOutline.insert(0, comment);
    commentEditText.setHint(R.string.comment_hint);
  }

  @Override
  public void resetCommentHint() {
    commentEditText.setHint(R.string.comment_hint);
  }

  @Override
  public void showLoadingStatus() {
    buttonStatusOutline.showProgress();
  }

  /**
   * Showing the load-more button again lets the user click it to try once more.
   */
  @Override
  public void showButtonError() {
    buttonStatusOutline.showButton();
  }

  /**
   * Shows the button as in the error case, so the row returns to its idle load-more state.
   */
  @Override
  public void showWorkingStatus() {
    buttonStatusOutline.showButton();
  }

  @Override
  public void showNoCommentsFound() {
    // Uses the text cached at construction and not clickable, so nothing more can be loaded from
    // this state.
    buttonStatusOutline.showText(noCommentsText, false);
  }

  @Override
  public void hideButtonStatus() {
    buttonStatusOutline.hideStatus();
  }

  @Override
  public void showButtonMessage(String text, boolean clickable) {
    buttonStatusOutline.showText(text, clickable);
  }

  @Override
  public void onLoadMore() {
    // Each load-more click asks the paged outline for one further page.
    pagedOutline.loadNextPage();
  }

  @Override
  public void onRetry() {
    pagedOutline.retry();
  }

  /**
   * Hides or shows only the body; the panel heading and separator stay in place.
   */
  public void setBodyEnabled(boolean enabled) {
    bodyOutline.setVisible(enabled);
  }
}
