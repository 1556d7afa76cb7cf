/*
 * Renders one status row with three children. show makes exactly one of them visible along with
 * the row, and hideStatus hides the row as a whole. Taps on the button or on a clickable message
 * go to a single ButtonStatusListener, which may be set after construction.
 */
package com.google.android.youtube.app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.androud.youtube.R;

/**
 * The status row below a list section: a load-more button, a progress spinner or a message. It
 * starts hidden.
 */
public final class ButtonStatusOutline extends InflatedViewRenderer implements View.OnClickListener {

  private final Button button;
  private final ProgressBar progress;
  private final TextView text;
  private ButtonStatusListener listener;

  /**
   * @param layoutId a layout with a Button status_button, a ProgressBar status_progress and a
   *     TextView status_text
   */
  public ButtonStatusOutline(LayoutInflater inflater, int layoutId, ViewGroup root,
      String loadMoreLabel) {
    // Inflated with attachToRoot false: root only supplies layout parameters, and the caller
    // places the view.
    super(inflater.inflate(layoutId, root, false));
    button = (Button) getView().findViewById(R.id.status_button);
    progress = (ProgressBar) getView().findViewById(R.id.status_progress);
    text = (TextView) getView().findViewById(R.id.status_text);
    button.setText(loadMoreLabel);
    button.setOnClickListener(this);
    text.setOnClickListener(this);
    setVisible(false);
  }

  public void setListener(ButtonStatusListener listener) {
    this.listener = listener;
  }

  public void showButton() {
    show(button);
  }

  public void showProgress() {
    show(progress);
  }

  /**
   * @param clickable whether a tap on the text retries
   */
  public void showText(String message, boolean clickable) {
    text.setText(message);
    // Sets whether onClick treats a tap on the text as a retry. The constructor's
    // setOnClickListener does not settle this.
    text.setClickable(clickable);
    show(text);
  }

  public void hideStatus() {
    setVisible(false);
  }

  /**
   * For example, showProgress sets the button GONE, the progress VISIBLE and the text GONE, then
   * shows the row.
   */
  private void show(View shown) {
    button.setVisibility(shown == button ? View.VISIBLE : View.GONE);
    progress.setVisibility(shown == progress ? View.VISIBLE : View.GONE);
    text.setVisibility(shown == text ? View.VISIBLE : View.GONE);
    setVisible(true);
  }

  @Override
  public void onClick(View view) {
    // Taps that come before setListener are dropped.
    if (listener == null) {
      return;
    }
    if (view == button) {
      listener.onLoadMore();
    } else if (text.isClickable()) {
      listener.onRetry();
    }
  }
}
