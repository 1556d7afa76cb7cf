/*
 * UploadService.report posts this to the main-looper handler. It carries the task so that
 * setTransfer can drop reports from a task that is no longer current.
 */
package com.google.android.youtube.core.transfer;

/**
 * Brings the new state of a transfer from its upload's thread to the service's main thread.
 */
final class TransferReport implements Runnable {

  final UploadService service;
  private final UploadTask task;
  private final Transfer transfer;

  TransferReport(UploadService service, UploadTask task, Transfer transfer) {
    this.service = service;
    this.task = task;
    this.transfer = transfer;
  }

  @Override
  public void run() {
    service.setTransfer(task, transfer);
  }
}
