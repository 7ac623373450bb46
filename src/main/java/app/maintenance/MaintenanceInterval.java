/*
 * Immutable value holding one maintenance rule: an operation code, a distance interval, a day
 * limit and a priority string. equals and hashCode both use all four fields, so two instances
 * built from the same values match as keys in hash-based collections.
 */
package app.maintenance;

import ads.ComposeScopes;
import util.HashUtils;

/**
 * Intervalle entre deux opérations d'entretien.
 *
 * @property type             Code opération.
 * @property kmInterval       Intervalle en km.
 * @property maxDaysInterval  Intervalle maximal en jours.
 * @property priority         Priorité.
 */
public final class MaintenanceInterval {

    public final int maxDaysInterval;
    public final String type;
    public final int kmInterval;
    public final String priority;

    public MaintenanceInterval(String type, int kmInterval, int maxDaysInterval, String priority) {
        this.type = type;
        this.kmInterval = kmInterval;
        this.maxDaysInterval = maxDaysInterval;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MaintenanceInterval)) return false;
        MaintenanceInterval that = (MaintenanceInterval) other;
        // Calls equals on type and priority directly, so both must be non-null for equals to work,
        // and hashCode has the same need.
        return type.equals(that.type)
            && kmInterval == that.kmInterval
            && maxDaysInterval == that.maxDaysInterval
            && priority.equals(that.priority);
    }

    @Override
    public int hashCode() {
        // Starts from the hash of type times 31 and folds in both intervals through
        // HashUtils.combine. The hash of priority is added last, with no further multiply.
        int result = type.hashCode() * 31;
        result = HashUtils.combine(kmInterval, result, 31);
        result = HashUtils.combine(maxDaysInterval, result, 31);
        result = priority.hashCode() + result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = ComposeScopes.libConfig("MaintenanceInterval(type=", kmInterval, type, ", kmInterval=", ", maxDaysInterval=");
        sb.append(maxDaysInterval); sb.append(", priority="); sb.append(priority); sb.append(')');
        return sb.toString();
    }
}
