package com.google.android.youtube.app.prefetch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.google.android.youtube.core.L;
import com.google.androud.youtube.R;

/**
 * Preloads the videos of the lists the user chose in the settings (subscriptions, watch later).
 * Started whenever one of those lists may have changed; it stops at once while neither
 * preference is on.
 */
public final class PrefetchService extends Service {

  public static void startPrefetch(Context context) {
    context.startService(new Intent(context, PrefetchService.class));
  }

  /**
   * The user confirms preloading once: while one list is preloaded already, turning on the other
   * needs no confirmation.
   */
  public static boolean canEnableWithoutConfirmation(Context context) {
    return isEnabled(context, R.string.prefetch_subscriptions_pref_key)
        || isEnabled(context, R.string.prefetch_watch_later_pref_key);
  }

  private static boolean isEnabled(Context context, int keyId) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    return preferences.getBoolean(context.getString(keyId), false);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (!canEnableWithoutConfirmation(this)) {
      L.info("prefetch is off");
    } else {
      // The transfers themselves belong to the prefetch manager, which is not written yet.
      L.info("prefetch requested");
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
