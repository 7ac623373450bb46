/*
 * Runs one of several effect bodies as a suspend lambda, reading captured Compose state from
 * untyped slots that are cast back when used. Kind 0 picks a language code from the local-mode
 * selection or the country. Kind 1 launches two child coroutines on a shared target. Kind 2
 * auto-selects a vehicle model when exactly one is available. Kind 3 and any other kind need a
 * user id and a route other than splash, login, register or onboarding; they then run a callback
 * and either check for a pending scan or go to certif_scan.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.effects.EffectCollector
import app.effects.EffectTarget
import app.events.EventSource
import app.locale.LocaleManager
import app.location.Country
import app.location.CurrencyZone
import app.nav.ErrorMessageAction
import app.nav.NavMapLambda
import app.routes.RouteLambda
import app.source.WatchSource
import app.tasks.ScanCoordinator
import app.vehicle.AddVehicleViewModel
import app.watch.TargetWatcher
import com.nordedex.congo.data.model.VehicleModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import r5.b0_2

/**
 * The meaning of each slot depends on kind. A caller of the primary constructor must place values
 * in the order that kind's branch casts them, or invoke throws a ClassCastException.
 */
class SetupEffectCoroutine(
    var first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any {

    /**
     * Kind 1 leaves first null and fills second to fifth with target, source, onChange and events.
     */
    constructor(target: EffectTarget, source: WatchSource, onChange: () -> Unit, events: EventSource) :
        this(null, target, source, onChange, events, 1)

    /**
     * Kind 2 puts selectedModel in first and showPicker in second, ahead of viewModel, isLoading
     * and models, matching the casts in branch 2.
     */
    constructor(
        viewModel: AddVehicleViewModel,
        isLoading: State<Boolean>,
        models: State<List<VehicleModel>>,
        selectedModel: MutableState<String?>,
        showPicker: MutableState<Boolean>,
    ) : this(selectedModel, showPicker, viewModel, isLoading, models, 2)

    // kind selects which effect body runs; the captured values are held in first..fifth
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any {
        return when (kind) {
            0 -> {
                val selection = third as State<ChoiceItem>
                // While the first state is true, this branch writes nothing and only returns Unit.
                if (!(first as State<Boolean>).value) {
                    val language = fifth as MutableState<String>
                    val localMode = (second as State<Boolean>).value
                    var upperCode: String? = null
                    // The code defaults to fr. For example, in local mode identifier ng becomes NG
                    // and gives en, and identifier sn with zone label NGN also gives en through
                    // the lowercase zone match.
                    var languageCode = "fr"
                    if (localMode) {
                        val identifier = selection.value.identifier
                        val zoneLabel = selection.value.zone.label
                        if (identifier != null) {
                            upperCode = identifier.uppercase(Locale.ROOT)
                        }
                        if (upperCode != "NG") {
                            val lowerZone = zoneLabel.lowercase(Locale.ROOT)
                            val defaultZone = CurrencyZone.FCFA
                            if (lowerZone == "ngn") {
                                languageCode = "en"
                            }
                        } else {
                            languageCode = "en"
                        }
                    } else {
                        val country = (fourth as State<Country?>).value
                        // Passes fr whenever any country is set and null otherwise, so the result
                        // does not depend on which country is chosen.
                        languageCode = LocaleManager.languageForCountry(if (country != null) "fr" else null)
                    }
                    language.value = languageCode
                }
                Unit
            }
            1 -> {
                val target = second as EffectTarget
                // Both child coroutines share the same target and run concurrently in scope. This
                // branch returns the second launch's Job rather than Unit.
                scope.launch(block = TargetWatcher(target, third as WatchSource, fourth as () -> Unit))
                scope.launch(block = EffectCollector(target, fifth as EventSource, 0))
            }
            2 -> {
                val showPicker = second as MutableState<Boolean>
                val selectedModel = first as MutableState<String?>
                val models = fifth as State<List<VehicleModel>>
                // Acts only when loading is false, models exist and no model is selected yet, so
                // an existing selection is never overwritten.
                if (!(fourth as State<Boolean>).value && models.value.isNotEmpty() && selectedModel.value == null) {
                    // Example: a single model with id m1 is selected both in the view model and in
                    // local state, and the picker is hidden. Two or more models open the picker
                    // instead.
                    if (models.value.size == 1) {
                        val model = models.value.first()
                        (third as AddVehicleViewModel).selectModel(model.id)
                        selectedModel.value = model.id
                        showPicker.value = false
                    } else {
                        showPicker.value = true
                    }
                }
                Unit
            }
            3 -> {
                // Kind 3 reads userId from first, route from second, a callback from third, the
                // coordinator from fourth and the b0_2 value from fifth.
                val route = second as String?
                val userId = first as String?
                if (userId != null && route != null && route != "splash" && route != "login" && route != "register" &&
                    route != "onboarding"
                ) {
                    (third as () -> Unit)()
                    val coordinator = fourth as ScanCoordinator
                    val navController = fifth as b0_2
                    // This runs after the callback. checkPendingScan receives userId plus two
                    // actions, one built around fifth and one around the same coordinator.
                    coordinator.checkPendingScan(userId, RouteLambda(navController, 19), ErrorMessageAction(coordinator, 1))
                }
                Unit
            }
            else -> {
                // In the default branch the route sits in third, and first and second must both be
                // non-null. The callback in fourth runs before k is called on fifth with
                // certif_scan.
                val route = third as String?
                if (first as String? != null && second as String? != null && route != null && route != "splash" &&
                    route != "login" && route != "register" && route != "onboarding"
                ) {
                    (fourth as () -> Unit)()
                    (fifth as b0_2).k("certif_scan", NavMapLambda(9))
                }
                Unit
            }
        }
    }
}
