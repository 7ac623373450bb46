// Shim for R8's name of kotlin.coroutines.jvm.internal.ContinuationImpl, the base of the app's
// hand-written continuations (Kotlin cannot extend that internal class, Java can).
package th;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
