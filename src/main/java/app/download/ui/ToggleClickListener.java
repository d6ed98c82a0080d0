package app.download.ui;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final ShareVideoFragment target;

    public ToggleClickListener(ShareVideoFragment target) {
        this.target = target;
    }

    /**
     * Flips isPlaying and passes the new value to player.setPlayWhenReady, so the flag and the player call stay
     * in step.
     */
    public void onClick(View v) {
        if (this.target.isPlaying) {
            this.target.isPlaying = false;
            this.target.player.setPlayWhenReady(false);
            return;
        }
        this.target.isPlaying = true;
        this.target.player.setPlayWhenReady(true);
    }
}
