/*
 * Attaches Android Beam support to an activity. One NfcBeamCallback, built around the player
 * director, serves both as the message source and as the push-complete listener. Devices without
 * NFC are left untouched.
 */
package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.nfc.NfcAdapter;

import com.google.android.youtube.core.player.Director;
import com.google.android.youtube.core.utils.Preconditions;

final class NfcBeamHelper {
    // Registers Android Beam callbacks that share the director's current video, if the device has NFC.
    static void setUpBeam(Activity activity, Director director) {
        Preconditions.checkNotNull(activity, "activity can't be null");
        Preconditions.checkNotNull(director, "director can't be null");
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) {
            NfcBeamCallback callback = new NfcBeamCallback(director);
            adapter.setNdefPushMessageCallback(callback, activity);
            adapter.setOnNdefPushCompleteCallback(callback, activity);
        }
    }
}
