/*
 * Handles the browser's popup menu. Each item id picks one branch that acts on the shared static
 * current WebView or the fragment's views, or opens another screen. State lives in static fields
 * of BrowserFragment and MainActivity: the current WebView, the pending video URL, the tab list
 * and the current tab index. Changes made here are therefore seen by every other listener that
 * reads those fields. The method returns true for every click, including ids that match no case.
 */
package app.download.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.HistoryActiivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SettingActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class BrowserMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Fragment whose views and helpers the branches drive; it is held for the listener's whole
     * lifetime.
     */
    public final BrowserFragment fragment;

    public BrowserMenuListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_browser_Home_page:
                if (BrowserFragment.currentWebView == null) {
                    // The null guard keeps this branch from touching a missing WebView; a duration
                    // of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.activityContext, "Something went Wrong Reload the page", 0)
                            .show();
                } else {
                    // Pauses the page's extra processing, such as JavaScript, while it is hidden
                    // behind the home layout.
                    BrowserFragment.currentWebView.onPause();
                    // The pending download is cleared only while the download button is visible,
                    // so going home drops a video found on the page.
                    if (fragment.downloadButton.isShown()) {
                        BrowserFragment.downloadReady = false;
                        fragment.downloadButton.setVisibility(View.GONE);
                        BrowserFragment.pendingVideoUrl = null;
                    }
                    fragment.webViewContainer.setVisibility(View.GONE);
                    BrowserFragment.homePageLayout.setVisibility(View.VISIBLE);
                    fragment.showHomePage();
                    fragment.urlEditText.setText("");
                }
                break;

            case R.id.nav_switch_tab:
                // Replaces the whole fragment container with the tab list; nothing is added to the
                // back stack.
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_container, new TabsFragment());
                ft.commit();
                break;

            case R.id.nav_browser_add_new_tab:
                try {
                    Toast.makeText(fragment.getActivity(), "New Tab Added", 0).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The old WebView is only detached from the container here; it is not destroyed.
                fragment.webViewContainer.removeView(BrowserFragment.currentWebView);

                BrowserFragment.currentWebView = fragment.createWebView();
                MainActivity.browserTabs.add(BrowserFragment.currentWebView);
                // After add, the new view is the last element, so with tabs [A, B] the current tab
                // becomes index 2.
                MainActivity.currentTab = MainActivity.browserTabs.indexOf(BrowserFragment.currentWebView);

                // Index 0 places the WebView beneath any other children of the container.
                fragment.webViewContainer.addView(BrowserFragment.currentWebView, 0);
                BrowserFragment.currentWebView.requestFocus();
                fragment.webViewContainer.setVisibility(View.GONE);
                BrowserFragment.homePageLayout.setVisibility(View.VISIBLE);
                fragment.showHomePage();
                // Asks the activity to rebuild its options menu now that a tab was added.
                fragment.getActivity().invalidateOptionsMenu();
                break;

            case R.id.nav_browser_forward:
                if (BrowserFragment.currentWebView != null && BrowserFragment.currentWebView.canGoForward()) {
                    BrowserFragment.currentWebView.goForward();
                } else {
                    Toast.makeText(fragment.activityContext, "Already on last page", 0).show();
                }
                break;

            case R.id.nav_browser_history:
                fragment.startActivity(new Intent(fragment.activityContext, HistoryActiivity.class));
                break;

            case R.id.nav_browser_desktop_version:
                // The item's checked state records the current mode. Unchecking restores a mobile
                // user agent and checking sets a desktop one. Each change is followed by reload so
                // the page is fetched again with the new agent.
                if (item.isChecked()) {
                    item.setChecked(false);
                    BrowserFragment.currentWebView.getSettings().setUserAgentString(
                            "Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) " +
                                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36"
                    );
                    BrowserFragment.currentWebView.reload();
                } else {
                    item.setChecked(true);
                    BrowserFragment.currentWebView.getSettings().setUserAgentString(
                            "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1"
                    );
                    BrowserFragment.currentWebView.reload();
                }
                break;

            case R.id.nav_browser_settings:
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
                break;
        }
        return true;
    }
}
