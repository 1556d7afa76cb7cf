/*
 * Binds MusicVideo rows to artist_track_item cells and fetches their thumbnails lazily, in two
 * requests. getView starts a load for a video id that has no bitmap and no entry in loads, asking
 * gdataClient for the video. The TrackThumbnailCallback hands the Video to onVideo, which asks
 * imageClient for the thumbnail with the same CancelableRequest. It then hands the Bitmap to
 * onThumbnail, which caches it and redraws. cancelLoads cancels what is in flight; a Video
 * arriving later finds no entry and starts no image request.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.core.adapter.BaseListAdapter;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.CancelableRequest;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.MusicVideo;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Util;
import com.google.androud.youtube.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Track cells: thumbnail, name (bold for the track being watched) and duration. A thumbnail is
 * loaded, through the track's video, when its cell is first shown.
 */
final class TracksAdapter extends BaseListAdapter {

  private final Activity activity;
  private final LayoutInflater inflater;
  private final UriRequester imageClient;
  private final YouTubeApi gdataClient;
  /** Bitmaps by video id. */
  private final Map thumbnails = new HashMap();
  /** Loads started, by video id; a failed one stays so it is not tried again at once. */
  private final Map loads = new HashMap();
  /**
   * Compared with each track's trackName, so every track sharing that name is bolded.
   */
  private String currentTrack;

  TracksAdapter(Activity activity, UriRequester imageClient, YouTubeApi gdataClient) {
    this.activity = activity;
    this.inflater = activity.getLayoutInflater();
    this.imageClient = imageClient;
    this.gdataClient = gdataClient;
  }

  void setCurrentTrack(String trackName) {
    currentTrack = trackName;
    // Redraws so the bold marker moves to the new track.
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled cell has all its fields set again below, and a null bitmap clears an old
    // thumbnail.
    View view = convertView != null
        ? convertView : inflater.inflate(R.layout.artist_track_item, parent, false);
    MusicVideo track = (MusicVideo) getItem(position);
    TextView title = (TextView) view.findViewById(R.id.track_name);
    title.setText(track.trackName);
    title.setTypeface(null, Util.equal(track.trackName, currentTrack)
        ? Typeface.BOLD : Typeface.NORMAL);
    ((TextView) view.findViewById(R.id.track_duration)).setText(
        Util.formatDuration(track.duration));
    Bitmap thumbnail = (Bitmap) thumbnails.get(track.videoId);
    ((ImageView) view.findViewById(R.id.track_thumbnail)).setImageBitmap(thumbnail);
    // Each id is loaded at most once while its entry stays in loads. The entry goes only on
    // success or by cancelLoads, so a failed id is tried again only after cancelLoads.
    if (thumbnail == null && !loads.containsKey(track.videoId)) {
      CancelableRequest load =
          CancelableRequest.create(new TrackThumbnailCallback(this, track.videoId));
      loads.put(track.videoId, load);
      // The first request fetches the track's video, because onVideo reads the thumbnail Uri from
      // it.
      gdataClient.requestString(track.videoId, ActivityCallback.create(activity, load));
    }
    return view;
  }

  /** The track's video arrived: loads its thumbnail. */
  void onVideo(String videoId, Video video) {
    CancelableRequest load = (CancelableRequest) loads.get(videoId);
    // No entry means cancelLoads ran since the request, so no image is fetched. A video without a
    // thumbnail Uri keeps its entry, so it is not asked for again.
    if (load != null && video.defaultThumbnailUri != null) {
      imageClient.sendImpressionBeacon(video.defaultThumbnailUri,
          ActivityCallback.create(activity, load));
    }
  }

  void onThumbnail(String videoId, Bitmap thumbnail) {
    // Removing the entry on success leaves loads holding only pending or failed ids.
    loads.remove(videoId);
    thumbnails.put(videoId, thumbnail);
    notifyDataSetChanged();
  }

  /**
   * Cancels every pending load and forgets them all, so cells shown afterwards may start new loads
   * for ids still without a bitmap.
   */
  void cancelLoads() {
    for (Iterator it = loads.values().iterator(); it.hasNext();) {
      ((CancelableRequest) it.next()).cancel();
    }
    loads.clear();
  }
}
