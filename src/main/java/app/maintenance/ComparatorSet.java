/*
 * Implements java.util.Comparator over raw Objects and picks one of several orderings from the
 * kind code on each compare call. delegate supplies what that ordering needs: a wrapped
 * comparator, another ComparatorSet, a toggle group, a ScoreFunction or a target Rational. Both
 * fields are final and set only in the constructors, so an instance keeps one ordering for its
 * lifetime. Most branches ask the delegate first and look at a second key only when it returns 0.
 * The items and the delegate must have the types the chosen branch casts to, or compare throws
 * ClassCastException.
 */
package app.maintenance;

import android.util.Rational;

import app.repository.RecordComparator;
import app.work.BenefitScreens;
import com.nordedex.congo.data.model.DtcKnowledge;
import com.nordedex.congo.data.model.VehicleModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import scoring.ScoreFunction;
import sorting.BaseComparator;

import java.util.Comparator;

/**
 * Comparateur regroupant plusieurs ordres de tri, choisi selon [kind].
 */
public final class ComparatorSet implements Comparator {

    /**
     * Selects the branch in compare. Values 0 to 6 each have a case, and any other value goes to
     * the default, which expects a RecordComparator delegate and VehicleModel items.
     */
    public final int kind;
    /**
     * Typed only as Object. Each branch casts it to the type that branch needs, so it has to match
     * kind.
     */
    public final Object delegate;

    /**
     * Takes the delegate before the kind, and nothing checks that the two fit together.
     */
    public ComparatorSet(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Always kind 5. Ties from the comparator fall through to the layout nodes' z-order.
     */
    public ComparatorSet(Comparator comparator) {
        this.kind = 5;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 5: {
                int byZorder = ((Comparator) delegate).compare(a, b);
                return byZorder == 0 ? androidx.compose.ui.node.LayoutNode.Companion.getZComparator$ui_release().compare(((androidx.compose.ui.semantics.SemanticsNode) a).getLayoutNode$ui_release(), ((androidx.compose.ui.semantics.SemanticsNode) b).getLayoutNode$ui_release()) : byZorder;
            }
            // The delegate is another ComparatorSet, so orderings can be chained, and the id
            // tie-break runs only when the whole inner chain returns 0.
            case 6: {
                // Ties after the wrapped set compare the node ids, passing a before b.
                int result = ((ComparatorSet) delegate).compare(a, b);
                return result == 0 ? BenefitScreens.compareNullable(
                        Integer.valueOf(((androidx.compose.ui.semantics.SemanticsNode) a).getId()), Integer.valueOf(((androidx.compose.ui.semantics.SemanticsNode) b).getId())) : result;
            }
            case 3: {
                MaterialButton first = (MaterialButton) a;
                MaterialButton second = (MaterialButton) b;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) delegate;
                // The order is the checked state first, false before true, then pressed state the same
                // way, then child index within the group.
                int byChecked = Boolean.valueOf(first.isChecked()).compareTo(second.isChecked());
                if (byChecked == 0) {
                    int byPressed = Boolean.valueOf(first.isPressed()).compareTo(second.isPressed());
                    // A button that is not a child of the group gets index -1 from indexOfChild,
                    // so it sorts ahead of its siblings when checked and pressed state are equal.
                    return byPressed != 0 ? byPressed : Integer.valueOf(group.indexOfChild(first))
                        .compareTo(group.indexOfChild(second));
                }
                return byChecked;
            }
            // Cases 1 and 0 run identical code. On a tie the usage counts are passed b first and
            // then a, the reverse of the argument order used for node ids in case 6.
            case 1: {
                int baseComparator = ((BaseComparator) delegate).compare(a, b);
                return baseComparator == 0 ? BenefitScreens.compareNullable(
                        Integer.valueOf(((DtcKnowledge) b).getUsageCount()),
                        Integer.valueOf(((DtcKnowledge) a).getUsageCount())) : baseComparator;
            }
            case 0: {
                int baseComparator = ((BaseComparator) delegate).compare(a, b);
                return baseComparator == 0 ? BenefitScreens.compareNullable(
                        Integer.valueOf(((DtcKnowledge) b).getUsageCount()),
                        Integer.valueOf(((DtcKnowledge) a).getUsageCount())) : baseComparator;
            }
            case 2: {
                ScoreFunction scoreFunc = (ScoreFunction) delegate;
                // The score difference is returned directly: scores 3 and 5 give -2, so a sorts
                // first. Equal scores fall back to the runtime class names, so two objects of the
                // same class still compare 0.
                int scoreDiff = scoreFunc.score(a) - scoreFunc.score(b);
                return scoreDiff == 0 ? a.getClass().getName().compareTo(b.getClass().getName()) : scoreDiff;
            }
            case 4: {
                Rational rational1 = (Rational) a;
                Rational rational2 = (Rational) b;
                Rational target = (Rational) delegate;
                // For positive values, each value maps to a closeness ratio in (0, 1] by dividing
                // the smaller of it and the target by the larger. With a target of 1.5, the value
                // 1.0 gives 0.667 and 2.0 gives 0.75.
                float normalized1 = rational1.floatValue() > target.floatValue() ?
                    target.floatValue() / rational1.floatValue() :
                    rational1.floatValue() / target.floatValue();
                float normalized2 = rational2.floatValue() > target.floatValue() ?
                    target.floatValue() / rational2.floatValue() :
                    rational2.floatValue() / target.floatValue();
                // The arguments are swapped so that the closer value sorts first. With the numbers
                // above, comparing 1.0 with 2.0 returns a positive result, so 2.0 goes before 1.0.
                return Float.compare(normalized2, normalized1);
            }
            default: {
                // Reached for every kind without its own case. Ties are broken by update time,
                // with b passed before a as in cases 0 and 1.
                int byRecord = ((RecordComparator) delegate).compare(a, b);
                return byRecord == 0 ? BenefitScreens.compareNullable(
                        Long.valueOf(((VehicleModel) b).getUpdatedAtMillis()),
                        Long.valueOf(((VehicleModel) a).getUpdatedAtMillis())) : byRecord;
            }
        }
    }
}
