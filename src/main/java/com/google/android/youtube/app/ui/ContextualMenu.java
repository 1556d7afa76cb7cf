/*
 * Shows a small popup list as a dialog placed next to whichever attached view was clicked. The
 * constructor inflates the menu layout and binds its list to a ContextualMenuAdapter and a
 * ContextualMenuItemClickListener. It also sets up the dialog window for absolute top-left
 * positioning. attachToView gives a view the shared ContextualMenuClickListener plus a tag. A
 * click on that view positions and shows the dialog through Activity.showDialog with dialogId, so
 * the hosting activity must handle that id. A later row selection hands the row position and the
 * anchor's tag to the ContextualMenuCallback. The package-private fields are the state shared with
 * these helper classes.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

public final class ContextualMenu {

  final Activity activity;
  final LayoutInflater inflater;
  /**
   * While null, row selections are ignored.
   */
  ContextualMenuCallback listener;
  /**
   * The view whose click opened the menu; its tag goes to the callback. It is cleared on dismiss,
   * and row clicks do nothing while it is null.
   */
  View anchorView;
  /**
   * Measured height of the whole menu, refreshed by each addItem; the click listener uses it to
   * choose placement above or below the anchor.
   */
  int menuHeight;

  /**
   * When false, clicks on attached views do not open the menu.
   */
  boolean enabled = true;

  final Dialog dialog;
  final View menuView;
  final int dialogId;

  private final AdapterView.OnItemClickListener itemClickListener;
  private final ContextualMenuAdapter adapter;
  private View.OnClickListener onClickListener;
  private final int unspecifiedWidthSpec;
  private final int maxHeightSpec;
  private final Resources resources;

  public ContextualMenu(Activity activity, int dialogId) {
    this.activity = Preconditions.checkNotNull(activity, "activity can't be null");
    this.dialogId = dialogId;
    final Display display = activity.getWindowManager().getDefaultDisplay();

    // Width is measured without limit and height is capped at the display height, so menuHeight
    // never exceeds the screen height.
    unspecifiedWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    maxHeightSpec = View.MeasureSpec.makeMeasureSpec(display.getHeight(),
        View.MeasureSpec.AT_MOST);

    this.inflater = activity.getLayoutInflater();
    this.resources = activity.getResources();
    this.onClickListener = new ContextualMenuClickListener(this);
    this.itemClickListener = new ContextualMenuItemClickListener(this);
    this.adapter = new ContextualMenuAdapter(this);

    menuView = inflater.inflate(R.layout.contextual_menu_layout, null);
    ListView listView = (ListView) menuView.findViewById(R.id.items);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(itemClickListener);

    dialog = new Dialog(activity, R.style.ContextualMenu);
    dialog.setContentView(menuView);
    dialog.setCanceledOnTouchOutside(true);

    // Top-left gravity makes the x and y attributes absolute offsets that the click listener
    // computes. The fixed width from the dimension resource is the attributes.width that the click
    // listener uses for right alignment.
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    attributes.gravity = Gravity.TOP | Gravity.LEFT;
    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    attributes.width = (int) activity.getResources().getDimension(R.dimen.contextual_menu_width);
    attributes.windowAnimations = android.R.style.Animation_Dialog;
    attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    dialog.getWindow().setAttributes(attributes);
  }

  /**
   * Replaces the view's click listener and overwrites its tag; that tag is what the callback later
   * receives.
   */
  public void attachToView(View view, Object tag) {
    view.setOnClickListener(onClickListener);
    view.setTag(tag);
  }

  /**
   * An id of 0 or less gives null text, so the row hides its primary text. The returned index is
   * the item count before adding, e.g. 0 for the first item. Each add re-measures the menu so
   * menuHeight matches the new row count.
   */
  public int addItem(int primaryTextId, int iconResId) {
    String primaryText = primaryTextId > 0 ? resources.getString(primaryTextId) : null;
    int index = adapter.addItem(primaryText, null, iconResId);
    menuView.measure(unspecifiedWidthSpec, maxHeightSpec);
    menuHeight = menuView.getMeasuredHeight();
    return index;
  }

  public void setListener(ContextualMenuCallback listener) {
    this.listener = listener;
  }

  /**
   * The anchor is cleared first, so row clicks are ignored until an attached view opens the menu
   * again.
   */
  public void dismiss() {
    anchorView = null;
    dialog.dismiss();
  }

  public Dialog getDialog() {
    return dialog;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

}
