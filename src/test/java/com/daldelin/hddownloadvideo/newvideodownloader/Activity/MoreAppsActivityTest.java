/*
 * Checks MoreAppsActivity against a local BackendServer. SplashAc fetches the app list into the
 * static AppUtils.moreAppList, and the activity splits that list between an auto-turning pager and
 * a grid whose install buttons open store listings. setUp and tearDown reset the static state that
 * both tests share. Each test therefore starts with no list and with SplashAc pointed at a fresh
 * server.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Utility.ScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.ui2.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The folder holds no videos because only the app list is needed here; port 0 lets the
        // server take any free port.
        backend = new BackendServer(new File("target/no-videos"), 10).start(0);
        SplashAc.apiUrl = backend.getUrl();
        // Cleared so that a list loaded by an earlier test cannot leak in;
        // withoutTheListShowsNoData relies on it being null.
        AppUtils.moreAppList = null;
    }

    @After
    public void tearDown() {
        backend.stop();
        SplashAc.apiUrl = null;
    }

    @Test
    public void listsTheBackendsAppsAndOpensTheirStoreListing() throws Exception {
        // the list is fetched by the splash screen, as at launch
        Robolectric.buildActivity(SplashAc.class).setup();
        SplashAcTest.waitForMoreApps();
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ScrollViewPager pager = activity.findViewById(R.id.viewpager);
        // The first four apps fill the pager and the rest go to the grid. With the six apps
        // SplashAcTest expects, the grid holds 6 - 4 = 2 items.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        TextView firstName = pager.getChildAt(0).findViewById(R.id.tv_app_name);
        assertEquals(AppUtils.moreAppList.get(0).getName(), firstName.getText().toString());
        // Moving the main looper's clock forward three seconds runs the pager's timer once, which
        // turns it from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("turns its page every interval", 1, pager.getCurrentItem());

        RecyclerView grid = activity.findViewById(R.id.rec_view_trending_apps);
        // Grid position 0 is therefore list index 4, the first app after the pager's four.
        assertEquals(AppUtils.moreAppList.size() - 4, grid.getAdapter().getItemCount());
        View item = grid.getLayoutManager().findViewByPosition(0);
        assertEquals(AppUtils.moreAppList.get(4).getName(), ((TextView) item.findViewById(R.id.tv_app_name)).getText().toString());
        item.findViewById(R.id.btn_install_now).performClick();
        // The install button starts an ACTION_VIEW intent on the market scheme for that app's
        // package name.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + AppUtils.moreAppList.get(4).getPackageName(), store.getDataString());
    }

    @Test
    public void withoutTheListShowsNoData() {
        // No splash runs in this test, so the list is still null from setUp.
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        assertEquals("Connect to the Internet and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_layout_no_data_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_rec_view).getVisibility());
    }
}
