/*
 * Holds one maintenance operation's defaults (an icon, a flag for showing oil fields and its
 * quality tiers) as an immutable value with field-based equality.
 */
package app.data.dao;

import java.util.List;

import app.buffer.ComposeHelpers;

public final class OperationDefaults {
    public final String icon;
    /**
     * Tiers in the order the caller gave them; OperationCatalog supplies them best tier first.
     */
    public final List<QualityInterval> intervals;
    public final boolean showOilFields;

    /**
     * Parameter order differs from field order: intervals first, then icon, then the flag. None
     * are null-checked, yet equals and hashCode dereference both icon and intervals.
     */
    public OperationDefaults(List<QualityInterval> intervals, String icon, boolean showOilFields) {
        this.icon = icon;
        this.showOilFields = showOilFields;
        this.intervals = intervals;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final List<QualityInterval> getIntervals() {
        return this.intervals;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OperationDefaults)) {
                return false;
            }
            OperationDefaults operationDefaults = (OperationDefaults) obj;
            // Two instances are equal only when icon, flag and tier lists all match. List.equals
            // compares tiers element by element in order, so the same tiers in another order are
            // not equal.
            if (!this.icon.equals(operationDefaults.icon) || this.showOilFields != operationDefaults.showOilFields || !this.intervals.equals(operationDefaults.intervals)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Uses the same three fields as equals, so equal instances hash alike.
        return this.intervals.hashCode() + ComposeHelpers.hashWithBoolean(this.icon.hashCode() * 31, 31, this.showOilFields);
    }

    public final String toString() {
        return "OperationDefaults(icon=" + this.icon + ", showOilFields=" + this.showOilFields + ", intervals=" + this.intervals + ")";
    }
}
