package app.permission;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Clears the launcher of the PermissionRequester when the effect is disposed. Both kinds do the same.
 */
public final class LauncherDisposable implements DisposableEffectResult {
    public final int kind;
    public final PermissionRequester permissionState;

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.permissionState.launcher = null;
                return;
            default:
                this.permissionState.launcher = null;
                return;
        }
    }

    public LauncherDisposable(PermissionRequester permissionState, int i) {
        this.kind = i;
        this.permissionState = permissionState;
    }
}
