/*
 * Shows the shared AppUtils.statusVideos list in a two-column grid, switching to an empty-state
 * view when the list is empty. Saving a status copies its file in a background task; then, on the
 * main thread, it refreshes the grid and the shared file lists. While the fragment is resumed, it
 * installs WhatsAppActivity's static uiHandler, so other code can send code 1 to redraw the grid;
 * onDestroy replaces that handler. When the fragment becomes visible to the user, it hides two of
 * the activity's static buttons and redraws.
 */
package app.download.ui;

import android.content.Context;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads.ui.VideoAdapter;
import app.ui2.AppUtils;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.WhatsAppActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StatusVideoFragment extends Fragment implements VideoAdapter.VideoDownloadHandler, VideoAdapter.VideoActivityHost {
  public RecyclerView recyclerView;
  public VideoAdapter adapter;
  public LinearLayout emptyView;

  /**
   * The task is an inner, non-static class because onPostExecute uses the enclosing fragment's
   * adapter and empty state. It therefore keeps that fragment reachable until it finishes.
   */
  public class SaveStatusTask extends AsyncTask<String, Integer, String> {
    public Context context;
    public String sourcePath,destPath;

    public SaveStatusTask(Context context, String sourcePath, String name, String destPath) {
      this.context = context;
      this.sourcePath = sourcePath;
      this.destPath = destPath;
    }

    @Override
    public String doInBackground(String... params) {
      try {
        File destFile = new File(this.destPath);
        if (!destFile.exists()) {
          destFile.createNewFile();
        }

        InputStream is = new FileInputStream(this.sourcePath);
        // try-with-resources closes both streams on any exit, including a failed read or write.
        try (is; OutputStream os = new FileOutputStream(this.destPath)) {

        // Copies 1 KB at a time: a 2500-byte file takes reads of 1024, 1024 and 452 bytes, and
        // then -1 ends the loop.
        byte[] buffer = new byte[1024];
        int length;

        while ((length = is.read(buffer)) != -1) {
          os.write(buffer, 0, length);
        }

        is.close();
        os.flush();
        os.close();
        }
        // The destination path signals success to onPostExecute; the null returned after the catch
        // signals failure.
        return this.destPath;
      } catch (Exception e) {
        // nothing or only a part was copied: keep no file that would show as saved
        new File(this.destPath).delete();
      }

      return null;
    }

    @Override
    public void onPostExecute(String result) {
      // Runs on the main thread, so it may use toasts and views. A null result means the copy
      // failed and its partial file was removed.
      if (result == null) {
        Toast.makeText(this.context, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();
        return;
      }
      Toast.makeText(this.context, "Status Saved Successfully", Toast.LENGTH_SHORT).show();
      // The grid is redrawn before AppUtils.refreshFileList runs.
      adapter.notifyDataSetChanged();
      updateEmptyState();
      try {
        // Refresh errors are only logged, so the success toast and grid update still stand.
        AppUtils.refreshFileList();
      } catch (Exception e) {
        e.printStackTrace();
      }

      super.onPostExecute(result);
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
    }
  }

  public void updateEmptyState(){
    // A size below one, that is zero, shows the empty view instead of the grid.
    if (AppUtils.statusVideos.size() < 1){
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View rootView =  inflater.inflate(com.daldelin.hddownloadvideo.newvideodownloader.R.layout.fragment_status_video, container, false);
    emptyView = (LinearLayout) rootView.findViewById(com.daldelin.hddownloadvideo.newvideodownloader.R.id.linear_layout_no_data_found);
    recyclerView = (RecyclerView) rootView.findViewById(com.daldelin.hddownloadvideo.newvideodownloader.R.id.video_recycler_view);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    recyclerView.setLayoutManager(gridLayoutManager);
    // The fragment is passed twice, once as the download handler and once as the activity host the
    // adapter calls back into.
    adapter = new VideoAdapter(getActivity(),AppUtils.statusVideos,this,this);
    recyclerView.setAdapter(adapter);
    updateEmptyState();
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The Handler is bound to the main looper because onResume runs on the main thread, so posts
    // from any thread land on the UI thread. Each resume replaces whatever handler was installed
    // before.
    WhatsAppActivity.uiHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(@NonNull Message msg) {
        if(msg.what == 1){
          msg.what = 0;
          adapter.notifyDataSetChanged();
          updateEmptyState();
        }
        // Returning false lets Handler.handleMessage run as well.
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
    // This may run before onCreateView, while the adapter and views are still null; the catch
    // absorbs the resulting NullPointerException.
    if (isVisibleToUser) {
      try {
        // The activity's static buttons may not exist yet, so this is guarded separately from the
        // grid refresh.
        WhatsAppActivity.deleteAllButton.setVisibility(View.INVISIBLE);
        WhatsAppActivity.searchButton.setVisibility(View.INVISIBLE);
      }catch (Exception e){
        e.printStackTrace();
      }
      try {
        adapter.notifyDataSetChanged();
        updateEmptyState();
      }catch (Exception e){
        e.printStackTrace();
      }

    }
  }
}
