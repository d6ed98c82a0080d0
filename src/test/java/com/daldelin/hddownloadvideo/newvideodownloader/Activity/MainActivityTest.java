/*
 * Exercises MainActivity and its BrowserFragment under Robolectric. The tests cover typed URLs and
 * searches, switching and closing tabs, spotting video resources and starting Downloader_service,
 * the Vimeo and Dailymotion lookups, VIEW intents and back handling. Robolectric's WebView loads
 * nothing, so tests call the tab's WebViewClient callbacks by hand and read the last loaded URL
 * from its shadow. The static tab state is reset before each test. The static helpers launch, go,
 * idle and nextFrame are also used by HistoryActiivityTest. Network tests start a loopback
 * HttpServer that records each request line and is stopped after the test.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.VimeoDownloadFileData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.browser.BrowserTab;
import app.download.ui.BrowserFragment;
import vimeo.VimeoApiClient;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private HttpServer server;
    /**
     * The server's handler thread writes this list and the test thread reads it, so every access
     * locks on the list itself.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions start granted, so the download flow reaches the service without
        // a permission prompt; one test denies write later.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's MimeTypeMap has no mappings by default; this one lets the app's lookups
        // resolve the mp4 extension to video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // the tab list is static: every test starts as a fresh launch
        MainActivity.browserTabs.clear();
        MainActivity.currentTab = 0;
    }

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges; server stays null in tests
        // that never start one.
        if (server != null) server.stop(0);
    }

    static void idle() {
        // Runs every task already due on the paused main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity launch(Intent intent) {
        // setup takes the activity through create, start, resume and visible; the idle afterwards
        // runs the work it posted while starting.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private MainActivity launch() {
        return launch(new Intent(app, MainActivity.class));
    }

    // types into the home page's search box and taps GO
    static void go(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_home_page_seach)).setText(text);
        activity.findViewById(R.id.iv_go).performClick();
        // Idles so that a load posted by the click has happened before the caller inspects the
        // tab.
        idle();
    }

    // lets the main looper run past the next frame, so that lists are laid out
    static void nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView openTabList(MainActivity activity) {
        // Opens the tab chooser from the options menu; its RecyclerView needs a frame before rows
        // exist.
        shadowOf(activity).clickMenuItem(R.id.nav_switch_tab);
        nextFrame();
        return activity.findViewById(R.id.rv_tab_chooser);
    }

    private static View row(RecyclerView list, BrowserTab tab) {
        // Uses the tab's index in browserTabs as the adapter position of its row.
        return list.findViewHolderForAdapterPosition(MainActivity.browserTabs.indexOf(tab)).itemView;
    }

    private static String loaded(BrowserTab tab) {
        return shadowOf(tab).getLastLoadedUrl();
    }

    private String startServer(String contentType, String body) throws IOException {
        // Port 0 lets the system pick a free loopback port; a backlog of 0 means the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            // Paths under /files/ answer with headers only: response length -1 sends no body. The
            // Content-Length is 3145728 = 3 × 1024 × 1024, which the Vimeo test expects to read as
            // 3 MB.
            if (exchange.getRequestURI().getPath().startsWith("/files/")) {
                exchange.getResponseHeaders().set("Content-Length", "3145728");
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            // Each BASE in the body becomes this server's own address, so links in the JSON point
            // back here; the port is known only once the server exists.
            byte[] bytes = body.replace("BASE", "http://127.0.0.1:" + server.getAddress().getPort())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            // Sending the exact byte length up front gives the client a fixed-length body that
            // ends when the stream closes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so results posted
        // from background threads are delivered; the last assert fails if the condition never
        // held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void goLoadsTheTypedUrlInTheCurrentTab() {
        MainActivity activity = launch();
        // Whitespace-only input loads nothing and only shows a toast.
        go(activity, "  ");
        assertEquals("Please put the  URL first", ShadowToast.getTextOfLatestToast());

        BrowserTab replaced = BrowserFragment.currentWebView;
        go(activity, "example.com/page");
        BrowserTab tab = MainActivity.browserTabs.get(MainActivity.currentTab);
        assertEquals(1, MainActivity.browserTabs.size());
        assertSame(tab, BrowserFragment.currentWebView);
        assertEquals("http://example.com/page", loaded(tab));
        // the view the page replaces is paused, not resumed
        assertTrue(shadowOf(replaced).wasOnPauseCalled());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_browser_home_page).getVisibility());

        // text that is no URL is searched on the home page chosen in the settings
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("HomePageKey", "https://www.bing.com").commit();
        go(activity, "two words");
        // Text with a space is not a URL, so it goes after /search?q= on the chosen home page, the
        // space encoded as %20.
        assertEquals("https://www.bing.com/search?q=two%20words", loaded(MainActivity.browserTabs.get(MainActivity.currentTab)));

        // a YouTube page shows the notice: its text with a 48dp OK bar under it, which dismisses it
        go(activity, "m.youtube.com");
        BrowserTab youtube = BrowserFragment.currentWebView;
        // onPageStarted is called by hand with the URL the tab loaded; the notice appears once the
        // posted work has run.
        shadowOf(youtube).getWebViewClient().onPageStarted(youtube, loaded(youtube), null);
        idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        View ok = notice.findViewById(R.id.tvDialogCancel);
        // 48dp in pixels depends on the screen density: at 1.0 it is 48 px, and at 2.0 it is 96.
        assertEquals(Math.round(48 * app.getResources().getDisplayMetrics().density), ok.getHeight());
        ok.performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void pickingATabInTheListSwitchesToIt() {
        MainActivity activity = launch();
        go(activity, "example.com/one");
        BrowserTab first = BrowserFragment.currentWebView;

        // Adding a tab makes the new one current and shows the home page again.
        shadowOf(activity).clickMenuItem(R.id.nav_browser_add_new_tab);
        idle();
        assertEquals(2, MainActivity.browserTabs.size());
        assertNotSame(first, BrowserFragment.currentWebView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_browser_home_page).getVisibility());

        RecyclerView list = openTabList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the first tab's row makes it current again and puts that same WebView back into
        // web_view_container with its page kept.
        row(list, first).performClick();
        idle();

        assertSame(first, BrowserFragment.currentWebView);
        assertSame(first, MainActivity.browserTabs.get(MainActivity.currentTab));
        assertEquals("http://example.com/one", loaded(first));
        assertSame(activity.findViewById(R.id.web_view_container), first.getParent());
    }

    // the Home tab, tapped while the browser shows, keeps its tab current, so desktop mode picked
    // in the home page's menu applies to that tab
    @Test
    public void homeTabKeepsTheCurrentTab() {
        MainActivity activity = launch();
        BrowserTab tab = BrowserFragment.currentWebView;
        // Home is tapped while a tab is current; the check below shows that no new tab replaces
        // it.
        activity.findViewById(R.id.ll_home).performClick();
        idle();
        assertSame(tab, BrowserFragment.currentWebView);

        activity.findViewById(R.id.ib_home_page_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric shows no real popup, so the item is fired through the menu's own click
        // listener.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_browser_desktop_version));
        // Desktop mode set from the home page's menu changes the user agent of the tab that stayed
        // current.
        assertEquals("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1", tab.getSettings().getUserAgentString());
    }

    // a new tab has neither URL nor title yet: its first resources are still checked for videos,
    // and the tab list names it when its favicon comes first
    @Test
    public void aTabWithoutUrlOrTitleYet() {
        MainActivity activity = launch();
        BrowserTab tab = BrowserFragment.currentWebView;
        // Even before any page is loaded, an .mp4 resource shows the download button.
        shadowOf(tab).getWebViewClient().onLoadResource(tab, "http://example.com/media/intro.mp4");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_btn).getVisibility());

        // A favicon that arrives before any title still leaves the row named New Tab.
        shadowOf(tab).setFavicon(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        RecyclerView list = openTabList(activity);
        assertEquals("New Tab", ((TextView) row(list, tab).findViewById(R.id.et_tabs_chooser_item_title)).getText().toString());
    }

    @Test
    public void closingTabs() {
        MainActivity activity = launch();
        go(activity, "example.com/one");
        BrowserTab first = BrowserFragment.currentWebView;
        shadowOf(activity).clickMenuItem(R.id.nav_browser_add_new_tab);
        go(activity, "example.com/two");
        BrowserTab second = BrowserFragment.currentWebView;
        shadowOf(activity).clickMenuItem(R.id.nav_browser_add_new_tab);
        idle();
        assertEquals(3, MainActivity.browserTabs.size());

        RecyclerView list = openTabList(activity);
        // Closing a tab that is not current removes it from browserTabs and from the adapter at
        // once.
        row(list, first).findViewById(R.id.ib_tabs_chooser_close_tab).performClick();
        nextFrame();
        assertEquals(2, MainActivity.browserTabs.size());
        assertFalse(MainActivity.browserTabs.contains(first));
        assertEquals(2, list.getAdapter().getItemCount());

        // the list shows the tabs in reverse; opening it and going back keeps the current tab
        row(list, second).performClick();
        idle();
        openTabList(activity);
        // Back while the chooser is open closes the chooser and leaves second current.
        activity.onBackPressed();
        idle();
        assertSame(second, BrowserFragment.currentWebView);

        // close all but the current one: the list keeps one tab, and the browser shows it
        openTabList(activity);
        shadowOf(activity).clickMenuItem(R.id.nav_choose_tabs_add_close_all_except_current);
        idle();
        assertEquals(1, MainActivity.browserTabs.size());
        assertSame(second, BrowserFragment.currentWebView);
        // The kept tab still holds its page, so closing the others does not reload or reset it.
        assertEquals("http://example.com/two", loaded(second));

        // close all: the browser starts over with one fresh tab on the home page
        openTabList(activity);
        shadowOf(activity).clickMenuItem(R.id.nav_choose_tabs_add_close_all);
        idle();
        assertEquals(1, MainActivity.browserTabs.size());
        // Close all makes a new tab instead of keeping any old one, and that new tab is current.
        assertNotSame(second, MainActivity.browserTabs.get(0));
        assertSame(MainActivity.browserTabs.get(0), BrowserFragment.currentWebView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_browser_home_page).getVisibility());
    }

    @Test
    public void aVideoResourceOfThePageIsDownloadedUnderTheGivenName() {
        MainActivity activity = launch();
        go(activity, "example.com/videos");
        BrowserTab tab = BrowserFragment.currentWebView;
        View button = activity.findViewById(R.id.download_btn);

        // A stylesheet is not a video resource, so the button stays hidden.
        shadowOf(tab).getWebViewClient().onLoadResource(tab, "http://example.com/style.css");
        assertEquals(View.GONE, button.getVisibility());
        shadowOf(tab).getWebViewClient().onLoadResource(tab, "http://example.com/media/holiday.mp4");
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.down_edit);
        // The suggested name is the resource's file name without its extension.
        assertEquals("holiday", name.getText().toString());
        name.setText("sea.holiday");
        dialog.findViewById(R.id.tvDialogSubmit).performClick();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Downloader_service.class.getName(), started.getComponent().getClassName());
        // key carries the resource URL unchanged, while the dot the user typed in the name comes
        // back as a hyphen in videoName.
        assertEquals("http://example.com/media/holiday.mp4", started.getStringExtra("key"));
        assertEquals("sea-holiday", started.getStringExtra("videoName"));
        // Once the download starts, the button hides until another video resource is seen.
        assertEquals(View.GONE, button.getVisibility());

        // storage read granted but write denied: the denial is told and nothing is asked again
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(tab).getWebViewClient().onLoadResource(tab, "http://example.com/media/sea.mp4");
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSubmit).performClick();
        // The result is fed back by hand for the latest request: read granted, write denied.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        // The latest request is still the same object, so the denial triggered no second request.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals("Permition Denied", ShadowToast.getTextOfLatestToast());
        // null here means no start after the denial, since the earlier start was already taken off
        // the queue above.
        assertNull(shadowOf(app).getNextStartedService());
    }

    // Vimeo: the player config the download button fetches (a fixed https host) is parsed from a
    // served file; its qualities are listed with their sizes, and a tap downloads that file.
    @Test
    public void vimeoQualitiesAreListedWithSizesAndDownloaded() throws Exception {
        String base = startServer("application/json", "{\"video\":{\"title\":\"Sea waves\"},"
                + "\"request\":{\"files\":{\"progressive\":["
                + "{\"url\":\"BASE/files/720.mp4\",\"quality\":\"720p\"},"
                + "{\"url\":\"BASE/files/360.mp4\",\"quality\":\"360p\"}]}}}");
        // The config JSON is fetched directly from the local server; the title comes from
        // video.title and the qualities from the progressive list, in served order with 720p
        // first.
        VimeoDownloadFileData data = VimeoApiClient.fetchVideoData(base + "/video/76979871/config");
        assertEquals("Sea waves", data.getFileanme());
        assertEquals(2, data.getVimeoDownloadFileSubDataList().size());
        assertEquals("720p", data.getVimeoDownloadFileSubDataList().get(0).getResolution());
        assertEquals(base + "/files/720.mp4", data.getVimeoDownloadFileSubDataList().get(0).getUrl());

        MainActivity activity = launch();
        BrowserFragment fragment = (BrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The task's callbacks are called on the test thread in the order AsyncTask would use,
        // with no background fetch; onPostExecute gets the parsed data and shows the quality
        // dialog.
        BrowserFragment.VimeoFetchTask task = fragment.new VimeoFetchTask();
        task.onPreExecute();
        task.onPostExecute(data);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Climbing two parents from one row's quality label reaches the container that holds one
        // child per quality.
        LinearLayout rows = (LinearLayout) dialog.findViewById(R.id.tv_pixel_quality).getParent().getParent();
        assertEquals(2, rows.getChildCount());
        TextView size = rows.getChildAt(0).findViewById(R.id.tv_video_size);
        // Sizes arrive later from the header-only /files/ answers: 3145728 bytes is 3 × 1048576,
        // shown as 3 MB.
        waitFor(() -> size.getText().toString().equals("3 MB"));

        // Tapping the second row, 360p, closes the dialog and starts the service with that file's
        // URL and the video title as the name.
        rows.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(base + "/files/360.mp4", started.getStringExtra("key"));
        assertEquals("Sea waves", started.getStringExtra("videoName"));
    }

    // Dailymotion: a video page's resource starts the JSON lookup on the URL the code builds from
    // the page URL; its sd stream becomes the download.
    @Test
    public void dailymotionVideoIsLookedUpFromItsPage() throws Exception {
        String base = startServer("application/json",
                "{\"title\":\"Goal\",\"stream_h264_sd_url\":\"BASE/dm/sd.mp4\",\"stream_h264_hq_url\":\"BASE/dm/hq.mp4\"}");
        // the code inserts "/json/" after the first 27 characters (the length of https://www.dailymotion.com)
        StringBuilder host = new StringBuilder(base + "/");
        while (host.length() < 27) host.append('d');
        String page = host + "/video/x7tgad0";
        MainActivity activity = launch();
        go(activity, page);
        BrowserTab tab = BrowserFragment.currentWebView;
        assertEquals(page, loaded(tab));

        // A player script loaded by the page starts the lookup; the button shows only after the
        // JSON answer has been parsed.
        shadowOf(tab).getWebViewClient().onLoadResource(tab, base + "/static/dailymotion/video/player.js");
        View button = activity.findViewById(R.id.download_btn);
        waitFor(() -> button.getVisibility() == View.VISIBLE);

        // The sd stream is the one picked, even though the answer also offers an hq one.
        assertEquals(base + "/dm/sd.mp4", BrowserFragment.pendingVideoUrl);
        // (the HTTP client sends the doubled slash as one)
        String path = host.substring(base.length()) + "/json/video/x7tgad0"
                + "?fields=title,stream_h264_sd_url,stream_h264_hq_url,stream_h264_url,stream_h264_hd_url";
        synchronized (requests) {
            // Exactly one request went out: a GET on the padded path with /json/ inserted and the
            // fields query added.
            assertEquals(List.of("GET " + path), requests);
        }

        // a playlist link without a query part is looked up as it stands
        go(activity, host + "/video/x7tgad0/playlist");
        tab = BrowserFragment.currentWebView;
        shadowOf(tab).getWebViewClient().onLoadResource(tab, base + "/static/dailymotion/video/player.js");
        waitFor(() -> {
            synchronized (requests) {
                return requests.size() == 2;
            }
        });
        // The second page's lookup keeps /playlist in the path and appends the same fields query.
        assertEquals("GET " + path.replace("x7tgad0?", "x7tgad0/playlist?"), requests.get(1));
    }

    @Test
    public void aViewIntentOpensItsUrlInANewTab() {
        launch();
        assertEquals(1, MainActivity.browserTabs.size());
        // A VIEW intent aimed at MainActivity launches a second instance; since the tab list is
        // static, it adds a tab beside the one from the first launch.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/shared"));
        view.setClass(app, MainActivity.class);
        launch(view);
        // Runs the looper work due within the next second, which the tab checks below need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, MainActivity.browserTabs.size());
        // The new tab goes at index 1 and becomes current.
        assertEquals(1, MainActivity.currentTab);
        assertSame(MainActivity.browserTabs.get(1), BrowserFragment.currentWebView);
        assertEquals("http://example.org/shared", loaded(MainActivity.browserTabs.get(1)));
    }

    @Test
    public void backLeavesThePageThenAsksBeforeExiting() {
        MainActivity activity = launch();
        go(activity, "example.com/page");
        View home = activity.findViewById(R.id.layout_browser_home_page);
        assertEquals(View.GONE, home.getVisibility());

        // The first back leaves the page for the home page and shows no exit prompt.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, home.getVisibility());
        assertFalse(activity.exitDialog.isShowing());

        // A second back on the home page shows exitDialog once posted work has run; No closes it
        // and the activity keeps running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.btn_no1).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        // A third back asks again, and Yes finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.exitDialog.findViewById(R.id.btn_yes1).performClick();
        assertTrue(activity.isFinishing());
    }
}
