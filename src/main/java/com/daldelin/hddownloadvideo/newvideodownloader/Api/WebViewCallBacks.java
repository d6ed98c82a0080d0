package com.daldelin.hddownloadvideo.newvideodownloader.Api;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewCallBacks {

    void onLoadResourceCalled(WebView view, String str);
    void pageLoadingFinished(WebView view, String str);
    void pageLoadingStarted(WebView view, String str, Bitmap bitmap);
    void updateProgress(int progress);
    void downLoadListenerCalled(String url, String userAgent, long contentLength);

}
