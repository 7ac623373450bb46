// Shim: shrunk name of kotlinx.coroutines' private ThreadState (runInterruptible's cancel-to-interrupt
// handler, merged into the app's SuspendLambdaBranch kind 13); its few lines re-implemented, as the class can't be reached.
package mi;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class v1_2 implements Function1<Throwable, Unit> {
    private static final int WORKING = 0;
    private static final int FINISHED = 1;
    private static final int INTERRUPTING = 2;
    private static final int INTERRUPTED = 3;

    /** Updater of {@link #state}. */
    public static final AtomicIntegerFieldUpdater<v1_2> i = AtomicIntegerFieldUpdater.newUpdater(v1_2.class, "state");

    private volatile int state = WORKING;
    private final Thread targetThread = Thread.currentThread();
    /** Handle of the cancel handler registered on the job. */
    public DisposableHandle f;

    /** invalidState */
    public static Void m(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    /** clearInterrupt: after the block, drops the handler, or clears an interrupt it made. */
    public void l() {
        while (true) {
            int s = state;
            if (s == WORKING) {
                if (i.compareAndSet(this, s, FINISHED)) {
                    if (f != null) f.dispose();
                    return;
                }
            } else if (s == INTERRUPTED) {
                Thread.interrupted();
                return;
            } else if (s != INTERRUPTING) {
                m(s);
            }
        }
    }

    /** Job cancelling: interrupts the thread running the block. */
    @Override
    public Unit invoke(Throwable cause) {
        while (true) {
            int s = state;
            if (s == WORKING) {
                if (i.compareAndSet(this, s, INTERRUPTING)) {
                    targetThread.interrupt();
                    state = INTERRUPTED;
                    return Unit.INSTANCE;
                }
            } else if (s == FINISHED || s == INTERRUPTING || s == INTERRUPTED) {
                return Unit.INSTANCE;
            } else {
                m(s);
            }
        }
    }
}
