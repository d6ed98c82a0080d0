/*
 * Shows saved media from the shared AppUtils.mediaFiles list in a two-column grid and swaps to a
 * no-data layout when that list is empty. A new SavedVideosAdapter is built and the empty state
 * recomputed on three occasions: when the view is created, when the fragment becomes visible to
 * the user, and when AppUtils.fileListHandler receives message 1. onResume installs that handler
 * on each resume, and onDestroy replaces it with a plain Handler. When visible, the fragment also
 * sets the host activity's static delete-all and search buttons. Helpers hide the soft keyboard,
 * delete a file tree, and on Android 11 and later ask the system to delete media by Uri.
 */
package app.download.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ui.SavedVideosAdapter;
import app.ui2.AppUtils;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WhatsAppActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.io.File;
import java.util.List;

public class SavedStatusFragment extends Fragment implements SavedVideosAdapter.SavedVideoOpenListener, SavedVideosAdapter.SavedVideoMenuListener {

    public SavedVideosAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout noDataView;
    public File file;
    public Dialog dialog;

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Deletes depth first, children before their directory, because File.delete() does not remove
     * a directory that still has entries.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory())
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }

        file.delete();
    }

    /**
     * Does nothing below Android 11. From Android 11 on, the system shows its own delete
     * confirmation, and the result goes to the activity with request code 1231.
     */
    public void requestDelete(Activity activity, List<Uri> mediaUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), mediaUri);
            try {
                activity.startIntentSenderForResult(pi.getIntentSender(), 1231, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exactly one of the grid and the no-data layout is visible, chosen by whether
     * AppUtils.mediaFiles has at least one entry.
     */
    public void updateEmptyState() {
        if (AppUtils.mediaFiles.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_status_saved, container, false);

        noDataView = view.findViewById(R.id.linear_layout_no_data_found);
        recyclerView = view.findViewById(R.id.saved_status_recycler_view);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The fragment is passed twice, as both the open listener and the menu listener of the
        // adapter.
        adapter = new SavedVideosAdapter(getActivity(), SavedStatusFragment.this, SavedStatusFragment.this);
        recyclerView.setAdapter(adapter);

        updateEmptyState();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaced on every resume, so refresh messages reach the latest fragment instance. A
        // message with what == 1 rebuilds the adapter and empty state. Returning false lets the
        // Handler's own handling run after it.
        AppUtils.fileListHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                if (message.what == 1) {
                    message.what = 0;
                    adapter = new SavedVideosAdapter(getActivity(), SavedStatusFragment.this, SavedStatusFragment.this);
                    recyclerView.setAdapter(adapter);
                    updateEmptyState();
                }

                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the handler set in onResume holds this fragment and its views: let them go
        AppUtils.fileListHandler = new Handler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AppUtils.mediaFiles.size() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        WhatsAppActivity.deleteAllButton.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        WhatsAppActivity.deleteAllButton.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    WhatsAppActivity.deleteAllButton.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                WhatsAppActivity.searchButton.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                adapter = new SavedVideosAdapter(getActivity(), SavedStatusFragment.this, SavedStatusFragment.this);
                recyclerView.setAdapter(adapter);
                updateEmptyState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
