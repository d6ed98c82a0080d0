package fragments;

import app.download.ui.ImageViewerFragment;

/** The status image page of WpImageActivity: the image viewer page, ImageViewerFragment. */
public class ImagePreviewFragment extends ImageViewerFragment {
    public ImagePreviewFragment(int position) {
        super(position);
    }

    public ImagePreviewFragment() {
    }
}
