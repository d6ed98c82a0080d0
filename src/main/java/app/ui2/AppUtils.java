/*
 * Holds app-wide static state and helpers: download and status paths, shared media lists and
 * handlers, file-size formatting, a network check and two dialog builders. refreshFileList makes
 * sure the download folder exists, gives mediaFiles a fresh list and starts FileListTask. That
 * task fills the list off the main thread, then sends message 1 to fileListHandler so a screen can
 * read mediaFiles. The message dialog reports button presses the same way through
 * dialogButtonHandler, so screens that use it must handle those messages. Every field is set in
 * the static initializer and is public, so any caller can replace it.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.MoreAppList;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppUtils {
    /**
     * Not assigned by showNoInternetDialog, whose local dialog of the same name shadows it.
     */
    public static Dialog noInternetDialog;

    public static androidx.appcompat.app.AlertDialog.Builder progressDialogBuilder;
    public static androidx.appcompat.app.AlertDialog progressDialog;
    public static ArrayList<fileInfo> statusVideos;
    public static ArrayList<fileInfo> statusImages;
    /**
     * Filled by the FileListTask that refreshFileList starts; each refresh replaces the list
     * instead of clearing it.
     */
    public static ArrayList<fileInfo> mediaFiles;
    // the WhatsApp status images: the same list as statusImages
    public static ArrayList<fileInfo> statusFiles;
    public static File downloadDir;
    public static String whatsAppStatusDir;
    public static String downloadDirPath;
    // the download folder where statuses are saved, with the trailing "/" that names are appended to
    public static String savedStatusPath;
    public static String savedFolderPath;
    public static float sizeFactor;
    public static int handHintsLeft;
    /**
     * Receives what=1 when a FileListTask finishes; it is created in the static initializer, so it
     * is bound to the looper of the thread that first loads this class.
     */
    public static Handler fileListHandler;
    public static Handler dialogHandler;
    /**
     * Receives what=1 for the positive button and what=2 for the negative button of
     * createMessageDialog.
     */
    public static Handler dialogButtonHandler;
    public static List<MoreAppList.DATum> moreAppList;


    /**
     * Shows a non-cancelable full-theme dialog whose only button closes it. context must be an
     * Activity, since it is cast to get the inflater and to check whether it is finishing.
     */
    public static void showNoInternetDialog( Context context) {
        final Dialog noInternetDialog = new Dialog(context, R.style.AppTheme);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View customView = inflater.inflate(R.layout.dialog_no_internet, null);

        noInternetDialog.setContentView(customView);
        noInternetDialog.setCancelable(false);

         RelativeLayout tvDialogSubmit = customView.findViewById(R.id.tvDialogSubmit);
        tvDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noInternetDialog != null && noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                }
            }
        });

        // Showing on a finishing activity, or one whose window token is gone, throws
        // BadTokenException; the check and the empty catch let the call end without showing
        // anything.
        if (!activity.isFinishing()) {
            try {
                noInternetDialog.show();
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    public AppUtils() {
    }

    /**
     * Lists only the top level of directory, keeps .mp4 and .jpg files and appends a fileInfo for
     * each to files; a null or empty listing leaves files untouched.
     */
    public static class FileListTask extends AsyncTask<File, File, Void> {
        public File directory;
        // the list that refreshFileList has just set: an earlier scan still running fills its own
        public ArrayList<fileInfo> files = AppUtils.mediaFiles;

        public FileListTask(File file) {
            this.directory = file;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(File... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public Void doInBackground(File... params) {
            // listFiles returns null when the path is not a readable directory, so the null check
            // keeps the loop from throwing.
            File[] listFiles = this.directory.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    // Suffix checks are case-sensitive, so names ending in .MP4 or .jpeg are
                    // skipped.
                    if (listFiles[i].getName().endsWith(".mp4")) {
                        fileInfo fileinfo = new fileInfo();
                        fileinfo.setFilePath(listFiles[i].getPath());
                        fileinfo.setFileName(listFiles[i].getName());
                        // The size is stored already formatted, e.g. 1536 bytes becomes "1.5 kB".
                        fileinfo.setFileSize(AppUtils.formatFileSize(listFiles[i].length()));
                        files.add(fileinfo);
                    } else {
                        if (listFiles[i].getName().endsWith(".jpg")) {
                            fileInfo fileinfo = new fileInfo();
                            fileinfo.setFilePath(listFiles[i].getPath());
                            fileinfo.setFileName(listFiles[i].getName());
                            fileinfo.setFileSize(AppUtils.formatFileSize(listFiles[i].length()));
                            files.add(fileinfo);
                        }
                    }
                }
                try {
                    // Reverses the listing order; listFiles guarantees no order, so the result is
                    // not sorted by name or date.
                    Collections.reverse(files);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread after doInBackground, so what=1 means
            // mediaFiles is complete.
            Message message = new Message();
            message.what = 1;
            AppUtils.fileListHandler.sendMessage(message);
        }
    }


    /**
     * Builds the dialog but does not show it; the caller shows it. Neither button dismisses it:
     * each only sends a message to dialogButtonHandler, leaving closing to that handler. context
     * must be an Activity.
     */
    public static Dialog createMessageDialog(final Context context, String text) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.setContentView(((Activity) context).getLayoutInflater().inflate(R.layout.dialog_with_btn, null));
        ((TextView) dialog.findViewById(R.id.txt_msg)).setText(text);
        ((TextView) dialog.findViewById(R.id.txt_nag)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Message message = new Message();
                message.what = 2;
                AppUtils.dialogButtonHandler.sendMessage(message);
            }
        });
        ((TextView) dialog.findViewById(R.id.txt_pos)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Message message = new Message();
                message.what = 1;
                AppUtils.dialogButtonHandler.sendMessage(message);
            }
        });
        return dialog;
    }

    /**
     * Returns the same dialog as createMessageDialog.
     */
    public static Dialog createConfirmDialog(Context context, String message) {
        return createMessageDialog(context, message);
    }

    /**
     * True only when there is an active network that reports itself connected; with no active
     * network getActiveNetworkInfo returns null and this returns false.
     */
    public static boolean isNetworkConnected(Activity ctx) {
        ConnectivityManager cm =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    // Static initializer block
    static {
        statusVideos = new ArrayList<fileInfo>();
        statusImages = new ArrayList<fileInfo>();
        mediaFiles = new ArrayList<fileInfo>();
        // Downloads go to a named subfolder of the public Downloads directory; refreshFileList
        // creates it on demand.
        downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader");
        whatsAppStatusDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        downloadDirPath = downloadDir.getAbsolutePath();
        statusFiles = statusImages;
        savedStatusPath = downloadDirPath + "/";
        savedFolderPath = savedStatusPath;
        handHintsLeft = 3;
        fileListHandler = new Handler();
        dialogHandler = new Handler();
        dialogButtonHandler = new Handler();
        moreAppList = new ArrayList<>();
    }

    /**
     * Must be called on the main thread, as AsyncTask.execute requires. mediaFiles is replaced
     * before the task is built because the task copies the mediaFiles reference when it is
     * created.
     */
    public static void refreshFileList() {
        File externalDir = new File(downloadDirPath);
        if (!externalDir.exists()) {
            externalDir.mkdirs();
        }
        mediaFiles = new ArrayList<fileInfo>();
        new FileListTask(externalDir).execute();
    }

    /**
     * Picks the unit from the base-1024 logarithm and prints at most one decimal with grouping.
     * Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, so index 1; 1536/1024 = 1.5 gives "1.5
     * kB". 500 gives index 0 and "500 B". Zero or negative sizes return "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String pattern = "#,##0.#";
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        int unitIndex = (int) (Math.log10((double) size) / Math.log10(1024.0d));
        return new DecimalFormat(pattern).format(((double) size) / Math.pow(1024.0d, (double) unitIndex)) +
                " "
                +
                units[unitIndex];
    }
}
