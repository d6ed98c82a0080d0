package app.ui2;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.daldelin.hddownloadvideo.newvideodownloader.Utility.TouchImageView;

public class ImageTouchListener implements View.OnTouchListener {
    public final TouchImageView touchImageView;

    public ImageTouchListener(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.touchImageView.scaleDetector.onTouchEvent(motionEvent);

        PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                this.touchImageView.mode = 0;
                int abs = (int) Math.abs(pointF.x - this.touchImageView.start.x);
                int abs2 = (int) Math.abs(pointF.y - this.touchImageView.start.y);
                if (abs < 3 && abs2 < 3) {
                    this.touchImageView.performClick();
                }
            } else if (action != 2) {
                if (action == 6) {
                    this.touchImageView.mode = 0;
                }
            } else if (this.touchImageView.mode == 1) {
                float f = pointF.x - this.touchImageView.last.x;
                float f2 = pointF.y - this.touchImageView.last.y;
                float f3 = (float) this.touchImageView.viewWidth;
                float f4 = (this.touchImageView.saveScale * this.touchImageView.origWidth) + 0.0f;
                float f5 = this.touchImageView.saveScale * this.touchImageView.origHeight;
                float f6 = this.touchImageView.viewHeight;
                // no horizontal or vertical drag while the scaled image fits in the view
                if (f4 <= f3) {
                    f = 0.0f;
                }
                if (f5 <= f6) {
                    f2 = 0.0f;
                }
                this.touchImageView.matrix.postTranslate(f, f2);
                this.touchImageView.fixTranslation();
                this.touchImageView.last.set(pointF.x, pointF.y);
            }
        } else {
            this.touchImageView.last.set(pointF);
            TouchImageView touchImageView2 = this.touchImageView;
            touchImageView2.start.set(touchImageView2.last);
            this.touchImageView.mode = 1;
        }
        this.touchImageView.setImageMatrix(this.touchImageView.matrix);
        this.touchImageView.invalidate();
        return true;
    }
}
