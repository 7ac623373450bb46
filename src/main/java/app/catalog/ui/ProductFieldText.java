/*
 * Composable content block that shows either the category (type 0) or the subcategory (any other
 * type) of one ShopProduct, and shows "N/A" when that field is blank. The runtime passes the
 * Composer and the changed flags. When nothing changed and skipping is allowed, the group is
 * skipped and the product is not read.
 */
package app.catalog.ui;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.data.model.ShopProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import u1.ea_2;

public final class ProductFieldText implements Function2 {

    public final int type;
    public final ShopProduct product;

    public ProductFieldText(ShopProduct product, int type) {
        this.type = type;
        this.product = product;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (type) {
            case 0:
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    ShopProduct item = product;
                    // isBlank treats whitespace-only values as empty, so a category of "   " shows
                    // "N/A", while " Audio " is shown untrimmed.
                    String categoryText = !StringsKt.isBlank(item.getCategory()) ? item.getCategory() : "N/A";
                    ea_2.b(categoryText, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            // Every type other than 0 shows the subcategory.
            default:
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    ShopProduct item = product;
                    String subcategoryText = !StringsKt.isBlank(item.getSubcategory()) ? item.getSubcategory() : "N/A";
                    ea_2.b(subcategoryText, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
