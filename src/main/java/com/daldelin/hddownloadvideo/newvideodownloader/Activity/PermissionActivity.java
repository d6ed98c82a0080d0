/*
 * Shows a three-page image slider with a row of dots marking the current page, then asks for
 * external storage read and write permissions through Dexter once the user taps past the last
 * page. onCreate builds one dot per adapter image, and the page-change listener keeps the dots and
 * the button label in step with the pager. The button advances one page until index 2, then starts
 * the permission check, whose results go to PermissionsListener and PermissionErrorListener. Back
 * presses are ignored, so leaving this screen depends on those listeners.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Activity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Utility.HeightViewPager;
import com.karumi.dexter.Dexter;

import app.ui.PermissionErrorListener;
import app.ui.PermissionsListener;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {

    public HeightViewPager slidePager;

    /**
     * Index of the dot marked active at start; it matches ViewPager's default first item, 0.
     */
    public static final int startPage = 0;

    public LinearLayout dotsLayout, nextButtonLayout;
    public int pageCount;
    public TextView nextLabel;
    public ImageView[] dotViews;



    /**
     * Left empty so the back key cannot skip the permission request.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);

        try {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(PermissionActivity.this,
                        R.color.appStatusBar));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        nextButtonLayout = (LinearLayout) findViewById(R.id.ll_next);
        nextLabel = (TextView) findViewById(R.id.text_view_next);
        slidePager = (HeightViewPager) findViewById(R.id.viewPager);
        dotsLayout = (LinearLayout) findViewById(R.id.SliderDots);
        ImagePagerAdapter adapter = new ImagePagerAdapter(PermissionActivity.this);
        slidePager.setAdapter(adapter);
        // Taking the count from the adapter's array keeps the number of dots equal to the number
        // of pages, three here.
        pageCount = adapter.imageIds.length;
        dotViews = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(PermissionActivity.this);
            dotViews[i].setImageDrawable(ContextCompat
                    .getDrawable(getApplicationContext(), R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, so dot spacing varies with screen density.
            params.setMargins(8, 0, 8, 0);
            dotsLayout.addView(dotViews[i], params);
        }
        // The listener below fires only on later page changes, so the starting dot is set here.
        dotViews[startPage].setImageDrawable(ContextCompat
                .getDrawable(getApplicationContext(), R.drawable.active_dot));

        slidePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot before marking the selected one, so exactly one dot is active.
                for (int j = 0; j < pageCount; j++) {
                    dotViews[j].setImageDrawable(ContextCompat
                            .getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                dotViews[position].setImageDrawable(ContextCompat
                        .getDrawable(getApplicationContext(), R.drawable.active_dot));

                // Index 2 is the last of the three images; this literal and the one in the click
                // handler must change together if images are added or removed.
                if (position == 2) {
                    nextLabel.setText("GOT IT");
                } else {
                    nextLabel.setText("NEXT");
                }
            }
        });

        nextButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Before the last page the button only moves forward one page; on page 2 it starts
                // the permission request instead.
                if (slidePager.getCurrentItem() != 2) {
                    slidePager.setCurrentItem(slidePager.getCurrentItem() + 1);
                } else {
                    // Last page: ask for the storage permissions.
                    Dexter.withActivity(PermissionActivity.this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new PermissionsListener(PermissionActivity.this))
                            .withErrorListener(new PermissionErrorListener(PermissionActivity.this))
                            .onSameThread()
                            .check();
                }


            }
        });
    }

    /**
     * Supplies one inflated image page per entry of imageIds; the page View itself serves as the
     * key object ViewPager tracks.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public Integer[] imageIds = {
                R.drawable.image_1,
                R.drawable.image_2,
                R.drawable.image_3
        };
        public Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the added View itself as the key.
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent so the view is not attached yet; the next lines fill it
            // and add it to the pager.
            View view = inflater.inflate(R.layout.custom_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(imageIds[position]);
            // Index 0 puts the page first among the container's children; ViewPager arranges pages
            // by position, not by child order.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the View returned by instantiateItem, so removing it detaches that
            // page.
            container.removeView((View) object);
        }
    }

}
