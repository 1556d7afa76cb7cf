/*
 * Fills comment rows from a reusable layout. The author and text are set directly, and the avatar
 * is handed to the ImageUrlProvider, which loads it by author name.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.model.Comment;
import com.google.androud.youtube.R;

/**
 * Comment rows: the author's avatar and name, and the text.
 */
final class CommentAdapter extends BaseListAdapter {

  private final LayoutInflater inflater;
  private final int layoutId;
  private final ImageUrlProvider imageUrlProvider;

  CommentAdapter(Context context, int layoutId, ImageUrlProvider imageUrlProvider) {
    this.inflater = LayoutInflater.from(context);
    this.layoutId = layoutId;
    this.imageUrlProvider = imageUrlProvider;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Reuses a recycled row when one is given. Inflating against the parent without attaching
    // gives the new row the parent's layout parameters.
    View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
    Comment comment = (Comment) getItem(position);
    ((TextView) view.findViewById(R.id.comment_author)).setText(comment.author);
    ((TextView) view.findViewById(R.id.comment_text)).setText(comment.content);
    // Runs on every bind, including recycled rows, so the avatar follows the comment now shown;
    // AvatarCallback matches waiting views by author name.
    imageUrlProvider.loadAvatar(comment.author,
        (ImageView) view.findViewById(R.id.comment_avatar));
    return view;
  }
}
