/*
 * Drop-down row holder that binds the base icon and label first, then sets the description text
 * looked up from PrivacySpinner.DESCRIPTION_IDS.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

final class PrivacyDropDownHolder extends PrivacyViewHolder {

  public TextView descriptionView;

  public PrivacyDropDownHolder(PrivacyAdapter parent, View view) {
    super(parent, view);
    descriptionView = (TextView) view.findViewById(R.id.description);
  }

  @Override
  public void bindPrivacy(Video.Privacy privacy) {
    super.bindPrivacy(privacy);

    // A layout without a description view still binds its icon and label.
    if (descriptionView != null) {
      descriptionView.setText(PrivacySpinner.DESCRIPTION_IDS.get(privacy));
    }
  }
}
