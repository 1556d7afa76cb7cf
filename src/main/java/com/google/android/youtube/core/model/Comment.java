package com.google.android.youtube.core.model;

/**
 * A comment on a video.
 */
public final class Comment {
}
