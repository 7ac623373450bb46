package app.vehicle2;

import androidx.compose.runtime.MutableState;

/**
 * Copies inputText into targetState once per launch when the target is empty. create builds a
 * fresh instance for each launch.
 */
public final class TrimInputEffect extends th.i_2 implements bi.e_2 {
    public final String inputText;
    public final MutableState<String> targetState;

    public TrimInputEffect(String str, MutableState<String> mutableState, rh.d_2 continuation) {
        super(2, continuation);
        this.inputText = str;
        this.targetState = mutableState;
    }

    @Override
    public final rh.d_2 create(Object obj, rh.d_2 continuation) {
        return new TrimInputEffect(this.inputText, this.targetState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TrimInputEffect effect = (TrimInputEffect) create((mi.b0_2) obj, (rh.d_2) obj2);
        nh.o_2 unit = nh.o_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        sh.a_2 coroutineSingletons = sh.a_2.COROUTINE_SUSPENDED;
        a.a_2.O(obj);
        String text = this.inputText;
        String str = "";
        // A null input counts as empty, so nothing is prefilled and the target stays as it is.
        if (text != null) {
            str = ki.m_2.m1(text).toString();
        }
        // Prefill only when there is a value and the target is still blank.
        if (!ki.m_2.Q0(str)) {
            MutableState<String> mutableState = this.targetState;
            if (ki.m_2.Q0(mutableState.getValue())) {
                mutableState.setValue(str);
            }
        }
        return nh.o_2.a;
    }
}
