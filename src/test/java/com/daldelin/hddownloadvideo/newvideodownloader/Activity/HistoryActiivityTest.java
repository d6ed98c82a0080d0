/*
 * Checks the browsing history screen end to end. Pages are visited through MainActivity so that
 * the tab's WebViewClient writes rows to HistoryTable. HistoryActiivity then lists them under one
 * date header per day, newest first. The helpers count table rows directly through
 * HistoryDatabaseHelper and reach list rows only after MainActivityTest.nextFrame has let the
 * RecyclerView lay out. The tests cover opening a row in a new tab, deleting one row, Clear today
 * with Cancel and with OK, and Clear all.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.browser.BrowserTab;
import app.download.ui.BrowserFragment;
import database.HistoryDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class HistoryActiivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // browserTabs and currentTab are static; without this reset, tabs from an earlier test
        // would change the tab counts below.
        MainActivity.browserTabs.clear();
        MainActivity.currentTab = 0;
    }

    // browses to each URL and lets the tab's WebViewClient report the page as finished
    private void visit(String... urls) {
        // One MainActivity serves every URL, each loaded into the current tab. Robolectric's
        // WebView loads nothing, so onPageFinished is called by hand, which is what makes the
        // history row.
        MainActivity main = MainActivityTest.launch(new Intent(app, MainActivity.class));
        for (String url : urls) {
            MainActivityTest.go(main, url);
            BrowserTab tab = BrowserFragment.currentWebView;
            shadowOf(tab).getWebViewClient().onPageFinished(tab, url);
        }
    }

    private long rows() {
        // Counts rows in the table itself, independently of what the list shows.
        return DatabaseUtils.queryNumEntries(new HistoryDatabaseHelper(app).getReadableDatabase(), "HistoryTable");
    }

    private static RecyclerView list(HistoryActiivity history) {
        // Until a frame has passed, the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        MainActivityTest.nextFrame();
        return history.findViewById(R.id.rv_history);
    }

    private static View row(RecyclerView list, int position) {
        // Throws NullPointerException if that position has no bound view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void finishedPagesAreListedByDayAndOpenInANewTab() {
        visit("http://example.com/one", "http://example.com/two");
        assertEquals(2, rows());

        HistoryActiivity history = Robolectric.buildActivity(HistoryActiivity.class).setup().get();
        RecyclerView list = list(history);
        // Two pages on one day give three items: one header plus two rows.
        assertEquals(3, list.getAdapter().getItemCount());
        String today = new SimpleDateFormat("MMM dd, yyyy").format(new Date());
        assertEquals(today, ((TextView) row(list, 0).findViewById(R.id.tv_date_header)).getText().toString());
        // Newest first: the second page visited sits at position 1, right under the header.
        assertEquals("http://example.com/two", ((TextView) row(list, 1).findViewById(R.id.tv_history_url)).getText().toString());
        assertEquals("http://example.com/one", ((TextView) row(list, 2).findViewById(R.id.tv_history_url)).getText().toString());

        // Tapping a row finishes the history screen and starts MainActivity with the row's URL.
        row(list, 2).performClick();
        assertTrue(history.isFinishing());
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        int tabs = MainActivity.browserTabs.size();
        // Launching the captured intent and running a second of looper time must add exactly one
        // tab, current and loaded with the tapped URL.
        MainActivityTest.launch(open);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(tabs + 1, MainActivity.browserTabs.size());
        assertEquals("http://example.com/one", shadowOf(MainActivity.browserTabs.get(MainActivity.currentTab)).getLastLoadedUrl());
    }

    @Test
    public void deleteRowClearTodayAndClearAllEmptyTheHistory() {
        // Three days back: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the L suffix makes the
        // product a long.
        long earlier = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L;
        ContentValues old = new ContentValues();
        old.put("title", "Old");
        old.put("url", "http://example.com/old");
        old.put("timeInMilliSeconds", earlier);
        // Inserted straight into the table, because a page visit always stamps the current time;
        // the column names must match the helper's schema.
        new HistoryDatabaseHelper(app).getWritableDatabase().insert("HistoryTable", null, old);
        visit("http://example.com/one", "http://example.com/two");
        HistoryActiivity history = Robolectric.buildActivity(HistoryActiivity.class).setup().get();
        RecyclerView list = list(history);
        // Five items: today's header and two rows, then the earlier day's header and its one row.
        assertEquals(5, list.getAdapter().getItemCount());

        // Position 1 is today's newest row; its delete button removes both the database row and
        // the list item.
        row(list, 1).findViewById(R.id.ib_history_item_delete).performClick();
        MainActivityTest.nextFrame();
        assertEquals(2, rows());
        assertEquals(4, list.getAdapter().getItemCount());

        // clear today, then Cancel: nothing is deleted
        shadowOf(history).clickMenuItem(R.id.nav_history_clear_today_history);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, rows());

        // clear today: today's header and rows leave the screen at once, the earlier day stays
        shadowOf(history).clickMenuItem(R.id.nav_history_clear_today_history);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivityTest.nextFrame();
        assertEquals(1, rows());
        // Two items remain, the earlier day's header at 0 and its row at 1, so today's header went
        // with its last row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(new Date(earlier)),
                ((TextView) row(list, 0).findViewById(R.id.tv_date_header)).getText().toString());
        assertEquals("http://example.com/old", ((TextView) row(list, 1).findViewById(R.id.tv_history_url)).getText().toString());

        shadowOf(history).clickMenuItem(R.id.nav_history_clear_all_history);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs all queued main-looper work before checking that the table and the list are empty
        // and the empty placeholder shows.
        MainActivityTest.idle();
        assertEquals(0, rows());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_empty_view_container).getVisibility());
    }
}
