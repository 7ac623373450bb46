/*
 * Builds nine untracked composable lambdas once, in the static initializer, each with its own key
 * and an ActionButtonContent body, and shares them as final fields.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda cardLambda;
    public static final ComposableLambda dialogLambda;
    public static final ComposableLambda emptyStateLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda headerLambda;
    public static final ComposableLambda listLambda;
    public static final ComposableLambda rowLambda;
    public static final ComposableLambda subtitleLambda;
    public static final ComposableLambda titleLambda;

    static {
        // Assignment order differs from declaration order, and all nine keys differ; each field is
        // written once here.
        titleLambda = ComposableLambdaKt.composableLambdaInstance(463725992, false, ActionButtonContent.CLEAR_UNDERSTOOD);
        subtitleLambda = ComposableLambdaKt.composableLambdaInstance(808804166, false, ActionButtonContent.CLEAR_PROCEED_ANYWAY);
        // Field names do not describe the body: cardLambda wraps CLEAR_CANCEL and titleLambda
        // CLEAR_UNDERSTOOD, so look up content by the constant.
        cardLambda = ComposableLambdaKt.composableLambdaInstance(1539079827, false, ActionButtonContent.CLEAR_CANCEL);
        rowLambda = ComposableLambdaKt.composableLambdaInstance(1357108431, false, ActionButtonContent.CLEAR_UNDERSTOOD_ALT);
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(-666647282, false, ActionButtonContent.CLEAR_SEE_PLANS);
        footerLambda = ComposableLambdaKt.composableLambdaInstance(-718208971, false, ActionButtonContent.CLOSE_OUTLINED);
        headerLambda = ComposableLambdaKt.composableLambdaInstance(-184133285, false, ActionButtonContent.CLEAR_ACTION);
        // emptyStateLambda wraps CANCEL_OUTLINED while footerLambda wraps CLOSE_OUTLINED; the two
        // differ by constant only.
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(1078721373, false, ActionButtonContent.CANCEL_OUTLINED);
        listLambda = ComposableLambdaKt.composableLambdaInstance(1531668679, false, ActionButtonContent.CLEAR_FINISH);
    }
}
