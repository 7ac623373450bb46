/*
 * Coroutine body that clears inputState when enabledState is false and the text parses as an
 * integer missing from allowedValues. invoke makes a copy bound to the given continuation, runs it
 * at once and returns Unit after the check.
 */
package app.vehicle2;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class InputValidationEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Compared with the parsed Integer through contains, so only elements equal to an Integer
     * match. A list of Long values would never match, and any integer input would be cleared.
     */
    public final List allowedValues;
    public final MutableState<Boolean> enabledState;
    public final MutableState<String> inputState;

    public InputValidationEffect(List list, MutableState<Boolean> mutableState, MutableState<String> mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.allowedValues = list;
        this.enabledState = mutableState;
        this.inputState = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new InputValidationEffect(this.allowedValues, this.enabledState, this.inputState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InputValidationEffect effect = (InputValidationEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // While the field is not being edited, drop a value that is no longer allowed.
        if (!this.enabledState.getValue().booleanValue()) {
            MutableState<String> mutableState = this.inputState;
            // Text that is not a plain integer, such as an empty string or "12a", parses to null
            // and is left as it is.
            Integer parsed = kotlin.text.StringsKt.toIntOrNull(mutableState.getValue());
            // Example: with allowedValues [4, 5, 6], input "5" is kept and input "8" is set to the
            // empty string.
            if (parsed != null && !this.allowedValues.contains(parsed)) {
                mutableState.setValue("");
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
