/*
 * Renders a vehicle inside a caller's Column, either as a single name line or as a fuller list
 * row. Both composables are stateless and draw only from their vehicle and active arguments. The
 * list row stacks an optional gradient banner above a horizontal row. That row holds an icon tile,
 * a text column with title, details and health status, and a trailing arrow.
 */
package admin.config

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nordedex.congo.R
import com.nordedex.congo.data.model.VehicleModel

import theme.ColorPalette

import app.helpers.AppHelpers

import app.transition.ProgressBar

@Composable
fun ColumnScope.VehicleCardContent(vehicle: VehicleModel, active: Boolean) {
    // The display name comes from AppHelpers, and the active flag only switches its weight between
    // bold and normal.
    Text(text = AppHelpers.vehicleDisplayName(vehicle), modifier = Modifier.padding(12.dp), fontWeight = when {
        active -> FontWeight.Bold
        else -> FontWeight.Normal
    })
}

@Composable
fun ColumnScope.VehicleListInlineContent(active: Boolean, vehicle: VehicleModel) {
    val v = vehicle
    val isActive = active

    Column(Modifier.fillMaxWidth()) {
        // The banner appears only for the active vehicle, so active rows are taller than inactive
        // ones.
        if (isActive) {
            Box(Modifier.fillMaxWidth()
                .background(Brush.linearGradient(listOf(ColorPalette.gradientStart, ColorPalette.gradientEnd)))
                .padding(horizontal = 12.dp, vertical = 4.dp)) {
                Text("ACTIF", color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
            }
        }

        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // A 42dp tile of the accent colour at 8% alpha with 12dp rounded corners, centring a
            // 24dp accent-tinted icon.
            Box(Modifier.size(42.dp).background(ColorPalette.accent.copy(alpha = 0.08f), RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
                Icon(e0.d_2.E(), null, modifier = Modifier.size(24.dp), tint = ColorPalette.accent)
            }

            // weight(1f) gives this column all the width left between the icon tile and the arrow.
            Column(Modifier.weight(1f)) {
                // trim drops the joining space when one part is empty, e.g. brand "" and model
                // "Clio" gives "Clio" rather than " Clio".
                val titleText = (v.brand + " " + v.model).trim()
                Text(
                    text = titleText,
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold)
                // Plate, fuel type and year, leaving out blank or unset values
                val meta = listOfNotNull(v.plate.takeIf { !it.isBlank() }, v.fuelType.takeIf { !it.isBlank() }, v.year.takeIf { it > 0 }?.toString())
                    .joinToString(" • ")
                // For example, plate "AB-123", a blank fuel type and year 0 give "AB-123", and
                // when all three are left out no details line is drawn.
                if (meta.length > 0) Text(meta, color = ColorPalette.textSecondary, fontSize = 11.sp)

                Spacer(Modifier.height(6.dp))
                // The health text is always the fixed "unavailable" string and does not depend on
                // the vehicle.
                val healthDesc = stringResource(R.string.vehicles_health_unavailable)
                Text(
                    text = healthDesc,
                    color = ColorPalette.textSecondary,
                    fontSize = 10.sp
                )
                // The bar fills the column width and is given no progress value.
                ProgressBar(progress = null, modifier = Modifier.fillMaxWidth())
            }

            // The arrow has a null content description, so it is treated as decorative.
            Icon(imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight, tint = ColorPalette.textSecondary, contentDescription = null)
        }
    }
}
