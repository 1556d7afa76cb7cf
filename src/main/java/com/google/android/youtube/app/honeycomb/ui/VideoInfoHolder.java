/*
 * Plain holder of a video's details, with every field null until filled in; the counts are boxed
 * Long, so an absent count stays null.
 */
package com.google.android.youtube.app.honeycomb.ui;

import android.graphics.Bitmap;
import android.net.Uri;

final class VideoInfoHolder
{
    Long viewCount;
    Bitmap thumbnail;
    String url;
    String title;
    Long likeCount;
    String description;
    Long dislikeCount;
    String tags;
    String channelUrl;
    String author;
    Uri uri;
    String category;

    private VideoInfoHolder()
    {
    }

    VideoInfoHolder(byte unused)
    {
        this();
    }
}
