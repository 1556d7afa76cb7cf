/*
 * Binds a UserProfile to a channel-store row and drives its subscribe button. bindView stores the
 * profile, and updateView draws the row from the factory's State map, keyed by profile uri. If no
 * state is known yet, it asks the authenticator for all states. A click on a subscribed row opens
 * a confirmation dialog. Any other click marks the row working and starts the
 * SubscribeAuthCallback chain. Those callbacks later settle the row through factory.setSubscribed
 * or setUnsubscribed.
 */
package com.google.android.youtube.app.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;
import com.google.android.youtube.app.ui.SubscribeHelper;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.ui.DialogBuilder;
import com.google.androud.youtube.R;

final class ChannelStoreViewHolder implements View.OnClickListener, ViewBinder {

  final ChannelStoreItemRendererFactory factory;
  UserProfile profile;

  private final View view;
  private final View infoPanel;
  private final TextView nameView;
  private final ProgressBar progressBar;
  private final ImageButton subscribeButton;
  private final ChannelStoreItemRendererFactory rendererFactory;

  ChannelStoreViewHolder(ChannelStoreItemRendererFactory factory, View view,
      ViewGroup parent, ChannelStoreItemRendererFactory rendererFactory) {
    this(factory, view, rendererFactory);
  }

  private ChannelStoreViewHolder(ChannelStoreItemRendererFactory factory,
      View view, ChannelStoreItemRendererFactory rendererFactory) {
    this.factory = factory;
    this.view = view;
    this.infoPanel = view.findViewById(R.id.channel_info_panel);
    this.nameView = (TextView) view.findViewById(R.id.channel_name);
    this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    this.subscribeButton = (ImageButton) view.findViewById(R.id.subscribe_button);
    this.subscribeButton.setOnClickListener(this);
    this.infoPanel.setOnClickListener(factory.channelClickListener);
    this.rendererFactory = rendererFactory;
  }

  @Override
    public final View bindView(int position, Object data) {
      this.profile = (UserProfile) data;
      return updateView();
    }

  final View updateView() {
    // Request the subscription states if they are not known yet.
    if (factory.states.get(profile.uri) == null && !factory.statesRequested) {
      factory.setLoading(true);
      factory.authenticator.peekAuth(rendererFactory);
    }

    nameView.setText(profile.displayUsername);

    infoPanel.setTag(profile);

    subscribeButton.setTag(profile);
    subscribeButton.setContentDescription(factory.context.getString(
        R.string.accessibility_subscribe_to_channel, profile.displayUsername));

    // A null state means the subscription is not known yet, and it is drawn like WORKING: the
    // button is hidden and the spinner is shown.
    State state = factory.states.get(profile.uri);

    subscribeButton.setEnabled(state != State.WORKING);

    subscribeButton.setVisibility(state == State.WORKING || state == null ? View.INVISIBLE
        : View.VISIBLE);
    // Every state except UNSUBSCRIBED, null and WORKING included, picks the remove icon, but the
    // button is invisible in those last two cases.
    subscribeButton.setImageResource(state == State.UNSUBSCRIBED ? R.drawable.ic_channel_add
        : R.drawable.ic_channel_remove);

    progressBar.setVisibility(state == State.WORKING || state == null ? View.VISIBLE
        : View.GONE);

    return view;
  }

  final void requestSubscription(boolean subscribe) {
    // The row is put in the working state before authenticating; each outcome of the auth and
    // request chain later replaces this state.
    factory.setWorking(ChannelStoreViewHolder.this, profile);
    factory.authenticator.peekAuth(new SubscribeAuthCallback(factory,
        ChannelStoreViewHolder.this, profile, subscribe));
  }

  @Override
  public final void onClick(View v) {
    int accountIndex = factory.getAccountIndex();
    State state = factory.states.get(profile.uri);
    // Unsubscribing needs confirmation, so the dialog's listener gets this holder to act on the
    // row once the user answers.
    if (state == State.SUBSCRIBED) {
      SubscribeHelper.logSubscriptionClick(factory.eventLogger, "ChannelStore", accountIndex, true);
      UnsubscribeConfirmationListener onClick = new UnsubscribeConfirmationListener(this);
      new DialogBuilder(factory.activity).setMessage(
        Html.fromHtml(factory.context.getString(R.string.unsubscribe_confirmation,
          profile.displayUsername)))
        .setPositiveButton(android.R.string.yes, onClick)
        .setNegativeButton(android.R.string.no, onClick)
        .create()
        .show();
    } else {
      SubscribeHelper.logSubscriptionClick(factory.eventLogger, "ChannelStore", accountIndex, false);
      // Reached for UNSUBSCRIBED rows; on WORKING rows the button is disabled, and on unknown ones
      // it is invisible.
      requestSubscription(true);
    }
  }
}
