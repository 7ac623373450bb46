package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.nordedex.congo.data.model.VehicleIntelligenceModel
import com.nordedex.congo.data.model.VehicleModel

/**
 * The intelligence header's button (kind 18): shares the vehicle's verdict and known issues over
 * WhatsApp, as the shop's WhatsApp links do (wa.me with the text).
 */
class VehicleIntelligenceAction(
    private val context: Context,
    private val intelligence: VehicleIntelligenceModel,
    private val vehicle: VehicleModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        check(kind == 18) { "VehicleIntelligenceAction: kind $kind absent" }
        val text = buildString {
            append("${vehicle.brand} ${vehicle.model} ${if (vehicle.year > 0) vehicle.year else ""}".trim())
            append(" \u2014 note ${intelligence.verdict.score}/100")
            if (intelligence.verdict.summary.isNotBlank()) append("\n${intelligence.verdict.summary}")
            intelligence.commonIssues.take(3).forEach { append("\n\u2022 ${it.name}") }
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/?text=${Uri.encode(text)}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
