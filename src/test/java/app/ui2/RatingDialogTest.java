/*
 * Drives the rating dialog that WpSavedImageActivity shows when it opens on a saved image. The
 * @Before method resets RatingDialog.ratingSkipped and writes a one-byte image into the download
 * folder. It then launches the viewer with that single file passed as Gson JSON and keeps the
 * latest dialog, which must be showing. Each test works only through the dialog's views. It reads
 * the outcome from the isRated flag in the SHARED_PREF preferences, from the started intents, or
 * from whether the dialog still shows.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WpSavedImageActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

// Job 11: the rating dialog that the saved viewers show on opening.
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private WpSavedImageActivity viewer;
    private Dialog dialog;

    @Before
    public void openSavedViewer() throws IOException {
        // The flag is static and survives between tests in one JVM; the Not now test leaves the
        // dialog kept away, so it must be cleared before each launch.
        RatingDialog.ratingSkipped = false;
        File dir = AppUtils.downloadDir;
        dir.mkdirs();
        File image = new File(dir, "kept.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(1);
        }
        fileInfo info = new fileInfo();
        info.setFilePath(image.getAbsolutePath());
        info.setFileName(image.getName());
        ArrayList<fileInfo> list = new ArrayList<>();
        list.add(info);
        // position is passed as the string "0", the index into the one-element list that
        // list_as_string carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WpSavedImageActivity.class)
                .putExtra("position", "0")
                .putExtra("list_as_string", new Gson().toJson(list))
                .putExtra("frozen_bool", true);
        // setup runs create, start and resume, and by then the viewer has shown the dialog that
        // getLatestDialog returns.
        viewer = Robolectric.buildActivity(WpSavedImageActivity.class, intent).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private boolean isRated() {
        // Mode 0 is MODE_PRIVATE; a missing key reads as false, so a fresh run counts as not
        // rated.
        return viewer.getSharedPreferences("SHARED_PREF", 0).getBoolean("isRated", false);
    }

    /**
     * Sets the stars before tapping the button, so the click handler reads the new rating.
     */
    private void rate(float stars) {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.button).performClick();
    }

    @Test
    public void highRatingIsStoredAndOpensTheStoreListing() {
        // Five stars take the high branch: the flag is stored, the dialog closes and the store
        // page is opened.
        rate(5);

        assertTrue(isRated());
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market: scheme is built from the viewer's own package name.
        assertEquals("market://details?id=" + viewer.getPackageName(), store.getDataString());
    }

    @Test
    public void lowRatingAsksForFeedbackAndRefusesAnEmptyOne() {
        // Two stars take the feedback branch: the rating row hides, the feedback form shows and
        // nothing is stored yet.
        rate(2);

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.feedback_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_submit_layout).getVisibility());
        assertFalse(isRated());

        // An empty feedback box is refused: the error text shows and the flag stays false.
        dialog.findViewById(R.id.submit).performClick();
        View error = dialog.findViewById(R.id.text_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(isRated());

        ((EditText) dialog.findViewById(R.id.feedback)).setText("too many ads");
        // The error hides as soon as text is entered, before any second submit.
        assertEquals(View.GONE, error.getVisibility());
        dialog.findViewById(R.id.submit).performClick();
        // Advances the paused main looper by 300 ms so that work posted for later by the submit
        // runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(isRated());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notNowClosesWithoutRatingAndKeepsTheDialogAwayThisRun() {
        dialog.findViewById(R.id.notNow1).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(isRated());
        // A second request to show the dialog in the same run adds no new dialog, so the latest
        // one is still the first.
        new RatingDialog(viewer).showRatingDialog();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareAppOffersTheStoreLinkThroughAChooser() {
        dialog.findViewById(R.id.shareApp).performClick();

        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT; its text must contain the
        // https store link for this package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + viewer.getPackageName()));
    }
}
