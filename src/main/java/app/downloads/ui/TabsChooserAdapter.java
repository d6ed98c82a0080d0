/*
 * Lists open browser tabs, with each row showing the page title and favicon. A TabSelectListener
 * is wired to the row and a CloseTabListener to its close button. The tabs list is shared with
 * those listeners, which remove entries and use the context captured in onCreateViewHolder. Each
 * BrowserTab is used directly as a WebView to read the title and favicon.
 */
package app.downloads.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.util.ArrayList;

import app.browser.BrowserTab;
import app.ui.LayoutUtils;

public class TabsChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until the first onCreateViewHolder call; the listeners use it for broadcasts and
     * toasts.
     */
    public Context context;
    public ArrayList<BrowserTab> tabs;

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageButton closeButton;
        public TextView titleView;
        public LinearLayout tabBar;
        public ImageView faviconView;

        public TabViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.et_tabs_chooser_item_title);
            this.closeButton = view.findViewById(R.id.ib_tabs_chooser_close_tab);
            this.tabBar = view.findViewById(R.id.ll_tab_bar);
            this.faviconView = view.findViewById(R.id.iv_tabs_chooser_item_favicon);
        }
    }

    public TabsChooserAdapter(ArrayList<BrowserTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        return new TabViewHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.tabs_chooser_list_item,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        WebView webView = this.tabs.get(position);
        String title = webView.getTitle();
        // A missing or empty title is shown as "New Tab".
        if (title == null || TextUtils.isEmpty(title)) {
            holder.titleView.setText("New Tab");
        } else {
            holder.titleView.setText(title);
        }
        Bitmap favicon = webView.getFavicon();
        // The home icon stands in when the tab has no favicon or its title is about:blank; only
        // otherwise is the page's own bitmap shown.
        if (favicon == null) {
            holder.faviconView.setImageResource(R.drawable.ic_homepage_2x);
        } else if ("about:blank".equals(title)) {
            holder.faviconView.setImageResource(R.drawable.ic_homepage_2x);
        } else {
            holder.faviconView.setImageBitmap(favicon);
        }
        // The listeners capture the position at bind time, which is why CloseTabListener rebinds
        // the following rows after a removal.
        holder.tabBar.setOnClickListener(new TabSelectListener(this, position));
        holder.closeButton.setOnClickListener(new CloseTabListener(this, position));
        // A tab's WebView can only be shown in one parent at a time.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }
}
