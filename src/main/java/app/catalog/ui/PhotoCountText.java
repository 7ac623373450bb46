/*
 * Composable content block that shows one piece of text built from an int, chosen by type: the
 * shop_more_photos string formatted with the count, a string resource looked up by id, the bare
 * number, or the number with a " / 500" suffix. Each call gets the Composer and the changed flags
 * from the compose runtime. It then either passes its text to ea_2.b or skips the group.
 */
package app.catalog.ui;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.ea_2;

public final class PhotoCountText implements Function2 {

    public final int type;
    public final int count;

    /**
     * The parameter order is count then type, the reverse of the field order: new
     * PhotoCountText(3, 0) formats shop_more_photos with 3.
     */
    public PhotoCountText(int count, int type) {
        this.type = type;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        switch (type) {
            case 0:
                // Emits unless the changed flags masked with 11 equal 2 and the composer allows
                // skipping; in that case skipToGroupEnd keeps the earlier output.
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b(e0.d_2.Q(R.string.shop_more_photos, new Object[]{count}, composer), null, 0L, 0L, null, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    // count holds a string resource id here
                    ea_2.b(e0.d_2.P(count, 0, composer), null, 0L, b0.d_2.B(12), null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3072, 0, 131062);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b(String.valueOf(count), null, 0L, b0.d_2.B(14), null, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 3072, 0, 131062);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Every type other than 0, 1 and 2, negatives included, lands here.
            default:
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    ea_2.b(ad.i_2.k(count, " / 500"), androidx.compose.foundation.layout.c_2.e(x1.l_2.a, 1.0f), 0L, 0L,
                        null, null, null, 0L, new m3.i_2(6), 0L, 0, false, 0, 0, null, composer, 48, 0, 130556);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
