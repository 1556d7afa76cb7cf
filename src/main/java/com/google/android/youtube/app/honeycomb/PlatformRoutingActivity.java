/*
 * Base for entry activities that only redirect. On creation it copies its launching intent, sends
 * it to either the tablet or the phone activity class according to the platform's UI type, and
 * finishes itself. Subclasses must supply the phone class and may override the tablet class.
 */
package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.YouTubePlatformUtil;

abstract class PlatformRoutingActivity extends Activity {
    private PlatformRoutingActivity() {
    }

    PlatformRoutingActivity(byte b) {
        // Delegates to the private constructor; the byte argument is ignored.
        this();
    }

    protected abstract Class getPhoneClass();

    protected Class getTabletClass() {
        // By default tablets are routed to the same class as phones.
        return getPhoneClass();
    }

    // Forwards the launching intent to the activity matching the device's UI type.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouTubePlatformUtil.UiType uiType = ((YouTubeApplication) getApplication()).getPlatformUtil().getUiType(this);
        // Copying the intent keeps its action, data and extras for the target activity.
        Intent intent = new Intent(getIntent());
        intent.setComponent(new ComponentName(this, uiType == YouTubePlatformUtil.UiType.OriginalTablet ? getTabletClass() : getPhoneClass()));
        // Clearing the flags stops launch flags from the original intent from being applied again
        // to the forwarded start.
        intent.setFlags(0);
        startActivity(intent);
        // Finishing here keeps the routing activity off the back stack, so Back does not return to
        // it.
        finish();
    }
}
