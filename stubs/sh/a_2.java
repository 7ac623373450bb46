// Shim for R8's name of kotlin.coroutines.intrinsics.CoroutineSingletons as the app's Java code reads
// it: the COROUTINE_SUSPENDED marker, handed on from the Kotlin library.
package sh;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private a_2() {}
}
