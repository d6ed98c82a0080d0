/*
 * Runs an in-app web browser whose tabs live in MainActivity.browserTabs. MainActivity.currentTab
 * indexes the tab held in the static currentWebView, which is shown in webViewContainer, or a home
 * page layout is shown instead when no page is open. Each BrowserTab made here reports back
 * through the WebViewCallBacks methods, which drive the progress bar, URL field and stop/reload
 * icon, and which inspect page and resource URLs for video links. A detected link is stored in the
 * static pendingVideoUrl, and the floating download button is shown and shaken. Pressing that
 * button runs VimeoFetchTask for a numeric Vimeo page or opens the rename dialog; startDownload
 * hands the chosen key to Downloader_service once storage permission is granted. Statics such as
 * currentWebView, homePageLayout and pendingVideoUrl outlive one fragment, so onCreateView
 * rebuilds its state from them and onDestroy resets them.
 */
package app.download.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ads.ActivityUtils;
import ads.NativeAdLoader;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.browser.BrowserTab;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.ui2.AppUtils;
import app.ui2.VideoLinkFetchTask;
import vimeo.VimeoApiClient;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.HistoryActiivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SettingActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WhatsAppActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.WebViewCallBacks;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.VimeoDownloadFileData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.VimeoDownloadFileSubData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Listens both to default SharedPreferences changes and to the WebViewCallBacks that every
 * BrowserTab built by createWebView reports to.
 */
@SuppressWarnings("ALL")
public class BrowserFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, WebViewCallBacks {

    /**
     * Set to the host activity in onCreateView and used afterwards for system services, toasts and
     * dialogs, so it is only valid while the fragment is attached.
     */
    public Context activityContext;
    public EditText urlEditText;
    public EditText videoNameEditText;
    public FrameLayout webViewContainer;
    /**
     * Static, so the layout from the most recent onCreateView is shared by every instance and by
     * code outside this class that switches between it and the web view.
     */
    public static LinearLayout homePageLayout;
    /**
     * Static tab currently on screen; it survives a fragment being rebuilt, and onCreateView
     * re-reads it from MainActivity.browserTabs at MainActivity.currentTab before attaching it
     * again.
     */
    public static BrowserTab currentWebView;
    public ProgressBar progressBar;
    public ImageButton stopRefreshButton;
    public RelativeLayout downloadButton;
    /**
     * Shown or hidden by pageLoadingStarted whenever a page on a youtube.com URL starts loading;
     * it has only a cancel button.
     */
    public Dialog youtubeDialog;
    /**
     * Non-cancelable rename dialog opened by the download button for non-Vimeo links;
     * videoNameEditText inside it is prefilled with the guessed file name.
     */
    public Dialog videoDownloadDialog;
    /**
     * Cleared together with pendingVideoUrl and the button visibility each time the download offer
     * is withdrawn.
     */
    public static boolean downloadReady = false;
    /**
     * Static video URL that the download button currently offers; null means nothing is offered,
     * and the button click shows a toast in that case.
     */
    public static String pendingVideoUrl = null;
    /**
     * Base for searches built by toUrl; loaded from the "HomePageKey" preference in onCreateView
     * and kept current by onSharedPreferenceChanged.
     */
    public static String homePageUrl = "https://www.google.com";
    /**
     * The initializer is overwritten in onCreateView with the "downloadLimitKey" preference, whose
     * default there is "2".
     */
    public static int downloadLimit = 1;
    /**
     * Download key kept while storage permission is being requested, so onRequestPermissionsResult
     * can start it after a grant.
     */
    public String pendingDownloadKey = null;
    /**
     * Both flags flip together: set to loading in pageLoadingStarted and back to finished in
     * pageLoadingFinished or when a tab is reattached.
     */
    public boolean pageFinished = false;
    /**
     * Read by updateProgress to keep the stop icon on screen while a page is still loading.
     */
    public boolean isPageLoading = false;
    public MenuItem switchTabMenuItem;
    /**
     * Page URL of the last Dailymotion lookup; compared ignoring case so the many resources of one
     * page start only one VideoLinkFetchTask.
     */
    public String lastDetectedUrl = null;
    public FirebaseAnalytics analytics;
    /**
     * Custom action bar view holding the URL field and the stop/reload/clear button.
     */
    public View searchBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences are read before inflating so the static download limit and home page are
        // ready before any tab can load or search.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The limit is stored as a string and parsed here; with the key absent the default "2"
        // gives a limit of 2.
        String downloadLimitString = preferences.getString("downloadLimitKey", "2");
        if (downloadLimitString != null) {
            downloadLimit = Integer.parseInt(downloadLimitString);
        }
        homePageUrl = preferences.getString("HomePageKey", "https://www.google.com");
        // Registered on every view creation and removed again in onDestroy, so only a live
        // fragment receives home page changes.
        preferences.registerOnSharedPreferenceChangeListener(this);

        View rootView = inflater.inflate(R.layout.fragment_browse, container, false);
        final Bundle bundle = getArguments();

        // Needed for onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected to be
        // called for this fragment.
        setHasOptionsMenu(true);
        // The host has to be an AppCompatActivity with a support action bar, since the bar is cast
        // and used without a null check.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_hdr));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // The action bar title is replaced by this search layout; urlEditText and
        // stopRefreshButton are looked up in it, not in rootView.
        searchBarView = LayoutInflater.from(getActivity()).inflate(R.layout.search_layout_in_action_bar, null);
        actionBar.setCustomView(searchBarView);
        actionBar.setDisplayShowCustomEnabled(true);
        //Initialize variables
        activityContext = getActivity();
        urlEditText = (EditText) searchBarView.findViewById(R.id.et_url_to_load);

        webViewContainer = (FrameLayout) rootView.findViewById(R.id.web_view_container);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_page_loading);
        stopRefreshButton = (ImageButton) searchBarView.findViewById(R.id.ib_browse_search_stop_refresh_clear);
        downloadButton = (RelativeLayout) rootView.findViewById(R.id.download_btn);
        homePageLayout = (LinearLayout) rootView.findViewById(R.id.layout_browser_home_page);
        //popup dialog for rename file and download
        videoDownloadDialog = new Dialog(activityContext, R.style.AppTheme);
        // A transparent window background lets the dialog layout draw its own shape over the
        // full-screen AppTheme style.
        videoDownloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater layoutInflater = ((Activity) activityContext).getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.dialog_video_download, null);
        videoDownloadDialog.setContentView(customView);
        // Not cancelable, so the dialog closes only through its submit or cancel buttons.
        videoDownloadDialog.setCancelable(false);
        videoNameEditText = (EditText) customView.findViewById(R.id.down_edit);
        LinearLayout yesBtn = (LinearLayout) customView.findViewById(R.id.tvDialogSubmit);
        yesBtn.setOnClickListener(new RenameClickListener(this));
        LinearLayout noBtn = (LinearLayout) customView.findViewById(R.id.tvDialogCancel);
        noBtn.setOnClickListener(new CancelClickListener(this));

        //alert dialog for youtube
        youtubeDialog = new Dialog(activityContext, R.style.AppTheme);
        youtubeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutInflater = LayoutInflater.from(activityContext);
        customView = layoutInflater.inflate(R.layout.dialog_youtube, null);
        youtubeDialog.setContentView(customView);
        // Like the rename dialog, it can only be closed through its cancel button, which is bound
        // to DialogDismissClickListener.
        youtubeDialog.setCancelable(false);
        noBtn = (LinearLayout) customView.findViewById(R.id.tvDialogCancel);
        noBtn.setOnClickListener(new DialogDismissClickListener(this));

        //set on click listeners
        stopRefreshButton.setOnClickListener(new ReloadStopClickListener(this));
        urlEditText.setOnEditorActionListener(new UrlEditorActionListener(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        TextView textViewFacebook = (TextView) rootView.findViewById(R.id.text_view_facebook_banner);
        RelativeLayout relativeLayoutFacebook = (RelativeLayout) rootView.findViewById(R.id.relative_layout_facebook);
        LinearLayout linearLayoutFacebookBanner = (LinearLayout) rootView.findViewById(R.id.liner_layout_main_facebook);

        RelativeLayout relativeLayoutGoogle = (RelativeLayout) rootView.findViewById(R.id.relative_layout_google);
        LinearLayout linearLayoutGoogleBanner = (LinearLayout) rootView.findViewById(R.id.liner_layout_main_google);

        // Only reached when the fragment was opened with "openWith" and "addNewTab" both true. The
        // new tab is appended to MainActivity.browserTabs and made current. It loads "url" if the bundle
        // has one; otherwise it shows the home page.
        if (bundle != null) {
            if (bundle.getBoolean("openWith", false)) {
                if (bundle.containsKey("addNewTab")) {
                    if (bundle.getBoolean("addNewTab", false)) {
                        webViewContainer.removeView(currentWebView);
                        currentWebView = createWebView();
                        MainActivity.browserTabs.add(currentWebView);
                        MainActivity.currentTab = MainActivity.browserTabs.indexOf(currentWebView);
                        webViewContainer.addView(currentWebView, 0);
                        currentWebView.requestFocus();
                        if (bundle.containsKey("url")) {
                            currentWebView.loadUrl(bundle.getString("url"));
                        } else {
                            webViewContainer.setVisibility(View.GONE);
                            homePageLayout.setVisibility(View.VISIBLE);
                            showHomePage();
                        }
                    }
                }
            }
        }

        // Three starting states: no list yet, an empty list, or existing tabs; the first two
        // create one fresh tab and show the home page.
        if (MainActivity.browserTabs == null) {
            // First start: the list is created with one tab, which becomes currentWebView.
            MainActivity.browserTabs = new ArrayList<BrowserTab>();
            MainActivity.browserTabs.add(createWebView());
            currentWebView = MainActivity.browserTabs.get(0);
            webViewContainer.addView(currentWebView, 0);
            webViewContainer.setVisibility(View.GONE);
            homePageLayout.setVisibility(View.VISIBLE);
            showHomePage();
        } else if (MainActivity.browserTabs.size() == 0) {
            webViewContainer.removeView(currentWebView);
            currentWebView = createWebView();
            MainActivity.browserTabs.add(currentWebView);
            MainActivity.currentTab = MainActivity.browserTabs.indexOf(currentWebView);
            webViewContainer.addView(currentWebView, 0);
            webViewContainer.setVisibility(View.GONE);
            homePageLayout.setVisibility(View.VISIBLE);
            showHomePage();
        } else {
            // Same new-tab handling as above, for a fragment opened with addNewTab but without
            // openWith.
            if (bundle != null) {
                if (!bundle.getBoolean("openWith", false)) {
                    if (bundle.containsKey("addNewTab")) {
                        if (bundle.getBoolean("addNewTab", false)) {
                            webViewContainer.removeView(currentWebView);
                            currentWebView = createWebView();
                            MainActivity.browserTabs.add(currentWebView);
                            MainActivity.currentTab = MainActivity.browserTabs.indexOf(currentWebView);
                            webViewContainer.addView(currentWebView, 0);
                            currentWebView.requestFocus();
                            if (bundle.containsKey("url")) {
                                currentWebView.loadUrl(bundle.getString("url"));
                            } else {
                                webViewContainer.setVisibility(View.GONE);
                                homePageLayout.setVisibility(View.VISIBLE);
                                showHomePage();
                            }
                        }
                    }
                }
            }

            // Whatever happened above, the shown tab is the list entry at currentTab; for a newly
            // added tab that is the tab just created.
            currentWebView = MainActivity.browserTabs.get(MainActivity.currentTab);
            // A View can have only one parent, so a tab still attached to a container from an
            // earlier fragment is detached first; addView would throw otherwise.
            if (currentWebView.getParent() != null) {
                ((ViewGroup) currentWebView.getParent()).removeView(currentWebView);
            }

            // A reattached tab is treated as already loaded, so the button shows reload and the
            // loading flags are reset.
            stopRefreshButton.setImageResource(R.drawable.ic_reload_2x);
            isPageLoading = false;
            pageFinished = true;
            webViewContainer.addView(currentWebView, 0);
            // An original URL of "about:blank" marks a tab on the home page; a tab with no
            // original URL also gets the home page when the fragment was opened without arguments.
            if (currentWebView.getOriginalUrl() != null) {
                if (!currentWebView.getOriginalUrl().isEmpty()) {
                    if (currentWebView.getOriginalUrl().equals("about:blank")) {
                        webViewContainer.setVisibility(View.GONE);
                        homePageLayout.setVisibility(View.VISIBLE);
                        showHomePage();
                    } else {
                        urlEditText.setText(currentWebView.getUrl());
                    }
                }
            } else {
                if (bundle == null) {
                    webViewContainer.setVisibility(View.GONE);
                    homePageLayout.setVisibility(View.VISIBLE);
                    showHomePage();
                }
            }
        }

        //on click for download video
        downloadButton.setOnClickListener(new View.OnClickListener() {
            // Offers the pending link only when a network is connected; the connectivity check
            // runs on each click.
            @Override
            public void onClick(View view) {
                // checking for Internet Connection
                ConnectivityManager connectivityManager = (ConnectivityManager) activityContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Connected
                    if (pendingVideoUrl != null) {
                        String lastSegmentOfUrl = pendingVideoUrl.substring(pendingVideoUrl.lastIndexOf("/") + 1);
                        if (pendingVideoUrl.contains("vimeo.com")) {
                            if (lastSegmentOfUrl.matches("\\d+")) {
                                new VimeoFetchTask().execute(pendingVideoUrl);
                            }
                        } else {
                            String fileName = URLUtil.guessFileName(pendingVideoUrl, null, MimeTypeMap
                                    .getFileExtensionFromUrl(pendingVideoUrl));
                            videoNameEditText.setText(fileName.subSequence(0, fileName.lastIndexOf(".")));
                            try {
                                if (videoDownloadDialog != null) {
                                    // Showing a dialog on a window that is already gone throws
                                    // BadTokenException, which is swallowed so a click during
                                    // teardown does not crash.
                                    videoDownloadDialog.show();
                                }
                            } catch (WindowManager.BadTokenException bte) {
                                // the window is gone, nothing to show the dialog on
                            }
                        }
                    } else {
                        Toast.makeText(activityContext, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Not connected.
                    Toast.makeText(activityContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //set BrowserFragment to web view so it can call startdownload
        currentWebView.setBrowserFragment(BrowserFragment.this);
        // The native ad loader receives the ad frame, its spacer and the card that wraps it.
        FrameLayout nativeAdFrame=(FrameLayout)rootView.findViewById(R.id.google_native);
        Space adSpace=(Space)rootView.findViewById(R.id.native_space_for_ads);
        CardView adCard=(CardView)rootView.findViewById(R.id.native_lyt_hide_show);
        NativeAdLoader.loadNativeAd(getActivity(),nativeAdFrame,adSpace,adCard);

        return rootView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is inflated before super so the two icons below exist when they are tinted.
        inflater.inflate(R.menu.browser_options_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        //changing icons colour
        try {
            Drawable firstIcon = menu.getItem(0).getIcon();
            // mutate gives this menu item its own drawable state, so the white tint does not carry
            // over to other users of the same icon resource.
            firstIcon.mutate();
            firstIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            Drawable secondIcon = menu.getItem(1).getIcon();
            secondIcon.mutate();
            secondIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // change desktop settings checkbox dynamically
        if (currentWebView != null) {
            // The desktop checkbox is derived from the tab itself: it is checked only when the
            // user agent equals the exact desktop string set in onOptionsItemSelected.
            if ("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1".equals(currentWebView.getSettings().getUserAgentString())) {
                menu.findItem(R.id.nav_browser_desktop_version).setChecked(true);
            }
        }

        if (menu != null) {
            // Overflow menus hide icons by default; when the menu is the support MenuBuilder, its
            // hidden setOptionalIconsVisible is called through reflection, and any failure leaves
            // the icons hidden.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method method = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(menu, true);
                } catch (Exception e) {

                }
            }
        }

        //change icon dynamically
        switchTabMenuItem = menu.findItem(R.id.nav_switch_tab);
        // The switch-tab icon shows the tab count: 0 to 9 each have their own icon, and any larger
        // count, e.g. 12, uses the 9-plus icon.
        if (MainActivity.browserTabs != null) {
            switch (MainActivity.browserTabs.size()) {
                case 0:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_blank_black_24dp, switchTabMenuItem);
                    break;
                case 1:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_1, switchTabMenuItem);
                    break;
                case 2:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_2, switchTabMenuItem);
                    break;
                case 3:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_3, switchTabMenuItem);
                    break;
                case 4:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_4, switchTabMenuItem);
                    break;
                case 5:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_5, switchTabMenuItem);
                    break;
                case 6:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_6, switchTabMenuItem);
                    break;
                case 7:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_7, switchTabMenuItem);
                    break;
                case 8:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_8, switchTabMenuItem);
                    break;
                case 9:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_9, switchTabMenuItem);
                    break;
                default:
                    MenuIconUtils.setMenuIcon(BrowserFragment.this, R.drawable.ic_tab_9plus, switchTabMenuItem);
                    break;
            }
        }
        // Called after the items are changed, so super sees the updated menu.
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // These statics outlive this instance. They are cleared so a later BrowserFragment starts
        // without a stale tab reference or a visible download button.
        // A tab that a newer BrowserFragment has already taken over stays its current tab.
        if (currentWebView != null && currentWebView.callBacks == this) {
            currentWebView = null;
        }
        // Withdraws the download offer, so a later fragment does not start with a stale
        // pendingVideoUrl.
        downloadReady = false;
        downloadButton.setVisibility(View.GONE);
        pendingVideoUrl = null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Pairs with the registration in onCreateView.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Each new tab gets this fragment as its callbacks target, so page and resource events from
     * that tab reach this instance.
     */
    public BrowserTab createWebView() {
        return new BrowserTab(getActivity(), this);
    }

    @Override
    public void pageLoadingStarted(WebView view, String url, Bitmap favicon) {//url is not same as href of link

        //check for  is it youtube URL
        if (view.getUrl().contains("youtube.com")) {
            if (youtubeDialog != null) {
                if (youtubeDialog.isShowing()) {
                    youtubeDialog.dismiss();
                } else {
                    youtubeDialog.show();
                }
            }
        }

        // Facebook pages get a fixed mobile user agent at load start, at load finish and on each
        // resource load.
        if (view.getUrl().contains("facebook.com")) {
            WebSettings webSettings = view.getSettings();
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
        }

        //update ui for started loading a URL
        isPageLoading = true;
        // While loading, the action bar button shows the clear icon, and the progress bar restarts
        // from zero.
        stopRefreshButton.setImageResource(R.drawable.ic_clear_2x);
        pageFinished = false;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        urlEditText.setText(url);

        //check for download button visible or not
        if (downloadButton.isShown()) {
            downloadReady = false;
            downloadButton.setVisibility(View.GONE);
            pendingVideoUrl = null;
        }
    }

    @Override
    public void pageLoadingFinished(WebView view, String url) {
        // Snapshot of the shown tab; finish events from tabs in the background fail the equals
        // check below and cannot raise the download button.
        BrowserTab webViewPrevious = currentWebView;
        if (view.getUrl().contains("facebook.com")) {
            WebSettings webSettings = view.getSettings();
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
        }

        //for vimeo page finished loading
        if (!url.contains("twitter")) {
            if (webViewPrevious != null) {
                if (view.equals(webViewPrevious)) {
                    if (view.getUrl().contains("vimeo.com/")) {
                        String lastSegmentOfUrl = view.getUrl().substring(view.getUrl().lastIndexOf("/") + 1);
                        if (lastSegmentOfUrl.matches("\\d+")) {
                            if (pendingVideoUrl != null) {
                                if (pendingVideoUrl != url) {
                                    pendingVideoUrl = url;
                                    downloadButton.setVisibility(View.VISIBLE);
                                    Animation animShake;
                                    animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                    downloadButton.startAnimation(animShake);
                                }
                            } else {
                                pendingVideoUrl = url;
                                downloadButton.setVisibility(View.VISIBLE);
                                Animation animShake;
                                animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                                downloadButton.startAnimation(animShake);
                            }
                        }
                    }
                }
            }
        }

        // update ui
        isPageLoading = false;
        stopRefreshButton.setImageResource(R.drawable.ic_reload_2x);
        pageFinished = true;
        urlEditText.setText(url);
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // set progress when page is loading
    @Override
    public void updateProgress(int progress) {
        // Progress updates re-assert the clear icon while loading, in case something else changed
        // the button meanwhile.
        if (isPageLoading == true) {
            stopRefreshButton.setImageResource(R.drawable.ic_clear_2x);
        }
        progressBar.setProgress(progress);
    }


    //get called from download listener for videos
    @Override
    public void downLoadListenerCalled(String url, String userAgent, long contentLength) {
        // The MIME type comes from the URL's file extension only, e.g. ".../movie.mp4" gives "mp4"
        // and then "video/mp4", which offers the download; a URL without a known extension gives a
        // null type and is ignored.
        String downloadKey = url;
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(downloadKey);
        if (extension != null) {
            type =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        if (type != null) {
            if (type.contains("video")) {
                pendingVideoUrl = downloadKey;
                downloadButton.setVisibility(View.VISIBLE);
                Animation animShake;
                animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                downloadButton.startAnimation(animShake);
            }
        }
    }

    //dynamically change preferences
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // Only the home page key is followed here; a changed download limit is read again on the
        // next onCreateView.
        if (key.equals("HomePageKey")) {
            homePageUrl = sharedPreferences.getString("HomePageKey", homePageUrl);
        }
    }


    //get called from the web view when it loads a resource.
    @Override
    public void onLoadResourceCalled(WebView view, String url) {
        // change webview user agent for facebook only.
        if (String.valueOf(view.getUrl()).contains("facebook.com")) {
            WebSettings webSettings = view.getSettings();
            webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
        }

        // dont detect twitter.
        if (!url.contains("twitter")) {

            //vimeo and dailymotion listener
            if (String.valueOf(view.getUrl()).contains("vimeo.com") || String.valueOf(view.getUrl()).contains("dailymotion") ||
                    url.contains("vimeo.com") || (url.contains("dailymotion"))) {

                if (url.contains("dailymotion") && url.contains("video")) {
                    //disable desktop Mode when calling dailymotion
                    WebSettings webSettings = view.getSettings();
                    // A null user agent puts the WebView back on its default one, which turns off
                    // the desktop mode set from the menu.
                    webSettings.setUserAgentString(null);
                    // Resources from the listed tracking and update hosts are ignored so they
                    // cannot trigger a lookup.
                    if (!url.contains("proxy-001") && !url.contains("s.update") && !url.contains("sb.scorecardresearch")
                            && (!url.startsWith("https://youtu.be/") || !url.contains("youtube.com"))) {
                        String pageUrl = view.getUrl();
                        // One lookup per page: later resources of the same page URL, compared
                        // ignoring case, are skipped until the page URL changes.
                        if (lastDetectedUrl == null || !lastDetectedUrl.equalsIgnoreCase(pageUrl)) {
                            lastDetectedUrl = pageUrl;
                            if (pageUrl != null && pageUrl.contains("video")) {
                                getActivity();
                                DownloadLinkCallback callback = new DownloadLinkCallback(BrowserFragment.this);
                                // The lookup runs on the page URL (pageUrl), not on the resource
                                // URL that triggered it. Its result is delivered through
                                // DownloadLinkCallback.
                                VideoLinkFetchTask fetchTask = new VideoLinkFetchTask(pageUrl, false, callback);
                                fetchTask.execute();
                            }
                        }
                    }
                }
            } else { // for other websites
                String type = null;
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                if (extension != null) {
                    type =
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
                System.out.println("MIME TYPe = " + type);
                if (type != null) {
                    if (type.contains("video")) {
                        pendingVideoUrl = url;
                        downloadButton.setVisibility(View.VISIBLE);
                        Animation animShake;
                        animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                        downloadButton.startAnimation(animShake);
                    }
                }
            }
        }
    }


    /**
     * Pauses the outgoing tab so it stops media and timers before it is removed.
     */
    public void openUrl(String url) {
        if (currentWebView != null) {
            currentWebView.onPause();
        }
        // openUrl always swaps in a brand-new BrowserTab. Back/forward history of the previous
        // view does not carry over. The new view takes the previous one's place in MainActivity.browserTabs.
        webViewContainer.removeView(currentWebView);
        currentWebView = createWebView();
        // Requires MainActivity.browserTabs to exist and MainActivity.currentTab to be a valid
        // index; the old tab at that index is replaced, not kept.
        MainActivity.browserTabs.set(MainActivity.currentTab, currentWebView);
        webViewContainer.addView(currentWebView, 0);
        currentWebView.loadUrl(url);
        currentWebView.requestFocus();
        urlEditText.setText(url);
        progressBar.setVisibility(View.VISIBLE);
        // The bar starts at 10 so the user sees a load begin before the first progress callback.
        progressBar.setProgress(10);
        //hiding home page
        homePageLayout.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.VISIBLE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

    }

    // turns typed text into a URL, or into a search on the home page when it is no URL
    public String toUrl(String input) {
        String url = input;
        if (!input.startsWith("http://") &&
                !input.startsWith("https://")) {
            url = "http://" + input;
        }

        if (Patterns.WEB_URL.matcher(url).matches()) {
            return url;
        }
        // Text that is no URL, e.g. "cats and dogs" (the space fails the pattern), becomes
        // homePageUrl plus "/search?q=cats%20and%20dogs", with the raw input encoded.
        return homePageUrl + "/search?q=" + Uri.encode(input);
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view not attached to a window has no token; then there is no keyboard to hide and
        // nothing is done.
        IBinder binder = editText.getWindowToken();
        if (binder != null) {
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    /**
     * Hides the page chrome and re-binds every home page control; listeners set on an earlier call
     * are replaced, not added.
     */
    public void showHomePage() {
        progressBar.setVisibility(View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // Same count-to-icon mapping as the menu icon in onPrepareOptionsMenu, applied to the home
        // page tab button.
        if (MainActivity.browserTabs != null) {
            switch (MainActivity.browserTabs.size()) {
                case 0:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_blank_black_24dp, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 1:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_1, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 2:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_2, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 3:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_3, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 4:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_4, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 5:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_5, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 6:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_6, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 7:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_7, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 8:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_8, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                case 9:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_9, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
                default:
                    ImageIconUtils.setImageIcon(BrowserFragment.this, R.drawable.ic_tab_9plus, homePageLayout.findViewById(R.id.ib_home_page_tabs));
                    break;
            }
        }

        //opening tab fragment
        ((ImageView) homePageLayout.findViewById(R.id.ib_home_page_tabs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tabs are managed in TabsFragment, which replaces this fragment in the container.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, new TabsFragment());
                ft.commit();
            }
        });

        ((ImageView) homePageLayout.findViewById(R.id.ib_home_page_settings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        ((ImageView) homePageLayout.findViewById(R.id.ib_home_page_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home page menu uses a second menu resource, and its clicks go to
                // BrowserMenuListener.
                PopupMenu popup = new PopupMenu(activityContext, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.browser_options_menu2, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(new BrowserMenuListener(BrowserFragment.this));
            }
        });

        final EditText searchEditText = (EditText) homePageLayout.findViewById(R.id.et_home_page_seach);
        // The search field is emptied each time the home page is shown.
        searchEditText.setText("");

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean verdict = false;

                // Only the Go action is handled and returns true; other editor actions return
                // false so the system handles them.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                        //check for internet Connection
                        ConnectivityManager connectivityManager = (ConnectivityManager) activityContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null && networkInfo.isConnected()) {
                            // Connected
                            if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                                Toast.makeText(activityContext, "Please put the  URL first", Toast.LENGTH_SHORT).show();
                            } else {
                                String url = searchEditText.getText().toString().trim();
                                // toUrl decides between a typed URL and a search before openUrl
                                // loads it in a fresh tab.
                                openUrl(toUrl(url));
                                if (!webViewContainer.isShown()) {
                                    webViewContainer.setVisibility(View.VISIBLE);
                                }
                                if (homePageLayout.isShown()) {
                                    homePageLayout.setVisibility(View.GONE);
                                    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                                    currentWebView.requestFocus();
                                }
                            }
                        } else {
                            // Not connected.
                            Toast.makeText(activityContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        // The keyboard is hidden and focus cleared whether or not the load went
                        // ahead.
                        hideKeyboard(searchEditText);
                        searchEditText.clearFocus();
                        verdict = true;
                }
                return verdict;
            }
        });

        ((ImageView) homePageLayout.findViewById(R.id.iv_go)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check for internet connection
                ConnectivityManager connectivityManager = (ConnectivityManager) activityContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Connected
                    if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        Toast.makeText(activityContext, "Please put the  URL first", Toast.LENGTH_SHORT).show();
                    } else {
                        String url = searchEditText.getText().toString().trim();
                        openUrl(toUrl(url));
                        if (!webViewContainer.isShown()) {
                            webViewContainer.setVisibility(View.VISIBLE);
                        }
                        if (homePageLayout.isShown()) {
                            homePageLayout.setVisibility(View.GONE);
                            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                            currentWebView.requestFocus();
                        }
                    }
                } else {
                    // Not connected.
                    Toast.makeText(activityContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                hideKeyboard(searchEditText);
                searchEditText.clearFocus();
            }
        });

        // On Android 11 (API 30) and later the WhatsApp entry is hidden and the alternative layout
        // shown in its place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            homePageLayout.findViewById(R.id.ll_home_page_what).setVisibility(View.GONE);
            homePageLayout.findViewById(R.id.mLlWpGone).setVisibility(View.VISIBLE);
        }

        homePageLayout.findViewById(R.id.ll_home_page_what).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), WhatsAppActivity.class));
            }
        });

        // The action bar URL field is cleared because the home page shows no page URL.
        urlEditText.setText("");
        homePageLayout.findViewById(R.id.ll_home_page_fb_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A full https URL passes through toUrl unchanged, since it matches
                // Patterns.WEB_URL.
                openUrl(toUrl("https://m.facebook.com/"));
            }
        });

        homePageLayout.findViewById(R.id.ll_home_page_insta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://www.instagram.com/");
            }
        });

        // The Twitter entry keeps its place in the layout but is not shown.
        homePageLayout.findViewById(R.id.ll_home_page_twitter).setVisibility(View.INVISIBLE);
        homePageLayout.findViewById(R.id.ll_home_page_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://mobile.twitter.com/");
            }
        });

        homePageLayout.findViewById(R.id.ll_home_page_vimeo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://vimeo.com/");
            }
        });

        homePageLayout.findViewById(R.id.ll_home_page_dailymotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each site shortcut opens its page through openUrl, replacing the current tab's
                // WebView.
                openUrl("http://www.dailymotion.com/videos");
            }
        });

        homePageLayout.findViewById(R.id.ll_home_page_more_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activityContext,OnlineVideoActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items still go to super at the end, whose result is returned.
        switch (item.getItemId()) {
            case R.id.nav_browser_Home_page:
                //checking if alreday on HomePage
                if (currentWebView != null) {
                    try {
                        // A tab on about:blank is already the home page, so the item is consumed
                        // without changing anything.
                        if (currentWebView.getOriginalUrl().equals("about:blank")) {
                            return true;
                        }
                        // The tab is paused before the home page covers it, and any download offer
                        // from its page is withdrawn.
                        currentWebView.onPause();
                        if (downloadButton.isShown()) {
                            downloadReady = false;
                            downloadButton.setVisibility(View.GONE);
                            pendingVideoUrl = null;
                        }
                        webViewContainer.setVisibility(View.GONE);
                        homePageLayout.setVisibility(View.VISIBLE);
                        showHomePage();
                        urlEditText.setText("");
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // after an error this falls through and opens a new tab
                } else {
                    Toast.makeText(activityContext, "Something went Wrong Reload the page", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.nav_browser_add_new_tab:
                try {
                    Toast.makeText(getActivity(), "New Tab Added", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The current tab is detached and kept in the list; a fresh tab is appended, made
                // current and shown with the home page.
                webViewContainer.removeView(currentWebView);
                currentWebView = createWebView();
                MainActivity.browserTabs.add(currentWebView);
                MainActivity.currentTab = MainActivity.browserTabs.indexOf(currentWebView);
                webViewContainer.addView(currentWebView, 0);
                currentWebView.requestFocus();
                webViewContainer.setVisibility(View.GONE);
                homePageLayout.setVisibility(View.VISIBLE);
                showHomePage();
                // Rebuilds the menu so the tab-count icon matches the new size of
                // MainActivity.browserTabs.
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.nav_browser_settings:
                //Opening Setting activity
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_browser_history:
                //Opening HistoryActivity
                Intent historyIntent = new Intent(activityContext, HistoryActiivity.class);
                startActivity(historyIntent);
                break;
            case R.id.nav_browser_desktop_version:
                // The checkbox toggles between the desktop user agent and the fixed mobile one;
                // reload applies the new agent to the shown page.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    currentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1");
                    currentWebView.reload();
                } else {
                    item.setChecked(false);
                    currentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
                    currentWebView.reload();
                }
                break;
            case R.id.nav_switch_tab:
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, new TabsFragment());
                ft.commit();
                break;
            case R.id.nav_browser_forward:
                if (currentWebView != null) {
                    // Moves forward in the tab's own history; a missing tab or an end of history
                    // gives the same toast.
                    if (currentWebView.canGoForward()) {
                        currentWebView.goForward();
                    } else {
                        Toast.makeText(activityContext, "Already on last page", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activityContext, "Already on last page", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts key in Downloader_service when storage write permission is granted, or asks for
     * permission first and keeps key for later.
     */
    public void startDownload(String key, String videoName) {
        // check write Permittion
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // dont downlaod if video already on Download List
            boolean safeFlag = true;
            // Static list of keys the service is downloading; TextUtils.equals compares null
            // safely, and a match stops the request with a toast.
            ArrayList<String> downloadsList = Downloader_service.downloadingKeys;
            if (downloadsList != null) {
                for (String item : downloadsList) {
                    if (TextUtils.equals(item, key)) {
                        safeFlag = false;
                        Toast.makeText(activityContext, "This file is Already downlaoding",
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
            if (safeFlag == true) {
                Intent downloaderIntent = new Intent(getActivity(), Downloader_service.class);
                // An empty name leaves the "videoName" extra out; the permission replay passes ""
                // and so carries no name.
                if (!videoName.isEmpty()) {
                    downloaderIntent.putExtra("videoName", videoName);
                }
                downloaderIntent.putExtra("key", key);
                getActivity().startService(downloaderIntent);
                Toast.makeText(activityContext, "Downloading...", Toast.LENGTH_SHORT).show();

                // Analytics is logged only while the fragment still has a context.
                if (getContext() != null) {
                    analytics = FirebaseAnalytics.getInstance(getContext());
                    Bundle params = new Bundle();
                    analytics.logEvent("vd_Downloading_start", params);
                }
                ActivityUtils.showInterstitialAd((Activity) activityContext);
            }
        } else {
            // The key is saved before asking so onRequestPermissionsResult can replay it; the name
            // typed by the user is not saved.
            pendingDownloadKey = key;
            // If the user denied before, a dialog explains first; otherwise read and write are
            // requested directly with request code 1000.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder permittionDialog = new AlertDialog.Builder
                        (getActivity());
                permittionDialog.setTitle("Write Permittion required");
                permittionDialog.setMessage("To write downlaoded Video in storage we need write permittions");
                permittionDialog.setPositiveButton("ok", new StoragePermissionListener(BrowserFragment.this));
                permittionDialog.setNegativeButton("cancel", new DismissDialogListener(BrowserFragment.this));
                AlertDialog permittionalertDialog = permittionDialog.create();
                permittionalertDialog.show();
            } else {
                requestPermissions(new String[]
                                {Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000);
            }
        }
        // The download offer is withdrawn in every case, even while waiting for permission, since
        // the key is already held for the replay.
        pendingVideoUrl = null;
        downloadReady = false;
        downloadButton.setVisibility(View.GONE);
    }

    /////////////////////////////Vimeo Task ///////////////////////////////////////////////////////
    public class VimeoFetchTask extends AsyncTask<String, Void, VimeoDownloadFileData> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public VimeoDownloadFileData doInBackground(String... params) {
            VimeoDownloadFileData data = null;
            String lastSegmentOfUrl = params[0].substring(params[0].lastIndexOf("/") + 1);
            String vimeoApiUrl = "https://player.vimeo.com/video/" + lastSegmentOfUrl + "/config";
            try {
                // An IOException leaves data null, which onPostExecute reports with a toast.
                data = VimeoApiClient.fetchVideoData(vimeoApiUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void onPostExecute(final VimeoDownloadFileData data) {
            // The dialog is dismissed first on both the success and failure paths.
            progressDialog.dismiss();
            LinearLayout listItem;
            if (data != null) {
                final Dialog dialog = new Dialog(getActivity());
                String title = data.getFileanme();
                dialog.setTitle(title);
                ViewGroup parent = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.vimeo_alert_dialogue_layout, null);
                dialog.setContentView(parent);

                // One row per quality: each starts its own FileSizeTask and shows a placeholder
                // until that task writes the size.
                for (int i = 0; i < data.getVimeoDownloadFileSubDataList().size(); i++) {
                    listItem = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.vimeo_dialogue_list_item, null);
                    final VimeoDownloadFileSubData fileSubData = (VimeoDownloadFileSubData) data.getVimeoDownloadFileSubDataList().get(i);
                    new FileSizeTask(VimeoFetchTask.this, listItem).execute(fileSubData.getUrl());
                    TextView tvPixel = listItem.findViewById(R.id.tv_pixel_quality);
                    TextView tvVideoSize = listItem.findViewById(R.id.tv_video_size);
                    tvPixel.setText(fileSubData.getResolution());
                    tvVideoSize.setText("fetching file size..");
                    listItem.setOnClickListener(new QualityClickListener(VimeoFetchTask.this, fileSubData, title, dialog));
                    ImageView ibDownloadVideo = listItem.findViewById(R.id.ib_download_video);
                    // The icon is made non-clickable so a tap on it reaches the row's
                    // QualityClickListener.
                    ibDownloadVideo.setClickable(false);
                    parent.addView(listItem);
                }
                dialog.show();
                // The width is set after show, since the window has its final size only then; the
                // dialog spans the screen width.
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                Toast.makeText(activityContext, "Something went wrong please Try again.", Toast.LENGTH_SHORT).show();
            }
            // Whether or not data arrived, the Vimeo offer is used up and the button hidden.
            pendingVideoUrl = null;
            downloadReady = false;
            downloadButton.setVisibility(View.GONE);

            super.onPostExecute(data);
        }
    }

    // fills a quality row of the Vimeo dialog with the size of its file
    public class FileSizeTask extends AsyncTask<String, Void, Long> {
        /**
         * The owning fetch task and the row whose size label is filled in.
         */
        public final VimeoFetchTask fetchTask;
        public final LinearLayout row;

        public FileSizeTask(VimeoFetchTask fetchTask, LinearLayout row) {
            this.fetchTask = fetchTask;
            this.row = row;
        }

        @Override
        public Long doInBackground(String... params) {
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(params[0]).openConnection();
                // A HEAD request reads only the headers; getHeaderField performs the request.
                connection.setRequestMethod("HEAD");
                String length = connection.getHeaderField("Content-Length");
                connection.disconnect();
                // A missing header or an unparsable value, like a network error, gives -1.
                return length == null ? -1L : Long.parseLong(length);
            } catch (IOException | NumberFormatException e) {
                return -1L;
            }
        }

        @Override
        public void onPostExecute(Long length) {
            TextView tvVideoSize = row.findViewById(R.id.tv_video_size);
            // Only a positive length is formatted; 0 or -1 show "size unknown".
            tvVideoSize.setText(length > 0 ? AppUtils.formatFileSize(length) : "size unknown");
        }
    }

    // a quality row of the Vimeo dialog: downloads that file under the video's title
    public class QualityClickListener implements View.OnClickListener {
        /**
         * Values fixed when the row is built, so each row downloads its own quality file.
         */
        public final VimeoFetchTask fetchTask;
        public final VimeoDownloadFileSubData fileSubData;
        public final String title;
        public final Dialog dialog;

        public QualityClickListener(VimeoFetchTask fetchTask, VimeoDownloadFileSubData fileSubData, String title, Dialog dialog) {
            this.fetchTask = fetchTask;
            this.fileSubData = fileSubData;
            this.title = title;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The quality dialog closes before the download starts; the video title becomes the
            // file name.
            dialog.dismiss();
            startDownload(fileSubData.getUrl(), title);
        }
    }

    // resume a pending download once the storage permission is granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result that counts is WRITE_EXTERNAL_STORAGE's, which startDownload checks (read alone
        // would only ask again). An empty array means the request was cancelled and falls to the
        // else branch.
        int write = Arrays.asList(permissions).indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only request code 1000, the one startDownload uses, can resume the download.
        if (requestCode == 1000 && write >= 0 && grantResults[write] == PackageManager.PERMISSION_GRANTED) { // if request is cancelled, the result arrays are empty.
            // permission was granted, yay!
            if (pendingDownloadKey != null) {
                // The resumed download carries an empty name, so the service gets no "videoName"
                // extra.
                startDownload(pendingDownloadKey, "");
            }
        } else {
            Toast.makeText(activityContext, "Permition Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        // Every tab in the list is paused, including the current one.
        super.onPause();
        if (currentWebView != null) {
            currentWebView.onPause();
        }
        if (MainActivity.browserTabs != null && MainActivity.browserTabs.size() > 0) {
            for (int i = 0; i < MainActivity.browserTabs.size(); i++) {
                MainActivity.browserTabs.get(i).onPause();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the shown tab is resumed; background tabs stay paused until they are shown again.
        if (currentWebView != null) {
            currentWebView.onResume();
        }
    }

}
