/*
 * Certification state that carries the loaded list of certifications. Equality and hashing are
 * delegated entirely to that list.
 */
package app.certification;

import java.util.ArrayList;

public final class LoadedState2 extends CertificationState {
    public final ArrayList certifications;

    public LoadedState2(ArrayList certifications) {
        super();
        this.certifications = certifications;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        if (!(p1 instanceof LoadedState2)) {
            return false;
        }
        var other = ((LoadedState2) p1);
        // Uses ArrayList.equals, so two states match when their lists hold equal elements in the
        // same order.
        return certifications.equals(other.certifications);
    }

    @Override
    public final int hashCode() {
        return certifications.hashCode();
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder();
        // The label uses the short names Loaded and certifs, so the text reads like
        // Loaded(certifs=[a, b]).
        sb.append("Loaded(certifs=");
        sb.append(certifications);
        sb.append(")");
        return sb.toString();
    }
}
