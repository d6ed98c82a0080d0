package app.download2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The DownloadInfos of one kind (type) the app has seen in this process. */
public class DownloadStore {

    public final Context context;
    public final int type;
    public final List<DownloadInfo> infos = new ArrayList<>();

    public DownloadStore(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public synchronized void insert(DownloadInfo info) {
        infos.add(info);
        info.persisted = true;
    }
}
