/*
 * Pauses playback when the system broadcasts that audio is about to become noisy, such as when
 * headphones are unplugged. The owning watch activity must call register and unregister in
 * matching pairs.
 */
package com.google.android.youtube.app.honeycomb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.youtube.core.L;

final class AudioNoisyReceiver extends BroadcastReceiver {
    final BaseWatchActivity activity;

    private AudioNoisyReceiver(BaseWatchActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to the private constructor; the byte argument is ignored.
     */
    AudioNoisyReceiver(BaseWatchActivity activity, byte b) {
        this(activity);
    }

    public final void register() {
        activity.registerReceiver(this, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
    }

    public final void unregister() {
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // call this only after register.
        activity.unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        L.debug();
        // Pausing only while playing leaves a stopped or already paused player untouched.
        if (activity.playerHelper.isPlaying()) {
            activity.playerHelper.pause();
        }
    }
}
