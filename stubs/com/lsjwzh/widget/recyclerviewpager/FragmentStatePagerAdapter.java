// Stand-in for the RecyclerViewPager's FragmentStatePagerAdapter (no served package): each page is
// a fragment from getItem, hosted in its row's container (a FrameLayout with a generated id) while
// the row is attached; when the row leaves, the fragment's state is saved for its position, the
// fragment removed and onDestroyItem told; the saved state is handed to getItem when it returns.
package com.lsjwzh.widget.recyclerviewpager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStatePagerAdapter extends RecyclerView.Adapter<FragmentStatePagerAdapter.PageHolder> {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment.SavedState> savedStates = new SparseArray<>();

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position, Fragment.SavedState savedState);

    public abstract void onDestroyItem(int position, Fragment fragment);

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        holder.position = position;
        if (holder.fragment != null) {
            // Bound again while shown: show the page of its new position.
            removePage(holder);
            addPage(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PageHolder holder) {
        if (holder.fragment == null) {
            addPage(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PageHolder holder) {
        if (holder.fragment != null) {
            removePage(holder);
        }
    }

    private void addPage(PageHolder holder) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        holder.fragment = getItem(holder.position, savedStates.get(holder.position));
        holder.fragmentPosition = holder.position;
        fragmentManager.beginTransaction().add(holder.itemView.getId(), holder.fragment).commitNowAllowingStateLoss();
    }

    private void removePage(PageHolder holder) {
        Fragment fragment = holder.fragment;
        holder.fragment = null;
        if (fragmentManager.isDestroyed()) {
            return;
        }
        if (fragment.isAdded()) {
            savedStates.put(holder.fragmentPosition, fragmentManager.saveFragmentInstanceState(fragment));
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        onDestroyItem(holder.fragmentPosition, fragment);
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        private int position;
        private int fragmentPosition;
        private Fragment fragment;

        PageHolder(View container) {
            super(container);
        }
    }
}
