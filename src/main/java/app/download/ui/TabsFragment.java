/*
 * Shows the browser tabs held in MainActivity's static list through TabsChooserAdapter and offers
 * menu actions to close all tabs, close all but the current one, or open a new tab. Every action,
 * and every "tabChoosed" broadcast, ends by replacing fragment_container with a new
 * BrowserFragment. onCreateView reverses the list and remaps currentTab before building the
 * adapter, so the menu actions work on indices in that reversed order. The broadcast receiver is
 * registered in onCreateView and unregistered in onDestroy.
 */
package app.download.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.BrowserTab;
import app.downloads.ui.TabsChooserAdapter;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.util.Collections;

/**
 * Screen for picking, adding and closing browser tabs; it reads and changes the static browserTabs and
 * currentTab on MainActivity, so every other user of them sees the same changes.
 */
public class TabsFragment extends Fragment {
    public RecyclerView recyclerView;
    public BroadcastReceiver tabReceiver;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflated before super. The first item's icon is then tinted white, and mutate gives it
        // its own drawable state so the tint does not change other users of the same resource.
        menuInflater.inflate(R.menu.choose_tabs_options_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
        try {
            MenuItem item = menu.getItem(0);
            final Drawable icon = item.getIcon();
            icon.mutate();
            icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_tabs, container, false);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        setHasOptionsMenu(true);
        // configure the host activity's action bar
        androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (!actionBar.isShowing()) {
            actionBar.show();
        }
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("CHOOSE TAB");
        actionBar.setDisplayShowCustomEnabled(false);
        recyclerView = view.findViewById(R.id.rv_tab_chooser);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        try {
            // Reverses the shared list in place rather than a copy, so each call to onCreateView
            // flips the order again for everyone; currentTab follows its tab to the new index.
            Collections.reverse(MainActivity.browserTabs);
            // Example: with 5 tabs and currentTab 1, the tab moves to index 5 - 1 - 1 = 3. With an
            // empty list and currentTab 0, this gives -1.
            MainActivity.currentTab = MainActivity.browserTabs.size() - 1 - MainActivity.currentTab;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter gets the shared list itself, so later changes to MainActivity.browserTabs
        // are in its data.
        recyclerView.setAdapter(new TabsChooserAdapter(MainActivity.browserTabs));
        recyclerView.smoothScrollToPosition(MainActivity.currentTab);
        // Any "tabChoosed" broadcast swaps in a BrowserFragment with no arguments, unlike the
        // new-tab action, which passes addNewTab.
        tabReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                BrowserFragment browserFragment = new BrowserFragment();
                ft.replace(R.id.fragment_container, browserFragment);
                ft.commit();
            }
        };
        // Registered on the activity, so the activity must still be attached in onDestroy to
        // unregister it.
        getActivity().registerReceiver(tabReceiver, new IntentFilter("tabChoosed"));
        return view;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(this.tabReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_choose_tabs_add_close_all:
                // Leaves browserTabs empty with currentTab 0, so the next reader of the list must cope
                // with no tabs.
                MainActivity.browserTabs.clear();
                MainActivity.currentTab = 0;
                Toast.makeText(getActivity(), "Close All Tab", 0).show();

                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                BrowserFragment browserFragment = new BrowserFragment();
                transaction.replace(R.id.fragment_container, browserFragment);
                transaction.commit();
                break;
            case R.id.nav_choose_tabs_add_close_all_except_current:
                // Needs a non-empty list with currentTab in range, or get throws. Example: with
                // tabs A, B, C and currentTab 2, only C is kept and it becomes index 0.
                BrowserTab currentTab = MainActivity.browserTabs.get(MainActivity.currentTab);
                MainActivity.browserTabs.clear();
                MainActivity.browserTabs.add(currentTab);
                MainActivity.currentTab = 0;
                Toast.makeText(getActivity(), "Close Tab", 0).show();

                androidx.fragment.app.FragmentManager closeOthersManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction closeOthersTransaction = closeOthersManager.beginTransaction();
                BrowserFragment closeOthersFragment = new BrowserFragment();
                closeOthersTransaction.replace(R.id.fragment_container, closeOthersFragment);
                closeOthersTransaction.commit();
                break;
            case R.id.nav_choose_tabs_add_new_tab:
                // No tab is added here; the addNewTab argument asks the BrowserFragment to do it.
                BrowserFragment newTabFragment = new BrowserFragment();
                Bundle newTabArgs = new Bundle();
                newTabArgs.putBoolean("addNewTab", true);
                newTabFragment.setArguments(newTabArgs);
                Toast.makeText(getActivity(), "New Tab Added", 0).show();
                androidx.fragment.app.FragmentManager newTabManager = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction newTabTransaction = newTabManager.beginTransaction();
                newTabTransaction.replace(R.id.fragment_container, newTabFragment);
                newTabTransaction.commit();
                break;
        }
        // Returns super's result even when one of the cases above handled the item.
        return super.onOptionsItemSelected(menuItem);
    }
}
