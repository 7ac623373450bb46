/*
 * Seven shared composable lambdas for the onboarding page parts: intro, title, action and back
 * come from OnboardingButtons, while body, icon and next come from AuthSlotContent. Each is built
 * once when the class loads, so every reference returns the same instance.
 */
package app.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PageLambdas {

    public static final ComposableLambda introLambda = ComposableLambdaKt.composableLambdaInstance(-1772047572, false, OnboardingButtons.intro);

    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-355214849, false, OnboardingButtons.title);

    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1473587673, false, AuthSlotContent.body);

    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(302176450, false, AuthSlotContent.icon);

    public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(558870851, false, OnboardingButtons.action);

    public static final ComposableLambda nextLambda = ComposableLambdaKt.composableLambdaInstance(300192440, false, AuthSlotContent.next);

    public static final ComposableLambda backLambda = ComposableLambdaKt.composableLambdaInstance(-1115292655, false, OnboardingButtons.back);
}
