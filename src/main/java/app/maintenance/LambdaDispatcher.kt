/*
 * Selects one of many small behaviours by the integer kind fixed at construction, casting its
 * untyped argument to the type that branch expects and returning a value or Unit. The branches
 * rank priorities, draw a dot grid, format pairs, map entries, issues, bytes and service
 * summaries, configure navigation options and read keys. An argument of the wrong type throws
 * ClassCastException.
 */
package app.maintenance

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import app.buying.ui.AssessmentComposables
import app.garage.GarageCardItem
import app.repository.HelpResource
import app.theme.ColorPalette
import com.nordedex.congo.data.model.CommonIssue
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.service.ai.MaintenanceSummary
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import r5.a
import r5.b

/**
 * Kinds 0 through 28 each have a branch, so only negative kinds or kinds above 28 reach the final
 * branch.
 */
class LambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        // "critique" ranks 0 and "important" ranks 1. Any other text, "normal" included, ranks 2,
        // so an ascending sort puts critical items first.
        0 -> (arg as MaintenancePrediction).priority.let { when (it) { "critique" -> 0; "important" -> 1; else -> 2 } }
        1 -> with(arg as DrawScope) {
            // The 48 dp spacing is converted to pixels with the draw scope's density, so the grid
            // keeps the same physical size on every screen.
            val spacing = 48.dp.toPx()
            var x = 0f
            // Both loops run to the size plus one spacing, so dots also fall just past the right
            // and bottom edges. With a width of 100 px and a spacing of 48, x takes 0, 48, 96 and
            // 144.
            while (x < size.width + spacing) {
                var y = 0f
                while (y < size.height + spacing) {
                    drawCircle(ColorPalette.gridDot, radius = 2.dp.toPx(), center = AssessmentComposables.packFloatPair(x, y)); y += spacing
                }
                x += spacing
            }
        }
        // The safe cast returns null when the element is not a dispatcher, and a null argument
        // also gives null.
        10 -> (arg as CoroutineContext.Element?) as? CoroutineDispatcher
        11 -> (arg as HelpResource).slug
        12 -> (arg as HelpResource).slug
        13 -> (arg as VehicleModel).id
        // Only checks that the argument is a String; any other type throws.
        15 -> { arg as String; Unit }
        16 -> { (arg as NavOptionsBuilder).launchSingleTop = true; Unit }
        17 -> { (arg as NavOptionsBuilder).launchSingleTop = true; Unit }
        19 -> { (arg as NavOptionsBuilder).launchSingleTop = true; Unit }
        2 -> (arg as Pair<*, *>).let { "${it.first} → ${it.second}" }
        5 -> (arg as GarageCardItem).title
        8 -> (arg as Int).plus(30)
        9 -> (arg as Int).plus(30)
        14 -> (arg as CommonIssue).let { "• ${it.name} (${it.severity})" }
        21 -> (arg as r5.g_2).b()
        22 -> (arg as r5.g_2).b()
        25 -> (arg as r5.g_2).let { it.b(); it.a("") }
        26 -> (arg as r5.g_2).b()
        27 -> (arg as r5.g_2).b()
        // Gives two lowercase hex digits, and a negative byte such as -1 formats as "ff".
        6 -> "%02x".format(arg as Byte)
        7 -> "%02x".format(arg as Byte)
        3 -> (arg as MaintenanceSummary).let { s: MaintenanceSummary ->
            val daysPart = if (s.daysAgo > 0) " (${s.daysAgo} jours)" else ""
            val oilPart = if (!s.oilGrade.isNullOrBlank()) " - Huile : ${s.oilGrade}" else ""
            val providerPart = if (!s.providerName.isNullOrBlank()) " - Chez : ${s.providerName}" else ""
            "- ${s.operationLabel} : il y a ${s.mileageAgo} km$daysPart$oilPart$providerPart"
        }
        18 -> {
            (arg as NavOptionsBuilder).let {
                // Pops back to the "dashboard" route and saves the popped state, which
                // restoreState then brings back when that destination is reopened.
                it.popUpTo("dashboard") { saveState = true }
                it.launchSingleTop = true
                it.restoreState = true
            }
            Unit
        }
        20 -> (arg as r5.g_2).let { it.b(); it.a.a = true; it.a(null) }
        23 -> (arg as r5.g_2).let { it.b(); it.a.a = true; it.a("") }
        24 -> (arg as r5.g_2).let { it.b(); it.a.a = true; it.a("") }
        28 -> (arg as r5.g_2).let { it.b(); it.a.a = true; it.a(null) }
        4 -> (arg as Map.Entry<*, *>).let { "- ${it.key}: ${it.value}" }
        else -> (arg as r5.g_2).b()
    }
}
