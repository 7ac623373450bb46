/*
 * Promotes the given service to the foreground with an explicit service type, passing all four
 * arguments straight through.
 */
package app.foreground;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundApi29Helper {
    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        service.startForeground(id, notification, foregroundServiceType);
    }
}
