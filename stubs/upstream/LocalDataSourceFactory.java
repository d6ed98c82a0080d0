// Stand-in: ExoPlayer 2.x's DefaultDataSourceFactory under the name ShareVideoFragment uses.
package upstream;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class LocalDataSourceFactory extends DefaultDataSourceFactory {
    public LocalDataSourceFactory(Context context, String userAgent) {
        super(context, userAgent);
    }
}
