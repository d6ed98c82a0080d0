/*
 * Moves from the splash screen to start_screen and finishes the splash, so back does not return to
 * it. If the splash is paused when the runnable fires, nothing happens, and nothing here tries
 * again.
 */
package app.ui;

import android.content.Intent;

import com.daldelin.hddownloadvideo.newvideodownloader.Activity.SplashAc;
import com.daldelin.hddownloadvideo.newvideodownloader.start_screen;

public class StartScreenRunnable implements Runnable {
    public final SplashAc splashActivity;

    public StartScreenRunnable(SplashAc splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        if (!splashActivity.paused) {
            Intent intent = new Intent(splashActivity, start_screen.class);
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    }

}
