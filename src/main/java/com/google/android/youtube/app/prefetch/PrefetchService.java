/*
 * A started, unbound service: each start checks the two preloading preferences and, if either is
 * on, asks the user authorizer for the signed-in user through a PrefetchAuthCallback. That
 * callback fetches the enabled lists and passes their videos back to prefetch, which queues one
 * PrefetchTask per video on a single-thread executor followed by a StopTask. Tasks therefore run
 * one at a time in order, and this start's stop runs after every download queued before it.
 */
package com.google.android.youtube.app.prefetch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.player.StreamSelector;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.Transfer;
import com.google.androud.youtube.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preloads the videos of the lists the user chose in the settings (the subscriptions' new videos,
 * watch later) into the cache, where the player finds them. Started whenever one of those lists
 * may have changed; it stops at once while neither preference is on or no one is signed in.
 */
public final class PrefetchService extends Service {

  /**
   * One thread, so downloads never overlap and a StopTask runs only after the tasks queued ahead
   * of it.
   */
  private ExecutorService downloads;

  public static void startPrefetch(Context context) {
    context.startService(new Intent(context, PrefetchService.class));
  }

  /**
   * The user confirms preloading once: while one list is preloaded already, turning on the other
   * needs no confirmation.
   */
  public static boolean canEnableWithoutConfirmation(Context context) {
    // Also serves as the check whether any preloading is on: true when either preference is set.
    return isEnabled(context, R.string.prefetch_subscriptions_pref_key)
        || isEnabled(context, R.string.prefetch_watch_later_pref_key);
  }

  private static boolean isEnabled(Context context, int keyId) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // A preference never written reads as false.
    return preferences.getBoolean(context.getString(keyId), false);
  }

  /**
   * @return where the video's preloaded stream is kept
   */
  public static File getFile(Context context, String videoId) {
    // Example: video "abc" goes to prefetch/abc.mp4 under the app's cache directory, the path
    // StreamSelector also checks.
    return new File(new File(context.getCacheDir(), "prefetch"), videoId + ".mp4");
  }

  @Override
  public void onCreate() {
    super.onCreate();
    downloads = Executors.newSingleThreadExecutor();
  }

  @Override
  public void onDestroy() {
    // shutdown lets tasks already queued finish but accepts no new ones.
    downloads.shutdown();
    super.onDestroy();
  }

  /**
   * Signed in, fetches the chosen lists and preloads their videos one after another; the prefetch
   * manager tells the lists each video's state.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (!canEnableWithoutConfirmation(this)) {
      // By the platform's rule, stopSelf with a start id ends the service only if no later start
      // has arrived.
      stopSelf(startId);
    } else {
      YouTubeApplication application = (YouTubeApplication) getApplication();
      application.getUserAuthorizer().peekAuth(new PrefetchAuthCallback(this, startId,
          isEnabled(this, R.string.prefetch_subscriptions_pref_key),
          isEnabled(this, R.string.prefetch_watch_later_pref_key)));
    }
    // Not restarted by the system if killed; the next startPrefetch call starts it again.
    return START_NOT_STICKY;
  }

  /**
   * Queues the download of each video not preloaded yet; the service stops after the last one.
   */
  void prefetch(List videos, int startId) {
    YouTubeApplication application = (YouTubeApplication) getApplication();
    PrefetchManager manager = application.getPrefetchManager();
    // Asks for the non-HD stream, the same one the player's non-HD select resolves.
    StreamSelector streams = new StreamSelector(application, application.getConfig(),
        application.getFeatureFlags());
    for (Object entry : videos) {
      Video video = (Video) entry;
      Uri stream = streams.select(video, false);
      // Videos still processing get no stream and are skipped, as are videos already completed.
      if (stream != null && manager.getStatus(video.id) != Transfer.Status.COMPLETED) {
        // Marked PENDING at once so the lists can show the video as waiting before its task
        // starts.
        manager.setStatus(video.id, Transfer.Status.PENDING);
        downloads.execute(new PrefetchTask(manager, video.id, stream,
            getFile(this, video.id)));
      }
    }
    // Queued after the downloads, so this start's stop runs only when they are done; with an empty
    // list it stops as soon as the executor reaches it.
    downloads.execute(new StopTask(this, startId));
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
