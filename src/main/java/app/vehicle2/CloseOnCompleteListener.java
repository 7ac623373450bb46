/*
 * Closes a held object once a Play services Task completes, whatever the task's outcome.
 */
package app.vehicle2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CloseOnCompleteListener implements OnCompleteListener {
    /**
     * Selects a switch branch in onComplete; all branches make the same close call.
     */
    public final int variant;
    public final b0.e1_2 closeable;

    public CloseOnCompleteListener(b0.e1_2 closeable, int variant) {
        this.variant = variant;
        this.closeable = closeable;
    }

    @Override
    public final void onComplete(Task task) {
        // The task is never inspected, so success, failure and cancellation all lead to close().
        switch (this.variant) {
            case 0:
                this.closeable.close();
                return;
            case 1:
                this.closeable.close();
                return;
            default:
                this.closeable.close();
                return;
        }
    }
}
