/*
 * Draws the vehicle intelligence screen: a header, the selected tab's report in a lazy list, the
 * note status messages, a Premium prompt and the note dialog. IntelligenceContent is the entry
 * point. It reads the user's region from the view model's flow and fills the list through the
 * list-building IntelligenceContent overload. It then appends items chosen by the note status and
 * the tier. PartsAvailabilitySection, Banner's second form, SummaryHeader and IntelligenceContent
 * take a Composer and change flags and run their body through runComposable, so callers pass a
 * composer rather than call them as composables. LabeledValue and Banner are the small pieces the
 * sections reuse.
 */
package app.vehicle.intelligence

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import com.nordedex.congo.data.model.VehicleModel
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.PartsAvailability
import u1.erased
import u1.runComposable

/** Composables des fiches d'information du véhicule. */
object IntelligenceScreens {
    /** Titres des onglets de la fiche, dans l'ordre des rubriques (index 0 à 5). */
    @JvmField val tabTitles: List<String> = listOf("Identification", "Technique", "Problèmes", "Entretien", "Pièces", "Verdict")

    /** Ligne « libellé : valeur ». */
    @JvmStatic
    @Composable
    fun LabeledValue(label: String, value: String) {
        // SpaceBetween with fillMaxWidth puts the grey label at the row's start edge and the bold
        // value at its end edge.
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = Color(0xFF64748B), fontSize = 12.sp)
            Text(value, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
    }

    /** Bandeau d'attente : indicateur de chargement suivi de [message]. */
    @JvmStatic
    @Composable
    fun Banner(message: String) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The 16 dp indicator with its 2 dp stroke sits on one line with the 12 sp message,
            // vertically centred by the row.
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            Text(message, modifier = Modifier.padding(start = 8.dp), fontSize = 12.sp)
        }
    }

    /** Rubrique « Pièces » : disponibilité par ville, véhicules de même plateforme, fournisseurs. */
    @JvmStatic
    fun PartsAvailabilitySection(availability: PartsAvailability, composer: Composer, changed: Int) = runComposable(composer) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text("Disponibilit\u00e9 des pi\u00e8ces", fontSize = 14.sp, fontWeight = FontWeight.Bold)
            // Index 0 of PartsAvailabilityContent is drawn every time, so city availability shows
            // even when both lists below are empty. Indices 1 and 2 are reached only behind their
            // non-empty checks.
            erased<@Composable () -> Unit>(PartsAvailabilityContent(availability, 0))()
            // Each heading is drawn together with its content or not at all, so an empty list
            // leaves no lone title.
            if (availability.sharedPlatformVehicles.isNotEmpty()) {
                Text("V\u00e9hicules de m\u00eame plateforme", modifier = Modifier.padding(top = 8.dp), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                erased<@Composable () -> Unit>(PartsAvailabilityContent(availability, 1))()
            }
            if (availability.recommendedSuppliers.isNotEmpty()) {
                Text("Fournisseurs recommand\u00e9s", modifier = Modifier.padding(top = 8.dp), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                erased<@Composable () -> Unit>(PartsAvailabilityContent(availability, 2))()
            }
        }
    }

    /** [Banner] as the screen's compiled content calls it. */
    @JvmStatic
    fun Banner(composer: Composer, changed: Int, message: String) = runComposable(composer) { Banner(message) }

    /** The screen's header: title, the vehicle [vin] and, once a report shows, its refresh button ([onClick]). */
    @JvmStatic
    fun SummaryHeader(vin: String, result: FetchResult?, onClick: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text("Intelligence v\u00e9hicule", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // A blank VIN hides the second line instead of leaving an empty gap under the
                // title.
                if (vin.isNotBlank()) Text(vin, color = Color(0xFF64748B), fontSize = 12.sp)
            }
            // The refresh button appears only for a SuccessResult. A null result or any other
            // FetchResult leaves just the title column.
            if (result is SuccessResult) TextButton(onClick = onClick, content = FeedbackButtonContent)
        }
    }

    /**
     * The report of the selected tab (VehicleIntelligenceLazyContent's items), the community notes on
     * the verdict tab, the note sheet while [status] is open or sending, and the way to Premium for
     * lower tiers ([onSubscribe]).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun IntelligenceContent(
        tab: Int, intelligence: VehicleIntelligenceModel, vehicle: VehicleModel?, tier: SubscriptionTier?, fromCache: Boolean,
        status: IntelligenceStatus?, title: String?, annotations: List<*>?, refreshAction: RefreshAction, onSubscribe: () -> Unit,
        onScan: IntelligenceAction, onReport: IntelligenceCallback, onWrite: IntelligenceCallback,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        // The view model comes from onScan. The region flow, the QueryHandler and the dialog
        // handlers below are all built on this same instance.
        val viewModel = onScan.viewModel
        val region by viewModel.userRegion.collectAsState()
        val context = LocalContext.current
        // A null tier counts as FREE, so the upgrade button shows until a tier is known.
        val currentTier = tier ?: SubscriptionTier.FREE
        // Age in whole days, with 86,400,000 ms per day and truncating integer division. A report
        // generated 45.5 days ago gives 3,931,200,000 / 86,400,000 = 45. A missing generatedAt
        // counts as 0 days.
        val ageDays = intelligence.generatedAt?.let { (System.currentTimeMillis() - it.toDate().time) / 86_400_000L } ?: 0L
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // The list-building overload adds the tab's items. The unchecked cast turns a null
            // annotations list into an empty List<Any> before the notes read it.
            @Suppress("UNCHECKED_CAST")
            IntelligenceContent(
                currentTier, ageDays, tab, intelligence.vinFamilyKey, refreshAction, intelligence, onScan, region,
                (annotations ?: emptyList<Any>()) as List<Any>, QueryHandler(viewModel, 0), onReport, onWrite, fromCache, context, vehicle,
            )
            // Status messages come after the report items, at the end of the list: SUBMITTED adds
            // the moderation notice card, FAILED a red retry hint.
            if (status == IntelligenceStatus.SUBMITTED) item { Card(Modifier.fillMaxWidth(), content = ModerationNoticeContent) }
            if (status == IntelligenceStatus.FAILED) item { Text("Envoi du retour impossible. R\u00e9essayez.", color = Color(0xFFC62828), fontSize = 12.sp) }
            // Every tier other than PREMIUM gets the upgrade button, including a null tier mapped
            // to FREE above.
            if (currentTier != SubscriptionTier.PREMIUM) item {
                TextButton(onClick = onSubscribe) { Text("Passer \u00e0 Premium") }
            }
        }
        // The dialog is drawn outside the LazyColumn, so it overlays the list. It stays up while
        // SUBMITTING, with its sending flag set, and is absent for IDLE, SUBMITTED, FAILED and
        // null.
        if (status == IntelligenceStatus.OPEN || status == IntelligenceStatus.SUBMITTING) {
            // On dismiss, ScreenState sets the status back to IDLE. 50 and 1000 go to
            // SubmitReportDialog unchanged, and a null title becomes an empty string.
            SubmitReportDialog(ScreenState(viewModel), app.ui.TopicSubmitHandler(viewModel), 50, 1000, status == IntelligenceStatus.SUBMITTING, title.orEmpty())
        }
    }
}
