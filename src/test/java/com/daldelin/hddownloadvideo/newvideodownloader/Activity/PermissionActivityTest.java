/*
 * Drives PermissionActivity's three-page intro and the storage-permission request it launches
 * through Dexter, then checks both outcomes. Granting finishes the activity, and denying offers
 * the app's settings page. pageThroughAndAnswer holds the shared path, so the two tests differ
 * only in the result fed back to Dexter.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Utility.HeightViewPager;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * Order matters, because the request is compared element by element with assertArrayEquals.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static void idle() {
        // Runs the tasks already queued on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Pages through the intro to "GOT IT", taps it, and answers Dexter's system request with results.
    private PermissionActivity pageThroughAndAnswer(int result) {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        HeightViewPager pager = activity.findViewById(R.id.viewPager);
        TextView next = activity.findViewById(R.id.text_view_next);
        assertEquals("NEXT", next.getText().toString());
        // the first page shows the image, and NEXT under it inside the window
        idle();
        int[] at = new int[2];
        activity.findViewById(R.id.ll_next).getLocationInWindow(at);
        assertTrue(pager.getHeight() > 0);
        // The bottom of NEXT, its window y plus its height, must not pass the decor view's height.
        assertTrue("NEXT is inside the window", at[1] + activity.findViewById(R.id.ll_next).getHeight() <= activity.getWindow().getDecorView().getHeight());
        activity.findViewById(R.id.ll_next).performClick();
        // Two taps move from page 0 to page 2, the last page, where the label changes to GOT IT.
        activity.findViewById(R.id.ll_next).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("GOT IT", next.getText().toString());
        // HeightViewPager takes its height from its page rather than filling the screen.
        assertEquals("the intro is as tall as its pages", pager.getChildAt(0).getHeight(), pager.getHeight());

        activity.findViewById(R.id.ll_next).performClick();
        idle();
        // Dexter starts its activity from the application context, so the intent is read from the
        // application's shadow, not the activity's.
        Intent dexter = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        ActivityController<DexterActivity> controller = Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        idle();
        // The request code read here is the one the result must be sent back with.
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // One result per requested permission, and both get the same value.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        idle();
        return activity;
    }

    @Test
    public void introPagesThroughAndGrantingFinishes() {
        PermissionActivity activity = pageThroughAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals("Permission granted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permanentDenialOffersTheSettings() {
        PermissionActivity activity = pageThroughAndAnswer(PackageManager.PERMISSION_DENIED);
        // The dialog appears only on the denied path.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The settings screen is started for a result with request code 101, on this app's package
        // URI.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
        assertEquals(101, settings.requestCode);
    }
}
