/*
 * Builds a panel section titled with the artist-info string, whose body is inflated from the
 * artist_info_body layout and shows an artist name. create() inflates the body before the
 * constructor runs. The constructor keeps the name TextView found in the body, so setArtistName()
 * can be called at any time after.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.InflatedViewRenderer;
import com.google.android.youtube.core.adapter.ViewRenderer;
import com.google.androud.youtube.R;

/**
 * The artist of a music video.
 */
public final class ExtraSectionOutline extends PanelSection {

  private final TextView artistText;

  public static ExtraSectionOutline create(Activity activity, ViewRenderer headingRenderer) {
    InflatedViewRenderer body =
        InflatedViewRenderer.inflate(activity.getLayoutInflater(), R.layout.artist_info_body);
    return new ExtraSectionOutline(activity, headingRenderer, body);
  }

  private ExtraSectionOutline(Activity activity, ViewRenderer headingRenderer,
      InflatedViewRenderer body) {
    super(activity, headingRenderer, activity.getString(R.string.artist_info), body);
    artistText = (TextView) body.getView().findViewById(R.id.artist_name);
  }

  public void setArtistName(String artistName) {
    artistText.setText(artistName);
  }
}
