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

/**
 * Dialog for choosing the upload network policy, stored under "upload_policy" in the "youtube"
 * preferences.
 */
public final class UploadPolicyDialog
{
  private final Context context;
  private final AlertDialog dialog;
  private final View dialogView;
  private final LayoutInflater inflater;
  final DialogInterface.OnClickListener listener;
  private boolean policySet;
  private final SharedPreferences preferences;

  public UploadPolicyDialog(Context paramContext)
  {
    this(paramContext, null);
  }

  /**
   * The listener may be null; when set, it runs after the policy has been saved.
   */
  public UploadPolicyDialog(Context paramContext, DialogInterface.OnClickListener paramOnClickListener)
  {
    this.context = ((Context)Preconditions.checkNotNull(paramContext, "context may not be null"));
    this.listener = paramOnClickListener;
    // Mode 0 keeps the preferences private to the app.
    this.preferences = paramContext.getSharedPreferences("youtube", 0);
    // Read before the network check below, so a stored choice is never replaced by the Wi-Fi
    // default.
    this.policySet = this.preferences.contains("upload_policy");
    this.inflater = LayoutInflater.from(paramContext);
    this.dialogView = this.inflater.inflate(R.layout.upload_policy_dialog, null);
    // Without a mobile network interface only Wi-Fi uploads are possible.
    if ((!this.policySet) && (((ConnectivityManager)paramContext.getSystemService("connectivity")).getNetworkInfo(0) == null))
      savePolicy(R.string.wifi);
    RadioButton localRadioButton = (RadioButton)this.dialogView.findViewById(R.id.on_wifi_only);
    DialogInterface.OnClickListener localOnClickListener = new PolicyClickListener(this, localRadioButton);
    // Not cancelable, so the dialog closes only through OK, which always saves a policy.
    this.dialog = new DialogBuilder(paramContext).setTitle(R.string.upload).setView(this.dialogView).setPositiveButton(android.R.string.ok, localOnClickListener).setCancelable(false).create();
  }

  public final Dialog getDialog()
  {
    return this.dialog;
  }

  public final boolean isPolicySet()
  {
    return this.policySet;
  }

  final void savePolicy(int paramInt)
  {
    // The resource text rather than its id is stored, so the saved value is in the language active
    // at save time.
    SharedPreferencesCompat.edit(this.preferences).putString("upload_policy", this.context.getString(paramInt)).apply();
    this.policySet = true;
  }
}
