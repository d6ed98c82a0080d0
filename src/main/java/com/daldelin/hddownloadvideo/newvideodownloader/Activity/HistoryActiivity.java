/*
 * Loads browsing history from the HistoryTable SQLite table into a newest-first list, puts a date
 * header row before each new day, and lets the user delete selected entries, today's entries or
 * all history. onCreate fills historyItems and hands that list to HistoryAdapter, so later
 * removals from the same list only need a notifyDataSetChanged to show up. Selection runs through
 * a contextual action mode: startSelection opens it with this activity as callback,
 * onActionItemClicked handles delete and select-all, and onDestroyActionMode resets the selection.
 * The selection state is kept in static fields, so it belongs to the class rather than to one
 * screen instance.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.HistoryItem;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import app.downloads.ui.HistoryAdapter;

import app.ui.ClearHistoryListener;
import app.ui.DismissDialogListener;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import database.HistoryDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import ads.NativeBannerLoader;

public class HistoryActiivity extends AppCompatActivity implements ActionMode.Callback, View.OnLongClickListener {
    /**
     * Set true by startSelection and false by onDestroyActionMode; being static, it outlives any
     * one instance of the screen.
     */
    public static boolean selectionMode;
    /**
     * Entries picked for deletion; static, so onDestroyActionMode must clear it or a later
     * selection would start with stale entries.
     */
    public static ArrayList<HistoryItem> selectedItems = new ArrayList<>();
    /**
     * Every write in this class sets it to selectedItems.size(), and updateSelectionTitle shows it
     * in the action mode title.
     */
    public static int selectedCount = 0;
    public HistoryAdapter adapter;
    public ActionMode actionMode;
    /**
     * Holds both real entries and date header rows; header rows are built with id 0 and "Date" as
     * title and url.
     */
    public ArrayList<HistoryItem> historyItems;
    public RecyclerView recyclerView;
    public RelativeLayout emptyViewContainer;


    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default: {
                return false;
            }
            case R.id.nav_action_completed_download_delete: {
                if (selectedItems.isEmpty()) {
                    Toast.makeText(this, "Please, select some items first to delete", Toast.LENGTH_SHORT).show();
                }
                else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle("History")
                            .setMessage("Are you sure you want to clear History?")
                            .setPositiveButton("Clear", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int which) {
                                    dialogInterface.dismiss();
                                    // Each selected entry is deleted by its _id through a fresh
                                    // helper, then taken out of the list the adapter shows, so no
                                    // reload from the database is needed.
                                    for (final HistoryItem historyItem : HistoryActiivity.selectedItems) {
                                        new HistoryDatabaseHelper(HistoryActiivity.this).getReadableDatabase().delete("HistoryTable", "_id = ?", new String[] { String.valueOf(historyItem.getId()) });
                                        HistoryActiivity.this.historyItems.remove(historyItem);
                                    }
                                    HistoryActiivity.this.adapter.notifyDataSetChanged();
                                    // Finishing the mode runs onDestroyActionMode, which clears
                                    // selectedItems; the loop above must run first because it
                                    // iterates that same list.
                                    mode.finish();
                                    Toast.makeText(HistoryActiivity.this, "History cleared", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int which) {
                                    dialogInterface.dismiss();
                                }
                            });
                    builder.show();
                }
                break;
            }
            case R.id.nav_action_completed_download_select_all: {
                // Toggles: with 5 rows and 2 selected, all 5 (header rows included) become
                // selected; pressing again with 5 of 5 selected clears the selection to 0.
                if (HistoryActiivity.selectedItems.size() != this.historyItems.size()) {
                    HistoryActiivity.selectedItems.clear();
                    HistoryActiivity.selectedItems.addAll(this.historyItems);
                    HistoryActiivity.selectedCount = HistoryActiivity.selectedItems.size();
                    this.updateSelectionTitle();
                    this.adapter.notifyDataSetChanged();
                    break;
                }
                HistoryActiivity.selectedItems.clear();
                HistoryActiivity.selectedCount = HistoryActiivity.selectedItems.size();
                this.updateSelectionTitle();
                this.adapter.notifyDataSetChanged();
                break;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Hands back handling to the dispatcher, so registered back callbacks run before the
        // default finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        // Returning true lets the action mode start with the delete and select-all items.
        actionMode.getMenuInflater().inflate(R.menu.action_mode_completed_downloads, menu);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        new MenuInflater(this).inflate(R.menu.history_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_history);
        // Status bar styling; any exception is only printed and the screen carries on.
        try {
            final Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.appStatusBar));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Tints the back arrow white and brands the action bar only when one is present.
        if (this.getSupportActionBar() != null) {
            Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_back_2x);
            upArrow.setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            this.getSupportActionBar().setHomeAsUpIndicator(upArrow);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.app_hdr));
            this.getSupportActionBar().setTitle("MY HISTORY");
        }
        this.setTitle("");
        this.recyclerView = (RecyclerView)this.findViewById(R.id.rv_history);
        this.emptyViewContainer = (RelativeLayout)this.findViewById(R.id.history_empty_view_container);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ArrayList<HistoryItem> list = new ArrayList<>();
        final HistoryDatabaseHelper historyDatabaseHelper = new HistoryDatabaseHelper(this);
        // No ORDER BY is given, so the backwards walk below depends on the order the table returns
        // rows in.
        final Cursor cursor = historyDatabaseHelper.getReadableDatabase().query("HistoryTable", new String[] { "_id", "title", "url", "timeInMilliSeconds" }, null, null, null, null, null);
        final int idColumn = cursor.getColumnIndex("_id");
        final int titleColumn = cursor.getColumnIndex("title");
        final int urlColumn = cursor.getColumnIndex("url");
        final int timeColumn = cursor.getColumnIndex("timeInMilliSeconds");
        // The same "MMM dd, yyyy" text is both the grouping key and the header label, and the
        // clear-today handler later matches rows by this format.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        String headerDate = null;
        // Newest entries first, with a date header item before each new day
        if (cursor.moveToLast()) {
            do {
                final int id = cursor.getInt(idColumn);
                final String title = cursor.getString(titleColumn);
                final String url = cursor.getString(urlColumn);
                final String date = simpleDateFormat.format(cursor.getLong(timeColumn));
                // A header is added whenever the day changes from the previous row, e.g. rows
                // dated Mar 02, Mar 02, Mar 01 give header Mar 02, two entries, header Mar 01, one
                // entry.
                if (headerDate == null || !TextUtils.equals(headerDate, date)) {
                    list.add(new HistoryItem(0, "Date", "Date", date));
                    final StringBuilder sb = new StringBuilder();
                    sb.append("currentHeaderDate = ");
                    sb.append(date);
                    System.out.println(sb.toString());
                    headerDate = date;
                }
                list.add(new HistoryItem(id, title, url, date));
            } while (cursor.moveToPrevious());
        }
        // The cursor is closed before its helper, as all rows are already copied into the list.
        cursor.close();
        historyDatabaseHelper.close();
        this.historyItems = list;
        this.recyclerView.setHasFixedSize(true);
        final HistoryAdapter adapter = new HistoryAdapter(this.historyItems, this);
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
        // Shows the empty placeholder when no rows were read, otherwise hides it.
        if (this.historyItems.isEmpty() || this.historyItems == null) {
            if (!this.emptyViewContainer.isShown()) {
                this.emptyViewContainer.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.emptyViewContainer.setVisibility(View.GONE);
        }

        // Fills the native banner frame; the card is passed along so the loader can show or hide
        // it.
        NativeBannerLoader.loadNativeBanner(this, (FrameLayout) findViewById(R.id.google_native_banner), (CardView) findViewById(R.id.native_banner_lyt_hide_show));
    }

    @Override
    public void onDestroyActionMode(final ActionMode actionMode) {
        // Resets the shared selection so the next action mode starts from zero, then redraws rows
        // and shows the placeholder if deletions emptied the list.
        this.actionMode = null;
        HistoryActiivity.selectionMode = false;
        HistoryActiivity.selectedItems.clear();
        HistoryActiivity.selectedCount = HistoryActiivity.selectedItems.size();
        this.adapter.notifyDataSetChanged();
        if (this.historyItems.isEmpty()) {
            this.emptyViewContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(final View view) {
        // Any view given this listener starts selection on long press; returning true consumes the
        // press.
        this.startSelection();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
            case R.id.nav_history_selection_mode: {
                // Selection is offered only when there is at least one row.
                if (this.historyItems != null && !this.historyItems.isEmpty()) {
                    this.startSelection();
                    break;
                }
                Toast.makeText(this, "History Not Found.", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.nav_history_clear_today_history: {
                if (this.historyItems != null && !this.historyItems.isEmpty()) {
                    final SQLiteDatabase database = new HistoryDatabaseHelper(this).getReadableDatabase();
                    // "yyyy-MM-dd" matches the text SQLite's date() returns, so the count and
                    // delete below compare like with like.
                    final String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTimeInMillis());
                    // timeInMilliSeconds holds epoch milliseconds; dividing by 1000 gives the
                    // seconds that SQLite's unixepoch modifier expects, e.g. 1700000000000 becomes
                    // 1700000000. The result is a yyyy-MM-dd string compared with today. A zero
                    // count of today's rows leads to the No history Today toast; Clear deletes them.
                    if (DatabaseUtils.queryNumEntries(database, "HistoryTable", "date(timeInMilliSeconds/1000, 'unixepoch', 'localtime') =?", new String[] { today }) != 0) {
                        new AlertDialog.Builder(this).setTitle("History").setMessage("Are you sure you want to clear Today's History?").setPositiveButton("Clear", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int which) {
                                dialogInterface.dismiss();
                                database.delete("HistoryTable", "date(timeInMilliSeconds/1000, 'unixepoch', 'localtime') =?", new String[] { today });
                                // In-memory rows are matched by the list's own "MMM dd, yyyy"
                                // text; header rows and entries were both built with that text as
                                // their date, so both are candidates for removal.
                                final String todayHeader = new SimpleDateFormat("MMM dd, yyyy").format(Calendar.getInstance().getTimeInMillis());
                                // An explicit Iterator is used because removing from an ArrayList
                                // inside a for-each loop throws ConcurrentModificationException.
                                for (final Iterator<HistoryItem> items = HistoryActiivity.this.historyItems.iterator(); items.hasNext(); ) {
                                    if (TextUtils.equals(items.next().getDate(), todayHeader)) {
                                        items.remove();
                                    }
                                }
                                Toast.makeText(HistoryActiivity.this, "Today's history cleared", Toast.LENGTH_SHORT).show();
                                // Rows left: hide the placeholder and redraw; none left: show the
                                // placeholder.
                                if (!HistoryActiivity.this.historyItems.isEmpty() && HistoryActiivity.this.historyItems != null) {
                                    HistoryActiivity.this.emptyViewContainer.setVisibility(View.GONE);
                                    HistoryActiivity.this.adapter.notifyDataSetChanged();
                                }
                                else if (!HistoryActiivity.this.emptyViewContainer.isShown()) {
                                    HistoryActiivity.this.emptyViewContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialogInterface, final int which) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                        break;
                    }
                    Toast.makeText(this, "No history Today", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(this, "No history Today", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.nav_history_clear_all_history: {
                if (this.historyItems != null && !this.historyItems.isEmpty()) {
                    // The positive button's work goes to ClearHistoryListener built with this
                    // activity, and Cancel to DismissDialogListener.
                    new AlertDialog.Builder(this).setTitle("History").setMessage("Are you sure you want to clear all History?").setPositiveButton("Clear", new ClearHistoryListener(this)).setNegativeButton("Cancel", new DismissDialogListener(this)).show();
                    break;
                }
                Toast.makeText(this, "History Not Found.", Toast.LENGTH_SHORT).show();
                break;
            }
            case android.R.id.home: {
                // Returning true stops the call below from handling the home item again.
                this.onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        // Returning false means the action mode menu is left as inflated.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation opens MainActivity and finishes this screen instead of returning to
        // whatever started it.
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Uses the framework action mode with this activity as callback, so its menu clicks arrive in
     * onActionItemClicked.
     */
    public final void startSelection() {
        (this.actionMode = this.startActionMode(this)).setTitle("0 Selected");
        this.adapter.notifyDataSetChanged();
        HistoryActiivity.selectionMode = true;
    }

    /**
     * E.g. selectedCount 3 gives the title "3 Selected"; nothing happens when no action mode is
     * open.
     */
    public void updateSelectionTitle() {
        if (this.actionMode != null) {
            this.actionMode.setTitle(new StringBuilder().append(HistoryActiivity.selectedCount).append(" Selected").toString());
        }
    }
}
