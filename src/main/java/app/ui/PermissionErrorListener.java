/*
 * Receives the errors Dexter reports while requesting permissions and discards them, so a failed
 * request shows nothing and changes no state.
 */
package app.ui;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.PermissionActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener implements PermissionRequestErrorListener {

    public PermissionErrorListener(PermissionActivity activity) {
    }

    @Override
    public void onError(DexterError error) {
        // Permission request errors are ignored.
    }

}
