/*
 * Emits Compose content for one PartsAvailability object, chosen by kind. Kind 0 gives labeled
 * ratings and the import delay, 1 lists shared platform vehicles, and any other value lists
 * recommended suppliers. Each branch skips to its group end when the flags masked with 11 equal 2
 * and the composer is skipping.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.data.model.PartsAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u1.ea_2;

/**
 * Composable lambda content for PartsAvailability fields.
 */
public final class PartsAvailabilityContent implements Function2 {
    /**
     * 0, 1 or any other value selects one of the three branches in invoke.
     */
    public final int kind;
    public final PartsAvailability availability;

    public PartsAvailabilityContent(PartsAvailability partsAvailability, int kind) {
        this.kind = kind;
        this.availability = partsAvailability;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    PartsAvailability partsAvailability = this.availability;
                    String brazzavilleRating = partsAvailability.getBrazzavilleRating();
                    // The Brazzaville row is always shown; when ki.m_2.Q0 returns true for the
                    // rating, a dash stands in for it.
                    IntelligenceScreens.LabeledValue(
                            "Ville intérieure (réf. Brazzaville)",
                            ki.m_2.Q0(brazzavilleRating) ? "—" : brazzavilleRating,
                            composer, 6);
                    String pointeNoireRating = partsAvailability.getPointeNoireRating();
                    // Only the optional Pointe-Noire row sits in a replace group, so whether it
                    // appears does not shift the slots used after it.
                    composer.startReplaceGroup(548052439);
                    if (pointeNoireRating != null) {
                        IntelligenceScreens.LabeledValue(
                                "Ville portuaire (réf. Pointe-Noire)",
                                pointeNoireRating,
                                composer, 6);
                    }
                    composer.endReplaceGroup();
                    String importDelay = partsAvailability.getImportDelay();
                    // The import delay row appears only for a non-null value.
                    if (importDelay != null) {
                        IntelligenceScreens.LabeledValue("Délai import", importDelay, composer, 6);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Emits one line per vehicle, each with text from u.r_2.d and a bullet prefix;
                    // an empty list emits nothing.
                    for (String str : this.availability.getSharedPlatformVehicles()) {
                        ea_2.b(
                                u.r_2.d("• ", str), null, 0L,
                                b0.d_2.B(12),
                                null, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null,
                                composer, 3072, 0, 131062);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    // Same per-item rendering as kind 1, applied to the recommended suppliers.
                    for (String str : this.availability.getRecommendedSuppliers()) {
                        ea_2.b(
                                u.r_2.d("• ", str), null, 0L,
                                b0.d_2.B(12),
                                null, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null,
                                composer, 3072, 0, 131062);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
