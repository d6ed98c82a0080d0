/*
 * Checks under Robolectric that AppUtils.refreshFileList scans AppUtils.downloadDir and reports
 * once through AppUtils.fileListHandler. After the call, AppUtils.mediaFiles holds only the video
 * and the image, each with its path and size text. The test empties the folder, writes four files
 * of known sizes, and installs a handler that records message codes. It then polls the paused main
 * looper until a message arrives and checks both the message and the list.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.daldelin.hddownloadvideo.newvideodownloader.Model.fileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Creates or overwrites the file with size zero bytes, so the test controls the length the
     * lister reads; try-with-resources closes the stream even if the write throws.
     */
    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    // The Saved tab's lister: the download folder's videos and images with name and size;
    // other files and a running download's temp file are left out.
    @Test
    public void refreshFileListListsTheDownloadFolder() throws Exception {
        File dir = AppUtils.downloadDir;
        // mkdirs returns false when the folder already exists, so isDirectory covers a second run;
        // the assertion fails only if the folder can neither be made nor found.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File[] old = dir.listFiles(); // other test classes of this JVM leave files there
        // listFiles returns null on an I/O error, hence the check; this loop does not recurse, so
        // only plain files are removed.
        if (old != null) for (File file : old) file.delete();
        write(new File(dir, "clip.mp4"), 2048);
        write(new File(dir, "status.jpg"), 1536);
        write(new File(dir, "notes.txt"), 10);
        // Its name contains .mp4 but ends in .temp, and it must stay out of the list, as must
        // notes.txt.
        write(new File(dir, "running.mp4.temp"), 100);

        final List<Integer> messages = new ArrayList<>();
        // The callback runs on the main looper and records each message's what, so the size check
        // below also shows that exactly one message was posted.
        AppUtils.fileListHandler = new Handler(Looper.getMainLooper(), message -> {
            messages.add(message.what);
            return true;
        });
        AppUtils.refreshFileList();
        // Up to 200 rounds of 10 ms, about 2 s. Each round lets time pass and then runs whatever
        // has been posted to the paused main looper.
        for (int i = 0; i < 200 && messages.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, messages.size());
        assertEquals(1, (int) messages.get(0));
        assertEquals(2, AppUtils.mediaFiles.size());
        fileInfo video = null;
        fileInfo image = null;
        for (fileInfo info : AppUtils.mediaFiles) {
            if (info.getFileName().equals("clip.mp4")) video = info;
            if (info.getFileName().equals("status.jpg")) image = info;
        }
        assertEquals(new File(dir, "clip.mp4").getPath(), video.filePath);
        // 2048 bytes must read 2 kB and 1536 bytes 1.5 kB, since 1536 / 1024 = 1.5; a whole number
        // is shown without a fraction.
        assertEquals("2 kB", video.getFileSize());
        assertEquals("1.5 kB", image.getFileSize());
    }
}
