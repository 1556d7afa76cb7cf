/*
 * Controls two prefetch checkboxes, one for subscriptions and one for Watch Later, in the settings
 * screen. It takes over both click and change handling for them. Turning a checkbox off takes
 * effect at once. Turning one on either takes effect at once or waits for a confirmation dialog,
 * according to PrefetchService. A confirmed dialog returns through PrefetchDialogListener to
 * onEnableConfirmed, which calls the same enable path that the direct case uses. Each switch on or
 * off is reported to analytics under its own event name.
 */
package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.prefetch.PrefetchService;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.Toaster;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

public final class PrefetchPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    private final Activity activity;
    private final Analytics analytics;
    /**
     * Created lazily by createDialog and reused for every later dialog, so its pending checkbox
     * lives across dialog instances.
     */
    private PrefetchDialogListener dialogClickListener;
    private final Toaster toaster;
    private final CheckBoxPreference prefetchSubscriptionsPref;
    private final CheckBoxPreference prefetchWatchLaterPref;
    private final SharedPreferences prefs;
    private final String subscriptionsPrefKey;
    private final UserAuthorizer userAuthorizer;
    private final String watchLaterPrefKey;

    static void onEnableConfirmed(PrefetchPreferenceListener listener, CheckBoxPreference checkbox) {
        // Static bridge that lets the dialog listener reach the private enablePrefetch.
        listener.enablePrefetch(checkbox);
    }

    public PrefetchPreferenceListener(Activity activity, CheckBoxPreference prefetchSubscriptionsPreference, CheckBoxPreference prefetchWatchLaterPreference) {
        this.activity = Preconditions.checkNotNull(activity, "activity cannot be null");
        this.prefetchSubscriptionsPref = Preconditions.checkNotNull(prefetchSubscriptionsPreference, "prefetchSubscriptionsPreference cannot be null");
        this.prefetchWatchLaterPref = Preconditions.checkNotNull(prefetchWatchLaterPreference, "prefetchWatchLaterPreference cannot be null");
        this.subscriptionsPrefKey = activity.getString(R.string.prefetch_subscriptions_pref_key);
        this.watchLaterPrefKey = activity.getString(R.string.prefetch_watch_later_pref_key);
        YouTubeApplication application = (YouTubeApplication) activity.getApplication();
        this.prefs = application.getPreferences();
        this.analytics = application.getAnalytics();
        this.userAuthorizer = application.getUserAuthorizer();
        this.toaster = application.getToaster();
        // Registering both listeners makes this class the only place these checkboxes change
        // state.
        prefetchSubscriptionsPreference.setOnPreferenceClickListener(this);
        prefetchSubscriptionsPreference.setOnPreferenceChangeListener(this);
        prefetchWatchLaterPreference.setOnPreferenceClickListener(this);
        prefetchWatchLaterPreference.setOnPreferenceChangeListener(this);
    }

    public final Dialog createDialog() {
        if (this.dialogClickListener == null) {
            this.dialogClickListener = new PrefetchDialogListener(this, (byte) 0);
        }
        // The negative button has no listener, so Cancel only dismisses the dialog and the
        // checkbox stays unchecked.
        return new DialogBuilder(this.activity).setTitle(android.R.string.dialog_alert_title).setMessage(R.string.confirm_enable_preloading).setPositiveButton(android.R.string.ok, this.dialogClickListener).setNegativeButton(android.R.string.cancel, null).create();
    }

    public final void onRestoreState(Bundle inState) {
        CheckBoxPreference pending;
        // Reads the key that onPreferenceClick stores in the dialog arguments under the same name.
        String preferenceKey = inState.getString("prefetch_pref_key");
        if (this.subscriptionsPrefKey.equals(preferenceKey)) {
            pending = this.prefetchSubscriptionsPref;
        } else {
            pending = this.prefetchWatchLaterPref;
        }
        // Requires that createDialog has already run; otherwise dialogClickListener is still null.
        this.dialogClickListener.setPendingPreference(pending);
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false rejects every direct change, so a checkbox moves only when this class
        // calls setChecked.
        return false;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        CheckBoxPreference checkbox = (CheckBoxPreference) preference;
        // The stored value decides the direction; a key that was never saved reads as false and
        // follows the enable path.
        if (!this.prefs.getBoolean(key, false)) {
            if (PrefetchService.canEnableWithoutConfirmation(this.activity)) {
                enablePrefetch(checkbox);
            } else {
                Bundle args = new Bundle();
                // The key of the clicked checkbox travels with the dialog so the checkbox can be
                // found again when the dialog is prepared or restored.
                args.putString("prefetch_pref_key", key);
                this.activity.showDialog(SettingsActivity.DIALOG_PREFETCH, args);
            }
        } else {
            // Switching off needs no confirmation.
            checkbox.setChecked(false);
            if (this.subscriptionsPrefKey.equals(checkbox.getKey())) {
                this.analytics.trackEvent("PrefetchSubscriptionsOff");
            } else if (this.watchLaterPrefKey.equals(checkbox.getKey())) {
                this.analytics.trackEvent("PrefetchWatchLaterOff");
            }
        }
        // Returning true marks the click as handled.
        return true;
    }

    private void enablePrefetch(CheckBoxPreference checkbox) {
        // Checking the box comes first, so prefetch stays enabled even when the user is signed
        // out.
        checkbox.setChecked(true);
        if (this.subscriptionsPrefKey.equals(checkbox.getKey())) {
            this.analytics.trackEvent("PrefetchSubscriptionsOn");
        } else if (this.watchLaterPrefKey.equals(checkbox.getKey())) {
            this.analytics.trackEvent("PrefetchWatchLaterOn");
        }
        // Signed-out users only get a toast about the signed-out state; enabling is not blocked.
        if (!this.userAuthorizer.isSignedIn()) {
            this.toaster.showToast(R.string.preload_signed_out_toast);
        }
    }
}
