/*
 * Robolectric tests of the Finished tab. setUp grants storage, resets static state of the fragment
 * and MainActivity that survives between tests, and empties the download folder. file() writes
 * files of a set size and age, openFinishedTab builds MainActivity and clicks its download entry,
 * and row() lays the list out so view holders exist. The tests cover ordering, size text and
 * search, sharing, system-confirmed deletion, multi-delete, rename, reload on resume and a refused
 * permission.
 */
package app.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.MediaStoreStandIn;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpSavedVideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import app.ui2.AppUtils;

// The Finished tab of MainActivity: the files of the download folder, with storage granted.
@RunWith(RobolectricTestRunner.class)
public class CompletedDownloadsFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CompletedDownloadsFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These fields are static, so a selection left by another test would otherwise leak in.
        CompletedDownloadsFragment.selectionMode = false;
        CompletedDownloadsFragment.selectedItems.clear();
        CompletedDownloadsFragment.selectedCount = 0;
        MainActivity.browserTabs.clear();
        MainActivity.currentTab = 0;
        // as on a device, Download lies inside the external storage root (FileProvider's
        // external-path); AppUtils fixes its folder once per JVM
        ShadowEnvironment.setExternalStorageDirectory(AppUtils.downloadDir.getParentFile().getParentFile().toPath());
        AppUtils.downloadDir.mkdirs();
        File[] old = AppUtils.downloadDir.listFiles();
        // Files from an earlier test would otherwise show up in the counts.
        if (old != null) for (File file : old) file.delete();
    }

    private static File file(String name, int size, long age) throws IOException {
        File file = new File(AppUtils.downloadDir, name);
        Files.write(file.toPath(), new byte[size]);
        // age is in milliseconds before now, so 60_000 is one minute old; the tab lists the newest
        // file first.
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    private static void idle() {
        // Runs the work queued on the main looper, such as posts made while the tab loads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openFinishedTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // The tests expect completedDownloadsFragment and the list to exist once this click is
        // handled.
        activity.findViewById(R.id.ll_download).performClick();
        idle();
        fragment = activity.completedDownloadsFragment;
        list = activity.findViewById(R.id.rv_downlaods_completed);
    }

    private View row(int position) {
        // Robolectric gives the list no layout pass by itself; without this measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private PopupMenu itemMenu(int position) {
        row(position).findViewById(R.id.list_item_completed_item_menu).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu menu, int id) {
        // Calling the listener directly can pick items that the visible menu hides.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        idle();
    }

    @Test
    public void listsNewestFirstSearchesAndOpensTheViewer() throws IOException {
        file("beach.mp4", 300_000, 60_000);
        file("sunset.jpg", 150_000, 0);
        openFinishedTab();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("sunset.jpg", text(row(0), R.id.list_item_completed_tv_download_file_name));
        // Sizes are in units of 1,048,576 bytes with two decimals, rounded: 150,000 gives 0.143,
        // shown as 0.14, and 300,000 gives 0.286, shown as 0.29.
        assertEquals("0.14MB", text(row(0), R.id.list_item_completed_tv_total_size));
        assertEquals("beach.mp4", text(row(1), R.id.list_item_completed_tv_download_file_name));
        assertEquals("0.29MB", text(row(1), R.id.list_item_completed_tv_total_size));

        // Only beach.mp4 contains bea; false filters without submitting the query.
        fragment.searchView.setQuery("bea", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("beach.mp4", text(row(0), R.id.list_item_completed_tv_download_file_name));

        row(0).findViewById(R.id.complete_downloads_list_item_ll_comtainer).performClick();
        // Takes the next intent the activity started, here the viewer.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WpSavedVideoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the file's absolute path inside the list_as_string extra.
        assertTrue(viewer.getStringExtra("list_as_string").contains(new File(AppUtils.downloadDir, "beach.mp4").getAbsolutePath()));
        assertTrue(viewer.getBooleanExtra("frozen_bool", false));

        fragment.searchView.setQuery("", false);
        // Clearing the query brings both files back.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws IOException {
        file("sunset.jpg", 1000, 0);
        openFinishedTab();
        PopupMenu menu = itemMenu(0);
        assertFalse(menu.getMenu().findItem(R.id.rename_file).isVisible());
        choose(menu, R.id.share_file);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.daldelin.hddownloadvideo.newvideodownloader.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("sunset.jpg"));
    }

    @Test
    public void deleteAsksTheSystemAndTheResultRefreshesTheList() throws IOException {
        // MediaStoreStandIn becomes the provider for MediaStore.AUTHORITY, so it records the
        // fragment's media calls and the delete request.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File beach = file("beach.mp4", 1000, 60_000);
        file("sunset.jpg", 1000, 0);
        openFinishedTab();

        // Row 1 is beach.mp4, the older file.
        choose(itemMenu(1), R.id.delete_file);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // The delete goes through a system request with code 1231 for the video's content URI
        // instead of a direct file delete.
        assertEquals(1231, request.requestCode);
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1"),
                MediaStoreStandIn.requested.get(0));

        // the user allows it: the system deletes the file and answers 1231
        assertEquals(List.of(beach), MediaStoreStandIn.allow());
        activity.onActivityResult(1231, Activity.RESULT_OK, null);
        idle();
        assertEquals("File Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("sunset.jpg", text(row(0), R.id.list_item_completed_tv_download_file_name));
    }

    // The selection mode's entries (menu item, long press) are off from API 30; it is started as
    // they would start it.
    @Test
    public void selectionModeDeletesTheSelectedFiles() throws IOException {
        File one = file("one.mp4", 1000, 120_000);
        File two = file("two.jpg", 1000, 60_000);
        File three = file("three.jpg", 1000, 0);
        openFinishedTab();
        fragment.startSelectionMode();
        idle();
        // Newest first gives three, two, one, so rows 0 and 2 select three.jpg and one.mp4.
        row(0).findViewById(R.id.complete_downloads_list_item_ll_comtainer).performClick();
        row(2).findViewById(R.id.complete_downloads_list_item_ll_comtainer).performClick();
        assertEquals(2, CompletedDownloadsFragment.selectedCount);

        fragment.onActionItemClicked(fragment.actionMode,
                fragment.actionMode.getMenu().findItem(R.id.nav_action_completed_download_delete));
        // This confirmation is an androidx AlertDialog, unlike the framework dialogs of the other
        // tests, so it is fetched through ShadowDialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the selected files are gone; two.jpg stays.
        assertFalse(three.exists());
        assertFalse(one.exists());
        assertTrue(two.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }

    // Rename is hidden from the item menu from API 30; its listener is driven as the menu would.
    @Test
    public void renameKeepsTheExtensionAndRefusesAnEmptyName() throws IOException {
        File beach = file("beach.mp4", 1000, 0);
        openFinishedTab();

        choose(itemMenu(0), R.id.rename_file);
        // The rename dialog's view is the EditText itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        // The field starts with the name without its extension.
        assertEquals("beach", name.getText().toString());
        // A name made only of spaces is refused with a toast, and the file is left untouched.
        name.setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Empty name cannot be Applied", ShadowToast.getTextOfLatestToast());
        assertTrue(beach.exists());

        choose(itemMenu(0), R.id.rename_file);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("beach.day");
        // Applying beach.day turns its dot into a dash and keeps the old extension, which gives
        // beach-day.mp4.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(beach.exists());
        assertTrue(new File(AppUtils.downloadDir, "beach-day.mp4").exists());
        assertEquals("beach-day.mp4", text(row(0), R.id.list_item_completed_tv_download_file_name));
    }

    // Each resume reads the folder again: the empty notice gives way to the files, and the list
    // is told when they are gone.
    @Test
    public void aResumeReloadsTheFolder() throws IOException {
        openFinishedTab();
        View empty = activity.findViewById(R.id.completed_download_empty_view_container);
        // With the folder empty, the empty notice shows.
        assertEquals(View.VISIBLE, empty.getVisibility());

        File beach = file("beach.mp4", 1000, 0);
        // The file is written after the tab opened, so only the resume can find it.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        // An array, so the anonymous observer can set a flag from inside.
        boolean[] told = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        beach.delete();
        controller.pause().resume();
        // The missing file must reach the adapter as a whole-list change through onChanged.
        assertTrue(told[0]);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    // A refused storage permission is not asked for again on each resume.
    @Test
    public void aRefusedPermissionIsNotAskedAgainOnResume() {
        // Overrides the grant from setUp for this test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openFinishedTab();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Both permissions are answered as denied, as the user would deny them.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Permittion denied downlaods cannot be loaded", ShadowToast.getTextOfLatestToast());

        controller.pause().resume();
        idle();
        // The same request object after a resume shows that no new request was made.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }
}
