/*
 * Turns maintenance predictions into alert identifiers by mapping each prediction's French type
 * label to a key and appending a suffix chosen by its status. A prediction is dropped when its
 * type has no key or its status is neither of the two handled values. The collected list is passed
 * through q_2.q0 before it is returned.
 */
package app.maintenance2;

import app.maintenance.MaintenancePrediction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oh.e0_2;
import oh.q_2;

public abstract class MaintenanceAlerts {
    // Maintenance label to the key used in alert identifiers.
    public static final Object labelsByType = e0_2.S(new kotlin.Pair("Vidange huile moteur", "huile_moteur"), new kotlin.Pair("Courroie de distribution", "courroie_distribution"), new kotlin.Pair("Filtre à air", "filtre_air"), new kotlin.Pair("Filtre à carburant", "filtre_carburant"), new kotlin.Pair("Bougies d'allumage", "bougies"), new kotlin.Pair("Liquide de frein", "liquide_frein"));

    public static final List<String> buildAlerts(List<MaintenancePrediction> list) {
        List arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (true) {
            String alert = null;
            if (!it.hasNext()) {
                break;
            }
            MaintenancePrediction maintenancePrediction = (MaintenancePrediction) it.next();
            // A type with no entry in labelsByType yields no alert.
            String key = (String) ((Map) labelsByType).get(maintenancePrediction.type);
            if (key != null) {
                String status = maintenancePrediction.status;
                // Example: "Filtre à air" with "dépassé" gives "filtre_air_overdue" and with
                // "proche" gives "filtre_air_warning"; any other status adds nothing. The status
                // must be non-null because equals is called on it.
                if (status.equals("dépassé")) {
                    alert = key + "_overdue";
                } else if (status.equals("proche")) {
                    alert = key + "_warning";
                }
            }
            if (alert == null) continue;
            arrayList.add(alert);
        }
        return q_2.q0((List) arrayList);
    }
}
