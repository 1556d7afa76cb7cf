/*
 * Forwards any click in a SettingsActivity dialog to the application's onSettingsDialogConfirmed
 * handler.
 */
package com.google.android.youtube.app.honeycomb;

import android.content.DialogInterface;

final class SettingsDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // Neither the dialog nor the item index is used, and the dialog is not dismissed here.
        this.activity.application.onSettingsDialogConfirmed();
    }
}
