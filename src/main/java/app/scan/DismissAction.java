/*
 * Zero-argument action that calls refresh on its RefreshController. Both kind branches make the
 * same call, so the kind value does not change the effect.
 */
package app.scan;

public final class DismissAction implements bi.a_2 {
    public final int kind;
    public final RefreshController target;

    public DismissAction(RefreshController refreshController, int kind) {
        this.kind = kind;
        this.target = refreshController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.target.refresh();
                break;
            default:
                this.target.refresh();
                break;
        }
        return nh.o_2.a;
    }
}
