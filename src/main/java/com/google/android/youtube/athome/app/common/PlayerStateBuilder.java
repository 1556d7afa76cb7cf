/*
 * Collects player state fields through chained setters and builds an AtHomePlayerState;
 * PlayerStateCreator uses it when decoding RPC data.
 */
package com.google.android.youtube.athome.app.common;

public final class PlayerStateBuilder {
  /**
   * Defaults to 0 if setState is never called, whereas PlayerStateCreator supplies -1 for a
   * missing state key.
   */
  private int state;
  private String videoId;
  private AtHomeAd ad;
  private boolean subtitlesEnabled;

  public AtHomePlayerState build() {
    return new AtHomePlayerState(state, videoId, ad, subtitlesEnabled);
  }

  public PlayerStateBuilder setState(int state) {
    this.state = state;
    return this;
  }

  public PlayerStateBuilder setVideoId(String videoId) {
    this.videoId = videoId;
    return this;
  }

  public PlayerStateBuilder setAd(AtHomeAd ad) {
    this.ad = ad;
    return this;
  }

  public PlayerStateBuilder setSubtitlesEnabled(boolean subtitlesEnabled) {
    this.subtitlesEnabled = subtitlesEnabled;
    return this;
  }
}
