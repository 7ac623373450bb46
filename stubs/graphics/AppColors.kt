// Shim: semantic alias graphics.AppColors.defaultColor = Color.Black (the fill of material icon paths), packed.
package graphics

import androidx.compose.ui.graphics.Color

object AppColors {
    @JvmField val defaultColor: Long = Color.Black.value.toLong()
}
