package app.vehicle2;

import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * Coroutine body that clears inputState when its number is not in allowedValues. create builds a
 * fresh instance for each launch.
 */
public final class InputValidationEffect extends th.i_2 implements bi.e_2 {
    public final List allowedValues;
    public final MutableState<Boolean> enabledState;
    public final MutableState<String> inputState;

    public InputValidationEffect(List list, MutableState<Boolean> mutableState, MutableState<String> mutableState2, rh.d_2 continuation) {
        super(2, continuation);
        this.allowedValues = list;
        this.enabledState = mutableState;
        this.inputState = mutableState2;
    }

    @Override
    public final rh.d_2 create(Object obj, rh.d_2 continuation) {
        return new InputValidationEffect(this.allowedValues, this.enabledState, this.inputState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InputValidationEffect effect = (InputValidationEffect) create((mi.b0_2) obj, (rh.d_2) obj2);
        nh.o_2 unit = nh.o_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        sh.a_2 coroutineSingletons = sh.a_2.COROUTINE_SUSPENDED;
        a.a_2.O(obj);
        // While the field is not being edited, drop a value that is no longer allowed.
        if (!this.enabledState.getValue().booleanValue()) {
            MutableState<String> mutableState = this.inputState;
            Integer parsed = ki.t_2.D0(mutableState.getValue());
            // Text that does not parse gives null and is kept. With an empty allowedValues list,
            // any parsed number is cleared.
            if (parsed != null && !this.allowedValues.contains(parsed)) {
                mutableState.setValue("");
            }
        }
        return nh.o_2.a;
    }
}
