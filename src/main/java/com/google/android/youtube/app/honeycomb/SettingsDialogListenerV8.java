/*
 * Forwards any click in a SettingsActivityV8 dialog to the application's
 * onSettingsDialogConfirmed, ignoring which item was chosen.
 */
package com.google.android.youtube.app.honeycomb;

import android.content.DialogInterface;

final class SettingsDialogListenerV8 implements DialogInterface.OnClickListener {
    final SettingsActivityV8 activity;

    SettingsDialogListenerV8(SettingsActivityV8 settingsActivityV8) {
        this.activity = settingsActivityV8;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // The same application call runs for every button or item, and the dialog stays open
        // unless dismissed elsewhere.
        this.activity.application.onSettingsDialogConfirmed();
    }
}
