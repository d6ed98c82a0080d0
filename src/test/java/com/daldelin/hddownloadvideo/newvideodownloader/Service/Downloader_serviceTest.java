/*
 * Tests the download service and the Progress tab together. Each test asks MainActivity's browser
 * fragment for a download, captures the service intent it starts, and runs the service with it. It
 * then checks the service's static lists and the tab's ListView. A loopback HttpServer serves one
 * fixed random body; "/held/" requests stall halfway on a latch so mid-download state can be
 * checked before release. Downloads run on other threads, so waitFor polls while idling the main
 * looper to let posted UI updates land. The last two tests run app.download2.DownloadTask directly
 * on the test thread.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.ui.ProgressFragment;
import app.download2.DownloadInfo;
import app.ui2.AppUtils;
import manager.DownloadManager;

// The Progress tab and the download service: MainActivity's browser starts the downloads, the
// service runs them against a loopback HTTP server.
@RunWith(RobolectricTestRunner.class)
public class Downloader_serviceTest {
    /**
     * Half of this, 100,000 bytes, is where held responses pause.
     */
    private static final int SIZE = 200_000;
    /**
     * Filled from Random(7) in setUp, so every run serves the same bytes, and saved files are
     * compared with it byte for byte.
     */
    private final byte[] body = new byte[SIZE];
    // the server sends half of a body, then waits for this before the rest
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Range headers in arrival order. Handler threads add to it while the test thread reads it,
     * hence a copy-on-write list.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new Random(7).nextBytes(body);
        // the service's rows are static: every test starts with none
        Downloader_service.taskIds.clear();
        Downloader_service.titles.clear();
        Downloader_service.downloadingKeys.clear();
        Downloader_service.sizes.clear();
        Downloader_service.percents.clear();
        Downloader_service.statuses.clear();
        Downloader_service.pausedFlags.clear();
        Downloader_service.activeDownloads = 0;
        // The manager's task map and MainActivity's tab fields are static too, so they are reset
        // the same way.
        DownloadManager.getInstance().tasks.clear();
        MainActivity.browserTabs.clear();
        MainActivity.currentTab = 0;

        // Port 0 picks any free loopback port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        // Each exchange gets its own thread, so one held response waiting on the gate does not
        // block the next request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Built from the port actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Frees any handler still waiting on the gate, so it does not sit through its 20-second
        // timeout after stop(0).
        gate.countDown();
        server.stop(0);
    }

    // /ok/* : the whole body; /held/* : half, then the rest once the gate opens; else 500.
    // A "Range: bytes=N-" request gets 206 and the body from N.
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (!path.startsWith("/ok/") && !path.startsWith("/held/")) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        int from = 0;
        if (range != null) {
            ranges.add(range);
            // Drops the "bytes=" prefix and the trailing dash, so "bytes=120000-" gives 120000;
            // only this open-ended form parses.
            from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
        }
        // The length is what remains from the start offset: from 120,000 it sends 80,000 bytes
        // with status 206.
        exchange.sendResponseHeaders(range != null ? 206 : 200, SIZE - from);
        try (OutputStream out = exchange.getResponseBody()) {
            // For a fresh request the split is 100,000. For a resume past the middle, half equals
            // from, so the first write is empty.
            int half = Math.max(from, SIZE / 2);
            out.write(body, from, half - from);
            out.flush();
            // Only a fresh held request waits; a ranged resume never stalls.
            if (path.startsWith("/held/") && from == 0) gate.await(20, TimeUnit.SECONDS);
            out.write(body, half, SIZE - half);
        } catch (IOException | InterruptedException stopped) {
            // the client went away
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks every 20 ms for up to 20 seconds, idling the main looper between checks so handler
     * posts from worker threads take effect. On timeout it throws an AssertionError naming what.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
            idle();
        }
    }

    // The browser's download request, as the service receives it.
    private Intent requestDownload(String path, String name) {
        activity.browserFragment.startDownload(base + path, name);
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Robolectric does not run a started service by itself, so this creates one and delivers the
     * intent with start id 1.
     */
    private static void run(Intent intent) {
        Robolectric.buildService(Downloader_service.class, intent).create().startCommand(0, 1);
        idle();
    }

    private ListView openProgressTab() {
        // The click swaps in the Progress view; idling first lets its list attach before the
        // lookup.
        activity.findViewById(R.id.ll_prog).performClick();
        idle();
        return activity.findViewById(R.id.progress_ly_listview);
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a new row view, so its texts reflect the service lists at the
        // moment of the call.
        return list.getAdapter().getView(position, null, list);
    }

    private static File saved(String name) {
        // Finished files carry the given name; a download in progress writes name plus ".temp" in
        // the same folder.
        return new File(AppUtils.downloadDir, name);
    }

    @Test
    public void twoDownloadsShowTheirRowsAndArriveWhole() throws Exception {
        // Both are held, so each stops at exactly half until the gate opens.
        Intent first = requestDownload("/held/first.mp4", "first");
        Intent second = requestDownload("/held/second.mp4", "second");
        ListView list = openProgressTab();
        run(first);
        run(second);

        // Polled rather than read once, because the halves arrive on worker threads.
        waitFor("both halves", () -> Downloader_service.percents.size() == 2
                && Downloader_service.percents.get(0) >= 50 && Downloader_service.percents.get(1) >= 50);
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("second.mp4", ((TextView) row.findViewById(R.id.progresss_filename)).getText().toString());
        // 100,000 of 200,000 bytes is exactly 50%.
        assertEquals("50%", ((TextView) row.findViewById(R.id.progresss_total_percent_downloaded)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pr_empty_view_container).getVisibility());

        gate.countDown();
        // A count of zero means both tasks ended, so the files can now be compared whole.
        waitFor("both files", () -> Downloader_service.activeDownloads == 0);
        assertArrayEquals(body, Files.readAllBytes(saved("first.mp4").toPath()));
        assertArrayEquals(body, Files.readAllBytes(saved("second.mp4").toPath()));
        assertFalse(saved("first.mp4.temp").exists());
        // Finished rows leave the list, so the empty view shows again.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pr_empty_view_container).getVisibility());
        assertEquals(" Download Complete.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPausedDownloadResumesWhereItStopped() throws Exception {
        Intent request = requestDownload("/held/paused.mp4", "paused");
        ListView list = openProgressTab();
        run(request);
        waitFor("half", () -> Downloader_service.percents.get(0) >= 50);

        // Pause is pressed while the server still holds back the second half.
        row(list, 0).findViewById(R.id.pause_btn_progress).performClick();
        assertEquals("PAUSED", Downloader_service.statuses.get(0));
        // Opening the gate now lets the server send the rest, which the paused task must not write
        // to the file.
        gate.countDown();
        File temp = saved("paused.mp4.temp");
        // Waits for the task's future, so the temp length is read only after its thread has
        // stopped writing.
        waitFor("the paused thread to leave", () -> DownloadManager.getInstance().tasks.get(Downloader_service.taskIds.get(0)).future.isDone());
        // A length below SIZE shows the second half was not written.
        assertTrue(temp.length() < SIZE);
        assertFalse(saved("paused.mp4").exists());

        // Resuming must send a Range header starting at the bytes already saved; the server
        // records it.
        row(list, 0).findViewById(R.id.play_btn_progress).performClick();
        waitFor("the rest", () -> Downloader_service.activeDownloads == 0);
        // Exactly one ranged request: the first download was plain, and only the resume asked for
        // a range.
        assertEquals(1, ranges.size());
        // The pattern requires a nonzero start, so a resume from byte zero fails here.
        assertTrue(ranges.get(0).matches("bytes=[1-9][0-9]*-"));
        assertArrayEquals(body, Files.readAllBytes(saved("paused.mp4").toPath()));
    }

    @Test
    public void stopRemovesTheRowAndThePartialFile() throws Exception {
        Intent request = requestDownload("/held/stopped.mp4", "stopped");
        ListView list = openProgressTab();
        run(request);
        File temp = saved("stopped.mp4.temp");
        // Waits on the temp file itself, since the stop must remove a file that exists.
        waitFor("half", () -> temp.length() >= SIZE / 2);

        row(list, 0).findViewById(R.id.close_download_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button confirms the stop.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, Downloader_service.activeDownloads);
        // Deletion may finish off the main thread, hence the wait.
        waitFor("the temp file to go", () -> !temp.exists());
        gate.countDown();
        // With the gate open, this gives any thread still running time to write; neither file may
        // reappear.
        Thread.sleep(300);
        assertFalse(saved("stopped.mp4").exists());
        assertFalse(temp.exists());
    }

    @Test
    public void aServerErrorDropsTheRowWithAToast() throws Exception {
        ListView list = openProgressTab();
        // Sent straight to the service with only the "key" extra. "/gone.mp4" matches neither
        // prefix, so the server answers 500.
        run(new Intent(app, Downloader_service.class).putExtra("key", base + "/gone.mp4"));
        waitFor("the failure", () -> Downloader_service.activeDownloads == 0);
        assertEquals("Something went wrong ! try again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(saved("gone.mp4").exists());
    }

    @Test
    public void aKeyAlreadyDownloadingIsRefused() throws Exception {
        Intent request = requestDownload("/held/twice.mp4", "twice");
        run(request);
        // The second request for the same URL is refused by the fragment: no service is started,
        // and a toast explains why.
        assertNull(requestDownload("/held/twice.mp4", "twice"));
        assertEquals("This file is Already downlaoding", ShadowToast.getTextOfLatestToast());
        // and the service itself starts no second copy of a key
        run(request);
        // Delivering the same intent again leaves one task and one active download.
        assertEquals(1, Downloader_service.taskIds.size());
        assertEquals(1, Downloader_service.activeDownloads);
        gate.countDown();
        waitFor("the download", () -> Downloader_service.activeDownloads == 0);
        assertArrayEquals(body, Files.readAllBytes(saved("twice.mp4").toPath()));
    }

    // Without a network the failure says so, and drops the row as any failure does.
    @Test
    public void aFailureWithoutNetworkDropsTheRowAndStopsTheService() throws Exception {
        // With no active network, the failure path reports a network problem.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListView list = openProgressTab();
        Downloader_service service = Robolectric.buildService(Downloader_service.class,
                new Intent(app, Downloader_service.class).putExtra("key", base + "/gone.mp4")).create().startCommand(0, 1).get();
        waitFor("the failure", () -> Downloader_service.activeDownloads == 0);
        assertEquals("Check network", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // The header reader the online videos' download starts (app.download2): two tasks queued one
    // after another each read their own URL, through a redirect or a whole (200) answer, and a
    // quoted file name in the disposition is taken as it is.
    @Test
    public void headerTasksReadTheirOwnAnswers() {
        // HttpServer routes to the longest matching context, so these paths bypass serve. The
        // redirect target is an /ok/ URL that serve answers with all 200,000 bytes.
        server.createContext("/moved/", exchange -> {
            exchange.getResponseHeaders().add("Location", base + "/ok/moved.mp4");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/whole/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // The file name is quoted, and the test expects fileName without the quotes.
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"clip.mp4\"; size=" + SIZE);
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (IOException stopped) {
                // the client read the headers only
            }
        });
        DownloadInfo moved = new DownloadInfo(base + "/moved/a");
        DownloadInfo whole = new DownloadInfo(base + "/whole/b");
        app.download2.DownloadTask first = new app.download2.DownloadTask(app, moved);
        app.download2.DownloadTask second = new app.download2.DownloadTask(app, whole);
        // Run on the test thread one after the other, so each finishes before the next starts.
        first.run();
        second.run();
        // For the redirected task the length comes from the /ok/ answer it was sent to.
        assertEquals(SIZE, moved.contentLength);
        assertEquals(SIZE, whole.contentLength);
        assertEquals("video/mp4", whole.mimeType);
        assertEquals("clip.mp4", whole.fileName);
    }

    // A connection that fails reaches the task's listener.
    @Test
    public void aHeaderTaskReportsAFailedConnection() throws IOException {
        int closedPort;
        // The socket binds a free port and is closed at once, so nothing listens there when the
        // task connects.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        DownloadInfo info = new DownloadInfo("http://127.0.0.1:" + closedPort + "/a.mp4");
        List<String> errors = new ArrayList<>();
        info.hasListener = true;
        info.listener = (code, message) -> errors.add(message);
        new app.download2.DownloadTask(app, info).run();
        // The listener must be called exactly once for the refused connection.
        assertEquals(1, errors.size());
    }
}
