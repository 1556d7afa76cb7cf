package com.google.android.youtube.gmsplus1;

/**
 * Stand-in for the client of the outside +1 sign-in service (not available here). It reports the
 * service unavailable for every account, so the app never shows a +1 button.
 */
public class PlusOneClient {

  /**
   * @return whether the service can +1 pages for the account; always false with this stand-in
   */
  public boolean isAvailableFor(String accountName) {
    return false;
  }
}
