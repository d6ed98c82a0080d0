/*
 * Builds a screen that first obtains a token by POSTing to a token endpoint on a background
 * thread, then uses that token to request a category list through the Retrofit-style ApiInterface,
 * handing the reply to CategoryCallback. onCreate must assign apiInterface before starting
 * TokenCategoryTask, because the task's onPostExecute calls it on the main thread. The toolbar
 * search box opens only when categories has entries, and any page swipe closes it, hides the
 * keyboard and clears its text. The screen also keeps the display on, shows an interstitial on
 * open and on back, and loads an inline adaptive banner sized to the screen width.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.daldelin.hddownloadvideo.newvideodownloader.Api.APIClient;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.ApiInterface;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.CategoryData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.CategoryCallback;
import app.ui.StartDownloadClickListener;

import androidx.appcompat.app.AppCompatActivity;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ads.ActivityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineVideoActivity extends AppCompatActivity {

    /**
     * Static, so it holds the search field of whichever instance ran onCreate most recently, and
     * other code can read it without a reference to the activity.
     */
    public static EditText searchEditText;
    public List<CategoryData.Datum> categories = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CardView searchLayout;
    public ImageView searchIcon;
    public int selectedPosition;
    public ApiInterface apiInterface;
    public String authToken;
    public LinearLayout noDataLayout;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the super call finishes the activity; the toolbar
        // home arrow also comes through here.
        ActivityUtils.showInterstitialAd(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_video);


        firebaseAnalytics = FirebaseAnalytics.getInstance(OnlineVideoActivity.this);
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent("vd_video_status_screen_new", params);


        try {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Keeps the display from sleeping while this window is in front.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
            // status bar colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this,
                        R.color.appStatusBar));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            Drawable upArrow =getResources().getDrawable(R.drawable.ic_back_2x);
            // SRC_ATOP repaints every non-transparent pixel of the arrow white while keeping its
            // alpha shape.
            upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must be assigned before the task below runs, since TokenCategoryTask.onPostExecute
        // dereferences it.
        apiInterface = APIClient.getClient().create(ApiInterface.class);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        tabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        new TokenCategoryTask().execute();
        searchIcon = (ImageView) toolbar.findViewById(R.id.image_view_search);
        searchLayout = (CardView) toolbar.findViewById(R.id.relative_layout_search_video);
        searchEditText = (EditText) toolbar.findViewById(R.id.edit_text_search_video);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty list both give the same toast, so the search box never opens
                // before categories exist.
                if (categories != null) {
                    if (!categories.isEmpty()) {
                        if (searchLayout.getVisibility() == View.GONE) {
                            searchLayout.setVisibility(View.VISIBLE);
                        } else {
                            searchLayout.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(OnlineVideoActivity.this, "No data found!",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OnlineVideoActivity.this, "No data found!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        noDataLayout = (LinearLayout) findViewById(R.id.linear_layout_no_data_found);

        Button tryAgain = (Button) findViewById(R.id.btn_try_again);
        tryAgain.setOnClickListener(new StartDownloadClickListener(this));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Close the open search box and keyboard while paging.
                if (searchLayout.getVisibility() == View.VISIBLE) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);

                    // hideSoftInputFromWindow needs a view to take a window token from; with
                    // nothing focused a fresh View stands in so the call has an object.
                    View view = getCurrentFocus();
                    if (view == null) {
                        view = new View(OnlineVideoActivity.this);
                    }
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    searchLayout.setVisibility(View.GONE);
                    // Clearing the text leaves the box empty the next time the search icon opens
                    // it.
                    searchEditText.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }

        });

        ActivityUtils.showInterstitialAd(this);


        // Screen width in dp, used as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, truncating; for example 1080 px at density 2.75 gives 392.7,
        // stored as 392.
        int adWidth = (int) (widthPixels / density);


        // Create and load the banner ad.


        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner);

        final AdView adView = new AdView(OnlineVideoActivity.this);
        adView.setAdUnitId(SplashAc.adBannerId);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Upper bound on the banner's height, passed with adWidth so the ad SDK picks an inline
        // size no taller than this.
        int maxAdContentHeightInPixels = 70;

        AdSize inlineAdSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth,maxAdContentHeightInPixels);

        adView.setAdSize(inlineAdSize);

        // Start loading the ad.
        adView.loadAd(adRequest);


        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adError.getMessage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar up arrow through onBackPressed so it shows the same interstitial as
        // the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    // Fetches an auth token, then loads the category list with it.
    public class TokenCategoryTask extends AsyncTask<Void, Void, String> {
        /**
         * Set only after a successful parse in onPostExecute; stays null if the token call or
         * parse fails.
         */
        public String token;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... voids) {
            String responseString = null;
            try {
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();

                // Uses SplashAc.apiUrl plus "token" when that static is set, otherwise a fixed
                // address; the base URL is expected to end with a slash.
                builder.url(SplashAc.apiUrl != null ? SplashAc.apiUrl + "token" : "http://203.0.113.10:1452/token");
                // Sends a POST with an empty form body, so no credentials are sent with the
                // request.
                builder.method("POST", new FormBody.Builder().build());


                Request request = builder.build();

                Call call = client.newCall(request);
                // execute() blocks until the reply arrives, which is allowed here because
                // doInBackground runs off the main thread.
                Response response = call.execute();
                // A non-2xx reply is closed and then rejected by the throw below; the catch turns
                // it into a null result.
                if (!response.isSuccessful()) {
                    response.close();
                }
                if (response.isSuccessful()) {

                    // Reads the whole body as a string; the body can be consumed only once.
                    responseString = response.body().string();

                }
                else throw new IOException("Unexpected code " + response);


            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null means the request failed or returned a non-2xx status.
            return responseString;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);


            // On a null result no category request is made, so categories keeps whatever it held
            // and search stays disabled.
            if (result != null) {
                try {
                    // Expects a JSON object with a "token" string; a missing key or non-JSON body
                    // throws JSONException and skips the category request.
                    token = new JSONObject(result).getString("token");
                    // enqueue runs the request asynchronously and delivers the reply to
                    // CategoryCallback, which receives this activity.
                    apiInterface.getCatList("Bearer " + token).enqueue(new CategoryCallback(OnlineVideoActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
    }
}
