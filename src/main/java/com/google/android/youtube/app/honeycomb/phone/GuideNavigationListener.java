package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.model.UserProfile;

/**
 * Receives close, refresh and navigate requests from the guide, and the signed-in user's profile
 * once the guide has it.
 */
public interface GuideNavigationListener {
  void onClose();

  void onRefresh();

  public boolean onNavigate(String label, boolean close);

  void onProfileLoaded(UserProfile profile);
}
