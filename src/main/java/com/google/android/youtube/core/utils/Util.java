/*
 * Static helpers shared by the screens: toasts, typefaces, device checks, duration and recency
 * formatting, the country code, and watch-page addresses. The only mutable state is the watch-page
 * base; setVideoUrlBase stores it and every getVideoUrl call reads the last value set.
 */
package com.google.android.youtube.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.youtube.core.model.Video;

import java.util.Date;
import java.util.Locale;

public final class Util {

  public static final int SDK_INT = Build.VERSION.SDK_INT;

  /**
   * Uploads younger than this get the recent badge.
   */
  private static final long RECENT_MILLIS = 24L * 60 * 60 * 1000;

  /**
   * Shared across all callers, and replaced by each setVideoUrlBase call.
   */
  private static Uri videoUrlBase = Uri.EMPTY;

  public static Toast makeToast(Context context, String text, int duration) {
    return Toast.makeText(context, text, duration);
  }

  public static void showToast(Context context, int resId, int duration) {
    Toast.makeText(context, resId, duration).show();
  }

  /**
   * A television screen is only ever used in landscape.
   */
  public static boolean isLandscapeOnlyDevice() {
    // Reads the system resources, so no context is needed. The mask keeps the UI type bits of
    // uiMode and drops the night-mode bits.
    int uiMode = Resources.getSystem().getConfiguration().uiMode;
    return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
  }

  /**
   * The s2_ layouts are the ones made for landscape-only devices.
   */
  public static boolean useS2Layouts() {
    return isLandscapeOnlyDevice();
  }

  public static Typeface getTypeface(Context context) {
    return Typeface.create("sans-serif", Typeface.NORMAL);
  }

  public static Typeface getCustomTypeface(Context context) {
    return Typeface.create("sans-serif-light", Typeface.NORMAL);
  }

  public static Typeface getDefaultTypeface(Context context) {
    return Typeface.DEFAULT;
  }

  /**
   * @return "m:ss", or "h:mm:ss" from one hour on
   */
  public static String formatDuration(int seconds) {
    // Example: 3725 seconds gives hours 1, minutes 2, secs 5, so "1:02:05"; 125 seconds gives
    // "2:05". Minutes get zero padding only when an hour part leads, and Locale.US keeps the
    // digits ASCII whatever the device language.
    int hours = seconds / 3600;
    int minutes = (seconds / 60) % 60;
    int secs = seconds % 60;
    if (hours > 0) {
      return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
    }
    return String.format(Locale.US, "%d:%02d", minutes, secs);
  }

  public static boolean isRecent(Date date) {
    // A null date counts as not recent. A future date gives a negative age, so it counts as
    // recent.
    return date != null && System.currentTimeMillis() - date.getTime() < RECENT_MILLIS;
  }

  /**
   * @return the upper-case country of the network, else of the SIM, else of the locale
   */
  public static String getCountryCode(Context context) {
    TelephonyManager telephony =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String country = null;
    // getSystemService may return null, and in that case only the locale is consulted.
    if (telephony != null) {
      country = telephony.getNetworkCountryIso();
      // An empty network country falls through to the SIM's, and an empty SIM country falls
      // through to the locale's.
      if (TextUtils.isEmpty(country)) {
        country = telephony.getSimCountryIso();
      }
    }
    if (TextUtils.isEmpty(country)) {
      country = Locale.getDefault().getCountry();
    }
    // Locale.US keeps the upper-casing free of language-specific case rules.
    return country.toUpperCase(Locale.US);
  }

  public static boolean equal(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Tiles a bitmap background instead of stretching it.
   */
  public static void prepareBackground(Drawable background) {
    if (background instanceof BitmapDrawable) {
      ((BitmapDrawable) background).setTileModeXY(Shader.TileMode.REPEAT,
          Shader.TileMode.REPEAT);
    }
  }

  /**
   * Without a touch screen a click in touch mode comes from another input device, so it counts.
   */
  public static boolean supportsTouchModeClicks(PackageManager packageManager) {
    return !packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
  }

  /**
   * Sets the server whose watch pages {@link #getVideoUrl} names.
   */
  public static void setVideoUrlBase(Uri base) {
    videoUrlBase = base;
  }

  /**
   * @return the address of the video's watch page, to share or copy
   */
  public static String getVideoUrl(Video video) {
    // Appends the path segment "watch" and the query v set to the video id to the stored base. The
    // Uri builder encodes the id.
    return videoUrlBase.buildUpon().appendPath("watch").appendQueryParameter("v", video.id)
        .build().toString();
  }
}
