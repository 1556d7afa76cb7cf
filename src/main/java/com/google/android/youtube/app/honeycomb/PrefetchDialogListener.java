/*
 * Handles the confirm button of the enable-prefetch dialog by passing the checkbox recorded
 * beforehand back to its PrefetchPreferenceListener owner. The pending checkbox must be set before
 * the click arrives.
 */
package com.google.android.youtube.app.honeycomb;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

final class PrefetchDialogListener implements DialogInterface.OnClickListener {
    private CheckBoxPreference pendingPreference;
    final PrefetchPreferenceListener owner;

    PrefetchDialogListener(PrefetchPreferenceListener owner, byte b) {
        // Delegates to the private constructor; the byte argument is ignored.
        this(owner);
    }

    private PrefetchDialogListener(PrefetchPreferenceListener owner) {
        this.owner = owner;
    }

    public final void setPendingPreference(CheckBoxPreference pendingPreference) {
        this.pendingPreference = pendingPreference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed; the owner's dialog attaches this listener only to the
        // positive button.
        PrefetchPreferenceListener.onEnableConfirmed(this.owner, this.pendingPreference);
    }
}
