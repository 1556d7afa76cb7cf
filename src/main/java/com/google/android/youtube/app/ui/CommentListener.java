package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Comment;

/**
 * Hears about the comment the user is adding.
 */
public interface CommentListener {

  /** The comment is being sent. */
  void showCommentHintWait();

  /** The comment was posted. */
  void prependComment(Comment comment);

  /** Adding the comment was cancelled or failed. */
  void resetCommentHint();
}
