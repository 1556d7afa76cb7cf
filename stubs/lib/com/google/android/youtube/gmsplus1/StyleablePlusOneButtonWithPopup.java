package com.google.android.youtube.gmsplus1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the outside +1 service's button. It shows "+1" and is enabled only once it has a
 * connected client for its page.
 */
public class StyleablePlusOneButtonWithPopup extends Button {

  public StyleablePlusOneButtonWithPopup(Context context) {
    this(context, null);
  }

  public StyleablePlusOneButtonWithPopup(Context context, AttributeSet attrs) {
    super(context, attrs);
    setText("+1");
    setEnabled(false);
  }

  public void initialize(PlusOneClient client, String url) {
    setEnabled(client != null && url != null);
  }
}
