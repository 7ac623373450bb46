/*
 * Renders one small fixed piece of UI chosen by id. Ids 0, 1 and 9 draw the back-arrow icon, 3
 * draws the back-to-list icon, 2 and 4 to 8 draw French form field labels, and 10 draws an
 * emphasized heading. The static constants are shared by the ComposableSingletons holders, so each
 * id is built once. invoke reads the Composer and the changed flags Compose passes, then switches
 * on the id. Every branch first lets Compose skip when nothing changed, then emits one Icon or
 * Text call.
 */
package app.buying;

import androidx.compose.runtime.Composer;

import app.glyphs.ListIcons;
import app.graphics.ColorValues;
import app.icons.BackIcons;
import app.material.IconElements;
import app.material.TextElements;
import app.text.FontWeights;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    /**
     * Constants are declared out of id order; the id, not the position, decides what each one
     * draws.
     */
    public static final LabelComposable backIcon = new LabelComposable(0);
    public static final LabelComposable maintenanceBudgetLabel = new LabelComposable(8);
    public static final LabelComposable askingPriceLabel = new LabelComposable(7);
    public static final LabelComposable vehicleFormBackIcon = new LabelComposable(1);
    public static final LabelComposable brandLabel = new LabelComposable(2);
    public static final LabelComposable backToBrandsIcon = new LabelComposable(3);
    public static final LabelComposable modelLabel = new LabelComposable(4);
    public static final LabelComposable yearLabel = new LabelComposable(5);
    public static final LabelComposable mileageLabel = new LabelComposable(6);
    public static final LabelComposable returnIcon = new LabelComposable(9);
    public static final LabelComposable technicianQrLabel = new LabelComposable(10);
    /**
     * Chooses the branch in invoke. Only 0 to 9 have their own case; 10 and any other value fall
     * to the default QR heading.
     */
    public final int id;

    public LabelComposable(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Changed flags from the caller; each branch tests them before drawing.
        int intValue = ((Number) obj2).intValue();
        switch (this.id) {
            case 0:
                // When the flag test shows no input changed and the composer reports it is
                // skipping, the branch jumps to the group end and emits nothing, so the previous
                // output stays; otherwise it draws.
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Back arrow with no content description, tinted with ColorValues.iconTint.
                IconElements.Icon(BackIcons.arrowBack(), null, null, ColorValues.iconTint, composer, 3120, 4);
                break;
            case 1:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Same call as id 0; the two ids draw identically.
                IconElements.Icon(BackIcons.arrowBack(), null, null, ColorValues.iconTint, composer, 3120, 4);
                break;
            case 2:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Brand field label; the text marks the field as free entry.
                TextElements.Text("Marque (saisie libre)", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                break;
            case 3:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Uses ListIcons.backToList with a French description for returning to the brand
                // list, and leaves the tint at its default.
                IconElements.Icon(ListIcons.backToList(), "Revenir à la liste des marques", null, 0, composer, 48, 12);
                break;
            case 4:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                TextElements.Text("Modèle (saisie libre)", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                break;
            case 5:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                TextElements.Text("Année", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                break;
            case 6:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                TextElements.Text("Kilométrage (km)", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                break;
            case 7:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Asking price label; the unit shown is FCFA.
                TextElements.Text("Prix demandé (FCFA)", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                break;
            case 8:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // The label marks the monthly maintenance budget, in FCFA, as optional.
                TextElements.Text("Budget mensuel entretien (FCFA, optionnel)", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                break;
            case 9:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Unlike ids 0 and 1, this arrow carries the description "Retour", so
                // accessibility services can announce it.
                IconElements.Icon(BackIcons.arrowBack(), "Retour", null, ColorValues.iconTint, composer, 3120, 4);
                break;
            default:
                if ((intValue & 11) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Only branch that passes a font weight, FontWeights.emphasized, to Text.
                TextElements.Text("QR pour le technicien", null, 0, 0, null, FontWeights.emphasized, null, 0, null, 0, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                break;
        }
        // Every branch, skipped or not, returns Unit.
        return Unit.INSTANCE;
    }
}
