/*
 * Tablet watch screen with two watch lists, a portrait one fed by a WatchPageOutline and a
 * landscape one fed by a WatchSectionsOutline, and it swaps between them as setFullscreenLayout
 * resizes the player. initViews must run first: it builds both controllers, wraps each in a
 * SectionAdapter, creates the VideoInfoPresenter over the info panel and finds the plus-one button
 * inside the portrait info view. Video, branding and like updates are passed on to the
 * controllers. The sideBySide and watchListVisible flags, set by setFullscreenLayout and
 * setActionBarVisible, together decide which list shows and whether the info panel shows.
 */
package com.google.android.youtube.app.honeycomb.tablet;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.Navigator;
import com.google.android.youtube.app.honeycomb.BaseWatchActivity;
import com.google.android.youtube.app.ui.WatchSectionsOutline;
import com.google.android.youtube.app.ui.WatchPageOutline;
import com.google.android.youtube.app.ui.PlayerDelegate;
import com.google.android.youtube.app.ui.VideoInfoPresenter;
import com.google.android.youtube.core.Analytics;
import com.google.android.youtube.core.adapter.SectionAdapter;
import com.google.android.youtube.core.async.UserAuthorizer;
import com.google.android.youtube.core.client.YouTubeApi;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.client.UriRequester;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.gmsplus1.StyleablePlusOneButtonWithPopup;
import com.google.androud.youtube.R;

public class WatchActivity extends BaseWatchActivity
{
    private View watchInfoPanel;
    private View watchStatusContainer;
    private ListView portraitWatchList;
    private ListView landscapeWatchList;
    private VideoInfoPresenter socialController;
    /**
     * Last value passed to setActionBarVisible; it is reapplied to the matching list whenever the
     * layout flips.
     */
    private boolean watchListVisible;
    /**
     * True while the layout from setFullscreenLayout(true) is active, with the player on the left
     * and the status container to its right.
     */
    private boolean sideBySide;
    private WatchPageOutline portraitController;
    private WatchSectionsOutline landscapeController;
    private StyleablePlusOneButtonWithPopup plusOneButton;
    private FrameLayout portraitPlusOneHolder;
    private FrameLayout landscapePlusOneHolder;

    @Override
    protected final void initViews()
    {
        watchInfoPanel = findViewById(R.id.watch_info_panel);
        watchStatusContainer = findViewById(R.id.watch_status_container);
        portraitWatchList = (ListView)findViewById(R.id.portrait_watch_list);
        landscapeWatchList = (ListView)findViewById(R.id.landscape_watch_list);
        YouTubeApplication applicationRef = (YouTubeApplication)getApplication();
        UriRequester uriRequester = applicationRef.getUriRequester();
        StringRequester stringRequester = applicationRef.getStringRequester();
        YouTubeApi youTubeApi = applicationRef.getYouTubeApi();
        Analytics analytics = applicationRef.getAnalytics();
        Navigator navigator = getNavigator();
        PlayerDelegate playerDelegate = getWatchMenuHelper();
        UserAuthorizer userAuthorizer = applicationRef.getUserAuthorizer();
        // Built from the shared application services; its info view later supplies the plus-one
        // button and the portrait holder for it.
        portraitController = WatchPageOutline.create(this, uriRequester, stringRequester, youTubeApi, 
            analytics, navigator, playerDelegate, userAuthorizer, applicationRef.getPrefetchManager(), 
            applicationRef.getErrorHelper(), this);
        landscapeController = WatchSectionsOutline.create(this, applicationRef.getUriRequester(), 
            applicationRef.getStringRequester(), applicationRef.getYouTubeApi(), applicationRef.getAnalytics(), 
            getNavigator(), getWatchMenuHelper(), applicationRef.getUserAuthorizer(), 
            applicationRef.getYouTubeApi().getRequestFactory(), applicationRef, 
            applicationRef.getPrefetchManager(), applicationRef.getErrorHelper(), this);
        SectionAdapter portraitAdapter = new SectionAdapter();
        portraitAdapter.setSection(portraitController);
        portraitWatchList.setAdapter(portraitAdapter);
        SectionAdapter landscapeAdapter = new SectionAdapter();
        landscapeAdapter.setSection(landscapeController);
        landscapeWatchList.setAdapter(landscapeAdapter);
        socialController = new VideoInfoPresenter(this, applicationRef.getAnalytics(), getNavigator(), 
            applicationRef.getUserAuthorizer(), applicationRef.getYouTubeApi(), applicationRef.getUriRequester(), 
            watchInfoPanel, watchInfoPanel);
        socialController.setActionsListener(getWatchMenuHelper());
        View infoView = portraitController.getInfoAdapter().getView();
        // There is one plus-one button, and setFullscreenLayout moves it between
        // portraitPlusOneHolder and landscapePlusOneHolder; getPlusOneButton returns it wherever
        // it currently sits.
        plusOneButton = (StyleablePlusOneButtonWithPopup)infoView.findViewById(R.id.plus_one_button);
        portraitPlusOneHolder = (FrameLayout)infoView.findViewById(
            R.id.portrait_plus_one_button_holder);
        landscapePlusOneHolder = (FrameLayout)findViewById(R.id.landscape_plus_one_button_holder);
    }

    @Override
    protected final void setFullscreenLayout(boolean fullscreen)
    {
        sideBySide = fullscreen;
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        getPlayerView();
        RelativeLayout.LayoutParams playerLayout = (RelativeLayout.LayoutParams)
            getPlayerView().getLayoutParams();
        // A fresh params object on each call, so rules from the previous layout (RIGHT_OF,
        // ALIGN_TOP or BELOW) don't carry over.
        RelativeLayout.LayoutParams statusLayout = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout)plusOneButton.getParent()).removeView(plusOneButton);
        Resources resources = getResources();
        // The same padding is applied on every call, before the button is added to its new holder.
        plusOneButton.setPadding(
            resources.getDimensionPixelOffset(R.dimen.plus_one_button_padding_left),
            resources.getDimensionPixelOffset(R.dimen.plus_one_button_padding_top),
            resources.getDimensionPixelOffset(R.dimen.plus_one_button_padding_right),
            resources.getDimensionPixelOffset(R.dimen.plus_one_button_padding_bottom));
        // The button was just detached because a View can have only one parent; each branch then
        // adds it to its own holder.
        if (fullscreen)
        {
            int padding = resources.getDimensionPixelSize(R.dimen.watch_normal_padding);
            int smallPadding = resources.getDimensionPixelSize(R.dimen.watch_small_padding);
            setContentPadding(smallPadding, padding, smallPadding, 0);
            // The player takes two thirds of the width less both small paddings, and its height is
            // width / 1.777. For example, a screen 1280 wide with smallPadding 8 gives a width of
            // 853 - 16 = 837 and a height of 471.
            playerLayout.width = screenWidth * 2 / 3 - smallPadding * 2;
            playerLayout.height = (int)(playerLayout.width / 1.777F);
            playerLayout.leftMargin = smallPadding;
            statusLayout.addRule(RelativeLayout.RIGHT_OF, R.id.watch_player);
            statusLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.watch_player);
            statusLayout.leftMargin = smallPadding;
            portraitWatchList.setVisibility(View.GONE);
            // The landscape list follows the last action-bar visibility; the portrait list is
            // hidden in this layout.
            landscapeWatchList.setVisibility(watchListVisible ? View.VISIBLE : View.GONE);
            landscapePlusOneHolder.addView(plusOneButton);
            landscapeController.release();
        }
        else
        {
            playerLayout.width = screenWidth;
            // A full-width player; for example, 1280 wide gives a height of 720 (1280 / 1.777 =
            // 720.3, truncated).
            playerLayout.height = (int)(screenWidth / 1.777F);
            playerLayout.leftMargin = 0;
            statusLayout.addRule(RelativeLayout.BELOW, R.id.watch_player);
            setContentPadding(0, 0, 0, 0);
            portraitWatchList.setVisibility(watchListVisible ? View.VISIBLE : View.GONE);
            landscapeWatchList.setVisibility(View.GONE);
            portraitPlusOneHolder.addView(plusOneButton);
            portraitController.pause();
        }
        watchStatusContainer.setLayoutParams(statusLayout);
        // Runs after sideBySide has changed, since the panel's visibility depends on it.
        updateInfoPanelVisibility();
    }

    @Override
    protected final int getLayoutResource()
    {
        return R.layout.tablet_watch_activity;
    }

    @Override
    protected final boolean isPhoneLayout()
    {
        return true;
    }

    @Override
    public final void onVideoLoaded(Video video)
    {
        // The superclass runs first, then each of the three controllers is bound to the same
        // video.
        super.onVideoLoaded(video);
        portraitController.bindVideo(video);
        landscapeController.bind(video);
        socialController.bindVideo(video);
    }

    @Override
    protected final StyleablePlusOneButtonWithPopup getPlusOneButton()
    {
        return plusOneButton;
    }

    @Override
    public final void onVideoCleared()
    {
        super.onVideoCleared();
        portraitController.clearContent();
        landscapeController.refresh();
    }

    @Override
    public final void onBrandingLoaded(Branding branding)
    {
        super.onBrandingLoaded(branding);
        portraitController.bindBranding(branding);
        landscapeController.bindBranding(branding);
    }

    @Override
    protected final void setActionBarVisible(boolean visible)
    {
        watchListVisible = visible;
        // Only the list for the current layout can show. For example, sideBySide true with visible
        // true shows the landscape list and hides the portrait one.
        portraitWatchList.setVisibility(!sideBySide && visible ? View.VISIBLE : View.GONE);
        landscapeWatchList.setVisibility(sideBySide && visible ? View.VISIBLE : View.GONE);
        updateInfoPanelVisibility();
    }

    /**
     * The info panel needs both the side-by-side layout and a visible watch list; any other
     * combination hides it.
     */
    private void updateInfoPanelVisibility()
    {
        if (sideBySide && watchListVisible)
        {
            watchInfoPanel.setVisibility(View.VISIBLE);
        }
        else
        {
            watchInfoPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setLiked(boolean liked)
    {
        // The like state goes to the portrait controller and the social presenter;
        // landscapeController is not told.
        portraitController.setLiked(liked);
        socialController.setLiked(liked);
    }
}
