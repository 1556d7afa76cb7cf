/*
 * Applies the safe-search mode picked in a list dialog on SettingsActivityV8 and then dismisses
 * that dialog.
 */
package com.google.android.youtube.app.honeycomb;

import android.content.DialogInterface;

import com.google.android.youtube.core.utils.SafeSearch;

final class SafeSearchDialogListenerV8 implements DialogInterface.OnClickListener {
    final SettingsActivityV8 activity;

    SafeSearchDialogListenerV8(SettingsActivityV8 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // The dialog's item order must match SafeSearchMode declaration order, because the index
        // selects values()[item]; an index past the end throws.
        this.activity.application.getSafeSearch().setMode(SafeSearch.SafeSearchMode.values()[item]);
        dialog.dismiss();
    }
}
