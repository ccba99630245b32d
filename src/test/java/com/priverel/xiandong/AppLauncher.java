/*
 * Drives the app from its splash screen to the screen it settles on. The backend address goes into
 * ApiConfig's static fields first. A loop then runs the main looper and builds an activity from
 * each intent the app sends, so one screen leads to the next. Once no new screen has opened for a
 * while, the last screen built is drawn and saved.
 */
package com.priverel.xiandong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.priverel.xiandong.retrofit.ApiConfig;
import com.priverel.xiandong.ui.activity.splash.GuideActivity;
import com.priverel.xiandong.ui.activity.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric from the manifest's launcher against a running backend
 * stand-in (-Dbackend.host, -Dbackend.port), follows the screens the app opens (tapping the
 * guide's only button, as a user must), then prints the screen reached and writes a PNG of it to
 * target/screens/. Run it with the README's command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ApiConfig.DEBUG_HOST = System.getProperty("backend.host", "127.0.0.1");
        ApiConfig.DEBUG_PORT = Integer.parseInt(System.getProperty("backend.port", "8080"));
        // Both helpers run before any screen is built, so the proxy rules and main-thread
        // callbacks are in place for the app's first calls.
        AppTestBase.loopbackOnly();
        AppTestBase.deliverCallbacksOnMainThread();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock as well, so delayed posts fire; the real sleep below
            // gives network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(cls, intent).setup().get();
                System.out.println("screen: " + cls.getSimpleName());
                if (screen instanceof GuideActivity) {
                    // The click sends a new intent, which the next pass of the loop picks up.
                    screen.findViewById(R.id.btn_go).performClick();
                }
                end = System.currentTimeMillis() + 6000;
            }
            Thread.sleep(20);
        }
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Falls back to the working directory when basedir is unset; the file is named after the
        // final screen's class.
        File out = new File(System.getProperty("basedir", "."), "target/screens/" + screen.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // Fails the run if PNG encoding reports failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("reached " + screen.getClass().getSimpleName() + "; picture: " + out.getPath());
    }
}
