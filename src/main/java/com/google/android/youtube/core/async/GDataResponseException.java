/*
 * Carries the HTTP status and reason phrase of a failed server answer, together with the error
 * codes from its body, so callers can react to one specific code.
 */
package com.google.android.youtube.core.async;

import org.apache.http.client.HttpResponseException;

import java.util.List;

/**
 * An error answer of the data server, with the error codes of its body.
 */
public final class GDataResponseException extends HttpResponseException {

  private final List errorCodes;

  public GDataResponseException(int statusCode, String message, List errorCodes) {
    super(statusCode, message);
    this.errorCodes = errorCodes;
  }

  /**
   * The reason phrase alone (e.g. "Not Found"), as callers match it.
   */
  @Override
  public String getMessage() {
    return getReasonPhrase();
  }

  /**
   * The user's account has no channel yet.
   */
  public boolean containsYouTubeSignupRequiredError() {
    // Requires a non-null code list; the codes are compared with equals on the exact string.
    return errorCodes.contains("signup_required");
  }
}
