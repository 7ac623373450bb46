/*
 * Keeps the composable lambdas the service list screen draws from, created once as static fields.
 * Six wrap button or placeholder content objects and two wrap form labels, each with a fixed key
 * and tracking off.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceListComposables {
    public static final ComposableLambda listItemContent = ComposableLambdaKt.composableLambdaInstance(1292181365, false, ServiceActionsContent.MY_REQUESTS_BUTTON);
    public static final ComposableLambda listEmptyContent = ComposableLambdaKt.composableLambdaInstance(1351520826, false, ServiceActionsContent.ITEM_PLACEHOLDER);
    public static final ComposableLambda listHeaderContent = ComposableLambdaKt.composableLambdaInstance(-516971396, false, ServiceActionsContent.CONTACT_WHATSAPP_BUTTON);
    public static final ComposableLambda listFooterContent = ComposableLambdaKt.composableLambdaInstance(922332064, false, ServiceActionsContent.RETRY_TEXT_BUTTON);
    public static final ComposableLambda listDividerContent = ComposableLambdaKt.composableLambdaInstance(-139691976, false, ServiceActionsContent.CONTACT_WHATSAPP_ICON_BUTTON);
    public static final ComposableLambda listActionContent = ComposableLambdaKt.composableLambdaInstance(888700445, false, ServiceActionsContent.RETRY_ICON_BUTTON);
    /**
     * The filter slot shows the copy icon label, and the search slot below shows the filter-all
     * text.
     */
    public static final ComposableLambda listFilterContent = ComposableLambdaKt.composableLambdaInstance(-1553177592, false, ServiceFormLabel.copyLabel);
    public static final ComposableLambda listSearchContent = ComposableLambdaKt.composableLambdaInstance(1846443504, false, ServiceFormLabel.filterAllLabel);
}
