/*
 * Static builders for IndexedIterator. A feed location becomes a GDataPagedIterator that fetches
 * its pages through the client's favorites-feed requester. A list of video ids becomes a
 * VideoIdIterator that loads one id per move.
 */
package com.google.android.youtube.core.async.paging;

import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.Requester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;

import java.util.Collections;
import java.util.List;

public final class IteratorFactory {

  public static IndexedIterator createForRequest(YouTubeApi client, String location, int index) {
    Requester requester = client.getFavoritesFeed();
    GDataRequest request = client.getRequestFactory().createRequest(location);
    return new GDataPagedIterator(requester, request, index);
  }

  public static IndexedIterator createForVideoIds(YouTubeApi client, List videoIds,
      UserAuth auth, int index) {
    return new VideoIdIterator(videoIds, client, auth, index);
  }
  
  public static IndexedIterator createForVideoId(YouTubeApi client, String videoId,
      UserAuth auth) {
    // A single id gives a one-element iterator at start index 0, so the first next() loads that
    // video.
    return createForVideoIds(client, Collections.singletonList(videoId), auth, 0);
  }

}
