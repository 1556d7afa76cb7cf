/*
 * A manual start-up check rather than a set of assertions. It points the app at a fresh data
 * server, optionally adds the account named by the account system property, launches
 * LauncherActivity, and builds the activity it starts. After settle, it prints the first screen's
 * texts and draws the decor view into a PNG. The native graphics mode makes that drawing produce
 * real pixels.
 */
package com.google.android.youtube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.youtube.app.honeycomb.LauncherActivity;

import dataserver.DataServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user does, from its launcher, against the replacement data server:
 * {@code mvn -q test -Dtest=StartApp [-Daccount=tester]}. Prints the texts of the first screen and
 * writes it to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    DataServer server = ServerFixture.startServerForApp();
    String account = System.getProperty("account");
    // When the property is absent or empty, the app starts with no account.
    if (account != null && !account.isEmpty()) {
      ServerFixture.addAccount(server, account);
    }
    // The launcher only starts another activity. Robolectric records that intent instead of
    // starting it, so the first screen is built from it by hand.
    Robolectric.buildActivity(LauncherActivity.class).setup();
    Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Class homeClass = Class.forName(home.getComponent().getClassName());
    View screen = ((Activity) Robolectric.buildActivity(homeClass, home).setup().get())
        .getWindow().getDecorView();
    ServerFixture.settle(screen);
    for (String text : ServerFixture.texts(screen)) {
      System.out.println(text);
    }
    // The bitmap is sized to the laid-out decor view; ARGB_8888 keeps full color and alpha for the
    // PNG.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
        Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    File file = new File("target/screens/start.png");
    // Creates target/screens on a clean build. The return value is ignored because an existing
    // directory is fine.
    file.getParentFile().mkdirs();
    FileOutputStream out = new FileOutputStream(file);
    // PNG is lossless, so the quality argument of 100 has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    server.stop();
  }
}
