/*
 * Supplies the NDEF message for Android Beam. The message is one absolute-URI record pointing at
 * the video that is currently playing, with the current position appended as a time fragment.
 */
package com.google.android.youtube.app.honeycomb;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.player.Director;

final class NfcBeamCallback implements NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {
    private final Director director;

    public NfcBeamCallback(Director director) {
        this.director = director;
    }

    @Override
    public final NdefMessage createNdefMessage(NfcEvent event) {
        // Stays null when no video is loaded, which tells the NFC framework there is nothing to
        // send.
        NdefMessage ndefMessage = null;
        String videoId = this.director.getVideoId();
        if (videoId != null) {
            // The player position is divided by 1000 before the cast to float, and the result is
            // appended after the video ID as the time fragment.
            String beamText = new StringBuilder("http://www.youtube.com/watch?v=").append(videoId).append("#t=").append((float) (this.director.getCurrentPosition() / 1000)).toString();
            // TNF 3 is an absolute URI record
            ndefMessage = new NdefMessage(new NdefRecord[]{new NdefRecord((short) 3, beamText.getBytes(), new byte[0], new byte[0])});
        }
        return ndefMessage;
    }

    @Override
    public final void onNdefPushComplete(NfcEvent event) {
        // A completed push only writes a debug log line; no state changes.
        L.debug();
    }
}
