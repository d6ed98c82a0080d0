// Stand-in: ExoPlayer 2.x's ExtractorMediaSource under the name ShareVideoFragment uses.
package source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public class FileMediaSource extends ExtractorMediaSource {
    public FileMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        super(uri, dataSourceFactory, extractorsFactory, eventHandler, eventListener);
    }
}
