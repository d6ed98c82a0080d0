// Stand-in: ExoPlayer 2.x's DefaultExtractorsFactory under the name ShareVideoFragment uses.
package extractor;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

public class ExtractorSet extends DefaultExtractorsFactory {
}
