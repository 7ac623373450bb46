/*
 * Builds eight untracked composable lambdas once, in the static initializer, each wrapping a
 * different ActionButtonContent body and exposed as a shared final field.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LayoutLambdas {
    public static final ComposableLambda bannerLambda;
    public static final ComposableLambda badgeLambda;
    public static final ComposableLambda sheetLambda;
    public static final ComposableLambda sectionLambda;
    public static final ComposableLambda chipLambda;
    public static final ComposableLambda tooltipLambda;
    public static final ComposableLambda menuLambda;
    public static final ComposableLambda dividerLambda;

    static {
        // Fields are assigned in a different order than declared; each is set exactly once here,
        // and the int first argument is a key that differs for all eight.
        sectionLambda = ComposableLambdaKt.composableLambdaInstance(-55716368, false, ActionButtonContent.FREEZE_FRAME);
        chipLambda = ComposableLambdaKt.composableLambdaInstance(850834122, false, ActionButtonContent.GENERATE_AI);
        // Field names do not match the content: bannerLambda wraps BASIC_FREE and sheetLambda
        // wraps DECODE, so locate a lambda by its constant.
        bannerLambda = ComposableLambdaKt.composableLambdaInstance(1050706764, false, ActionButtonContent.BASIC_FREE);
        badgeLambda = ComposableLambdaKt.composableLambdaInstance(933961884, false, ActionButtonContent.FIND_TECH);
        menuLambda = ComposableLambdaKt.composableLambdaInstance(691772163, false, ActionButtonContent.CLEAR_CODES);
        tooltipLambda = ComposableLambdaKt.composableLambdaInstance(138493573, false, ActionButtonContent.CLOSE_TEXT);
        sheetLambda = ComposableLambdaKt.composableLambdaInstance(1875694865, false, ActionButtonContent.DECODE);
        dividerLambda = ComposableLambdaKt.composableLambdaInstance(53505160, false, ActionButtonContent.ECU_CONDITIONS);
    }
}
