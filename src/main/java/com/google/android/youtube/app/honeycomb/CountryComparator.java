/*
 * Orders Locale objects by their country names as shown in the default locale, using the supplied
 * Collator for language-aware string comparison.
 */
package com.google.android.youtube.app.honeycomb;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class CountryComparator implements Comparator<Locale> {
    final SettingsActivity.GeneralPrefsFragment fragment;
    final Collator collator;

    CountryComparator(SettingsActivity.GeneralPrefsFragment generalPrefsFragment, Collator collator) {
        this.fragment = generalPrefsFragment;
        this.collator = collator;
    }

    @Override
    public final int compare(Locale first, Locale second) {
        // Two locales that share a country, for example two languages of one country, compare as 0
        // and count as equal.
        return this.collator.compare(first.getDisplayCountry(), second.getDisplayCountry());
    }
}
