/*
 * Checks start_screen's storage-permission gate on a freshly built activity each time. Until both
 * permissions are granted, the download button only requests them, with request code 1. After
 * that, download opens MainActivity and videostatus opens OnlineVideoActivity. Denied results are
 * fed to onRequestPermissionsResult directly, and the rationale flag picks the branch: true asks
 * again with no dialog, false shows a dialog. In that dialog, Settings opens the app's details
 * page, Cancel asks once more, and No finishes the activity.
 */
package com.daldelin.hddownloadvideo.newvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class start_screenTest {
    /**
     * The order matters, because the re-request is compared with this array element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static start_screen launch() {
        // setup() runs create, start and resume; the idle that follows runs anything they posted.
        start_screen activity = Robolectric.buildActivity(start_screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void buttonsAskForStorageThenOpenTheirScreens() {
        start_screen activity = launch();
        activity.findViewById(R.id.download).performClick();
        // The shadow records the last requestPermissions call, including its code and the
        // permissions asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);
        // stays until granted: the permission request is all it starts
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }

        // Granted application-wide, so the next click finds both held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.download).performClick();
        // Each click starts its screen at once, read in order from the shadow's queue.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.videostatus).performClick();
        assertEquals(OnlineVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void denialAsksAgainOrSendsToSettings() {
        start_screen activity = launch();
        // One result per requested permission, both denied.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // declined once: the rationale is due, so the request is made again
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // Code 1 matches the code the download button uses.
        activity.onRequestPermissionsResult(1, STORAGE, denied);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // This branch re-requests without showing any dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // permanently denied: only Settings can grant it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // With the rationale off, the same denial now shows the Settings dialog instead of asking
        // again.
        activity.onRequestPermissionsResult(1, STORAGE, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The details page targets this app through a "package:" data URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Cancel asks once more; No leaves the app
        activity.onRequestPermissionsResult(1, STORAGE, denied);
        // The negative button on the Settings dialog is Cancel, which asks once more and shows a
        // second dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog is now the one shown after Cancel, whose negative button reads No.
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No", second.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing is true once the activity has called finish, so No leaves the app.
        assertTrue(activity.isFinishing());
    }
}
