/*
 * Loads the vehicle and the user's regional settings into view model state, each in its own
 * coroutine.
 */
package app.vehicle.intelligence

import androidx.lifecycle.viewModelScope
import app.location.CityRegistry
import app.location.CurrencyZone
import kotlinx.coroutines.launch

internal fun VehicleIntelligenceViewModel.loadVehicle(vehicleId: String) {
    viewModelScope.launch {
        // On failure `vehicle` keeps its previous value and no error is surfaced.
        runCatching { vehicleRepository.fetchVin(vehicleId) }
            .onSuccess { vehicle.value = it }
    }
}

/** Resolves the user's country, currency zone and currency; falls back to the preferred city's country. */
internal fun VehicleIntelligenceViewModel.loadUserRegion(uid: String) {
    viewModelScope.launch {
        // A failed lookup gives a null user, so the country comes from the preferred-city
        // fallback.
        val user = runCatching { userRepository.getUser(uid) }.getOrNull()
        val country = user?.country?.let { CityRegistry.findCountry(it) }
            ?: CityRegistry.findCountry(CityRegistry.findCity(user?.preferredCity)?.countryCode)
        // A preferred currency the country does not offer falls back to the country's first
        // currency.
        val currency = user?.preferredCurrency?.let { preferred ->
            country.currencies.firstOrNull { it.code == preferred }
        } ?: country.currencies.first()
        val zone = country.zone
        // The FCFA flag is derived from the zone, so a zone of `FCFA` yields true alongside its
        // key.
        userRegion.value = UserRegion(country.code, zone == CurrencyZone.FCFA, zone.key, currency)
    }
}
