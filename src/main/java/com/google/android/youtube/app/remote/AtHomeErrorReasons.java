/*
 * Defines two fixed error messages, one for an outdated phone and one for an outdated screen, each
 * pairing a reason key with a string resource.
 */
package com.google.android.youtube.app.remote;

import com.google.androud.youtube.R;

public final class AtHomeErrorReasons
{
  public static final ErrorMessage phoneVersionOutdated = new ErrorMessage("AtHomePhoneVersionOutdated", R.string.athome_phone_version_outdated, false);
  public static final ErrorMessage screenVersionOutdated = new ErrorMessage("AtHomeScreenVersionOutdated", R.string.athome_screen_version_outdated, false);
}
