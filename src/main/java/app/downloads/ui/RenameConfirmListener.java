/*
 * Renames a completed download to the name typed in the rename dialog, keeps the original
 * extension, and then reloads the list through the adapter's listener.
 */
package app.downloads.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.CompletedDownlaodsData;

import java.io.File;

public class RenameConfirmListener implements DialogInterface.OnClickListener {
    public final CompletedDownloadsAdapter adapter;
    public final EditText nameField;
    public final CompletedDownlaodsData download;

    public RenameConfirmListener(CompletedDownloadsAdapter adapter, EditText nameField, CompletedDownlaodsData download) {
        this.adapter = adapter;
        this.nameField = nameField;
        this.download = download;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String name = this.nameField.getText().toString().trim();
        // A blank or whitespace-only entry is rejected with a message, and nothing is renamed.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this.adapter.context, "Empty name cannot be Applied", 0).show();
            return;
        }
        // Dots become dashes, so the typed text cannot add another extension. Example: "my.clip"
        // for "video.mp4" gives "my-clip.mp4" in the same folder.
        String newName = name.replace(".", "-");
        File file = this.download.getFile();
        String parent = file.getParent();
        File renamedFile = new File(parent, "/" + newName + file.getName().substring(file.getName().lastIndexOf(".")));
        // renameTo returns false on failure; the list is reloaded only on success.
        if (!file.renameTo(renamedFile)) {
            Toast.makeText(this.adapter.context, "Renaming Failed", 0).show();
            return;
        }
        this.adapter.listener.loadDownloads();
        Toast.makeText(this.adapter.context, "Renaming Successful", 0).show();
    }
}
