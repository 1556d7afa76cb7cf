/*
 * Orders Locale objects by display country name through a Collator, giving the settings activity a
 * locale-aware country sort order.
 */
package com.google.android.youtube.app.honeycomb;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class CountryComparatorV8 implements Comparator<Locale> {
    final SettingsActivityV8 activity;
    final Collator collator;

    CountryComparatorV8(SettingsActivityV8 settingsActivityV8, Collator collator) {
        this.activity = settingsActivityV8;
        this.collator = collator;
    }

    @Override
    public final int compare(Locale first, Locale second) {
        // Only the country part is compared, so locales that differ only in language compare as
        // equal.
        return this.collator.compare(first.getDisplayCountry(), second.getDisplayCountry());
    }
}
