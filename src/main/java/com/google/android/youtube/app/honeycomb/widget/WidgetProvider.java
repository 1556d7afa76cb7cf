/*
 * Keeps every placed home screen widget showing the same view: one button whose tap starts the
 * app's launch activity. Both the platform's onUpdate and the static updateWidgets build the views
 * with createViews and push them to a set of widget ids.
 */
package com.google.android.youtube.app.honeycomb.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.androud.youtube.R;

/**
 * The home screen widget: a button that opens the app.
 */
public final class WidgetProvider extends AppWidgetProvider {

  @Override
  public void onUpdate(Context context, AppWidgetManager manager, int[] widgetIds) {
    manager.updateAppWidget(widgetIds, createViews(context));
  }

  /**
   * Redraws every widget of the app.
   */
  public static void updateWidgets(Context context) {
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    // Asks for the ids of all widgets of this provider, so with none placed the array is empty.
    int[] widgetIds = manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
    manager.updateAppWidget(widgetIds, createViews(context));
  }

  private static RemoteViews createViews(Context context) {
    // The package's own launch intent, the one the launcher uses.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(
        context.getPackageName());
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
    views.setOnClickPendingIntent(R.id.widget_button,
        PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
    return views;
  }
}
