/*
 * Declares no methods; implementing it only adds this type.
 */
package com.google.android.youtube.app.remote;

public interface RemoteMarker {
}
