/*
 * Robolectric tests that drive the status screen, its image and video viewers and the Saved tab
 * from start to finish, using real files in the statuses and download folders. setUp makes each
 * test start from the same state: it empties both folders, points external storage at the download
 * folder's grandparent, clears the static status lists in AppUtils and rebinds the static handlers
 * to the main looper. The helpers write files, launch activities, settle the main looper, find
 * rows by adapter position and pick popup-menu items. The tests click views and start the intents
 * the activities recorded. They then check files on disk, toasts, view visibility and
 * AppUtils.mediaFiles.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.MediaStoreStandIn;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Utility.TouchImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.ui2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppActivityTest {
    /**
     * Folder the status lists are read from, rebuilt from the AppUtils path for each test; the
     * tests write their status files here.
     */
    private File statusDir;
    /**
     * Download folder that saves copy into and that the Saved tab lists; several tests assert on
     * its exact contents.
     */
    private File savedDir;

    /**
     * Runs before every test, so the order inside matters: the executor override and the
     * permissions must be in place before any activity is launched.
     */
    @Before
    public void setUp() {
        // AsyncTasks run at once; their results still come through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Without these grants the screen's permission checks would fail and it would not read
        // either folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        statusDir = new File(AppUtils.whatsAppStatusDir);
        savedDir = AppUtils.downloadDir;
        // as on a device, Download lies in external storage (the FileProvider's external-path):
        // AppUtils fixed its folders at first use, Robolectric gives each test new ones
        ShadowEnvironment.setExternalStorageDirectory(savedDir.getParentFile().getParentFile().toPath());
        // Files from an earlier test would otherwise show up in the tabs and break the exact row
        // counts.
        emptyDir(statusDir);
        emptyDir(savedDir);
        // These lists are static and outlive a single test, so they are cleared here; otherwise
        // rows from earlier launches would add up.
        AppUtils.statusVideos.clear();
        AppUtils.statusImages.clear();
        // Both static handlers are replaced with handlers on the current main looper, so that what
        // they post runs when settle idles that looper.
        WhatsAppActivity.uiHandler = new Handler(Looper.getMainLooper());
        AppUtils.fileListHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the folder if it is missing, then deletes only the plain files directly inside it. A
     * non-empty subfolder would stay, because File.delete fails on it. listFiles returns null on
     * an I/O error, which leaves nothing to delete.
     */
    private static void emptyDir(File dir) {
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Writes the text with the platform charset and replaces any file of that name; tests later
     * compare copies byte for byte against these contents.
     */
    private static File write(File dir, String name, String content) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    // a real 40x20 picture, so that the viewers can decode it
    private static File writeImage(File dir, String name) throws IOException {
        File file = new File(dir, name);
        // A new TYPE_INT_RGB image is all black; ImageIO encodes it as JPEG, so image decoding
        // finds a real 40x20 bitmap rather than plain text.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    // waits for the viewer's image, then checks that it shows between the bars, fitted and centred
    private static TouchImageView fittedImage(Activity viewer) throws InterruptedException {
        TouchImageView image = viewer.findViewById(R.id.mImageView);
        // Polls up to 300 times, sleeping 10 ms and settling each time, and stops as soon as a
        // drawable is set; the assertion below reports a viewer that never got one.
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            settle();
        }
        assertNotNull(image.getDrawable());
        View pager = viewer.findViewById(R.id.PagerRecView);
        // The pager must have a real height and sit between the top bar and the actions bar, not
        // under either of them.
        assertTrue(pager.getHeight() > 0);
        assertTrue(pager.getTop() >= viewer.findViewById(R.id.wp_image_top_bar).getBottom());
        assertTrue(pager.getBottom() <= viewer.findViewById(R.id.wp_image_actions).getTop());
        // The fit scale is the smaller of the width and height ratios. For example, a 400x300 view
        // with the 40x20 image gives min(10, 15) = 10.
        float scale = Math.min((float) image.getWidth() / image.getDrawable().getIntrinsicWidth(),
                (float) image.getHeight() / image.getDrawable().getIntrinsicHeight());
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertEquals(scale, values[Matrix.MSCALE_X], 0.01f);
        // Vertical centring: continuing the example, (300 - 10 * 20) / 2 = 50 px of top offset is
        // expected, within one pixel.
        assertEquals((image.getHeight() - scale * image.getDrawable().getIntrinsicHeight()) / 2, values[Matrix.MTRANS_Y], 1f);
        return image;
    }

    /**
     * Builds one pointer per x value with ids 0, 1, … and puts every pointer at the view's
     * vertical middle, so gestures here move only horizontally.
     */
    private static void touch(View view, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = view.getHeight() / 2f;
        }
        // The trailing arguments are meta state 0, button state 0, precision 1 on both axes, and
        // device, edge flags, source and flags all 0; down time 0 is shared by every event of a
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Each call advances the paused main looper's clock by 100 ms and runs what is due, five times
     * over. Posts that queue further posts, or that are delayed up to 500 ms in all, therefore run
     * before the test continues.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * setup runs the activity through create, start and resume to visible. settle then delivers
     * the loading results that the immediate executor handed to the main looper.
     */
    private WhatsAppActivity launch() {
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Returns null-free only for rows that are laid out; the message names the missing position
     * when a list has fewer rows than a test expects.
     */
    private static View item(WhatsAppActivity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Finds a file's index by name, because the tests do not fix the order of AppUtils.mediaFiles.
     * This relies on the Saved tab's rows following that list's order.
     */
    private static int savedPosition(String name) {
        for (int i = 0; i < AppUtils.mediaFiles.size(); i++) {
            if (AppUtils.mediaFiles.get(i).getFileName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not in the Saved tab");
    }

    /**
     * Page 2 is the Saved tab; switching without smooth scrolling avoids an animation that settle
     * would otherwise have to play out.
     */
    private static WhatsAppActivity openSavedTab(WhatsAppActivity activity) {
        activity.viewPager.setCurrentItem(2, false);
        settle();
        return activity;
    }

    private static PopupMenu chooseFromItemMenu(WhatsAppActivity activity, String name, int menuId) {
        // The row's image_view_delete view opens that row's popup menu, which ShadowPopupMenu
        // records as the latest one.
        item(activity, R.id.saved_status_recycler_view, savedPosition(name)).findViewById(R.id.image_view_delete).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the item, bypassing the item's visibility, so
        // even a hidden item such as rename can be chosen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuId));
        settle();
        return menu;
    }

    // Job 10: the statuses folder's images and videos show in their tabs; other files do not.
    @Test
    public void statusesShowInImagesAndVideosTabs() throws IOException {
        // Two images, one video and a .nomedia file: the counts below prove that the .nomedia file
        // is left out of both tabs.
        write(statusDir, "morning.jpg", "image");
        write(statusDir, "evening.jpg", "image");
        write(statusDir, "clip.mp4", "video");
        write(statusDir, ".nomedia", "");

        // from the browser's WhatsApp tile; background work runs only after the tabs are built
        MainActivity main = MainActivityTest.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ll_home_page_what).performClick();
        ArrayList<Runnable> background = new ArrayList<>();
        // From here the loading tasks are collected instead of run, so they run only after setup
        // and the first settle, once the tabs exist.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        WhatsAppActivity activity = Robolectric.buildActivity(WhatsAppActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        background.forEach(Runnable::run);
        settle();

        RecyclerView images = activity.findViewById(R.id.image_recycler_view);
        RecyclerView videos = activity.findViewById(R.id.video_recycler_view);
        // getChildCount counts laid-out rows: two images, one video and nothing for .nomedia.
        assertEquals(2, images.getChildCount());
        assertEquals(1, videos.getChildCount());
        assertEquals("clip.mp4", AppUtils.statusVideos.get(0).getFileName());
        // The no-data view sits in the same parent as the list, and it must be hidden when the
        // list has rows.
        assertEquals(View.GONE, ((View) images.getParent()).findViewById(R.id.linear_layout_no_data_found).getVisibility());
    }

    // Without a statuses folder the screen says WhatsApp is missing and the tabs stay empty.
    @Test
    public void missingStatusesFolderSaysWhatsAppIsNotInstalled() {
        // setUp left the folder empty, so this delete succeeds and the screen starts without a
        // statuses folder.
        statusDir.delete();

        WhatsAppActivity activity = launch();

        assertEquals("WhatsApp Not Detected, Please Install It First.", ShadowToast.getTextOfLatestToast());
        // Launching the screen makes the folder again, even though it reports that the app is
        // missing.
        assertTrue(statusDir.isDirectory());
        View images = activity.findViewById(R.id.image_recycler_view);
        assertEquals(View.GONE, images.getVisibility());
        assertEquals(View.VISIBLE, ((View) images.getParent()).findViewById(R.id.linear_layout_no_data_found).getVisibility());
    }

    // Job 10: save copies a status image and a status video into the download folder; the image row
    // is then marked saved.
    @Test
    public void saveCopiesStatusIntoDownloadFolderAndMarksItSaved() throws IOException {
        write(statusDir, "morning.jpg", "image bytes");
        write(statusDir, "clip.mp4", "video bytes");
        WhatsAppActivity activity = launch();

        // Each save is settled before the next so that the copies and their toasts do not overlap.
        item(activity, R.id.image_recycler_view, 0).findViewById(R.id.image_view_download).performClick();
        settle();
        item(activity, R.id.video_recycler_view, 0).findViewById(R.id.image_view_download).performClick();
        settle();

        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals("image bytes".getBytes(), Files.readAllBytes(new File(savedDir, "morning.jpg").toPath()));
        assertArrayEquals("video bytes".getBytes(), Files.readAllBytes(new File(savedDir, "clip.mp4").toPath()));
        // Both copies are now listed as saved files, so the Saved list holds two entries.
        assertEquals(2, AppUtils.mediaFiles.size());
        // coming back to the Images tab shows the row as saved
        activity.viewPager.setCurrentItem(1, false);
        settle();
        activity.viewPager.setCurrentItem(0, false);
        settle();
        View row = item(activity, R.id.image_recycler_view, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_view_downloaded).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.image_view_download).getVisibility());
    }

    // Job 10: the status image viewer and the status video page save the status they show.
    @Test
    public void statusViewersSaveTheShownStatus() throws Exception {
        File morning = writeImage(statusDir, "morning.jpg");
        File clip = write(statusDir, "clip.mp4", "video bytes");
        // Registers a 1000 ms duration with no preparation delay for this path; without registered
        // info, ShadowMediaPlayer treats the source as unknown and the page could not prepare the
        // video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WhatsAppActivity activity = launch();

        item(activity, R.id.image_recycler_view, 0).performClick();
        Intent viewerIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WpImageActivity.class.getName(), viewerIntent.getComponent().getClassName());
        // The default of true makes a missing extra fail; status viewers get false, saved viewers
        // get true.
        assertFalse(viewerIntent.getBooleanExtra("frozen_bool", true));
        WpImageActivity viewer = Robolectric.buildActivity(WpImageActivity.class, viewerIntent).setup().get();
        settle();
        assertEquals("morning.jpg", ((TextView) viewer.findViewById(R.id.status_name)).getText().toString());
        fittedImage(viewer);
        // The status viewer offers no delete, only save.
        assertEquals(View.GONE, viewer.findViewById(R.id.relative_layout_delete).getVisibility());
        viewer.findViewById(R.id.relative_layout_download).performClick();
        settle();
        // The saved copy must equal the source JPEG byte for byte.
        assertArrayEquals(Files.readAllBytes(morning.toPath()), Files.readAllBytes(new File(savedDir, "morning.jpg").toPath()));

        item(activity, R.id.video_recycler_view, 0).performClick();
        Intent pageIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WpVideoActivity.class.getName(), pageIntent.getComponent().getClassName());
        WpVideoActivity page = Robolectric.buildActivity(WpVideoActivity.class, pageIntent).setup().get();
        settle();
        assertEquals("clip.mp4", ((TextView) page.findViewById(R.id.status_name)).getText().toString());
        page.findViewById(R.id.relative_layout_download).performClick();
        settle();
        assertArrayEquals("video bytes".getBytes(), Files.readAllBytes(new File(savedDir, "clip.mp4").toPath()));
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast());
        // Both viewers' saves land in the Saved list, giving two entries.
        assertEquals(2, AppUtils.mediaFiles.size());
    }

    // SDK 35: the saved video page deletes through the media store request (1231) and closes on
    // its result.
    @Test
    public void savedVideoPageDeletesThroughMediaStoreAndCloses() throws IOException {
        // Registers a content provider under the media store authority, so the page's delete
        // request has a provider to reach.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File video = write(savedDir, "kept.mp4", "video");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WhatsAppActivity activity = openSavedTab(launch());
        item(activity, R.id.saved_status_recycler_view, 0).performClick();
        WpSavedVideoActivity page = Robolectric.buildActivity(WpSavedVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();

        page.findViewById(R.id.relative_layout_delete).performClick();
        // txt_pos is the confirming button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pos).performClick();
        settle();
        // getLastIntentSenderRequest records the request the page started for the user's approval,
        // identified by its request code.
        assertEquals(1231, shadowOf(page).getLastIntentSenderRequest().requestCode);
        video.delete(); // what the system does when the user allows it
        // Feeding the result straight into the page plays the user's approval; the page then
        // reports success, finishes and reloads the list.
        page.onActivityResult(1231, Activity.RESULT_OK, null);
        settle();

        assertEquals("File Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(0, AppUtils.mediaFiles.size());
    }

    // Job 10: the Saved tab lists the download folder and opens the image viewer and the video page.
    @Test
    public void savedTabListsAndOpensTheViewers() throws Exception {
        File image = writeImage(savedDir, "kept.jpg");
        File video = write(savedDir, "kept.mp4", "video");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WhatsAppActivity activity = openSavedTab(launch());

        // One row for the picture and one for the video.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.saved_status_recycler_view)).getChildCount());

        item(activity, R.id.saved_status_recycler_view, savedPosition("kept.jpg")).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WpSavedImageActivity.class.getName(), viewer.getComponent().getClassName());
        // Here the default is false, so only an explicit true passes.
        assertTrue(viewer.getBooleanExtra("frozen_bool", false));
        // The viewer receives the whole list as a Gson JSON string and its position as a string;
        // the entry at that position must be this file.
        ArrayList<fileInfo> list = new Gson().fromJson(viewer.getStringExtra("list_as_string"), new TypeToken<ArrayList<fileInfo>>() {
        }.getType());
        assertEquals(image.getAbsolutePath(), list.get(Integer.parseInt(viewer.getStringExtra("position"))).getFilePath());
        WpSavedImageActivity imageViewer = Robolectric.buildActivity(WpSavedImageActivity.class, viewer).setup().get();
        settle();
        assertEquals("kept.jpg", ((TextView) imageViewer.findViewById(R.id.status_name)).getText().toString());
        TouchImageView picture = fittedImage(imageViewer);
        // Unlike the status viewer, the saved viewer shows delete.
        assertEquals(View.VISIBLE, imageViewer.findViewById(R.id.relative_layout_delete).getVisibility());
        // Pinch: two fingers at 110 and 210 (100 px apart) spread to 60 and 260, then to 10 and
        // 310 (300 px apart). The span triples, so the scale must rise well above the fit scale.
        touch(picture, MotionEvent.ACTION_DOWN, 110);
        // The pointer index is packed into the action's high bits; index 1 marks the second finger
        // going down.
        touch(picture, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 210);
        touch(picture, MotionEvent.ACTION_MOVE, 60, 260);
        touch(picture, MotionEvent.ACTION_MOVE, 10, 310);
        touch(picture, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 310);
        touch(picture, MotionEvent.ACTION_UP, 10);
        float[] zoomed = new float[9];
        picture.getImageMatrix().getValues(zoomed);
        assertTrue(zoomed[Matrix.MSCALE_X] > 1.2f * Math.min((float) picture.getWidth() / picture.getDrawable().getIntrinsicWidth(),
                (float) picture.getHeight() / picture.getDrawable().getIntrinsicHeight()));
        // A one-finger drag from x 160 to x 120 moves the image by -40 px, so the horizontal
        // translation must drop by 40 within one pixel.
        touch(picture, MotionEvent.ACTION_DOWN, 160);
        touch(picture, MotionEvent.ACTION_MOVE, 120);
        touch(picture, MotionEvent.ACTION_UP, 120);
        float[] panned = new float[9];
        picture.getImageMatrix().getValues(panned);
        assertEquals(zoomed[Matrix.MTRANS_X] - 40, panned[Matrix.MTRANS_X], 1f);

        item(activity, R.id.saved_status_recycler_view, savedPosition("kept.mp4")).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(WpSavedVideoActivity.class.getName(), player.getComponent().getClassName());
        WpSavedVideoActivity videoPage = Robolectric.buildActivity(WpSavedVideoActivity.class, player).setup().get();
        settle();
        assertEquals("kept.mp4", ((TextView) videoPage.findViewById(R.id.status_name)).getText().toString());
        // The saved video page hides save, since the file is already in the download folder.
        assertEquals(View.GONE, videoPage.findViewById(R.id.relative_layout_download).getVisibility());
    }

    // Job 10: share from the Saved tab hands a FileProvider URI of the file to a chooser.
    @Test
    public void savedTabSharesThroughFileProvider() throws IOException {
        write(savedDir, "kept.jpg", "image");
        WhatsAppActivity activity = openSavedTab(launch());

        // Choosing share from the row's menu starts a chooser intent through the activity.
        chooseFromItemMenu(activity, "kept.jpg", R.id.mnu_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // A content URI under the FileProvider authority, not a file URI; it resolves because
        // setUp placed the download folder under external storage.
        assertEquals("com.daldelin.hddownloadvideo.newvideodownloader.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/kept.jpg"));
    }

    // Job 10, SDK 35: delete asks the media store (request 1231); once the system has deleted the
    // file, the result refreshes the Saved tab.
    @Test
    public void savedTabDeletesThroughMediaStoreRequest() throws IOException {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File image = write(savedDir, "kept.jpg", "image");
        WhatsAppActivity activity = openSavedTab(launch());

        chooseFromItemMenu(activity, "kept.jpg", R.id.mnu_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_pos).performClick();
        settle();

        // The confirmation dialog closes as soon as the request is sent.
        assertFalse(confirm.isShowing());
        assertEquals(1231, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        // The file remains until the system acts on the request, so the list is refreshed only
        // from the result.
        assertTrue(image.exists());
        image.delete(); // what the system does when the user allows it
        activity.onActivityResult(1231, Activity.RESULT_OK, null);
        settle();

        assertEquals("File Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppUtils.mediaFiles.size());
        // With no files left, the Saved list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.saved_status_recycler_view).getVisibility());
    }

    // Rename, offered below Android 11 only (hidden here): the file gets the new name with its
    // extension; an empty name is refused.
    @Test
    public void renameKeepsTheExtensionAndRefusesAnEmptyName() throws IOException {
        File image = write(savedDir, "kept.jpg", "image");
        WhatsAppActivity activity = openSavedTab(launch());

        PopupMenu menu = chooseFromItemMenu(activity, "kept.jpg", R.id.mnu_rename);
        // The menu hides rename, yet chooseFromItemMenu invokes it through the listener, so the
        // rename dialog still opens.
        assertFalse(menu.getMenu().findItem(R.id.mnu_rename).isVisible());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_name);
        // The dialog is filled in with the current name, extension included.
        assertEquals("kept.jpg", name.getText().toString());
        // A lone space counts as an empty name: submit shows the refusal toast and leaves the file
        // untouched.
        name.setText(" ");
        dialog.findViewById(R.id.tvDialogSubmit).performClick();
        assertEquals("Empty name cannot be Applied", ShadowToast.getTextOfLatestToast());
        assertTrue(image.exists());

        // A name given without an extension gets the old one, so "holiday" becomes holiday.jpg.
        name.setText("holiday");
        dialog.findViewById(R.id.tvDialogSubmit).performClick();
        settle();

        assertFalse(image.exists());
        assertTrue(new File(savedDir, "holiday.jpg").exists());
        // The list is reloaded after the rename; its only entry carries the new name.
        assertEquals("holiday.jpg", AppUtils.mediaFiles.get(0).getFileName());
    }

    // Job 10: delete all, confirmed, empties the download folder and the Saved tab.
    @Test
    public void deleteAllEmptiesTheFolder() throws IOException {
        write(savedDir, "kept.jpg", "image");
        write(savedDir, "kept.mp4", "video");
        WhatsAppActivity activity = openSavedTab(launch());

        // deleteAllButton is a static field on the activity class, so it is reached without going
        // through the instance.
        WhatsAppActivity.deleteAllButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pos).performClick();
        settle();

        assertEquals("All File Deleted", ShadowToast.getTextOfLatestToast());
        // The folder itself remains but holds no files.
        assertEquals(0, savedDir.listFiles().length);
        assertEquals(0, AppUtils.mediaFiles.size());
        View savedList = activity.findViewById(R.id.saved_status_recycler_view);
        assertEquals(View.GONE, savedList.getVisibility());
        assertEquals(View.VISIBLE, ((View) savedList.getParent()).findViewById(R.id.linear_layout_no_data_found).getVisibility());
    }


    // Job 10: the status image viewer names and saves the page it shows: a drag that builds the
    // next page and snaps back changes nothing, a swipe moves to the next status.
    @Test
    public void statusImageViewerActsOnTheShownPage() throws Exception {
        writeImage(statusDir, "morning.jpg");
        writeImage(statusDir, "evening.jpg");
        WhatsAppActivity activity = launch();
        item(activity, R.id.image_recycler_view, 0).performClick();
        WpImageActivity viewer = Robolectric.buildActivity(WpImageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        TextView name = viewer.findViewById(R.id.status_name);
        // Names are read from the loaded list, because the tests do not fix which image comes
        // first.
        String first = AppUtils.statusImages.get(0).getFileName();
        String second = AppUtils.statusImages.get(1).getFileName();
        RecyclerView pager = viewer.findViewById(R.id.PagerRecView);

        // Dragging half a page builds the next page; dragging back leaves the first page current,
        // so the name and the save must still refer to the first status.
        pager.scrollBy(pager.getWidth() / 2, 0);
        settle();
        pager.scrollBy(-pager.getWidth() / 2, 0);
        settle();
        assertEquals(first, name.getText().toString());
        viewer.findViewById(R.id.relative_layout_download).performClick();
        settle();
        assertTrue(new File(savedDir, first).exists());
        // Only the shown status is saved, not the page that was built during the drag.
        assertFalse(new File(savedDir, second).exists());

        // A real scroll to position 1 makes the second status current, and the name follows.
        pager.smoothScrollToPosition(1);
        settle();
        assertEquals(second, name.getText().toString());
        viewer.findViewById(R.id.relative_layout_download).performClick();
        settle();
        assertTrue(new File(savedDir, second).exists());
    }

    // Job 10: a save whose copy fails says so and marks nothing saved: in the tabs, a status that
    // has expired since the list was read; in the viewers, a download folder that cannot be made.
    @Test
    public void failedSaveIsReportedAndNothingIsMarkedSaved() throws Exception {
        File morning = writeImage(statusDir, "morning.jpg");
        File clip = write(statusDir, "clip.mp4", "video bytes");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WhatsAppActivity activity = launch();
        // Both intents are captured while the sources still exist, so the viewers can be opened
        // with them after the folder breaks.
        item(activity, R.id.image_recycler_view, 0).performClick();
        Intent viewerIntent = shadowOf(activity).getNextStartedActivity();
        item(activity, R.id.video_recycler_view, 0).performClick();
        Intent pageIntent = shadowOf(activity).getNextStartedActivity();

        // Deleting the source makes the tab's save fail, since the copy has nothing to read.
        morning.delete();
        item(activity, R.id.image_recycler_view, 0).findViewById(R.id.image_view_download).performClick();
        settle();
        assertEquals("Something went Wrong Try again", ShadowToast.getTextOfLatestToast());
        // The failed save leaves no partial file behind.
        assertEquals(0, savedDir.listFiles().length);
        // Restoring the image ensures the viewer's failure below comes from the folder, not from a
        // missing source.
        writeImage(statusDir, "morning.jpg");

        savedDir.delete();
        // A plain file with the folder's name means the download folder cannot be created, so
        // every copy into it fails.
        write(savedDir.getParentFile(), savedDir.getName(), "a file where the folder should be");
        try {
            item(activity, R.id.video_recycler_view, 0).findViewById(R.id.image_view_download).performClick();
            settle();
            assertEquals("Something went Wrong Try again", ShadowToast.getTextOfLatestToast());
            WpImageActivity viewer = Robolectric.buildActivity(WpImageActivity.class, viewerIntent).setup().get();
            settle();
            viewer.findViewById(R.id.relative_layout_download).performClick();
            settle();
            assertEquals("Something went Wrong Try again", ShadowToast.getTextOfLatestToast());
            // Not selected means the save button does not show the status as saved.
            assertFalse(viewer.findViewById(R.id.relative_layout_download).isSelected());
            WpVideoActivity page = Robolectric.buildActivity(WpVideoActivity.class, pageIntent).setup().get();
            settle();
            page.findViewById(R.id.relative_layout_download).performClick();
            settle();
            assertEquals("Something went Wrong Try again", ShadowToast.getTextOfLatestToast());
            assertFalse(page.findViewById(R.id.relative_layout_download).isSelected());
            // showedToast searches every toast shown in this test, so no save anywhere reported
            // success.
            assertFalse(ShadowToast.showedToast("Status Saved Successfully"));
        } finally {
            // Puts the real folder back even when an assertion fails, swapping the plain file for
            // an empty folder.
            savedDir.delete();
            savedDir.mkdirs();
        }
    }

    // Turning the device recreates the status image viewer; it comes back showing the same status.
    @Test
    public void statusImageViewerSurvivesRecreation() throws Exception {
        writeImage(statusDir, "morning.jpg");
        WhatsAppActivity activity = launch();
        item(activity, R.id.image_recycler_view, 0).performClick();
        // The controller is kept so the same activity can be recreated below.
        org.robolectric.android.controller.ActivityController<WpImageActivity> viewer =
                Robolectric.buildActivity(WpImageActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        settle();

        // recreate destroys the activity and builds a new one from the same intent and saved
        // state, as happens when the device turns.
        viewer.recreate();
        settle();

        assertEquals("morning.jpg", ((TextView) viewer.get().findViewById(R.id.status_name)).getText().toString());
        // The rebuilt viewer must also lay out its image fitted and centred again.
        fittedImage(viewer.get());
    }
}
