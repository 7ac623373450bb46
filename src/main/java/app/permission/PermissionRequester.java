/*
 * Wraps a list of accompanist PermissionState objects with three derived states, each built from
 * PermissionStatusQuery with its own kind (1, 0, 2) and recomputed when the snapshot state it
 * reads changes. The launcher field must be assigned from outside before launchPermissions runs;
 * LauncherDisposable sets it back to null on dispose. launchPermissions turns the visible
 * permissions into a string array and launches it.
 */
package app.permission;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import androidx.activity.result.ActivityResultLauncher;

import com.google.accompanist.permissions.PermissionState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import oh.s_2;

public final class PermissionRequester {
    /**
     * Null until assigned externally and null again after LauncherDisposable disposes.
     */
    public ActivityResultLauncher launcher;
    public final State allGrantedState;
    public final State anyDeniedState;
    public final State rationaleState;
    public final List<PermissionState> permissions;
    public final List<PermissionState> visiblePermissions;

    public PermissionRequester(List<PermissionState> list) {
        this.permissions = list;
        // Same list reference as permissions, not a separate copy.
        this.visiblePermissions = list;
        this.anyDeniedState = SnapshotStateKt.derivedStateOf(new PermissionStatusQuery(this, 1));
        this.allGrantedState = SnapshotStateKt.derivedStateOf(new PermissionStatusQuery(this, 0));
        this.rationaleState = SnapshotStateKt.derivedStateOf(new PermissionStatusQuery(this, 2));
    }

    public final void launchPermissions() {
        Unit unit;
        ActivityResultLauncher activityResultLauncher = this.launcher;
        if (activityResultLauncher != null) {
            Iterable<PermissionState> iterable = this.visiblePermissions;
            ArrayList arrayList = new ArrayList(s_2.Z(iterable));
            for (PermissionState permissionState : iterable) {
                arrayList.add(permissionState.getPermission());
            }
            // Permission names are launched in the order of visiblePermissions.
            activityResultLauncher.launch(arrayList.toArray(new String[0]));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // With no launcher nothing is launched and an IllegalStateException is thrown instead.
        if (unit == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
    }
}
