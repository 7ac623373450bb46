/*
 * Wraps composable bodies in ComposableLambda instances created once at class load, each under its
 * own fixed integer key and with tracked set to false.
 */
package app.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatLambdas {
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(-2115085115, false, ScreenLambda.ITEM);
    /**
     * By id, sendButtonLambda wraps id 0 (the prompt text), micButtonLambda id 1 (the "Envoyer"
     * vector) and voiceButtonLambda id 2 (the "Voix" vector).
     */
    public static final ComposableLambda sendButtonLambda = ComposableLambdaKt.composableLambdaInstance(-65541846, false, ChatIconLambda.sendIconLambda);
    public static final ComposableLambda micButtonLambda = ComposableLambdaKt.composableLambdaInstance(1254591566, false, ChatIconLambda.micIconLambda);
    public static final ComposableLambda voiceButtonLambda = ComposableLambdaKt.composableLambdaInstance(1688422725, false, ChatIconLambda.unusedIconLambda);
    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(1105762783, false, ScreenLambda.TEXT_BUTTON);
}
