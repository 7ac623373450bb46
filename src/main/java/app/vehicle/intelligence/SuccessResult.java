/*
 * Describes a successful fetch as a FetchResult value holding a VehicleIntelligenceModel and a
 * fromCache flag, with equality, hashing and text built from both fields.
 */
package app.vehicle.intelligence;

import com.nordedex.congo.data.model.VehicleIntelligenceModel;

public final class SuccessResult implements FetchResult {

    public final VehicleIntelligenceModel data;
    public final boolean fromCache;

    public SuccessResult(VehicleIntelligenceModel vehicleIntelligenceModel, boolean fromCache) {
        this.data = vehicleIntelligenceModel;
        this.fromCache = fromCache;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // Two results are equal only when their models are equal and their fromCache flags match.
        if (!this.data.equals(successResult.data) || this.fromCache != successResult.fromCache) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.data.hashCode();
        // Example: a model hashing to 10 with fromCache false gives 10 * 31 + 1237 = 1547.
        return Boolean.hashCode(this.fromCache) + (hashCode * 31);
    }

    @Override
    public String toString() {
        return "Success(data=" + this.data + ", fromCache=" + this.fromCache + ")";
    }
}
