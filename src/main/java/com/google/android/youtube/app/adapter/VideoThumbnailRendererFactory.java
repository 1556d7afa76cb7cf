package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.core.utils.Preconditions;

/**
 * A {@link ThumbnailRendererFactory} for {@link Video}s. Its renderers also mark videos that
 * cannot be played.
 */
public class VideoThumbnailRendererFactory extends ThumbnailRendererFactory {

  /**
   * Set to false in the only constructor, so loadThumbnail always takes the superclass path.
   */
  private final boolean useImageLoader;
  private final UriRequester imageLoader;

  @Override
  protected final Uri getDefaultThumbnailUri(Object item) {
    return ((Video) item).defaultThumbnailUri;
  }

  @Override
  protected void loadImage(Object item, View view, Callback callback) {
    loadVideoThumbnail((Video) item, view, callback);
  }

  @Override
  protected final Uri getSdThumbnailUri(Object item) {
    return ((Video) item).sdThumbnailUri;
  }

  @Override
  protected final Uri getHqThumbnailUri(Object item) {
    return ((Video) item).hqThumbnailUri;
  }

  @Override
  protected final Uri getMqThumbnailUri(Object item) {
    return ((Video) item).mqThumbnailUri;
  }

  protected VideoThumbnailRendererFactory(Context context, UriRequester defaultClient,
      NetworkStatus networkStatus, ThumbnailSize thumbnailSize) {
    super(context, defaultClient, networkStatus, thumbnailSize);
    this.useImageLoader = false;
    this.imageLoader = Preconditions.checkNotNull(defaultClient);
  }

  /**
   * Each factory method requires its own argument and passes the other one as null. thumbnailSize
   * selects a fixed size; networkStatus selects by network.
   */
  public static VideoThumbnailRendererFactory forThumbnailSize(Context context,
      UriRequester defaultClient, ThumbnailSize thumbnailSize, boolean useImageLoader) {
    Preconditions.checkNotNull(thumbnailSize, "thumbnailSize cannot be null");
    return new VideoThumbnailRendererFactory(context, defaultClient, null, thumbnailSize);
  }

  public static VideoThumbnailRendererFactory forNetworkStatus(Context context,
      UriRequester defaultClient, NetworkStatus networkStatus, boolean useImageLoader) {
    Preconditions.checkNotNull(networkStatus, "networkStatus cannot be null");
    return new VideoThumbnailRendererFactory(context, defaultClient, networkStatus, null);
  }

  /**
   * Loads the thumbnail of the video. For a video that cannot be played, the callback gets its
   * medium or default thumbnail URI without an image.
   * 
   * @param video the video whose thumbnail should be loaded
   * @param imageView The view in which the image will eventually be placed
   * @param loadCallback The callback to receive the result
   */
  protected void loadVideoThumbnail(Video video, View imageView, Callback loadCallback) {
    boolean playable = video.state == Video.State.PLAYABLE;
    playable |= (video.state == Video.State.PROCESSING) && video.isLive();
    // For an unplayable video, no image is requested. The callback gets the medium URI, or the
    // default URI when there is no medium one, with a null response.
    if (!playable) {
       Uri uri = (video.mqThumbnailUri != null) ? video.mqThumbnailUri :
           video.defaultThumbnailUri;
       loadCallback.onResponse(uri, null);
     } else {
       super.loadImage(video, imageView, loadCallback);
     }
  }


  @Override
  protected final void loadThumbnail(Uri uri, Callback loadCallback) {
    if (useImageLoader) {
      imageLoader.sendStartBeacon(uri, loadCallback);
    } else {
      super.loadThumbnail(uri, loadCallback);
    }
  }
  
  /**
   * The cast needs the superclass renderer to be a FadeInImageRenderer. The wrapper then shows the
   * unplayable overlay on top of it.
   */
  @Override
  public final ViewBinder createRenderer(View view, ViewGroup container) {
    return new VideoThumbnailRenderer((FadeInImageRenderer) (super.createRenderer(view, container)),
        view);
  }
}
