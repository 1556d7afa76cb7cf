/*
 * Binds an upload Transfer into a row: title, author, a thumbnail decoded from the transfer's
 * stored bytes, its size while running, and progress shown in a bar and a message. Each bind
 * registers the renderer in its factory's transfer map. TransferRendererFactory.updateTransfer can
 * then call updateProgress on the row currently showing that transfer, without a full rebind.
 * updateProgress also decides whether the row's menu anchor is usable, and dismisses the shared
 * menu when it is not.
 */
package com.google.android.youtube.app.adapter;

import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.util.FloatMath;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.youtube.core.transfer.Transfer;
import com.google.androud.youtube.R;

final class TransferRenderer implements ViewBinder {

  private final View view;
  private final TextView title;
  private final TextView author;
  private final TextView size;
  private final ImageView contextualMenuAnchor;
  private final ProgressBar progressBar;
  private final TextView progressMessage;
  private final ImageView thumbnail;
  final TransferRendererFactory factory;

  @Override
  public View bindView(int position, Object data) {
    Transfer transfer = (Transfer) data;

    // Registers this renderer before updateProgress, so later factory.updateTransfer calls for
    // this transfer reach this view. The transfer this recycled view showed before is dropped.
    factory.renderers.values().remove(this);
    factory.renderers.put(transfer, this);
    // The factory's shared menu is attached again on every bind, so the anchor is always given the
    // transfer this row now shows.
    factory.contextualMenu.attachToView(contextualMenuAnchor, transfer);

    if (author != null && transfer.properties.containsKey("username")) {
      String username = transfer.properties.getString("username");
      author.setText(factory.context.getString(R.string.video_author, username));
    }

    if (title != null) {
      title.setText(transfer.properties.getString("upload_title"));
    }

    if (thumbnail != null) {
      byte[] bytes = transfer.properties.getByteArray("upload_file_thumbnail");
      if (bytes != null) {
        thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
      }
    }

    if (size != null) {
      // Size is cleared for non-running transfers so a recycled row does not keep an earlier
      // transfer's figure.
      if (transfer.status == Transfer.Status.RUNNING) {
        size.setText(Formatter.formatShortFileSize(factory.context, transfer.totalBytes));
      } else {
        size.setText(null);
      }
    }

    updateProgress(transfer);
    return view;
  }

  TransferRenderer(TransferRendererFactory factory, View view) {
    this.factory = factory;
    this.view = view;
    title = (TextView) view.findViewById(R.id.title);
    thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
    author = (TextView) view.findViewById(R.id.author);
    progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
    size = (TextView) view.findViewById(R.id.size);
    progressMessage = (TextView) view.findViewById(R.id.progress_message);
    ImageView anchor = (ImageView) view.findViewById(R.id.contextual_menu_anchor);
    // The layout must provide either the anchor itself or its ViewStub. The stub is inflated here
    // once, when the renderer is built.
    contextualMenuAnchor = (ImageView) ((anchor != null) ? anchor :
        ((ViewStub) view.findViewById(R.id.contextual_menu_anchor_stub)).inflate());
  }

  final void updateProgress(Transfer transfer) {
    boolean clickable = false;
    // The percentage is rounded up. For example, 1 of 3 bytes gives ceil(33.3) = 34, so any
    // transfer with at least one byte sent shows at least 1.
    int progress = (int) FloatMath.ceil(
        100.0F * (float) transfer.bytesTransferred / (float) transfer.totalBytes);
    if (progressBar != null) {
      // A failed transfer always shows an empty bar, whatever its byte count.
      if (transfer.status == Transfer.Status.FAILED) {
        progressBar.setProgress(0);
      } else {
        progressBar.setProgress(progress);
      }
    }

    if (progressMessage != null) {
      if (transfer.status == Transfer.Status.RUNNING) {
        if (transfer.totalBytes == transfer.bytesTransferred) {
          // fully uploaded, the menu stays disabled while the server processes it
          progressMessage.setText(R.string.upload_processing);
        } else {
          progressMessage.setText(factory.context.getString(R.string.percent, progress));
          clickable = true;
        }
      } else if (transfer.status == Transfer.Status.FAILED) {
        progressMessage.setText(R.string.upload_failed);
        clickable = true;
      } else {
        progressMessage.setText(R.string.upload_pending);
        clickable = true;
      }
    } else {
      // Rows without a message view leave the menu usable in every state.
      clickable = true;
    }

    // The anchor is disabled only in the running, fully-sent state. The menu is shared by all
    // rows, so dismissing it then closes it whichever row opened it.
    contextualMenuAnchor.setClickable(clickable);
    contextualMenuAnchor.setEnabled(clickable);
    if (!clickable) {
      factory.contextualMenu.dismiss();
    }
  }

}
