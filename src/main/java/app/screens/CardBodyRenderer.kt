/*
 * Draws the body of a list card in Jetpack Compose for one of three payload kinds, chosen by an
 * integer variant: 0 renders a service request, 1 renders a scan, and any other value renders a
 * fault-code analysis. The payload is stored untyped and cast inside the matching branch, so the
 * caller must pair each variant with the right payload type. The label and color supplied by the
 * caller are shown in every branch as a colored status or severity line. Everything else is read
 * straight from the payload on each recomposition.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.ServiceRequestModel
import com.nordedex.congo.service.ai.DtcAnalysisResult
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import theme.AccentColor
import theme.TextMuted
import theme.TextPrimary

/**
 * Contenu d'une carte selon [variant] : 0 pour une demande de service, 1 pour un scan,
 * sinon pour une analyse de code défaut.
 */
class CardBodyRenderer(
    val payload: Any,
    val label: String,
    val color: Color,
    val variant: Int,
) {

    /**
     * Fixes the variant at 2 so an analysis always lands in the else branch, which avoids a
     * mismatched variant and payload.
     */
    constructor(label: String, color: Color, analysis: DtcAnalysisResult) : this(analysis, label, color, 2)

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each branch casts the payload with `as`, so a payload of the wrong type for the variant
        // throws ClassCastException at render time.
        when (variant) {
            0 -> {
                val request = payload as ServiceRequestModel
                Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The service name takes the weighted space, so a long name shrinks instead of
                    // pushing the status label off the row.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = d1.i_2.f) {
                        Text(
                            request.serviceName,
                            modifier = Modifier.weight(1f),
                            fontSize = 14.sp,
                            fontWeight = f3.v_2.p,
                        )
                        Text(label, color = color, fontSize = 11.sp, fontWeight = f3.v_2.i)
                    }

                    // A request for a third party with no name falls back to a generic wording
                    // instead of printing null.
                    val forWhom = if (request.forSelf) {
                        "Pour moi"
                    } else {
                        "Pour : " + (request.thirdPartyName ?: "un proche")
                    }
                    Text(forWhom, color = Color(0xFF5A6B7D), fontSize = 12.sp)

                    // Prices use French digit grouping, so 15000 prints as "15 000 F"; the
                    // commission suffix is appended only when the commission is above zero.
                    Text(
                        text = NumberFormat.getNumberInstance(Locale.FRANCE)
                            .format(request.servicePriceFcfa) + " F" +
                            if (request.referrerCommissionFcfa > 0L) {
                                " • Commission attendue : ${NumberFormat.getNumberInstance(Locale.FRANCE).format(
                                    request.referrerCommissionFcfa
                                )} F"
                            } else "",
                        fontSize = 12.sp,
                    )

                    // A blank location counts as absent, so the whole scheduling line is hidden
                    // unless a real location exists.
                    val location = request.preferredLocation?.takeIf { it.isNotBlank() }
                    if (location != null) {
                        // A missing preferred date becomes an empty string, which the next text
                        // uses to pick between the calendar form with date and the pin form with
                        // the location alone.
                        val date = request.preferredDate?.let {
                            SimpleDateFormat("d MMM yyyy HH:mm", Locale.FRANCE).format(it.toDate())
                        } ?: ""
                        Text(
                            text = if (date.isNotBlank()) "📅 $date — $location" else "📍 $location",
                            color = Color(0xFF5A6B7D),
                            fontSize = 11.sp,
                        )
                    }

                    val timestamp = request.createdAt
                    // The age is truncated, not rounded: 1.5 hours gives "il y a 1h", 30 hours
                    // gives "il y a 1 j", and anything under an hour, including a creation time in
                    // the future, gives the minutes wording.
                    val elapsed = if (timestamp == null) {
                        "récemment"
                    } else {
                        val diffMs = System.currentTimeMillis() - timestamp.toDate().time
                        val hours = TimeUnit.MILLISECONDS.toHours(diffMs)
                        when {
                            hours < 1L -> "il y a quelques minutes"
                            hours < 24L -> "il y a ${hours}h"
                            else -> "il y a ${TimeUnit.MILLISECONDS.toDays(diffMs)} j"
                        }
                    }
                    Text(
                        text = "Demandé $elapsed",
                        color = Color(0xFF9AA5B1),
                        fontSize = 11.sp,
                    )

                    // Only the exact status string "credited" shows the credited badge; any other
                    // value, or null, shows nothing.
                    if (request.referrerCommissionStatus == "credited") {
                        Text(
                            "💰 Commission créditée",
                            color = Color(0xFF2E7D32),
                            fontSize = 11.sp,
                            fontWeight = f3.v_2.i,
                        )
                    }
                }
            }

            1 -> {
                val scan = payload as ScanModel
                // The text column takes all width left after the arrow icon, keeping the icon at
                // the row's end.
                Row(verticalAlignment = x1.b_2.x) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Here createdAt is passed to Date directly, so it must be epoch
                        // milliseconds.
                        Text(
                            text = SimpleDateFormat("dd/MM/yyyy · HH:mm", Locale.FRANCE).format(Date(scan.createdAt)),
                            fontSize = 14.sp,
                            fontWeight = f3.v_2.i,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = label,
                            color = color,
                            fontSize = 12.sp,
                        )
                        // Kilométrage lu au compteur, sinon distance depuis l'effacement, sinon saisie manuelle
                        val odometerKm = scan.pid0a6Km ?: scan.mileage
                        // Order sets priority: with no odometer reading and a distance since clear
                        // of 120 km, the distance line wins even if a mileage was typed; a mileage
                        // of 0 or null yields no line.
                        val odometerLabel = when {
                            scan.pid0a6Km != null -> stringResource(R.string.vehicle_detail_odometer_km, scan.pid0a6Km!!)
                            scan.pid31Km != null -> stringResource(R.string.vehicle_detail_distance_since_clear, scan.pid31Km!!)
                            odometerKm != null && odometerKm > 0 -> stringResource(R.string.vehicle_detail_mileage_entered, odometerKm)
                            else -> null
                        }
                        // The spacer sits inside the check so no empty gap is left when there is
                        // nothing to show.
                        if (odometerLabel != null) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                text = odometerLabel,
                                color = TextMuted,
                                fontSize = 11.sp,
                            )
                        }
                        // Scans saved offline get an extra muted note under the mileage line.
                        if (scan.offlineCreated) {
                            Spacer(Modifier.height(2.dp))
                            Text(
                                text = stringResource(R.string.vehicle_detail_offline_saved),
                                color = TextMuted,
                                fontSize = 11.sp,
                            )
                        }
                    }
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = stringResource(R.string.vehicle_detail_open_report_cd),
                        modifier = Modifier.size(20.dp),
                        tint = TextMuted,
                    )
                }
            }

            else -> {
                val analysis = payload as DtcAnalysisResult
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.report_section_severity), color = TextPrimary, fontWeight = f3.v_2.p)
                    Text(
                        text = label,
                        color = color,
                        fontSize = 16.sp,
                        fontWeight = f3.v_2.p,
                    )
                    // A blank drivability text falls back to the main cause, so this line is never
                    // left empty when that is filled.
                    Text(
                        text = analysis.drivability.ifBlank { analysis.mainCause },
                        color = TextPrimary,
                        fontSize = 13.sp,
                    )
                    val rootCause = analysis.rootCauseHypothesis
                    // The key-point heading and its text appear together or not at all; a null or
                    // blank hypothesis hides both.
                    if (!rootCause.isNullOrBlank()) {
                        Text(
                            stringResource(R.string.report_key_point),
                            color = AccentColor,
                            fontSize = 12.sp,
                            fontWeight = f3.v_2.i,
                        )
                        Text(
                            text = rootCause,
                            color = TextPrimary,
                            fontSize = 13.sp,
                        )
                    }
                    // The drivable verdict comes only from the boolean flag, independent of the
                    // texts above.
                    Text(
                        text = if (analysis.canDrive) {
                            stringResource(R.string.report_drivable_yes)
                        } else {
                            stringResource(R.string.report_drivable_no)
                        },
                        color = TextMuted,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }
}
