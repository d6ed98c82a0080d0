/*
 * Walks the app's first three screens under Robolectric and saves a PNG of each. SplashAc.apiUrl
 * is pointed at a local backend before the splash is built, and the finally block stops that
 * backend even when an assertion fails. Each screen after the splash is built from the exact
 * intent the previous one started, checked by nextStarted. The main looper is then idled so posted
 * work runs before the screenshot is drawn.
 */
package com.daldelin.hddownloadvideo.newvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAcTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start: runs the app under Robolectric, its host here. Starts the backend stand-in on loopback,
 * launches SplashAc, lets the clock run to start_screen, grants storage, taps "download" to reach
 * MainActivity, and writes a PNG of each screen it reached to target/screens/ (or -Dscreens.dir).
 * Not named *Test, so `mvn test` leaves it out; run it with `mvn -B -ntp test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Read once per instance from the screens.dir property; start() creates the folder before the
     * first screenshot is written.
     */
    private final File screens = new File(System.getProperty("screens.dir", "target/screens"));

    /**
     * Runs every task already due on the paused main looper without moving the clock, so delayed
     * posts stay queued; that is why start() uses idleFor for the splash wait.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the decor view at its laid-out size, so it needs setup() and idle() first: a zero
     * width or height makes Bitmap.createBitmap throw.
     */
    private void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(screens, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("reached " + activity.getClass().getSimpleName() + ": " + png.getPath());
    }

    /**
     * Pops the activity's next started intent and fails unless it exists and names expected's
     * class. The intent is returned so the next activity is built with the same extras.
     */
    private static Intent nextStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " was not started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        // Port 0 lets the OS choose a free port, which getUrl() then reports.
        BackendServer backend = new BackendServer(new File("target/videos"), 10).start(0);
        // Assigned before SplashAc is built, so anything the splash reads while starting already
        // holds the backend's URL.
        SplashAc.apiUrl = backend.getUrl();
        try {
            SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
            idle();
            screenshot(splash, "1-splash");
            SplashAcTest.waitForMoreApps();
            // Moves the looper clock six seconds ahead so delayed splash tasks run; plain idle()
            // would leave them pending and no start_screen intent would exist.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

            start_screen start = Robolectric.buildActivity(start_screen.class, nextStarted(splash, start_screen.class)).setup().get();
            idle();
            screenshot(start, "2-start_screen");

            // Granted before the tap because start_screenTest shows the download button only
            // requests permissions until both are held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            start.findViewById(R.id.download).performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(start, MainActivity.class)).setup().get();
            idle();
            screenshot(main, "3-main");
        } finally {
            // Releases the backend's port even if a step above failed.
            backend.stop();
        }
    }
}
