/*
 * Builds one of several contents around a single click callback, choosing the call and the label
 * by kind. Kinds 0, 1, 2, 5 and any value outside 0 to 7 call u1.g2_2.r, while kinds 3, 6 and 7
 * call u1.g2_2.i. Kind 4 calls u1.g0_2.b with a remembered kind 3 instance built on the same
 * callback. The skip test runs before the switch, so a skipped group runs no kind.
 */
package app.vehicle2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.buying.ComposableSingletonsSetD;
import app.nav.PreviewComposables;
import app.ui.report.ResultComposables;
import app.ui2.UiComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Button and dialog contents that share one click callback, selected by kind.
 * Kind 4 builds a dialog whose action is the kind 3 text button.
 */
public final class ScreenComposable implements Function2 {
    public final int kind;
    /**
     * This is the click callback; every kind passes it as the first argument, and kind 4 hands it
     * on to the nested kind 3 instance.
     */
    public final Function0 content;

    public ScreenComposable(Function0 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        Composer composer = (Composer) value1;
        int changed = ((Number) value2).intValue();
        // When the changed mask's 0xb bits equal 2 and skipping is allowed, every kind is skipped;
        // for example, 2 skips, while 1 or 3 renders.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            switch (kind) {
                case 0: {
                    ComposableLambda label;
                    // lambdaA05 wraps VehicleActionContent.addVehicleConfirmButton, so kind 0 uses
                    // that block as the label of its g2_2.r call.
                    label = ComposableLambdasA.lambdaA05;
                    u1.g2_2.r(
                            this.content, null, false, null, null, null, null, label, composer,
                            805306368, 510);
                    break;
                }
                case 1: {
                    ComposableLambda label;
                    // Kind 1 mirrors kind 0, using lambdaA06 with the cancel block.
                    label = ComposableLambdasA.lambdaA06;
                    u1.g2_2.r(
                            this.content, null, false, null, null, null, null, label, composer,
                            805306368, 510);
                    break;
                }
                case 2: {
                    ComposableLambda label;
                    label = ModeLabels.buttonContent;
                    u1.g2_2.r(
                            this.content, null, false, null, null, null, null, label, composer,
                            805306368, 510);
                    break;
                }
                case 3: {
                    ComposableLambda label;
                    label = ComposeSnippetsThree.actionLabel;
                    // Kinds 3, 6 and 7 call u1.g2_2.i, where the label is the sixth argument and
                    // the trailing ints are 196608 and 30 instead of 805306368 and 510.
                    u1.g2_2.i(
                            this.content, null, false, null, null, label, composer, 196608, 30);
                    break;
                }
                case 4: {
                    // contentColor is assigned inside the argument list; Java evaluates arguments
                    // left to right, so the second use reads d2.r_2.e already set.
                    long contentColor;
                    // The nested kind 3 instance is remembered under key 251571109 with tracking
                    // on, so editing kind 3 also changes what kind 4 passes here.
                    u1.g0_2.b(ComposeSnippetsThree.mainContent, null,
                            ComposableLambdaKt.rememberComposableLambda(251571109, true,
                                    new ScreenComposable(this.content, 3), composer, 54),
                            null, null,
                            u1.g2_2.I(q8.a_2.e, contentColor = d2.r_2.e, contentColor, composer, 3462, 18),
                            composer, 390, 90);
                    break;
                }
                case 5: {
                    ComposableLambda label;
                    label = ComposableSingletonsSetD.buttonContent;
                    u1.g2_2.r(
                            this.content, null, false, null, null, null, null, label, composer,
                            805306368, 510);
                    break;
                }
                case 6: {
                    ComposableLambda label;
                    label = UiComposables.textButtonContent;
                    u1.g2_2.i(
                            this.content, null, false, null, null, label, composer, 196608, 30);
                    break;
                }
                case 7: {
                    ComposableLambda label;
                    label = PreviewComposables.contentLambda;
                    u1.g2_2.i(
                            this.content, null, false, null, null, label, composer, 196608, 30);
                    break;
                }
                // This branch covers kind 8 and any other unlisted value, including negatives.
                default: {
                    ComposableLambda label;
                    label = ResultComposables.buttonContent;
                    u1.g2_2.r(
                            this.content, null, false, null, null, null, null, label, composer,
                            805306368, 510);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
