package fragments;

import app.download.ui.ImageViewerFragment;

/** The saved image page of WpSavedImageActivity: the image viewer page, ImageViewerFragment. */
public class ShareImageFragment extends ImageViewerFragment {
    public ShareImageFragment(int position) {
        super(position);
    }

    public ShareImageFragment() {
    }
}
