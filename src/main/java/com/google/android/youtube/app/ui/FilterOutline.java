/*
 * Binds a Spinner to a list of (enum value, label) pairs and tracks the index of the selected
 * pair. The create factories build that list from every constant of a filter enum, in ordinal
 * order, so a constant's ordinal equals its list index. When the user picks a different row,
 * onItemSelected stores the new index and passes that row's enum to the FilterListener.
 * getSelectedValue reads the same list.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.youtube.core.async.GDataRequestFactory;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.ArrayList;
import java.util.List;

public final class FilterOutline implements View.OnClickListener, AdapterView.OnItemSelectedListener {
  private static final GDataRequestFactory.StandardFeed[] standardFeeds = {
      GDataRequestFactory.StandardFeed.TOP_RATED,
      GDataRequestFactory.StandardFeed.TOP_FAVORITES,
      GDataRequestFactory.StandardFeed.MOST_VIEWED,
      GDataRequestFactory.StandardFeed.MOST_DISCUSSED};

  private static final int[] standardFeedLabels = {
      R.string.top_rated_videos,
      R.string.top_favorited_videos,
      R.string.most_viewed_videos,
      R.string.most_discussed_videos};

  private static final GDataRequestFactory.LiveFeed[] liveFeeds = {
      GDataRequestFactory.LiveFeed.FEATURED,
      GDataRequestFactory.LiveFeed.LIVE_NOW,
      GDataRequestFactory.LiveFeed.UPCOMING,
      GDataRequestFactory.LiveFeed.RECENTLY_BROADCASTED};

  private static final int[] liveFeedLabels = {
      R.string.featured_events,
      R.string.live_now_events,
      R.string.upcoming_events,
      R.string.recent_events};

  protected final Activity activity;
  private Button button;
  private Dialog dialog;
  private final List items;
  private final FilterListener listener;
  private int selectedIndex;
  private Spinner spinner;
  private int lastShownId;

  private FilterOutline(Activity activity, FilterListener listener, List items,
      int value) {
    // value must be a valid index into items, otherwise checkArgument fails. items.size() is read
    // before the null check on items below, so a null list fails here with a NullPointerException.
    Preconditions.checkArgument((value >= 0) && (value < items.size()), "value out of range");
    this.listener = Preconditions.checkNotNull(listener);
    this.items = Preconditions.checkNotNull(items);
    this.activity = activity;
    this.selectedIndex = value;
  }

  private FilterOutline(Activity activity, FilterListener listener, List items,
      int selectedIndex, Spinner spinner) {
    this(activity, listener, items, selectedIndex);
    this.spinner = Preconditions.checkNotNull(spinner);
    // The spinner receives its adapter, then this listener, then the initial selection. That
    // selection equals selectedIndex, so any callback it triggers is ignored by the change check
    // in onItemSelected.
    this.spinner.setAdapter(new FilterSpinnerAdapter(activity.getLayoutInflater(), items));
    this.spinner.setOnItemSelectedListener(this);
    this.spinner.setSelection(selectedIndex);
  }

  @Override
  public void onClick(View view) {
    activity.showDialog(lastShownId);
  }

  public Dialog getDialog() {
    return dialog;
  }

  public Enum getSelectedValue() {
    // Each item is a Pair whose first element is the enum constant and whose second element is its
    // label.
    return (Enum)((Pair) items.get(selectedIndex)).first;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    // Reselecting the current row does nothing, so the listener fires only on a real change.
    if (position != selectedIndex) {
      selectedIndex = position;
      if (button != null) {
        // With a button, its label is updated. Otherwise the spinner is moved to the new position
        // only when it shows a different one, which avoids a redundant setSelection call.
        button.setText((CharSequence)((Pair) items.get(position)).second);
      } else if ((spinner != null) && (spinner.getSelectedItemPosition() != position)) {
        spinner.setSelection(position);
      }
      listener.onValueChanged((Enum)((Pair) items.get(position)).first);
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent)
  {
  }

  public static FilterOutline create(Activity activity, FilterListener listener, GDataRequestFactory.TimeFilter selectedValue, Spinner spinner, int dialogId)
  {
    // The list holds every TimeFilter constant, labelled with its string resource. A selectedValue
    // with ordinal 2 starts the spinner on the third row.
    GDataRequestFactory.TimeFilter[] values = GDataRequestFactory.TimeFilter.values();
    List items = new ArrayList(values.length);
    for (GDataRequestFactory.TimeFilter filter : values) {
      Pair item = Pair.create(filter, activity.getString(filter.stringId));
      items.add(item);
    }
    return new FilterOutline(activity, listener, items, selectedValue.ordinal(), spinner);
  }

  public static FilterOutline create(Activity activity, FilterListener listener, GDataRequestFactory.StatisticFilter selectedValue, Spinner spinner)
  {
    // StatisticFilter is handled the same way. This overload takes no dialog id.
    GDataRequestFactory.StatisticFilter[] values = GDataRequestFactory.StatisticFilter.values();
    List items = new ArrayList(values.length);
    for (GDataRequestFactory.StatisticFilter filter : values) {
      Pair item = Pair.create(filter, activity.getString(filter.stringId));
      items.add(item);
    }
    return new FilterOutline(activity, listener, items, selectedValue.ordinal(), spinner);
  }
}
