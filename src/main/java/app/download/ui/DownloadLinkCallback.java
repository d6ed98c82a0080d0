/*
 * Receives the links the fetch task found for a page. When a "Download" entry is present, it
 * stores that link as the shared pending video URL and reveals the fragment's download button with
 * a shake animation. A null map, an empty map or a link containing "proxy" changes nothing, so the
 * button stays as it was.
 */
package app.download.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui2.VideoLinkFetchTask;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.util.HashMap;

public class DownloadLinkCallback implements VideoLinkFetchTask.FetchListener {
    public final BrowserFragment fragment;

    public DownloadLinkCallback(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinksFetched(HashMap<String, String> links, String scriptValue) {
        if (links != null) {
            if (!links.isEmpty()) {
                String downloadLink = links.get("Download");
                if (!downloadLink.contains("proxy")) {
                    BrowserFragment.pendingVideoUrl = downloadLink;
                    try {
                        fragment.downloadButton.setVisibility(View.VISIBLE);
                        // Loading the animation can throw NotFoundException; the button is already
                        // visible by then, so it stays shown without shaking.
                        Animation shake = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake);
                        fragment.downloadButton.startAnimation(shake);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
