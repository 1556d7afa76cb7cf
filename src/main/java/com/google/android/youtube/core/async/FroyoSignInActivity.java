/*
 * Shows the authorizer's account names in a dialog. AccountChoiceListener reports the pick or the
 * cancel to the authorizer and finishes this activity.
 */
package com.google.android.youtube.core.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.androud.youtube.R;

/**
 * Lets the user choose the account to sign in with, in a dialog over the current screen.
 */
public final class FroyoSignInActivity extends Activity {

  /**
   * Read by AccountChoiceListener when the dialog answers.
   */
  UserAuthorizer authorizer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    authorizer = ((YouTubeApplication) getApplication()).getUserAuthorizer();
    // The listener keeps the names, so the clicked index maps back to the same array the dialog
    // shows.
    AccountChoiceListener listener = new AccountChoiceListener(this, authorizer.getAccountNames());
    AlertDialog dialog = new AlertDialog.Builder(this)
        .setTitle(R.string.choose_account)
        .setItems(listener.accountNames, listener)
        .setOnCancelListener(listener)
        .create();
    dialog.setOnKeyListener(new SearchKeyListener(this));
    dialog.show();
  }
}
