/*
 * Single-method contract for turning a raw response into a model object.
 */
package com.google.android.youtube.core.converter;

public interface Converter {

  Object convert(Object source);
}
