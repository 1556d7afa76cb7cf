/*
 * Runs on the service's download thread: it marks the video RUNNING and copies the stream into a
 * ".part" file next to the target. On success it renames that file to the target and marks the
 * video COMPLETED; on any IOException it deletes the partial file and marks the video FAILED.
 */
package com.google.android.youtube.app.prefetch;

import android.net.Uri;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.transfer.Transfer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one video's stream to its preload file.
 */
final class PrefetchTask implements Runnable {

  private final PrefetchManager manager;
  private final String videoId;
  private final Uri stream;
  private final File file;

  PrefetchTask(PrefetchManager manager, String videoId, Uri stream, File file) {
    this.manager = manager;
    this.videoId = videoId;
    this.stream = stream;
    this.file = file;
  }

  @Override
  public void run() {
    manager.setStatus(videoId, Transfer.Status.RUNNING);
    // Writing to a separate file means the target path only ever holds a whole download.
    File partial = new File(file.getPath() + ".part");
    try {
      // Creates the prefetch directory on first use; if it still cannot be created, opening the
      // output fails and takes the IOException path.
      file.getParentFile().mkdirs();
      InputStream in = new URL(stream.toString()).openStream();
      OutputStream out = new FileOutputStream(partial);
      try {
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
          out.write(buffer, 0, n);
        }
      } finally {
        out.close();
        in.close();
      }
      // renameTo reports failure by returning false, so it is turned into an IOException to reach
      // the cleanup below.
      if (!partial.renameTo(file)) {
        throw new IOException("can't keep " + file);
      }
      manager.setStatus(videoId, Transfer.Status.COMPLETED);
    } catch (IOException e) {
      L.warn("preloading " + videoId + " failed: " + e);
      partial.delete();
      manager.setStatus(videoId, Transfer.Status.FAILED);
    }
  }
}
