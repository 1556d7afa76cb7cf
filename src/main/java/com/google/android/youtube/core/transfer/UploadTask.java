/*
 * Runs on the service's worker thread. It gets an auth token for the account, streams the file as
 * the body of one HTTP request with title and privacy in the query, then reads the video id from
 * the JSON answer. Every state goes back through service.report as a new Transfer with the same
 * path and destination: RUNNING after each chunk, then COMPLETED or FAILED. A cancelled upload
 * reports nothing further.
 */
package com.google.android.youtube.core.transfer;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.core.L;
import com.google.androud.youtube.R;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Sends one file to its transfer's destination as the transfer's account, with the title and
 * privacy of its properties, and reports the progress; the new video's id goes in the output
 * extras as "video_id".
 */
final class UploadTask implements Runnable {

  private final UploadService service;
  private final Transfer transfer;
  /**
   * cancel writes this on another thread and the upload loop reads it, hence volatile.
   */
  private volatile boolean cancelled;

  UploadTask(UploadService service, Transfer transfer) {
    this.service = service;
    this.transfer = transfer;
  }

  /**
   * Stops sending the file.
   */
  void cancel() {
    cancelled = true;
  }

  @Override
  public void run() {
    if (cancelled) {
      return;
    }
    Bundle properties = transfer.properties;
    // Declared outside the try so that a failure reports the bytes sent before it.
    long sent = 0;
    HttpURLConnection connection = null;
    try {
      Account account = new Account(properties.getString("authAccount"),
          service.getString(R.string.account_type));
      // This call blocks, which is why the task runs off the main thread.
      String token = AccountManager.get(service).blockingGetAuthToken(account,
          service.getString(R.string.auth_token_type), true);
      Uri uri = Uri.parse(transfer.destination).buildUpon()
          .appendQueryParameter("title", properties.getString("upload_title"))
          .appendQueryParameter("privacy", properties.getString("upload_privacy")).build();
      connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
      connection.setDoOutput(true);
      // The body streams without being buffered whole and must be exactly totalBytes long.
      connection.setFixedLengthStreamingMode(transfer.totalBytes);
      connection.setRequestProperty("Authorization", "Bearer " + token);
      connection.setRequestProperty("Content-Type", "application/octet-stream");
      InputStream in = new FileInputStream(transfer.filePath);
      try {
        OutputStream out = connection.getOutputStream();
        byte[] buffer = new byte[65536];
        for (int n; !cancelled && (n = in.read(buffer)) != -1;) {
          out.write(buffer, 0, n);
          sent += n;
          // One report per chunk read, e.g. a 200 000-byte file typically gives 65 536, 131 072,
          // 196 608 and 200 000.
          report(Transfer.Status.RUNNING, sent, transfer.outputExtras);
        }
        if (cancelled) {
          return;
        }
        out.close();
      } finally {
        in.close();
      }
      // the server answers the new video's entry once it has taken the whole file
      Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
      Bundle outputExtras = new Bundle();
      outputExtras.putString("video_id", new JSONObject(body.next()).getString("id"));
      report(Transfer.Status.COMPLETED, sent, outputExtras);
    } catch (Exception e) {
      L.warn("upload of " + transfer.filePath + " failed: " + e);
      report(Transfer.Status.FAILED, sent, transfer.outputExtras);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private void report(Transfer.Status status, long bytesTransferred, Bundle outputExtras) {
    service.report(this, new Transfer(transfer.filePath, transfer.destination, status,
        bytesTransferred, transfer.totalBytes, transfer.properties, outputExtras));
  }
}
