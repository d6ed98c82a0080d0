package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

// Posts the download service's notification.
public class Notifier {
    public final NotificationManager manager;

    public Notifier(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
