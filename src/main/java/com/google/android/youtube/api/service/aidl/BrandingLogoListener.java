package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;

/**
 * Service-side listener handed to the client's branding overlay; it declares no calls of its own
 * yet, so only its identity crosses the binder.
 */
public interface BrandingLogoListener extends IInterface {
}
