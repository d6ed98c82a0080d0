package app.ui;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.q_2;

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
        mainActivity.downloadTabText.setTextColor(Color.parseColor("#067EFE"));
        mainActivity.downloadsFragment = new CompletedDownloadsFragment();
        q_2 fragmentManager = mainActivity.m();
        a_2 transaction = new a_2(fragmentManager);
        transaction.g(R.id.fragment_container, mainActivity.downloadsFragment);
        transaction.c();
    }
}
