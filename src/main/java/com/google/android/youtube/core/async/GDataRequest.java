/*
 * Identifies a request by its URI plus the optional auth of the user it runs for; a null auth
 * means an anonymous request.
 */
package com.google.android.youtube.core.async;

import android.net.Uri;

import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.android.youtube.core.utils.Util;

/**
 * A feed or entry request: its URI and, for the signed-in user's data, the user's auth.
 */
public final class GDataRequest {

  public final Uri uri;
  public final UserAuth userAuth;

  public GDataRequest(Uri uri, UserAuth userAuth) {
    // A null URI fails at construction; a null userAuth is allowed.
    this.uri = Preconditions.checkNotNull(uri, "uri can't be null");
    this.userAuth = userAuth;
  }

  /**
   * The request for the next page keeps the auth of the previous one.
   */
  public static GDataRequest createNextRequest(Uri next, GDataRequest previous) {
    return new GDataRequest(next, previous.userAuth);
  }

  /**
   * @return whether the other request asks for the same URI as the same user
   */
  public boolean matches(GDataRequest other) {
    // Compares account names rather than auth objects, so two different auth objects for the same
    // account match.
    return other != null && uri.equals(other.uri)
        && Util.equal(accountOf(userAuth), accountOf(other.userAuth));
  }

  private static String accountOf(UserAuth auth) {
    return auth == null ? null : auth.accountName;
  }

  @Override
  public String toString() {
    return uri.toString();
  }
}
