/*
 * Fixed composable content blocks for the shop screens, selected by an int type. Eight shared
 * constants cover types 0 to 7, and any other type behaves like type 7. A branch either passes a
 * literal label or a string resource to ea_2.b, or passes an icon with a content description to
 * h3_2. The refresh icon is built from path data the first time and kept in a static field.
 */
package app.catalog.ui;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.R;

import d0.j1_2;

import d2.j0;

import h2.h0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.ea_2;
import u1.h3_2;

public final class ShopContent implements Function2 {

    /**
     * The constant names do not decide the content; the switch does. For example,
     * SearchPlaceholderLabel (5) shows shop_search_placeholder and CartIconLabel (6) shows the
     * l2.c_2.z() icon.
     */
    public static final ShopContent SoftwareDetailLabel = new ShopContent(0);
    public static final ShopContent BackButtonLabel = new ShopContent(1);
    public static final ShopContent RefreshButtonLabel = new ShopContent(2);
    public static final ShopContent ProductDetailLabel = new ShopContent(3);
    public static final ShopContent BackButtonAltLabel = new ShopContent(4);
    public static final ShopContent SearchPlaceholderLabel = new ShopContent(5);
    public static final ShopContent CartIconLabel = new ShopContent(6);
    public static final ShopContent OutOfStockLabel = new ShopContent(7);

    public final int type;

    public ShopContent(int i) {
        type = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = type;
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        Number changed = (Number) changedArg;
        switch(i) {
            case 0:
                // Emits unless the changed flags masked with 11 equal 2 while the composer can
                // skip; in that case skipToGroupEnd leaves the earlier output in place.
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b("Détail logiciel", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Types 1 and 4 make the same call: the platform ic_media_previous drawable,
                    // loaded through b0.d_2.I, with the "Retour" description.
                    h3_2.a(b0.d_2.I(composer, android.R.drawable.ic_media_previous), "Retour", null, 0L, composer, 56, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Builds the Outlined.Refresh icon once and caches it
                    androidx.compose.ui.graphics.vector.ImageVector refreshIcon = ia.e_2.k_2;
                    // The path below is built only while the cache field is null; once it is
                    // assigned, later compositions reuse the stored vector.
                    if(refreshIcon == null) {
                        h2.e_2 builder = new h2.e_2("Outlined.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 0x60);
                        int fillType = h0_2.a;
                        j0 fill = new j0(d2.r_2.b);
                        // The j1_2 object starts from (17.65, 6.35) through ng.o_2.i. The calls
                        // that follow act on it in the written order, and its b field is what
                        // h2.e_2.a adds to the builder.
                        j1_2 path = ng.o_2.i(17.65f, 6.35f);
                        path.f(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        path.g(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        path.p(3.57f, 8.0f, 7.99f, 8.0f);
                        path.g(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        path.j(-2.08f);
                        path.g(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        path.g(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        path.p(2.69f, -6.0f, 6.0f, -6.0f);
                        path.g(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        path.k(13.0f, 11.0f);
                        path.j(7.0f);
                        path.r(4.0f);
                        path.l(-2.35f, 2.35f);
                        path.d();
                        h2.e_2.a(builder, path.b, 0, fill);
                        refreshIcon = builder.b();
                        // Kept in the static field, so later type-2 compositions, from any
                        // ShopContent instance, share the one built vector.
                        ia.e_2.k_2 = refreshIcon;
                    }
                    // Unlike types 1 and 4, this goes through h3_2.b with the vector and the
                    // "Rafraîchir" description.
                    h3_2.b(refreshIcon, "Rafraîchir", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b("Détail produit", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    h3_2.a(b0.d_2.I(composer, android.R.drawable.ic_media_previous), "Retour", null, 0L, composer, 56, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b(e0.d_2.P(R.string.shop_search_placeholder, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 6:
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    // No content description is passed for this icon.
                    h3_2.b(l2.c_2.z(), null, null, 0L, composer, 0x30, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Type 7 and any unlisted type show the shop_out_of_stock string resource.
            default:
                if((changed.intValue() & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b(e0.d_2.P(R.string.shop_out_of_stock, 0, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
