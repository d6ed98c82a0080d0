/*
 * Callbacks a WebView host reports to a listener: resource loads, page start and finish, load
 * progress, and download requests with URL, user agent and content length.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Api;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewCallBacks {

    void onLoadResourceCalled(WebView view, String url);
    void pageLoadingFinished(WebView view, String url);
    void pageLoadingStarted(WebView view, String url, Bitmap favicon);
    void updateProgress(int progress);
    void downLoadListenerCalled(String url, String userAgent, long contentLength);

}
