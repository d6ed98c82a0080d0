/*
 * Switches the main screen's bottom bar to the progress tab. It marks the progress icon and label
 * as selected, resets the home and finished tabs, and swaps a new ProgressFragment into the
 * fragment container. The home and finished listeners set the same six views, so all three must
 * agree on which styles mean selected.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import app.download.ui.ProgressFragment;

public class ProgressTabClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;



    public ProgressTabClickListener(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.homeTabIcon.setImageResource(R.drawable.ic_home_unselected_2x);
        mainActivity.progressTabIcon.setImageResource(R.drawable.ic_progress_selected_2x);
        mainActivity.finishedTabIcon.setImageResource(R.drawable.ic_finished_unselected_2x);
        mainActivity.homeTabText.setTextColor(Color.parseColor("#7E8EAF"));
        mainActivity.progressTabText.setTextColor(Color.parseColor("#067EFE"));
        mainActivity.finishedTabText.setTextColor(Color.parseColor("#7E8EAF"));
        // A new fragment is built on every click, even when the progress tab is already showing.
        // It is stored on the activity, and replace adds no back-stack entry.
        mainActivity.progressFragment = new ProgressFragment();
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, mainActivity.progressFragment);
        transaction.commit();
    }
}
