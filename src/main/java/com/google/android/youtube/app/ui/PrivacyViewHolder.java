/*
 * Caches the icon and label views of a privacy row and binds a Video.Privacy to them. Either view
 * may be missing from the layout.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

class PrivacyViewHolder {

  public ImageView iconView;
  public TextView labelView;
  final PrivacyAdapter parentAdapter;

  public PrivacyViewHolder(PrivacyAdapter parent, View view) {
    this.parentAdapter = parent;
    iconView = (ImageView) view.findViewById(R.id.icon);
    labelView = (TextView) view.findViewById(R.id.label);
  }

  public void bindPrivacy(Video.Privacy privacy) {
    if (iconView != null) {
      // PRIVATE gets the locked icon. Every other value, including null, gets the unlocked one.
      if (privacy == Video.Privacy.PRIVATE) {
        iconView.setImageResource(R.drawable.ic_yt_locked);
      } else {
        iconView.setImageResource(R.drawable.ic_yt_unlocked);
      }
    }

    if (labelView != null) {
      // A null privacy throws NullPointerException here whenever the layout has a label.
      labelView.setText(privacy.nameId);
    }
  }

}
