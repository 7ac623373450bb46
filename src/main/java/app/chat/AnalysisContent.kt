/*
 * Draws one of two analysis layouts, chosen by a mode integer that only the two public
 * constructors set. Each constructor packs its arguments into the same generic slots. Mode 0 fills
 * them with a read-more State, an item list and a callback. Mode 1 fills them with a user region,
 * a Context, an intelligence model and a vehicle. invoke picks the matching lambda, and that
 * lambda casts the slots back, so the slot order in each constructor must match those casts.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.ui.ShopScreenLambda
import app.ui.StateLabelContent
import app.ui.TaskInvoker
import app.ui.UiAction as VehicleIntelligenceAction
import app.vehicle.intelligence.IntelligenceComposables
import app.vehicle.intelligence.UserRegion
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import com.nordedex.congo.data.model.VehicleModel
import app.chat.ChatViewModel as IdFactory

/**
 * Contenu composable de l'analyse : mode 0 pour le bloc animé (bouton + liste),
 * mode 1 pour l'item d'en-tête (source, action et mention de zone).
 */
@Suppress("UNCHECKED_CAST")
class AnalysisContent private constructor(
    private val mode: Int,
    private val fromCache: Boolean,
    private val source: Any?,
    private val context: Any?,
    private val vehicleIntelligence: Any?,
    private val vehicle: Any?,
) : (Any?, Composer, Int) -> Unit {

    /**
     * Mode 1 constructor: the region goes into the source slot and may be null, which the header
     * lambda answers with the plain footer line.
     */
    constructor(
        userRegion: UserRegion?,
        fromCache: Boolean,
        context: Context,
        vehicleIntelligence: VehicleIntelligenceModel,
        vehicle: VehicleModel,
    ) : this(1, fromCache, userRegion, context, vehicleIntelligence, vehicle)

    /**
     * Mode 0 constructor: readMoreExpanded, items and callback fill the context,
     * vehicleIntelligence and vehicle slots, in that order, as visibleContent expects.
     */
    constructor(
        fromCache: Boolean,
        source: IdFactory,
        readMoreExpanded: State<Boolean>,
        items: List<*>,
        callback: Function1<*, *>,
    ) : this(0, fromCache, source, readMoreExpanded, items, callback)

    /**
     * The casts run only when this lambda is composed, so a mode 1 instance never evaluates them
     * even though both lambdas are built.
     */
    private val visibleContent: @Composable (Any?) -> Unit = {
        val readMoreExpanded = context as State<Boolean>
        val items = vehicleIntelligence as List<*>
        val callback = vehicle as Function1<*, *>
        Column {
            // The toggle button appears only for cached results, and its label follows
            // readMoreExpanded.
            if (fromCache) {
                TextButton(onClick = TaskInvoker(source as IdFactory, 5)) {
                    StateLabelContent(readMoreExpanded, 2).invoke(this, currentComposer, 0)
                }
            }
            val expandedShown = readMoreExpanded.value
            // Fresh results always show the list, while cached ones show it only once expanded;
            // with fromCache true and the state false, only the button renders.
            if (expandedShown || !fromCache) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = ShopScreenLambda(items, source as IdFactory, callback, 4) as (androidx.compose.foundation.lazy.LazyListScope) -> Unit,
                )
            }
        }
    }

    private val itemContent: @Composable (Any?) -> Unit = {
        val ctx = context as Context
        val intel = vehicleIntelligence as VehicleIntelligenceModel
        val vehicleModel = vehicle as VehicleModel
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            val label = if (fromCache) "Depuis le cache" else "Analyse fraîche"
            Text(label, color = Color(0xFF5A6B7D), fontSize = 11.sp)
            TextButton(
                onClick = VehicleIntelligenceAction(ctx, intel, vehicleModel, 18),
                content = IntelligenceComposables.actionButtonContent,
            )
        }

        val userRegion = source as UserRegion?
        val footerInd =
            if (userRegion != null) {
                // With a region, isFcfaZone chooses between citing the country's reference figures
                // and warning that amounts are not converted for it.
                if (userRegion.isFcfaZone) {
                    "Analyse Afrique centrale (zone FCFA) — repères ${userRegion.country}"
                } else {
                    "Analyse Afrique centrale (zone FCFA) — montants non convertis pour ${userRegion.country}"
                }
            } else {
                "Analyse Afrique centrale (zone FCFA)"
            }
        val metaText = "$footerInd\nBasé sur forums auto, retours propriétaires, données terrain\nGarage Nova"
        Text(metaText, color = Color(0xFF5A6B7D), fontSize = 10.sp, lineHeight = 14.sp)
    }

    /**
     * Mode 0 selects visibleContent, and every other value, not just 1, falls through to
     * itemContent.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val content = when (mode) {
            0 -> visibleContent
            else -> itemContent
        }
        // La lambda composable est jouée dans la composition en cours.
        u1.runComposable(composer) { content(scope) }
    }
}
