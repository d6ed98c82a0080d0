/*
 * Application class that keeps a static reference to itself, creates the high-importance
 * notification channel used for download progress on Android 8.0 and later, and starts OneSignal
 * push messaging.
 */
package com.daldelin.hddownloadvideo.newvideodownloader;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.onesignal.OneSignal;

public class Appp extends Application {
    /**
     * Set in onCreate; null until the application object has been created.
     */
    public static Appp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Notification channels exist only from API 26, and notifications must name the same
        // channel id to use it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("downloadServiceID", "Download Cahannel",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("For displaying Downloads Progress");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }


        OneSignal.setLogLevel(7, 1);

        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
