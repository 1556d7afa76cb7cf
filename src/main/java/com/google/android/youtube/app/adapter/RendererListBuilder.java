/*
 * Composes renderer factories into one. add rejects null and returns the builder for chaining.
 * createRenderer builds one binder per factory for the row and wraps them in a RendererList.
 * addAll hands the same items to every factory.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines renderer factories: each row gets one binder of every factory, bound in the order the
 * factories were added.
 */
public final class RendererListBuilder implements RendererFactory {

  private final List factories = new ArrayList();

  public RendererListBuilder add(RendererFactory factory) {
    factories.add(Preconditions.checkNotNull(factory, "factory cannot be null"));
    return this;
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    // An empty builder yields a RendererList with no binders, whose binding returns null.
    ViewBinder[] binders = new ViewBinder[factories.size()];
    for (int i = 0; i < binders.length; i++) {
      binders[i] = ((RendererFactory) factories.get(i)).createRenderer(view, root);
    }
    return new RendererList(binders);
  }

  @Override
  public void addAll(Iterable items) {
    for (Object factory : factories) {
      ((RendererFactory) factory).addAll(items);
    }
  }
}
