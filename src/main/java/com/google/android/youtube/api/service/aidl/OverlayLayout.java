package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;

/**
 * Service-side layout that a remote surface view is placed in; it declares no calls of its own
 * yet, so only its identity crosses the binder.
 */
public interface OverlayLayout extends IInterface {
}
