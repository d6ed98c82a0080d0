/*
 * Opens OnlineVideoActivity from the main screen's bottom bar. All three fragment tabs are first
 * drawn as unselected, because online videos open as a separate activity rather than in the
 * fragment container. The current fragment is left in place.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

public class OnlineVideoTabClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;



    public OnlineVideoTabClickListener(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.homeTabIcon.setImageResource(R.drawable.ic_home_unselected_2x);
        mainActivity.progressTabIcon.setImageResource(R.drawable.ic_progress_unselected_2x);
        mainActivity.finishedTabIcon.setImageResource(R.drawable.ic_finished_unselected_2x);
        mainActivity.homeTabText.setTextColor(Color.parseColor("#7E8EAF"));
        mainActivity.progressTabText.setTextColor(Color.parseColor("#7E8EAF"));
        mainActivity.finishedTabText.setTextColor(Color.parseColor("#7E8EAF"));

        // MainActivity is not finished here, so it stays beneath the new screen.
        mainActivity.startActivity(new Intent(mainActivity, OnlineVideoActivity.class));


    }
}
