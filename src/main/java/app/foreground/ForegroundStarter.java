/*
 * Runs one of two deferred actions, chosen by which constructor built it. Branch 0 promotes a
 * SystemForegroundService to the foreground using the richest startForeground overload the
 * device's API level offers. Branch 1 replaces an item in an AnimatedItemsList and reposts its
 * store's update runnable. The shared fields mean different things per branch, so run() casts them
 * according to branch.
 */
package app.foreground;

import android.app.Notification;
import android.app.Service;
import android.os.Build;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import app.animation.AnimatedItem;
import app.animation.AnimatedItemsList;
import app.data.dao.CatalogLocalStore;
import app.update.UpdateRunnable;

public final class ForegroundStarter implements Runnable {
    // 0: start the foreground service, otherwise: replace an item and refresh its text view
    public final int branch;

    /**
     * Holds a SystemForegroundService in branch 0 and an AnimatedItemsList otherwise; any other
     * type fails at the cast in run().
     */
    public final Object target;

    /**
     * Notification id in branch 0; index of the item removed and reinserted in branch 1.
     */
    public final int id;

    public final Object payload;

    /**
     * Foreground service type in branch 0; the second argument to insertItem in branch 1.
     */
    public final int flags;

    public ForegroundStarter(SystemForegroundService target, int id, Notification payload, int flags) {
        this.branch = 0;
        this.target = target;
        this.id = id;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                Notification notification = (Notification) this.payload;
                Service service = (SystemForegroundService) this.target;
                int sdk = Build.VERSION.SDK_INT;
                int serviceType = this.flags;
                int notificationId = this.id;
                // The service type overload exists from API 29; API 31 may refuse the start.
                if (sdk >= 31) {
                    ForegroundApi31Helper.startForegroundSafely(service, notificationId, notification, serviceType);
                    return;
                } else if (sdk >= 29) {
                    ForegroundApi29Helper.startForeground(service, notificationId, notification, serviceType);
                    return;
                } else {
                    // Below API 29 there is no overload that takes a type, so flags is ignored
                    // here.
                    service.startForeground(notificationId, notification);
                    return;
                }
            default:
                AnimatedItemsList itemsList = (AnimatedItemsList) this.target;
                CatalogLocalStore store = itemsList.localStore;
                // Without a local store nothing changes, since both the removal and the insertion
                // sit inside this check.
                if (store != null) {
                    itemsList.items.remove(this.id);
                    AnimatedItem newItem = (AnimatedItem) this.payload;
                    itemsList.insertItem(this.id, this.flags, newItem);
                    TextView textView = (TextView) store.textView;
                    UpdateRunnable updateRunnable = (UpdateRunnable) store.updateRunnable;
                    // Removing queued posts first leaves at most one pending run of the runnable,
                    // however often this fires.
                    textView.removeCallbacks(updateRunnable);
                    textView.post(updateRunnable);
                    return;
                }
                return;
        }
    }

    /**
     * Argument order differs from field order: newId goes into flags and newItem into payload.
     */
    public ForegroundStarter(AnimatedItemsList target, int oldIdx, int newId, AnimatedItem newItem) {
        this.branch = 1;
        this.target = target;
        this.id = oldIdx;
        this.flags = newId;
        this.payload = newItem;
    }
}
