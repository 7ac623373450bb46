/*
 * Holds the composable lambdas for the maintenance screens as static singletons, each built once
 * at class load with composableLambdaInstance from a fixed integer key, tracked set to false, and
 * a body from MaintenanceContentLambda or FormPlaceholderLambda. Because the instances are created
 * once, every caller shares the same lambda object. Sixteen of the fields also have static
 * getters; the other seven are read directly as fields.
 */
package app.maintenance3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaRegistry {
    /**
     * The number passed first is the key that identifies this lambda; each field here uses a
     * distinct one, and that should hold for any new field.
     */
    public static final ComposableLambda rootLambda = ComposableLambdaKt.composableLambdaInstance(129180286, false, MaintenanceContentLambda.cardIntro);
    /**
     * Renders "Ex : 5000", which is FormPlaceholderLambda index 6.
     */
    public static final ComposableLambda priceExampleLambda = ComposableLambdaKt.composableLambdaInstance(-1489504927, false, FormPlaceholderLambda.exampleMileageBody);
    /**
     * Renders "Je ne sais plus" through index 10, the case that also passes d_2.B(12).
     */
    public static final ComposableLambda unsureLambda = ComposableLambdaKt.composableLambdaInstance(-600650357, false, FormPlaceholderLambda.unsureBody);
    /**
     * Renders "Ex : 85000", index 11.
     */
    public static final ComposableLambda priceExample85kLambda = ComposableLambdaKt.composableLambdaInstance(1425542634, false, FormPlaceholderLambda.price85kBody);
    public static final ComposableLambda carEmojiLambda = ComposableLambdaKt.composableLambdaInstance(621127369, false, FormPlaceholderLambda.carEmojiBody);
    /**
     * Renders "km" with ColorPalette.secondaryTextColor, index 13.
     */
    public static final ComposableLambda kilometersLambda = ComposableLambdaKt.composableLambdaInstance(-352555911, false, FormPlaceholderLambda.kilometersBody);
    /**
     * Index 14, "Partenaire Garagex"; otherPartnerLambda and selectedPartnerLambda below use
     * indices 15 and 16.
     */
    public static final ComposableLambda featuredPartnerLambda = ComposableLambdaKt.composableLambdaInstance(-1149693761, false, FormPlaceholderLambda.featuredPartnerBody);
    public static final ComposableLambda otherPartnerLambda = ComposableLambdaKt.composableLambdaInstance(-1931137162, false, FormPlaceholderLambda.otherPartnerBody);
    public static final ComposableLambda selectedPartnerLambda = ComposableLambdaKt.composableLambdaInstance(250024072, false, FormPlaceholderLambda.selectedPartnerBody);
    /**
     * Index 0, "Choisir dans la liste ci-dessous".
     */
    public static final ComposableLambda chooseFromListLambda = ComposableLambdaKt.composableLambdaInstance(-781437145, false, FormPlaceholderLambda.chooseFromListBody);
    /**
     * Renders "Nom du garagiste" through garageNameBody, index 1.
     */
    public static final ComposableLambda garageOwnerNameLambda = ComposableLambdaKt.composableLambdaInstance(-19875672, false, FormPlaceholderLambda.garageNameBody);
    public static final ComposableLambda partSourceLambda = ComposableLambdaKt.composableLambdaInstance(930761439, false, FormPlaceholderLambda.partSourceBody);
    /**
     * Index 3, "Précisez la marque"; this field has no getter.
     */
    public static final ComposableLambda brandPromptLambda = ComposableLambdaKt.composableLambdaInstance(286707875, false, FormPlaceholderLambda.brandBody);
    public static final ComposableLambda operationPrecisionLambda = ComposableLambdaKt.composableLambdaInstance(-1201727646, false, FormPlaceholderLambda.operationPrecisionBody);
    /**
     * Wraps MaintenanceContentLambda.descriptionCard, which is not a header body despite the field
     * name.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1022674246, false, MaintenanceContentLambda.descriptionCard);
    public static final ComposableLambda exampleRepairLambda = ComposableLambdaKt.composableLambdaInstance(397339937, false, FormPlaceholderLambda.exampleRepairBody);
    /**
     * These three fields wrap the confirm, noted and later buttons of MaintenanceContentLambda;
     * only sectionLambda has a getter.
     */
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(-584239519, false, MaintenanceContentLambda.confirmButton);
    public static final ComposableLambda sectionTwoLambda = ComposableLambdaKt.composableLambdaInstance(-1063323998, false, MaintenanceContentLambda.notedButton);
    public static final ComposableLambda sectionThreeLambda = ComposableLambdaKt.composableLambdaInstance(-1741743776, false, MaintenanceContentLambda.laterButton);
    /**
     * Index 7, "Bien noté !" in ColorPalette.accentColor with v_2.p.
     */
    public static final ComposableLambda ratingThanksLambda = ComposableLambdaKt.composableLambdaInstance(415052731, false, FormPlaceholderLambda.ratingThanksBody);
    /**
     * Index 8, "Rechercher une opération"; this field and the two after it have no getter.
     */
    public static final ComposableLambda searchOperationLambda = ComposableLambdaKt.composableLambdaInstance(-1531581814, false, FormPlaceholderLambda.searchBody);
    public static final ComposableLambda exampleServiceLambda = ComposableLambdaKt.composableLambdaInstance(-1220190743, false, FormPlaceholderLambda.exampleServiceBody);
    /**
     * Wraps MaintenanceContentLambda.noVehicleButton.
     */
    public static final ComposableLambda trailingLambda = ComposableLambdaKt.composableLambdaInstance(-1434035972, false, MaintenanceContentLambda.noVehicleButton);

    /**
     * Each getter returns the shared singleton, so callers receive the same instance on every
     * call.
     */
    public static ComposableLambda getCarEmojiLambda() {
        return carEmojiLambda;
    }

    public static ComposableLambda getChooseFromListLambda() {
        return chooseFromListLambda;
    }

    public static ComposableLambda getExampleRepairLambda() {
        return exampleRepairLambda;
    }

    public static ComposableLambda getFeaturedPartnerLambda() {
        return featuredPartnerLambda;
    }

    public static ComposableLambda getGarageOwnerNameLambda() {
        return garageOwnerNameLambda;
    }

    public static ComposableLambda getHeaderLambda() {
        return headerLambda;
    }

    public static ComposableLambda getKilometersLambda() {
        return kilometersLambda;
    }

    public static ComposableLambda getOperationPrecisionLambda() {
        return operationPrecisionLambda;
    }

    public static ComposableLambda getOtherPartnerLambda() {
        return otherPartnerLambda;
    }

    public static ComposableLambda getPartSourceLambda() {
        return partSourceLambda;
    }

    public static ComposableLambda getPriceExample85kLambda() {
        return priceExample85kLambda;
    }

    public static ComposableLambda getPriceExampleLambda() {
        return priceExampleLambda;
    }

    /**
     * rootLambda wraps MaintenanceContentLambda.cardIntro.
     */
    public static ComposableLambda getRootLambda() {
        return rootLambda;
    }

    public static ComposableLambda getSectionLambda() {
        return sectionLambda;
    }

    public static ComposableLambda getSelectedPartnerLambda() {
        return selectedPartnerLambda;
    }

    public static ComposableLambda getUnsureLambda() {
        return unsureLambda;
    }
}
