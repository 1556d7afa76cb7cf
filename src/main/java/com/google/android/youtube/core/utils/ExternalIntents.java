/*
 * Static helpers that build view intents and URI strings. Every launch goes through start, which
 * adds FLAG_ACTIVITY_NEW_TASK for a context that is not an activity and logs, rather than throws,
 * when no app handles the intent.
 */
package com.google.android.youtube.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.youtube.core.L;

/**
 * Intents that leave the app: web pages and the device's video gallery.
 */
public final class ExternalIntents {

  private ExternalIntents() {
  }

  /**
   * Opens the device's videos, where the user picks one and shares it to be uploaded.
   */
  public static void startUpload(Activity activity) {
    start(activity, new Intent(Intent.ACTION_VIEW, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
  }

  /**
   * @return the URI string resource with the value put in its format argument
   */
  public static String buildUri(Context context, String value, int uriRes) {
    // Uri.encode percent-escapes the value first, so a value "a b" fills the format argument as
    // "a%20b".
    return context.getString(uriRes, Uri.encode(value));
  }

  /**
   * @return the URI string resource with the query put in its format argument
   */
  public static String buildUriWithQuery(Context context, int uriRes, String query) {
    // Same as buildUri, with the resource and the value passed in the other order.
    return context.getString(uriRes, Uri.encode(query));
  }

  public static String getUri(Context context, int uriRes) {
    return context.getString(uriRes);
  }

  public static void openUri(Context context, Uri uri) {
    start(context, new Intent(Intent.ACTION_VIEW, uri));
  }

  private static void start(Context context, Intent intent) {
    // Starting an activity from a context that is not an activity needs a new task; without it
    // startActivity throws.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Swallowed: the caller gets no sign that the launch did not happen.
      L.warn("no activity for " + intent);
    }
  }
}
