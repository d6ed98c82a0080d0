/*
 * The matrix maps the drawable into the view. fitImage sets a base scale and centring from the
 * measured view size, and saveScale is the zoom on top of that fit, kept between minScale and
 * maxScale. ScaleListener multiplies the matrix by each pinch step, then fixTranslation clamps its
 * offset against origWidth and origHeight times saveScale. onMeasure records the view size before
 * fitting, so a fit uses the current size.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Utility;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui2.ImageTouchListener;

/**
 * Image view of the image viewer that zooms with two fingers (up to setMaxZoom) and pans the
 * zoomed image with one; the touch handling is app.ui2.ImageTouchListener, which reads these fields.
 */
public class TouchImageView extends AppCompatImageView {
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    public Matrix matrix = new Matrix();
    public int mode = NONE;
    public PointF last = new PointF();
    public PointF start = new PointF();
    public float minScale = 1f;
    public float maxScale = 3f;
    /**
     * 1 means fitted and not zoomed; fitImage acts only at exactly 1.
     */
    public float saveScale = 1f;
    public int viewWidth;
    public int viewHeight;
    /**
     * Size of the fitted image in view pixels at zoom 1.
     */
    public float origWidth;
    public float origHeight;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ImageTouchListener(this));
    }

    public void setMaxZoom(float maxZoom) {
        maxScale = maxZoom;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float oldScale = saveScale;
            // The step is clamped and then recomputed as a ratio. At 2.8 with a pinch factor of
            // 1.2, the result 3.36 is clamped to 3 and the matrix gets 3 / 2.8, about 1.07, so it
            // stops at maxScale.
            saveScale = Math.max(minScale, Math.min(maxScale, saveScale * factor));
            factor = saveScale / oldScale;
            // While the zoomed image fits the view on either axis, it scales about the view
            // centre, which keeps it centred; otherwise it scales about the fingers.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
                matrix.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            fixTranslation();
            return true;
        }
    }

    /** Keeps the image inside the view: no gap at an edge while it is larger than the view. */
    public void fixTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        float fixX = fixOffset(values[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
        float fixY = fixOffset(values[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    public float fixOffset(float offset, float viewSize, float contentSize) {
        // Smaller content may sit anywhere from 0 to viewSize - contentSize, larger content from
        // viewSize - contentSize to 0. With view 1000 and content 1500, offset -600 is below -500,
        // so 100 is returned; content 600 at offset 450 exceeds 400, so -50 is returned.
        float min = contentSize <= viewSize ? 0 : viewSize - contentSize;
        float max = contentSize <= viewSize ? viewSize - contentSize : 0;
        if (offset < min) {
            return min - offset;
        }
        if (offset > max) {
            return max - offset;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        fitImage();
    }

    /**
     * A frozen pager does not measure its pages again when the image arrives, so a new image is
     * fitted at once with the size the view already has.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // matrix is still null while the super constructor runs, because field initialisers run
        // after it, and that constructor may set an image.
        if (matrix != null) {
            fitImage();
        }
    }

    /** Fits the whole image, centred, while it is not zoomed. */
    public void fitImage() {
        Drawable drawable = getDrawable();
        // A zoomed image keeps the user's zoom, and drawables without an intrinsic size cannot be
        // fitted.
        if (saveScale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // With a 1080 x 1920 view and a 2000 x 1000 image, scale is min(0.54, 1.92) = 0.54, the
        // fitted size is 1080 x 540, and the image moves down by (1920 - 540) / 2 = 690.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        origWidth = scale * drawable.getIntrinsicWidth();
        origHeight = scale * drawable.getIntrinsicHeight();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - origWidth) / 2f, (viewHeight - origHeight) / 2f);
        setImageMatrix(matrix);
    }
}
