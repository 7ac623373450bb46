/*
 * A ServiceResult wrapping a raw ArrayList of services; its equality, hash and text form are all
 * delegated to that list.
 */
package app.repository;

import java.util.ArrayList;

public final class SuccessResult extends ServiceResult {
    public final ArrayList services;

    public SuccessResult(ArrayList services) {
        super();
        this.services = services;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SuccessResult)) {
            return false;
        } else {
            SuccessResult that = (SuccessResult) other;
            // Compares list contents, so two results with equal elements in the same order are
            // equal. A null list throws NullPointerException here and in hashCode.
            return this.services.equals(that.services);
        }
    }

    @Override
    public final int hashCode() {
        return this.services.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(services=" + this.services + ")";
    }
}
