/*
 * One callback, with no result passed, for when pairing ends.
 */
package com.google.android.youtube.app.ui;

/**
 * Hears that the pairing screen is done, whether a TV screen was paired or not.
 */
public interface ScreenPairingListener {

  void onPairingFinished();
}
