/*
 * Click handler whose kind field chooses among three actions, with state and extra cast to
 * kind-specific types. Kind 0 reads the intro_buying_assistant preference to route to the buying
 * assistant or its intro. Kind 1 clears the selection in a maintenance view model or calls a back
 * callback. Other kinds replace an expanded-category set through h0_2. Only kind 0 has a matching
 * secondary constructor.
 */
package app.garage

import androidx.compose.runtime.MutableState
import app.maintenance3.MaintenanceCategory
import app.storage.FeatureIntroPrefs
import app.ui.maintenance.LoadedState
import app.ui.maintenance.MaintenanceViewModel
import oh.h0_2

class NavigationClickAction(
    val flag: Boolean,
    val state: Any,
    val extra: Any,
    val kind: Int,
) : () -> Unit {
    constructor(
        featureIntro: FeatureIntroPrefs,
        hasVins: Boolean,
        onNavigate: (String) -> Unit
    ) : this(hasVins, featureIntro, onNavigate, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                val featureIntro = state as FeatureIntroPrefs
                val onNavigate = extra as (String) -> Unit
                val prefs = featureIntro.prefs
                // Goes straight to the assistant only if the intro was already seen and flag
                // (hasVins) is false; otherwise it marks the intro seen and opens the intro route.
                if (prefs.getBoolean("intro_buying_assistant", false) && !flag) {
                    onNavigate("garage/buying-assistant")
                } else {
                    prefs.edit().putBoolean("intro_buying_assistant", true).apply()
                    onNavigate("garage/buying-assistant/intro")
                }
            }
            1 -> {
                val vm = state as MaintenanceViewModel
                val onBack = extra as () -> Unit
                if (flag) {
                    val cur = vm.mutableState.value
                    if (cur is LoadedState) {
                        vm.mutableState.value = LoadedState.withSelection(cur, null, null)
                    }
                } else {
                    onBack.invoke()
                }
            }
            else -> {
                val category = state as MaintenanceCategory
                val expandedState = extra as MutableState<Set<MaintenanceCategory>>
                expandedState.value = if (flag) {
                    h0_2.G(expandedState.value, category)
                } else {
                    h0_2.H(expandedState.value, category)
                }
            }
        }
    }
}
