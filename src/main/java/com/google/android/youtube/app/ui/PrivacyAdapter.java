/*
 * Lists every Video.Privacy value for a PrivacySpinner. The closed spinner and its drop-down rows
 * use different layouts and different holders. Each inflated row stores its holder in the view
 * tag, so recycled rows are rebound without repeating the findViewById lookups.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

import java.util.Arrays;

final class PrivacyAdapter extends BaseListAdapter {

  final PrivacySpinner spinner;

  public PrivacyAdapter(PrivacySpinner spinner) {
    this.spinner = spinner;
    // The items are the enum constants in declaration order, so each position matches a constant's
    // ordinal.
    addAll(Arrays.asList(Video.Privacy.values()));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PrivacyViewHolder holder;

    if (convertView == null) {
      convertView = spinner.inflater.inflate(R.layout.privacy_item, null);
      holder = new PrivacyViewHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      // The cast assumes the recycled view was inflated by this method. A view carrying a
      // different tag would throw ClassCastException.
      holder = (PrivacyViewHolder) convertView.getTag();
    }

    holder.bindPrivacy((Video.Privacy) getItem(position));
    return convertView;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    PrivacyDropDownHolder holder;

    if (convertView == null) {
      // Drop-down rows use their own layout, and the description is filled in by
      // PrivacyDropDownHolder.
      convertView = spinner.inflater.inflate(R.layout.privacy_dropdown, null);
      holder = new PrivacyDropDownHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      holder = (PrivacyDropDownHolder) convertView.getTag();
    }

    holder.bindPrivacy((Video.Privacy) getItem(position));
    return convertView;
  }

}
