/*
 * Three composable lambda singletons created once at class load. ShopScaffoldContent uses
 * stockLambda ("Détail produit") as its title and stockLabelLambda (the "Retour" icon) in its
 * inner block.
 */
package app.catalog.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShopLambdasStock {

    public static final ComposableLambda stockLambda = ComposableLambdaKt.composableLambdaInstance(1610704490, false, ShopContent.ProductDetailLabel);

    public static final ComposableLambda stockLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1488087765, false, ShopContent.BackButtonAltLabel);

    public static final ComposableLambda stockStatusLambda = ComposableLambdaKt.composableLambdaInstance(-1644752675, false, ShopActionContent.INSTANCE.getOrderViaWhatsAppSecondary());
}
