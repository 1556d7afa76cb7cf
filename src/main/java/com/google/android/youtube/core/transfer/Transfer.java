/*
 * A snapshot with final fields whose identity is only its file path and destination. equals and
 * hashCode ignore status, byte counts and bundles, so successive states of one upload compare
 * equal. The two Bundles are stored as given, not copied.
 */
package com.google.android.youtube.core.transfer;

import android.os.Bundle;

import com.google.android.youtube.core.utils.Util;

/**
 * The state of one file transfer at one moment. A transfer is identified by its file and
 * destination; a later state of it is a new, equal Transfer.
 */
public final class Transfer {

  public enum Status {
    PENDING,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED
  }

  public final String filePath;
  public final String destination;
  public final Status status;
  /**
   * Bytes sent so far out of totalBytes, which UploadService takes from the file's length when the
   * transfer is added.
   */
  public final long bytesTransferred;
  public final long totalBytes;
  /**
   * What the transfer was started with, e.g. "authAccount", "username", "upload_title",
   * "upload_privacy", "upload_file_duration", "upload_file_thumbnail".
   */
  public final Bundle properties;
  /**
   * What the finished transfer gave back, e.g. "video_id".
   */
  public final Bundle outputExtras;

  public Transfer(String filePath, String destination, Status status, long bytesTransferred,
      long totalBytes, Bundle properties, Bundle outputExtras) {
    this.filePath = filePath;
    this.destination = destination;
    this.status = status;
    this.bytesTransferred = bytesTransferred;
    this.totalBytes = totalBytes;
    this.properties = properties;
    this.outputExtras = outputExtras;
  }

  /**
   * @return whether the transfer is still to finish: waiting, running or paused
   */
  public boolean isActive() {
    // COMPLETED and FAILED are the finished states.
    return status == Status.PENDING || status == Status.RUNNING || status == Status.PAUSED;
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof Transfer)) {
      return false;
    }
    Transfer other = (Transfer) object;
    return Util.equal(filePath, other.filePath) && Util.equal(destination, other.destination);
  }

  @Override
  public int hashCode() {
    // Combines the same two fields that equals compares, with null counting as 0, so equal
    // transfers hash alike.
    return 31 * (filePath == null ? 0 : filePath.hashCode())
        + (destination == null ? 0 : destination.hashCode());
  }
}
