/*
 * Base for screens that need a signed-in user. Subclasses call setUpList in onCreate, then signIn,
 * and load their content in onSignedIn. onAuthenticated stores userAuth before calling onSignedIn,
 * so subclasses and userFeedRequest can read it there. With no user, or on an error, the screen
 * closes unless a subclass overrides those callbacks.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Dialog;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.ContextualMenu;
import com.google.android.youtube.core.ErrorHelper;
import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

/**
 * A screen of the signed-in user's own: it signs in when opened and closes when no one signs in.
 * Its rows may share one contextual menu, shown as dialog {@link #MENU_DIALOG}.
 */
abstract class SignedInActivity extends YouTubeActivity implements AuthCallback {

  /**
   * The dialog id that createDialog maps to the shared menu's dialog.
   */
  static final int MENU_DIALOG = 1001;

  YouTubeApi apiClient;
  ErrorHelper errorHelper;
  UserAuthorizer userAuthorizer;
  UriRequester uriRequester;
  StringRequester stringRequester;
  Navigator navigator;
  /** Set once signed in. */
  UserAuth userAuth;
  ContextualMenu menu;

  @Override
  protected void initFromApplication(YouTubeApplication application) {
    super.initFromApplication(application);
    apiClient = application.getYouTubeApi();
    errorHelper = application.getErrorHelper();
    userAuthorizer = application.getUserAuthorizer();
    uriRequester = application.getUriRequester();
    stringRequester = application.getStringRequester();
    navigator = getNavigator();
  }

  /**
   * Shows the list layout with the title, and the empty text for a list with no rows.
   */
  final PagedListView setUpList(int titleId, int emptyTextId) {
    setTitle(titleId);
    setContentView(R.layout.user_list_activity);
    PagedListView list = (PagedListView) findViewById(R.id.list);
    list.setEmptyText(emptyTextId);
    // The menu is created here, so subclasses may use menu only after setUpList.
    menu = new ContextualMenu(this, MENU_DIALOG);
    return list;
  }

  /**
   * Signs in, asking the user to choose an account when needed; the answer comes to this screen.
   */
  final void signIn() {
    // This screen is both the activity and the AuthCallback that receives onAuthenticated,
    // onNotAuthenticated or onAuthenticationError.
    userAuthorizer.authenticate(this, this);
  }

  /**
   * A request of the first page of one of the signed-in user's feeds.
   *
   * @param feed the feed's name, e.g. "favorites"
   */
  final GDataRequest userFeedRequest(String feed) {
    // The path names the default user's feed: "watch_history" gives
    // "feeds/api/users/default/watch_history". The request carries userAuth, which is null before
    // sign-in.
    return new GDataRequest(apiClient.getRequestFactory()
        .createRequest("feeds/api/users/default/" + feed).uri, userAuth);
  }

  @Override
  public void onAuthenticated(UserAuth userAuth) {
    // Stored first so that subclass code in onSignedIn, and anything after it, can read it.
    this.userAuth = userAuth;
    onSignedIn(userAuth);
  }

  @Override
  public void onNotAuthenticated() {
    finish();
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    errorHelper.showError(exception);
    finish();
  }

  /**
   * The user is signed in: the screen loads what it shows.
   */
  abstract void onSignedIn(UserAuth userAuth);

  @Override
  protected Dialog createDialog(int id) {
    // Before setUpList runs, menu is null, so the id falls through to the base class.
    return id == MENU_DIALOG && menu != null ? menu.getDialog() : super.createDialog(id);
  }
}
