/*
 * Four composable lambda singletons built once at class load. ShopTopBarContent uses the first two
 * as its "Détail logiciel" title and its back-icon content.
 */
package app.catalog.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShopLambdasMain {

    public static final ComposableLambda softwareDetailLambda = ComposableLambdaKt.composableLambdaInstance(414179126, false, ShopContent.SoftwareDetailLabel);

    public static final ComposableLambda backButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1533691499, false, ShopContent.BackButtonLabel);

    /**
     * Despite the name, this wraps getOrderViaWhatsApp() from ShopActionContent, not a category
     * field.
     */
    public static final ComposableLambda productCategoryLambda = ComposableLambdaKt.composableLambdaInstance(579376677, false, ShopActionContent.INSTANCE.getOrderViaWhatsApp());

    public static final ComposableLambda productSubcategoryLambda = ComposableLambdaKt.composableLambdaInstance(1081558563, false, ShopActionContent.INSTANCE.getPaymentNotice());
}
