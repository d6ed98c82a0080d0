package app.ui;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.MoreAppList;

import java.util.ArrayList;

import ua.b_2;
import ua.d_2;
import ua.y_2;
import app.ui2.AppUtils;

public class MoreAppsCallback implements d_2<MoreAppList> {

    public final SplashAc splashActivity;

    public MoreAppsCallback(SplashAc splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a(b_2<MoreAppList> call, y_2<MoreAppList> response) {
        if (response.a.p == 200) {
            AppUtils.moreAppList = new ArrayList<>();
            MoreAppList appList = response.b;
            if (appList != null) {
                int j = 0;
                for (j = 0; j < appList.getDATA().size(); j++) {
                    if (!appList.getDATA().get(j).getPackageName().equals(splashActivity.getPackageName())) {
                        AppUtils.moreAppList.add((appList.getDATA().get(j)));
                    }
                }
            }
        }
    }

    @Override
    public void b(b_2<MoreAppList> call, Throwable th) {
        call.cancel();
    }

}
