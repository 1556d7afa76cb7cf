/*
 * Builds an AdStatsClient for a VastAd, either from scratch or seeded with a given
 * AdStatsClientState.
 */
package com.google.android.youtube.core.client;

import com.google.android.youtube.core.model.VastAd;

public interface AdStatsClientFactory {
    AdStatsClient createAdStatsClient(VastAd vastAd);

    AdStatsClient createAdStatsClientWithState(VastAd vastAd, AdStatsClient.AdStatsClientState adStatsClientState);
}
