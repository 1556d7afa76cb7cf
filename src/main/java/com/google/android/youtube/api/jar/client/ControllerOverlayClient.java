/*
 * Declares the calls the player side makes on a controller overlay across Binder. These set the
 * visibility and enabled state of the controls, caption and subtitle data and progress, and they
 * trigger transport actions and forward key events. ControllerOverlayClientStub decodes incoming
 * transactions into these methods. Only the two key dispatch methods return a value, which the
 * stub writes back to the caller as an int.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;

import java.util.List;

public interface ControllerOverlayClient extends IInterface
{
    public void setCaption(String text, boolean visible) throws RemoteException;

    public void setCaptionsVisible(boolean visible) throws RemoteException;

    public void setControlsVisible(boolean visible) throws RemoteException;

    public void hideControls() throws RemoteException;

    public void showControls() throws RemoteException;

    public void setHidden(boolean hidden) throws RemoteException;

    public void setLocked(boolean locked) throws RemoteException;

    public void setListener(ControllerOverlayListener listener) throws RemoteException;

    public void setLoading(boolean loading) throws RemoteException;

    public void setMinimized(boolean minimized) throws RemoteException;

    public void setNextEnabled(boolean enabled) throws RemoteException;

    public void setPreviousEnabled(boolean enabled) throws RemoteException;

    public void setPlayEnabled(boolean enabled) throws RemoteException;

    /**
     * The stub reads the three ints in this parameter order, so a sender must write position, then
     * duration, then buffered.
     */
    public void setProgress(int position, int duration, int buffered) throws RemoteException;

    public void setSeekEnabled(boolean enabled) throws RemoteException;

    /**
     * The stub fills this raw List with SubtitleTrack objects read through SubtitleTrack.CREATOR,
     * or passes null when the parcel encodes a null list.
     */
    public void setSubtitleTracks(List tracks) throws RemoteException;

    public void setTrackName(String name) throws RemoteException;

    public void fastForward() throws RemoteException;

    public void next() throws RemoteException;

    public void rewind() throws RemoteException;

    public void pause() throws RemoteException;

    public void play() throws RemoteException;

    public void previous() throws RemoteException;

    /**
     * The returned flag goes back to the remote caller as 1 or 0 after the success marker.
     */
    public boolean dispatchKeyDown(int keyCode, KeyEvent event) throws RemoteException;

    public boolean dispatchKeyUp(int keyCode, KeyEvent event) throws RemoteException;
}
