/*
 * Derives a brand and model year from a VIN locally. It changes only localHintApplied and
 * fullDecodeError in the UI state, through copy, so other form fields keep their values. It
 * returns null and clears the flag when the VIN is invalid or when neither value is found.
 */
package app.nav

import app.vehicle2.AddVehicleViewModel
import app.vehicle2.LocalVinPrefill
import app.vin2.VinDecoder
import app.vin2.VinValidator
import kotlinx.coroutines.flow.update

internal fun AddVehicleViewModel.decodeVinKeepingOtherFields(vin: String): LocalVinPrefill? {
    val trimmedVin = VinValidator.normalize(vin)
    if (!VinValidator.isValid(trimmedVin)) {
        _uiState.update { it.copy(localHintApplied = false) }
        return null
    }

    val resolved = wmiLookup.findHint(trimmedVin)
    // Only the first "/"-separated part counts; labels starting with "Zone" are skipped.
    val manufacturer =
        resolved?.manufacturer
            ?.trim()
            ?.split("/")
            ?.firstOrNull()
            ?.trim()
            ?.takeIf { it.isNotBlank() && !it.startsWith("Zone", ignoreCase = true) }

    val year = VinDecoder.modelYearFromVin(trimmedVin)
    // A prefill needs only one of the two values, so either field of the result may still be null.
    if (manufacturer == null && year == null) {
        _uiState.update { it.copy(localHintApplied = false) }
        return null
    }

    _uiState.update { it.copy(localHintApplied = true, fullDecodeError = null) }
    return LocalVinPrefill(brand = manufacturer, year = year)
}
