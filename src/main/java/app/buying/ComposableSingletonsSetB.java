/*
 * Static holders of twelve composable lambdas, built once at class load. Eight wrap
 * LabelComposable constants that show a back arrow, the back-to-brands icon and the brand, model,
 * year, mileage, asking price and maintenance budget labels; four wrap SingletonContent functions.
 */
package app.buying;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsSetB {
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(2010573907, false, LabelComposable.vehicleFormBackIcon);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1721737541, false, LabelComposable.brandLabel);
    /**
     * lambda10 and lambda11 sit between lambda1 and lambda2 in the text, and static fields
     * initialize in textual order, so these two are built before lambda2.
     */
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-904641596, false, SingletonContent.setBLambda10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(1919805067, false, SingletonContent.setBLambda11);
    /**
     * backToBrandsIcon, id 3, is the only icon in this set with a content description: the French
     * prompt to return to the brand list.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(781262693, false, LabelComposable.backToBrandsIcon);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-2147145810, false, LabelComposable.modelLabel);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1097276595, false, LabelComposable.yearLabel);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1097824064, false, LabelComposable.mileageLabel);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(311246057, false, LabelComposable.askingPriceLabel);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1148705472, false, LabelComposable.maintenanceBudgetLabel);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-782195114, false, SingletonContent.setBLambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1386918494, false, SingletonContent.setBLambda9);
}
