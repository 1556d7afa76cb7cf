/*
 * Builds a table that maps each ErrorReason ordinal to a small code: 1 through 6 for the six
 * listed reasons and 0 for every other reason.
 */
package com.google.android.youtube.app.honeycomb;

import com.google.android.youtube.core.player.DirectorException.ErrorReason;

final class ErrorReasonSwitchMap {
    /**
     * The array size follows the enum at class load, so every ordinal is a valid index.
     */
    static final int[] map = new int[ErrorReason.values().length];
    static {
        // Each assignment has its own catch, so if a constant is missing at run time only that
        // entry is skipped and stays 0.
        try {
            map[ErrorReason.BAD_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[ErrorReason.NO_STREAMS.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[ErrorReason.REQUEST_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[ErrorReason.PLAYER_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[ErrorReason.BLOCKED_FOR_CLIENT_APP.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {
        }
        try {
            map[ErrorReason.EMBEDDING_DISABLED.ordinal()] = 6;
        } catch (NoSuchFieldError e1) {
        }
    }
}
