/*
 * A WebView-based browser tab that turns on JavaScript, zoom, autoplay and mixed content and
 * bypasses the cache. It forwards page starts, progress, resource loads and download starts to a
 * callback object, which is normally the owning fragment. Most of these events are passed on only
 * when this tab is the fragment's static currentWebView, so background tabs stay silent. Each
 * finished page is also written to the HistoryTable history database.
 */
package app.browser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldelin.hddownloadvideo.newvideodownloader.Api.WebViewCallBacks;

import java.util.Calendar;

import database.HistoryDatabaseHelper;
import app.download.ui.BrowserFragment;

public class BrowserTab extends WebView {
    /**
     * Set in the constructor and replaceable through setBrowserFragment; every client callback
     * except the download listener checks it for null first.
     */
    public WebViewCallBacks callBacks;
    public Context context;

    public BrowserTab(Context context, BrowserFragment fragment) {
        super(context);
        this.context = context;
        this.callBacks = fragment;
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of reusing cached responses.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getSettings().setPluginState(WebSettings.PluginState.ON);
        // setMixedContentMode only exists from API 21, and compatibility mode lets some plain-http
        // subresources load on https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Media may start playing without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);


        setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(final WebView view, String url) {
                // Resources of these sites are not reported
                if (String.valueOf(view.getUrl()).contains("twitter")) {
                    return;
                }
                if (String.valueOf(view.getUrl()).contains("youtube.com")) {
                    return;
                }
                // Resource URLs are reported only while the fragment's static downloadReady flag
                // is false and this tab is the current one.
                if (!BrowserFragment.downloadReady && view.equals(BrowserFragment.currentWebView) && callBacks != null) {
                    callBacks.onLoadResourceCalled(view, url);
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.shouldOverrideUrlLoading(webView, url);
                if (callBacks != null) {
                    callBacks.pageLoadingFinished(webView, url);
                }
                BrowserTab tab = BrowserTab.this;
                // Locking on the tab makes this tab's history writes run one at a time; a new
                // helper and connection are opened for each finished page and closed at the end.
                synchronized (tab) {
                    HistoryDatabaseHelper historyDatabaseHelper = new HistoryDatabaseHelper(BrowserTab.this.context);
                    SQLiteDatabase writableDatabase = historyDatabaseHelper.getWritableDatabase();
                    // Keep the history at most 1000 entries by dropping the first row
                    if (DatabaseUtils.queryNumEntries(writableDatabase, "HistoryTable") >= 1000) {
                        // The query has no ordering clause, so the row deleted is whichever one
                        // the cursor returns first.
                        Cursor query = writableDatabase.query("HistoryTable", new String[]{"_id"}, null, null, null, null, null);
                        int columnIndex = query.getColumnIndex("_id");
                        query.moveToFirst();
                        writableDatabase.delete("HistoryTable", "_id = ?", new String[]{String.valueOf(query.getInt(columnIndex))});
                        query.close();
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("title", webView.getTitle());
                    contentValues.put("url", url);
                    // The visit time is stored as milliseconds since the epoch.
                    contentValues.put("timeInMilliSeconds", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                    writableDatabase.insert("HistoryTable", null, contentValues);
                    writableDatabase.close();
                }
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favIconBitmap) {
                // Only the current tab reports page starts, so the fragment's UI follows the
                // visible page.
                if (webView.equals(BrowserFragment.currentWebView) && callBacks != null) {
                    callBacks.pageLoadingStarted(webView, url, favIconBitmap);
                }
                super.onPageStarted(webView, url, favIconBitmap);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                super.shouldOverrideUrlLoading(webView, url);
                // Returning true stops WebView from loading intent: URLs, while all other URLs
                // load inside this tab.
                return url.startsWith("intent:");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                super.shouldOverrideUrlLoading(webView, webResourceRequest);
                // Below API 21 every request is left to load normally.
                if (Build.VERSION.SDK_INT < 21) {
                    return false;
                }
                return webResourceRequest.getUrl().toString().startsWith("intent:");
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // This double negation reads as: this is the current web view and callbacks is
                // set.
                if (!(!webView.equals(BrowserFragment.currentWebView) || callBacks == null)) {
                    callBacks.updateProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {
                System.out.println("downlaod listeneer is invoked");
                // Unlike the other callbacks, this one has no null or current-tab check, and it
                // passes the URL, MIME type and content length to the receiver.
                callBacks.downLoadListenerCalled(url,mimeType,contentLength);
            }
        });
    }

    /**
     * Redirects all later events to this fragment; passing null silences every guarded callback.
     */
    public void setBrowserFragment(BrowserFragment fragment) {
        this.callBacks = fragment;
    }
}
