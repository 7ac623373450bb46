/*
 * Runs one of four short actions as a three-argument suspend lambda, chosen by variant and applied
 * to a single target object. invoke builds a fresh instance with the same variant and target and
 * uses its third argument as the continuation. It then runs invokeSuspend directly and returns
 * Unit. Variants 0, 1 and 3 accept a FlowCollector and a Throwable and variant 2 a number, but
 * none of the bodies reads them. No branch of invokeSuspend suspends, so each action completes
 * within the invoke call.
 */
package app.vehicle2;

import app.diagnostic.ui.a_2;
import app.maintenance.ObdConnection;
import app.maintenance.ObdParser;
import kotlin.jvm.functions.Function3;
import mi.j1_2;
import mi.q1;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import pi.x0_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import u1.l7_2;

public final class SuspendingCancelAction extends i_2 implements Function3 {
    public final int variant;
    /**
     * A HistoryViewModel in variant 0, an ObdConnection in 1, an l7_2 in 2 and a q1 otherwise. The
     * casts in both methods depend on this match.
     */
    public final Object target;

    public SuspendingCancelAction(int i, Object obj, Continuation continuation) {
        super(3, continuation);
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                FlowCollector flowCollector = (FlowCollector) obj;
                Throwable th2 = (Throwable) obj2;
                SuspendingCancelAction suspendingCancelAction = new SuspendingCancelAction(0, (HistoryViewModel) this.target, (Continuation) obj3);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is discarded, and Unit is returned either way.
                suspendingCancelAction.invokeSuspend(unit);
                return unit;
            case 1:
                FlowCollector flowCollector2 = (FlowCollector) obj;
                Throwable th3 = (Throwable) obj2;
                SuspendingCancelAction suspendingCancelAction2 = new SuspendingCancelAction(1, (ObdConnection) this.target, (Continuation) obj3);
                Unit unit2 = Unit.INSTANCE;
                suspendingCancelAction2.invokeSuspend(unit2);
                return unit2;
            // Variant 2 casts its second argument to Number before building the new instance, so
            // that argument must be numeric.
            case 2:
                float fL = ((Number) obj2).floatValue();
                SuspendingCancelAction suspendingCancelAction3 = new SuspendingCancelAction(2, (l7_2) this.target, (Continuation) obj3);
                Unit unit3 = Unit.INSTANCE;
                suspendingCancelAction3.invokeSuspend(unit3);
                return unit3;
            default:
                FlowCollector flowCollector3 = (FlowCollector) obj;
                Throwable th4 = (Throwable) obj2;
                SuspendingCancelAction suspendingCancelAction4 = new SuspendingCancelAction(3, (q1) this.target, (Continuation) obj3);
                Unit unit4 = Unit.INSTANCE;
                suspendingCancelAction4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                a_2.O(obj);
                HistoryViewModel historyViewModel = (HistoryViewModel) this.target;
                x0_2 mutableStateFlow = historyViewModel.errorMessage;
                // Publishes a fixed French message asking the user to check their connection, then
                // sets the loading flag to false.
                mutableStateFlow.o(null, "Historique momentanément indisponible. Vérifiez votre connexion.");
                historyViewModel.loading.o(null, Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a_2.O(obj);
                ObdConnection obdConnection = (ObdConnection) this.target;
                ObdParser obdParser = ObdConnection.responseParser;
                // The decrement and the check run under the connection's monitor, so two
                // concurrent calls cannot both act on the same count. Because of the floor at 0, a
                // count of 1 drops to 0 and cancels the session. A count already at 0 stays at 0
                // and reaches the cancel path again, where sessionJob is found null if an earlier
                // call already cleared it.
                synchronized (obdConnection) {
                    obdConnection.maxRetries = Math.max(0, obdConnection.maxRetries - 1);
                    // Once the count reaches zero, stop the running session.
                    if (obdConnection.maxRetries <= 0) {
                        // Entering the same monitor again succeeds because Java monitors are
                        // reentrant.
                        synchronized (obdConnection) {
                            j1_2 deferredJob = obdConnection.sessionJob;
                            if (deferredJob != null) {
                                deferredJob.cancel(null);
                            }
                            // Both fields are cleared after cancelling, so the connection keeps no
                            // reference to the stopped job or its poll plan.
                            obdConnection.sessionJob = null;
                            obdConnection.pollPlan = null;
                        }
                    }
                }
                return Unit.INSTANCE;
            // Calls the target's y function with no arguments.
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a_2.O(obj);
                ((l7_2) this.target).y.invoke();
                return Unit.INSTANCE;
            // Cancels the q1 target with a null cause.
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                a_2.O(obj);
                ((q1) this.target).cancel(null);
                return Unit.INSTANCE;
        }
    }
}
