/*
 * Fills AppUtils.moreAppList from the Retrofit response listing other apps. Any entry whose
 * package name equals this app's own package is left out.
 */
package app.ui;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.MoreAppList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.ui2.AppUtils;

public class MoreAppsCallback implements Callback<MoreAppList> {

    public final SplashAc splashActivity;

    public MoreAppsCallback(SplashAc splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(Call<MoreAppList> call, Response<MoreAppList> response) {
        // Only status 200 replaces the shared list with a new empty one; other statuses keep the
        // previous list. With a 200 and a null body the list stays empty. Entries keep their
        // response order, minus this app.
        if (response.code() == 200) {
            AppUtils.moreAppList = new ArrayList<>();
            MoreAppList appList = response.body();
            if (appList != null) {
                int index = 0;
                for (index = 0; index < appList.getDATA().size(); index++) {
                    if (!appList.getDATA().get(index).getPackageName().equals(splashActivity.getPackageName())) {
                        AppUtils.moreAppList.add((appList.getDATA().get(index)));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<MoreAppList> call, Throwable th) {
        // A failure just cancels the call and leaves moreAppList untouched.
        call.cancel();
    }

}
