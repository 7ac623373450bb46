/*
 * Shared, untracked composable lambda singletons. Each is created once, at class initialization,
 * under its own key, from a ShopContent constant or a ShopActionContent getter.
 */
package app.catalog.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShopLambdasDetail {

    /**
     * The field names do not match the wrapped content: detailHeaderLambda shows the search
     * placeholder string and detailActionLambda the out-of-stock string. Go by the third argument
     * when choosing one.
     */
    public static final ComposableLambda detailHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1869363180, false, ShopContent.SearchPlaceholderLabel);

    /**
     * Wraps CartIconLabel, the icon passed with no content description.
     */
    public static final ComposableLambda detailBodyLambda = ComposableLambdaKt.composableLambdaInstance(-687130445, false, ShopContent.CartIconLabel);

    public static final ComposableLambda detailFooterLambda = ComposableLambdaKt.composableLambdaInstance(828305299, false, ShopActionContent.INSTANCE.getRetry());

    public static final ComposableLambda detailActionLambda = ComposableLambdaKt.composableLambdaInstance(1600574606, false, ShopContent.OutOfStockLabel);

    /**
     * The getter results are read once, during class initialization, and these final fields keep
     * those values afterwards.
     */
    public static final ComposableLambda detailPriceLambda = ComposableLambdaKt.composableLambdaInstance(2115814428, false, ShopActionContent.INSTANCE.getShopOrderWhatsApp());

    public static final ComposableLambda detailStockLambda = ComposableLambdaKt.composableLambdaInstance(-1636741297, false, ShopActionContent.INSTANCE.getProspectionCta());

    public static final ComposableLambda detailImageLambda = ComposableLambdaKt.composableLambdaInstance(-1228536819, false, ShopActionContent.INSTANCE.getContactWhatsApp());

    public static final ComposableLambda detailTitleLambda = ComposableLambdaKt.composableLambdaInstance(-14521877, false, ShopActionContent.INSTANCE.getOrderWhatsAppShort());

    public static final ComposableLambda detailSubtitleLambda = ComposableLambdaKt.composableLambdaInstance(1519750036, false, ShopActionContent.INSTANCE.getDigitalOrderWhatsApp());
}
