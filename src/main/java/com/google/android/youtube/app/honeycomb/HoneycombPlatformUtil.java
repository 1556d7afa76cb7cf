/*
 * Supplies platform-specific services to the app: key bytes, an API key string, clipboard copying,
 * widget refresh, the choice of UI type and remote-control creation. Clipboard handling branches
 * on SDK level because the clipboard API changed at level 11.
 */
package com.google.android.youtube.app.honeycomb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.google.android.youtube.app.YouTubePlatformUtil;
import com.google.android.youtube.app.honeycomb.widget.WidgetProvider;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlImpl;
import com.google.android.youtube.core.utils.DeviceUtil;
import com.google.android.youtube.core.utils.Util;

public class HoneycombPlatformUtil implements YouTubePlatformUtil {
    @Override
    public final byte[] getKeyBytes() {
        // Returns the same static array on every call, not a copy.
        return KeyMaterial.keyBytes;
    }

    @Override
    public final byte[] getSecondaryKeyBytes() {
        return KeyMaterial.secondaryKeyBytes;
    }

    @Override
    public final void copyToClipboard(Context context, String text) {
        // On SDK 11 and above, text is set as plain-text ClipData with a null label; older devices
        // use the deprecated text ClipboardManager.
        if (Util.SDK_INT >= 11) {
            ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, text));
            // Returning here stops the older clipboard path from also running on newer devices.
            return;
        }
        ((android.text.ClipboardManager) context.getSystemService("clipboard")).setText(text);
    }

    @Override
    public final void updateWidget(Context context) {
        // The app has one widget provider for every platform level.
        if (Util.SDK_INT >= 11) {
            WidgetProvider.updateWidgets(context);
        } else {
            WidgetProvider.updateWidgets(context);
        }
    }

    @Override
    public final String getApiKey() {
        return "YOUR_API_KEY";
    }

    @Override
    public final YouTubePlatformUtil.UiType getUiType(Context context) {
        // Tablets get OriginalTablet and everything else gets Guide; PlatformRoutingActivity uses
        // this to pick between its tablet and phone activities.
        return DeviceUtil.isTablet(context) ? YouTubePlatformUtil.UiType.OriginalTablet : YouTubePlatformUtil.UiType.Guide;
    }

    @Override
    public final RemoteControl newRemoteControl() {
        // Each call returns a new instance, so callers decide whether to share one.
        return new RemoteControlImpl();
    }
}
