/*
 * Two composable lambda singletons created once under fixed keys: searchBarLambda wraps the
 * refresh-icon block and cartLambda wraps a ShopActionContent getter result.
 */
package app.catalog.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShopLambdasExtra {

    public static final ComposableLambda searchBarLambda = ComposableLambdaKt.composableLambdaInstance(-1726977385, false, ShopContent.RefreshButtonLabel);

    public static final ComposableLambda cartLambda = ComposableLambdaKt.composableLambdaInstance(413684511, false, ShopActionContent.INSTANCE.getQuoteOrPay());
}
