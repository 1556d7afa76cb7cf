/*
 * Connects the account dialog to the authorizer. A click reports the chosen name and a cancel
 * reports null, and both then finish the activity that hosts the dialog.
 */
package com.google.android.youtube.core.async;

import android.content.DialogInterface;

/**
 * Reports the account picked in the sign-in dialog, or null when the dialog is cancelled.
 */
final class AccountChoiceListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

  final FroyoSignInActivity activity;
  final String[] accountNames;

  AccountChoiceListener(FroyoSignInActivity activity, String[] accountNames) {
    this.activity = activity;
    this.accountNames = accountNames;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // which is the index of the clicked row; it is valid because the dialog lists these same names
    // in this order.
    activity.authorizer.onAccountChosen(accountNames[which]);
    activity.finish();
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    activity.authorizer.onAccountChosen(null);
    activity.finish();
  }
}
