package app.permission;

import com.google.accompanist.permissions.PermissionState;
import com.google.accompanist.permissions.PermissionsUtilKt;

import kotlin.jvm.functions.Function0;

/**
 * Lit l'état des permissions du demandeur : 0 toutes accordées, 1 au moins une refusée, sinon au
 * moins une dont il faut expliquer la raison.
 */
public final class PermissionStatusQuery implements Function0<Boolean> {
    public final PermissionRequester requester;
    public final int kind;

    public PermissionStatusQuery(PermissionRequester requester, int kind) {
        this.requester = requester;
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        boolean granted = true;
        boolean rationale = false;
        for (PermissionState permission : requester.permissions) {
            granted &= PermissionsUtilKt.isGranted(permission.getStatus());
            rationale |= PermissionsUtilKt.getShouldShowRationale(permission.getStatus());
        }
        switch (kind) {
            case 0:
                return granted;
            case 1:
                return !granted;
            default:
                return rationale;
        }
    }
}
