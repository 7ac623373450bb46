/*
 * Promotes a service to the foreground with a service type and catches
 * ForegroundServiceStartNotAllowedException, so a refused start ends in an optional warning log
 * rather than an exception for the caller.
 */
package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

import app.work.r_2;

public abstract class ForegroundApi31Helper {
    public static void startForegroundSafely(Service service, int id, Notification notification, int foregroundServiceType) {
        try {
            // Because the refusal is swallowed, callers get no signal that the service stayed in
            // the background.
            service.startForeground(id, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException e) {
            r_2 logger = r_2.d();
            String tag = SystemForegroundService.f;
            // 5 == Log.WARN
            if (logger.a <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
