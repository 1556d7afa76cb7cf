/*
 * Moves between screens by building an intent from the target activity's factory method and
 * starting it from the activity passed in. Watch requests go through BaseWatchActivity's intent
 * factories. Settings requests pick one of two settings activities by SDK level. Nothing here
 * finishes the current activity, so each new screen goes on top of the back stack.
 */
package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.honeycomb.phone.ChannelActivity;
import com.google.android.youtube.app.honeycomb.phone.ChannelStoreCategoryActivity;
import com.google.android.youtube.app.honeycomb.phone.EditVideoActivity;
import com.google.android.youtube.app.honeycomb.phone.HomeActivity;
import com.google.android.youtube.app.honeycomb.phone.MyFavoritesActivity;
import com.google.android.youtube.app.honeycomb.phone.MyPlaylistsActivity;
import com.google.android.youtube.app.honeycomb.phone.MyUploadsActivity;
import com.google.android.youtube.app.honeycomb.phone.PlaylistActivity;
import com.google.android.youtube.app.honeycomb.phone.ScreenPairingActivity;
import com.google.android.youtube.app.honeycomb.phone.WatchHistoryActivity;
import com.google.android.youtube.app.honeycomb.phone.WatchLaterActivity;
import com.google.android.youtube.app.ui.ChannelStoreOutline;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Util;

public final class HoneycombNavigator implements Navigator {
    /**
     * Used both as the Context for every intent and as the activity that starts it.
     */
    private final Activity activity;

    public HoneycombNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    @Deprecated
    public final void startChannelByName(String channelName) {
        // Builds the intent from the plain channel name rather than from a channel URI.
        this.activity.startActivity(ChannelActivity.createIntentByName(this.activity, channelName));
    }

    @Override
    public final void startChannel(Uri channelUri) {
        this.activity.startActivity(ChannelActivity.createIntent(this.activity, channelUri));
    }

    @Override
    public final void startPlaylist(Uri playlistUri, boolean shouldShuffle) {
        // The shuffle flag goes into the intent unchanged; PlaylistActivity decides how to use it.
        this.activity.startActivity(PlaylistActivity.createIntent(this.activity, playlistUri, shouldShuffle));
    }

    @Override
    public final void startHome() {
        // When the current screen is already HomeActivity, nothing starts, so repeated home
        // requests do not stack copies of it.
        if (!(this.activity instanceof HomeActivity)) {
            this.activity.startActivity(HomeActivity.createIntent(this.activity));
        }
    }

    @Override
    public final void startMyUploads() {
        this.activity.startActivity(MyUploadsActivity.createIntent(this.activity));
    }

    @Override
    public final void startMyFavorites() {
        this.activity.startActivity(MyFavoritesActivity.createIntent(this.activity));
    }

    @Override
    public final void startMyPlaylists() {
        this.activity.startActivity(MyPlaylistsActivity.createIntent(this.activity));
    }

    @Override
    public final void startChannelStore(Uri channelUri, ChannelStoreOutline.Category category) {
        // Both the channel URI and the store category go to the category screen's intent factory.
        this.activity.startActivity(ChannelStoreCategoryActivity.createIntent(this.activity, channelUri, category));
    }

    @Override
    public final void startWatchWithFeature(String videoId, boolean autoPlay, VideoStats2Client.Feature feature) {
        // Passes the auto-play flag and feature into the authenticated video intent.
        this.activity.startActivity(BaseWatchActivity.createAuthenticatedVideoIntent(this.activity, videoId, autoPlay, feature));
    }

    @Override
    public final void startWatch(String videoId, VideoStats2Client.Feature feature) {
        // Delegates to createArtistIntent with only the video ID and feature.
        this.activity.startActivity(BaseWatchActivity.createArtistIntent(this.activity, videoId, feature));
    }

    @Override
    public final void startWatchWithUri(String videoId, Uri feedUri, VideoStats2Client.Feature feature) {
        // The feed URI goes to createUnfavoriteIntent together with the video ID.
        this.activity.startActivity(BaseWatchActivity.createUnfavoriteIntent(this.activity, videoId, feedUri, feature));
    }

    @Override
    public final void startWatchAtIndex(Uri feedUri, int index, boolean shuffle, VideoStats2Client.Feature feature) {
        // Starts watching the feed at the given position; for example, index 2 asks for the third
        // entry, with shuffle passed along.
        this.activity.startActivity(BaseWatchActivity.createPlaylistIntent(this.activity, feedUri, index, shuffle, feature));
    }

    @Override
    public final void startVideoEdit(Video video) {
        this.activity.startActivity(EditVideoActivity.createIntent(this.activity, video));
    }

    @Override
    public final void openSettings() {
        // SDK 11 and above get the fragment-based SettingsActivity; older devices get
        // SettingsActivityV8.
        if (Util.SDK_INT >= 11) {
            this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, SettingsActivityV8.class));
        }
    }

    @Override
    public final void startWatchLater() {
        this.activity.startActivity(WatchLaterActivity.createIntent(this.activity));
    }

    @Override
    public final void startWatchHistory() {
        this.activity.startActivity(WatchHistoryActivity.createIntent(this.activity));
    }

    @Override
    public final void startScreenPairing(String screenId, int seekTime) {
        // The screen ID and seek time are forwarded unchanged to the pairing screen.
        this.activity.startActivity(ScreenPairingActivity.createIntent(this.activity, screenId, seekTime));
    }
}
