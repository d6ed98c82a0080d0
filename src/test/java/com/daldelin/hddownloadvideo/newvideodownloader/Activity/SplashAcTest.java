/*
 * Checks SplashAc's launch. It fetches the more-apps list from a local BackendServer into
 * AppUtils.moreAppList, loads remote config into its static ad ids, and after a delay starts
 * start_screen and finishes. The delay is five seconds online and six offline. waitForMoreApps is
 * public and static because MoreAppsActivityTest uses it to wait for the same fetch.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.MoreAppList;
import com.daldelin.hddownloadvideo.newvideodownloader.start_screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

import app.ui2.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAcTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // No videos are needed, only the app list; port 0 takes a free port.
        backend = new BackendServer(new File("target/no-videos"), 10).start(0);
        SplashAc.apiUrl = backend.getUrl();
        AppUtils.moreAppList = null;
        // statics outlive a test: start from the code's placeholders
        SplashAc.adBannerId = "YOUR_BANNER_AD_UNIT_ID";
        SplashAc.adInterstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        SplashAc.adAppOpenId = "YOUR_APP_OPEN_AD_UNIT_ID";
    }

    @After
    public void tearDown() {
        backend.stop();
        SplashAc.apiUrl = null;
    }

    public static void waitForMoreApps() throws InterruptedException {
        // The call runs on OkHttp's thread, named "OkHttp <url>" while it runs (the first call of a
        // run also loads OkHttp: slow); its callback is posted to the main looper.
        for (int i = 0; i < 600 && (AppUtils.moreAppList == null || callRunning()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean callRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The prefix matches the call thread's name while a call to an http URL runs.
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void opensStartScreenAfterFiveSecondsWithMoreAppsAndRemoteConfig() throws Exception {
        SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        waitForMoreApps();
        // 4900 ms is just short of the five-second timer; the extra 200 ms below brings it to
        // 5100, just past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(start_screen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // the backend's seven apps less this app itself
        assertEquals(6, AppUtils.moreAppList.size());
        for (MoreAppList.DATum app : AppUtils.moreAppList) {
            assertNotEquals(splash.getPackageName(), app.getPackageName());
        }
        assertEquals("com.example.quicknotes", AppUtils.moreAppList.get(0).getPackageName());
        Properties config = new Properties();
        // The expected ad ids come from the same properties file, keyed by the remote config
        // names.
        try (InputStream in = new FileInputStream("stubs/remote_config.properties")) {
            config.load(in);
        }
        assertEquals(config.getProperty("google_banner"), SplashAc.adBannerId);
        assertEquals(config.getProperty("google_interstitial"), SplashAc.adInterstitialId);
        assertEquals(config.getProperty("AppOpen_Ad"), SplashAc.adAppOpenId);
    }

    @Test
    public void offlineWaitsSixSeconds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash takes the offline path: nothing has started at 5500
        // ms, and start_screen starts by 6100 ms.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(start_screen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
