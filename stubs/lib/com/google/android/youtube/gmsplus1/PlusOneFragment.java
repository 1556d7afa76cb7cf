package com.google.android.youtube.gmsplus1;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the outside +1 service's headless fragment, which keeps a screen's connection to
 * the service. It only remembers the client and account it was connected with.
 */
public class PlusOneFragment extends Fragment {

  private PlusOneClient plusClient;
  private String accountName;

  public void connect(PlusOneClient client, String accountName) {
    this.plusClient = client;
    this.accountName = accountName;
  }

  /**
   * @return the client connected for the account, or null before connect
   */
  public PlusOneClient getPlusClient() {
    return plusClient != null && plusClient.isAvailableFor(accountName) ? plusClient : null;
  }
}
