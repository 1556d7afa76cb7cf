/*
 * Lists the signed-in user's uploads through UploadsListFragment, with two row menus: the list
 * menu for videos (edit, delete) and transferMenu for uploads in progress (cancel). It binds to
 * UploadService on create to reach the transfers and unbinds on destroy. The uploads feed loads
 * once sign-in completes and again on every restart. Deleting goes through a confirmation dialog
 * and deleteUpload, which authenticates before its request.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.UploadAdapter;
import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.app.ui.ItemClickAdapter;
import com.google.android.youtube.app.ui.UploadsListFragment;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.transfer.TransferController;
import com.google.android.youtube.core.transfer.UploadService;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.android.youtube.core.utils.Predicate;
import com.google.androud.youtube.R;

/**
 * The user's uploads, with the uploads still in progress on top. A video row's menu edits or
 * deletes the video (after the user confirms); an upload's menu cancels it.
 */
public final class MyUploadsActivity extends SignedInActivity {

  /**
   * Ids answered by createDialog; TRANSFER_MENU_DIALOG is also given to the transfer
   * ContextualMenu, so its dialog is requested under that id.
   */
  static final int TRANSFER_MENU_DIALOG = 1002;
  static final int DELETE_UPLOAD_DIALOG = 1007;

  UploadAdapter uploadsAdapter;
  /** The video whose row menu was used last. */
  Video selectedVideo;
  /** Matches the rows of selectedVideo. */
  final Predicate selectedUploadFilter = new UploadEditUriFilter(this);
  /** The upload service's transfers; null until the service is connected. */
  TransferController transferManager;
  private ContextualMenu transferMenu;
  private TransferManagerBinder transferBinder;
  private UploadsListFragment uploadsList;

  public static Intent createIntent(Activity activity) {
    return new Intent(activity, MyUploadsActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PagedListView list = setUpList(R.string.my_uploads_title, R.string.no_uploads);
    // Both item ids go to the callback, edit first, so it can tell the edit item from the delete
    // item.
    int edit = menu.addItem(R.string.menu_edit, 0);
    menu.setListener(new UploadMenuCallback(this, edit, menu.addItem(R.string.menu_delete, 0)));
    transferMenu = new ContextualMenu(this, TRANSFER_MENU_DIALOG);
    transferMenu.addItem(R.string.menu_cancel_upload, 0);
    transferMenu.setListener(new TransferActionListener(this));
    uploadsAdapter = AdapterFactory.createUploadAdapter(this, uriRequester, stringRequester, null,
        menu, transferMenu);
    uploadsList = new UploadsListFragment(this, userAuthorizer, list, uploadsAdapter,
        ItemClickAdapter.create(this, uploadsAdapter), apiClient.getRelatedFeed(), apiClient,
        getAnalytics(), errorHelper, navigator);
    // Bound with the application context, so the binding is not tied to this activity's context
    // and must be undone with the same context in onDestroy.
    transferBinder = new TransferManagerBinder(this);
    transferBinder.bind(getApplicationContext(), UploadService.class);
    signIn();
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    uploadsList.load(new GDataRequest[] {userFeedRequest("uploads")});
  }

  /**
   * Back from editing a video, the list shows its new state.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    // A restart before sign-in has finished reloads nothing; onSignedIn will load the list when it
    // runs.
    if (userAuth != null) {
      onSignedIn(userAuth);
    }
  }

  @Override
  protected void onDestroy() {
    // The list is released before the service is unbound, and the superclass finishes the teardown
    // last.
    uploadsList.release();
    transferBinder.unbind(getApplicationContext());
    super.onDestroy();
  }

  void deleteUpload() {
    // Authenticates first; the delete result comes back through ActivityCallback bound to this
    // activity.
    userAuthorizer.authenticate(new DeleteUploadAuthCallback(this, errorHelper,
        ActivityCallback.create(this, new DeleteUploadCallback(this))));
  }

  @Override
  protected Dialog createDialog(int id) {
    switch (id) {
      case TRANSFER_MENU_DIALOG:
        // The transfer menu owns its dialog; the activity only hands it out under the menu's id.
        return transferMenu.getDialog();
      case DELETE_UPLOAD_DIALOG:
        // As with the playlists' confirmation, one listener handles both buttons.
        DeleteUploadConfirmListener listener = new DeleteUploadConfirmListener(this);
        return new DialogBuilder(this).setMessage(R.string.delete_upload_confirm)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener).create();
      default:
        return super.createDialog(id);
    }
  }
}
