/*
 * Coroutine body that takes inputText, passes it through ki.m_2.m1, and copies the result into
 * targetState under the checks below. invoke runs a fresh copy bound to the given continuation at
 * once and returns Unit.
 */
package app.vehicle2;

import androidx.compose.runtime.MutableState;

public final class TrimInputEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String inputText;
    public final MutableState<String> targetState;

    public TrimInputEffect(String str, MutableState<String> mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.inputText = str;
        this.targetState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TrimInputEffect(this.inputText, this.targetState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TrimInputEffect effect = (TrimInputEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String text = this.inputText;
        // A null inputText becomes an empty string here instead of going through m1.
        String str = "";
        if (text != null) {
            // The m1 result is converted with toString before it is tested and stored.
            str = ki.m_2.m1(text).toString();
        }
        // Prefill only when there is a value and the target is still blank.
        if (!ki.m_2.Q0(str)) {
            MutableState<String> mutableState = this.targetState;
            // targetState is read when the effect runs, so a value that is not blank at that
            // moment is kept and not overwritten.
            if (ki.m_2.Q0(mutableState.getValue())) {
                mutableState.setValue(str);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
