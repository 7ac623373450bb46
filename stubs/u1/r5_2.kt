// Shim: shrunk, merged class u1.r5_2; a is material3 CircularProgressIndicator(modifier, color, strokeWidth,
// trackColor, strokeCap) and c LinearProgressIndicator(progress, modifier, color, trackColor, strokeCap), with
// their `$default` masks.
package u1

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

private fun strokeCap(value: Int): StrokeCap = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).first { it.hashCode() == value }

object r5_2 {
    /**
     * The changed word is not read here, whereas the compiled CircularProgressIndicator reads it
     * to decide whether it may skip recomposition.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun a(
        modifier: Modifier?, indicatorColor: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        CircularProgressIndicator(
            modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
            color = if (default.isDefault(1)) ProgressIndicatorDefaults.circularColor else color(indicatorColor),
            strokeWidth = if (default.isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.toFloat().dp,
            trackColor = if (default.isDefault(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else color(trackColor),
            strokeCap = if (default.isDefault(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
            else strokeCap(strokeCap),
        )
    }

    /**
     * The changed word is not read here either, unlike the compiled LinearProgressIndicator, which
     * uses it for skipping.
     */
    @Suppress("UNUSED_PARAMETER", "DEPRECATION")
    @JvmStatic fun c(
        progress: Function0<*>, modifier: Modifier?, indicatorColor: Long, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        LinearProgressIndicator(
            progress = { progress() as Float },
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            color = if (default.isDefault(2)) ProgressIndicatorDefaults.linearColor else color(indicatorColor),
            trackColor = if (default.isDefault(3)) ProgressIndicatorDefaults.linearTrackColor else color(trackColor),
            strokeCap = if (default.isDefault(4)) ProgressIndicatorDefaults.LinearStrokeCap else strokeCap(strokeCap),
        )
    }

    /** As [c] without the stroke cap, which the caller leaves at its default (mask bit 4). */
    @JvmStatic fun c(
        progress: Function0<*>, modifier: Modifier?, indicatorColor: Long, trackColor: Long,
        composer: Composer, changed: Int, default: Int,
    ) = c(progress, modifier, indicatorColor, trackColor, 0, composer, changed, default or 16)
}
