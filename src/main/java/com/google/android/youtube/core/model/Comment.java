/*
 * Immutable author and text pair; EntryConverter leaves absent fields as empty strings.
 */
package com.google.android.youtube.core.model;

/**
 * A comment on a video.
 */
public final class Comment {

  public final String author;
  public final String content;

  public Comment(String author, String content) {
    this.author = author;
    this.content = content;
  }
}
