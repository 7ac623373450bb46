/*
 * Value type carrying the kilometre jump of a mileage result that needs confirmation; equality
 * depends only on jumpKm.
 */
package app.maintenance2;

import u.r_2;

public final class NeedsConfirmation implements MileageResult {
    public final int jumpKm;

    public NeedsConfirmation(int jumpKm) {
        this.jumpKm = jumpKm;
    }

    public final String toString() {
        return r_2.c(this.jumpKm, "NeedsConfirmation(jumpKm=", ")");
    }

    public final int hashCode() {
        // Using jumpKm directly as the hash keeps it consistent with equals, which compares only
        // that field.
        return this.jumpKm;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NeedsConfirmation)) {
            return false;
        }
        NeedsConfirmation needsConfirmation = (NeedsConfirmation) other;
        if (this.jumpKm != needsConfirmation.jumpKm) {
            return false;
        }
        return true;
    }
}
