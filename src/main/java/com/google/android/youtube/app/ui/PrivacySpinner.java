/*
 * A Spinner whose adapter, a PrivacyAdapter built on this spinner, lists the Video.Privacy values.
 * The selected item is read back as a privacy value and is set by ordinal, and the static map
 * links each privacy to its description string.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Spinner;

import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Picks a video's privacy; the drop-down explains each choice.
 */
public final class PrivacySpinner extends Spinner {

  /** The explanation of each privacy, shown in the drop-down. */
  static final Map<Video.Privacy, Integer> DESCRIPTION_IDS;

  static {
    Map<Video.Privacy, Integer> ids = new EnumMap<Video.Privacy, Integer>(Video.Privacy.class);
    ids.put(Video.Privacy.PUBLIC, R.string.privacy_public_description);
    ids.put(Video.Privacy.UNLISTED, R.string.privacy_unlisted_description);
    ids.put(Video.Privacy.PRIVATE, R.string.privacy_private_description);
    // Wrapped so that no caller can change the map.
    DESCRIPTION_IDS = Collections.unmodifiableMap(ids);
  }

  final LayoutInflater inflater;

  public PrivacySpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflater = LayoutInflater.from(context);
    setAdapter(new PrivacyAdapter(this));
  }

  public Video.Privacy getPrivacy() {
    return (Video.Privacy) getSelectedItem();
  }

  /**
   * A null privacy throws NullPointerException at ordinal().
   */
  public void setPrivacy(Video.Privacy privacy) {
    // The adapter lists the values in declaration order.
    setSelection(privacy.ordinal());
  }
}
