/*
 * Compose content for assessment and maintenance cards, each a class implementing (ColumnScope,
 * Composer, Int) -> Unit that draws through u1.runComposable with the given composer. ValueContent
 * picks by kind between a maintenance record and a buying evaluation, CategorySectionContent draws
 * a collapsible checklist whose open state and ticks live in holders owned by the caller, and
 * BannerContent draws one clickable warning line. Money amounts pass through fcfa, which rounds to
 * whole francs.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import assessment.WarningAction
import com.nordedex.congo.data.model.BuyingOutput
import com.nordedex.congo.data.model.InspectionCategory
import com.nordedex.congo.data.model.MaintenanceRecord
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * French grouping with no decimals, using the format's default half-even rounding: 1234567.8
 * becomes "1 234 568 FCFA".
 */
private fun fcfa(value: Number): String {
    val format = NumberFormat.getNumberInstance(Locale.FRANCE)
    format.maximumFractionDigits = 0
    return format.format(value) + " FCFA"
}

/**
 * Corps d'une carte de valeurs selon [kind] : 4 pour une intervention du carnet ([MaintenanceRecord]),
 * sinon la négociation d'une évaluation d'achat ([BuyingOutput]).
 */
class ValueContent(private val value: Any, private val kind: Int) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = u1.runComposable(composer) {
        // Kind 4 selects the maintenance record; any other kind casts value to BuyingOutput, so a
        // value of the wrong type fails here with ClassCastException.
        if (kind == 4) {
            val record = value as MaintenanceRecord
            // Free text that is null or blank falls back to operationType.
            val title = record.operationFreeText?.takeIf { it.isNotBlank() } ?: record.operationType
            // doneAt is read as epoch milliseconds, the unit Date expects, and shown as
            // day/month/year.
            val date = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(Date(record.doneAt))
            scope.apply {
                Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp))
                Text("$date · ${record.mileageAtService} km", style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(horizontal = 12.dp))
                // Partner and cost rows appear only when set; notes also need non-blank text.
                record.partnerName?.let { Text(it, modifier = Modifier.padding(horizontal = 12.dp)) }
                record.costTotal?.let { Text(fcfa(it), modifier = Modifier.padding(horizontal = 12.dp)) }
                record.notes?.takeIf { it.isNotBlank() }?.let {
                    Text(it, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(horizontal = 12.dp))
                }
            }
        } else {
            val output = value as BuyingOutput
            val modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp)
            // Market value and fair price appear only when present, while the margin line is
            // always shown.
            output.marketValueFcfa?.let { Text("Valeur du marché : ${fcfa(it)}", modifier = modifier) }
            output.fairPriceFcfa?.let { Text("Prix juste : ${fcfa(it)}", fontWeight = FontWeight.Bold, modifier = modifier) }
            Text("Marge de négociation : ${output.negotiationMarginPercent} %", modifier = modifier)
            // One bullet per negotiation lever, in list order; none when the list is empty.
            output.negotiationLevers.forEach { Text("• $it", modifier = modifier) }
        }
    }
}

/**
 * Catégorie de la liste d'inspection : son titre replie ou déplie ([expanded]) ses points, chacun coché
 * dans [checked] sous la clé « catégorie_index ».
 */
class CategorySectionContent(
    private val expanded: MutableState<*>,
    private val category: InspectionCategory,
    private val checked: Map<*, *>,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = u1.runComposable(composer) {
        // The cast does not check the element type, so a state holding something other than
        // Boolean fails only when its value is read.
        val state = expanded as MutableState<Boolean>
        // Tapping the title flips the open state, and the points below are composed only while it
        // is true.
        Text(
            category.category,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.fillMaxWidth().clickable { state.value = !state.value }.padding(12.dp),
        )
        if (state.value) {
            // Ticks are written straight into the caller's map, so a read-only map throws on the
            // first change, and the box redraws only when the map is a snapshot state map or
            // something else triggers recomposition.
            val map = checked as MutableMap<String, Boolean>
            // Keys join the category name and point index, for example the third point of "Moteur"
            // is "Moteur_2"; two categories with the same name share their keys.
            category.points.forEachIndexed { index, point ->
                val key = "${category.category}_$index"
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 4.dp)) {
                    // A missing key counts as unticked, because only an explicit true ticks the
                    // box.
                    Checkbox(checked = map[key] == true, onCheckedChange = { map[key] = it })
                    Text(point.label)
                }
            }
        }
    }
}

/** Bandeau d'avertissement : [message], cliquable pour lancer [action]. [kind] vient de la lambda d'origine. */
class BannerContent(
    private val kind: Int,
    private val message: String,
    private val action: WarningAction,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = u1.runComposable(composer) {
        // The whole full-width line is clickable and calls action.onAction; kind plays no part in
        // what is drawn.
        Text(message, modifier = Modifier.fillMaxWidth().clickable { action.onAction() }.padding(12.dp))
    }
}
