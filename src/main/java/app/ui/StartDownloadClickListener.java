/*
 * When the device reports a network connection, starts a TokenCategoryTask on the online video
 * activity; otherwise shows a toast asking the user to check the connection. TokenCategoryTask is
 * an inner class, so each click creates a new instance bound to that activity.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivity;

import app.ui2.AppUtils;

public final class StartDownloadClickListener implements View.OnClickListener {

    public final OnlineVideoActivity onlineVideoActivity;

    public StartDownloadClickListener(OnlineVideoActivity onlineVideoActivity){
        this.onlineVideoActivity = onlineVideoActivity;
    }

    @Override
    public final void onClick(View v) {
        OnlineVideoActivity activity = onlineVideoActivity;
        if (AppUtils.isNetworkConnected(activity)) {
            activity.new TokenCategoryTask().execute();
        } else {
            Toast.makeText(activity, "Check your Internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

}
