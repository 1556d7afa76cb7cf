/*
 * Holds a kind and a generation, both fixed when it is made, and passes every answer or error
 * unchanged to Director.onResult. onResult uses them to choose a handler and to drop stale
 * results. An answer arrives with a null exception, and an error with a null response.
 */
package com.google.android.youtube.core.player;

import com.google.android.youtube.core.async.Callback;

/**
 * Hands the result of one of the director's requests back to it, marked with what was asked for
 * and for which video, so that answers about a video no longer shown are dropped.
 */
final class DirectorCallback implements Callback {

  private final Director director;
  private final int kind;
  private final int generation;

  DirectorCallback(Director director, int kind, int generation) {
    this.director = director;
    this.kind = kind;
    this.generation = generation;
  }

  @Override
  public void onResponse(Object request, Object response) {
    director.onResult(kind, generation, request, response, null);
  }

  @Override
  public void onError(Object request, Exception exception) {
    director.onResult(kind, generation, request, null, exception);
  }
}
