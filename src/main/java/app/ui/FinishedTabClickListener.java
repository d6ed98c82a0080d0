/*
 * Switches the main screen's bottom bar to the finished tab. It marks that tab's icon and label as
 * selected, resets the other two, and swaps a new CompletedDownloadsFragment into the fragment
 * container. The home and progress tab listeners set the same six views, so all three must be kept
 * in step when tabs are added or restyled.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import app.download.ui.CompletedDownloadsFragment;

public class FinishedTabClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;



    public FinishedTabClickListener(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.homeTabIcon.setImageResource(R.drawable.ic_home_unselected_2x);
        mainActivity.progressTabIcon.setImageResource(R.drawable.ic_progress_unselected_2x);
        mainActivity.finishedTabIcon.setImageResource(R.drawable.ic_finished_selected_2x);
        mainActivity.homeTabText.setTextColor(Color.parseColor("#7E8EAF"));
        mainActivity.progressTabText.setTextColor(Color.parseColor("#7E8EAF"));
        mainActivity.finishedTabText.setTextColor(Color.parseColor("#067EFE"));
        // A fresh fragment is built on each click and stored on the activity. replace removes
        // whatever the container held, adds no back-stack entry, and commit schedules the change
        // rather than applying it at once.
        mainActivity.completedDownloadsFragment = new CompletedDownloadsFragment();
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, mainActivity.completedDownloadsFragment);
        transaction.commit();
    }
}
