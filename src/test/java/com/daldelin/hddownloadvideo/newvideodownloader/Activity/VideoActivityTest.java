/*
 * Covers VideoActivity's pager of VideoPlayerFragment pages. The tests download a video into
 * AppUtils.downloadDirPath, fail a download, delete a downloaded file through the media store,
 * load the next page at the end of the list, and use tap-to-pause playback. open fetches the first
 * page from the BackendServer with the app's own APIClient and hands it over in shared preferences
 * and intent extras. The activity therefore starts as if launched from a category list. Test data
 * and waiting come from OnlineVideoActivityTest's videoFolder and waitFor.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivityTest.videoFolder;
import static com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldelin.hddownloadvideo.newvideodownloader.MediaStoreStandIn;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.APIClient;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.ApiInterface;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.VideosData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.download.ui.VideoPlayerFragment;
import app.ui2.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private BackendServer server;
    private File videos;

    @Before
    public void setUp() throws IOException {
        videos = videoFolder(temp.newFolder("videos"));
        server = new BackendServer(videos, 2).start(0);
        SplashAc.apiUrl = server.getUrl();
        // Files left in the download folder by an earlier test would make a video look downloaded.
        // listFiles returns null when the folder does not exist, which the loop allows for.
        File[] downloaded = new File(AppUtils.downloadDirPath).listFiles();
        for (int i = 0; downloaded != null && i < downloaded.length; i++) {
            downloaded[i].delete();
        }
    }

    @After
    public void tearDown() {
        server.stop();
        SplashAc.apiUrl = null;
    }

    // Opens the pager on page 1 of the first category as CategoryVideosFragment does.
    private VideoActivity open(int position, boolean downloadShown) throws IOException {
        // The calls run synchronously on the test thread through execute, so the page is ready
        // before the activity is built.
        ApiInterface api = APIClient.getClient().create(ApiInterface.class);
        String token = api.getToken().execute().body().getToken();
        // Category "1", page "1": with two videos a page, this is apple dance and banana song.
        List<VideosData> page = api.getVideoList("Bearer " + token, "1", "1").execute().body().getData();
        // VideoActivity reads the video list from this preferences file and key as JSON; commit
        // writes it before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("yourPrefsKey", 0).edit()
                .putString("MyObject", new Gson().toJson(page)).commit();
        // like_visible_bool chooses the buttons, as the tests below check: true shows download and
        // false shows delete. valueLastPage false leaves the pager free to fetch further pages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("currentPage", 1).putExtra("mNum", 1).putExtra("valueLastPage", false)
                .putExtra("position", String.valueOf(position)).putExtra("like_visible_bool", downloadShown)
                .putExtra("valueLoading", false);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    /**
     * Also requires a view, since a fragment can be in the manager before its layout exists, and
     * callers read views from it.
     */
    private static VideoPlayerFragment pageAt(VideoActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoPlayerFragment && ((VideoPlayerFragment) f).position == position
                    && f.getView() != null) {
                return (VideoPlayerFragment) f;
            }
        }
        return null;
    }

    /**
     * All pages here come from the Funny category.
     */
    private File source(String title) {
        return new File(new File(videos, "Funny"), title + ".mp4");
    }

    // Download: the file lands in the download folder byte for byte and the button turns to done.
    @Test
    public void downloadWritesTheFileAndMarksTheButton() throws Exception {
        VideoActivity activity = open(1, true);
        waitFor(() -> pageAt(activity, 1) != null);
        VideoPlayerFragment page = pageAt(activity, 1);
        assertEquals("banana song", ((TextView) page.getView().findViewById(R.id.status_name)).getText().toString());
        View download = page.getView().findViewById(R.id.relative_layout_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertFalse(download.isSelected());
        // The target is named by the video's title plus .mp4.
        File target = new File(AppUtils.downloadDirPath, "banana song.mp4");

        download.performClick();
        // The dialog shows from the tap until the download ends. Waiting for it to close, as well
        // as for the file, keeps the toast and button checks after completion.
        assertTrue(page.downloadDialog.isShowing());
        waitFor(() -> target.exists() && !page.downloadDialog.isShowing());
        assertArrayEquals(Files.readAllBytes(source("banana song").toPath()), Files.readAllBytes(target.toPath()));
        assertTrue(download.isSelected());
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
    }

    // A download that fails leaves no file behind, so the video does not look downloaded.
    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        VideoActivity activity = open(0, true);
        waitFor(() -> pageAt(activity, 0) != null);
        VideoPlayerFragment page = pageAt(activity, 0);
        File target = new File(AppUtils.downloadDirPath, "apple dance.mp4");
        // Removing the source leaves the server unable to serve the video, so the download fails.
        source("apple dance").delete();

        View download = page.getView().findViewById(R.id.relative_layout_download);
        download.performClick();
        waitFor(() -> !page.downloadDialog.isShowing());
        assertFalse(target.exists());
        // No partial .part file may remain either.
        assertFalse(new File(target.getPath() + ".part").exists());
        assertFalse(download.isSelected());
    }

    // Delete: the confirm dialog asks the media store to delete the downloaded file; once allowed it is
    // gone and the pager closes.
    @Test
    public void deleteRemovesTheDownloadedFile() throws Exception {
        // Registers MediaStoreStandIn under the media store authority so the activity's delete
        // request reaches it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File target = new File(AppUtils.downloadDirPath, "banana song.mp4");
        target.getParentFile().mkdirs();
        Files.copy(source("banana song").toPath(), target.toPath());
        // downloadShown is false, so the page shows the delete button instead of download.
        VideoActivity activity = open(1, false);
        waitFor(() -> pageAt(activity, 1) != null);
        VideoPlayerFragment page = pageAt(activity, 1);
        View delete = page.getView().findViewById(R.id.relative_layout_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // txt_pos is the dialog's confirm button.
        page.deleteDialog.findViewById(R.id.txt_pos).performClick();
        waitFor(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(1231, request.requestCode);
        // allow() returns the files the pending request asked to delete, which must be exactly the
        // downloaded one.
        assertEquals(List.of(target), MediaStoreStandIn.allow());
        // Request code 1231 with RESULT_OK reports that the deletion was allowed.
        activity.onActivityResult(1231, Activity.RESULT_OK, null);
        assertFalse(target.exists());
        assertTrue(activity.isFinishing());
        assertEquals("File Delete Successfully", ShadowToast.getTextOfLatestToast());
    }

    // Reaching the last video of the pager loads the next page after it.
    @Test
    public void lastVideoLoadsTheNextPage() throws Exception {
        VideoActivity activity = open(0, true);
        waitFor(() -> pageAt(activity, 0) != null);
        // Page 1 gives two videos.
        assertEquals(2, activity.pagerAdapter.getItemCount());

        // Scrolling to the last item triggers the next-page load. Page 2 adds cherry party as the
        // third item, and since 3 videos at 2 a page leave no more, lastPage turns true.
        VideoActivity.pager.scrollToPosition(1);
        waitFor(() -> activity.pagerAdapter.getItemCount() == 3);
        assertEquals("cherry party", activity.videos.get(2).getTitle());
        assertEquals(2, activity.currentPage);
        assertTrue(activity.lastPage);
        assertFalse(activity.loading);
    }

    // A tap pauses and resumes the video; when it ends the pager moves on to the next video.
    @Test
    public void tapPausesAndTheEndMovesToTheNextVideo() throws Exception {
        File local = new File(AppUtils.downloadDirPath, "apple dance.mp4");
        local.getParentFile().mkdirs();
        Files.copy(source("apple dance").toPath(), local.toPath());
        // The media info is keyed by the local file's path: a 1000 ms duration and no preparation
        // delay. Waiting for that duration below shows the player opened this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoActivity activity = open(0, true);
        waitFor(() -> pageAt(activity, 0) != null && pageAt(activity, 0).player.getDuration() == 1000);
        VideoPlayerFragment page = pageAt(activity, 0);
        View video = page.getView().findViewById(R.id.relative_layout_video);
        View play = page.getView().findViewById(R.id.play);

        video.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        long pausedAt = page.player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The position stays still through 300 ms of looper time, so the first tap paused
        // playback.
        assertEquals(pausedAt, page.player.getCurrentPosition());
        video.performClick();
        assertEquals(View.GONE, play.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(page.player.getCurrentPosition() > pausedAt);

        // After the 1000 ms clip ends, the pager moves to position 1, its last item. That loads
        // the next page and brings the list to three videos.
        waitFor(() -> pageAt(activity, 1) != null && activity.videos.size() == 3);
        assertEquals(3, activity.pagerAdapter.getItemCount());
    }
}
