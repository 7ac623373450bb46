/*
 * One suspend block type with three behaviours picked by mode, each a one-shot effect that sets
 * Compose state without ever suspending. invoke builds a fresh copy through create, bound to the
 * given continuation, and runs invokeSuspend once with the unit value. invokeSuspend passes the
 * incoming result to the failure check, applies the mode's rule and returns unit. Mode 0 fills a
 * blank target string from source, mode 1 fills a null target string from source, and mode 2 sets
 * the target to true when the source list is empty. Modes 0 and 1 come from the four-argument
 * constructor, mode 2 only from the three-argument one.
 */
package app.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.buying.BuyingAssistantScreensKt;

import app.diagnostic.ui.DiagnosticHelpers;

import functions.ContentFunction2;

import java.util.List;

import text.TextChecks;

import scope.TaskScope;

import core.UnitValue;

import coroutines.Continuation2;

import intrinsics.SuspendMarker;

import continuations.SuspendBlock;

public final class AutoFillStateEffect extends SuspendBlock implements ContentFunction2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend: 0, 1, or any other value, which the
     * three-argument constructor sets to 2.
     */
    public final int mode;
    public final MutableState target;
    public final State source;

    public AutoFillStateEffect(MutableState target, State source, Continuation2 continuation2, int mode) {
        // The 2 given to the base type matches the two arguments that invoke receives.
        super(2, continuation2);
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    @Override // continuations.ContinuationBase
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each copy keeps the same target and source, so every launch acts on the same state
        // holders with a new continuation; the first argument is ignored.
        switch (this.mode) {
            case 0:
                return new AutoFillStateEffect(this.target, this.source, continuation2, 0);
            case 1:
                return new AutoFillStateEffect(this.target, this.source, continuation2, 1);
            default:
                // The three-argument constructor takes source before target, so the swapped order
                // here keeps each field in place.
                return new AutoFillStateEffect(this.source, this.target, continuation2);
        }
    }

    @Override // functions.ContentFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                AutoFillStateEffect autoFillStateEffect = (AutoFillStateEffect) create((TaskScope) obj, (Continuation2) obj2);
                UnitValue unit = UnitValue.INSTANCE;
                // The returned value is not checked, because invokeSuspend always returns the unit
                // value and never the suspend marker.
                autoFillStateEffect.invokeSuspend(unit);
                return unit;
            case 1:
                AutoFillStateEffect autoFillStateEffect2 = (AutoFillStateEffect) create((TaskScope) obj, (Continuation2) obj2);
                UnitValue unit2 = UnitValue.INSTANCE;
                autoFillStateEffect2.invokeSuspend(unit2);
                return unit2;
            default:
                AutoFillStateEffect autoFillStateEffect3 = (AutoFillStateEffect) create((TaskScope) obj, (Continuation2) obj2);
                UnitValue unit3 = UnitValue.INSTANCE;
                autoFillStateEffect3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override // continuations.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
                // The failure check runs before any state is read, so nothing is written if it
                // throws.
                DiagnosticHelpers.throwIfFailed(obj);
                // Only a target the text check reports blank is overwritten, so a value already
                // entered stays; the cast requires target to hold a String.
                if (TextChecks.isBlank((String) this.target.getValue())) {
                    this.target.setValue((String) this.source.getValue());
                }
                break;
            case 1:
                SuspendMarker coroutineSuspended2 = SuspendMarker.COROUTINE_SUSPENDED;
                DiagnosticHelpers.throwIfFailed(obj);
                // Unlike mode 0, only null triggers the copy, so an empty string already counts as
                // set and is kept.
                if (((String) this.target.getValue()) == null) {
                    this.target.setValue((String) this.source.getValue());
                }
                break;
            default:
                SuspendMarker coroutineSuspended3 = SuspendMarker.COROUTINE_SUSPENDED;
                DiagnosticHelpers.throwIfFailed(obj);
                int currentYear = BuyingAssistantScreensKt.CURRENT_YEAR;
                // Source must hold a List; an empty list sets the target to true, while a
                // non-empty one leaves the target as it was and never sets false.
                if (((List) this.source.getValue()).isEmpty()) {
                    this.target.setValue(Boolean.TRUE);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }

    public AutoFillStateEffect(State source, MutableState target, Continuation2 continuation2) {
        super(2, continuation2);
        this.mode = 2;
        this.source = source;
        this.target = target;
    }
}
