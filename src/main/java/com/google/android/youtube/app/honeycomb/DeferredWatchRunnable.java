/*
 * Refreshes the watch activity's player helper and then its controls overlay, reaching both
 * through the connectivity receiver's activity field.
 */
package com.google.android.youtube.app.honeycomb;

final class DeferredWatchRunnable implements Runnable {
    final ConnectivityReceiver host;

    DeferredWatchRunnable(ConnectivityReceiver host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.activity.playerHelper.update();
        this.host.activity.controlsOverlay.update();
    }
}
