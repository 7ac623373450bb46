package app.permission;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import f.c_2;

import java.util.ArrayList;
import java.util.List;

import nh.o_2;

import oh.s_2;

/**
 * Wraps a list of PermissionState entries and exposes derived states for all granted, any denied
 * and rationale.
 */
public final class PermissionRequester {
    public c_2 launcher;
    public final State allGrantedState;
    public final State anyDeniedState;
    public final State rationaleState;
    public final List<PermissionState> permissions;
    public final List<PermissionState> visiblePermissions;

    public PermissionRequester(List<PermissionState> list) {
        this.permissions = list;
        this.visiblePermissions = list;
        // These queries read this object, so they are built after permissions is assigned.
        this.anyDeniedState = SnapshotStateKt.derivedStateOf(new PermissionStatusQuery(this, 1));
        this.allGrantedState = SnapshotStateKt.derivedStateOf(new PermissionStatusQuery(this, 0));
        this.rationaleState = SnapshotStateKt.derivedStateOf(new PermissionStatusQuery(this, 2));
    }

    /**
     * Requests every visible permission in one launch. The launcher must be set first, or an
     * IllegalStateException is thrown.
     */
    public final void launchPermissions() {
        o_2 unit;
        c_2 activityResultLauncher = this.launcher;
        if (activityResultLauncher != null) {
            Iterable<PermissionState> iterable = this.visiblePermissions;
            ArrayList arrayList = new ArrayList(s_2.Z(iterable));
            for (PermissionState permissionState : iterable) {
                arrayList.add(permissionState.permission);
            }
            // The order of the array follows the order of visiblePermissions.
            activityResultLauncher.a(arrayList.toArray(new String[0]));
            unit = o_2.a;
        } else {
            unit = null;
        }
        if (unit == null) {
            throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
    }
}
