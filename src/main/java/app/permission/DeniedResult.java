/*
 * Result for a denied permission that carries whether a rationale should be shown. Equality and
 * hash depend only on that flag, so two DeniedResult(true) values are equal and share a hash.
 */
package app.permission;

public final class DeniedResult implements PermissionResult {
    public final boolean shouldShowRationale;

    public DeniedResult(boolean z) {
        this.shouldShowRationale = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeniedResult)) {
            return false;
        }
        return this.shouldShowRationale == ((DeniedResult) obj).shouldShowRationale;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.shouldShowRationale);
    }

    public final String toString() {
        return "Denied(shouldShowRationale=" + this.shouldShowRationale + ')';
    }
}
