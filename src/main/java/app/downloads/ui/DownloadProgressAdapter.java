/*
 * Lists in-progress downloads from parallel static lists on Downloader_service: task ids, titles,
 * keys, sizes, percents, statuses and paused flags, one shared index per download. Each getView
 * refreshes the row's status from DownloadControl and recounts running downloads. It then pauses
 * or resumes the row to keep that count near BrowserFragment.downloadLimit. The row's buttons
 * pause, resume, restart or cancel the task. Cancel and restart remove the same index from every
 * list and then refresh ProgressFragment.progressAdapter. getCount also closes a stop dialog that
 * is still open once no downloads remain.
 */
package app.downloads.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.R;
import com.daldelin.hddownloadvideo.newvideodownloader.Service.Downloader_service;

import app.download.DownloadTask;
import app.download.FinishTask;
import app.download.ui.BrowserFragment;
import app.download.ui.ProgressFragment;
import app.ui2.AppUtils;
import manager.StatusText;
import app.download.DeleteTaskRunnable;
import app.download.TaskUtils;
import manager.DownloadControl;
import executor.ExecutorPools;
import executor.ExecutorProvider;
import manager.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

public class DownloadProgressAdapter extends BaseAdapter {
    /**
     * Holds the last stop-confirmation dialog built by a close button, so getCount can dismiss it
     * when the list empties.
     */
    public AlertDialog dialog;
    public Context context;

    public DownloadProgressAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes from taskIds alone. getView reads the other lists at the same index,
        // so all of them must stay the same length.
        int size = Downloader_service.taskIds.size();
        // With no downloads left, any stop dialog still showing is dismissed. Failures while
        // dismissing are only printed.
        if (size <= 0) {
            try {
                AlertDialog alertDialog = this.dialog;
                if (alertDialog != null && alertDialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return Downloader_service.titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        // All row values are read up front and captured by the click handlers below. status keeps
        // the text stored before this call refreshes it, so the checks and handlers below see the
        // previous status, not the refreshed one.
        final Integer taskId = Downloader_service.taskIds.get(position);
        final String title = (String) getItem(position);
        final String downloadKey = Downloader_service.downloadingKeys.get(position);
        final String size = Downloader_service.sizes.get(position);
        final Integer percent = Downloader_service.percents.get(position);
        final String status = Downloader_service.statuses.get(position);
        if (view == null) {
            // Rows are recycled: a passed-in view is reused, and every field and listener is set
            // again below.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.progress_blueprint, null);
        }
        TextView nameText = (TextView) view.findViewById(R.id.progresss_filename);
        TextView sizeText = (TextView) view.findViewById(R.id.progresss_total_downloaded);
        TextView percentText = (TextView) view.findViewById(R.id.progresss_total_percent_downloaded);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progresss_progressBar);
        progressBar.getProgressDrawable().setColorFilter(this.context.getResources().getColor(R.color.appBlue), PorterDuff.Mode.SRC_IN);
        final ImageButton playButton = (ImageButton) view.findViewById(R.id.play_btn_progress);
        final ImageButton pauseButton = (ImageButton) view.findViewById(R.id.pause_btn_progress);
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.close_download_btn);
        ArrayList<String> statuses = Downloader_service.statuses;
        // The stored status text is replaced with the task's current state before running
        // downloads are counted.
        int state = DownloadControl.getState(taskId);
        statuses.set(position, StatusText.toText(state));
        // runningCount is recomputed from scratch on every getView by counting "RUNNING" entries
        // across all rows. Example: statuses RUNNING, PAUSED, RUNNING give 2.
        Downloader_service.runningCount = 0;
        for (int index = 0; index < Downloader_service.taskIds.size(); index++) {
            if (Downloader_service.statuses.get(index).equals("RUNNING")) {
                Downloader_service.runningCount++;
            }
        }
        // Over the limit, a row that was RUNNING and whose 1-based position is past the limit is
        // paused. Example: with limit 2 and three downloads running, the row at position 2 (the
        // third row) is paused and the first two keep running.
        if (Downloader_service.runningCount > BrowserFragment.downloadLimit && status.equals("RUNNING") && position + 1 > BrowserFragment.downloadLimit) {
            DownloadControl.pause(taskId);
            Toast.makeText(this.context, " Download Paused", 0).show();
            Downloader_service.statuses.set(position, StatusText.toText(DownloadControl.getState(taskId)));
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
        // Below the limit, a PAUSED row is resumed automatically unless its paused flag is set.
        // The pause button sets that flag and the play button clears it.
        if (Downloader_service.runningCount < BrowserFragment.downloadLimit && status.equals("PAUSED") && !Downloader_service.pausedFlags.get(position).booleanValue()) {
            DownloadControl.resume(taskId);
            Toast.makeText(this.context, "Download Resumed", 0).show();
            Downloader_service.statuses.set(position, StatusText.toText(DownloadControl.getState(taskId)));
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        }
        // Button visibility follows the status read at the start. Any other status text leaves
        // both buttons as the recycled view had them.
        if (status.equals("RUNNING")) {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else if (status.equals("PAUSED") || status.equals("UNKNOWN")) {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
        nameText.setText(title);
        sizeText.setText(size);
        // Example: percent 37 shows "37%" and sets the bar to 37.
        StringBuilder percentLabel = new StringBuilder();
        percentLabel.append(percent.toString());
        percentLabel.append("%");
        percentText.setText(percentLabel.toString());
        progressBar.setProgress(percent.intValue());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop asks for confirmation first. The dialog is stored in the field so getCount
                // can close it later.
                DownloadProgressAdapter.this.dialog = new AlertDialog.Builder(viewGroup.getContext(), android.R.style.Theme_Material_Dialog_Alert).setTitle("Stop Downloading").setMessage("Are you sure ?").setPositiveButton("STOP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        int downloadId = taskId;
                        DownloadManager manager = DownloadManager.getInstance();
                        // The task is looked up by id in the manager. If it is gone, only the list
                        // entries below are removed.
                        DownloadTask task = manager.tasks.get(downloadId);
                        if (task != null) {
                            // Mark the task as cancelled and stop its running job
                            task.state = 5;
                            Future future = task.future;
                            if (future != null) {
                                // cancel(true) interrupts the job if it is already running.
                                future.cancel(true);
                            }
                            ((ExecutorPools) ExecutorProvider.getInstance().executorPools).callbackExecutor.execute(new FinishTask(task));
                            // The finish callback is queued on the callback executor first. The
                            // partial download's temp file, whose path comes from the task's
                            // folder and file name, is then deleted on the background executor.
                            String tempPath = TaskUtils.getTempPath(task.folder, task.fileName);
                            int id = task.taskId;
                            ((ExecutorPools) ExecutorProvider.getInstance().executorPools).backgroundExecutor.execute(new DeleteTaskRunnable(id, tempPath));
                            manager.tasks.remove(Integer.valueOf(task.taskId));
                        }
                        // Index position is removed from all seven parallel lists so they stay
                        // aligned, and the shared adapter is then told to redraw.
                        Downloader_service.downloadingKeys.remove(position);
                        Downloader_service.taskIds.remove(position);
                        Downloader_service.titles.remove(position);
                        Downloader_service.sizes.remove(position);
                        Downloader_service.statuses.remove(position);
                        Downloader_service.percents.remove(position);
                        Downloader_service.pausedFlags.remove(position);
                        ProgressFragment.progressAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("Resume", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Resume only closes the dialog; the download keeps its current state.
                        dialogInterface.cancel();
                    }
                }).create();
                DownloadProgressAdapter.this.dialog.show();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Play needs an active, connected network; otherwise only a message is shown.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) viewGroup.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // At exactly the limit, a paused row may not be resumed.
                    if (Downloader_service.runningCount == BrowserFragment.downloadLimit && status.equals("PAUSED")) {
                        Toast.makeText(viewGroup.getContext(), "No. of Downloads Limit Reached !!!", 0).show();
                    } else if (status.equals("UNKNOWN")) {
                        // An UNKNOWN download restarts from scratch. Its temp file named after the
                        // title is deleted, the row is dropped from every list, and
                        // Downloader_service is started again with the stored key.
                        new File(AppUtils.downloadDir, title + ".temp").delete();
                        Downloader_service.downloadingKeys.remove(position);
                        Downloader_service.taskIds.remove(position);
                        Downloader_service.titles.remove(position);
                        Downloader_service.sizes.remove(position);
                        Downloader_service.statuses.remove(position);
                        Downloader_service.percents.remove(position);
                        Downloader_service.pausedFlags.remove(position);
                        ProgressFragment.progressAdapter.notifyDataSetChanged();
                        viewGroup.getContext().startService(new Intent(viewGroup.getContext(), Downloader_service.class).putExtra("key", downloadKey));
                    } else {
                        // Otherwise the task is resumed, its status text refreshed and its paused
                        // flag cleared, so getView may resume it automatically again later.
                        DownloadControl.resume(taskId);
                        Downloader_service.statuses.set(position, StatusText.toText(DownloadControl.getState(taskId)));
                        Downloader_service.pausedFlags.set(position, Boolean.FALSE);
                        pauseButton.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(viewGroup.getContext(), "Check Connection !!!", 0).show();
                }
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A manual pause sets the paused flag, which stops getView from resuming this row
                // automatically when a slot frees up.
                DownloadControl.pause(taskId);
                Downloader_service.statuses.set(position, StatusText.toText(DownloadControl.getState(taskId)));
                Downloader_service.pausedFlags.set(position, Boolean.TRUE);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }
        });
        return view;
    }
}
