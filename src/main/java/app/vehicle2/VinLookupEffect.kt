/*
 * Normalizes the typed VIN and runs the local lookup only for a valid VIN not decoded before, then
 * copies brand and year into the form. Each field has edited and auto-filled flags that decide
 * whether the lookup may overwrite it.
 */
package app.vehicle2

import androidx.compose.runtime.MutableState
import app.vin2.VinValidator
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes the typed VIN once it is valid and prefills brand and year,
 * unless the user edited a field that was not filled automatically.
 */
internal class VinLookupEffect(
    private val lookupVin: (String) -> LocalVinPrefill?,
    private val vinInput: MutableState<String>,
    private val lastDecodedVin: MutableState<String?>,
    private val decoded: MutableState<Boolean>,
    private val source: MutableState<String>,
    private val brandEdited: MutableState<Boolean>,
    private val brandAutoFilled: MutableState<Boolean>,
    private val brand: MutableState<String>,
    private val yearEdited: MutableState<Boolean>,
    private val yearAutoFilled: MutableState<Boolean>,
    private val year: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vin = VinValidator.normalize(vinInput.value)
        // The VIN is recorded before the lookup, so a repeat run with the same VIN is skipped even
        // when the lookup returned null.
        if (VinValidator.isValid(vin) && vin != lastDecodedVin.value) {
            lastDecodedVin.value = vin
            val prefill = lookupVin(vin) as LocalVinPrefill?
            if (prefill != null) {
                decoded.value = true
                // Sources from a full decode are not replaced by the local one
                if (source.value != "nhtsa" && source.value != "ecu") {
                    source.value = prefill.vinSource
                }
                val prefillBrand = prefill.brand
                if (prefillBrand != null) {
                    // A field edited by hand is replaced only while its auto-filled flag is still
                    // true, so prefilled values keep updating but typed ones stay.
                    if (!brandEdited.value || brandAutoFilled.value) {
                        brand.value = prefillBrand
                        brandAutoFilled.value = true
                    }
                }
                val prefillYear = prefill.year
                if (prefillYear != null) {
                    if (!yearEdited.value || yearAutoFilled.value) {
                        // The year is kept as text, so 2015 becomes "2015".
                        year.value = prefillYear.toString()
                        yearAutoFilled.value = true
                    }
                }
            }
        }
    }
}
