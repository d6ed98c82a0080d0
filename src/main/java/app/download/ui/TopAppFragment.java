package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui2.AppUtils;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.bumptech.glide.Glide;

public class TopAppFragment extends Fragment {
    public int position;
    public String[] ratings = {"4.6", "4.5", "4.6", "4.4"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; a missing "pos" key gives page 0.
        position = getArguments().getInt("pos", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_apps_1, container, false);
        // A position outside the list leaves the inflated layout unfilled and without a click
        // handler.
        if (position < AppUtils.moreAppList.size()) {
            if (position >= 0) {
                ImageView appIcon = (ImageView) view.findViewById(R.id.iv_app_icon);
                Glide.with(getActivity()).asBitmap().load(AppUtils.moreAppList.get(position).getIcon()).into(appIcon);

                ((TextView) view.findViewById(R.id.tv_app_name)).setText(AppUtils.moreAppList.get(position).getName());
                ((TextView) view.findViewById(R.id.tv_rate_count)).setText(ratings[position]);
                ((TextView) view.findViewById(R.id.tv_app_dis)).setText(AppUtils.moreAppList.get(position).getDescription());
                ((LinearLayout) view.findViewById(R.id.ll_install)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The package name is read when the row is clicked, from the list as it is
                        // at that moment.
                        String packageName = AppUtils.moreAppList.get(position).getPackageName();
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                            // FLAG_ACTIVITY_NO_HISTORY | FLAG_ACTIVITY_MULTIPLE_TASK | FLAG_ACTIVITY_NEW_DOCUMENT
                            intent.addFlags(1208483840);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            // Same flags as the market intent. A failure of this second
                            // startActivity is not caught.
                            storeIntent.addFlags(1208483840);
                            startActivity(storeIntent);
                        }
                    }
                });
            }
        }
        return view;
    }
}
