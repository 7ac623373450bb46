package app.vehicle2;

public final class CloseOnErrorHandler implements bi.c_2 {
    public final int variant;
    public final mi.b0_2 scope;
    public final q0.e_2 closeable;

    public CloseOnErrorHandler(mi.b0_2 coroutineScope, q0.e_2 closeable, int variant) {
        this.variant = variant;
        this.scope = coroutineScope;
        this.closeable = closeable;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cause is not used; f() runs for any Throwable. A Throwable from f() is caught and
        // passed to a.a_2.B, so it does not escape this handler, and Unit is returned either way.
        switch (this.variant) {
            case 0: {
                Throwable cause = (Throwable) obj;
                q0.e_2 closeable = this.closeable;
                try {
                    closeable.f();
                } catch (Throwable e) {
                    a.a_2.B(e);
                }
                return nh.o_2.a;
            }
            default: {
                Throwable cause = (Throwable) obj;
                q0.e_2 closeable = this.closeable;
                try {
                    closeable.f();
                } catch (Throwable e) {
                    a.a_2.B(e);
                }
                return nh.o_2.a;
            }
        }
    }
}
