// Stand-in for the RecyclerViewPager widget (no served package): a RecyclerView that pages one item
// at a time (a PagerSnapHelper). A drag past the trigger offset (a fraction of the page) moves to
// the next or previous page, flings are scaled by the fling factor, and each settled page change
// (scrolling, smooth scrolling or jumping to a page) is told to the OnPageChangedListeners.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    private final List<OnPageChangedListener> pageChangedListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new TriggerSnapHelper();
    private float triggerOffset = 0.5f;
    private float flingFactor = 1f;
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void setTriggerOffset(float triggerOffset) {
        this.triggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        this.flingFactor = flingFactor;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListeners.add(listener);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * flingFactor), (int) (velocityY * flingFactor));
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pageChanged(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || layoutManager == null) {
            return;
        }
        View page = snapHelper.findSnapView(layoutManager);
        if (page != null) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, page);
            if (distance[0] == 0 && distance[1] == 0) {
                pageChanged(layoutManager.getPosition(page));
            }
        }
    }

    private void pageChanged(int position) {
        if (position == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = position;
        for (OnPageChangedListener listener : new ArrayList<>(pageChangedListeners)) {
            listener.OnPageChanged(oldPosition, position);
        }
    }

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    // Snaps to the neighbour page once the current page is dragged past the trigger offset.
    private class TriggerSnapHelper extends PagerSnapHelper {
        @Override
        public View findSnapView(LayoutManager layoutManager) {
            View current = layoutManager.findViewByPosition(currentPosition);
            if (current == null) {
                return super.findSnapView(layoutManager);
            }
            boolean horizontal = layoutManager.canScrollHorizontally();
            int size = horizontal ? current.getWidth() : current.getHeight();
            int offset = horizontal ? current.getLeft() - layoutManager.getPaddingLeft() : current.getTop() - layoutManager.getPaddingTop();
            int target = currentPosition;
            if (offset < -triggerOffset * size) {
                target++;
            } else if (offset > triggerOffset * size) {
                target--;
            }
            View targetView = layoutManager.findViewByPosition(target);
            return targetView != null ? targetView : current;
        }
    }
}
