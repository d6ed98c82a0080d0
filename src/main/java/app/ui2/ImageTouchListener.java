/*
 * Drives panning and tap detection for a TouchImageView. Every event goes first to the view's
 * scale detector. A down event records the start and last points and enters drag mode, and each
 * move shifts the view's matrix by the finger's change. An up event leaves drag mode and counts as
 * a click when the finger moved less than 3 pixels on both axes. After every event the matrix is
 * applied and the view is redrawn.
 */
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
        // Raw action values are compared: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE, and 6
        // ACTION_POINTER_UP for pointer index 0.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                this.touchImageView.mode = 0;
                int distanceX = (int) Math.abs(pointF.x - this.touchImageView.start.x);
                int distanceY = (int) Math.abs(pointF.y - this.touchImageView.start.y);
                // Example: start (100,100) and up at (102,101) give distances 2 and 1, so the
                // gesture counts as a tap.
                if (distanceX < 3 && distanceY < 3) {
                    this.touchImageView.performClick();
                }
            } else if (action != 2) {
                if (action == 6) {
                    this.touchImageView.mode = 0;
                }
            } else if (this.touchImageView.mode == 1) {
                float deltaX = pointF.x - this.touchImageView.last.x;
                float deltaY = pointF.y - this.touchImageView.last.y;
                float viewWidth = (float) this.touchImageView.viewWidth;
                float scaledWidth = (this.touchImageView.saveScale * this.touchImageView.origWidth) + 0.0f;
                float scaledHeight = this.touchImageView.saveScale * this.touchImageView.origHeight;
                float viewHeight = this.touchImageView.viewHeight;
                // no horizontal or vertical drag while the scaled image fits in the view
                if (scaledWidth <= viewWidth) {
                    deltaX = 0.0f;
                }
                if (scaledHeight <= viewHeight) {
                    deltaY = 0.0f;
                }
                this.touchImageView.matrix.postTranslate(deltaX, deltaY);
                this.touchImageView.fixTranslation();
                // last advances on each move, so the next delta is measured from this point, not
                // from start.
                this.touchImageView.last.set(pointF.x, pointF.y);
            }
        } else {
            this.touchImageView.last.set(pointF);
            TouchImageView imageView = this.touchImageView;
            imageView.start.set(imageView.last);
            this.touchImageView.mode = 1;
        }
        this.touchImageView.setImageMatrix(this.touchImageView.matrix);
        this.touchImageView.invalidate();
        // Returning true consumes the down event, which is needed to receive the rest of the
        // gesture.
        return true;
    }
}
