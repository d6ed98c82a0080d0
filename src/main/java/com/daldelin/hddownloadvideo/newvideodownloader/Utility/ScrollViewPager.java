/*
 * Each auto-scroll step is one Runnable posted on a main-looper Handler. startAutoScroll queues it
 * after interval, each run turns one page and queues itself again, and stopAutoScroll or detaching
 * removes it. dispatchTouchEvent pauses and restarts that same cycle around a touch.
 */
package com.daldelin.hddownloadvideo.newvideodownloader.Utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to its next page every interval while auto-scrolling; with cycle on, the
 * last page is followed by the first, else scrolling stops there. With stop-when-touch on, a touch
 * pauses auto-scrolling until the finger is lifted.
 */
public class ScrollViewPager extends ViewPager {
    public long interval = 1500;
    public boolean cycle = true;
    public boolean stopScrollWhenTouch = true;
    public boolean autoScroll = false;
    /**
     * Set only when a press stopped a running scroll, so lifting the finger restarts only a scroll
     * that the touch paused.
     */
    public boolean stoppedByTouch = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
        }
    };

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps only one step queued; repeated starts would otherwise queue several
        // and turn pages faster.
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollStep);
    }

    private void scrollOnce() {
        // With no adapter or a single page nothing turns, but the step is still queued again.
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 1) {
            int next = getCurrentItem() + 1;
            // With 3 pages on page 2, next is 3, past the end, so it wraps to 0 with cycle on and
            // stops otherwise.
            if (next >= count) {
                if (!cycle) {
                    stopAutoScroll();
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, true);
        }
        handler.postDelayed(scrollStep, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        // The event always reaches the ViewPager, so swiping still works while auto-scroll is
        // paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll keeps its value; only the queued step is dropped.
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
