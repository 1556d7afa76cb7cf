/*
 * Handles the OK button of the upload policy dialog: it saves Wi-Fi-only or any-network from the
 * radio button's state, then forwards the click to the dialog's optional listener.
 */
package com.google.android.youtube.app.ui;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.google.androud.youtube.R;

final class PolicyClickListener
  implements DialogInterface.OnClickListener
{
  final UploadPolicyDialog policy;
  final RadioButton wifiButton;

  PolicyClickListener(UploadPolicyDialog policy, RadioButton wifiButton)
  {
    this.policy = policy;
    this.wifiButton = wifiButton;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.policy.savePolicy(this.wifiButton.isChecked() ? R.string.wifi : R.string.any);
    // Saving comes first, so the forwarded listener already sees the policy as set.
    if (this.policy.listener != null)
      this.policy.listener.onClick(dialog, which);
  }
}
