/*
 * Maps exceptions to user-facing string resources and shows them as long toasts, logging the
 * exception first. It keeps the application context, so a helper that outlives an activity does
 * not hold on to it.
 */
package com.google.android.youtube.core;

import android.content.Context;
import android.widget.Toast;

import com.google.androud.youtube.R;

import org.apache.http.client.HttpResponseException;

import java.io.IOException;

/**
 * Tells the user about errors and messages, as toasts.
 */
public class ErrorHelper {

  private final Context context;

  public ErrorHelper(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * @return what the user is told about the error: server refusals by status, network failures,
   *     anything else as a generic error
   */
  public String getMessage(Exception exception) {
    int messageId = R.string.error_generic;
    // HttpResponseException is tested before IOException because it extends it; in the other order
    // every HTTP refusal would read as a network error.
    if (exception instanceof HttpResponseException) {
      int status = ((HttpResponseException) exception).getStatusCode();
      // 401 and 403 share one message, and every status from 500 up gives the server message.
      // Other codes, such as 400 or 409, keep the generic message.
      if (status == 401 || status == 403) {
        messageId = R.string.error_not_allowed;
      } else if (status == 404) {
        messageId = R.string.error_not_found;
      } else if (status >= 500) {
        messageId = R.string.error_server;
      }
    } else if (exception instanceof IOException) {
      messageId = R.string.error_network;
    }
    return context.getString(messageId);
  }

  public void showError(Exception exception) {
    L.warn(String.valueOf(exception));
    Toast.makeText(context, getMessage(exception), Toast.LENGTH_LONG).show();
  }

  public void showError(int messageId) {
    // Shows a fixed message resource, with nothing logged.
    Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
  }
}
