/*
 * Pages a category's videos into a two-column grid. loadNextPage first fetches a bearer token,
 * then the next page of the category, and appends it either to the adapter's allVideos (re-running
 * the current search) or straight to the shown list. Both the first view creation and scrolling to
 * the last item call loadNextPage; the loading and lastPage flags keep one request in flight and
 * stop once the server's page count is reached. The search box is a static EditText of
 * OnlineVideoActivity shared by every tab, so each fragment adds its own watcher and removes it in
 * onDestroyView. A tap saves the loaded list as JSON in shared preferences and passes the paging
 * state on.
 */
package app.download.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.OnlineVideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.VideoActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.APIClient;
import com.daldelin.hddownloadvideo.newvideodownloader.Api.ApiInterface;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.StatusData;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.Token;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.VideosData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.google.gson.Gson;

import java.util.List;

import app.downloads.ui.VideoTitleFilter;
import app.downloads.ui.VideosAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// One tab of OnlineVideoActivity: the videos of the category whose index number is the argument "pos",
// a page at a time, filtered by the activity's search box; a tap opens VideoActivity at that video.
public class CategoryVideosFragment extends Fragment implements VideosAdapter.VideoSelectionListener {

    /**
     * Read from the "pos" argument; sent as the category parameter of every page request and as
     * "mNum" to VideoActivity.
     */
    public int categoryIndex;
    /**
     * The last page appended, 0 before any. It advances only after a page's data arrives, so a
     * failed request leads to the same page being asked again.
     */
    public int currentPage;
    public int totalPages;
    public boolean lastPage;
    /**
     * True while a token or page request is pending. Every response and failure path resets it;
     * otherwise loadNextPage would never run again.
     */
    public boolean loading;
    public ApiInterface apiInterface;
    public VideosAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public TextWatcher searchWatcher;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_videos, container, false);
        // The fragment must be created with an arguments bundle; getInt returns 0 when "pos" is
        // missing.
        categoryIndex = getArguments().getInt("pos");
        apiInterface = APIClient.getClient().create(ApiInterface.class);

        LinearLayout emptyView = view.findViewById(R.id.linear_layout_empty);
        adapter = new VideosAdapter(getActivity(), emptyView, this);
        recyclerView = view.findViewById(R.id.rec_view_videos);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires on every scroll event once the last item shows, for example position 19 of
                // 20 items. Repeated calls cost nothing, because loadNextPage returns while
                // loading or after the last page.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        });

        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit builds a new VideoTitleFilter over the adapter and filters by the
                // whole current text, not just the change.
                new VideoTitleFilter(adapter).filter(s.toString());
            }
        };
        // The search box is a static field of the activity and may not exist yet; in that case
        // this tab gets no search watcher.
        if (OnlineVideoActivity.searchEditText != null) {
            OnlineVideoActivity.searchEditText.addTextChangedListener(searchWatcher);
        }
        loadNextPage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The EditText outlives this view. A watcher left attached would keep filtering the
        // adapter of a destroyed tab.
        if (OnlineVideoActivity.searchEditText != null) {
            OnlineVideoActivity.searchEditText.removeTextChangedListener(searchWatcher);
        }
    }

    // Gets a token, then the page after the last one shown.
    public void loadNextPage() {
        // Guards against overlapping loads, since a scroll can call this many times in quick
        // succession.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        // Fixed before the requests, so one call always asks for one page number; for example,
        // currentPage 2 asks for page 3.
        final int page = currentPage + 1;
        apiInterface.getToken().enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // Without a token body no page request is made; clearing loading lets the next
                // scroll try again.
                if (response.body() == null) {
                    loading = false;
                    return;
                }
                // Page and category are sent as strings, and the token is sent as a Bearer
                // authorization value.
                apiInterface.getVideoList("Bearer " + response.body().getToken(), String.valueOf(page),
                        String.valueOf(categoryIndex)).enqueue(new Callback<StatusData>() {
                    @Override
                    public void onResponse(Call<StatusData> call, Response<StatusData> response) {
                        loading = false;
                        StatusData body = response.body();
                        // A missing body or data list leaves currentPage unchanged, so the same
                        // page is asked for next time.
                        if (body == null || body.getData() == null) {
                            return;
                        }
                        currentPage = page;
                        totalPages = body.getTotalPages();
                        // For example, page 3 of totalPages 3 sets lastPage and stops further
                        // loads; a totalPages of 0 makes the first page count as the last.
                        lastPage = page >= totalPages;
                        // When the adapter holds allVideos, new items go there and the shown list
                        // is rebuilt by filtering with the current search text; otherwise they are
                        // appended to videos and the grid is refreshed.
                        if (adapter.allVideos != null) {
                            adapter.allVideos.addAll(body.getData());
                            new VideoTitleFilter(adapter).filter(OnlineVideoActivity.searchEditText.getText().toString());
                        } else {
                            adapter.videos.addAll(body.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusData> call, Throwable t) {
                        loading = false;
                    }
                });
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                loading = false;
            }
        });
    }

    public void onVideoClick(View view, List<VideosData> videos, int position) {
        // The loaded list reaches VideoActivity through shared preferences, as Gson JSON under the
        // key "MyObject", not as an intent extra.
        getActivity().getSharedPreferences("yourPrefsKey", 0).edit()
                .putString("MyObject", new Gson().toJson(videos)).apply();
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        // These extras hand over the paging state, so VideoActivity can continue from the same
        // page of the same category.
        intent.putExtra("currentPage", currentPage);
        intent.putExtra("totalpage111", totalPages);
        intent.putExtra("mNum", categoryIndex);
        intent.putExtra("valueLastPage", lastPage);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("like_visible_bool", true);
        intent.putExtra("valueLoading", loading);
        startActivity(intent);
    }
}
