/*
 * Seven singleton instances cover kinds 0 to 6. Each call first applies the Compose skip check,
 * then makes one fixed call: kinds 0, 2, 4 and 6 pass a French string to ea_2.b, kinds 3 and 5
 * pass "Retour" to h3_2.b, and kind 1 passes obdAdapterLambda to g0_2.b. The instances are reached
 * through ComposableLambda fields in MainPreviewLambdas, ObdPreviewLambdas and TestPreviewLambdas.
 */
package app.scan;

import androidx.compose.runtime.Composer;

import q8.ColorPalette;

import u1.ea_2;
import u1.g0_2;
import u1.g2_2;
import u1.h3_2;

// Composable bodies for the OBD screens, selected by kind.
public final class ObdLabelContent implements kotlin.jvm.functions.Function2 {
    /**
     * Each constant's number selects its switch branch. Kind 6 has no case of its own and lands in
     * the default branch, as would any other unlisted number.
     */
    public static final ObdLabelContent adapterLabel = new ObdLabelContent(0);
    public static final ObdLabelContent navigationLabel = new ObdLabelContent(1);
    public static final ObdLabelContent mode06Label = new ObdLabelContent(2);
    public static final ObdLabelContent backLabel = new ObdLabelContent(3);
    public static final ObdLabelContent scanLabel = new ObdLabelContent(4);
    public static final ObdLabelContent backButtonLabel = new ObdLabelContent(5);
    public static final ObdLabelContent vehicleUpdateLabel = new ObdLabelContent(6);
    public final int kind;

    public ObdLabelContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips this group when the changed flags masked with 11 equal 2 and the composer
                // permits skipping. Every branch below repeats the same check.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ea_2.b("Mon adaptateur OBD", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // The ColorPalette.topBarBackground value and d2.r_2.e go through g2_2.I,
                    // whose result is the sixth argument to g0_2.b. obdAdapterLambda wraps kind 0,
                    // so this branch nests the adapter text.
                    g0_2.b(ObdPreviewLambdas.obdAdapterLambda, null, null, null, null, g2_2.I(ColorPalette.topBarBackground, 0L, d2.r_2.e, composer2, 3078, 22), composer2, 6, 94);
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    // Reached through TestPreviewLambdas.scanLambda, which ScaffoldContentLambda
                    // uses for its top bar.
                    ea_2.b("Tests OBD (Mode 06)", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 131070);
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    // Kinds 3 and 5 make identical calls. They are separate instances because
                    // backLabel and backButtonLabel are wrapped under different keys, in
                    // TestPreviewLambdas and MainPreviewLambdas.
                    h3_2.b(e0.d_2.D(), "Retour", null, 0L, composer4, 48, 12);
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    break;
                } else {
                    // Reached through MainPreviewLambdas.mainLambda, the title that
                    // ThemedContentLambda passes to g0_2.b.
                    ea_2.b("Scan rapide OBD", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                    break;
                }
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    break;
                } else {
                    h3_2.b(e0.d_2.D(), "Retour", null, 0L, composer6, 48, 12);
                    break;
                }
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    break;
                } else {
                    // Serves kind 6, which mainEmptyLambda wraps, and any unlisted kind.
                    ea_2.b("Mettre à jour la fiche véhicule", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
