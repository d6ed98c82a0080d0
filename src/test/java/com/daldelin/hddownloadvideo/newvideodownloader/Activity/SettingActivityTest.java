/*
 * Checks that choices made in SettingActivity's dialogs are stored in the default shared
 * preferences and then reach BrowserFragment's static homePageUrl and downloadLimit once
 * MainActivity starts. choose opens a row's dialog, checks one radio button, submits it and drains
 * the main looper so the save finishes before the next step.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.download.ui.BrowserFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static void choose(SettingActivity settings, int row, int radioButton) {
        settings.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(radioButton)).setChecked(true);
        dialog.findViewById(R.id.tvDialogSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homepageAndDownloadLimitReachTheBrowser() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        choose(settings, R.id.ll_homepage, R.id.radioButtonBing);
        // radioButton6 is the choice that stores "100" under downloadLimitKey.
        choose(settings, R.id.ll_current_downloads, R.id.radioButton6);
        assertEquals("100", PreferenceManager.getDefaultSharedPreferences(settings).getString("downloadLimitKey", null));

        // the dialog shows the stored choice when opened again
        settings.findViewById(R.id.ll_homepage).performClick();
        assertEquals(true, ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radioButtonBing)).isChecked());

        // Storage is granted up front, so MainActivity starts with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // These are statics on BrowserFragment, so the values checked are those set during
        // MainActivity's start from the stored choices.
        assertEquals("https://www.bing.com", BrowserFragment.homePageUrl);
        assertEquals(100, BrowserFragment.downloadLimit);
    }
}
