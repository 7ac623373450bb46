/*
 * A fixed catalogue of maintenance service types, each a MaintenanceOperation with an id, an icon
 * string and a display label. It is built once at class initialization and shared as one list.
 */
package app.location;

import java.util.List;

import oh.r_2;

public abstract class ServiceTypes {
    public static final List serviceTypes;

    /**
     * Returns the shared list itself, so every caller sees the same instance.
     */
    public static List getServiceTypes() {
        return serviceTypes;
    }

    static {
        // r_2.T receives nineteen operations in display order, with other_free last. The icon
        // strings are Unicode escapes; tires and suspension use the same one.
        serviceTypes = r_2.T(
                new MaintenanceOperation("battery", "\ud83d\udd0b", "Remplacement batterie"),
                new MaintenanceOperation("brakes_full", "\ud83d\uded1", "Disques et plaquettes de frein"),
                new MaintenanceOperation("tires", "\ud83d\udede", "Changement pneus"),
                new MaintenanceOperation("alignment", "\ud83d\udcd0", "Géométrie / parallélisme"),
                new MaintenanceOperation("ac_recharge", "\u2744\ufe0f", "Climatisation — recharge gaz"),
                new MaintenanceOperation("alternator", "\u26a1", "Remplacement alternateur"),
                new MaintenanceOperation("starter", "\ud83d\udd11", "Remplacement démarreur"),
                new MaintenanceOperation("injector_clean", "\ud83d\udca7", "Nettoyage injecteurs"),
                new MaintenanceOperation("radiator", "\ud83c\udf21\ufe0f", "Remplacement radiateur"),
                new MaintenanceOperation("fuel_pump", "\u26fd", "Remplacement pompe à carburant"),
                new MaintenanceOperation("timing_belt", "\u26d3\ufe0f", "Remplacement courroie accessoires"),
                new MaintenanceOperation("clutch", "\ud83d\udd18", "Remplacement embrayage"),
                new MaintenanceOperation("suspension", "\ud83d\udede", "Remplacement suspension"),
                new MaintenanceOperation("turbo", "\ud83d\udca8", "Remplacement turbo"),
                new MaintenanceOperation("gearbox_replacement", "\u2699\ufe0f", "Remplacement boîte de vitesses"),
                new MaintenanceOperation("ecu_replacement", "\ud83d\udda5\ufe0f", "Remplacement calculateur (ECU)"),
                new MaintenanceOperation("engine_swap", "\ud83d\udd27", "Changement moteur"),
                new MaintenanceOperation("engine_overhaul", "\ud83d\udd29", "Révision complète moteur"),
                new MaintenanceOperation("other_free", "\u270f\ufe0f", "Autre (saisie libre)")
        );
    }
}
