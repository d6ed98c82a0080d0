/*
 * Lists the finished .mp4 and .jpg files of the shared download folder, newest first, and lets the
 * user filter them by name or select and delete them. checkPermissionAndLoad gates loadDownloads
 * on read and write storage permission, asking once per fragment instance, and runs from
 * onCreateView and on every resume. loadDownloads builds each entry through createDownloadData.
 * Selection runs through an ActionMode whose state sits in the static selectedItems, selectedCount
 * and selectionMode, and onDestroyActionMode resets all three. Search hands the adapter either a
 * filtered copy or the full downloads list without changing downloads itself. On Android 11 and
 * later the delete menu item is hidden and a long click does not start selection.
 */
package app.download.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ActivityUtils;
import ads.NativeBannerLoader;
import app.downloads.ui.CompletedDownloadsAdapter;
import app.ui2.AppUtils;
import com.daldelin.hddownloadvideo.newvideodownloader.Model.CompletedDownlaodsData;
import com.daldelin.hddownloadvideo.newvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The fragment is its own ActionMode callback, so startSelectionMode passes this to
 * startActionMode and the create, click and destroy steps of the action mode all run in the
 * overrides below.
 */
public class CompletedDownloadsFragment extends Fragment implements ActionMode.Callback,View.OnLongClickListener {

    public CompletedDownloadsAdapter adapter;
    /**
     * Full list of entries, created in onCreateView and cleared and refilled in place by
     * loadDownloads rather than replaced. The search, select-all and delete paths all read it.
     */
    public ArrayList<CompletedDownlaodsData> downloads;
    /**
     * Static, so it lives beyond one fragment instance. It holds the same objects as downloads,
     * which is what lets the delete handler remove each one from downloads and searchResults. It
     * is cleared only in onDestroyActionMode and by select-all.
     */
    public static ArrayList<CompletedDownlaodsData>  selectedItems = new ArrayList<>();
    /**
     * True from startSelectionMode until onDestroyActionMode. onDestroy reads it to decide whether
     * an action mode is still open and must be finished.
     */
    public static boolean  selectionMode;
    public Context context;
    public ActionMode actionMode;
    /**
     * Number shown in the action mode title as "<n> Selected". Select-all sets it to
     * selectedItems.size(), and onDestroyActionMode resets it to 0.
     */
    public static int  selectedCount = 0;
    public RelativeLayout emptyView;
    /**
     * Set the first time permission is found missing, so later resumes do not ask again. It is a
     * plain field, so a new fragment instance asks again.
     */
    public boolean permissionRequested;
    //for search
    public SearchView searchView;
    /**
     * Null until the first non-empty query, then rebuilt on each query. The delete handler also
     * removes deleted entries from it.
     */
    public ArrayList<CompletedDownlaodsData> searchResults;

    /**
     * Returns null only when the file does not exist. Otherwise it reads the duration in
     * milliseconds from the media metadata, so a 12.5 second video gives 12500. If reading fails,
     * or the duration key is missing (parseLong of a null string throws NumberFormatException),
     * the catch below builds the same entry with duration 0.
     */
    public static CompletedDownlaodsData createDownloadData(File file, Context context){
        CompletedDownlaodsData data=null;
        if(file.exists()){
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, Uri.fromFile(file));

                String path = file.getAbsolutePath();
                data  = new CompletedDownlaodsData(file,file.getName(), file.length(),
                        path, Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            } catch (Exception e){
                // Fallback for any failure above: same name, size and path, duration 0.
                try {
                String path = file.getAbsolutePath();
                data  = new CompletedDownlaodsData(file,file.getName(), file.length(),
                        path, Long.parseLong("0"));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }

            }
            // Release runs on both the success and the fallback path. Its own exceptions are only
            // logged, so the entry built above is still returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Clears the list and notifies the adapter first, so no stale rows remain while the folder is
     * scanned. Example: a.mp4 modified at 100, c.txt at 200 and b.jpg at 300 sort to a, c, b. Only
     * a and b are kept, and the reverse shows b, then a.
     */
    public void loadDownloads(){

        downloads.clear();
        adapter.notifyDataSetChanged();

        File[] listFiles = AppUtils.downloadDir.listFiles();
        // A null array means the folder could not be listed. The method then leaves the list empty
        // and does not touch emptyView.
        if (listFiles == null) return;
        // oldest first, so that the reverse below lists the newest first
        Arrays.sort(listFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
        // An empty folder skips this block, so emptyView is not changed here.
        // checkPermissionAndLoad shows it afterwards when downloads is empty.
        if (listFiles.length > 0) {
            for (int i = 0; i < listFiles.length; i++) {
                // A file may be removed between listing and this check. It is skipped then, and
                // createDownloadData would also return null for it.
                if (listFiles[i].exists()) {

                    // The suffix test is case sensitive, so a name ending in ".MP4" is not listed.
                    if (listFiles[i].getName().endsWith(".mp4")) {
                        CompletedDownlaodsData data = createDownloadData(listFiles[i], getActivity());
                        if (data != null) downloads.add(data);
                    } else if (listFiles[i].getName().endsWith(".jpg")) {
                        CompletedDownlaodsData data = createDownloadData(listFiles[i], getActivity());
                        if (data != null) downloads.add(data);
                    }
                }

            }
            // After the reverse, the newest file comes first. The empty view is shown only when no
            // .mp4 or .jpg entry was built.
            if(null != downloads && downloads.size() != 0){
                Collections.reverse(downloads);
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * startActionMode calls onCreateActionMode on this fragment. The title starts at zero, and the
     * adapter is notified so its rows are drawn again with selectionMode set.
     */
    public final void  startSelectionMode(){
        actionMode = getActivity().startActionMode(this);
        actionMode.setTitle("0 Selected");
        adapter.notifyDataSetChanged();
        selectionMode = true;
    }

    /**
     * Loads only when the fragment is added, visible and marked visible to the user. During
     * onCreateView the fragment's view is not set yet, so isVisible() is false there and the first
     * load comes from onResume. Both read and write permission must be granted, otherwise the
     * request path below runs.
     */
    public void checkPermissionAndLoad() {
        if(isAdded() && isVisible() && getUserVisibleHint())
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
            loadDownloads();
            if(downloads.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            }
        }else {
            // asked once: a refusal is not asked again on each resume
            if (permissionRequested) return;
            permissionRequested = true;
            // The rationale flag is true when the user has refused before without blocking further
            // requests. The dialog's ok button asks again through RetryPermissionListener, and its
            // cancel button only dismisses the dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Read Permittion required")
                        .setMessage("To Load data from internal storge the read permittion should be allowed")
                        .setPositiveButton("ok", new RetryPermissionListener(this))
                        .setNegativeButton("cancel", new DismissListener(this))
                        .create().show();
            } else {
                // Request code 1001 is the one onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        }
    }

    /**
     * Does nothing when no action mode is open, for example after onDestroyActionMode has set
     * actionMode to null.
     */
    public void updateSelectionTitle(){
        if(actionMode != null)
        actionMode.setTitle(selectedCount+" Selected");
    }

    /**
     * Inflates the menu, then restyles the search view's inner appcompat views by their library
     * ids: white text, hint and icons, a replaced close icon, and a search plate background tinted
     * with a fixed color.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.complete_downloads_fragment_menu,menu);

        MenuItem searchItem = menu.findItem(R.id.nav_completed_search);
        MenuItem deleteItem = menu.findItem(R.id.nav_completed_delete);
        // The delete entry is hidden on Android 11 and later, matching onLongClick, which also
        // refuses to start selection there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            deleteItem.setVisible(false);
        }
        searchView = (SearchView)searchItem.getActionView();

        EditText searchText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);

        ImageView searchButton = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_button);
        searchText.setTextColor(getResources().getColor(R.color.white));
        searchText.setHintTextColor(getResources().getColor(R.color.white));


        ImageView closeButton = (ImageView) searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_baseline_close_24);
        searchButton.setColorFilter(getResources().getColor(R.color.white));

        View searchPlateView = searchView.findViewById(androidx.appcompat.R.id.search_plate);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.texfield_searchview_holo_light);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_IN));
        searchPlateView.setBackgroundDrawable(drawable);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matches file names case-insensitively by substring, so the query "CAT" matches
                // "my_cat.mp4". A null or empty query clears the old results and gives the adapter
                // the full downloads list again.
                if(null != newText && !newText.isEmpty()){
                    searchResults = new ArrayList<>();
                    for (CompletedDownlaodsData file :
                            downloads) {
                        if(file.getFile().getName().toLowerCase().contains(newText.toLowerCase())){
                            searchResults.add(file);
                        }
                    }
                    adapter.newUpdateAdapter(searchResults);
                }
                else {
                    if (null != searchResults && !searchResults.isEmpty()) {
                        searchResults.clear();
                    }
                    adapter.newUpdateAdapter(downloads);
                }
                // Returning false leaves the default SearchView handling in place.
                return false;
            }
        });

        // Tints the first two menu items white. mutate() makes sure the tint does not reach other
        // users of the same drawable. Only Resources.NotFoundException is caught here.
        try{
            Drawable icon = menu.getItem(0).getIcon();
            icon.mutate();
            icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

            Drawable secondIcon = menu.getItem(1).getIcon();
            secondIcon.mutate();
            secondIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        }catch(Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Requires the host to be an AppCompatActivity with a support action bar, which is shown
        // and given the title.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if(!actionBar.isShowing()){
            actionBar.show();
        }
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle("MY DOWNLOADS");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_completed, container, false);
        // downloads and adapter must exist before checkPermissionAndLoad, since loadDownloads
        // clears and notifies both.
        downloads = new ArrayList<>();
        adapter = new CompletedDownloadsAdapter(downloads,this);
        emptyView = view.findViewById(R.id.completed_download_empty_view_container);
        context = getActivity();
    // Set the adapter
        RecyclerView recyclerView = view.findViewById(R.id.rv_downlaods_completed);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        checkPermissionAndLoad();

        // Native banner
        FrameLayout frameLayout = view.findViewById(R.id.google_native_banner);
        CardView cardView = view.findViewById(R.id.native_banner_lyt_hide_show);
        // The host context is cast to Activity for the native banner and interstitial calls.
        NativeBannerLoader.loadNativeBanner((Activity) context, frameLayout, cardView);
        ActivityUtils.showInterstitialAd((Activity) context);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermissionAndLoad();
    }

    @Override
    public boolean onLongClick(View v) {
        // On Android 11 and later, returns false so the long press is not consumed and no
        // selection starts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  return false;
        startSelectionMode();
        return true;
    }

    @Override
    public void onDestroy() {
        // finish() calls onDestroyActionMode, which clears the static selection state so it does
        // not carry over to a later instance.
        if (selectionMode) actionMode.finish();
        super.onDestroy();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.action_mode_completed_downloads,menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns false because the action menu is never changed after creation.
        return false;
    }

    /**
     * Always returns false. Delete asks for confirmation first and only shows a toast when nothing
     * is selected. Select-all toggles between every entry of downloads and none.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_action_completed_download_delete:
                if (!selectedItems.isEmpty()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Delete?")
                            .setMessage("Delete File(s) permanatly??")
                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Each selected file is deleted from storage and removed from
                                    // downloads and from any search results. The toast is shown
                                    // after the loop whatever each delete returned.
                                    for (CompletedDownlaodsData data :
                                            selectedItems) {
                                        data.getFile().delete();
                                        downloads.remove(data);
                                        if (null != searchResults && !searchResults.isEmpty()) {
                                            searchResults.remove(data);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                    // finish() comes after the loop because it calls
                                    // onDestroyActionMode, which clears selectedItems.
                                    mode.finish();
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else {
                    Toast.makeText(context, "Please Select items first to delete", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_action_completed_download_select_all:
                // Compares sizes only. With 5 downloads and 2 selected, all 5 become selected and
                // the title reads "5 Selected". Pressing again with 5 of 5 selected clears the
                // selection to 0. It uses downloads, not the search results.
                if (selectedItems.size() != downloads.size()) {
                    selectedItems.clear();
                    selectedItems.addAll(downloads);
                    selectedCount = selectedItems.size();
                    updateSelectionTitle();
                    adapter.notifyDataSetChanged();
                } else {
                    selectedItems.clear();
                    selectedCount = selectedItems.size();
                    updateSelectionTitle();
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        return false;
        }

    /**
     * Resets every piece of selection state, redraws the rows and shows the empty view when
     * deletion emptied the list.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        selectionMode = false;
        selectedItems.clear();
        selectedCount = 0;
        adapter.notifyDataSetChanged();
        if (downloads.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1001){
            // Only the first result, the read permission, is checked before loading.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                loadDownloads();
            }else{
                Toast.makeText(context, "Permittion denied downlaods cannot be loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_completed_delete:
                // Selection for deletion starts only when there is at least one entry.
                if(!downloads.isEmpty()){
                    startSelectionMode();
                }else{
                    Toast.makeText(context, "No files to delete", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
