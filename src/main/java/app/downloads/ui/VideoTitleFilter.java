/*
 * Filters a VideosAdapter by title with a case-insensitive substring match. It always searches the
 * full list saved on first use rather than the list currently shown, then swaps the result in and
 * refreshes the adapter.
 */
package app.downloads.ui;

import android.widget.Filter;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.VideosData;

import java.util.ArrayList;
import java.util.List;

public class VideoTitleFilter extends Filter {

    public final VideosAdapter adapter;

    public VideoTitleFilter(VideosAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        List<VideosData> newList = new ArrayList<>();

        // Remember the unfiltered list on first use
        if (adapter.allVideos == null) {
            // This stores a reference to the same list object, not a copy.
            adapter.allVideos = adapter.videos;
        }

        // An empty constraint matches every title; a null one leaves results.values unset.
        if (constraint != null) {
            if (adapter.allVideos != null && adapter.allVideos.size() > 0) {
                for (VideosData data : adapter.allVideos) {
                    // For example, "CAT" matches "Funny cats".
                    if (data.getTitle().toLowerCase().contains(constraint.toString().toLowerCase()))
                        newList.add(data);
                }
            }
            results.values = newList;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Filter delivers publishResults on the UI thread, so the list swap and refresh happen
        // there.
        adapter.videos = (List<VideosData>) results.values;
        adapter.notifyDataSetChanged();
    }
}
