/*
 * Draws each tab of the vehicle report: identification, technical evaluation, known issues,
 * maintenance costs, parts and verdict. Each tab reads one part of VehicleIntelligenceModel and
 * lays it out mostly with IntelligenceScreens.LabeledValue. Every section takes a Composer and
 * change flags and runs inside runComposable. Nested pieces from TechnicalEvaluationContent and
 * MaintenanceCostsContent are fetched by index and invoked in place. The refresh card, the
 * community-note wrapper and the AnnotationModel and AnnotationTopic extension properties reshape
 * report and note data into what the feedback list and the note sheet read.
 */
package app.vehicle.intelligence

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location.Currency
import com.nordedex.congo.data.model.AnnotationModel
import com.nordedex.congo.data.model.AnnotationTopic
import com.nordedex.congo.data.model.CommonIssue
import com.nordedex.congo.data.model.MaintenanceCosts
import com.nordedex.congo.data.model.PartsAvailability
import com.nordedex.congo.data.model.SubscriptionTier
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import u1.erased
import u1.runComposable

// The intelligence screen's sections, one a tab (IntelligenceItemContent), in the lowered form
// their callers use (composer and changed flags last).

/** Tab 0: what the vehicle is. */
fun IdentificationSection(data: VehicleIntelligenceModel, composer: Composer, changed: Int) = runComposable(composer) {
    // Brand, model and year always get a row. The three optional fields below add a row only when
    // non-null.
    val id = data.identification
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        IntelligenceScreens.LabeledValue("Marque", id.brand)
        IntelligenceScreens.LabeledValue("Mod\u00e8le", id.model)
        IntelligenceScreens.LabeledValue("Ann\u00e9e", id.year)
        id.engineFamily?.let { IntelligenceScreens.LabeledValue("Moteur", it) }
        // Power is printed with the unit ch appended: 110 gives « 110 ch ».
        id.powerHp?.let { IntelligenceScreens.LabeledValue("Puissance", "$it ch") }
        id.productionYears?.let { IntelligenceScreens.LabeledValue("Production", it) }
    }
}

/** Tab 1: strengths, weaknesses, reliability (TechnicalEvaluationContent's three kinds). */
fun TechnicalSection(data: VehicleIntelligenceModel, composer: Composer, changed: Int) = runComposable(composer) {
    val evaluation = data.technicalEvaluation
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text("Points forts", fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // Indices 0 and 1 each follow their own heading.
        erased<@Composable () -> Unit>(TechnicalEvaluationContent(evaluation, 0))()
        Text("Points faibles", modifier = Modifier.padding(top = 8.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        erased<@Composable () -> Unit>(TechnicalEvaluationContent(evaluation, 1))()
        // Index 2 has no heading of its own, so the third evaluation kind draws straight under the
        // weaknesses.
        erased<@Composable () -> Unit>(TechnicalEvaluationContent(evaluation, 2))()
    }
}

/** Tab 2: the known issues; a code-bearing issue offers the diagnosis. */
@Suppress("UNCHECKED_CAST")
fun IssuesList(issues: List<Any?>, onNavigateScan: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The empty message and the loop do not exclude each other. With no issues only the
        // message shows, because forEach then draws nothing.
        if (issues.isEmpty()) Text("Aucun probl\u00e8me connu signal\u00e9.", color = Color(0xFF64748B), fontSize = 12.sp)
        (issues as List<CommonIssue>).forEach { issue ->
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Column(Modifier.padding(10.dp)) {
                    Text(issue.name, fontWeight = FontWeight.Bold, fontSize = 13.sp)
                    Text(issue.description, fontSize = 12.sp)
                    // Typical mileage and repair cost each add a row only when present. The cost
                    // is printed as is with FCFA appended.
                    issue.typicalKm?.let { IntelligenceScreens.LabeledValue("Kilom\u00e9trage typique", it) }
                    issue.estimatedRepairFcfa?.let { IntelligenceScreens.LabeledValue("R\u00e9paration", "$it FCFA") }
                    // Only issues that carry DTC codes list them, joined by ", ", and offer the
                    // button that calls onNavigateScan.
                    if (issue.dtcCodes.isNotEmpty()) {
                        Text("Codes : ${issue.dtcCodes.joinToString(", ")}", fontSize = 11.sp)
                        OutlinedButton(onClick = onNavigateScan) { Text("Lancer un diagnostic", fontSize = 12.sp) }
                    }
                }
            }
        }
    }
}

/** Tab 3: maintenance costs in FCFA (MaintenanceCostsContent's estimates and fuel figures). */
fun MaintenanceCostsSection(costs: MaintenanceCosts, currency: Currency, composer: Composer, changed: Int) = runComposable(composer) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text("Co\u00fbts d'entretien (FCFA)", fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // Pairs each label with its optional cost range, and a null range skips its row: a report
        // without a timing belt range shows three rows. Each range prints as min – max: 15000 and
        // 25000 give « 15000 – 25000 FCFA ».
        listOf("Vidange" to costs.oilChange, "Courroie distribution" to costs.timingBelt, "Freins" to costs.brakes, "Transmission" to costs.transmission)
            .forEach { (label, range) -> range?.let { IntelligenceScreens.LabeledValue(label, "${it.minFcfa} \u2013 ${it.maxFcfa} FCFA") } }
        // Both MaintenanceCostsContent pieces follow the fixed rows, in index order.
        erased<@Composable () -> Unit>(MaintenanceCostsContent(costs, 0))()
        erased<@Composable () -> Unit>(MaintenanceCostsContent(costs, 1))()
    }
}

/** Tab 4: parts availability (IntelligenceScreens' section). */
fun PartsAvailabilitySection(availability: PartsAvailability, composer: Composer, changed: Int) =
    IntelligenceScreens.PartsAvailabilitySection(availability, composer, changed)

/** Tab 5: the verdict. */
fun VerdictSection(data: VehicleIntelligenceModel, composer: Composer, changed: Int) = runComposable(composer) {
    val verdict = data.verdict
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The score is printed over 100 exactly as stored; nothing here clamps it.
        Text("Note : ${verdict.score}/100", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // Each verdict text is drawn only when not blank, so an empty recommendation, summary or
        // ideal profile leaves no empty row.
        if (verdict.recommendation.isNotBlank()) IntelligenceScreens.LabeledValue("Recommandation", verdict.recommendation)
        if (verdict.summary.isNotBlank()) Text(verdict.summary, fontSize = 12.sp)
        if (verdict.idealProfile.isNotBlank()) IntelligenceScreens.LabeledValue("Profil id\u00e9al", verdict.idealProfile)
        // Each entry of congoSpecificWarnings gets its own amber line with a warning sign, in list
        // order. An empty list adds nothing.
        data.congoSpecificWarnings.forEach { Text("\u26a0 $it", fontSize = 12.sp, color = Color(0xFFB45309)) }
    }
}

/** The recomposer's sections: overview (identification), detail (technical), summary (verdict). */
fun IntelligenceOverviewSection(data: VehicleIntelligenceModel, composer: Composer, changed: Int) = IdentificationSection(data, composer, changed)
/**
 * The detail and summary aliases forward to the technical and verdict tabs with the same composer
 * and flags.
 */
fun IntelligenceDetailSection(data: VehicleIntelligenceModel, composer: Composer, changed: Int) = TechnicalSection(data, composer, changed)
fun IntelligenceSummarySection(data: VehicleIntelligenceModel, composer: Composer, changed: Int) = VerdictSection(data, composer, changed)

/** The retry button's label (the error box). */
object RefreshButtonContent {
    // The error box's retry label is reused as is for this content.
    @JvmField val content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = RetryButtonContent
}

/** A report a month old or more: the card that offers to refresh it. */
@Composable
fun MiniActionContent(refreshAction: RefreshAction) {
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(Modifier.padding(12.dp)) {
            // The text is fixed. This composable does not check the report's age itself.
            Text("Cette analyse a plus de 30 jours.", fontSize = 12.sp)
            Spacer(Modifier.height(6.dp))
            // The button shares FeedbackButtonContent, the same label as the header's refresh
            // button.
            Button(onClick = refreshAction, content = FeedbackButtonContent)
        }
    }
}

/**
 * The community notes of the family (FeedbackSection's list): « Modifier » marks a note helpful
 * through [queryHandler], « Signaler » reports it ([onReport]), « Mon retour » opens the sheet ([onWrite]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AnnotationForumSection(vinFamilyKey: String, tier: SubscriptionTier, annotations: List<Any>, queryHandler: QueryHandler, onReport: AnnotationCallback, onWrite: AnnotationCallback) {
    // The cast expects every element to be an AnnotationModel. Writing passes null to onWrite, and
    // the kind-1 IntelligenceCallback ignores it. Marking helpful passes the note's id to
    // queryHandler. Reporting passes the whole note, which a kind-0 IntelligenceCallback casts
    // back to AnnotationModel and downvotes by id.
    CommunityFeedbackList(vinFamilyKey, tier, annotations as List<AnnotationModel>, { onWrite(null) }, { queryHandler(it.id) }, { onReport(it) })
}

// The note and topic as FeedbackSection and the sheet show them.
val AnnotationModel.isVerified: Boolean get() = status == "approved"
val AnnotationModel.body: String get() = content
val AnnotationModel.usefulCount: Int get() = helpfulCount
val AnnotationTopic.labelFr: String get() = label
val AnnotationTopic.iconVector: ImageVector
    get() = when (this) {
        // The getter's when must cover every AnnotationTopic value, so adding a topic fails
        // compilation here until it gets an icon.
        AnnotationTopic.PANNE -> Icons.Filled.Warning
        AnnotationTopic.ASTUCE -> Icons.Filled.Info
        AnnotationTopic.PIECE -> Icons.Filled.Build
        AnnotationTopic.GARAGE -> Icons.Filled.Star
        AnnotationTopic.CONSOMMATION -> Icons.Filled.ShoppingCart
    }
/**
 * Every topic shares the same background and text colors; only the icon changes per topic.
 */
val AnnotationTopic.backgroundColor: Color get() = Color(0xFFFFF1E6)
val AnnotationTopic.textColor: Color get() = Color(0xFFB45309)
