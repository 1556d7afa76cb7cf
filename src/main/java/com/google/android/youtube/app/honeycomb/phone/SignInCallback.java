/*
 * Rebuilds the guide's subscription section after an auth check. On success it clears the section
 * and loads the subscriptions for that user. When no user is signed in, or after any auth error,
 * it resets the section controller, records that no subscriptions are present and refreshes the
 * section.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.async.AuthCallback;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.UserAuth;

final class SignInCallback implements AuthCallback {

  final GuideLayer host;

  private SignInCallback(GuideLayer host) {
    this.host = host;
  }

  /**
   * The byte argument is ignored; this overload only delegates to the private constructor.
   */
  SignInCallback(GuideLayer host, byte unused) {
    this(host);
  }

  @Override
  public final void onAuthenticated(UserAuth userAuth) {
    host.clearYouTubeSection();
    host.sectionController.load(
        new GDataRequest[] {host.client.getRequestFactory().getSubscriptionsRequest(userAuth)});
  }

  @Override
  public final void onNotAuthenticated() {
    host.sectionController.reset();
    host.subscriptionsPresent = false;
    host.refreshYouTubeSection();
  }

  @Override
  public final void onAuthenticationError(String accountName, Exception ex) {
    onNotAuthenticated();
  }

}
