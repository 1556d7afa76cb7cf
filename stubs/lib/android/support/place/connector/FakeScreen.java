package android.support.place.connector;

import android.os.SystemClock;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * Stand-in for the TV side of the TV link library: one in-process screen whose player holds a
 * video id, a state, a volume and the screen's name. It answers the player RPCs the phone sends
 * through the broker and pushes the player's events back to the listeners. A screen that runs the
 * TV app shows a pairing code; a TV-link device has none.
 */
public final class FakeScreen implements Flattenable {

  /** Player state codes on the wire. */
  static final int PLAYING = 0;
  static final int PAUSED = 1;
  static final int STOPPED = 4;

  final EndpointInfo endpoint;
  private final Broker broker;
  private final String name;
  private final String pairingCode;
  private String videoId;
  private int state = STOPPED;
  private int volume = 50;
  private boolean subtitlesEnabled;
  /** Position in ms at playingSince; while playing it advances with the clock. */
  private int position;
  private long playingSince;

  public FakeScreen(Broker broker, String id, String name, String pairingCode) {
    this.broker = broker;
    this.endpoint = new EndpointInfo(id);
    this.name = name;
    this.pairingCode = pairingCode;
    broker.addScreen(this);
  }

  /** @return the screen's endpoint id */
  public String getId() {
    return endpoint.getId();
  }

  public String getName() {
    return name;
  }

  /** @return the code the screen shows for pairing a phone with it, null without the TV app */
  public String getPairingCode() {
    return pairingCode;
  }

  /**
   * The connector the screen publishes; its extras say it speaks API versions 1 to 4.
   */
  public ConnectorInfo getConnectorInfo() {
    RpcData extras = new RpcData();
    RpcData versionInfo = new RpcData();
    versionInfo.putInteger("minApiVersion", 1);
    versionInfo.putInteger("maxApiVersion", 4);
    versionInfo.putString("buildId", "loopback");
    versionInfo.putString("appVersion", "1.0");
    extras.putRpcData("versionInfo", versionInfo);
    return new ConnectorInfo(endpoint, name, extras);
  }

  /**
   * @return the reply (empty for commands), or null for a method the screen doesn't have
   */
  RpcData call(String method, RpcData args) {
    RpcData reply = new RpcData();
    if ("getPlayerState".equals(method)) {
      reply.putFlattenable("_result", this);
    } else if ("getVolume".equals(method)) {
      reply.putInteger("_result", volume);
    } else if ("getScreenName".equals(method)) {
      reply.putString("_result", name);
    } else if ("playYouTubeVideo".equals(method)) {
      load(args.getString("videoId"), 0);
    } else if ("requestPlay".equals(method)) {
      RpcData request = args.getRpcData("playRequest");
      load(request.getString("videoId"), request.getInteger("startPosition"));
    } else if ("play".equals(method)) {
      setState(videoId == null ? STOPPED : PLAYING);
    } else if ("pause".equals(method)) {
      setState(videoId == null ? STOPPED : PAUSED);
    } else if ("stop".equals(method)) {
      setState(STOPPED);
    } else if ("seekTo".equals(method)) {
      position = args.getInteger("time");
      playingSince = SystemClock.uptimeMillis();
      sendProgress();
    } else if ("setVolume".equals(method)) {
      volume = Math.max(0, Math.min(100, args.getInteger("volume")));
      RpcData event = new RpcData();
      event.putInteger("volume", volume);
      broker.sendEvent(endpoint, "onVolumeChanged", event);
    } else if ("setSubtitleTrack".equals(method)) {
      try {
        subtitlesEnabled = args.getRpcData("subtitleTrack").getString("languageCode") != null;
      } catch (RpcData.KeyNotFoundException e) {
        subtitlesEnabled = false;
      }
      sendState();
    } else if ("reportAdClickthrough".equals(method)) {
      // The screen plays no ads, so a click-through has no ad page to open.
    } else {
      return null;
    }
    return reply;
  }

  private void load(String videoId, int startPosition) {
    this.videoId = videoId;
    position = startPosition;
    playingSince = SystemClock.uptimeMillis();
    state = PLAYING;
    sendState();
    sendProgress();
  }

  private void setState(int newState) {
    position = currentPosition();
    playingSince = SystemClock.uptimeMillis();
    if (newState != state) {
      state = newState;
      sendState();
      sendProgress();
    }
  }

  private int currentPosition() {
    return state == PLAYING
        ? position + (int) (SystemClock.uptimeMillis() - playingSince) : position;
  }

  private void sendState() {
    RpcData event = new RpcData();
    event.putFlattenable("state", this);
    broker.sendEvent(endpoint, "onPlayerStateChanged", event);
  }

  private void sendProgress() {
    RpcData event = new RpcData();
    event.putInteger("currentTime", currentPosition());
    broker.sendEvent(endpoint, "onVideoProgress", event);
  }

  /**
   * Writes the player state as the phone reads it.
   */
  @Override
  public void writeToRpcData(RpcData data) {
    data.putInteger("state", state);
    data.putString("videoId", videoId);
    data.putBoolean("subtitlesEnabled", subtitlesEnabled);
  }
}
