package app.download.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Utility.TouchImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.ui2.AppUtils;
import q3.o0_2;

/**
 * Shows the image at a fixed position of fileList, zoomable up to 4x; most listener callbacks
 * only forward to q3.h0_2 with this fragment as first argument.
 */
public class ImageViewerFragment extends Fragment implements q3.g0_2.b_2 {
    public File currentFile;
    public Activity activity;
    public ArrayList<fileInfo> fileList = new ArrayList<>();
    public TouchImageView imageView;
    public ImageView handUpView;
    public final int position;

    /**
     * Suppresses the lint rule that fragments take no constructor arguments; position is set only
     * here.
     */
    @SuppressLint("ValidFragment")
    public ImageViewerFragment(int position) {
        this.position = position;
    }

    // the framework's own: it brings back a page's fragment when the activity is recreated
    public ImageViewerFragment() {
        this(0);
    }

    @Override
    public void A(m4.x_2 first, y4.h_2 second) {
        q3.h0_2.m(this, first, second);
    }

    @Override
    public void J(boolean flag) {
        q3.h0_2.j(this, flag);
    }

    @Override
    public void L(o0_2 source, Object data, int value) {
        q3.h0_2.l(this, source, data, value);
    }

    @Override
    public void O(o0_2 source, int value) {
        q3.h0_2.k(this, source, value);
    }

    @Override
    public void P(boolean flag) {
        q3.h0_2.a(this, flag);
    }

    public void c() {
        q3.h0_2.i(this);
    }

    public void i(int value) {
        q3.h0_2.d(this, value);
    }

    @Override
    public void j(boolean flag, int state) {
        // Runs only for state 4 while the static AppUtils.maxAttempts is non-zero, decrementing it
        // each time, so the hint shows at most that many times across all instances; a negative
        // value never reaches zero.
        if (state == 4 && AppUtils.maxAttempts != 0) {
            AppUtils.maxAttempts--;
            this.handUpView.setVisibility(View.VISIBLE);
            // Slides up from 100 px below into place over 1000 ms; repeat count 1 plays it twice,
            // 2 s in all, and fillAfter holds the end position.
            TranslateAnimation handAnimation = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
            handAnimation.setDuration(1000);
            handAnimation.setFillAfter(true);
            handAnimation.setRepeatCount(1);
            handAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // The view stays VISIBLE but is emptied once the animation ends.
                        handUpView.setImageResource(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.handUpView.startAnimation(handAnimation);
        }
    }

    public void l(boolean flag) {
        q3.h0_2.b(this, flag);
    }

    public void m(int value) {
        q3.h0_2.g(this, value);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wp_image, container, false);
        this.imageView = (TouchImageView) root.findViewById(R.id.mImageView);
        ImageView imageView2 = (ImageView) root.findViewById(R.id.image_view_hand_up);
        this.handUpView = imageView2;
        imageView2.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This class never fills fileList or sets activity, so both must be set before onResume;
        // an out-of-range position throws here. A page that the framework brought back when the
        // activity was recreated has neither and shows nothing: the pager builds its pages anew.
        if (this.fileList.isEmpty()) {
            return;
        }
        this.currentFile = new File(this.fileList.get(this.position).getFilePath());
        // A missing file leaves the view blank with no message; the toast covers only exceptions
        // from the load.
        if (this.currentFile.exists()) {
            try {
                this.imageView.setMaxZoom(4.0f);
                Glide.with(this.activity).asBitmap().load(this.currentFile).into(this.imageView);
            }catch (Exception e){
                Toast.makeText(activity, "No Media found", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void p(q3.k_2 event) {
        q3.h0_2.e(this, event);
    }

    public void s(int value) {
        q3.h0_2.h(this, value);
    }

    public void y(q3.e0_2 event) {
        q3.h0_2.c(this, event);
    }
}
