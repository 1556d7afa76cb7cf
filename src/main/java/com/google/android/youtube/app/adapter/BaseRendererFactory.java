/*
 * Gives renderer factories a do-nothing addAll, leaving createRenderer to implement.
 */
package com.google.android.youtube.app.adapter;

public abstract class BaseRendererFactory implements RendererFactory {

  @Override
  public void addAll(Iterable items) {}

}
