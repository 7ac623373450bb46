/*
 * Draws the body of a maintenance card column in one of two layouts, chosen by the type tag each
 * constructor sets. The icon layout shows a tinted icon, a title, a subtitle and a trailing icon.
 * The prediction layout shows a coloured dot, a maintenance label, a kilometre status line, then
 * either the planned date or a planning action, and a critical badge. The four generic fields hold
 * different kinds of values in each layout and invoke casts them back, so each field's meaning
 * depends on type.
 */
package app.ui.maintenance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppIcons
import app.labels.MaintenanceLabels
import app.maintenance.MaintenancePrediction
import app.planning.MaintenancePlanner
import app.ui.badges.CriticalBadgeContent
import app.ui.planning.MaintenanceButtonContents
import app.ui.planning.MaintenanceClickAction
import app.ui.theme.ColorPalette
import com.nordedex.congo.R
import java.io.Serializable
import java.text.SimpleDateFormat
import u1.g2_2

/**
 * Private so that only the two public constructors set type, which keeps the casts in invoke in
 * line with the values stored.
 */
class MaintenanceCardContent private constructor(
    val type: Int,
    val arg2: Color,
    val arg1: Any,
    val arg3: Serializable,
    val arg4: Any
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Icon layout, type 0: arg1 is the icon, arg3 the title and arg4 the subtitle.
     */
    constructor(tint: Color, icon: ImageVector, title: String, subtitle: String) :
        this(0, tint, icon, title, subtitle)

    /**
     * Prediction layout, type 1: arg1 is the prediction, arg3 the date format and arg4 the
     * planner; any type other than 0 draws this layout.
     */
    constructor(color: Color, prediction: MaintenancePrediction, dateFormat: SimpleDateFormat, planner: MaintenancePlanner) :
        this(1, color, prediction, dateFormat, planner)

    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // The content is built as a composable lambda and invoked right away below with the same
        // composer and changed flags 0.
        val body = @Composable { when (type) {
            0 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is 28 dp, tinted with arg2, and has no content description.
                    Icon(arg1 as ImageVector, null, Modifier.size(28.dp), arg2)
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the text column the width left over after the icon, the
                    // spacer and the trailing icon.
                    Column(Modifier.weight(1f)) {
                        Text(
                            text = arg3 as String,
                            color = ColorPalette.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = f3.v_2.i
                        )
                        // The subtitle is cut off after two lines.
                        Text(
                            text = arg4 as String,
                            color = ColorPalette.textSecondary,
                            fontSize = 12.sp,
                            maxLines = 2
                        )
                    }
                    // The trailing icon always uses the secondary text colour rather than arg2.
                    Icon(AppIcons.trailingIcon(), null, tint = ColorPalette.textSecondary)
                }
            }
            else -> {
                val prediction = arg1 as MaintenancePrediction
                // arg2 needs no cast because the field is already typed as Color.
                val color = arg2
                val dateFormat = arg3 as SimpleDateFormat
                val planner = arg4 as MaintenancePlanner
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A 12 dp circle filled with the row colour; the critical badge below uses the
                    // same colour.
                    Box(Modifier.size(12.dp).background(color, CircleShape))
                    Spacer(Modifier.width(12.dp))
                    // For an exact "dépassé" status, kmRemaining is negated for display, so a
                    // kmRemaining of -500 is formatted as 500.
                    Column(Modifier.weight(1f)) {
                        // Known maintenance types map to a localized label; others show the raw type.
                        val labelRes = MaintenanceLabels.labelRes(prediction.type)
                        val label = if (labelRes != null) stringResource(labelRes) else prediction.type
                        Text(
                            text = label,
                            fontSize = 14.sp,
                            fontWeight = f3.v_2.f,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // status is matched against exact strings; any other value shows the
                        // remaining-and-interval text.
                        when (prediction.status) {
                            "d\u00e9pass\u00e9" -> Text(
                                text = stringResource(R.string.maint_overdue_km, -prediction.kmRemaining),
                                color = color,
                                fontSize = 12.sp
                            )
                            "inconnu" -> Text(
                                text = stringResource(R.string.maint_unknown_km, prediction.nextKm),
                                color = ColorPalette.textSecondary,
                                fontSize = 12.sp
                            )
                            else -> Text(
                                text = stringResource(R.string.maint_in_km, prediction.kmRemaining, prediction.nextKm),
                                color = ColorPalette.textSecondary,
                                fontSize = 12.sp
                            )
                        }
                        // With a known baseline, the estimated date is formatted with dateFormat
                        // and nothing shows if that date is null; without a baseline, the planning
                        // action below is drawn instead.
                        if (prediction.baselineKnown) {
                            prediction.estimatedDate?.let { date ->
                                Text(
                                    text = stringResource(R.string.maint_planned_date, dateFormat.format(date)),
                                    color = ColorPalette.textSecondary,
                                    fontSize = 11.sp
                                )
                            }
                        } else {
                            // Called with a MaintenanceClickAction built from the planner, this
                            // prediction and 1, zero padding,
                            // MaintenanceButtonContents.actionLabel as its content, and the
                            // current composer.
                            g2_2.r(
                                MaintenanceClickAction(planner, prediction, 1),
                                null,
                                false,
                                null,
                                null,
                                PaddingValues(0.dp),
                                null,
                                MaintenanceButtonContents.actionLabel,
                                p2,
                                817889280,
                                382
                            )
                        }
                    }
                    // The badge, tinted with the row colour at 15% alpha, appears only for an
                    // exact "critique" priority.
                    if (prediction.priority == "critique") {
                        // RoundedCornerShape(8) rounds the corners by 8 percent of the size;
                        // CriticalBadgeContent receives the same row colour and 1.
                        Surface(
                            shape = RoundedCornerShape(8),
                            color = color.copy(alpha = 0.15f),
                            content = CriticalBadgeContent(color, 1)
                        )
                    }
                }
            }
        } }
        (body as (Composer, Int) -> Unit)(p2, 0)
    }
}
