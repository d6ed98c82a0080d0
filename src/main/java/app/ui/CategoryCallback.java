/*
 * Takes the Retrofit response that lists video categories and builds the tabbed pager of
 * OnlineVideoActivity from it. The response fills the activity's shared categories list. Any
 * "Festival" entry is pulled out of its place and a rebuilt copy is put back near the front. The
 * pager and tabs are then shown with a CategoryPagerAdapter over that list, or the no-data view is
 * shown. Both callbacks write straight into the activity's public fields.
 */
package app.ui;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.CategoryData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.downloads.ui.CategoryPagerAdapter;

public class CategoryCallback implements Callback<CategoryData> {

    public final OnlineVideoActivity activity;

    public CategoryCallback(OnlineVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CategoryData> call, Response<CategoryData> response) {
        CategoryData body = response.body();
        if (body == null) {
            // An HTTP error status has no body: the no-data view and its "Try again" stay.
            return;
        }

        // Each entry whose category is not exactly "Festival" is appended to activity.categories.
        // A festival entry only records its index number and category name on the activity, so if
        // several exist the last one wins.
        for (int i = 0; i < body.getData().size(); i++) {
            if (body.getData().get(i).getCategory().equals("Festival")) {
                activity.selectedPosition = body.getData().get(i).getIndexNumber();
                activity.authToken = body.getData().get(i).getCategory();
            } else {
                activity.categories.add(body.getData().get(i));
            }
        }

        String festivalCategory = activity.authToken;
        // A festival tab is added back only when authToken holds a non-empty name and
        // selectedPosition is nonzero. It goes at position 2, or at the end when there are fewer
        // than two categories. With A and B it becomes the third tab; with only A it becomes the
        // second. The rebuilt entry carries only the index number and the category name.
        if (festivalCategory != null && !festivalCategory.isEmpty() && activity.selectedPosition != 0) {
            CategoryData.Datum festival = new CategoryData.Datum();
            festival.setIndexNumber(activity.selectedPosition);
            festival.setCategory(activity.authToken);
            activity.categories.add(Math.min(2, activity.categories.size()), festival);
        }

        List<CategoryData.Datum> categories = activity.categories;

        // An empty list leaves the views as they are, and only a null list switches to the no-data
        // view. Visibility 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        if (categories != null) {
            if (!categories.isEmpty()) {
                activity.noDataLayout.setVisibility(4);
                activity.viewPager.setVisibility(0);
                activity.tabLayout.setVisibility(0);
                CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(activity.getSupportFragmentManager(), activity.categories);
                activity.viewPager.setAdapter(pagerAdapter);
            }
        } else {
            activity.viewPager.setVisibility(4);
            activity.tabLayout.setVisibility(8);
            activity.noDataLayout.setVisibility(0);
        }

        // Runs for every non-null body, so the tabs are bound to the pager even when no adapter
        // was set.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
    }


    @Override
    public void onFailure(Call<CategoryData> call, Throwable t) {
        // The no-data view is shown only when the activity's category list is null; otherwise
        // whatever is already on screen stays.
        call.cancel();

        if (activity.categories == null) {
            activity.viewPager.setVisibility(4);
            activity.tabLayout.setVisibility(8);
            activity.noDataLayout.setVisibility(0);
        }
    }


}
