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

    public TabsChooserAdapter(ArrayList<BrowserTab> arrayList) {
        this.tabs = arrayList;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        return new TabViewHolder(LayoutUtils.inflateLayout(viewGroup, R.layout.tabs_chooser_list_item,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder tabViewHolder, int i) {
        TabViewHolder tabViewHolder2 = (TabViewHolder) tabViewHolder;
        WebView webView = this.tabs.get(i);
        String title = webView.getTitle();
        if (title == null || TextUtils.isEmpty(title)) {
            tabViewHolder2.titleView.setText("New Tab");
        } else {
            tabViewHolder2.titleView.setText(title);
        }
        Bitmap favicon = webView.getFavicon();
        if (favicon == null) {
            tabViewHolder2.faviconView.setImageResource(R.drawable.ic_homepage_2x);
        } else if ("about:blank".equals(title)) {
            tabViewHolder2.faviconView.setImageResource(R.drawable.ic_homepage_2x);
        } else {
            tabViewHolder2.faviconView.setImageBitmap(favicon);
        }
        tabViewHolder2.tabBar.setOnClickListener(new TabSelectListener(this, i));
        tabViewHolder2.closeButton.setOnClickListener(new CloseTabListener(this, i));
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
