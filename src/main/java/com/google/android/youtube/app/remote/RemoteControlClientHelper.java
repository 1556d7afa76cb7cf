package com.google.android.youtube.app.remote;

/**
 * Kept by the session manager for the system's media controls of a remote session; the session
 * manager asks nothing of it yet.
 */
public final class RemoteControlClientHelper {
}
