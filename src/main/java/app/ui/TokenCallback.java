/*
 * The first step of a two-request chain: once a token arrives, it queues the video-list request
 * with it. On that result it updates VideoActivity's fields and refreshes its pager. Every error
 * path ends in failed, which steps currentPage back by one and clears loading: a missing token
 * body, a failed token call, a missing page body or a failed page call.
 */
package app.ui;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.VideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.ApiInterface;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.StatusData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.Token;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// VideoActivity's next page: with the token, fetches page activity.currentPage of category
// activity.pageNum and adds its videos to the pager (in place of the old ones when replace is set).
public class TokenCallback implements Callback<Token> {

    public final VideoActivity activity;
    public final ApiInterface apiInterface;
    public final boolean replace;

    public TokenCallback(VideoActivity activity, ApiInterface apiInterface, boolean replace) {
        this.activity = activity;
        this.apiInterface = apiInterface;
        this.replace = replace;
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        if (response.body() == null) {
            // A missing token is routed through onFailure, with the HTTP code in the exception, so
            // it ends like a network failure.
            onFailure(call, new IllegalStateException("No token: HTTP " + response.code()));
            return;
        }
        apiInterface.getVideoList("Bearer " + response.body().getToken(), String.valueOf(activity.currentPage),
                String.valueOf(activity.pageNum)).enqueue(new Callback<StatusData>() {
            @Override
            public void onResponse(Call<StatusData> call, Response<StatusData> response) {
                StatusData body = response.body();
                if (body == null || body.getData() == null) {
                    failed();
                    return;
                }
                // With replace, the page's videos take the place of every shown one; otherwise
                // they are appended.
                if (replace) {
                    activity.videos.clear();
                }
                activity.fetchedVideos = body.getData();
                activity.videos.addAll(body.getData());
                activity.pageCount = body.getTotalPages();
                // For example, currentPage 4 of 4 total pages marks the last page.
                activity.lastPage = activity.currentPage >= body.getTotalPages();
                // Here loading is cleared on the success path only; the failure paths clear it in
                // failed.
                activity.loading = false;
                activity.pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<StatusData> call, Throwable t) {
                failed();
            }
        });
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        failed();
    }

    // The page was not had: it is asked again when the last video is reached next time.
    public void failed() {
        activity.currentPage--;
        activity.loading = false;
    }
}
