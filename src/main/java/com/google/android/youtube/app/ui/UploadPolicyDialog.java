/*
 * Builds a non-cancelable upload dialog from the upload_policy_dialog layout and stores the chosen
 * upload network policy as upload_policy in the private youtube preferences. The constructor
 * checks whether a policy is already stored. When none is stored and the device has no mobile
 * network, it stores Wi-Fi-only at once. The OK button's PolicyClickListener saves the radio
 * choice and passes the click on to the listener given here.
 */
package com.google.android.youtube.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.youtube.app.compat.SharedPreferencesCompat;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

public final class UploadPolicyDialog
{
  private final Context context;
  private final AlertDialog dialog;
  private final View dialogView;
  private final LayoutInflater inflater;
  /**
   * May be null; PolicyClickListener forwards the OK click to it after saving.
   */
  final DialogInterface.OnClickListener listener;
  /**
   * True once a policy is stored, whether it was found at construction or written by savePolicy.
   */
  private boolean policySet;
  private final SharedPreferences preferences;

  public UploadPolicyDialog(Context context)
  {
    this(context, null);
  }

  public UploadPolicyDialog(Context context, DialogInterface.OnClickListener listener)
  {
    this.context = Preconditions.checkNotNull(context, "context may not be null");
    this.listener = listener;
    this.preferences = context.getSharedPreferences("youtube", Context.MODE_PRIVATE);
    this.policySet = this.preferences.contains("upload_policy");
    this.inflater = LayoutInflater.from(context);
    this.dialogView = this.inflater.inflate(R.layout.upload_policy_dialog, null);
    // Without a mobile network interface only Wi-Fi uploads are possible.
    if ((!this.policySet) && (((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null))
      savePolicy(R.string.wifi);
    RadioButton wifiButton = (RadioButton)this.dialogView.findViewById(R.id.on_wifi_only);
    DialogInterface.OnClickListener okListener = new PolicyClickListener(this, wifiButton);
    this.dialog = new DialogBuilder(context).setTitle(R.string.upload).setView(this.dialogView).setPositiveButton(android.R.string.ok, okListener).setCancelable(false).create();
  }

  public final Dialog getDialog()
  {
    return this.dialog;
  }

  public final boolean isPolicySet()
  {
    return this.policySet;
  }

  final void savePolicy(int policyId)
  {
    // Stores the resource's text as resolved by the context, not the resource id.
    SharedPreferencesCompat.edit(this.preferences).putString("upload_policy", this.context.getString(policyId)).apply();
    this.policySet = true;
  }
}
