/*
 * Shows status images from AppUtils.statusImages in a two-column grid through ImageAdapter and
 * swaps to a no-data view when that list is empty. The fragment serves as the adapter's activity
 * host and download handler. SaveStatusTask copies one file to a destination path off the main
 * thread. On success it refreshes the grid, asks AppUtils to rebuild its file list, and broadcasts
 * a media scan so the gallery sees the copy. onResume installs the host activity's static
 * uiHandler to refresh the grid on message 1, and onDestroy replaces it with a plain Handler.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ui.ImageAdapter;
import app.ui2.AppUtils;
import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WhatsAppActivity;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StatusImageFragment extends Fragment implements ImageAdapter.ActivityHost,ImageAdapter.DownloadHandler {

    public RecyclerView imageList;
    public LinearLayout noDataView;
    public ImageAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Exactly one of the grid and the no-data view is visible, chosen by whether
     * AppUtils.statusImages has at least one entry.
     */
    public void updateEmptyState() {
        if (AppUtils.statusImages.size() < 1) {
            imageList.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            imageList.setVisibility(View.VISIBLE);
        }
    }
            @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

                View view = inflater.inflate(R.layout.fragment_status_image, container, false);

                noDataView = view.findViewById(R.id.linear_layout_no_data_found);
                imageList =  view.findViewById(R.id.image_recycler_view);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                imageList.setLayoutManager(gridLayoutManager);

                // The fragment is passed twice, as both the activity host and the download
                // handler.
                imageAdapter = new ImageAdapter(getActivity(), AppUtils.statusImages, this,this);
                imageList.setAdapter(imageAdapter);

                updateEmptyState();
        return view;
    }


    /**
     * An inner class, so onPostExecute can reach imageAdapter, updateEmptyState and getActivity().
     * The raw result is the destination path on success or null on failure.
     */
    public class SaveStatusTask extends AsyncTask {

        public Context context;
        public String sourcePath;
        public String destinationPath;

        public SaveStatusTask(Context context, String sourcePath, String name, String destinationPath) {
            this.context = context;
            this.sourcePath = sourcePath;
            this.destinationPath = destinationPath;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] params = (String[]) objects;
            try {
                // destination path and file name
                File destinationFile = new File(destinationPath);

                if (!destinationFile.exists())
                    destinationFile.createNewFile();

                InputStream in = new FileInputStream(sourcePath);

                // File output
                try (in; OutputStream out = new FileOutputStream(destinationPath)) {

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1. A 2500-byte file takes reads
                // of 1024, 1024 and 452 bytes.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
                }
                // Returning the path tells onPostExecute the copy succeeded.
                return destinationPath;

            } catch (Exception e) {
                // nothing or only a part was copied: keep no file that would show as saved
                new File(destinationPath).delete();
            }
            // Reached only after the catch, so onPostExecute shows the failure toast.
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            String savedPath = (String) o;
            if (savedPath == null) {
                Toast.makeText(context, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "Status Saved Successfully", Toast.LENGTH_SHORT).show();
            //refresh the adapters
            imageAdapter.notifyDataSetChanged();
            updateEmptyState();
            try {
                AppUtils.refreshFileList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //  tell system you need to see these in gallery when add new
            try {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destinationPath))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(savedPath);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Replaced on every resume, so refresh messages reach the latest fragment instance.
        // Message what == 1 refreshes the grid and empty state.
        WhatsAppActivity.uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                if (message.what == 1) {
                    message.what = 0;
                    imageAdapter.notifyDataSetChanged();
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
        WhatsAppActivity.uiHandler = new Handler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                WhatsAppActivity.deleteAllButton.setVisibility(View.INVISIBLE);
                WhatsAppActivity.searchButton.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                imageAdapter.notifyDataSetChanged();
                updateEmptyState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
