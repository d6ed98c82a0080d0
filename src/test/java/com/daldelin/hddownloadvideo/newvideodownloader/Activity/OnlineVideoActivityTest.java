/*
 * Exercises OnlineVideoActivity, its per-category CategoryVideosFragment pages and the hand-off to
 * VideoActivity. They run against a BackendServer serving a temporary folder, where each subfolder
 * is a category and each .mp4 file is a video titled by its file name. The network calls run on
 * background threads and answer through the main looper, so every check first goes through
 * waitFor, which lets real time pass and drains the looper in turn. videoFolder and waitFor are
 * static so that VideoActivityTest reuses the same data and the same waiting.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.download.ui.CategoryVideosFragment;
import backend.BackendServer;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineVideoActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private BackendServer server;
    private File videos;

    // Two categories of small video files, two videos a page.
    static File videoFolder(File root) throws IOException {
        // A fixed seed gives the same file contents on every run, so byte-for-byte comparisons
        // stay repeatable.
        Random random = new Random(7);
        String[][] files = {{"Funny", "apple dance", "3000"}, {"Funny", "banana song", "5000"},
                {"Funny", "cherry party", "4000"}, {"Love", "sunset walk", "2000"}};
        for (String[] f : files) {
            File dir = new File(root, f[0]);
            dir.mkdirs();
            // The third column is the file size in bytes.
            byte[] bytes = new byte[Integer.parseInt(f[2])];
            random.nextBytes(bytes);
            try (FileOutputStream out = new FileOutputStream(new File(dir, f[1] + ".mp4"))) {
                out.write(bytes);
            }
        }
        return root;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 400 rounds, about four seconds of real time at most. Each round sleeps 10 ms
        // of real time, which lets the server and HTTP threads progress, then advances 20 ms of
        // looper time, which runs their posted callbacks and any timers.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition that never held fails here with an
        // assertion instead of letting the test go on.
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws IOException {
        videos = videoFolder(temp.newFolder("videos"));
        // Page size 2: the three Funny videos arrive as a page of two and then a page of one.
        server = new BackendServer(videos, 2).start(0);
        SplashAc.apiUrl = server.getUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        SplashAc.apiUrl = null;
    }

    /**
     * Returns null until the pager has created the fragment for that category, so callers wait for
     * a non-null result before using it.
     */
    private static CategoryVideosFragment page(OnlineVideoActivity activity, int categoryIndex) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryVideosFragment && ((CategoryVideosFragment) f).categoryIndex == categoryIndex) {
                return (CategoryVideosFragment) f;
            }
        }
        return null;
    }

    /**
     * Reads only the rows the RecyclerView has laid out, not the adapter's items, which is why
     * callers wait for the child count first.
     */
    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    // Categories become tabs; a tab lists its category's videos, page after page while the list's end
    // shows; the search keeps the matching titles; a tap opens VideoActivity at that video.
    @Test
    public void categoriesVideosSearchAndTap() throws Exception {
        OnlineVideoActivity activity = Robolectric.buildActivity(OnlineVideoActivity.class).setup().get();
        waitFor(() -> activity.tabLayout.getTabCount() == 2);
        assertEquals("Funny", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Love", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());

        // categoryIndex 1 is the first tab, Funny; three items means both pages, 2 + 1, have
        // loaded.
        waitFor(() -> page(activity, 1) != null && page(activity, 1).adapter.getItemCount() == 3);
        CategoryVideosFragment funny = page(activity, 1);
        assertTrue(funny.lastPage);
        waitFor(() -> funny.recyclerView.getChildCount() == 3);
        assertEquals(List.of("apple dance", "banana song", "cherry party"), shownTitles(funny.recyclerView));

        activity.findViewById(R.id.image_view_search).performClick();
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        // searchEditText is static on the activity. "BAN" still matches "banana song", so the
        // filter ignores case.
        OnlineVideoActivity.searchEditText.setText("BAN");
        waitFor(() -> funny.adapter.getItemCount() == 1 && funny.recyclerView.getChildCount() == 1);
        assertEquals(List.of("banana song"), shownTitles(funny.recyclerView));

        funny.recyclerView.getChildAt(0).findViewById(R.id.card_view_main).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        // The position is passed as a String and is the row's index in the filtered list, 0, while
        // mNum carries the category index.
        assertEquals("0", started.getStringExtra("position"));
        assertEquals(1, started.getIntExtra("mNum", 0));

        ActivityController<VideoActivity> player = Robolectric.buildActivity(VideoActivity.class, started).setup();
        waitFor(() -> player.get().findViewById(R.id.status_name) != null);
        // Only the one filtered video reaches the player.
        assertEquals(1, player.get().videos.size());
        assertEquals("banana song", ((TextView) player.get().findViewById(R.id.status_name)).getText().toString());
    }

    // With the server down the no-data view shows; once it is back, "Try again" loads the tabs.
    @Test
    public void serverDownShowsNoDataAndTryAgainLoads() throws Exception {
        // Kept so the restarted server takes the same port, since SplashAc.apiUrl still points at
        // it.
        int port = server.getPort();
        server.stop();
        OnlineVideoActivity activity = Robolectric.buildActivity(OnlineVideoActivity.class).setup().get();
        // A fixed wait rather than waitFor, because there is no state to wait on, only the failed
        // call's callbacks to let run: about 300 ms of real time.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_layout_no_data_found).getVisibility());
        assertEquals(0, activity.tabLayout.getTabCount());

        server = new BackendServer(videos, 2).start(port);
        activity.findViewById(R.id.btn_try_again).performClick();
        waitFor(() -> activity.tabLayout.getTabCount() == 2);
        assertTrue(activity.findViewById(R.id.linear_layout_no_data_found).getVisibility() != View.VISIBLE);
    }

    // A category list answered with an HTTP error keeps the no-data view and its "Try again".
    @Test
    public void categoryListErrorKeepsNoData() throws Exception {
        AtomicBoolean asked = new AtomicBoolean();
        // A bare HttpServer on loopback and a free port. The token request succeeds, while every
        // other path answers 500 with a JSON message.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> {
            boolean token = ex.getRequestURI().getPath().equals("/token");
            byte[] body = (token ? "{\"token\":\"t\"}" : "{\"Message\":\"Server error\"}").getBytes();
            // Set when any request other than the token arrives, which tells the test the category
            // list was asked for.
            asked.set(!token);
            ex.sendResponseHeaders(token ? 200 : 500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        failing.start();
        // setUp's BackendServer keeps running but is unused here; tearDown still stops it and
        // clears apiUrl.
        SplashAc.apiUrl = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        try {
            OnlineVideoActivity activity = Robolectric.buildActivity(OnlineVideoActivity.class).setup().get();
            waitFor(asked::get);
            // Once the request has been seen, this loop gives the 500 response time to come back
            // and its callback time to run before the views are checked.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_layout_no_data_found).getVisibility());
            assertEquals(0, activity.tabLayout.getTabCount());
        } finally {
            // Stopped in finally, with no delay, so a failed assertion does not leave the port
            // bound.
            failing.stop(0);
        }
    }

    // A festival category with only one other category gets its tab after that one.
    @Test
    public void festivalWithOneOtherCategory() throws Exception {
        File folder = temp.newFolder("festival");
        for (String category : new String[]{"Festival", "Love"}) {
            new File(folder, category).mkdirs();
            Files.write(new File(folder, category + "/song.mp4").toPath(), new byte[100]);
        }
        // setUp's server serves the four-video folder, so it is replaced by one on the festival
        // folder, and apiUrl is repointed at the new port.
        server.stop();
        server = new BackendServer(folder, 2).start(0);
        SplashAc.apiUrl = server.getUrl();
        OnlineVideoActivity activity = Robolectric.buildActivity(OnlineVideoActivity.class).setup().get();
        waitFor(() -> activity.tabLayout.getTabCount() == 2);
        assertEquals("Love", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Festival", activity.tabLayout.getTabAt(1).getText().toString());
    }
}
