/*
 * Shows browsing history in a RecyclerView from one list that mixes date header rows and entries;
 * a row whose title equals "Date" is a header. The view type is the layout resource id, so
 * onCreateViewHolder inflates that layout directly. Entry rows open their URL in a new tab of
 * MainActivity. While HistoryActiivity.selectionMode is on, they instead toggle membership in the
 * activity's static selection and count. Each entry's delete button removes its database row by id
 * and then the list item.
 */
package app.downloads.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.HistoryActiivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.MainActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.HistoryItem;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import app.ui.LayoutUtils;
import database.HistoryDatabaseHelper;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HistoryActiivity historyActivity;
    public ArrayList<HistoryItem> items;

    /**
     * Holder for a header row; only the date text is kept.
     */
    public class DateHeaderHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public DateHeaderHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.tv_date_header);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_date_header_container);
        }
    }

    public class HistoryItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageButton deleteButton;
        public TextView titleText;
        public TextView urlText;
        public CheckBox checkBox;


        public HistoryItemHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.ll_history_list_item_container);
            this.titleText = (TextView) view.findViewById(R.id.tv_history_title);
            this.urlText = (TextView) view.findViewById(R.id.tv_history_url);
            this.deleteButton = (ImageButton) view.findViewById(R.id.ib_history_item_delete);
            this.checkBox = (CheckBox) view.findViewById(R.id.history_item_check_box);
        }
    }

    public HistoryAdapter(ArrayList<HistoryItem> items, HistoryActiivity historyActivity) {
        this.items = items;
        this.historyActivity = historyActivity;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item titled "Date" maps to the header layout and one titled "News" maps to
        // the entry layout. The returned layout id doubles as the view type.
        return !TextUtils.equals(this.items.get(position).getTitle(), "Date") ? R.layout.history_recycler_view_list_item : R.layout.history_recycler_view_list_item_date_header;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HistoryItem historyItem = this.items.get(position);
        // Only entry holders get the selection UI and listeners; headers only get their date text.
        boolean isItem = holder instanceof HistoryItemHolder;

        if (isItem) {
            // Selection mode swaps the delete button for a checkbox whose state comes from
            // selectedItems. Holders are recycled, so both branches set the checkbox explicitly.
            if (HistoryActiivity.selectionMode) {
                ((HistoryItemHolder) holder).checkBox.setVisibility(View.VISIBLE);
                ((HistoryItemHolder) holder).deleteButton.setVisibility(View.GONE);
                if (HistoryActiivity.selectedItems.contains(historyItem)){
                    ((HistoryItemHolder) holder).checkBox.setChecked(true);
                }
                else {
                    ((HistoryItemHolder) holder).checkBox.setChecked(false);
                }
            }
            else{
                ((HistoryItemHolder) holder).checkBox.setVisibility(View.GONE);
                ((HistoryItemHolder) holder).checkBox.setChecked(false);
                ((HistoryItemHolder) holder).deleteButton.setVisibility(View.VISIBLE);

            }
        }

        if (isItem) {
            final HistoryItemHolder historyItemHolder = (HistoryItemHolder) holder;
            historyItemHolder.titleText.setText(historyItem.getTitle());
            historyItemHolder.urlText.setText(historyItem.getUrl());
            ((HistoryItemHolder) holder).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Outside selection mode, a tap opens the URL in a new tab of MainActivity and
                // finishes this activity.
                if(!HistoryActiivity.selectionMode) {
                    Intent intent = new Intent(historyActivity, MainActivity.class);
                    intent.putExtra("addNewTab", true);
                    intent.putExtra("url", historyItem.getUrl());
                    historyActivity.startActivity(intent);
                    historyActivity.finish();
                }
                else {
                    // In selection mode, the checkbox state decides the toggle. selectedCount and
                    // selectedItems change together, then the title is refreshed. Example: with
                    // two selected, tapping a checked row leaves one.
                    if (((HistoryItemHolder) holder).checkBox.isChecked()) {
                        ((HistoryItemHolder) holder).checkBox.setChecked(false);
                        HistoryActiivity.selectedCount--;
                        HistoryActiivity.selectedItems.remove(historyItem);
                        historyActivity.updateSelectionTitle();
                    } else
                        {
                        ((HistoryItemHolder) holder).checkBox.setChecked(true);
                        HistoryActiivity.selectedCount++;
                        HistoryActiivity.selectedItems.add(historyItem);
                        historyActivity.updateSelectionTitle();
                    }
                }
            }
         });

			// Long press goes to the activity itself, which must implement
			// View.OnLongClickListener.
			historyItemHolder.container.setOnLongClickListener(historyActivity);


            ((HistoryItemHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is read through the position captured when the row was bound.
                    String[] whereArgs = {String.valueOf(HistoryAdapter.this.items.get(position).getId())};
                    HistoryDatabaseHelper historyDatabaseHelper = new HistoryDatabaseHelper(HistoryAdapter.this.historyActivity);
                    // Deletes the HistoryTable row whose _id matches, then closes the helper right
                    // away.
                    historyDatabaseHelper.getReadableDatabase().delete("HistoryTable", "_id = ?", whereArgs);
                    historyDatabaseHelper.close();
                    // The item then leaves the list, and the change notice from position onward
                    // rebinds later rows so their captured positions shift. Example: removing
                    // position 3 from 10 items leaves 9 and notifies a change starting at 3.
                    HistoryAdapter.this.items.remove(position);
                    HistoryAdapter.this.notifyItemRangeRemoved(position, 1);
                    HistoryAdapter.this.notifyItemRangeChanged(position, HistoryAdapter.this.items.size());
                }
            });
        } else if (holder instanceof DateHeaderHolder) {
            ((DateHeaderHolder) holder).dateText.setText(historyItem.getDate());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than the two layouts yields null.
        if (viewType == R.layout.history_recycler_view_list_item) {
            return new HistoryItemHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.history_recycler_view_list_item, viewGroup, false));
        }
        if (viewType != R.layout.history_recycler_view_list_item_date_header) {
            return null;
        }
        return new DateHeaderHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.history_recycler_view_list_item_date_header, viewGroup, false));
    }
}
