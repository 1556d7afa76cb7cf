/*
 * Declares an empty public final class with no members or behavior.
 */
package com.google.android.youtube.app.honeycomb;

public final class Placeholder {
}
