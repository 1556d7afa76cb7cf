/*
 * Sends every click, whatever the view, to EditVideoActivity.handleEditClick with the activity
 * given at construction.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;

final class EditVideoClickListener
  implements View.OnClickListener
{
  final EditVideoActivity activity;

  EditVideoClickListener(EditVideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    EditVideoActivity.handleEditClick(this.activity);
  }
}
