/*
 * Runnable wrapper that hands a stored String to a Function1 when run, so a one-argument callback
 * can be queued where only a Runnable is accepted.
 */
package app.vehicle2;

public final class StringCallbackRunnable implements Runnable {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final String value;

    public StringCallbackRunnable(kotlin.jvm.functions.Function1 function1, String str, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // The callback's return value is dropped; both variants behave the same.
                this.callback.invoke(this.value);
                return;
            }
            default: {
                this.callback.invoke(this.value);
                return;
            }
        }
    }
}
