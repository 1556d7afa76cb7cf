/*
 * Holds two byte arrays built from string literals with the platform default charset;
 * HoneycombPlatformUtil returns them as key bytes.
 */
package com.google.android.youtube.app.honeycomb;

final class KeyMaterial {
    public static final byte[] keyBytes = "YOUR_DEVELOPER_KEY".getBytes();
    public static final byte[] secondaryKeyBytes = "YOUR_SECRET_KEY".getBytes();
}
