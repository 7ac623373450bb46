/*
 * Coroutine body that tests a state held in connection and calls its c() method if b0.d_2.E
 * rejects the value from its b() method. invoke builds a fresh copy through create and runs
 * invokeSuspend at once on the calling thread, so the whole check finishes before invoke returns
 * Unit. All three variants share the same steps; variant only carries over into the copies that
 * create makes.
 */
package app.vehicle2;

public final class ConnectionCheckEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Picks a switch branch; create keeps 0 and 1 as they are and turns any other value into 2.
     */
    public final int variant;
    /**
     * Object whose b() result is tested and whose c() is called; the same instance is handed to
     * every copy.
     */
    public final pa.g_2 connection;

    public ConnectionCheckEffect(pa.g_2 permissionState, kotlin.coroutines.Continuation continuation, int variant) {
        // Arity 2 matches invoke, which takes a CoroutineScope and a Continuation.
        super(2, continuation);
        this.variant = variant;
        this.connection = permissionState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new ConnectionCheckEffect(this.connection, continuation, 0);
            case 1:
                return new ConnectionCheckEffect(this.connection, continuation, 1);
            default:
                return new ConnectionCheckEffect(this.connection, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (variant) {
            case 0: {
                // Runs on a fresh copy bound to the given continuation. Its return value is
                // ignored and Unit is returned, since invokeSuspend here returns Unit on every
                // path without suspending.
                ConnectionCheckEffect effect = (ConnectionCheckEffect) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ConnectionCheckEffect effect = (ConnectionCheckEffect) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            }
            default: {
                ConnectionCheckEffect effect = (ConnectionCheckEffect) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        pa.g_2 permissionState = this.connection;
        // Request the permission when its status does not pass the check.
        switch (variant) {
            case 0: {
                Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the incoming value is a failed Result; on the normal path obj is the
                // Unit passed in by invoke.
                kotlin.ResultKt.throwOnFailure(obj);
                // If E returns true nothing happens and Unit is returned; c() runs only in the
                // false case.
                if (!b0.d_2.E(permissionState.b())) {
                    permissionState.c();
                }
                return unit;
            }
            case 1: {
                Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                if (!b0.d_2.E(permissionState.b())) {
                    permissionState.c();
                }
                return unit;
            }
            default: {
                Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                if (!b0.d_2.E(permissionState.b())) {
                    permissionState.c();
                }
                return unit;
            }
        }
    }
}
