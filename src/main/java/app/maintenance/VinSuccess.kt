/*
 * Successful VIN result holding the VIN string; toString prints Success(vin=...).
 */
package app.maintenance

data class VinSuccess(val vin: String) : VinResult {
    override fun toString(): String = "Success(vin=$vin)"
}
