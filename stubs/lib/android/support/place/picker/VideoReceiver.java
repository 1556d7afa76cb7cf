package android.support.place.picker;

/**
 * Stand-in for the TV link library's picker entry of a screen that plays videos; the app only
 * names the type.
 */
public final class VideoReceiver {
}
