/*
 * Emits labeled rows for one MaintenanceCosts object in Compose: kind 0 shows the 12-, 24- and
 * 36-month annual estimates, and any other kind shows city, highway and monthly fuel consumption.
 * Each row appears only when its string is non-null. The whole body is skipped when the change
 * flags and composer state allow it.
 */
package app.vehicle.intelligence;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.data.model.MaintenanceCosts;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda content for MaintenanceCosts fields.
 */
public final class MaintenanceCostsContent implements Function2 {
    /**
     * 0 picks the annual estimate rows; every other value falls into the fuel consumption branch.
     */
    public final int kind;
    public final MaintenanceCosts costs;

    public MaintenanceCostsContent(MaintenanceCosts maintenanceCosts, int kind) {
        this.kind = kind;
        this.costs = maintenanceCosts;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Rows are emitted unless flags & 11 equals 2 and the composer is skipping. For
                // example, flags 2 with skipping on reuse the earlier output, while flags 0 always
                // emit.
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer.getSkipping()) {
                    MaintenanceCosts maintenanceCosts = this.costs;
                    String annualEstimateFcfa12m = maintenanceCosts.getAnnualEstimateFcfa12m();
                    // The replace group around this optional row keeps the composition slots of
                    // later rows aligned whether or not the row appears.
                    composer.startReplaceGroup(-1012894468);
                    if (annualEstimateFcfa12m != null) {
                        // Example: if only the 24-month value is non-null, a single "24 mois" row
                        // is shown.
                        IntelligenceScreens.LabeledValue("12 mois", annualEstimateFcfa12m, composer, 6);
                    }
                    composer.endReplaceGroup();
                    String annualEstimateFcfa24m = maintenanceCosts.getAnnualEstimateFcfa24m();
                    composer.startReplaceGroup(-1012892292);
                    if (annualEstimateFcfa24m != null) {
                        IntelligenceScreens.LabeledValue("24 mois", annualEstimateFcfa24m, composer, 6);
                    }
                    composer.endReplaceGroup();
                    String annualEstimateFcfa36m = maintenanceCosts.getAnnualEstimateFcfa36m();
                    if (annualEstimateFcfa36m != null) {
                        IntelligenceScreens.LabeledValue("36 mois", annualEstimateFcfa36m, composer, 6);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Applies the same skip rule and null checks as kind 0 to the fuel consumption
            // strings.
            default: {
                Composer composer2 = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    MaintenanceCosts maintenanceCosts2 = this.costs;
                    String fuelConsumptionCity = maintenanceCosts2.getFuelConsumptionCity();
                    // These group keys differ from those of kind 0, so each conditional row keeps
                    // its own identity.
                    composer2.startReplaceGroup(-1012886918);
                    if (fuelConsumptionCity != null) {
                        IntelligenceScreens.LabeledValue("Ville", fuelConsumptionCity, composer2, 6);
                    }
                    composer2.endReplaceGroup();
                    String fuelConsumptionHighway = maintenanceCosts2.getFuelConsumptionHighway();
                    composer2.startReplaceGroup(-1012884774);
                    if (fuelConsumptionHighway != null) {
                        IntelligenceScreens.LabeledValue("Route", fuelConsumptionHighway, composer2, 6);
                    }
                    composer2.endReplaceGroup();
                    String fuelConsumptionMonthlyFcfa = maintenanceCosts2.getFuelConsumptionMonthlyFcfa();
                    if (fuelConsumptionMonthlyFcfa != null) {
                        IntelligenceScreens.LabeledValue("Mensuel estimé", fuelConsumptionMonthlyFcfa, composer2, 6);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
