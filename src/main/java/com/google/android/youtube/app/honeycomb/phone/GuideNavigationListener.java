package com.google.android.youtube.app.honeycomb.phone;

/**
 * Receives close, refresh and navigate requests from the guide.
 */
public interface GuideNavigationListener {
  void onClose();

  void onRefresh();

  public boolean onNavigate(String label, boolean close);
}
