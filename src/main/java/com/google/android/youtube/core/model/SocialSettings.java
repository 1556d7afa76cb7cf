package com.google.android.youtube.core.model;

/**
 * The signed-in user's social sharing settings.
 */
public final class SocialSettings {
}
