package com.google.android.youtube.core.adapter;

import android.view.View;

/**
 * The look given to the item views of a section, handed to the adapters that lay the items out.
 */
public interface ItemRendererFactory {

  /**
   * Gives the view the section's look.
   */
  void render(View view);
}
