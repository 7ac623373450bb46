package app.coroutines.intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Le marqueur qu'un appel suspendu renvoie quand il n'a pas encore de résultat. */
public final class SuspendSignal {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendSignal() {}
}
