/*
 * Supplies a ViewPager with one page per category in the given list, titled by the category name.
 * Each page is a new CategoryVideosFragment whose "pos" argument carries that category's index
 * number.
 */
package app.downloads.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.CategoryData;

import java.util.List;

import app.download.ui.CategoryVideosFragment;

public class CategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public List<CategoryData.Datum> categories;

    public CategoryPagerAdapter(FragmentManager fragmentManager, List<CategoryData.Datum> categories) {
        super(fragmentManager);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategory();
    }

    @Override
    public Fragment getItem(int position) {
        // The argument is the category's own index number, not the page position: a page at
        // position 0 whose category has index 7 gets "pos" 7.
        int id = categories.get(position).getIndexNumber();

        CategoryVideosFragment fragment = new CategoryVideosFragment();
        Bundle args = new Bundle();
        args.putInt("pos", id);
        fragment.setArguments(args);
        return fragment;
    }
}
