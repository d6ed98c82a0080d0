/*
 * Makes one button act as reload or stop, chosen by the fragment's pageFinished and isPageLoading
 * flags; with no current WebView the click does nothing.
 */
package app.download.ui;

import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class ReloadStopClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public ReloadStopClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (BrowserFragment.currentWebView == null) {
            return;
        }

        // When neither flag is set, the click is ignored. Stopping sets the flags as if the page
        // had finished and switches the icon to reload, so the next click reloads.
        if (fragment.pageFinished) {
            BrowserFragment.currentWebView.reload();
        } else if (fragment.isPageLoading) {
            BrowserFragment.currentWebView.stopLoading();
            fragment.pageFinished = true;
            fragment.isPageLoading = false;
            fragment.stopRefreshButton.setImageResource(R.drawable.ic_reload_2x);
        }
    }
}
