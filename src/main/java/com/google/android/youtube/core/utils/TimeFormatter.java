/*
 * Picks the largest unit that the elapsed time reaches and formats the whole count of it through a
 * plural resource, counting a month as 30 days and a year as 365.
 */
package com.google.android.youtube.core.utils;

import android.content.res.Resources;

import com.google.androud.youtube.R;

import java.util.Date;

/**
 * Formats how long ago something happened, e.g. "3 days ago".
 */
public final class TimeFormatter {

  private static final long MINUTE = 60 * 1000L;
  private static final long HOUR = 60 * MINUTE;
  private static final long DAY = 24 * HOUR;
  private static final long MONTH = 30 * DAY;
  private static final long YEAR = 365 * DAY;

  /**
   * @return the age of date in its largest whole unit, or null when date is null
   */
  public static String formatAge(Date date, Resources resources) {
    if (date == null) {
      return null;
    }
    // A date in the future clamps to an age of zero, which reads as zero minutes.
    long age = Math.max(0, System.currentTimeMillis() - date.getTime());
    int pluralsId;
    long count;
    // Example: 45 days is at least MONTH but less than YEAR, so this gives 45 / 30 = 1 month.
    if (age >= YEAR) {
      pluralsId = R.plurals.age_years;
      count = age / YEAR;
    } else if (age >= MONTH) {
      pluralsId = R.plurals.age_months;
      count = age / MONTH;
    } else if (age >= DAY) {
      pluralsId = R.plurals.age_days;
      count = age / DAY;
    } else if (age >= HOUR) {
      pluralsId = R.plurals.age_hours;
      count = age / HOUR;
    } else {
      pluralsId = R.plurals.age_minutes;
      count = age / MINUTE;
    }
    // The count is passed twice: once to choose the plural form and once as the format argument.
    return resources.getQuantityString(pluralsId, (int) count, (int) count);
  }
}
