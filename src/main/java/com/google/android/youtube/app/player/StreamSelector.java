/*
 * Maps a video or an ad to the URI the player should open. A regular video resolves to its
 * preloaded local file when the prefetch manager reports the download completed and the file
 * exists, otherwise to a path built by the API's request factory; an HD request always uses the
 * remote stream with a quality parameter.
 */
package com.google.android.youtube.app.player;

import android.net.Uri;

import com.google.android.youtube.app.AppSettings;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.prefetch.PrefetchService;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.FeatureFlags;

import java.io.File;

/**
 * Picks the stream to play. The data server serves one MP4 stream for each video, at
 * {@code media/<id>.mp4} under its base URL, and a high quality one for an HD video.
 */
public final class StreamSelector {

  private final YouTubeApplication application;

  public StreamSelector(YouTubeApplication application, AppSettings settings,
      FeatureFlags featureFlags) {
    this.application = application;
  }

  /**
   * @param hq whether to pick the video's high quality (HD) stream, {@code media/<id>.mp4?quality=hd}
   * @return the stream, its preloaded copy once there is one, or null when the video has none
   *     yet (it is still processing and not live)
   */
  public Uri select(Video video, boolean hq) {
    // A processing video that is live still gets its stream.
    if (video.state == Video.State.PROCESSING && !video.isLive()) {
      return null;
    }
    if (hq) {
      // Example: id "abc" with hq gives the path media/abc.mp4 with quality=hd appended; the
      // preloaded copy is never used for HD.
      return stream(video.id).buildUpon().appendQueryParameter("quality", "hd").build();
    }
    File preloaded = PrefetchService.getFile(application, video.id);
    // Both checks are needed: a COMPLETED status alone does not prove the file is still there,
    // since the cache directory can be cleared.
    if (application.getPrefetchManager().getStatus(video.id) == Transfer.Status.COMPLETED
        && preloaded.exists()) {
      return Uri.fromFile(preloaded);
    }
    return stream(video.id);
  }

  /**
   * @return the stream of the ad's video, or null when the ad names no video
   */
  public Uri select(VastAd ad) {
    // An empty id is treated like a missing one.
    return ad.adVideoId == null || ad.adVideoId.length() == 0 ? null : stream(ad.adVideoId);
  }

  private Uri stream(String videoId) {
    return application.getYouTubeApi().getRequestFactory().path("media/" + videoId + ".mp4");
  }
}
