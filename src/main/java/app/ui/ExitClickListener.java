/*
 * Confirms leaving the app from the exit dialog. It dismisses the dialog first, then finishes the
 * main activity and every activity below it in the same task affinity.
 */
package app.ui;

import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;

public class ExitClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;



    public ExitClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.mainActivity.exitDialog.dismiss();
        this.mainActivity.finish();
        this.mainActivity.finishAffinity();
    }

}
