// Shim: semantic alias material.CircularProgress.indicator = CircularProgressIndicator in lowered form (as u1.r5_2.a).
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object CircularProgress {
    @JvmStatic fun indicator(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int, default: Int,
    ) = u1.r5_2.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, default)
}
