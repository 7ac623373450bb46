/*
 * Click callback bound to a PermissionRequester: invoking it asks the requester to launch the
 * permission request and returns Unit. The variant field picks a switch branch, but all three
 * branches make the same call.
 */
package app.ui;

import app.permission.PermissionRequester;
import functions.ClickAction;
import kotlin.Unit;

public final class ActionCallback implements ClickAction {
    public final int variant;
    public final PermissionRequester requester;

    public ActionCallback(PermissionRequester requester, int i) {
        variant = i;
        this.requester = requester;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                requester.launchPermissions();
                break;
            case 1:
                requester.launchPermissions();
                break;
            default:
                requester.launchPermissions();
                break;
        }
        return Unit.INSTANCE;
    }
}
