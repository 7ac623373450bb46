/*
 * Bundles several unrelated callbacks into one function object of a single Any? argument, with
 * kind choosing the branch. Each branch casts captured, extra, stateValue and stateFlag to the
 * types it expects, so a kind paired with the wrong fields fails with ClassCastException. Kind 0
 * turns typed country text into an ISO code. Kind 1 checks and launches an odometer correction.
 * Kind 2 passes a resolved vehicle selection to an executor at most once. Kind 3 fills a lazy list
 * with vehicle rows and a trailing section. Any other kind records a picked vehicle.
 */
package app.onboarding

import app.vehicle.HomeScreenBackHandler
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.screens.ListItemAccessor
import app.repair.applyOdometerCorrection
import com.nordedex.congo.data.model.VehicleModel
import app.catalog.ui.ListItemContent
import app.vehicle2.HomeSectionLambda
import app.vehicle2.StringCallbackRunnable
import app.vehicle2.VehiclesViewModel
import id.VehicleOption
import app.maintenance.LambdaDispatcher
import app.location.CountryLookup
import kotlinx.coroutines.launch
import app.home.HomeViewModel
import app.nav.VehicleSelectHandler
import app.pricing.InputActionHandler
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class VehicleSelectionLambda(
    val captured: Any?,
    val extra: Any?,
    val stateValue: Any?,
    val stateFlag: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * When the second and third arguments are MutableState values, calls resolve here, and the
     * second argument becomes stateValue rather than extra; extra moves to fourth place.
     */
    constructor(
        captured: Any?,
        stateValue: MutableState<*>,
        stateFlag: MutableState<*>,
        extra: Any?,
        kind: Int,
    ) : this(captured, extra, stateValue, stateFlag, kind)

    override fun invoke(value: Any?): Unit =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = captured as (OtherCountryChoice) -> Unit
                val choice = extra as OtherCountryChoice
                @Suppress("UNCHECKED_CAST")
                val iso = stateValue as MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val expanded = stateFlag as MutableState<Boolean>
                val query = value as String
                // The raw text is stored and the dropdown opened before any resolution, so the
                // field follows every keystroke even when no country matches.
                iso.value = query
                expanded.value = true
                val countries = CountryLookup.countries
                // Trimming means input made only of spaces resolves to null, like an empty string.
                val q = query.trim()
                // Resolve the typed text to a country code: a known two-letter code, an exact
                // name or alias, or else a unique prefix match of at least four characters.
                val resolved =
                    if (q.isEmpty()) {
                        null
                    } else {
                        val upper = q.uppercase(Locale.ROOT)
                        // A two-character input such as "fr" becomes "FR" and is accepted only if
                        // that code is a key of countriesByCode; otherwise it goes on to name
                        // matching.
                        if (upper.length == 2 && upper in CountryLookup.countriesByCode) {
                            upper
                        } else {
                            val norm = CountryLookup.normalizeName(q)
                            if (norm.isEmpty()) {
                                null
                            } else {
                                // An exact normalized match on the label or any alias wins first,
                                // in the order of the countries list.
                                countries
                                    .firstOrNull {
                                        CountryLookup.normalizeName(it.label) == norm ||
                                            it.aliases.any { alias -> CountryLookup.normalizeName(alias) == norm }
                                    }
                                    ?.code ?:
                                    if (norm.length >= 4) {
                                        // Prefix matching runs only for normalized input of four
                                        // or more characters, and it succeeds only when exactly
                                        // one country matches; two candidates sharing the prefix
                                        // give null, and so does any three-character prefix.
                                        countries
                                            .filter {
                                                CountryLookup.normalizeName(it.label).startsWith(norm) ||
                                                    it.aliases.any { alias -> CountryLookup.normalizeName(alias).startsWith(norm) }
                                            }
                                            .let { matches -> if (matches.size == 1) matches.single().code else null }
                                    } else {
                                        null
                                    }
                            }
                        }
                    }
                // onChange runs on every input, so an earlier isoCode is cleared to null as soon
                // as the text stops resolving.
                onChange(choice.copy(isoCode = resolved))
                Unit
            }
            1 -> {
                val vm = captured as VehiclesViewModel
                @Suppress("UNCHECKED_CAST")
                val selected = stateValue as MutableState<VehicleModel?>
                @Suppress("UNCHECKED_CAST")
                val picker = stateFlag as MutableState<Boolean>
                val ctx = extra as Context
                val km = value as Int
                val vehicleId = selected.value?.id
                // The picker closes before any check, so it is dismissed even when nothing else
                // happens.
                picker.value = false
                // With no selected vehicle, or a blank id, the branch ends silently and shows no
                // toast.
                if (vehicleId != null && !vehicleId.isBlank()) {
                    val receipt = InputActionHandler(ctx, km, 3)
                    val token = vm.authRepository.getUserId()
                    val reason = "Correction impossible."
                    // Without a user id a toast shows the exception's message; folding a failure
                    // always takes onFailure, so the success text is never used here.
                    if (token == null || token.isBlank()) {
                        val message =
                            Result.failure<Unit>(IllegalStateException("Connectez-vous pour corriger le kilométrage"))
                                .fold(
                                    onSuccess = { "Kilométrage corrigé à $km km." },
                                    onFailure = { it.message ?: reason },
                                )
                        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
                    } else if (km > 0 && km <= 2_000_000) {
                        // Only readings from 1 to 2,000,000 km inclusive are launched; for example
                        // 0 or 2,000,001 falls through to the implausible-value toast. The launch
                        // uses the view model's scope, not a composition scope.
                        vm.viewModelScope.launch(
                            block = { applyOdometerCorrection(receipt, vm, vehicleId, token, km) },
                        )
                    } else {
                        // The same fold gives the exception's message, so the toast shows that
                        // message.
                        val message =
                            Result.failure<Unit>(IllegalArgumentException("Kilométrage invraisemblable"))
                                .fold(
                                    onSuccess = { "Kilométrage corrigé à $km km." },
                                    onFailure = { it.message ?: reason },
                                )
                        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
                    }
                }
                Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedValue = captured as (Any?) -> Any?
                val choiceLatch = extra as AtomicBoolean
                val executor = stateValue as Executor
                @Suppress("UNCHECKED_CAST")
                val onChoose = stateFlag as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val vehicles = value as List<VehicleOption>
                // The id comes from the first vehicle's payload only, and it is null for an empty
                // list.
                val selectionId = vehicles.firstOrNull()?.payload?.rawValue()
                // A null result leaves the latch unset, so a later call can still deliver a value.
                val immediate = selectedValue(selectionId) as String?
                // Only the first resolved value is handed on.
                if (immediate != null && choiceLatch.compareAndSet(false, true)) {
                    // compareAndSet makes delivery happen at most once even when several threads
                    // call in, and onChoose then runs on the given executor.
                    executor.execute(StringCallbackRunnable(onChoose, immediate, 1))
                }
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val vehicles = captured as State<List<Any?>>
                @Suppress("UNCHECKED_CAST")
                val selectedId = extra as State<Any?>
                val vm = stateValue as HomeViewModel
                @Suppress("UNCHECKED_CAST")
                val onLogout = stateFlag as () -> Unit
                val scope = value as LazyListScope
                // The list is read once here, and the count, key, content type and row content all
                // use this same snapshot.
                val list = vehicles.value
                // The arguments go to items by position: count, key factory, content-type factory,
                // then item content.
                scope.items(
                    list.size,
                    HomeScreenBackHandler(28, LambdaDispatcher(13), list),
                    ListItemAccessor(list, 13),
                    ListItemContent(list, selectedId, vm, 5) as @Composable LazyItemScope.(Int) -> Unit,
                )
                // One extra item after all vehicle rows, built with onLogout.
                scope.item(content = HomeSectionLambda(onLogout, 2) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            else -> {
                val onSelect = captured as VehicleSelectHandler
                @Suppress("UNCHECKED_CAST")
                val selected = stateValue as MutableState<VehicleModel?>
                @Suppress("UNCHECKED_CAST")
                val plate = stateFlag as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val picker = extra as MutableState<Boolean>
                val vehicle = value as VehicleModel
                // The handler gets the vehicle id before local state changes. The vehicle is then
                // stored as selected, the plate flag is set to true and the picker is closed.
                onSelect(vehicle.id)
                selected.value = vehicle
                plate.value = true
                picker.value = false
                Unit
            }
        }
}
